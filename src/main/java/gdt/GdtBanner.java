package gdt;

import android.view.ViewGroup;

import com.qq.e.ads.banner2.UnifiedBannerView;

/** A GDT banner and the container it is shown in. */
public class GdtBanner {
    public UnifiedBannerView bannerView;
    public ViewGroup container;
}
