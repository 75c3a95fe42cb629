/*
 * Application subclass that, on startup, reads the CHANNEL_NAME manifest meta-data into
 * INITCHANNEL, registers an activity tracker and pre-initializes Umeng analytics with that
 * channel. It also enables automatic page collection and initializes the GDT ad SDK without
 * starting it. The permission flags are static so that activities can set and read them. The
 * tracker counts started activities and, when the app comes to the foreground on an activity other
 * than SplashActivity, requests an interstitial with a one-in-four chance.
 */
package com.selrovio.replacephone;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.qq.e.comm.managers.GDTAdSdk;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import app.ads.AdManager;
import data.AppData;

import java.util.Random;

public class MainApp extends AppData {
    /**
     * Written by MainActivity from permission checks when it is created.
     */
    public static boolean permission_camera = false;
    public static boolean permission_contact = false;
    public static boolean permission_file = false;

    /**
     * Number of activities that are started but not yet stopped; 0 means no activity is visible.
     */
    public static int activityCount = 0;

    /**
     * Overwritten in onCreate with the meta-data value, or with channelName's initial value when
     * the package lookup fails.
     */
    public static String INITCHANNEL = "adtest1202";

    @Override
    public void onCreate() {
        super.onCreate();
        // region 1getMetaDataFromApp
        Context applicationContext = getApplicationContext();
        String channelName = "";
        try {
            // The meta-data is read from the manifest's application entry for this app's own
            // package.
            channelName = applicationContext.getPackageManager().getApplicationInfo(
                    applicationContext.getPackageName(), PackageManager.GET_META_DATA
            ).metaData.getString("CHANNEL_NAME");

            if (!channelName.equals("")) {
                Log.d("getMetaDataFromApp","get-"+channelName);
            }

        } catch(PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Assigned after the try block, so INITCHANNEL is replaced even when the lookup throws.
        INITCHANNEL = channelName;
        // endregion

        registerActivityLifecycleCallbacks(new ActivityTracker());


        // 隐私规定 用户没同意就不能调用SDK相关接口
        UMConfigure.preInit(this, "UMENG_APP_KEY_PLACEHOLDER", INITCHANNEL);

        // 友盟 自动搜集页面使用
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

        // 优量汇启动
        GDTAdSdk.initWithoutStart(this, "GDT_APP_ID_PLACEHOLDER");
    }
    public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            activityCount++;
            // A count of exactly 1 after the increment marks the move from no started activity to
            // one, such as a launch or a return from the background. Later activity starts inside
            // the app skip this block.
            if (activityCount == 1) {
                if (!activity.getClass().getSimpleName().equals("SplashActivity")) {
                    Random random = new Random();
                    // nextInt(4) yields 0 to 3, so the interstitial is requested on about one in
                    // four foreground entries.
                    if (random.nextInt(4) == 0) {
                        AdManager.instance.loadInterstitial(activity);
                    }
                }
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Paired with the increment in onActivityStarted, so the count returns to 0 once every
            // activity has stopped.
            activityCount--;
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    }
}
