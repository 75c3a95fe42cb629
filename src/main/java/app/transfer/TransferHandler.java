/*
 * Updates the transfer screen from messages that carry a step index or progress values and are
 * dispatched on the handler's thread. It reads and writes TransferFragment's public views and
 * flags, and it calls sendNextFile when a step finishes, so each completed step starts the next
 * one. Message codes other than 0, 2, 3 and 4 are ignored.
 */
package app.transfer;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.selrovio.replacephone.R;

public class TransferHandler extends Handler {
    public final TransferFragment fragment;

    public TransferHandler(TransferFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // 发送
                if (!fragment.isSending) {
                    fragment.binding.idleView.startAnimation(fragment.slideOutAnimation);
                    fragment.binding.idleView.setVisibility(View.GONE);
                    fragment.binding.sendingView.startAnimation(fragment.slideInAnimation);
                    fragment.binding.sendingView.setVisibility(View.VISIBLE);
                    fragment.isSending = true;
                }
                break;
            case 2:
                // 进度
                int[] progress = (int[]) msg.obj;
                fragment.step_text[progress[0]].setText(new StringBuilder("传输进度：").append(progress[1] + 1).append("/").append(fragment.selectedIds.get(progress[0]).size()).toString());
                break;
            case 3:
                // 结束
                int step = (int) msg.obj;
                // 显示当前的图标，表示完成
                fragment.step_loading[step].loading = false;
                fragment.step_loading[step].setVisibility(View.GONE);
                fragment.step_img[step].setImageResource(R.drawable.step_done);
                fragment.step_img[step].setVisibility(View.VISIBLE);
                //自动发送下一个
                TransferFragment.sendNextFile(fragment);
                break;
            case 4:
                // 失败
                int index = (int) msg.obj;
                fragment.binding.statusText.setText("传输失败");
                fragment.step_loading[index].loading = false;
                fragment.step_loading[index].setVisibility(View.GONE);
                fragment.step_img[index].setImageResource(R.drawable.step_failed);
                fragment.step_img[index].setVisibility(View.VISIBLE);
                fragment.showDialog(false, 2000, "发送失败");
                Log.e("send", "发生错误");
                fragment.isFinished = true;
                break;
        }
    }
}
