package com.qq.e.ads.banner2;

/** Stands in for the GDT banner listener: told when no ad is filled. */
public interface UnifiedBannerADListener {
    void onNoAD(String reason);
}
