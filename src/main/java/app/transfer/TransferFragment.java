/*
 * Sending screen: the user enters an IP address or scans a QR code, then the code opens a
 * WebSocket control connection on port 6547. When sendFileInfo is called, it sends a JSON offer.
 * An "accept" reply starts sendNextFile, which walks the categories in selectedIds one at a time
 * and runs a FileSendTask over port 8900 for each non-empty one. currentIndex, the status flags
 * and the three five-element step arrays are shared with FileSendTask and the static sendNextFile.
 * onCreateView must run before connectToServer, because binding, handler, fileSender and the step
 * arrays are created there.
 */
package app.transfer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.ads.AdManager;
import callback.TransferCallback;
import com.google.android.material.tabs.TabLayout;
import com.google.zxing.integration.android.IntentIntegrator;
import com.journeyapps.barcodescanner.CaptureActivity;
import com.lihang.ShadowLayout;
import com.selrovio.replacephone.R;
import com.selrovio.replacephone.activity.QRCodeActivity;
import com.selrovio.replacephone.widget.LoadingView;

import data.AppData;
import databinding.TransferBinding;
import listener.DeviceListener;
import dialog.LoadingDialog;
import socket.ControlSocket;
import transfer.SendAckTask;
import transfer.TransportServer;
import widget.ConfirmDialogBuilder;

import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;
import org.java_websocket.WebSocket;

/**
 * All state fields are public, because FileSendTask and the static sendNextFile reach them through
 * the fragment reference.
 */
public class TransferFragment extends Fragment implements View.OnClickListener, TransferCallback, DeviceListener, TabLayout.OnTabSelectedListener {

    /**
     * Created in onCreateView as a TransferHandler and handed to TransportServer, so fileSender's
     * messages arrive through it.
     */
    public Handler handler;

    /**
     * Loaded in onCreateView from slide_in_right and slide_out_left.
     */
    public Animation slideInAnimation, slideOutAnimation;

    /**
     * Builds a new LoadingDialog each call, replacing progressDialog, and shows the result after
     * delay. It does nothing once the fragment has no activity.
     */
    public final void showDialog(boolean success,int delay,String string) {
        if (getActivity() != null) {
            progressDialog = new LoadingDialog(getActivity(),"",0,true);
            progressDialog.show();
            progressDialog.showResult(success,delay,string);
        }
    }

    /**
     * One list of ids per category, the same list object as AppData.selectedId. Category i pairs
     * with entry i of each step array.
     */
    public ArrayList<ArrayList<Integer>> selectedIds;

    public TextView[] step_text;
    public ImageView[] step_img;
    public LoadingView[] step_loading;

    /**
     * Shared by the connect wait, onReply and showDialog; each new dialog replaces the reference.
     */
    public LoadingDialog progressDialog;

