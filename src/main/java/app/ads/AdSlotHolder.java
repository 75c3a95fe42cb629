package app.ads;

import android.content.Context;

import common.JsonUtils;

import java.io.FileOutputStream;
import java.util.Iterator;

import org.json.JSONObject;

import adapi.SdkInitCallback;
import adcallback.AdCallback;

/** Pairs the ad manager with an SDK init callback. */
public class AdSlotHolder implements AdCallback {
    public final AdManager manager;
    public final SdkInitCallback adSlot;
    /** Stored in the config as "lreqt", so the next request waits for the "zqt" interval. */
    public final long requestTime = System.currentTimeMillis();

    /**
     * Both references are stored as given; neither is checked for null.
     */
    public AdSlotHolder(AdManager manager, SdkInitCallback adSlot) {
        this.manager = manager;
        this.adSlot = adSlot;
    }

    /**
     * The received keys are merged into the manager's config with the request time, and the
     * config is saved under configFile. A body that is not JSON leaves the config as it was.
     */
    @Override
    public void onResponse(String body) {
        try {
            JSONObject received = new JSONObject(body);
            for (Iterator<String> keys = received.keys(); keys.hasNext(); ) {
                String key = keys.next();
                JsonUtils.put(manager.config, key, received.get(key));
            }
            JsonUtils.put(manager.config, "lreqt", requestTime);
            FileOutputStream out = manager.appContext.openFileOutput(manager.configFile, Context.MODE_PRIVATE);
            out.write(manager.config.toString().getBytes("UTF-8"));
            out.close();
        } catch (Exception e) {
        }
        finish();
    }

    /** A failed request keeps the config as it was, and the app goes on. */
    @Override
    public void onFailure(Exception e) {
        finish();
    }

    /** As with a saved config: ad slots load only when "isad" is true, then onSuccess runs. */
    public final void finish() {
        manager.ready = true;
        try {
            if (manager.getConfig().optBoolean("isad", false)) {
                SdkInitializer holder = SdkInitializer.instance;
                holder.context = manager.appContext;
                holder.init();
            }
        } catch (Exception e) {
        }
        adSlot.onSuccess();
    }
}
