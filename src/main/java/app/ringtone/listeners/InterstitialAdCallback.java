/*
 * Keeps the detail activity's interstitialAd field in step with load results. On failure, y logs
 * the error and clears the field. On success, z registers an AdDismissCallback built from this
 * instance before storing the ad.
 */
package app.ringtone.listeners;

import G1.N_2;

import android.os.RemoteException;
import android.util.Log;

import com.shivaji.maharaj.ringtone.marathi.ringtones.ringtonemaker.activity.DetailActivity;

import l2.u0_2;

public final class InterstitialAdCallback extends u0_2 {
    public final DetailActivity activity;

    public InterstitialAdCallback(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void y(h1.k_2 error) {
        Log.e("AdMob", "AdMob interstitial ad failed to load: " + error.c);
        activity.interstitialAd = null;
    }

    @Override
    public final void z(N_2 interstitialAd) {
        Log.d("MORGAN", "onAdLoaded");
        AdDismissCallback adDismissCallback = new AdDismissCallback(this);
        try {
            l1.x_2 delegate = interstitialAd.c;
            // The callback is registered before the ad is stored on the activity; a
            // RemoteException here is passed to o1.f.i, and the ad is stored anyway.
            if (delegate != null) {
                delegate.m(new l1.m_2(adDismissCallback));
            }
        } catch (RemoteException e) {
            o1.f.i(e);
        }
        activity.interstitialAd = interstitialAd;
    }
}
