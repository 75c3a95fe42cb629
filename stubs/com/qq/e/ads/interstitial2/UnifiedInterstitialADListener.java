package com.qq.e.ads.interstitial2;

/** Stands in for the GDT interstitial listener: told when no ad is filled. */
public interface UnifiedInterstitialADListener {
    void onNoAD(String reason);
}
