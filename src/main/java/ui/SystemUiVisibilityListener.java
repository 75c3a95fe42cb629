/*
 * Forwards every system UI visibility change to the welcome activity's updateSystemUi, without
 * passing on the new visibility flags.
 */
package ui;

import android.view.View;

import com.selrovio.replacephone.activity.WellcomeActivity;

public final class SystemUiVisibilityListener
        implements View.OnSystemUiVisibilityChangeListener {

    public final int variant;

    public final WellcomeActivity activity;

    public SystemUiVisibilityListener(WellcomeActivity activity, int i) {
        variant = i;
        this.activity = activity;
    }

    @Override
    public void onSystemUiVisibilityChange(int i) {
        activity.updateSystemUi();
    }
}
