package adimpl;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;

import java.util.HashMap;
import java.util.Map;

import adapi.AdStateListener;
import adapi.BannerAd;
import app.ads.SdkInitializer;

/**
 * Banner through the CSJ SDK. State 2 goes to the listener when the SDK is not ready (no app id or
 * name in the config) or fills no ad.
 */
public class BannerAdImpl extends BannerAd {
    public Map params = new HashMap();

    @Override
    public void setParam(String key, Object value) {
        params.put(key, value);
    }

    @Override
    public void load(Context context) {
        load(context, params, listener);
    }

    /** Loads the ad whose "adcode" is in params; the ad stand-ins share this path. */
    public static void load(Context context, Map params, AdStateListener listener) {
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
