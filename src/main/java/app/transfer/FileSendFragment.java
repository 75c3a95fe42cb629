/*
 * Lists one category of items to send (audio, photos, videos, installed apps or contacts, picked
 * by the type field), lets the user tick items, and hands the ticked indexes to the host activity.
 * onCreateView binds the views and builds the adapter. It then either calls loadItems at once or
 * first asks for storage or contacts permission. The grant paths through
 * onRequestPermissionsResult and onActivityResult set the MainApp flags and call loadItems.
 * loadItems fills lists cached in AppData on a worker thread, then on the UI thread points items
 * and the adapter at the cached list with an all-false selection map. The adapter reports ticks
 * through onItemSelected and onItemDeselected, which keep selectedCount, selectedSize and the
 * bottom send bar in step; onClick handles select-all and send.
 */
package app.transfer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.format.Formatter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.lihang.ShadowLayout;
import com.selrovio.replacephone.MainApp;
import com.selrovio.replacephone.R;
import com.selrovio.replacephone.activity.MultiActivity;

import app.adapter.FileListAdapter;
import app.ads.AdManager;
import bean.FileItem;
import app.binding.SelectBinding;
import app.callback.ActivityHost;
import app.callback.OnCategoryChangeListener;
import data.AppData;
import app.dialog.PermissionDialog;
import app.loader.ContactLoader;
import app.loader.FileOpener;
import app.permission.PermissionUtils;
import compat.PermissionChecker;
import dialog.LoadingDialog;
import prompt.ConfirmCallback;
import prompt.DialogIcon;
import prompt.PermissionDialogBuilder;
import views.ViewFinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * function：文件发送
 */
public class FileSendFragment extends Fragment implements OnCategoryChangeListener, View.OnClickListener {

