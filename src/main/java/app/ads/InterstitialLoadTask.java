/*
 * Loads the configured interstitial through InterstitialAdImpl, using the "adaid" app id and the
 * part of "adcpid" before any "+". When "isad" is false, run loads nothing. With "hasgdt" true,
 * run sets "csj_cp_bool" to false and leaves loaded false, so the first state 2 reported to this
 * listener starts one more load, which is not stored in interstitialTasks. Both return paths of
 * run set interstitialAllowed to true, which lets AdManager.loadInterstitial pass its gate again.
 */
package app.ads;

import android.content.Context;

import common.JsonUtils;

import adapi.AdStateListener;
import adapi.InterstitialAd;
import adimpl.InterstitialAdImpl;

/** Posted after the GDT interstitial load; loads the configured interstitial ad. */
public class InterstitialLoadTask implements Runnable, AdStateListener {
    public boolean loaded = false;
    public Context context;

    public InterstitialLoadTask(Context context) {
        this.context = context;
    }

    @Override
    public void onStateChanged(int state) {
        // Only state 2 counts, and the loaded flag limits the extra load to one.
        if (state != 2) {
            return;
        }
        if (loaded) {
            return;
        }
        loaded = true;
        AdManager instance = AdManager.instance;
        InterstitialAd task = createAdRequest();
        // The cast holds because createAdRequest always builds an InterstitialAdImpl.
        InterstitialAdImpl ad = (InterstitialAdImpl) task;
        ad.listener = this;
        ad.load(context);
    }

    public final InterstitialAd createAdRequest() {
        InterstitialAdImpl task = new InterstitialAdImpl();
        String appId = AdManager.instance.getConfigString("adaid", "");
        task.params.put("appid", appId);
        String codeId = AdManager.instance.getConfigString("adcpid", "");
        if (codeId.contains("+")) {
            // Example: "987+1" becomes "987"; a missing key gives "".
            codeId = codeId.substring(0, codeId.indexOf("+"));
        }
        task.params.put("adcode", codeId);
        return task;
    }

    @Override
    public void run() {
        org.json.JSONObject conf = AdManager.instance.getConfig();
        boolean isAd = conf.optBoolean("isad", false);
        if (!isAd) {
            // No task starts, but later interstitials may still load.
            AdManager.instance.interstitialAllowed = true;
            return;
        }
        AdManager instance = AdManager.instance;
        InterstitialAd task;
        boolean hasGdt = instance.getConfig().optBoolean("hasgdt", false);
        if (!hasGdt) {
            task = createAdRequest();
            loaded = true;
        } else {
            task = createAdRequest();
            JsonUtils.put(instance.getConfig(), "csj_cp_bool", Boolean.FALSE);
        }
        InterstitialAdImpl ad = (InterstitialAdImpl) task;
        ad.listener = this;
        ad.load(context);

        // Track the task for this Activity so onActivityDestroyed can destroy it.
        String clsName = context.getClass().getName();
        instance.interstitialTasks.put(clsName, task);
        // Re-enables loadInterstitial once this task has run, as an isad of false does above.
        instance.interstitialAllowed = true;
    }
}
