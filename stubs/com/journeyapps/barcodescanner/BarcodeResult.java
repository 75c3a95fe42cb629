package com.journeyapps.barcodescanner;

import android.graphics.Bitmap;

import com.google.zxing.Result;

/** Stand-in for zxing-android-embedded's BarcodeResult: the zxing result and the frame it came from. */
public class BarcodeResult {
    public final Result result;
    public final Bitmap bitmap;

    public BarcodeResult(Result result, Bitmap bitmap) {
        this.result = result;
        this.bitmap = bitmap;
    }
}