    /**
     * Type 0 checks storage and type 1 checks contacts. Returns false only after showing a toast,
     * when the permission is not held and shouldShowRequestPermissionRationale returns false for
     * the matching WRITE permission. Every other case, including unknown types, returns true.
     */
    public static boolean checkPermission(FileSendFragment fileSendFragment, int type) {
        // Storage branch. hasStoragePermission is consulted first, so an app that holds the
        // permission never reaches the rationale check or the toast.
        if (type == 0) {
            if (PermissionUtils.hasStoragePermission(fileSendFragment.getActivity())) {
                return true;
            }

            // On SDK 30 and above this block is skipped and the method falls through to true,
            // leaving storage access to the settings-screen route in requestPermission.
            if (Build.VERSION.SDK_INT <= 29) {
                // A false rationale answer for a permission not held is read here as a permanent
                // denial, so the user is sent to system settings instead of being asked again.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(fileSendFragment.getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    Toast.makeText(fileSendFragment.getActivity(), "您已永久拒绝文件读写权限。请到系统设置手动授予！", Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
        } else if (type == 1) {
            // Contacts branch; it has no SDK split, so the rationale check runs on every version.
            if (PermissionUtils.hasContactPermission(fileSendFragment.getActivity())) {
                return true;
            }

            if (!ActivityCompat.shouldShowRequestPermissionRationale(fileSendFragment.getActivity(), "android.permission.WRITE_CONTACTS")) {
                Toast.makeText(fileSendFragment.getActivity(), "您已永久拒绝通讯录读写权限。请到系统设置手动授予！", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    /**
     * Category shown by this instance: 0 audio, 1 photos, 2 videos, 3 installed apps, 4 contacts.
     * It must be set before onCreateView, which branches on it, and it also keys
     * AppData.selectedId on send.
     */
    public int type;
    /**
     * Points at one of the shared AppData lists once loading finishes; until then it is the empty
     * list created in onCreateView.
     */
    public List<FileItem> items;
    public FileListAdapter adapter;
    /**
     * Decides whether the select-all checkbox is visible and is passed to the adapter; it is read
     * in onCreateView.
     */
    public boolean showSelectBox;
    /**
     * Created in onCreateView and shut down by loadItems right after it queues its load task.
     */
    public ExecutorService executor;
    /**
     * When null the send button does nothing; when set it must be a MultiActivity, since onClick
     * casts it to one.
     */
    public ActivityHost host;
    /**
     * Running byte total of the ticked items, raised and lowered by the adapter callbacks and
     * rebuilt by select-all; onClick turns it into the size and time strings.
     */
    public long selectedSize;
    /**
     * Slide animations for the bottom send bar, loaded at the end of onCreateView.
     */
    public Animation showAnimation, hideAnimation;
    /**
     * Explanation dialog shown while the system permission request is open;
     * onRequestPermissionsResult dismisses it.
     */
    public PermissionDialog permissionDialog;
    /**
     * Number of ticked items; the callbacks show the bar when it rises from zero and hide it when
     * it falls to zero or below.
     */
    public int selectedCount;
    /**
     * Created only when the fragment is attached at the moment loadItems starts, and dismissed by
     * the UI-thread part of the load.
     */
    public LoadingDialog loadingDialog;

    /**
     * Called by the adapter when an item is ticked. The bar slides in only on the first tick: with
     * selectedCount 0 it animates, the label reads 1 and the count becomes 1; a second tick just
     * relabels to 2.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void onItemSelected(int position, long size) {
        selectedSize += size;
        if (selectedCount <= 0) {
            selectBox.flBottom.startAnimation(showAnimation);
            selectBox.flBottom.setVisibility(View.VISIBLE);
        }
        // The label adds one because the increment happens on the next line.
        selectBox.tvSelectedCount.setText("已选中" + (selectedCount + 1) + "个文件");
        selectedCount++;
    }

    /**
     * Called by the adapter when an item is unticked. Any untick clears the select-all checkbox
     * because the list is no longer fully selected; dropping from 1 to 0 slides the bar out.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void onItemDeselected(int position, long size) {
        selectedSize -= size;
        selectedCount--;
        selectBox.cbSelect.setChecked(false);
        if (selectedCount <= 0) {
            selectBox.flBottom.startAnimation(hideAnimation);
            selectBox.flBottom.setVisibility(View.GONE);
        }
        selectBox.tvSelectedCount.setText("已选中" + selectedCount + "个文件");
    }

    /**
     * Nothing to do here; the category is fixed by the type field.
     */
    @Override
    public void onCategorySelected(int i) {

    }

    /**
     * Loads the list for the given category while a loading dialog shows, then swaps the result
     * into the adapter. Each category is cached in a static AppData list, so a later fragment of
     * the same type reuses it instead of querying again.
     */
    public final void loadItems(int type) {

        if (getActivity() != null) {
            loadingDialog = new LoadingDialog(getActivity(), "正在读取", R.drawable.vip_ring, true);
            loadingDialog.show();
        }

        // The query runs off the main thread; the adapter and views are only touched inside
        // runOnUiThread.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // A fragment detached before the load starts has no context to load with, so
                // nothing is loaded.
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                // Each case follows the same steps: load into AppData if the cache is missing or
                // too small, then, if still attached, publish it on the UI thread.
                switch (type) {
                    case 0://音频
                        // Audio is reloaded when the cache is null or empty; an empty result is
                        // stored as well, so the next call queries again.
                        if (AppData.musicSendBean == null || AppData.musicSendBean.size() <= 0) {
                            AppData.musicSendBean = FileOpener.loadMusic(activity);
                        }


                        // This second attachment check covers detaching during the query; if
                        // detached, the result stays cached in AppData but no view is updated.
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @SuppressLint("SetTextI18n")
                                @Override
                                public void run() {
                                    // A fresh map with one false entry per index 0..n-1 resets all
                                    // ticks; the adapter and the send loop in onClick read it by
                                    // index.
                                    HashMap<Integer, Boolean> m2 = new HashMap<>();
                                    // An empty list shows the empty view and leaves select-all
                                    // disabled or as it was; otherwise the checkbox is enabled and
                                    // the count shown, so 12 tracks read "12个音频文件".
                                    if (AppData.musicSendBean.size() == 0) {
                                        selectBox.tvStatus.setText("没有音频文件");
                                        selectBox.emptyView.setVisibility(View.VISIBLE);
                                    } else {
                                        for (int i = 0; i < AppData.musicSendBean.size(); i++) {
                                            m2.put(i, false);
                                        }
                                        selectBox.cbSelect.setEnabled(true);
                                        selectBox.tvStatus.setText(AppData.musicSendBean.size() + "个音频文件");
                                    }

                                    // items and adapter.list become the same list object, so the
                                    // select-all loops over items and over adapter.list cover the
                                    // same entries. The cast needs the cached list to be an
                                    // ArrayList at runtime.
                                    items = AppData.musicSendBean;
                                    adapter.list = (ArrayList<FileItem>) items;
                                    adapter.selectedMap = m2;
                                    adapter.notifyDataSetChanged();
                                    // Closes the dialog created at the start of loadItems once the
                                    // list is shown.
                                    loadingDialog.dismiss();
                                }
                            });
                        }
                        break;
                    case 1://图片
                        // Photos follow the audio rule: reload only on a null or empty cache.
                        if (AppData.photoSendBean == null || AppData.photoSendBean.size() <= 0) {
                            AppData.photoSendBean = FileOpener.loadPhotos(activity);
                        }

                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @SuppressLint("SetTextI18n")
                                @Override
                                public void run() {
                                    HashMap<Integer, Boolean> m2 = new HashMap<>();
                                    if (AppData.photoSendBean.size() == 0) {
                                        selectBox.tvStatus.setText("没有图片文件");
                                        selectBox.emptyView.setVisibility(View.VISIBLE);
                                    } else {
                                        for (int i = 0; i < AppData.photoSendBean.size(); i++) {
                                            m2.put(i, false);
                                        }
                                        selectBox.cbSelect.setEnabled(true);
                                        selectBox.tvStatus.setText(AppData.photoSendBean.size() + "个图片文件");

                                    }
                                    items = AppData.photoSendBean;
                                    adapter.list = (ArrayList<FileItem>) items;
                                    adapter.selectedMap = m2;
                                    adapter.notifyDataSetChanged();
                                    loadingDialog.dismiss();
                                }
                            });
                        }
                        break;
                    case 2://视频
                        // Videos follow the audio rule: reload only on a null or empty cache.
                        if (AppData.videoSendBean == null || AppData.videoSendBean.size() <= 0) {
                            AppData.videoSendBean = FileOpener.loadVideos(activity);
                        }

                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @SuppressLint("SetTextI18n")
                                @Override
                                public void run() {
                                    HashMap<Integer, Boolean> m2 = new HashMap<>();
                                    if (AppData.videoSendBean.size() == 0) {
                                        selectBox.tvStatus.setText("没有视频文件");
                                        selectBox.emptyView.setVisibility(View.VISIBLE);
                                    } else {
                                        for (int i = 0; i < AppData.videoSendBean.size(); i++) {
                                            m2.put(i, false);
                                        }
                                        selectBox.cbSelect.setEnabled(true);
                                        selectBox.tvStatus.setText(AppData.videoSendBean.size() + "个视频文件");
                                    }
                                    items = AppData.videoSendBean;
                                    adapter.list = (ArrayList<FileItem>) items;
                                    adapter.selectedMap = m2;
                                    adapter.notifyDataSetChanged();
                                    loadingDialog.dismiss();
                                }
                            });
                        }
                        break;
                    case 3://apk
                        // Unlike the media cases, apps reload when the cache holds one item or
                        // fewer, so a single-entry cache is queried again. The loader gets the
                        // application context rather than the activity.
                        if (AppData.appSendBean == null || AppData.appSendBean.size() <= 1) {
                            AppData.appSendBean = FileOpener.loadApps(activity.getApplicationContext());
                        }


                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @SuppressLint("SetTextI18n")
                                @Override
                                public void run() {
                                    HashMap<Integer, Boolean> m2 = new HashMap<>();
                                    if (AppData.appSendBean.size() == 0) {
                                        selectBox.tvStatus.setText("未安装应用程序");
                                        selectBox.emptyView.setVisibility(View.VISIBLE);
                                    } else {
                                        for (int i = 0; i < AppData.appSendBean.size(); i++) {
                                            m2.put(i, false);
                                        }
                                        selectBox.cbSelect.setEnabled(true);
                                        selectBox.tvStatus.setText(AppData.appSendBean.size() + "个应用程序");
                                    }
                                    items = AppData.appSendBean;
                                    adapter.list = (ArrayList<FileItem>) items;
                                    adapter.selectedMap = m2;
                                    adapter.notifyDataSetChanged();
                                    loadingDialog.dismiss();
                                }
                            });
                        }
                        break;
                    case 4://联系人
                        // Contacts use the same one-or-fewer reload rule as apps.
                        if (AppData.contactSendBean == null || AppData.contactSendBean.size() <= 1) {
                            AppData.contactSendBean = ContactLoader.loadContacts(activity);
                        }


                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @SuppressLint("SetTextI18n")
                                @Override
                                public void run() {
                                    HashMap<Integer, Boolean> m2 = new HashMap<>();
                                    if (AppData.contactSendBean.size() == 0) {
                                        selectBox.tvStatus.setText("未发现联系人");
                                        selectBox.emptyView.setVisibility(View.VISIBLE);
                                    } else {
                                        selectBox.tvStatus.setText(AppData.contactSendBean.size() + "个联系人");
                                        for (int i = 0; i < AppData.contactSendBean.size(); i++) {
                                            m2.put(i, false);
                                        }
                                        selectBox.cbSelect.setEnabled(true);
                                    }
                                    items = AppData.contactSendBean;
                                    adapter.list = (ArrayList<FileItem>) items;
                                    adapter.selectedMap = m2;
                                    adapter.notifyDataSetChanged();
                                    loadingDialog.dismiss();
                                }
                            });
                        }
                        break;
                }
            }
        });
        // shutdown lets the queued task finish but makes this executor accept no further tasks.
        executor.shutdown();
    }

    /**
     * Shows an in-app explanation dialog for type 0 (storage) or 1 (contacts) before any system
     * prompt; the system request is made only from onConfirm. Other types leave the icon at 0 and
     * the text empty.
     */
    public final void requestPermission(int type) {
        int IconId = 0;
        String content = "";
        if (type == 0) {
            IconId = DialogIcon.ICON_STORAGE;
            content = "应用使用该功能需要获取存储权限\n\n存储权限使用说明：\n该功能需要访问您的存储权限，允许后可读取、保存文件，用于传输文件和接收文件。\n是否授予应用存储权限?";
        } else if (type == 1) {
            IconId = DialogIcon.ICON_CONTACT;
            content = "应用使用该功能需要获取存储权限\n\n① 存储权限使用说明：\n该功能需要访问您的通讯录权限，允许后可读取、保存通讯录信息，用于传输和接收通讯录。\n是否授予应用通讯录权限?";
        }

        PermissionDialogBuilder builder = new PermissionDialogBuilder(getActivity());
        builder.setIcon(IconId);
        builder.messageView.setText(content);

        // Confirm does nothing when the matching MainApp flag is already set, or when
        // checkPermission reports a permanent denial, in which case its toast is the only
        // feedback.
        builder.callback = new ConfirmCallback() {
            @Override
            public void onConfirm() {
                if (type == 0) {//文件
                    if (!MainApp.permission_file && checkPermission(FileSendFragment.this, 0)) {
                        // Up to SDK 29 storage is a runtime permission pair; from SDK 30 the user
                        // is sent to the all-files access settings screen, whose outcome arrives
                        // in onActivityResult with code 3220.
                        if (Build.VERSION.SDK_INT <= 29) {
                            permissionDialog = new PermissionDialog(getActivity());
                            permissionDialog.setTitle("存储权限使用说明");
                            permissionDialog.setHint("用于读取和写入媒体文件");
                            permissionDialog.dialog.show();

                            String[] permissions = new String[]{
                                    "android.permission.READ_EXTERNAL_STORAGE",
                                    "android.permission.WRITE_EXTERNAL_STORAGE"
                            };
                            // The whole pair is requested as soon as one member is missing, under
                            // code 3520 that onRequestPermissionsResult matches; the return stops
                            // the loop after that single request.
                            for (String p : permissions) {
                                if (PermissionChecker.checkPermission(getActivity(), p) != PackageManager.PERMISSION_GRANTED) {
                                    FileSendFragment.this.requestPermissions(permissions, 3520);
                                    return;
                                }
                            }
                        } else if (Build.VERSION.SDK_INT >= 30) {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                            intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
                            FileSendFragment.this.startActivityForResult(intent, 3220);
                        }
                    }
                } else if (type == 1) {//通讯录
                    if (!MainApp.permission_contact && checkPermission(FileSendFragment.this, 1)) {
                        permissionDialog = new PermissionDialog(getActivity());
                        permissionDialog.setTitle("通讯录权限使用说明");
                        permissionDialog.setHint("用于读取和写入传输的联系人信息");
                        permissionDialog.dialog.show();

                        String[] permissions = new String[]{
                                "android.permission.WRITE_CONTACTS",
                                "android.permission.READ_CONTACTS"
                        };
                        // Same pattern for contacts: the pair is requested once under code 2503 as
                        // soon as either is missing.
                        for (String p : permissions) {
                            if (PermissionChecker.checkPermission(getActivity(), p) != PackageManager.PERMISSION_GRANTED) {
                                FileSendFragment.this.requestPermissions(permissions, 2503);
                                return;
                            }
                        }
                    }
                }
            }

            @Override
            public void onCancel() {
            }
        };
        builder.dialog.show();
    }

    /**
     * Handles only the return from the all-files settings screen. The result code is ignored; the
     * grant is judged by Environment.isExternalStorageManager, and if access is on the flag is
     * set, the permission panel hidden and loadItems called.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3220) {
            if (Build.VERSION.SDK_INT >= 30) {
                if (Environment.isExternalStorageManager()) {
                    //用户授权
                    MainApp.permission_file = true;
                    selectBox.tvStatus.setText("正在读取...");
                    selectBox.llPermission.setVisibility(View.GONE);
                    loadItems(type);
                }
            }
        }
    }

    /**
     * View binding built in onCreateView; every handler here reaches its views through it.
     */
    public SelectBinding selectBox;

    @SuppressLint({"NonConstantResourceId", "SetTextI18n"})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cb_select://全选
                // isChecked already reflects the new state when the click arrives, so checked
                // means select all.
                if (selectBox.cbSelect.isChecked()) {
                    // The total is the sum of the listed files' lengths. Types 0 to 3 list
                    // files; a contact (type 4) has no file and adds nothing.
                    selectedSize = 0;
                    // For three files of 1,000, 2,000 and 500 bytes the total becomes 3,500.
                    if (type < 4) {
                        for (FileItem bean : items) {
                            selectedSize += bean.file.length();
                        }
                    }
                    // The bar animates in only if nothing was ticked before, mirroring
                    // onItemSelected.
                    if (selectedCount <= 0) {
                        selectBox.flBottom.startAnimation(showAnimation);
                        selectBox.flBottom.setVisibility(View.VISIBLE);
                    }

                    selectedCount = items.size();
                    selectBox.tvSelectedCount.setText("已选中" + selectedCount + "个文件");

                    FileListAdapter fileListAdapter = adapter;
                    // Every map entry is set to true and the adapter redrawn so all rows show as
                    // ticked; this does not go through the adapter callbacks, which is why count
                    // and size are set directly above.
                    for (int i = 0; i < fileListAdapter.list.size(); i++) {
                        fileListAdapter.selectedMap.put(i, true);
                    }
                    fileListAdapter.notifyDataSetChanged();
                } else {
                    // Unchecking resets count and size to zero and hides the bar whatever was
                    // ticked before.
                    selectedSize = 0;
                    selectedCount = 0;
                    selectBox.flBottom.startAnimation(hideAnimation);
                    selectBox.flBottom.setVisibility(View.GONE);

                    FileListAdapter fileListAdapter = adapter;
                    for (int i = 0; i < fileListAdapter.list.size(); i++) {
                        fileListAdapter.selectedMap.put(i, false);
                    }
                    fileListAdapter.notifyDataSetChanged();
                }

                break;
            case R.id.ll_send://发送
                // A zero total shows as "- -" instead of "0 B"; formatFileSize is called once for
                // the test and again for the shown value.
                String size = (Formatter.formatFileSize(getActivity(), selectedSize).equals("0 B")) ? ("- -") : (Formatter.formatFileSize(getActivity(), selectedSize));
                // Integer division: 52,428,800 bytes gives 51,200 and then 4, shown as "4 s"; any
                // total under 12,000 × 1024 bytes gives 0, shown as "- -".
                String time = (selectedSize / 1024 / 12000 + " s").equals("0 s") ? "- -" : (selectedSize / 1024 / 12000 + " s");
                if (host != null) {
                    // The map has keys 0..n-1, so looping to its size visits each index; ticked
                    // indexes are appended to the AppData list for this type, which must already
                    // exist. Indexes added by an earlier send are not cleared here.
                    for (int i = 0; i < adapter.selectedMap.size(); i++) {
                        if (adapter.selectedMap.get(i)) {
                            AppData.selectedId.get(type).add(i);
                        }
                    }
                    ((MultiActivity) host).showDetail(size, time);
                }
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_send_file, viewGroup, false);

        // 查找布局中必需的子控件，缺少任一控件时抛出异常
        SelectBinding binding = null;
        // id keeps the last id looked up, so when a lookup fails the exception names that view.
        int id;
        // Breaking out of the labeled block at the first missing child leaves binding null; only
        // when all thirteen children are found is it built.
        bind:
        {
            id = R.id.FL_mli;
            FrameLayout frameLayout1 = (FrameLayout) ViewFinder.findChildViewById(view, id);
            if (frameLayout1 == null) break bind;
            id = R.id.cb_select;
            CheckBox checkBox = (CheckBox) ViewFinder.findChildViewById(view, id);
            if (checkBox == null) break bind;
            id = R.id.ll_send;
            ShadowLayout shadowLayout = (ShadowLayout) ViewFinder.findChildViewById(view, id);
            if (shadowLayout == null) break bind;
            id = R.id.lv_files;
            ListView listView = (ListView) ViewFinder.findChildViewById(view, id);
            if (listView == null) break bind;
            id = R.id.ll_permission;
            LinearLayout linearLayout1 = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (linearLayout1 == null) break bind;
            id = R.id.fl_bottom;
            FrameLayout frameLayout2 = (FrameLayout) ViewFinder.findChildViewById(view, id);
            if (frameLayout2 == null) break bind;
            id = R.id.empty_view;
            LinearLayout linearLayout2 = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (linearLayout2 == null) break bind;
            id = R.id.iv_empty;
            ImageView imageView = (ImageView) ViewFinder.findChildViewById(view, id);
            if (imageView == null) break bind;
            id = R.id.fl_content;
            FrameLayout frameLayout3 = (FrameLayout) ViewFinder.findChildViewById(view, id);
            if (frameLayout3 == null) break bind;
            id = R.id.tv_selected_count;
            TextView textView1 = (TextView) ViewFinder.findChildViewById(view, id);
            if (textView1 == null) break bind;
            id = R.id.ll_header;
            LinearLayout linearLayout3 = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (linearLayout3 == null) break bind;
            id = R.id.tv_send;
            TextView textView2 = (TextView) ViewFinder.findChildViewById(view, id);
            if (textView2 == null) break bind;
            id = R.id.tv_status;
            TextView textView3 = (TextView) ViewFinder.findChildViewById(view, id);
            if (textView3 == null) break bind;

            // The root view is cast to RelativeLayout, so the layout's root must be one.
            binding = new SelectBinding((RelativeLayout) view, frameLayout1, checkBox, shadowLayout,
                    listView, linearLayout1, frameLayout2, linearLayout2, imageView, frameLayout3,
                    textView1, linearLayout3, textView2, textView3);
        }
        if (binding == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        selectBox = binding;

        // items starts empty so the adapter has a list before the asynchronous load replaces it.
        items = new ArrayList<>();
        // A new executor for each view creation; loadItems shuts it down after queuing one task.
        executor = Executors.newCachedThreadPool();

        selectBox.tvSend.setText("发送");

        adapter = new FileListAdapter(getActivity(), items, showSelectBox);
        // Registers this fragment for the onItemSelected and onItemDeselected callbacks.
        adapter.listener = this;
        ((ListView) selectBox.lvFiles).setAdapter(adapter);

        selectBox.cbSelect.setVisibility(showSelectBox ? View.VISIBLE : View.GONE);
        selectBox.cbSelect.setOnClickListener(this);
        selectBox.btnSend.setOnClickListener(this);

        // Media types need the file flag and contacts the contact flag; without it the status
        // reads "未授权", the permission panel shows and requestPermission opens its dialog. Apps
        // load straight away, and any other type starts nothing.
        switch (type) {
            case 0://音乐文件
            case 1://图片文件
            case 2://视频文件
                if (MainApp.permission_file) {
                    selectBox.tvStatus.setText("正在读取...");
                    loadItems(type);
                } else {
                    selectBox.tvStatus.setText("未授权");
                    selectBox.llPermission.setVisibility(View.VISIBLE);
                    requestPermission(0);
                }
                break;
            case 3://app
                selectBox.tvStatus.setText("正在读取...");
                loadItems(type);
                break;
            case 4://联系人
                if (MainApp.permission_contact) {
                    selectBox.tvStatus.setText("正在读取...");
                    loadItems(type);
                } else {
                    selectBox.tvStatus.setText("未授权");
                    selectBox.llPermission.setVisibility(View.VISIBLE);
                    requestPermission(1);
                }
                break;
        }

        // Loaded after the switch; the callbacks that play them run on later user actions.
        showAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_bottom);
        hideAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_bottom_hide);

        return selectBox.root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loads a banner through AdManager once the view exists; the last argument matches the
        // name of the first view checked in onCreateView.
        AdManager.instance.loadBanner(getActivity(), "hight", 90, "containerid", "FL_mli");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Handles the two runtime request codes sent from requestPermission. Only the WRITE
        // permission of each pair is checked, and a denial leaves the "未授权" state in place.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.e("PermissionsResult", requestCode + "");
        // The explanation dialog is closed whatever the outcome.
        if (permissionDialog != null) {
            permissionDialog.dialog.dismiss();
        }
        switch (requestCode) {
            case 2503://通讯录
                if (PermissionChecker.checkPermission(getActivity(), "android.permission.WRITE_CONTACTS") == PackageManager.PERMISSION_GRANTED) {
                    Log.e("PermissionsResult", "ok");
                    MainApp.permission_contact = true;
                    selectBox.tvStatus.setText("正在读取...");
                    selectBox.llPermission.setVisibility(View.GONE);
                    loadItems(type);
                }
                break;
            case 3520://存储
                if (PermissionChecker.checkPermission(getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                    Log.e("PermissionsResult", "ok");
                    MainApp.permission_file = true;
                    selectBox.tvStatus.setText("正在读取...");
                    selectBox.llPermission.setVisibility(View.GONE);
                    loadItems(type);
                }
                break;

        }
    }

}
