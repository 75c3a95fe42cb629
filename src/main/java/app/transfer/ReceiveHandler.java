/*
 * Turns the receive server's message codes into changes on the receive screen. Because the
 * fragment creates it on the UI thread, it runs there and can touch views. Code 0 swaps to the
 * progress panel once, 1 asks the media scanner to index a finished file, 5 and 6 end the transfer
 * with failure or success, and 4 only logs. It writes straight into the fragment's binding and
 * flags, so the fragment's view must exist when these messages arrive.
 */
package app.transfer;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.selrovio.replacephone.R;

import java.io.File;

import app.ads.AdManager;

public class ReceiveHandler extends Handler {

    public final ReceiveFragment fragment;


    public ReceiveHandler(ReceiveFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    @SuppressLint("SetTextI18n")
    public void handleMessage(Message message) {
        Log.e("startReceive", String.valueOf(message.what));
        switch (message.what) {
            case 4:
                //开始传输
                Log.e("startReceive", "正在接收");
                break;
            case 1:
                //单个文件接收完成
                if (fragment.getActivity() != null) {
                    // The string form of message.obj is used as the received file's path; the scan
                    // broadcast lets other apps see the new file.
                    fragment.getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(message.obj.toString()))));
                }
                Log.e("startReceive", "单个文件接收完成：" + message.obj.toString());
                break;
            case 5:
                //接收错误
                Log.e("startReceive", "接收出错");
                fragment.binding.statusText.setText("接收出错");
                fragment.binding.messageText.setText("发生错误，请重新进行传输");
                ReceiveFragment.playAnimation(fragment, R.raw.receive_failed, 0);
                // Marking the transfer finished lets onBackPressed leave without a confirmation
                // dialog.
                fragment.transferFinished = true;
                break;
            case 6:
                //全部接收完成
                fragment.binding.statusText.setText("接收完成");
                fragment.binding.messageText.setText("资料已全部接收，稍后可在传输记录中查看");
                ReceiveFragment.playAnimation(fragment, R.raw.receive_done, 0);
                fragment.transferFinished = true;
                // The screen-on flag set in onCreateView is cleared only on full success. A
                // closed screen has no window to clear and shows no interstitial.
                if (fragment.getActivity() != null) {
                    fragment.getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    AdManager.instance.loadInterstitial(fragment.getActivity());
                }
                break;
            case 0:
                //更新进度
                Log.e("Tag statu", String.valueOf(fragment.panelShown));
                // Only the first progress message swaps the layouts and shows size and time; later
                // ones just log.
                if (!fragment.panelShown) {
                    fragment.binding.connectLayout.startAnimation(fragment.hideAnimation);
                    fragment.binding.connectLayout.setVisibility(View.GONE);
                    fragment.binding.sizeText.setText(fragment.fileSize);
                    fragment.binding.timeText.setText(fragment.fileTime);
                    fragment.binding.progressLayout.startAnimation(fragment.showAnimation);
                    fragment.binding.progressLayout.setVisibility(View.VISIBLE);
                    fragment.panelShown = true;
                    // A repeat count of 99999 keeps the progress animation looping through a long
                    // transfer, while the done and failed animations play once with 0.
                    ReceiveFragment.playAnimation(fragment, R.raw.receive_progress, 99999);
                }
                break;
        }
    }
}
