package privacy;

import android.app.Dialog;
import android.content.Context;

import com.selrovio.replacephone.R;

/**
 * 隐私协议弹窗：tv_msg 显示协议说明，btn_no / btn_yes 由启动页设置点击事件。
 * Back and outside touches do not close it; the user has to choose.
 */
public class PrivacyDialog extends Dialog {
    public PrivacyDialog(Context context) {
        super(context, R.style.CommonDialogStyle);
        setContentView(R.layout.dialog_privacy);
        setCancelable(false);
    }
}
