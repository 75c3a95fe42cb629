/*
 * Keeps AdManager.currentActivity pointing at the activity most recently created, started or
 * resumed. When an activity is destroyed, it clears that reference and removes and destroys the
 * interstitial and banner tasks stored under the activity's class name. InterstitialLoadTask and
 * AdLoadTask register tasks under their context's class name, so two live instances of one
 * activity class share one slot.
 */
package app.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import adapi.BannerAd;
import adapi.InterstitialAd;

/**
 * Lifecycle callbacks that track the currently-visible Activity for AdManager
 * and release its ads when it is destroyed.
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    public final AdManager manager;

    public ActivityTracker(AdManager manager) {
        this.manager = manager;
    }

    @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        manager.currentActivity = activity;
    }
    @Override public void onActivityDestroyed(Activity activity) {
        // This is the same key AdLoadTask and InterstitialLoadTask use when they store their
        // tasks.
        String name = activity.getClass().getName();
        // The manager holds no destroyed activity.
        if (manager.currentActivity == activity) {
            manager.currentActivity = null;
        }
        // Each destroy is in its own try, so a failure while cleaning up the interstitial still
        // lets the banner be removed and destroyed. Exceptions are dropped silently.
        try {
            InterstitialAd interstitial = manager.interstitialTasks.remove(name);
            if (interstitial != null) {
                interstitial.destroy();
            }
        } catch (Exception e) {
        }
        try {
            BannerAd banner = manager.bannerTasks.remove(name);
            if (banner != null) {
                banner.destroy();
            }
        } catch (Exception e) {
        }
    }
    @Override public void onActivityPaused(Activity activity) {}
    /**
     * Paused and stopped leave currentActivity unchanged, so it stays on the last activity brought
     * forward until that activity is destroyed.
     */
    @Override public void onActivityResumed(Activity activity) {
        manager.currentActivity = activity;
    }
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
    @Override public void onActivityStarted(Activity activity) {
        manager.currentActivity = activity;
    }
    @Override public void onActivityStopped(Activity activity) {}
}
