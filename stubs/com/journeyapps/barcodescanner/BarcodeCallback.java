package com.journeyapps.barcodescanner;

/** Stand-in for zxing-android-embedded's BarcodeCallback: receives a decoded barcode. */
public interface BarcodeCallback {
    void barcodeResult(BarcodeResult result);
}
