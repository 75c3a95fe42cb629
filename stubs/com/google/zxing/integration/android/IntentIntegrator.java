package com.google.zxing.integration.android;

import android.app.Activity;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for zxing-android-embedded's IntentIntegrator: what a scan is started with. The caller
 * builds the scan intent from these fields and starts the capture activity for result with
 * REQUEST_CODE.
 */
public class IntentIntegrator {
    public static final int REQUEST_CODE = 49374;
    // the activity that starts the scan and receives its result
    public final Activity activity;
    // extras put on the scan intent
    public final Map<String, Object> moreExtras = new HashMap<>();
    // barcode formats to scan, null for all
    public Collection<String> desiredBarcodeFormats;
    // the scan screen
    public Class<?> captureActivity;

    public IntentIntegrator(Activity activity) {
        this.activity = activity;
    }
}
