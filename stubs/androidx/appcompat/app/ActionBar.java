package androidx.appcompat.app;

/**
 * Stand-in for AndroidX AppCompat's ActionBar, over the platform's action bar (null when the
 * theme has none).
 */
public class ActionBar {

    public final android.app.ActionBar bar;

    public ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    /** Hides the bar. */
    public void hide() {
        if (bar != null) {
            bar.hide();
        }
    }
}
