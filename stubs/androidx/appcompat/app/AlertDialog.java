package androidx.appcompat.app;

import android.content.Context;

/**
 * Stand-in for AndroidX AppCompat's AlertDialog: its Builder is the platform's
 * android.app.AlertDialog.Builder (setItems, create, show).
 */
public class AlertDialog {

    public static class Builder extends android.app.AlertDialog.Builder {
        public Builder(Context context) {
            super(context);
        }
    }
}
