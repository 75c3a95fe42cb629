/*
 * Scans one barcode through a camera preview set up from the launching intent. onCreate builds the
 * view binding and hands the barcode view to a CaptureManager. It then applies the intent extras
 * (orientation lock, beep, timeout, image path) to that manager and starts a single decode. The
 * preview resumes at once only when MainApp.permission_camera is already set; otherwise a dialog
 * explains the camera use, and onRequestPermissionsResult later resumes the preview or closes the
 * activity. The lifecycle callbacks start and cancel the manager's inactivity timer and pause the
 * preview, and the orientation lock survives recreation through the saved-instance bundle.
 */
package com.selrovio.replacephone.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.selrovio.replacephone.MainApp;
import com.selrovio.replacephone.R;

import o.ActivityQrCodeBinding;
import compat.PermissionChecker;
import prompt.DialogIcon;
import prompt.PermissionDialogBuilder;
import app.dialog.PermissionDialog;
import scanner.CaptureManager;
import scanner.ScanTimeoutTask;
import statusbar.StatusBarUtil;
import ui.CameraPermissionCallback;
import views.ViewFinder;

public class QRCodeActivity extends AppCompatActivity implements View.OnClickListener {/*二维码扫描*/
    /**
     * Holds the three views checked in onCreate; it stays null if any of them is missing, because
     * onCreate then throws before assigning it.
     */
    public ActivityQrCodeBinding binding;
    public CaptureManager capture;
    /**
     * Records the torch state that the flash button last set; it starts off, and onClick flips it
     * on each press.
     */
    public boolean torchOn = false;
    /**
     * Dismissed unconditionally in onRequestPermissionsResult, so it must be assigned before any
     * permission result arrives.
     */
    public PermissionDialog permissionDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar =  getSupportActionBar();
        actionBar.hide();
        StatusBarUtil.setStatusBarColor(this, 0,null);
        StatusBarUtil.setLightStatusBar(this,false);
        StatusBarUtil.setFullscreen(this,false);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // Inflated without a parent so that it can become the content root once every required
        // child has been found.
        View view = getLayoutInflater().inflate(R.layout.activity_qr_code, null, false);
        // id of the view looked up last, reported when it is missing
        int id = R.id.flash_layout;
        // Each lookup runs only when the previous one succeeded, and id is advanced just before
        // it, so a missing view leaves id naming exactly that view.
        LinearLayout flashLayout = (LinearLayout) ViewFinder.findChildViewById(view, R.id.flash_layout);
        if (flashLayout != null) {
            id = R.id.barcode_view;
            DecoratedBarcodeView barcodeView = (DecoratedBarcodeView) ViewFinder.findChildViewById(view, R.id.barcode_view);
            if (barcodeView != null) {
                id = R.id.flash_text;
                TextView textView = (TextView) ViewFinder.findChildViewById(view, R.id.flash_text);
                if (textView != null) {
                    FrameLayout root = (FrameLayout) view;
                    binding = new ActivityQrCodeBinding(root, flashLayout, barcodeView, textView);
                    setContentView(root);
                    capture = new CaptureManager(this, binding.barcodeView);
                    Intent intent = getIntent();
                    // Keeps the display on while the scanner is open.
                    capture.activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    if (savedInstanceState != null) {
                        // A recreated activity restores the lock it chose before, so the -1 check
                        // below skips computing it again.
                        capture.orientationLock = savedInstanceState.getInt("SAVED_ORIENTATION_LOCK", -1);
                    }
                    if (intent != null) {
                        // Locking is the default; only an explicit false extra leaves the
                        // orientation free.
                        if (intent.getBooleanExtra("SCAN_ORIENTATION_LOCKED", true)) {
                            if (capture.orientationLock == -1) {
                                // lock to the orientation the screen currently has
                                int rotation = capture.activity.getWindowManager().getDefaultDisplay().getRotation();
                                int orientation = capture.activity.getResources().getConfiguration().orientation;
                                int lock;
                                // Maps the configuration orientation and the display rotation to a
                                // requested orientation. Landscape (2) at rotation 0 or 1 gives 0,
                                // and at other rotations gives 8; portrait (1) at rotation 0 or 3
                                // gives 1, and otherwise gives 9; any other orientation gives 0.
                                // Example: landscape at rotation 3 yields 8, and portrait at
                                // rotation 2 yields 9.
                                if (orientation == 2) {
                                    if (rotation != 0 && rotation != 1) {
                                        lock = 8;
                                    } else {
                                        lock = 0;
                                    }
                                } else if (orientation == 1) {
                                    lock = rotation != 0 && rotation != 3 ? 9 : 1;
                                } else {
                                    lock = 0;
                                }
                                capture.orientationLock = lock;
                            }
                            capture.activity.setRequestedOrientation(capture.orientationLock);
                        }
                        // Only intents that carry this scan action have their extras read into the
                        // barcode view's settings.
                        if ("com.google.zxing.client.android.SCAN".equals(intent.getAction())) {
                            capture.barcodeView.initializeFromIntent(intent);
                        }
                        // The beep stays on unless this extra is present and false.
                        if (!intent.getBooleanExtra("BEEP_ENABLED", true)) {
                            capture.beepManager.beepEnabled = false;
                        }
                        if (intent.hasExtra("SHOW_MISSING_CAMERA_PERMISSION_DIALOG")) {
                            intent.getBooleanExtra("SHOW_MISSING_CAMERA_PERMISSION_DIALOG", true);
                            intent.getStringExtra("MISSING_CAMERA_PERMISSION_DIALOG_MESSAGE");
                        }
                        if (intent.hasExtra("TIMEOUT")) {
                            // The timeout task runs after TIMEOUT milliseconds on the manager's
                            // handler; onDestroy clears that handler, so the task cannot fire
                            // after the activity is gone.
                            capture.handler.postDelayed(new ScanTimeoutTask(capture, 0), intent.getLongExtra("TIMEOUT", 0L));
                        }
                        if (intent.getBooleanExtra("BARCODE_IMAGE_ENABLED", false)) {
                            // Only a true extra turns on returning the barcode image path; an
                            // absent extra leaves it off.
                            capture.returnBarcodeImagePath = true;
                        }
                    }
                    // decode a single barcode
                    capture.barcodeView.decodeSingle(capture.callback);
                    // The flash layout acts as the torch toggle, handled in onClick.
                    binding.flashLayout.setOnClickListener(this);
                    // When the camera is already granted the preview starts at once; otherwise the
                    // activity either gives up or asks for the permission first.
                    if (MainApp.permission_camera)
                        capture.barcodeView.resume();
                    else {
                        SharedPreferences preferences = getSharedPreferences("setting", Context.MODE_PRIVATE);
                        // The stored "camera" flag defaults to true, so the explanation dialog
                        // appears unless the setting has been saved as false. In that case the
                        // activity closes with a toast pointing the user to system settings.
                        boolean camera_reject = preferences.getBoolean("camera",true);
                        if (!camera_reject){
                            Toast.makeText(this,"您已拒绝相机使用权限。请到系统设置手动授予！",Toast.LENGTH_SHORT).show();
                            finish();
                            return;
                        }
                        // Explains why the camera is needed before asking for it;
                        // CameraPermissionCallback receives this activity for the follow-up.
                        PermissionDialogBuilder builder = new PermissionDialogBuilder(this);
                        builder.setIcon(DialogIcon.ICON_CAMERA);
                        builder.messageView.setText("应用使用该功能需要获取相机权限\n\n相机权限使用说明：\n该功能需要访问您的相机权限，允许后可扫描传输接二维码，以便与对方快速建立连接。\n\n是否授予应用相机权限?\n");
                        builder.callback = new CameraPermissionCallback(this);
                        builder.dialog.show();
                    }
                    // Returning here skips the exception, which is reached only when a view lookup
                    // failed.
                    return;
                }
            }
        }
        // Reports the resource name of the first required view that was not found.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onResume() {
        // Restarts the inactivity timer that onPause cancelled.
        capture.inactivityTimer.start();
        // The preview that onPause stopped starts again once the camera is granted.
        if (MainApp.permission_camera) {
            capture.barcodeView.resume();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels the timer and stops the preview while the screen is not in the foreground.
        capture.inactivityTimer.cancel();
        capture.barcodeView.pause();
    }

