package adimpl;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import adapi.AdStateListener;
import adapi.SplashAd;

/**
 * Splash ad through the CSJ SDK. State 2 goes to the listener when the SDK is not ready or fills
 * no ad.
 */
public class SplashAdImpl implements SplashAd {
    public Map params = new HashMap();
    public AdStateListener listener;

    public void load(Context context) {
        BannerAdImpl.load(context, params, listener);
    }
}
