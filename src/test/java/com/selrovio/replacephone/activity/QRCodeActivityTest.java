/*
 * Drives the sender's scan flow end to end under Robolectric. A MultiActivity opened at index 0
 * shows its transfer details, and a click on its scan tab starts QRCodeActivity for a result. The
 * test then builds that scanner itself from the captured intent and feeds it a PNG frame through a
 * system property that BarcodeView reads. Finally it hands the scanner's result back to the
 * sender. The ad config and the camera permission flag are static, so they are reset around every
 * test. Further cases cover a foreign or unparsable code, a paused and resumed scanner, and a
 * refused camera permission.
 */
package com.selrovio.replacephone.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;

import app.ads.AdManager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.journeyapps.barcodescanner.BarcodeView;
import com.selrovio.replacephone.MainApp;
import com.selrovio.replacephone.R;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

/** The sender scans the receiver's QR code: TransferFragment's scan tab, QRCodeActivity, MultiActivity's result. */
@RunWith(RobolectricTestRunner.class)
public class QRCodeActivityTest {

    /**
     * Runs before every test, so each one sees the same empty config on the shared static
     * AdManager instance.
     */
    @Before
    public void setUp() {
        // the splash screen leaves the ad config empty when no saved or fetched one exists
        AdManager.instance.config = new JSONObject();
    }

    @After
    public void tearDown() {
        // scan() sets this static flag to true, so it is cleared after every test; otherwise a
        // later test such as refusedCameraClosesTheScanner would start without its permission
        // prompt.
        MainApp.permission_camera = false;
    }

