package u3;

/** Stand-in for zxing's obfuscated barcode format: names a com.google.zxing.BarcodeFormat. */
public enum a_2 {
    QR_CODE
}
