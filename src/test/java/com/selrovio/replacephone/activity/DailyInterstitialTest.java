package com.selrovio.replacephone.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.ads.AdManager;
import common.Prefs;
import gdt.GdtInterstitial;

@RunWith(RobolectricTestRunner.class)
public class DailyInterstitialTest {

    static MainActivity start() {
        // A fresh ad manager with the config SplashActivity leaves, and an empty interstitial slot.
        AdManager.instance = new AdManager();
        AdManager.instance.config = new JSONObject();
        GdtInterstitial.interstitialAd = null;
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void firstStartOfTheDayLoadsOneInterstitial() {
        ShadowEnvironment.addExternalDir("sd");
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        MainActivity first = start();
        assertNotNull(GdtInterstitial.interstitialAd);
        assertEquals(first, GdtInterstitial.activity);
        assertEquals(Boolean.TRUE, Prefs.get(first, today, Boolean.FALSE));

        // The first one is still in the foreground, so the start is no return from the background.
        start();
        assertNull(GdtInterstitial.interstitialAd);
    }

    /** Ads off in the config (no isad) stop no later interstitial, such as a finished receive's. */
    @Test
    public void laterInterstitialsStillLoadWithAdsOff() {
        ShadowEnvironment.addExternalDir("sd");
        MainActivity first = start();
        Object daily = GdtInterstitial.interstitialAd;
        ShadowLooper.idleMainLooper();
        AdManager.instance.loadInterstitial(first);
        assertNotSame(daily, GdtInterstitial.interstitialAd);
    }
}
