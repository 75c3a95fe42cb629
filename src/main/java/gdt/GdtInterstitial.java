package gdt;

import android.app.Activity;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

/** The one GDT interstitial slot, shared by all activities. */
public class GdtInterstitial {
    public static Activity activity;
    public static UnifiedInterstitialAD interstitialAd;
}
