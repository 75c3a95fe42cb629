/*
 * Drives the app's start screens in Robolectric: the launcher with its privacy dialog, agreeing or
 * refusing, the welcome screen and the main screen with its three tabs. show and collect print the
 * visible texts of each screen and return them for assertions, and startFrom follows the
 * launcher's started intents through the welcome screen to MainActivity. setUp replaces the shared
 * AdManager before each test, and a second launch in the same test gets a fresh one as well,
 * because the launcher waits for it to become ready.
 */
package com.selrovio.replacephone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrovio.libsenavigation.widget.SeNavigation;
import com.selrovio.replacephone.activity.MainActivity;
import com.selrovio.replacephone.activity.SplashActivity;
import com.selrovio.replacephone.activity.WellcomeActivity;
import com.selrovio.replacephone.privacyview.TermActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.ads.AdManager;
import common.Prefs;

/**
 * The app's start as a user sees it: the launcher, its privacy dialog, agree, the welcome screen
 * and the main screen with its three tabs. Prints each screen passed and the texts shown on it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    @Before
    public void setUp() {
        AdManager.instance = new AdManager();
        // the phone's shared storage, which MainActivity asks about
        ShadowEnvironment.addExternalDir("sdcard");
    }

    /** Prints the screen's name and every visible text under root; returns the texts. */
    static List<String> show(String screen, View root) {
        // Texts are gathered depth first in child order, so index 0 is the first visible text in
        // the tree.
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("== " + screen);
        for (String text : texts) {
            System.out.println("   " + text);
        }
        return texts;
    }

    static void collect(View view, List<String> texts) {
        // A view that is not VISIBLE hides its whole subtree, so its children are skipped as well.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    static View content(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Runs the launcher from its agreed or first state up to the main screen it opens. */
    static MainActivity startFrom(SplashActivity splash) throws Exception {
        // The config fetch runs on its own thread and fails on the hidden address; then the
        // launcher is posted to the main looper, once the config is ready.
        for (int i = 0; i < 100 && !splash.isFinishing(); i++) {
            // Sleeping lets the background config thread run; idling the main looper then runs
            // whatever it posted back, for up to 100 × 50 ms.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(AdManager.instance.ready);
        assertTrue(splash.isFinishing());
        // Each screen is followed by reading the intent it started and building the next activity
        // from that intent, so extras pass along unchanged.
        Intent welcome = shadowOf(splash).getNextStartedActivity();
        assertEquals(WellcomeActivity.class.getName(), welcome.getComponent().getClassName());
        WellcomeActivity wellcome = Robolectric.buildActivity(WellcomeActivity.class, welcome).setup().get();
        show(wellcome.getClass().getName(), wellcome.getWindow().getDecorView());
        // The welcome screen is expected to be finishing right after setup, having already started
        // MainActivity.
        assertTrue(wellcome.isFinishing());
        Intent main = shadowOf(wellcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void agreeOpensMainScreenWithThreeTabs() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        show(splash.getClass().getName(), content(splash));
        List<String> dialogTexts = show("privacy dialog", dialog.getWindow().getDecorView());
        assertTrue(dialogTexts.get(0).contains("用户协议和隐私政策"));

        dialog.findViewById(R.id.btn_yes).performClick();
        assertFalse(dialog.isShowing());
        // Agreeing stores true under the splash's privacy key; the default false would show if
        // nothing had been stored.
        assertEquals(Boolean.TRUE, Prefs.get(splash, splash.privacyPrefKey, false));
        MainActivity main = startFrom(splash);

        SeNavigation navigation = (SeNavigation) main.binding.content;
        List<String> texts = show(main.getClass().getName(), content(main));
        assertTrue(texts.containsAll(List.of("资料传输", "传输管理", "我的")));
        // The first tab is selected when the main screen opens.
        assertEquals(0, navigation.viewPager.currentItem);

        navigation.tabs[2].performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, navigation.viewPager.currentItem);
        assertEquals(navigation.selectedColor, navigation.labels[2].getCurrentTextColor());
        assertEquals(navigation.normalColor, navigation.labels[0].getCurrentTextColor());
        // Icons are compared by the resource each drawable was created from, to tell the selected
        // drawable from the normal one.
        assertEquals(navigation.selectedIcons[2], shadowOf(navigation.icons[2].getDrawable()).getCreatedFromResId());
        assertEquals(navigation.normalIcons[0], shadowOf(navigation.icons[0].getDrawable()).getCreatedFromResId());
        assertTrue(main.settingsFragment.getView().isShown());
        assertFalse(main.transferFragment.getView().isShown());
        show(main.getClass().getName() + " after tapping 我的", content(main));

        // a later start goes straight on, without the dialog
        AdManager.instance = new AdManager();
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The latest dialog is still the one from the first start, so the second launch showed no
        // privacy dialog.
        assertTrue(ShadowDialog.getLatestDialog() == dialog);
        show(again.getClass().getName() + " (second start)", content(again));
        MainActivity second = startFrom(again);
        assertTrue(show(second.getClass().getName(), content(second)).contains("资料传输"));
    }

    /** The dialog's two links, as LinkMovementMethod runs them on a tap, open the agreement and the policy. */
    @Test
    public void linksOpenTermsAndPrivacy() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg);
        Spanned text = (Spanned) message.getText();
        String[][] links = {{"用户协议", "Term"}, {"隐私政策", "Privacy"}};
        for (String[] link : links) {
            int start = text.toString().indexOf(link[0]);
            // Each link word is four characters long, so the span under its first four characters
            // is the link to tap.
            text.getSpans(start, start + 4, ClickableSpan.class)[0].onClick(message);
            Intent intent = shadowOf(splash).getNextStartedActivity();
            assertEquals(link[1], intent.getStringExtra("type"));
            TermActivity term = Robolectric.buildActivity(TermActivity.class, intent).setup().get();
            List<String> texts = show(term.getClass().getName() + " (" + link[1] + ")", content(term));
            assertTrue(texts.contains(link[0]));
            term.findViewById(R.id.term_back).performClick();
            assertTrue(term.isFinishing());
        }
    }

    @Test
    public void refuseStoresFalseAndCloses() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_no).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(splash.isFinishing());
        // The default true would show if refusing stored nothing.
        assertEquals(Boolean.FALSE, Prefs.get(splash, splash.privacyPrefKey, true));
        // After refusing, the shared AdManager has no context set, and no next screen is started.
        assertNull(AdManager.instance.appContext);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