    public void connectToServer(){
        String url = new StringBuilder("ws://").append(ipAddress).append(":6547").toString();
        Log.e("address", url);
        URI uri = URI.create(url);
        socketClient = new ControlSocket(uri);
        socketClient.listener = this;
        if (getActivity() != null){
            // Cleared before the dialog appears, so onReply does not drop replies for this
            // attempt.
            isCancelled = false;
            progressDialog = new LoadingDialog(getActivity(),"等待确认",R.drawable.ic_loading,true);
            progressDialog.timeout = 15;
            progressDialog.callback = new HostCallback(this);
            progressDialog.show();
        }
        // connectBlocking waits until the connection opens or fails, so it runs on its own thread
        // to keep the UI thread free. An interrupt is only logged.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // 阻塞连接：启动读线程并等待连接结果
                    socketClient.connectBlocking();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Replaced on every connectToServer call and closed in onDestroy.
     */
    public ControlSocket socketClient;

    /**
     * isConnected is set by sendFileInfo. isFinished is set on a reject or once the last category
     * is done. onReply checks isCancelled, and onBackPressed checks the first two flags.
     */
    public boolean isConnected = false, isSending = false, isFinished = false, isCancelled = false;

    /**
     * Next category to examine; sendNextFile skips empty ones and then moves past the one it
     * started.
     */
    public int currentIndex = 0;
    public TransportServer fileSender;
    /**
     * fileSize and fileTime go into the offer JSON and into sizeText and timeText in onCreateView,
     * so they must be set before the view is created.
     */
    public String ipAddress, fileSize, fileTime;

    public TransferBinding binding;

    /**
     * Inflates the layout and looks up each required child. When all are found, it builds binding,
     * fills the step arrays, creates handler and fileSender, adds the tabs and wires the
     * listeners.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_transfer, container, false);

        // 逐个查找子控件，缺少任一控件时抛出异常
        int id;
        // A break leaves this block with id holding the missing view's id, skipping the return and
        // reaching the throw below.
        missingView:
        {
            id = R.id.splash_ad_layout;
            FrameLayout splashAdLayout = (FrameLayout) views.ViewFinder.findChildViewById(view, id);
            if (splashAdLayout == null) break missingView;
            id = R.id.title_text;
            TextView titleText = (TextView) views.ViewFinder.findChildViewById(view, id);
            if (titleText == null) break missingView;
            id = R.id.back_icon;
            ImageView backIcon = (ImageView) views.ViewFinder.findChildViewById(view, id);
            if (backIcon == null) break missingView;
            id = R.id.back_button;
            ShadowLayout backButton = (ShadowLayout) views.ViewFinder.findChildViewById(view, id);
            if (backButton == null) break missingView;
            id = R.id.ip_tab_text;
            TextView ipTabText = (TextView) views.ViewFinder.findChildViewById(view, id);
            if (ipTabText == null) break missingView;
            id = R.id.scan_tab_text;
            TextView scanTabText = (TextView) views.ViewFinder.findChildViewById(view, id);
            if (scanTabText == null) break missingView;
            id = R.id.ip_tab_content;
            LinearLayout ipTabContent = (LinearLayout) views.ViewFinder.findChildViewById(view, id);
            if (ipTabContent == null) break missingView;
            id = R.id.scan_tab_content;
            LinearLayout scanTabContent = (LinearLayout) views.ViewFinder.findChildViewById(view, id);
            if (scanTabContent == null) break missingView;
            id = R.id.transfer_role;
            TabLayout transferRole = (TabLayout) views.ViewFinder.findChildViewById(view, id);
            if (transferRole == null) break missingView;
            id = R.id.connection_status;
            TextView connectionStatus = (TextView) views.ViewFinder.findChildViewById(view, id);
            if (connectionStatus == null) break missingView;
            id = R.id.connection_status_icon_before;
            ImageView connectionStatusIconBefore = (ImageView) views.ViewFinder.findChildViewById(view, id);
            if (connectionStatusIconBefore == null) break missingView;
            id = R.id.connection_loading;
            LoadingView connectionLoading = (LoadingView) views.ViewFinder.findChildViewById(view, id);
            if (connectionLoading == null) break missingView;
            id = R.id.ip_input;
            EditText ipInput = (EditText) views.ViewFinder.findChildViewById(view, id);
            if (ipInput == null) break missingView;
            id = R.id.ip_connect_button;
            LinearLayout ipConnectButton = (LinearLayout) views.ViewFinder.findChildViewById(view, id);
            if (ipConnectButton == null) break missingView;
            id = R.id.ip_connect_text;
            TextView ipConnectText = (TextView) views.ViewFinder.findChildViewById(view, id);
            if (ipConnectText == null) break missingView;
            id = R.id.ip_connect_loading_before;
            ImageView ipConnectLoadingBefore = (ImageView) views.ViewFinder.findChildViewById(view, id);
            if (ipConnectLoadingBefore == null) break missingView;
            id = R.id.ip_connect_loading;
            LoadingView ipConnectLoading = (LoadingView) views.ViewFinder.findChildViewById(view, id);
            if (ipConnectLoading == null) break missingView;
            id = R.id.transfer1;
            ImageView transfer1 = (ImageView) views.ViewFinder.findChildViewById(view, id);
            if (transfer1 == null) break missingView;
            id = R.id.transfer_text;
            TextView transferText = (TextView) views.ViewFinder.findChildViewById(view, id);
            if (transferText == null) break missingView;
            id = R.id.transfer2;
            ImageView transfer2 = (ImageView) views.ViewFinder.findChildViewById(view, id);
            if (transfer2 == null) break missingView;
            id = R.id.transfer_loading;
            LoadingView transferLoading = (LoadingView) views.ViewFinder.findChildViewById(view, id);
            if (transferLoading == null) break missingView;
            id = R.id.confirm;
            LinearLayout confirm = (LinearLayout) views.ViewFinder.findChildViewById(view, id);
            if (confirm == null) break missingView;
            id = R.id.confirm_text;
            TextView confirmText = (TextView) views.ViewFinder.findChildViewById(view, id);
            if (confirmText == null) break missingView;
            id = R.id.file_name_value;
            TextView fileNameValue = (TextView) views.ViewFinder.findChildViewById(view, id);
            if (fileNameValue == null) break missingView;
            id = R.id.file_count_value;
            TextView fileCountValue = (TextView) views.ViewFinder.findChildViewById(view, id);
            if (fileCountValue == null) break missingView;
            id = R.id.finish_button;
            LinearLayout finishButton = (LinearLayout) views.ViewFinder.findChildViewById(view, id);
            if (finishButton == null) break missingView;
            id = R.id.finish_text;
            TextView finishText = (TextView) views.ViewFinder.findChildViewById(view, id);
            if (finishText == null) break missingView;
            id = R.id.finish_icon_before;
            ImageView finishIconBefore = (ImageView) views.ViewFinder.findChildViewById(view, id);
            if (finishIconBefore == null) break missingView;
            id = R.id.finish_loading;
            LoadingView finishLoading = (LoadingView) views.ViewFinder.findChildViewById(view, id);
            if (finishLoading == null) break missingView;
            id = R.id.progress_loading;
            LoadingView progressLoading = (LoadingView) views.ViewFinder.findChildViewById(view, id);
            if (progressLoading == null) break missingView;

            binding = new TransferBinding(
                    (RelativeLayout) view,
                    splashAdLayout,
                    titleText,
                    backIcon,
                    backButton,
                    ipTabText,
                    scanTabText,
                    ipTabContent,
                    scanTabContent,
                    transferRole,
                    connectionStatus,
                    connectionStatusIconBefore,
                    connectionLoading,
                    ipInput,
                    ipConnectButton,
                    ipConnectText,
                    ipConnectLoadingBefore,
                    ipConnectLoading,
                    transfer1,
                    transferText,
                    transfer2,
                    transferLoading,
                    confirm,
                    confirmText,
                    fileNameValue,
                    fileCountValue,
                    finishButton,
                    finishText,
                    finishIconBefore,
                    finishLoading,
                    progressLoading
            );

            // Keeps the screen on during the transfer; sendNextFile clears the flag after the last
            // category.
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            // Shares AppData's list, so changes made there are visible here.
            selectedIds = AppData.selectedId;

            // All three arrays list steps 1 to 5 in the same order, so one category index selects
            // matching views.
            step_text = new TextView[]{binding.step1Text, binding.step2Text, binding.step3Text, binding.step4Text, binding.step5Text};
            step_img = new ImageView[]{binding.step1Image, binding.step2Image, binding.step3Image, binding.step4Image, binding.step5Image};
            step_loading = new LoadingView[]{binding.step1Loading, binding.step2Loading, binding.step3Loading, binding.step4Loading, binding.step5Loading};

            handler = new TransferHandler(this);
            // Port 8900 matches the port FileSendTask connects to.
            fileSender = new TransportServer(getActivity(), handler, 8900);
            slideInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_right);
            slideOutAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_left);
            // The IP tab is added first and the scan tab second. onTabSelected relies on this order
            // for its positions 0 and 1.
            TabLayout.Tab ipTab = binding.connectTabs.newTab();
            ipTab.setText("IP地址连接");
            binding.connectTabs.addTab(ipTab);
            TabLayout.Tab scanTab = binding.connectTabs.newTab();
            scanTab.setText("扫码连接");
            binding.connectTabs.addTab(scanTab);
            // Set after both tabs are added, so the automatic selection of the first tab does not
            // reach onTabSelected; the starting visibility comes from the layout.
            binding.connectTabs.setOnTabSelectedListener(this);

            binding.ipConnectButton.setOnClickListener(this);
            binding.scanButton.setOnClickListener(this);
            binding.backButton.setOnClickListener(this);

            // Shows the fileSize and fileTime values held when the view is created.
            binding.sizeText.setText(fileSize);
            binding.timeText.setText(fileTime);

            return binding.root;
        }
        // Reached only through a break above. The exception names the view, e.g.
        // "com.selrovio.replacephone:id/title_text".
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Closes the control connection and waits for the close. The field is set to null only when
     * the close is not interrupted.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (socketClient != null && !socketClient.isClosed()) {
            try {
                socketClient.closeBlocking();
                socketClient = null;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returning true consumes the back press. A finished transfer, or no connection yet, returns
     * false and lets back proceed. A connected but unfinished transfer asks for confirmation
     * first.
     */
    @Override
    public boolean onBackPressed(){
        if (isConnected && isFinished){
            return false;
        }else if (isConnected){
            ConfirmDialogBuilder builder = new ConfirmDialogBuilder(getActivity());
            builder.create();
            builder.setTitle("提示");
            builder.setMessage(true,"\n传输未完成，确定要结束本次传输吗？\n");
            // Not cancelable, so the dialog closes only through one of its two buttons.
            builder.dialog.setCancelable(false);
            builder.setPositiveButton("确定",new ExitClickListener(TransferFragment.this));
            builder.setNegativeButton("取消",new NoOpClickListener2(TransferFragment.this));
            builder.show();
            return true;
        }
        return false;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_button:
                // Passes the tap to the activity's own back handling.
                getActivity().onBackPressed();
            break;
            case R.id.ip_tab_text: {
                String ip = binding.ipInput.getText().toString();
                if (!ip.isEmpty()){
                    // Only a bare address passes: the ports 6547 and 8900 are added to it later.
                    if (Pattern.matches("([1-9]?\\d|1\\d{2}|2[0-4]\\d|25[0-5])(\\.([1-9]?\\d|1\\d{2}|2[0-4]\\d|25[0-5])){3}$", ip)) {
                        ipAddress = ip;
                        connectToServer();
                    }else {
                        // Clears the field and puts the reason in the hint.
                        binding.ipInput.setText("");
                        binding.ipInput.setHint("IP地址不合法");
                    }
                }else {
                    binding.ipInput.setText("");
                    binding.ipInput.setHint("IP地址不能为空");
                }
                break;
            }
            case R.id.scan_tab_text: {
                // Builds the scanner Intent by hand from the IntentIntegrator fields and starts it
                // directly.
                IntentIntegrator integrator = new IntentIntegrator(getActivity());
                // With QRCodeActivity set here, the CaptureActivity fallback below does not apply.
                integrator.captureActivity = QRCodeActivity.class;
                integrator.desiredBarcodeFormats = Arrays.asList("QR_CODE");
                integrator.moreExtras.put("PROMPT_MESSAGE", "请将二维码置于取景框内扫描");
                integrator.moreExtras.put("SCAN_CAMERA_ID", 0);
                integrator.moreExtras.put("BEEP_ENABLED", false);
                integrator.moreExtras.put("BARCODE_IMAGE_ENABLED", true);

                // 构建扫码 Intent 并启动扫码界面
                Activity activity = integrator.activity;
                if (integrator.captureActivity == null) {
                    integrator.captureActivity = CaptureActivity.class;
                }
                Intent intent = new Intent(activity, integrator.captureActivity);
                intent.setAction("com.google.zxing.client.android.SCAN");
                if (integrator.desiredBarcodeFormats != null) {
                    // Joins the formats with commas, e.g. ["QR_CODE","DATA_MATRIX"] becomes
                    // "QR_CODE,DATA_MATRIX"; here it gives just "QR_CODE".
                    StringBuilder formats = new StringBuilder();
                    for (String format : integrator.desiredBarcodeFormats) {
                        if (formats.length() > 0) {
                            formats.append(',');
                        }
                        formats.append(format);
                    }
                    intent.putExtra("SCAN_FORMATS", formats.toString());
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                // Each extra uses the putExtra overload for its runtime type. SCAN_CAMERA_ID goes
                // as an int and BEEP_ENABLED as a boolean. Anything not matched, such as the
                // prompt String, falls to toString.
                for (Map.Entry<String, Object> entry : integrator.moreExtras.entrySet()) {
                    String key = entry.getKey();
                    Object value = entry.getValue();
                    if (value instanceof Integer) {
                        intent.putExtra(key, (Integer) value);
                    } else if (value instanceof Long) {
                        intent.putExtra(key, (Long) value);
                    } else if (value instanceof Boolean) {
                        intent.putExtra(key, (Boolean) value);
                    } else if (value instanceof Double) {
                        intent.putExtra(key, (Double) value);
                    } else if (value instanceof Float) {
                        intent.putExtra(key, (Float) value);
                    } else if (value instanceof Bundle) {
                        intent.putExtra(key, (Bundle) value);
                    } else if (value instanceof int[]) {
                        intent.putExtra(key, (int[]) value);
                    } else if (value instanceof long[]) {
                        intent.putExtra(key, (long[]) value);
                    } else if (value instanceof boolean[]) {
                        intent.putExtra(key, (boolean[]) value);
                    } else if (value instanceof double[]) {
                        intent.putExtra(key, (double[]) value);
                    } else if (value instanceof float[]) {
                        intent.putExtra(key, (float[]) value);
                    } else if (value instanceof String[]) {
                        intent.putExtra(key, (String[]) value);
                    } else {
                        intent.putExtra(key, value.toString());
                    }
                }
                // The result returns to the activity's onActivityResult under
                // IntentIntegrator.REQUEST_CODE.
                integrator.activity.startActivityForResult(intent, IntentIntegrator.REQUEST_CODE);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Marks the connection as up and sends the offer, e.g.
     * {"code":1511,"name":…,"size":…,"time":…}. The answer comes back through onReply.
     */
    @Override
    public void sendFileInfo(WebSocket server) {
        isConnected = true;
        JSONObject obj = new JSONObject();
        try {
            obj.put("code", 1511);
            obj.put("name", AppData.deviceName);
            obj.put("size", fileSize);
            obj.put("time", fileTime);
            socketClient.send(obj.toString());
            // 不更新 UI，仅后台发送
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Ignored once cancelled or detached. Otherwise the work is posted to the UI thread: "accept"
     * closes the wait dialog and starts the first category, "reject" shows the refusal and marks
     * the transfer finished, and any other text does nothing.
     */
    @Override
    public void onReply(final String reply) {
        // 检查是否已取消或Fragment不可用，若是则直接返回
        if (isCancelled || getActivity() == null) {
            return;
        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(reply.equals("accept")) {
                    Log.e("message", "对方同意接收");
                    progressDialog.dismiss();
                    sendNextFile(TransferFragment.this);
                } else if (reply.equals("reject")) {
                    progressDialog.showResult(false, 2000, "对方已拒绝");
                    isFinished = true;
                }
            }
        });

    }

    /**
     * Skips null or empty categories, then starts a FileSendTask for the next non-empty one and
     * shows its spinner. When none remain, it finishes the transfer; either way it ends by
     * advancing currentIndex. With [[], [5,7], []] and index 0, the first call starts category 1
     * and leaves index 2. The next call skips to 3, finishes, and leaves 4.
     */
    public static void sendNextFile(TransferFragment fragment) {
        boolean proceed = false;
        for (int i = fragment.currentIndex; i < fragment.selectedIds.size(); i++) {
            if (fragment.selectedIds.get(fragment.currentIndex) != null && fragment.selectedIds.get(fragment.currentIndex).size() > 0) {
                proceed = true;
                break;
            } else {
                fragment.currentIndex++;
            }
        }
        if (proceed) {
            fragment.step_img[fragment.currentIndex].setImageResource(0);
            LoadingView loadingView = fragment.step_loading[fragment.currentIndex];
            // The loading flag keeps the delayed redraw from being scheduled twice.
            if (!loadingView.loading) {
                loadingView.postInvalidateDelayed(200L);
                loadingView.loading = true;
            }
            fragment.step_loading[fragment.currentIndex].setVisibility(View.VISIBLE);

            // Copied into finals, because the new thread reads them after currentIndex has moved
            // on.
            final int index = fragment.currentIndex;
            final ArrayList<Integer> temp = fragment.selectedIds.get(index);
            final String address = fragment.ipAddress;
            new Thread(new FileSendTask(fragment, index, temp, address)).start();
        }
        // Reached only when no non-empty category remained, because starting a category leaves
        // currentIndex below the size.
        if (fragment.currentIndex >= fragment.selectedIds.size()) {
            // SendAckTask gets the same fileSender and address that the file tasks used.
            new Thread(new SendAckTask(fragment.fileSender, fragment.ipAddress)).start();
            fragment.binding.statusText.setText("传输完成");
            fragment.showDialog(true, 2000, "发送完成");
            Log.e("send", "资料已全部发送");
            fragment.isFinished = true;
            // A complete send stores "first" = false in the "setting" preferences. A closed
            // screen skips this, as showDialog does.
            if (fragment.getActivity() != null) {
                fragment.getActivity().getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putBoolean("first", false).apply();
                // Undoes the keep-screen-on flag added in onCreateView.
                fragment.getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                AdManager.instance.loadInterstitial(fragment.getActivity());
            }
        }
        // Moves past the category just started, or past the end once finished.
        fragment.currentIndex++;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Position 0 is the IP tab and 1 the scan tab, matching the order they were added; each
        // shows its own content and hides the other.
        switch (tab.getPosition()) {
            case 0:
                binding.scanContent.setVisibility(View.GONE);
                binding.ipContent.setVisibility(View.VISIBLE);
                break;
            case 1:
                binding.ipContent.setVisibility(View.GONE);
                binding.scanContent.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Required by DeviceListener; this screen does nothing with device changes.
     */
    @Override
    public void onDevicesChanged(String name, Collection<WebSocket> devices) {

    }

    @Override
    public void onDeviceRemoved(WebSocket device) {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs only after onCreateView has returned, which means every required view was found.
        AdManager.instance.loadBanner(getActivity(), "hight", 90, "containerid", "FL_sed");
    }
}
