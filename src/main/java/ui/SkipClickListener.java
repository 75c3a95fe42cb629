/*
 * Handles the skip button of the privacy dialog: it closes the dialog, stores consent as false
 * under the activity's privacyPrefKey, and finishes the activity without calling initSdk.
 */
package ui;

import android.view.View;

import com.selrovio.replacephone.activity.SplashActivity;

import privacy.PrivacyDialog;

import common.Prefs;

public class SkipClickListener implements View.OnClickListener {

    public final PrivacyDialog dialog;

    public final SplashActivity activity;

    public SkipClickListener(SplashActivity activity, PrivacyDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

        Prefs.put(activity, activity.privacyPrefKey, Boolean.FALSE);
        activity.finish();
    }
}
