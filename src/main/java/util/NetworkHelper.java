/*
 * Holds the server address shared by all JSON loads and checks whether a network is connected.
 */
package util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkHelper {
    private static final NetworkHelper INSTANCE = new NetworkHelper();

    /** The address of the server that serves the JSON files, ending in "/". */
    public String serverUrl = "http://localhost:8080/";

    public static NetworkHelper getInstance() {
        return INSTANCE;
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        // With no active network, getActiveNetworkInfo gives null, which counts as offline.
        return info != null && info.isConnected();
    }
}
