/*
 * Runs QRCodeActivity on a frame that holds no code, with a 1000 ms TIMEOUT extra. It then moves
 * the main looper clock one second forward to check that the scan ends by itself. The result must
 * be RESULT_CANCELED with a TIMEOUT flag and no SCAN_RESULT, and the activity must be finishing.
 * Before the timeout, it also checks that the activity locked itself to portrait and kept the
 * screen on. The frame comes from a PNG whose path is set in the BarcodeView frame property. The
 * camera permission flag is set so that no prompt appears, and it is cleared after the test.
 */
package scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.WindowManager;

import app.ads.AdManager;

import com.journeyapps.barcodescanner.BarcodeView;
import com.selrovio.replacephone.MainApp;
import com.selrovio.replacephone.activity.QRCodeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class CaptureManagerTest {

    @After
    public void tearDown() {
        MainApp.permission_camera = false;
    }

    @Test
    public void frameWithoutCodeWaitsUntilTheTimeoutCancelsTheScan() throws Exception {
        // Gives the shared ad manager an empty config, the same reset the other activity tests
        // use.
        AdManager.instance.config = new JSONObject();
        File blank = new File(RuntimeEnvironment.getApplication().getCacheDir(), "blank.png");
        try (FileOutputStream out = new FileOutputStream(blank)) {
            // A freshly created ARGB_8888 bitmap is all transparent pixels, so the frame can yield
            // no code.
            Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.setProperty(BarcodeView.FRAME_PROPERTY, blank.getPath());
        MainApp.permission_camera = true;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QRCodeActivity.class)
                .setAction("com.google.zxing.client.android.SCAN").putExtra("TIMEOUT", 1000L);
        QRCodeActivity activity = Robolectric.buildActivity(QRCodeActivity.class, intent).setup().get();
        // Idling without moving the clock runs setup work only, so the timeout is not due yet and
        // the activity must still be open.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        // a portrait screen locks to portrait and stays on while scanning
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

        // Moving the clock exactly 1 s makes the 1000 ms timeout fall due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_CANCELED, shadow.getResultCode());
        assertTrue(shadow.getResultIntent().getBooleanExtra("TIMEOUT", false));
        assertNull(shadow.getResultIntent().getStringExtra("SCAN_RESULT"));
        assertTrue(activity.isFinishing());
    }
}
