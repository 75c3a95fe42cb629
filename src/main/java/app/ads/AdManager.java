/*
 * A process-wide singleton that holds the JSON ad config and the state the other ad classes share.
 * That state covers currentActivity kept by ActivityTracker, the per-activity task maps, the ready
 * flag SplashLauncher waits on, and the interstitialAllowed gate. loadBanner puts a GDT banner
 * view into a named container and then posts an AdLoadTask. loadInterstitial replaces the static
 * GDT interstitial and posts an InterstitialLoadTask, which reopens the gate when it runs.
 * getConfig needs config to be non-null; getConfigString does not.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;


import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import adapi.BannerAd;
import adapi.InterstitialAd;
import adapi.SdkConfig;
import gdt.GdtBanner;
import gdt.GdtBannerListener;
import gdt.GdtInterstitial;
import gdt.GdtInterstitialListener;
import gdt.GdtLoadParams;
import gdt.MediaListener;

/**
 * Ad-loading singleton: loads banners and interstitials, holds the ad config
 * and tracks per-Activity ad tasks.
 */
public class AdManager {
    /**
     * Created eagerly when the class loads; the task classes here reach the manager through this
     * field.
     */
    public static AdManager instance = new AdManager();
    public String bannerContainerId;
    /**
     * Gate on new interstitial loads: loadInterstitial closes it and InterstitialLoadTask.run
     * opens it again.
     */
    public boolean interstitialAllowed;
    /**
     * Null after construction. getConfig then throws, while getConfigString falls back to its
     * default.
     */
    public JSONObject config;
    public Context appContext;
    public Context currentActivity;
    /**
     * Both maps are keyed by activity class name, and ActivityTracker removes and destroys the
     * entries when that activity is destroyed.
     */
    public Map<String, InterstitialAd> interstitialTasks;
    public Map<String, BannerAd> bannerTasks;
    /**
     * The GDT banner last loaded into each container, by the container's id name; the next load
     * there destroys it.
     */
    public Map<String, GdtBanner> gdtBanners;
    /**
     * Set by AdSlotHolder.finish once the config response or failure is handled; SplashLauncher
     * polls it for up to 30 seconds.
     */
    public boolean ready;
    /** The lifecycle tracker SplashActivity registered for this manager, once. */
    public ActivityTracker tracker;
    /** Name of the saved config file in the app's files. */
    public String configFile = "f4d4.zd";

    public AdManager() {
        new HashMap();
        interstitialAllowed = true;
        config = null;
        bannerContainerId = "";
        appContext = null;
        currentActivity = null;
        interstitialTasks = new HashMap();
        bannerTasks = new HashMap();
        gdtBanners = new HashMap();
        ready = false;
    }

    /**
     * Returns the value's string form, so numbers and booleans come back as text (true gives
     * "true"). A missing key, or a null config whose exception is caught, gives defaultVal.
     */
    public String getConfigString(String key, String defaultVal) {
        JSONObject cfg = config;
        String result = defaultVal;
        try {
            Object val = cfg.opt(key);
            if (val != null) {
                result = val.toString();
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Loads a banner into the container whose id name is the last value of the
     * key/value pairs given as arguments.
     */
    public void loadBanner(Activity activity, Object... args) {
        HashMap mapData = null;
        String containerId = "";

        // With fewer than two arguments, mapData stays null and the container id stays "".
        if (args.length >= 2) {
            mapData = new HashMap();
            for (int i = 0; i < args.length; i += 2) {
                try {
                    String key = (String) args[i];
                    Object objVal = args[i + 1];
                    // containerId ends as the last pair's value. Example: ("pos", "banner_box")
                    // gives mapData {pos=banner_box} and containerId "banner_box". A trailing key
                    // without a value throws on args[i + 1], which is caught, so that key is
                    // skipped.
                    containerId = objVal.toString();
                    mapData.put(key, objVal);
                    objVal.toString();
                } catch (Exception e) {
                }
            }
        }

        // One GdtBanner per container id is reused, so the view from the previous call can be
        // removed and destroyed before a new one replaces it.
        GdtBanner staged = gdtBanners.get(containerId);
        if (staged == null) {
            staged = new GdtBanner();
            gdtBanners.put(containerId, staged);
        }
        int containerIndex = activity.getResources().getIdentifier(containerId, "id",
                activity.getPackageName());
        // If no view matches the id name, container is null and the banner is still created and
        // loaded, but not added to any view.
        ViewGroup container = (ViewGroup) activity.findViewById(containerIndex);

        if (staged.bannerView != null && staged.container != null) {
            staged.container.removeView(staged.bannerView);
            staged.bannerView.destroy();
        }

        staged.container = container;
        staged.bannerView = new com.qq.e.ads.banner2.UnifiedBannerView(activity,
                "YOUR_GDT_BANNER_POS_ID", new GdtBannerListener(staged));
        staged.bannerView.setRefresh(30);

        ViewGroup mContainer = staged.container;
        if (mContainer != null) {
            mContainer.removeAllViews();
            ViewGroup host = staged.container;
            com.qq.e.ads.banner2.UnifiedBannerView banner = staged.bannerView;
            ViewGroup.LayoutParams lp;
            if (host == null) {
                lp = new ViewGroup.LayoutParams(-1, -2);
            } else {
                Point p = new Point();
                activity.getWindowManager().getDefaultDisplay().getSize(p);
                int i2 = p.x;
                // The height keeps a 6.4:1 width-to-height ratio across the full display width.
                // Example: a 1080 px wide display gives 1080 / 6.4 = 168.75, rounded to 169.
                lp = new ViewGroup.LayoutParams(i2, Math.round(i2 / 6.4f));
            }
            host.addView(banner, lp);
        }

        staged.bannerView.loadAD();
        // Also load the configured banner ad on the main thread.
        AdLoadTask postLoad = new AdLoadTask(activity, mapData);
        // The posted task runs on the main thread after this method returns and gets the same
        // key/value map.
        new Handler(Looper.getMainLooper()).post(postLoad);
    }

    /** Loads a full-screen interstitial. */
    public void loadInterstitial(Context context) {
        // When SdkConfig.Cping is true, no interstitial loads and the gate is left as it was.
        if (SdkConfig.Cping) {
            return;
        }
        if (!interstitialAllowed) {
            return;
        }
        // The cast needs context to be an Activity; any other Context throws ClassCastException.
        GdtInterstitial.activity = (Activity) context;
        // The static field holds a single GDT interstitial, so the previous one is closed and
        // destroyed before it is replaced.
        if (GdtInterstitial.interstitialAd != null) {
            GdtInterstitial.interstitialAd.close();
            GdtInterstitial.interstitialAd.destroy();
        }
        GdtInterstitial.interstitialAd = new com.qq.e.ads.interstitial2.UnifiedInterstitialAD(GdtInterstitial.activity,
                "YOUR_GDT_INTERSTITIAL_POS_ID", new GdtInterstitialListener());
        GdtInterstitial.interstitialAd.setMediaListener(new MediaListener());
        GdtInterstitial.interstitialAd.setLoadAdParams(GdtLoadParams.create("interstitial"));
        GdtInterstitial.interstitialAd.loadAD();

        // Calls made before the posted task runs return early at the gate check above.
        interstitialAllowed = false;
        System.currentTimeMillis();

        // Also load the configured interstitial ad on the main thread.
        InterstitialLoadTask fallback = new InterstitialLoadTask(context);
        new Handler(Looper.getMainLooper()).post(fallback);
    }

    public org.json.JSONObject getConfig() {
        // Throws NullPointerException when config is still null, instead of returning null.
        config.toString();
        return config;
    }
}
