/*
 * Only logs the reason an interstitial ad was not filled.
 */
package gdt;

import android.util.Log;

import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;

public class GdtInterstitialListener implements UnifiedInterstitialADListener {
    @Override
    public void onNoAD(String reason) {
        Log.d("gdt", "interstitial: " + reason);
    }
}
