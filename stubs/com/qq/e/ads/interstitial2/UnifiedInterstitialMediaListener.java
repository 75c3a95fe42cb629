package com.qq.e.ads.interstitial2;

/** Stands in for the GDT interstitial video listener; the stand-in plays no video, so it is never called. */
public interface UnifiedInterstitialMediaListener {
}
