package gdt;

import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;

/** Video events of the interstitial; none are acted on. */
public class MediaListener implements UnifiedInterstitialMediaListener {
}
