/*
 * Hosts the sub-screens in one FrameLayout and picks the first fragment from the 'index' intent
 * extra: 0 shows FileSelectFragment, 1 shows FileSendFragment with 'select' as its type, 3 shows
 * ReceiveFragment, and any other value leaves the container empty. As an ActivityHost, it switches
 * to TransferFragment when showDetail is called. It parses QR scan results and hands a valid
 * address from a tagged JSON payload to TransferFragment to connect. On destroy it clears the
 * shared selection lists, and back presses outside index 0 go first to visible DeviceListener
 * fragments, then to the back stack.
 */
package com.selrovio.replacephone.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.zxing.integration.android.IntentIntegrator;

import app.callback.ActivityHost;
import binding.LayoutBinding;
import data.AppData;
import listener.DeviceListener;
import scan.QrScanResult;
import statusbar.StatusBarUtil;
import app.transfer.FileSelectFragment;
import app.transfer.FileSendFragment;
import app.transfer.ReceiveFragment;
import app.transfer.TransferFragment;
import views.ViewFinder;

import com.selrovio.replacephone.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class MultiActivity extends AppCompatActivity implements ActivityHost {

    public FileSelectFragment shareFragment=new FileSelectFragment();
    public FileSendFragment fileFragment=new FileSendFragment();
    public TransferFragment serverFragment=new TransferFragment();
    public ReceiveFragment mineFragment=new ReceiveFragment();
    /**
     * tabIndex indexes fragments and also decides how back is handled; selectIndex is passed to
     * FileSendFragment as its type.
     */
    public int tabIndex;
    public Fragment[] fragments;
    public int selectIndex;
    public LayoutBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().hide();

        StatusBarUtil.setStatusBarColor(this,0,null);
        StatusBarUtil.setLightMode(this, true);
        StatusBarUtil.setImmersive(this, true);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        View view = getLayoutInflater().inflate(R.layout.activity_multi, null, false);
        FrameLayout layoutMain = (FrameLayout) ViewFinder.findChildViewById(view, R.id.layout_main);
        if (layoutMain == null) {
            String resourceName = view.getResources().getResourceName(R.id.layout_main);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        binding = new LayoutBinding((LinearLayout) view, layoutMain);

        tabIndex = getIntent().getIntExtra("index", 0);
        selectIndex = getIntent().getIntExtra("select", 0);

        setContentView(binding.root);
        // The array order fixes what tabIndex means: 0 FileSelectFragment, 1 FileSendFragment, 2
        // TransferFragment, 3 ReceiveFragment.
        fragments=new Fragment[]{shareFragment,fileFragment,serverFragment,mineFragment};
        switch (tabIndex){
            case 0: {
                // Each fragment gets its link back to this activity before its transaction
                // commits: case 0 sets the callback, and case 1 sets host, type and showSelectBox.
                shareFragment.callback = this;
                // replace removes whatever layout_main holds before adding the fragment, and none
                // of these transactions is added to the back stack.
                BackStackRecord transaction = new BackStackRecord(getSupportFragmentManager());
                transaction.replace(R.id.layout_main, fragments[tabIndex]);
                transaction.show(fragments[tabIndex]);
                transaction.commit();
                break;
            }
            case 1: {
                fileFragment.host = this;
                fileFragment.type = selectIndex;
                fileFragment.showSelectBox = true;
                BackStackRecord transaction = new BackStackRecord(getSupportFragmentManager());
                transaction.replace(R.id.layout_main, fragments[tabIndex]);
                transaction.show(fragments[tabIndex]);
                transaction.commit();
                break;
            }
            case 3: {
                BackStackRecord transaction = new BackStackRecord(getSupportFragmentManager());
                transaction.replace(R.id.layout_main, fragments[tabIndex]);
                transaction.show(fragments[tabIndex]);
                transaction.commit();
                break;
            }
            default:
                break;
        }
    }

    // 显示收到的文件
    @Override
    public void showDetail(String path,String time) {
        // Setting tabIndex to 2 also sends later back presses through the fragment-first path
        // instead of straight to the default handling.
        tabIndex = 2;
        // The path argument is stored in fileSize and time in fileTime before TransferFragment is
        // shown.
        serverFragment.fileSize = path;
        serverFragment.fileTime =time;
        FragmentTransaction transaction = new BackStackRecord(getSupportFragmentManager());
        transaction.replace(R.id.layout_main, fragments[tabIndex]);
        transaction.show(fragments[tabIndex]);
        transaction.commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 扫码返回结果
        if (requestCode == IntentIntegrator.REQUEST_CODE && resultCode == RESULT_OK) {
            // Reached only for a successful result under the ZXing integrator's request code. The
            // scan extras are repacked into a QrScanResult, and its contents are used below.
            String contents = data.getStringExtra("SCAN_RESULT");
            String formatName = data.getStringExtra("SCAN_RESULT_FORMAT");
            byte[] rawBytes = data.getByteArrayExtra("SCAN_RESULT_BYTES");
            int intentOrientation = data.getIntExtra("SCAN_RESULT_ORIENTATION", Integer.MIN_VALUE);
            // Integer.MIN_VALUE is the default for the extra, so an absent orientation becomes
            // null.
            Integer orientation = intentOrientation != Integer.MIN_VALUE ? Integer.valueOf(intentOrientation) : null;
            String errorCorrectionLevel = data.getStringExtra("SCAN_RESULT_ERROR_CORRECTION_LEVEL");
            String barcodeImagePath = data.getStringExtra("SCAN_RESULT_IMAGE_PATH");
            QrScanResult scanResult = new QrScanResult(contents, formatName, rawBytes, orientation,
                    errorCorrectionLevel, barcodeImagePath, data);
            String result = (String) scanResult.contents;
            if (result != null) {
                Log.e("code",result);
                try {
                    JSONObject jsonObject1 = new JSONObject(result);
                    // getInt throws JSONException for a missing or non-numeric tag, which leads to
                    // the same toast as invalid JSON. Only tag 403517 is treated as a transfer
                    // code.
                    int i = jsonObject1.getInt("tag");
                    if (i == 403517) {
                        String ip = jsonObject1.getString("ip");
                        // Accepts four dot-separated parts, each 0 to 255, optionally followed by
                        // a colon with 1 to 5 digits and a path starting with '/'. A last part of
                        // 256 fails, because no alternative matches a three-digit value above 255
                        // and matches() needs the whole string.
                        Pattern p = Pattern.compile("([1-9]?\\d|1\\d{2}|2[0-4]\\d|25[0-5])(\\.([1-9]?\\d|1\\d{2}|2[0-4]\\d|25[0-5])){3}(:[0-9]{1,5})?(\\/.*)?$");
                        if (p.matcher(ip).matches()) {
                            serverFragment.ipAddress=ip;
                            serverFragment.connectToServer();
                        }
                        else{
                            Toast.makeText(this,"无法解析传输地址",Toast.LENGTH_SHORT).show();
                        }
                    }
                    else{
                        Toast.makeText(this,"非传输二维码",Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(this,"非传输二维码",Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Each shared list in AppData.selectedId is emptied rather than removed, so the outer
        // collection stays in place while earlier selections are dropped.
        for (ArrayList<Integer> i: AppData.selectedId
        ) {
            i.clear();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed(){
        // At index 0 back behaves normally. Elsewhere it tries visible fragments first, then the
        // back stack, then the default handling.
        if(tabIndex==0){
            super.onBackPressed();
        }
        else{
            FragmentManager    fm2 = getSupportFragmentManager();
            List<Fragment> fragments = fm2.getFragments();
            boolean handleByFragments = false;
            if (fragments != null) {
                // Walks the fragment list from its end backwards, and the first visible
                // DeviceListener that returns true consumes the press and stops the loop.
                for (int i = fragments.size() - 1; i >= 0; i--) {
                    Fragment fragment = fragments.get(i);
                    if (fragment != null && fragment.isVisible() && fragment.getUserVisibleHint()) {
                        if (fragment instanceof DeviceListener) {
                            if (((DeviceListener) fragment).onBackPressed()) {
                                handleByFragments = true;
                                break;
                            }
                        }
                    }
                }
                // When no fragment handled the press, a non-empty back stack is popped instead of
                // leaving the screen.
                if (!handleByFragments) {
                    // 回退栈不为空时出栈
                    if (fm2.getBackStackEntryCount() > 0)
                    {
                        fm2.popBackStack();
                        handleByFragments = true;
                    }
                }
            }
            // Falls back to the default handling only when neither a fragment nor the back stack
            // took the press.
            if (handleByFragments == false)
            {
                super.onBackPressed();
            }
        }
    }

}