    private static void idle() {
        // Runs the tasks that are already due on the main looper without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // MultiActivity showing TransferFragment, as the file selection's send opens it
    private static MultiActivity sender() {
        // Index 0 opens the page whose serverFragment is used below. showDetail sets the size and
        // time that the sender later passes on, which is how the receiver ends up with "1.00 MB".
        MultiActivity sender = Robolectric.buildActivity(MultiActivity.class,
                new Intent().putExtra("index", 0)).setup().get();
        sender.showDetail("1.00 MB", "0 s");
        idle();
        return sender;
    }

    // the frame the camera shows from now on
    private static void show(Bitmap frame) throws Exception {
        // Each call writes a new temp file in the cache dir, and PNG is lossless, so the quality
        // argument 100 has no effect and the QR modules survive pixel for pixel.
        File png = File.createTempFile("frame", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(png)) {
            frame.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Only the latest path counts, so show must run before the scanner is built or resumed for
        // the frame to be the one it reads.
        System.setProperty(BarcodeView.FRAME_PROPERTY, png.getPath());
    }

    // taps the scan tab, runs the scan on the given frame and hands its result back to the sender
    private static void scan(MultiActivity sender, Bitmap frame) throws Exception {
        show(frame);
        // The click must start the scanner for a result; the next two checks confirm that it is
        // QRCodeActivity, limited to the QR_CODE format.
        sender.serverFragment.getView().findViewById(R.id.scan_tab_text).performClick();
        ShadowActivity.IntentForResult started = shadowOf(sender).getNextStartedActivityForResult();
        assertEquals(QRCodeActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("QR_CODE", started.intent.getStringExtra("SCAN_FORMATS"));

        // Set after the click but before the scanner is built, so this scanner goes straight to
        // the frame instead of showing the permission prompt.
        MainApp.permission_camera = true;
        QRCodeActivity scanner = Robolectric.buildActivity(QRCodeActivity.class, started.intent).setup().get();
        idle();
        // The frame is decoded during setup and idling, so by this point the scanner has already
        // set its result and is finishing.
        assertTrue(scanner.isFinishing());
        // the flash row switches the torch on and off again
        View flash = scanner.findViewById(R.id.flash_layout);
        flash.performClick();
        assertTrue(scanner.binding.barcodeView.getBarcodeView().torch);
        flash.performClick();
        assertFalse(scanner.binding.barcodeView.getBarcodeView().torch);
        ShadowActivity shadow = shadowOf(scanner);
        Intent data = shadow.getResultIntent();
        // Besides the text, the result carries the path of a non-empty image file of the scanned
        // frame.
        assertTrue(new File(data.getStringExtra("SCAN_RESULT_IMAGE_PATH")).length() > 0);
        // The scanner's code and data are replayed into the sender's result handling, and idling
        // lets the sender act on them.
        shadowOf(sender).receiveResult(started.intent, shadow.getResultCode(), data);
        idle();
    }

    private static Bitmap qr(String text) throws Exception {
        // A 200 by 200 matrix matches the bitmap size, so each module maps one to one onto pixels.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                // matrix.get takes x then y, the same order as setPixel, so the code is not
                // transposed.
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }

    @Test
    public void scanningTheReceiversCodeConnectsTheSender() throws Exception {
        // the receiver's own address is loopback, so its QR code and its server use 127.0.0.1
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.1"));
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(WifiManager.class)).setConnectionInfo(info);
        ActivityController<MultiActivity> receiver = Robolectric.buildActivity(MultiActivity.class,
                new Intent().putExtra("index", 3)).setup();
        try {
            idle();
            // The bitmap is taken straight from the receiver's ImageView, so the sender scans
            // exactly what the receiver displays.
            Bitmap code = ((BitmapDrawable) receiver.get().mineFragment.binding.qrCodeImage.getDrawable()).getBitmap();
            MultiActivity sender = sender();
            scan(sender, code);
            assertEquals("127.0.0.1", sender.serverFragment.ipAddress);
            // the sender's 1511 message reaches the receiver, which takes its size and time
            for (int i = 0; i < 100 && receiver.get().mineFragment.fileSize == null; i++) {
                Thread.sleep(50);
                idle();
            }
            assertTrue(sender.serverFragment.isConnected);
            assertEquals("1.00 MB", receiver.get().mineFragment.fileSize);
        } finally {
            // In finally, so the receiver activity is torn down even when an assertion fails.
            receiver.destroy();
        }
    }

    @Test
    public void otherCodesAreRejectedWithAToast() throws Exception {
        MultiActivity sender = sender();
        // Plain text that is not a transfer code gets the first toast.
        scan(sender, qr("hello"));
        assertEquals("非传输二维码", ShadowToast.getTextOfLatestToast());
        // This code carries the tag value but an ip field that is not a numeric address, so it
        // passes the first check and gets the second toast instead.
        scan(sender, qr("{\"tag\":403517,\"ip\":\"receiver\"}"));
        assertEquals("无法解析传输地址", ShadowToast.getTextOfLatestToast());
        // Neither rejected code leads to a connection.
        assertFalse(sender.serverFragment.isConnected);
    }

    @Test
    public void scanningGoesOnWhenTheScannerComesBack() throws Exception {
        // The permission is granted up front, so setup reads the frame at once.
        MainApp.permission_camera = true;
        ActivityController<QRCodeActivity> scanner = Robolectric.buildActivity(QRCodeActivity.class);
        // The first frame is blank, so nothing is decoded before the pause.
        show(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        scanner.setup().pause();
        // The QR frame is set while the scanner is paused, so it can only be read after resume;
        // finishing therefore proves that scanning starts again.
        show(qr("hello"));
        scanner.resume();
        idle();
        assertTrue(scanner.get().isFinishing());
    }

    @Test
    public void refusedCameraClosesTheScanner() {
        QRCodeActivity scanner = Robolectric.buildActivity(QRCodeActivity.class).setup().get();
        // Without the permission flag, setup shows a prompt, and confirming it asks for the camera
        // permission with request code 3302.
        ShadowDialog.getLatestDialog().findViewById(R.id.prompt_confirm).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(scanner).getLastRequestedPermission();
        assertEquals(3302, request.requestCode);
        // A denial must toast the refusal and finish the scanner.
        scanner.onRequestPermissionsResult(3302, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals("您已拒绝相机使用权限。扫码功能暂时无法使用！", ShadowToast.getTextOfLatestToast());
        assertTrue(scanner.isFinishing());

        // the answered prompt is not shown again: the next scan closes at once with the settings hint
        Activity next = Robolectric.buildActivity(QRCodeActivity.class).setup().get();
        // This second toast differs from the first: instead of asking again, it points the user to
        // the system settings.
        assertEquals("您已拒绝相机使用权限。请到系统设置手动授予！", ShadowToast.getTextOfLatestToast());
        assertTrue(next.isFinishing());
    }
}