    @Override
    public void onDestroy() {
        // Marks the manager destroyed and drops every pending handler message, including a posted
        // timeout task, so none of them runs against the finished activity.
        capture.destroyed = true;
        capture.inactivityTimer.cancel();
        capture.handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the lock so that onCreate can restore it instead of computing it again from the
        // new rotation.
        outState.putInt("SAVED_ORIENTATION_LOCK", capture.orientationLock);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The barcode view gets each key first; only keys it does not consume go to the default
        // handling.
        return binding.barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View view) {
        if(torchOn){
            binding.barcodeView.setTorchOff();
            torchOn = false;
        } else {
            binding.barcodeView.setTorchOn();
            torchOn = true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.e("PermissionsResult",String.valueOf(requestCode));
        // The explanation dialog is closed whatever the request code; only code 3302 is acted on
        // after that.
        permissionDialog.dialog.dismiss();
        switch (requestCode){
            case 3302:
                // Checks the permission again rather than reading grantResults. On a grant the
                // global flag is set, so onResume also resumes the preview later; on a denial the
                // activity closes with a toast.
                boolean camera_agree = PermissionChecker.checkPermission(QRCodeActivity.this,
                        Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
                if (camera_agree) {
                    Log.e("PermissionsResult","ok");
                    MainApp.permission_camera = true;
                    capture.barcodeView.resume();
                } else {
                    Toast.makeText(this,"您已拒绝相机使用权限。扫码功能暂时无法使用！",Toast.LENGTH_SHORT).show();
                    finish();
                }
                break;
        }
    }


}
