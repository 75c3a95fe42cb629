/*
 * Builds a non-cancelable permission explanation dialog from its layout and acts as the click
 * listener of both buttons. The second icon keeps the layout's visibility until setIcons shows it.
 * With no callback set, a button press just closes the dialog.
 */
package prompt;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrovio.replacephone.R;

/**
 * 权限说明框：一到两个图标和一段说明。调用者设置 messageView 的文字和 callback，再显示 dialog。
 * Confirm and cancel both close the dialog before calling the callback.
 */
public class PermissionDialogBuilder implements View.OnClickListener {
    public Dialog dialog;
    public TextView messageView;
    public ImageView iconView, iconView2;
    public ConfirmCallback callback;

    public PermissionDialogBuilder(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_permission_prompt, null);
        iconView = (ImageView) view.findViewById(R.id.prompt_icon1);
        iconView2 = (ImageView) view.findViewById(R.id.prompt_icon2);
        messageView = (TextView) view.findViewById(R.id.prompt_message);
        view.findViewById(R.id.prompt_cancel).setOnClickListener(this);
        view.findViewById(R.id.prompt_confirm).setOnClickListener(this);
        dialog = new Dialog(context, R.style.CommonDialogStyle);
        // Back and outside touches do not close it, so only a button press reaches the callback.
        dialog.setCancelable(false);
        dialog.setContentView(view);
    }

    public void setIcon(int icon) {
        iconView.setImageResource(icon);
    }

    /**
     * setIcon leaves iconView2 alone, so a later setIcon call keeps the second icon visible.
     */
    public void setIcons(int icon, int icon2) {
        iconView.setImageResource(icon);
        iconView2.setImageResource(icon2);
        iconView2.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (callback == null) {
            return;
        }
        // Only the confirm and cancel buttons have this listener, so any id other than confirm
        // means cancel.
        if (v.getId() == R.id.prompt_confirm) {
            callback.onConfirm();
        } else {
            callback.onCancel();
        }
    }
}
