package adimpl;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import adapi.AdStateListener;
import adapi.InterstitialAd;

/**
 * Interstitial through the CSJ SDK. State 2 goes to the listener when the SDK is not ready or
 * fills no ad.
 */
public class InterstitialAdImpl implements InterstitialAd {
    public Map params = new HashMap();
    public AdStateListener listener;

    public void load(Context context) {
        BannerAdImpl.load(context, params, listener);
    }

    @Override
    public void destroy() {
    }
}
