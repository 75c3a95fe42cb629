package com.journeyapps.barcodescanner;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for zxing-android-embedded's DecoratedBarcodeView: a BarcodeView with the scan
 * prompt shown below it, set up from the scan intent; volume keys switch the torch.
 */
public class DecoratedBarcodeView extends FrameLayout {
    private final BarcodeView barcodeView;
    public final TextView statusView;

    public DecoratedBarcodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        barcodeView = new BarcodeView(context);
        addView(barcodeView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        statusView = new TextView(context);
        statusView.setTextColor(Color.WHITE);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        params.bottomMargin = (int) (40 * getResources().getDisplayMetrics().density);
        addView(statusView, params);
    }

    // takes the formats (SCAN_FORMATS, comma separated) and the prompt from the scan intent;
    // there is one camera, so SCAN_CAMERA_ID picks nothing
    public void initializeFromIntent(Intent intent) {
        String formats = intent.getStringExtra("SCAN_FORMATS");
        if (formats != null) {
            List<BarcodeFormat> list = new ArrayList<>();
            for (String format : formats.split(",")) {
                list.add(BarcodeFormat.valueOf(format.trim()));
            }
            barcodeView.hints.put(DecodeHintType.POSSIBLE_FORMATS, list);
        }
        String prompt = intent.getStringExtra("PROMPT_MESSAGE");
        if (prompt != null) {
            statusView.setText(prompt);
        }
    }

    public BarcodeView getBarcodeView() {
        return barcodeView;
    }

    // decodes one barcode and hands it to callback
    public void decodeSingle(BarcodeCallback callback) {
        barcodeView.decodeSingle(new WrappedCallback(callback));
    }

    public void resume() {
        barcodeView.resume();
    }

    // stops the preview and decoding
    public void pause() {
        barcodeView.pause();
    }

    public void setTorchOn() {
        barcodeView.setTorch(true);
    }

    public void setTorchOff() {
        barcodeView.setTorch(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            setTorchOn();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            setTorchOff();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /** Hands the view's results on to the callback it wraps. */
    private class WrappedCallback implements BarcodeCallback {
        private final BarcodeCallback delegate;

        WrappedCallback(BarcodeCallback delegate) {
            this.delegate = delegate;
        }

        @Override
        public void barcodeResult(BarcodeResult result) {
            delegate.barcodeResult(result);
        }
    }
}
