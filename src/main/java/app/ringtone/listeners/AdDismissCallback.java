/*
 * Drops the detail activity's interstitial once it is dismissed, so a later back press skips it,
 * then finishes that activity.
 */
package app.ringtone.listeners;

public final class AdDismissCallback extends l1.FullScreenCallback {
    public final InterstitialAdCallback callback;

    public AdDismissCallback(InterstitialAdCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDismissed() {
        callback.activity.interstitialAd = null;
        callback.activity.finish();
    }
}
