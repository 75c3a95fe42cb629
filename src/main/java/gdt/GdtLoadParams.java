package gdt;

import com.qq.e.ads.interstitial2.LoadAdParams;

public class GdtLoadParams {
    /** Load parameters naming the scene the ad is loaded for, e.g. "interstitial". */
    public static LoadAdParams create(String scene) {
        LoadAdParams params = new LoadAdParams();
        params.scene = scene;
        return params;
    }
}
