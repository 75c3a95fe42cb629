package scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.selrovio.replacephone.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CaptureManagerTest {

    // a scan set up as QRCodeActivity sets it up: its layout, single decode through the wrapped callback
    private CaptureManager startScan(Activity activity) {
        View root = activity.getLayoutInflater().inflate(R.layout.activity_qr_code, null, false);
        activity.setContentView(root);
        DecoratedBarcodeView view = root.findViewById(R.id.barcode_view);
        CaptureManager capture = new CaptureManager(activity, view);
        capture.beepManager.beepEnabled = false;
        capture.returnBarcodeImagePath = true;
        view.initializeFromIntent(new Intent().putExtra("SCAN_FORMATS", "QR_CODE"));
        view.a.B = 2;
        view.a.C = view.new b_2(capture.callback);
        view.a.j();
        view.a.f();
        return capture;
    }

    @Test
    public void qrCodeInTheCameraFrameIsReturnedInTheResultExtras() throws Exception {
        String text = "{\"tag\":403517,\"ip\":\"127.0.0.1\"}";
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        Bitmap bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File png = new File(activity.getCacheDir(), "frame.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.setProperty(BarcodeView.FRAME_PROPERTY, png.getPath());
        startScan(activity);
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Intent data = shadow.getResultIntent();
        assertEquals(text, data.getStringExtra("SCAN_RESULT"));
        assertEquals("QR_CODE", data.getStringExtra("SCAN_RESULT_FORMAT"));
        assertTrue(data.getByteArrayExtra("SCAN_RESULT_BYTES").length > 0);
        assertTrue(new File(data.getStringExtra("SCAN_RESULT_IMAGE_PATH")).length() > 0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void frameWithoutCodeWaitsUntilTheTimeoutCancelsTheScan() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File blank = new File(activity.getCacheDir(), "blank.png");
        try (FileOutputStream out = new FileOutputStream(blank)) {
            Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.setProperty(BarcodeView.FRAME_PROPERTY, blank.getPath());
        CaptureManager capture = startScan(activity);
        capture.handler.postDelayed(new ScanTimeoutTask(capture, 0), 1000L);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_CANCELED, shadow.getResultCode());
        assertTrue(shadow.getResultIntent().getBooleanExtra("TIMEOUT", false));
        assertNull(shadow.getResultIntent().getStringExtra("SCAN_RESULT"));
        assertTrue(activity.isFinishing());
    }
}
