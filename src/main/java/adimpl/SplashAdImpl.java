package adimpl;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;

import java.util.HashMap;
import java.util.Map;

import adapi.AdStateListener;
import adapi.SplashAd;
import app.ads.SdkInitializer;

/**
 * Splash ad through the CSJ SDK. State 2 goes to the listener when the SDK is not ready or fills
 * no ad.
 */
public class SplashAdImpl implements SplashAd {
    public Map params = new HashMap();
    public AdStateListener listener;

    public void load(Context context) {
        TTAdManager manager = SdkInitializer.instance.getAdManager();
        if (manager == null) {
            listener.onStateChanged(2);
            return;
        }
        manager.loadAd(context, (String) params.get("adcode"), (code, message) -> listener.onStateChanged(2));
    }
}
