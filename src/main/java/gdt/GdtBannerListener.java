package gdt;

import android.util.Log;

import com.qq.e.ads.banner2.UnifiedBannerADListener;

/** Takes the empty banner out of its container when no ad is filled. */
public class GdtBannerListener implements UnifiedBannerADListener {
    public final GdtBanner banner;

    public GdtBannerListener(GdtBanner banner) {
        this.banner = banner;
    }

    @Override
    public void onNoAD(String reason) {
        Log.d("gdt", "banner: " + reason);
        if (banner.container != null) {
            banner.container.removeView(banner.bannerView);
        }
    }
}
