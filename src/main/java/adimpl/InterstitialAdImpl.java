package adimpl;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;

import java.util.HashMap;
import java.util.Map;

import adapi.AdStateListener;
import adapi.InterstitialAd;
import app.ads.SdkInitializer;

/**
 * Interstitial through the CSJ SDK. State 2 goes to the listener when the SDK is not ready or
 * fills no ad.
 */
public class InterstitialAdImpl implements InterstitialAd {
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

    @Override
    public void destroy() {
    }
}
