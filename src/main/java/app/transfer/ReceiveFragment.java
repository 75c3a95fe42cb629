/*
 * Runs the receiving side of a transfer: it shows this device's IP as text and as a QR code,
 * starts a TcpClient built with that IP and port 6547, and waits for a request message. A message
 * with code 1511 stores size and time and shows an accept dialog. The permission callbacks below
 * start the file server on port 8900 and reply "accept" over the stored connections once both file
 * and contact flags in MainApp are true. ReceiveHandler reports progress by writing to the
 * binding, panelShown and transferFinished, and onBackPressed reads those flags to decide whether
 * leaving needs a confirmation.
 */
package app.transfer;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.lihang.ShadowLayout;
import com.selrovio.replacephone.MainApp;
import com.selrovio.replacephone.R;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;
import org.java_websocket.WebSocket;

import app.dialog.PermissionDialog;
import app.ads.AdManager;
import callback.TransferCallback;
import common.CommonUtils;
import compat.PermissionChecker;
import views.ViewFinder;
import data.AppData;
import databinding.ReceiveLayoutBinding;
import listener.DeviceListener;
import socket.TcpClient;
import transfer.ReceiveTask;
import transfer.TransportServer;
import widget.ConfirmDialogBuilder;

public class ReceiveFragment extends Fragment implements TransferCallback,
        View.OnClickListener, TabLayout.OnTabSelectedListener, DeviceListener {

    /**
     * Set in onCreateView only after every required child view was found; the methods below and
     * ReceiveHandler use it without a null check.
     */
    public ReceiveLayoutBinding binding;

    /**
     * Serves as tab position 0, as the start of the permission loop and as the zero offsets in
     * setPixels, so a change to it moves all of these together.
     */
    public static final int DEFAULT_FLAG = 0; // 默认标志


    /**
     * ReceiveHandler sets this on the first progress message, so the swap from connect view to
     * progress view runs once per screen.
     */
    public boolean panelShown; // 是否显示操作面板

    /**
     * Set on peer exit, on a receive error and on full success; together with serviceStarted it
     * lets a back press leave without asking.
     */
    public boolean transferFinished; // 传输是否完成

    /**
     * Created and started in onCreateView; the accept and reject replies go through it, and
     * onDestroy stops it and clears the reference.
     */
    public TcpClient client; // 消息服务
    public Handler handler; // 处理句柄
    /**
     * Built in onCreateView; startServer opens its socket later, and it is stopped in onDestroy or
     * when the peer exits.
     */
    public TransportServer server; // 服务端

    /**
     * Replaced on every onTransferInfo call. The same collection is passed to client.sendResponse
     * with either "accept" or "reject".
     */
    public Collection<WebSocket> connections; // 当前连接
    /**
     * Both values are copied from the request message and put on screen by ReceiveHandler when the
     * progress panel first appears.
     */
    public String fileSize; // 文件大小
    public String fileTime; // 文件时间

    /**
     * Loaded in onCreateView and used by ReceiveHandler when it hides the connect layout and shows
     * the progress layout.
     */
    public Animation showAnimation; // 显示动画
    public Animation hideAnimation; // 隐藏动画

    /**
     * Set right after startServer is called; while it is true and the transfer is unfinished, a
     * back press asks for confirmation first.
     */
    public boolean serviceStarted; // 服务是否已启动

    /**
     * Read only in the two permission result callbacks: when true, the contact request follows the
     * file result, and it is then reset so the follow-up happens once.
     */
    public boolean needsPermissionPrompt; // 是否需要权限提示

    /**
     * Created anew on each requestContactPermissions call and dismissed in
     * onRequestPermissionsResult.
     */
    public PermissionDialog permissionDialog; // 权限弹出框




    /**
     * Static so ReceiveHandler can call it with the fragment it holds; a repeat count of 0 plays
     * the raw animation once, and larger counts replay it that many more times.
     */
    public static void playAnimation(ReceiveFragment fragment, int animId, int repeatMode) {
        fragment.binding.animationView.setAnimation(animId);
        fragment.binding.animationView.setRepeatCount(repeatMode);
        LottieAnimationView animationView = fragment.binding.animationView;
        animationView.playAnimation();
    }

    /**
     * The dialog cannot be cancelled, so the user must pick one button. Accept goes to
     * PermissionClickListener and reject to RejectClickListener, each given this fragment. The
     * string is shown as the source of the request.
     */
    public static void showAcceptDialog(ReceiveFragment fragment, String fileName) {
        ConfirmDialogBuilder b = new ConfirmDialogBuilder(fragment.getActivity());
        b.create();
        b.setTitle("传输请求");
        b.setMessage(true, "\n是否接受来自" + fileName + "的资料传输？\n");
        b.dialog.setCancelable(false);
        b.setPositiveButton("接受", new PermissionClickListener(fragment));
        b.setNegativeButton("拒绝", new RejectClickListener(fragment));
        b.show();
    }

    /**
     * 收到对方消息时，处理传输请求或退出通知
     */
    @Override
    public void onTransferInfo(String message, Collection<WebSocket> open) {
        // Stored before the UI post, so a later accept or reject from the permission callbacks
        // goes to the connections that carried this request; a newer message replaces them.
        connections = open;
        // A detached fragment has no activity to post to, so the message is dropped without being
        // parsed.
        if (Objects.nonNull(getActivity())) {
            getActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    try {
                        // A malformed message, or one missing code, size, time or name, raises
                        // JSONException, which is only printed.
                        JSONObject jsonObject = new JSONObject(message);
                        // Code 1511 is an offer: size and time are kept for the progress panel,
                        // and name goes into the accept dialog.
                        if (jsonObject.getInt("code") == 1511) {
                            fileSize = jsonObject.getString("size");
                            fileTime = jsonObject.getString("time");
                            showAcceptDialog(ReceiveFragment.this, jsonObject.getString("name"));
                        } else if (jsonObject.getInt("code") == 1510) {
                            binding.statusText.setText("接收出错");
                            binding.messageText.setText("对方已退出，本次传输结束");
                            playAnimation(ReceiveFragment.this, R.raw.receive_failed, 0);
                            transferFinished = true;
                            server.stop();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Connection open and close events and plain messages are ignored here; only onTransferInfo
     * changes this screen.
     */
    @Override
    public void onConnectionOpen(WebSocket connection) {
    }

    @Override
    public void onConnectionClosed(WebSocket connection) {
    }


    @Override
    public void onMessage(String msg) {
    }

    /**
     * 选项卡切换时，显示对应的连接方式
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int currentTabPosition = tab.getPosition();

        // Position 0 is the IP tab and 1 the QR tab, matching the order the tabs are added in
        // onCreateView; any other position changes nothing.
        if (currentTabPosition == DEFAULT_FLAG) {
            binding.qrCodeLayout.setVisibility(View.GONE);
            binding.ipLayout.setVisibility(View.VISIBLE);
        } else if (currentTabPosition == DEFAULT_FLAG + 1) {
            binding.ipLayout.setVisibility(View.GONE);
            binding.qrCodeLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the explanation dialog first. It is dismissed in onRequestPermissionsResult, which
     * reads the result under request code 2503. With both held, no result comes, so the dialog is
     * closed and the flag set here.
     */
    public final void requestContactPermissions() {
        // The dialog is shown before the check, so it is already visible when the system prompt
        // opens.
        permissionDialog = new PermissionDialog(getActivity());
        permissionDialog.setTitle("通讯录权限使用说明");
        permissionDialog.setHint("用于读取和写入传输的联系人信息");
        permissionDialog.dialog.show();
        String[] permission = new String[]{Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CONTACTS};
        // One missing permission is enough: both are requested together and the method returns at
        // once, leaving the dialog open.
        for (int i = DEFAULT_FLAG; i < permission.length; i++) {
            if (PermissionChecker.checkPermission(getActivity(), permission[i]) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(permission, 2503);
                return;
            }
        }
        permissionDialog.dialog.dismiss();
        MainApp.permission_contact = true;
    }

    /**
     * Opens the listening socket on port 8900 on a new thread, off the UI thread, and marks the
     * server running. It then hands the same server object to ReceiveTask on a second thread. In
     * the shown code it is called only from the two permission callbacks, after both MainApp flags
     * are true.
     */
    public final void startServer() {
        new Thread(new Runnable() {

            @Override
            public void run() {
                TransportServer transportServer = server;
                try {
                    transportServer.serverSocket = new ServerSocket(8900);
                    transportServer.running = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // ReceiveTask gets the server object itself, so it sees the socket and running
                // flag set just above.
                new Thread(new ReceiveTask(transportServer)).start();
            }
        }).start();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3220 handles the return from the all-files access screen on Android 11 and
        // later; without that access, reject is sent on the stored connections.
        if (requestCode == 3220) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                //  获取全部文件权限
                if (Environment.isExternalStorageManager()) {
                    //  有权限
                    MainApp.permission_file = true;
                } else {
                    //  没有权限
                    client.sendResponse("reject", connections);
                }
                // A pending contact request follows the file check; clearing the flag afterwards
                // keeps it to one prompt.
                if (needsPermissionPrompt) {
                    requestContactPermissions();
                }
                needsPermissionPrompt = false;
            }
        }
        // This gate runs for every activity result, not only 3220. Example: file access is granted
        // here and contact permission was already held, so the server starts and accept is sent at
        // once. If contacts are still missing, accept waits for onRequestPermissionsResult.
        if (MainApp.permission_file && MainApp.permission_contact) {
            startServer();
            serviceStarted = true;
            client.sendResponse("accept", connections);
        }
    }

    /**
     * Returning true means this fragment handled the back press. Example: before the server
     * starts, or once the transfer has finished, it returns false; while the server runs and the
     * transfer is unfinished it shows a dialog and returns true.
     */
    @Override
    public boolean onBackPressed() {
        if (serviceStarted && transferFinished) {
            return false;
        } else {
            if (serviceStarted) {
                ConfirmDialogBuilder b = new ConfirmDialogBuilder(getActivity());
                b.create();
                b.setTitle("提示");
                b.setMessage(true, "\n传输未完成，确定要结束本次传输吗？\n");
                b.dialog.setCancelable(false);
                // Both listeners get this fragment; the dialog cannot be cancelled, so one button
                // has to be chosen.
                b.setPositiveButton("确定", new FinishClickListener(this));
                b.setNegativeButton("取消", new NoOpClickListener(this));
                b.show();
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The layout's back button goes through the activity's back handling rather than closing
        // the screen directly.
        if (view.getId() == R.id.pf_a) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each required child is looked up in turn, and id is updated before each lookup. On the
        // first miss the nesting falls through, and the code after it names that view in the
        // exception.
        View view = inflater.inflate(R.layout.fragment_receive, container, false);


        int id = R.id.pf_bkc;
        FrameLayout pfBkc = (FrameLayout) ViewFinder.findChildViewById(view, id);
        if (pfBkc != null) {
            id = R.id.pf_a;
            ShadowLayout pf_a = (ShadowLayout) ViewFinder.findChildViewById(view, id);
            if (pf_a != null) {
                id = R.id.pf_bka;
                LinearLayout pf_bka = (LinearLayout) ViewFinder.findChildViewById(view, id);
                if (pf_bka != null) {
                    id = R.id.pf_c;
                    ImageView pf_c = (ImageView) ViewFinder.findChildViewById(view, id);
                    if (pf_c != null) {
                        id = R.id.pf_bkd;
                        LinearLayout pf_bkd = (LinearLayout) ViewFinder.findChildViewById(view, id);
                        if (pf_bkd != null) {
                            id = R.id.pf_bkb;
                            TabLayout pf_bkb = (TabLayout) ViewFinder.findChildViewById(view, id);
                            if (pf_bkb != null) {
                                id = R.id.pf_bkcc;
                                LinearLayout pf_bkcc = (LinearLayout) ViewFinder.findChildViewById(view, id);
                                if (pf_bkcc != null) {
                                    id = R.id.pf_h;
                                    LottieAnimationView pf_h = (LottieAnimationView) ViewFinder.findChildViewById(view, id);
                                    if (pf_h != null) {
                                        id = R.id.pf_q;
                                        LinearLayout pf_q = (LinearLayout) ViewFinder.findChildViewById(view, id);
                                        if (pf_q != null) {
                                            id = R.id.pf_j;
                                            TextView pf_j = (TextView) ViewFinder.findChildViewById(view, id);
                                            if (pf_j != null) {
                                                id = R.id.pf_m;
                                                TextView pf_m = (TextView) ViewFinder.findChildViewById(view, id);
                                                if (pf_m != null) {
                                                    id = R.id.pf_k;
                                                    TextView pf_k = (TextView) ViewFinder.findChildViewById(view, id);
                                                    if (pf_k != null) {
                                                        id = R.id.pf_l;
                                                        TextView pf_l = (TextView) ViewFinder.findChildViewById(view, id);
                                                        if (pf_l != null) {
                                                            id = R.id.pf_n;
                                                            TextView pf_n = (TextView) ViewFinder.findChildViewById(view, id);
                                                            if (pf_n != null) {
                                                                id = R.id.pf_i;
                                                                ImageView pf_i = (ImageView) ViewFinder.findChildViewById(view, id);
                                                                if (pf_i != null) {
                                                                    id = R.id.pf_bka0;
                                                                    LinearLayout pf_bka0 = (LinearLayout) ViewFinder.findChildViewById(view, id);
                                                                    if (pf_bka0 != null) {
                                                                        // Reached only when all 16 looked-up children are
                                                                        // non-null; the inflated root must be a
                                                                        // RelativeLayout for this cast.
                                                                        binding = new ReceiveLayoutBinding((RelativeLayout) view,
                                                                                pfBkc, pf_a, pf_bka,
                                                                                pf_c, pf_bkd, pf_bkb,
                                                                                pf_bkcc, pf_h, pf_q,
                                                                                pf_j, pf_m, pf_k,
                                                                                pf_l, pf_n, pf_i,
                                                                                pf_bka0);
                                                                        // Keeps the screen on during the transfer;
                                                                        // ReceiveHandler clears the flag only when
                                                                        // everything has been received.
                                                                        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

                                                                        // Created here on the UI thread, so server messages
                                                                        // are handled on that thread; it must exist before
                                                                        // the TransportServer that receives it.
                                                                        handler = new ReceiveHandler(this);
                                                                        // The same port, 8900, is used when startServer
                                                                        // opens the socket.
                                                                        server = new TransportServer(getActivity(), handler, 8900);
                                                                        //创建文件保存路径
                                                                        File file = new File(AppData.root_path);
                                                                        if (!file.exists()) {
                                                                            file.mkdirs();
                                                                        }
                                                                        File file_music = new File(AppData.music_path);
                                                                        if (!file_music.exists()) {
                                                                            file_music.mkdirs();
                                                                        }
                                                                        File file_photo = new File(AppData.photo_path);
                                                                        if (!file_photo.exists()) {
                                                                            file_photo.mkdirs();
                                                                        }
                                                                        File file_video = new File(AppData.video_path);
                                                                        if (!file_video.exists()) {
                                                                            file_video.mkdirs();
                                                                        }
                                                                        File file_apk = new File(AppData.apk_path);
                                                                        if (!file_apk.exists()) {
                                                                            file_apk.mkdirs();
                                                                        }
                                                                        binding.backButton.setOnClickListener(this);
                                                                        TabLayout tabLayout = binding.tabLayout;
                                                                        // Tabs are added IP first and QR second, which gives
                                                                        // the positions 0 and 1 that onTabSelected checks.
                                                                        TabLayout.Tab ipTab = tabLayout.newTab();
                                                                        ipTab.setText("IP地址连接");
                                                                        tabLayout.addTab(ipTab);
                                                                        TabLayout qrTabLayout = binding.tabLayout;
                                                                        TabLayout.Tab qrTab = qrTabLayout.newTab();
                                                                        qrTab.setText("二维码连接");
                                                                        qrTabLayout.addTab(qrTab);
                                                                        binding.tabLayout.setOnTabSelectedListener(this);
                                                                        binding.ipText.setText(CommonUtils.getIpAddress(getActivity()));
                                                                        ImageView qrImgView = binding.qrCodeImage;
                                                                        // The QR payload is a small JSON object holding a
                                                                        // fixed tag number and this device's IP, the same
                                                                        // address shown as text on the IP tab.
                                                                        String ip = "{\"tag\":403517,\"ip\":\"" + CommonUtils.getIpAddress(getActivity()) + "\"}";// 输入需要编码的内容
                                                                        int qrImgWidth = 500;// 二维码图片宽度
                                                                        int qrImgHeight = 500;// 二维码图片高度

                                                                        Bitmap bitmap = null;
                                                                        try {
                                                                            // 配置参数
                                                                            Map<EncodeHintType, Object> hints = new HashMap<>();
                                                                            // Level H is the highest error correction level, so
                                                                            // a partly damaged code can still be read; margin 1
                                                                            // gives a narrower quiet zone than ZXing's default.
                                                                            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
                                                                            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
                                                                            hints.put(EncodeHintType.MARGIN, 1);
                                                                            BitMatrix bitMatrix;
                                                                            try {
                                                                                bitMatrix = new QRCodeWriter().encode(ip, BarcodeFormat.QR_CODE,
                                                                                        qrImgWidth, qrImgHeight, hints);
                                                                            } catch (WriterException e) {
                                                                                throw e;
                                                                            } catch (Exception e) {
                                                                                // Any other exception is wrapped in WriterException, so the
                                                                                // single outer catch handles every encoding failure.
                                                                                throw new WriterException(e);
                                                                            }
                                                                            int width = bitMatrix.getWidth();
                                                                            int height = bitMatrix.getHeight();
                                                                            // One int per module in row-major order: pixel (x,
                                                                            // y) sits at y * width + x, so with width 500 the
                                                                            // pixel (3, 2) is index 1003.
                                                                            int[] pixels = new int[width * height];
                                                                            //下面这里按照二维码的算法，逐个生成二维码的图片，
                                                                            //两个for循环是图片横列扫描的结果
                                                                            for (int y = 0; y < height; y++) {
                                                                                for (int x = 0; x < width; x++) {
                                                                                    if (bitMatrix.get(x, y)) {
                                                                                        // Set modules become opaque black and unset ones
                                                                                        // opaque white; both carry full alpha in ARGB.
                                                                                        pixels[y * width + x] = 0xff000000;
                                                                                    } else {
                                                                                        pixels[y * width + x] = 0xffffffff;
                                                                                    }

                                                                                }
                                                                            }
                                                                            //生成二维码图片的格式，使用ARGB_8888
                                                                            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                                                                            // Offset 0 and stride width match the row-major
                                                                            // layout of pixels, so each row of the array becomes
                                                                            // one bitmap row.
                                                                            bitmap.setPixels(pixels, DEFAULT_FLAG, width, DEFAULT_FLAG, DEFAULT_FLAG, width, height);
                                                                        } catch (WriterException e) {
                                                                            e.printStackTrace();
                                                                        }
                                                                        // If encoding failed, bitmap is still null here and
                                                                        // the image view is left empty.
                                                                        qrImgView.setImageBitmap(bitmap);
                                                                        showAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.view_alpha_in);
                                                                        hideAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.view_alpha_out);
                                                                        String IP = CommonUtils.getIpAddress(getActivity());
                                                                        // The address is read again from CommonUtils rather
                                                                        // than reused from the text shown above; port 6547
                                                                        // goes with it.
                                                                        InetSocketAddress Address = new InetSocketAddress(IP, 6547);
                                                                        client = new TcpClient(Address);
                                                                        client.setReuseAddr(true);
                                                                        // 服务只能启动一次
                                                                        // The client runs on its own thread. Its messages
                                                                        // come back through onTransferInfo, which posts to
                                                                        // the UI thread.
                                                                        client.start();
                                                                        client.callback = this;
                                                                        return binding.root;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; id still holds that view's ID, so its resource
        // name goes into the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroy() {
        // Failures from stop are only logged. The file server is stopped whether or not it throws.
        try {
            // The client is stopped before the file server, and its reference is cleared only if
            // stop returns normally.
            client.stop();
            client = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        server.stop();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.e("PermissionsResult", String.valueOf(requestCode));
        permissionDialog.dialog.dismiss();
        switch (requestCode) {
            case 2503:
                // The result comes from the current permission state rather than from
                // grantResults, and WRITE_CONTACTS alone decides it; if it is not granted, reject
                // is sent.
                if (PermissionChecker.checkPermission(getActivity(), Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                    Log.e("PermissionsResult", "ok");
                    MainApp.permission_contact = true;
                } else {
                    client.sendResponse("reject", connections);
                }
                break;
            // Code 3520 covers the WRITE_EXTERNAL_STORAGE request; after it, the pending contact
            // request is made once, as in onActivityResult.
            case 3520:
                if (PermissionChecker.checkPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    Log.e("PermissionsResult", "ok");
                    MainApp.permission_file = true;
                } else {
                    client.sendResponse("reject", connections);
                }
                if (needsPermissionPrompt) {
                    requestContactPermissions();
                }
                needsPermissionPrompt = false;
                break;
        }
        // Same final gate as onActivityResult: once both flags are true, the server starts and
        // accept goes out on the connections from the last request message.
        if (MainApp.permission_file && MainApp.permission_contact) {
            startServer();
            serviceStarted = true;
            client.sendResponse("accept", connections);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The banner is requested only after the view exists, with the hosting activity as
        // context.
        AdManager.instance.loadBanner(getActivity(), "hight", 90, "containerid", "FL_rce");
    }
}
