// Stand-in for an ad SDK's interstitial load callback.
package l2;

public abstract class u0_2 {
    public abstract void y(h1.k_2 error);

    public abstract void z(G1.N_2 interstitialAd);
}
