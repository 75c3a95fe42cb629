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
 * Stand-in for zxing-android-embedded's DecoratedBarcodeView: a BarcodeView (a) with the scan
 * prompt shown below it, set up from the scan intent; volume keys switch the torch.
 */
public class DecoratedBarcodeView extends FrameLayout {
    public final BarcodeView a;
    public final TextView statusView;
    // told when the torch goes off
    public TorchListener d;

    public interface TorchListener {
        void a();
    }

    public DecoratedBarcodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        a = new BarcodeView(context);
        addView(a, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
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
            a.hints.put(DecodeHintType.POSSIBLE_FORMATS, list);
        }
        String prompt = intent.getStringExtra("PROMPT_MESSAGE");
        if (prompt != null) {
            statusView.setText(prompt);
        }
    }

    // pause: stops the preview and decoding
    public void c() {
        a.pause();
    }

    // torch on
    public void d() {
        a.setTorch(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            d();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            a.setTorch(false);
            if (d != null) {
                d.a();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /** Hands the view's results on to the callback it wraps. */
    public class b_2 implements BarcodeCallback {
        public final BarcodeCallback delegate;

        public b_2(BarcodeCallback delegate) {
            this.delegate = delegate;
        }

        @Override
        public void barcodeResult(BarcodeResult result) {
            delegate.barcodeResult(result);
        }
    }
}
