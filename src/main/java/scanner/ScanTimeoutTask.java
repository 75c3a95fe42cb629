package scanner;

import android.app.Activity;
import android.content.Intent;

/**
 * Closes a scan that ran out of time. Kind 0: the TIMEOUT extra's delay passed, so the caller gets
 * RESULT_CANCELED with TIMEOUT true; kind 1: the inactivity timer ran out, the screen just closes.
 */
public class ScanTimeoutTask implements Runnable {
    public final CaptureManager capture;
    public final int kind;

    public ScanTimeoutTask(CaptureManager capture, int kind) {
        this.capture = capture;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            Intent intent = new Intent("com.google.zxing.client.android.SCAN");
            intent.putExtra("TIMEOUT", true);
            capture.activity.setResult(Activity.RESULT_CANCELED, intent);
        }
        capture.closeAndFinish();
    }
}
