/*
 * Holds the home page: three entries lead to MultiActivity with different "index" extras, after
 * the required permissions are gained or a media type is chosen. Permission handling spans several
 * methods. onClick shows an explanation dialog whose confirm callback (FilePermissionListener)
 * starts the storage flow. The storage result, arriving through onRequestPermissionsResult (code
 * 3520) or onActivityResult (code 3220), then chains to requestContactsPermission when
 * pendingContactsPermission is set. The results are recorded in the static MainApp flags, and
 * those flags decide whether the file entry opens directly next time.
 */
package app.transfer;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.selrovio.replacephone.MainApp;
import com.selrovio.replacephone.R;
import com.selrovio.replacephone.activity.MultiActivity;

import app.ads.AdManager;
import app.parser.PageBinding;
import app.ui.alert.ChooserDialog;
import compat.PermissionChecker;
import app.dialog.PermissionDialog;
import prompt.DialogIcon;
import prompt.PermissionDialogBuilder;
import util.ActivityUtils;
import views.ViewFinder;

import java.util.Objects;

public class HomeFragment extends Fragment implements View.OnClickListener{
    public PageBinding binding;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_home, container, false);
        // As in the About page, `id` is updated before each lookup so that the exception below
        // names the first missing view.
        int id = R.id.FL_tst;
        FrameLayout content = (FrameLayout) ViewFinder.findChildViewById(root, id);
        if (content != null) {
            id = R.id.file;
            TextView file = (TextView) ViewFinder.findChildViewById(root, id);
            if (file != null) {
                id = R.id.media;
                TextView media = (TextView) ViewFinder.findChildViewById(root, id);
                if (media != null) {
                    id = R.id.multi;
                    CardView multi = (CardView) ViewFinder.findChildViewById(root, id);
                    if (multi != null) {
                        // Built only when all four views are present; the root must be a
                        // RelativeLayout for this cast.
                        binding = new PageBinding((RelativeLayout)root,content, file, media, multi);
                        file.setOnClickListener(this);
                        media.setOnClickListener(this);
                        multi.setOnClickListener(this);
                        return binding.getRoot();
                    }
                }
            }
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AdManager.instance.loadBanner(getActivity(), "hight", 90, "containerid", "FL_tst");
    }


    /**
     * Holds whichever explanation dialog was shown last; onRequestPermissionsResult dismisses it,
     * so a request must assign it first.
     */
    public PermissionDialog permissionDialog;

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.file:
                // Both static flags must be set; otherwise the explanation dialog is shown and the
                // actual requests start only after the user confirms it.
                if (MainApp.permission_file&&MainApp.permission_contact){
                    startActivity(new Intent(getActivity(), MultiActivity.class).putExtra("index", 0));
                }else {
                    PermissionDialogBuilder permissionDialogBuilder = new PermissionDialogBuilder(getActivity());
                    permissionDialogBuilder.setIcons(DialogIcon.ICON_STORAGE, DialogIcon.ICON_CONTACT);
                    permissionDialogBuilder.messageView.setText("应用使用该功能需要获取存储、通讯录权限\n\n" +
                            "① 存储权限使用说明：\n" +
                            "该功能需要访问您的存储权限，允许后可读取、保存文件，用于传输文件和接收文件。\n" +
                            "② 通讯录权限使用说明：\n" +
                            "读取手机通讯录，并且连接。\n\n" +
                            "是否授予应用存储、通讯录权限?");
                    permissionDialogBuilder.callback = new FilePermissionListener(this);
                    permissionDialogBuilder.dialog.show();
                }
                break;
            case R.id.media:
                // Style, title, cancel text and the five item labels are set on the builder before
                // the ChooserDialog is built from it.
                ChooserDialog.ChooserDialogBuilder builder = new ChooserDialog.ChooserDialogBuilder();
                builder.activity = getActivity();
                builder.style = 1;
                builder.title = "请选择资料类型";
                builder.message = null;
                builder.cancelText = "取消";
                builder.items = new String[]{
                        "音乐",
                        "图片",
                        "视频",
                        "应用程序",
                        "联系人"
                };
                // The listener receives the tapped position, from 0 to 4 in the order of the items
                // above, and forwards it to MultiActivity.
                builder.listener = new MediaPickListener(this);

                ChooserDialog dialog = new ChooserDialog(builder);
                // 有父容器表示已经显示了dialog
                boolean showing = dialog.contentView.getParent() != null && dialog.showing;
                if (showing) {
                    return;
                } else {
                    // 打开dialog
                    ViewGroup contentView = dialog.contentView;
                    dialog.showing = true;
                    dialog.parentView.addView(contentView);
                    dialog.panelView.startAnimation(dialog.enterAnimation);
                    break;
                }
            case R.id.multi:
                startActivity(new Intent(getActivity(), MultiActivity.class).putExtra("index", 3));
                break;
        }
    }


    /**
     * Shows the explanation dialog, then requests both contacts permissions if either is missing.
     * The result arrives with code 2503. With both held, no result comes, so the dialog is closed
     * and the flag set here.
     */
    public final void requestContactsPermission() {
        permissionDialog = new PermissionDialog(getActivity());
        permissionDialog.setTitle("通讯录权限使用说明");
        permissionDialog.setHint("用于读取和写入传输的联系人信息");
        permissionDialog.dialog.show();
        // 进行动态权限申请
        String[] permissions = new String[]{
            Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.READ_CONTACTS
        };
        // A single missing permission triggers the request for both; the early return leaves the
        // dialog open for the result callback to close.
        for (String permission : permissions) {
            if (PermissionChecker.checkPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                // 申请权限
                requestPermissions(permissions, 2503);
                return;
            }
        }
        permissionDialog.dialog.dismiss();
        MainApp.permission_contact = true;
    }

    /**
     * True from the moment the storage flow starts until its result is handled; while it is set,
     * FilePermissionListener does not request contacts, and the result handlers request them
     * instead.
     */
    public boolean pendingContactsPermission;

    @SuppressLint("SetTextI18n")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 3220 comes from the all-files-access settings screen; the version check matches the
        // branch that opened it, where Environment.isExternalStorageManager exists.
        if (requestCode==3220&&Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            // 检查是否获取权限
            if (Environment.isExternalStorageManager()){
                MainApp.permission_file=true;
            }
            // Contacts are requested whether or not storage was granted, and the flag is cleared
            // either way so the chain runs once.
            if (pendingContactsPermission) {
                requestContactsPermission();
            }
            pendingContactsPermission = false;
        }
    }

    /**
     * Returns true when a request may go ahead: on the first request of that type, for storage
     * above Android 10 (which uses the settings screen), and for any unknown type. Otherwise it
     * uses the rationale check on the write permission.
     */
    public static boolean checkPermission(HomeFragment fragment, int type) {
        Objects.requireNonNull(fragment);
        String[] permissions;
        switch (type) {
            case 0:
                if (ActivityUtils.isFirstStorageRequest(fragment.getActivity())) {
                    return true;
                }
                if (Build.VERSION.SDK_INT>Build.VERSION_CODES.Q) {
                    return true;
                }
                permissions = new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                };
                break;
            case 1:
                if (ActivityUtils.isFirstContactsRequest(fragment.getActivity())) {
                    return true;
                }
                permissions = new String[]{
                        Manifest.permission.WRITE_CONTACTS
                };
                break;
            default:
                return true;
        }
        // After the first request, a false rationale result is treated as permanent denial: the
        // user gets a toast for that type and the caller skips the request. For example, with type
        // 1 and contacts refused permanently, the contacts message is shown and false is returned.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(fragment.getActivity(), permissions[0])){
            String message = null;
            if (type==0){
                message="您已永久拒绝文件读写权限。请到系统设置手动授予！";
            }
            if (type==1){
                message="您已永久拒绝通讯录读写权限。请到系统设置手动授予！";
            }
            Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.e("PermissionsResult", String.valueOf(requestCode));
        // permissionDialog is dismissed here for every request code, so the dialog shown before
        // the request is closed however the user answered.
        permissionDialog.dialog.dismiss();
        switch (requestCode) {
            case 3520:
                // Only the write permission is checked, although read and write were requested
                // together; granting it sets the shared file flag.
                if (PermissionChecker.checkPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    Log.e("PermissionsResult", "ok");
                    MainApp.permission_file=true;
                }
                // This continues the chain set up in FilePermissionListener: after the storage
                // answer, the contacts request follows once, and the flag is then cleared.
                if (pendingContactsPermission) {
                    requestContactsPermission();
                }
                pendingContactsPermission = false;
                break;
            case 2503:
                // WRITE_CONTACTS alone decides the contacts flag; a refusal leaves the flag false,
                // so the next tap on the file entry shows the explanation again.
                if (PermissionChecker.checkPermission(getActivity(), Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                    Log.e("PermissionsResult", "ok");
                    MainApp.permission_contact=true;
                }
                break;
        }
    }
}
