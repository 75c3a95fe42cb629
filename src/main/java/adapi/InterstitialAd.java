package adapi;

/** An interstitial ad request, kept per activity until it is destroyed. */
public interface InterstitialAd {
    void destroy();
}
