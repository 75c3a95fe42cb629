/*
 * Handles the agree button of the privacy dialog: it closes the dialog, stores consent as true
 * under the activity's privacyPrefKey, and then starts SDK setup through initSdk.
 */
package ui;

import android.view.View;

import com.selrovio.replacephone.activity.SplashActivity;

import privacy.PrivacyDialog;

import common.Prefs;

public class AgreeClickListener implements View.OnClickListener {

    public final PrivacyDialog dialog;

    public final SplashActivity activity;

    public AgreeClickListener(SplashActivity activity, PrivacyDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

        Prefs.put(activity, activity.privacyPrefKey, Boolean.TRUE);

        activity.initSdk();
    }
}
