/*
 * Loads the configured banner through BannerAdImpl, using the "adaid" app id, the part of "adblid"
 * before any "+", and the key/value map from AdManager.loadBanner. run starts a load only when
 * "isad" is true and stores that task in bannerTasks under the context's class name for
 * ActivityTracker. With "hasgdt" true, run sets "csj_bl_bool" to false and leaves loaded false, so
 * the first state 2 reported to this listener starts one more load. Otherwise loaded is set at
 * once and state callbacks never reload.
 */
package app.ads;

import android.content.Context;

import common.JsonUtils;

import java.util.Map;

import adapi.AdStateListener;
import adapi.BannerAd;
import adimpl.BannerAdImpl;

/** Posted after the GDT banner load; loads the configured banner ad for the activity. */
public class AdLoadTask implements Runnable, AdStateListener {
    public Map mapData = null;
    public boolean loaded = false;
    public Context context;

    public AdLoadTask(Context context, Map data) {
        mapData = data;
        this.context = context;
    }

    @Override
    public void onStateChanged(int state) {
        // Only state 2 triggers anything. The loaded flag limits the extra load to one, and that
        // task is not stored in bannerTasks.
        if (state != 2) {
            return;
        }
        if (loaded) {
            return;
        }
        loaded = true;
        AdManager instance = AdManager.instance;
        BannerAd task = createAdRequest();
        task.setParam("mapdata", mapData);
        task.listener = this;
        task.load(context);
    }

    public final BannerAd createAdRequest() {
        BannerAd task = new BannerAdImpl();
        String appId = AdManager.instance.getConfigString("adaid", "");
        task.setParam("appid", appId);
        String codeId = AdManager.instance.getConfigString("adblid", "");
        // Example: "12345+678" becomes "12345". A value without "+" is used whole, and a missing
        // key gives "".
        if (codeId.contains("+")) {
            codeId = codeId.substring(0, codeId.indexOf("+"));
        }
        task.setParam("adcode", codeId);
        return task;
    }

    @Override
    public void run() {
        org.json.JSONObject conf = AdManager.instance.getConfig();
        boolean isAd = conf.optBoolean("isad", false);
        if (!isAd) {
            return;
        }
        AdManager instance = AdManager.instance;
        boolean hasGdt = instance.getConfig().optBoolean("hasgdt", false);
        BannerAd task;
        if (!hasGdt) {
            task = createAdRequest();
            loaded = true;
        } else {
            task = createAdRequest();
            JsonUtils.put(instance.getConfig(), "csj_bl_bool", Boolean.FALSE);
        }
        task.setParam("mapdata", mapData);
        task.listener = this;
        task.load(context);

        // Register the Banner task keyed by the owning activity class.
        String clsName = context.getClass().getName();
        instance.bannerTasks.put(clsName, task);
    }
}
