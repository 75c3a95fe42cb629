package com.journeyapps.barcodescanner;

import android.app.Activity;

/**
 * Stand-in for zxing-android-embedded's CaptureActivity, the integrator's default scan screen.
 * The app names only its class, and always sets its own screen (QRCodeActivity) instead.
 */
public class CaptureActivity extends Activity {
}
