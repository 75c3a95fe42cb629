package com.journeyapps.barcodescanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

/**
 * Stand-in for zxing-android-embedded's BarcodeView, the camera preview that decodes barcodes.
 * The camera is a device: here the preview frame is the image file whose path the system property
 * "barcode.frame" names. The frame is shown in the view and decoded for real with zxing core.
 */
public class BarcodeView extends ImageView {
    public static final String FRAME_PROPERTY = "barcode.frame";

    // decode mode: 1 none, 2 single (back to 1 after the first result)
    private int decodeMode = 1;
    // receives the decoded barcode
    private BarcodeCallback callback;
    // decode hints, formats among them, set from the scan intent
    final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
    // the torch has no device here: its state is only recorded
    public boolean torch;
    private Bitmap frame;
    private boolean previewActive;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable decodeTask = this::decodeFrame;

    public BarcodeView(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_CROP);
    }

    // "opens the camera" (reads and shows the frame) and starts decoding
    public void resume() {
        String path = System.getProperty(FRAME_PROPERTY);
        frame = path == null ? null : BitmapFactory.decodeFile(path);
        setImageBitmap(frame);
        previewActive = true;
        startDecoderThread();
    }

    // decodes one barcode, then stops decoding
    public void decodeSingle(BarcodeCallback callback) {
        decodeMode = 2;
        this.callback = callback;
        startDecoderThread();
    }

    // decodes the next frame once the preview runs and a decode mode is set
    private void startDecoderThread() {
        if (previewActive && decodeMode != 1) {
            handler.removeCallbacks(decodeTask);
            handler.post(decodeTask);
        }
    }

    public void pause() {
        previewActive = false;
        handler.removeCallbacks(decodeTask);
    }

    public void setTorch(boolean on) {
        torch = on;
    }

    private void decodeFrame() {
        if (!previewActive || decodeMode == 1 || frame == null) {
            return;
        }
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        Result result;
        try {
            result = new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints);
        } catch (NotFoundException e) {
            // no barcode in this frame: the scan goes on waiting
            return;
        }
        if (decodeMode == 2) {
            decodeMode = 1;
        }
        callback.barcodeResult(new BarcodeResult(result, frame));
    }
}
