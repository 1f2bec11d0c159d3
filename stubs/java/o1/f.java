// Stand-in for an ad SDK's error logger.
package o1;

import android.util.Log;

public final class f {
    public static void i(Throwable error) {
        Log.e("Ads", "Ad error", error);
    }
}
