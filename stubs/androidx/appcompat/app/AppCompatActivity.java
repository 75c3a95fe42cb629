package androidx.appcompat.app;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

/**
 * Stand-in for AndroidX AppCompat's AppCompatActivity: a plain platform Activity whose action bar,
 * fragment manager and window features are the platform's own.
 */
public class AppCompatActivity extends Activity {

    private FragmentManager supportFragmentManager;

    public ActionBar getSupportActionBar() {
        return new ActionBar(getActionBar());
    }

    /** One per activity, over the platform's FragmentManager. */
    public FragmentManager getSupportFragmentManager() {
        if (supportFragmentManager == null) {
            supportFragmentManager = new FragmentManager(getFragmentManager());
        }
        return supportFragmentManager;
    }

    public boolean supportRequestWindowFeature(int featureId) {
        return requestWindowFeature(featureId);
    }
}
