/*
 * Builds a confirmation dialog from the dialog_confirm layout. create inflates the layout, caches
 * the title, message and two button views, and wraps them in a Dialog. The setters then fill those
 * cached views, and show displays the dialog. Every setter and show use a field that only create
 * assigns, so calling any of them first throws a NullPointerException.
 */
package widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.selrovio.replacephone.R;

/**
 * 确认对话框：标题、消息和两个按钮。create() 建好 dialog 后才能设置其余部分。
 * A button closes the dialog first and then calls its listener, if one was given.
 */
public class ConfirmDialogBuilder {
    public Context context;
    public Dialog dialog;
    public TextView titleView, messageView, positiveButton, negativeButton;

    public ConfirmDialogBuilder(Context context) {
        this.context = context;
    }

    public void create() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_confirm, null);
        titleView = (TextView) view.findViewById(R.id.confirm_title);
        messageView = (TextView) view.findViewById(R.id.confirm_message);
        positiveButton = (TextView) view.findViewById(R.id.confirm_positive);
        negativeButton = (TextView) view.findViewById(R.id.confirm_negative);
        dialog = new Dialog(context, R.style.CommonDialogStyle);
        dialog.setContentView(view);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * center puts the message in the middle instead of starting it at the left.
     */
    public void setMessage(boolean center, String message) {
        // Gravity.START follows the layout direction, so in a right-to-left locale an uncentred
        // message starts at the right.
        messageView.setGravity(center ? Gravity.CENTER : Gravity.START);
        messageView.setText(message);
    }

    public void setPositiveButton(String text, View.OnClickListener listener) {
        setButton(positiveButton, text, listener);
    }

    public void setNegativeButton(String text, View.OnClickListener listener) {
        setButton(negativeButton, text, listener);
    }

    public void setButton(TextView button, String text, final View.OnClickListener listener) {
        button.setText(text);
        // A button becomes visible only here, so a button that is never set keeps whatever
        // visibility the layout gives it.
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing before the listener runs means a listener that opens another dialog or
                // finishes the activity does so with this one already gone.
                dialog.dismiss();
                // A null listener is allowed; the button then only closes the dialog.
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }

    public void show() {
        dialog.show();
    }
}
