/*
 * run polls AdManager.ready every 100 ms for at most 30 seconds, then opens targetClass and
 * finishes the splash activity unless "isad" is true. When "isad" is true, it loads a SplashAdImpl
 * that reports back to onStateChanged. States 4 and 5 open the target, and state 2 opens it once
 * launched is set. With "hasgdt" true, launched starts false, so the first state 2 loads a second
 * splash request and a later state 2 opens the target.
 */
package app.ads;

import android.app.Activity;
import android.content.Intent;


import adapi.AdStateListener;
import adapi.SplashAd;
import adimpl.SplashAdImpl;

/**
 * Waits up to 30 s for the ad config, then shows the splash ad or opens the
 * target activity.
 */
public class SplashLauncher implements Runnable, AdStateListener {
    public boolean launched = false;
    public Class targetClass;
    public Activity activity;

    public SplashLauncher(Activity activity, Class cls) {
        targetClass = cls;
        this.activity = activity;
        activity.getPackageName();
    }

    @Override
    public void onStateChanged(int state) {
        if (state == 2) {
            if (!launched) {
                launched = true;
                SplashAd task = createAdRequest();
                SplashAdImpl f = (SplashAdImpl) task;
                Activity act = activity;
                f.load(act);
            } else {
                launchTarget();
            }
        } else if (state == 4) {
            launchTarget();
        } else if (state == 5) {
            launchTarget();
        }
    }

    /**
     * Unlike the banner and interstitial tasks, the "adkpid" value is used whole, with no cut at
     * "+".
     */
    public final SplashAd createAdRequest() {
        SplashAdImpl task = new SplashAdImpl();
        String appId = AdManager.instance.getConfigString("adaid", "");
        task.params.put("appid", appId);
        String codeId = AdManager.instance.getConfigString("adkpid", "");
        task.params.put("adcode", codeId);
        task.listener = this;
        return task;
    }

    /**
     * Each call starts a new targetClass activity and finishes the splash one.
     */
    public final void launchTarget() {
        activity.startActivity(new Intent(activity, targetClass));
        activity.finish();
    }

    @Override
    public void run() {
        long waitStart = System.currentTimeMillis();
        AdManager instance = AdManager.instance;
        while (true) {
            try {
                if (instance.ready) {
                    break;
                }
                // Example: if ready turns true after 2.3 s, the loop ends at the next poll. If it
                // never does, the loop exits just after 30000 ms and the target opens without an
                // ad.
                if (System.currentTimeMillis() - waitStart > 30000L) {
                    break;
                }
                // An interrupt during the sleep is caught and polling continues.
                Thread.sleep(100L);
            } catch (Exception e) {
            }
        }

        if (instance.ready) {
            instance.getConfig().toString();

            boolean isAd = instance.getConfig().optBoolean("isad", false);
            if (!isAd) {
                launchTarget();
            } else {
                try {
                    instance.config.optLong("csj_sjs", 100);
                    int chance = (int) (Math.random() * 100.0);
                    SplashAd task;
                    boolean hasGdt = instance.getConfig().optBoolean("hasgdt", false);
                    if (!hasGdt) {
                        task = createAdRequest();
                        launched = true;
                    } else {
                        task = createAdRequest();
                    }
                    Activity act = activity;
                    SplashAdImpl f = (SplashAdImpl) task;
                    f.load(act);
                } catch (Exception e) {
                    // Without a splash ad the target still opens.
                    launchTarget();
                }
            }
        } else {
            launchTarget();
        }
    }
}
