/*
 * Modal loading box with an optional icon, a spinner and a message. show starts the optional
 * timeout, which turns the box into a failure result. showResult cancels whatever the handler has
 * pending, replaces the spinner with a success or failure icon, and schedules the dismiss. timeout
 * must be set before show is called to have any effect.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selrovio.replacephone.R;

import callbacks.HostCallbackListener;

/**
 * 加载框：图标、转圈和一行文字。showResult 显示结果后延时关闭。
 * With timeout set (seconds), a dialog still open that long shows a failure.
 */
public class LoadingDialog extends Dialog {
    public ImageView iconView;
    public ProgressBar spinner;
    public TextView messageView;
    /**
     * Seconds; zero or less means no timeout. Read only when show runs.
     */
    public int timeout;
    public HostCallbackListener callback;
    /**
     * Main-looper handler, so the timeout and the delayed dismiss touch the views on the UI
     * thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    /**
     * An icon of 0 shows none.
     */
    public LoadingDialog(Context context, String message, int icon, boolean cancelable) {
        super(context, R.style.CommonDialogStyle);
        setContentView(R.layout.dialog_loading);
        iconView = (ImageView) findViewById(R.id.loading_icon);
        spinner = (ProgressBar) findViewById(R.id.loading_spinner);
        messageView = (TextView) findViewById(R.id.loading_message);
        messageView.setText(message);
        if (icon != 0) {
            iconView.setImageResource(icon);
        } else {
            iconView.setVisibility(View.GONE);
        }
        setCancelable(cancelable);
    }

    @Override
    public void show() {
        super.show();
        if (timeout > 0) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Skips a dialog that is already closed; with timeout 10, an open box shows
                    // the failure text at 10 s and closes 2 s later.
                    if (isShowing()) {
                        showResult(false, 2000, "等待超时");
                    }
                }
            }, timeout * 1000L);
        }
    }

    /**
     * Replaces the spinner with the outcome and closes after delay milliseconds; a pending timeout
     * no longer fires.
     */
    public void showResult(boolean success, int delay, String text) {
        // Clears the timeout and any earlier delayed dismiss, so a second showResult restarts the
        // delay instead of closing early.
        handler.removeCallbacksAndMessages(null);
        spinner.setVisibility(View.GONE);
        iconView.setVisibility(View.VISIBLE);
        iconView.setImageResource(success ? R.drawable.ic_result_success : R.drawable.ic_result_fail);
        messageView.setText(text);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, delay);
    }
}
