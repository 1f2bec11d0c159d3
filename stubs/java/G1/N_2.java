// Stand-in for an ad SDK's interstitial, no network: a non-empty unit id loads; shown, it is dismissed.
package G1;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class N_2 {
    public final l1.x_2 c = new l1.x_2();

    public static void load(Context context, String adUnitId, l2.u0_2 callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                callback.y(new h1.k_2("No ad unit id"));
            } else {
                callback.z(new N_2());
            }
        });
    }

    public void show(Activity activity) {
        // Nothing is displayed here; a real ad SDK shows the ad before dismissal fires.
        if (c.content != null) {
            c.content.a.onDismissed();
        }
    }
}
