package o;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

/** View binding of the scanner screen (layout activity_qr_code). */
public final class ActivityQrCodeBinding {
    public final FrameLayout rootView;
    // the flash row: a click switches the torch
    public final LinearLayout flashLayout;
    public final DecoratedBarcodeView barcodeView;
    public final TextView flashText;

    public ActivityQrCodeBinding(FrameLayout rootView, LinearLayout flashLayout,
                                 DecoratedBarcodeView barcodeView, TextView flashText) {
        this.rootView = rootView;
        this.flashLayout = flashLayout;
        this.barcodeView = barcodeView;
        this.flashText = flashText;
    }
}
