package scanner;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BeepManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.InactivityTimer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

/**
 * Drives one scan of the scanner screen: takes the barcode the view decoded, beeps if allowed and
 * returns it to the caller as RESULT_OK with the scan extras (SCAN_RESULT, SCAN_RESULT_FORMAT, ...).
 */
public class CaptureManager {
    public final Activity activity;
    public final DecoratedBarcodeView barcodeView;
    // requested orientation the screen is locked to, -1 while none is chosen
    public int orientationLock = -1;
    public final BeepManager beepManager = new BeepManager();
    public final Handler handler = new Handler(Looper.getMainLooper());
    // save the scanned frame and return its path in SCAN_RESULT_IMAGE_PATH
    public boolean returnBarcodeImagePath = false;
    public boolean destroyed = false;
    // closes the screen after five idle minutes
    public final InactivityTimer inactivityTimer = new InactivityTimer(new ScanTimeoutTask(this, 1));
    public final BarcodeCallback callback;

    public CaptureManager(Activity activity, DecoratedBarcodeView barcodeView) {
        this.activity = activity;
        this.barcodeView = barcodeView;
        callback = result -> {
            barcodeView.pause();
            beepManager.playBeepSound();
            handler.post(() -> returnResult(result));
        };
    }

    public void returnResult(BarcodeResult barcode) {
        if (destroyed) {
            return;
        }
        Result result = barcode.result;
        Intent intent = new Intent("com.google.zxing.client.android.SCAN");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        intent.putExtra("SCAN_RESULT", result.getText());
        intent.putExtra("SCAN_RESULT_FORMAT", result.getBarcodeFormat().toString());
        byte[] rawBytes = result.getRawBytes();
        if (rawBytes != null && rawBytes.length > 0) {
            intent.putExtra("SCAN_RESULT_BYTES", rawBytes);
        }
        Map<ResultMetadataType, Object> metadata = result.getResultMetadata();
        if (metadata != null) {
            Object orientation = metadata.get(ResultMetadataType.ORIENTATION);
            if (orientation != null) {
                intent.putExtra("SCAN_RESULT_ORIENTATION", ((Integer) orientation).intValue());
            }
            Object level = metadata.get(ResultMetadataType.ERROR_CORRECTION_LEVEL);
            if (level != null) {
                intent.putExtra("SCAN_RESULT_ERROR_CORRECTION_LEVEL", level.toString());
            }
        }
        if (returnBarcodeImagePath) {
            intent.putExtra("SCAN_RESULT_IMAGE_PATH", saveImage(barcode.bitmap));
        }
        activity.setResult(Activity.RESULT_OK, intent);
        closeAndFinish();
    }

    // writes the frame to a file in the cache dir; null when it cannot be written
    private String saveImage(Bitmap bitmap) {
        try {
            File file = File.createTempFile("barcodeimage", ".jpg", activity.getCacheDir());
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }

    public void closeAndFinish() {
        barcodeView.pause();
        activity.finish();
    }
}
