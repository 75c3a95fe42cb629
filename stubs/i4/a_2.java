package i4;

import android.app.Activity;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for zxing-android-embedded's IntentIntegrator: what a scan is started with. The caller
 * builds the scan intent from these fields and starts activity d for result with request code e.
 */
public class a_2 {
    // the activity that starts the scan and receives its result
    public final Activity a;
    // extras put on the scan intent
    public final Map<String, Object> b = new HashMap<>();
    // barcode formats to scan, null for all
    public Collection<String> c;
    // the scan screen
    public Class<?> d;
    // request code of the scan
    public final int e = 49374;

    public a_2(Activity activity) {
        this.a = activity;
    }
}
