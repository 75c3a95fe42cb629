package scan;

import android.content.Intent;

/** What a scan returned in its result intent, as MultiActivity reads it. */
public final class QrScanResult {
    public final String contents;
    public final String formatName;
    public final byte[] rawBytes;
    // null when the scan gave none
    public final Integer orientation;
    public final String errorCorrectionLevel;
    public final String barcodeImagePath;
    public final Intent originalIntent;

    public QrScanResult(String contents, String formatName, byte[] rawBytes, Integer orientation,
                        String errorCorrectionLevel, String barcodeImagePath, Intent originalIntent) {
        this.contents = contents;
        this.formatName = formatName;
        this.rawBytes = rawBytes;
        this.orientation = orientation;
        this.errorCorrectionLevel = errorCorrectionLevel;
        this.barcodeImagePath = barcodeImagePath;
        this.originalIntent = originalIntent;
    }
}
