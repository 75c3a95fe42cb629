package v4;

/** Stand-in for zxing's obfuscated QR error correction level: names a com.google.zxing.qrcode.decoder.ErrorCorrectionLevel. */
public enum f_2 {
    H
}
