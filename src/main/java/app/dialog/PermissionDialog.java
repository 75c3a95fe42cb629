/*
 * Builds a cancelable dialog pinned to the top of the screen from an inflated layout, and lets
 * callers fill its title and hint through chainable setters that return the same instance; the
 * constructor wires every view before either setter can run.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrovio.replacephone.R;

public class PermissionDialog {
  public Context context;
  public Dialog dialog;
  public LinearLayout dialogGroup;
  public TextView titleView, hintView;
  public Display display;

  public PermissionDialog(Context context) {
    this.context = context;
    // The display is kept so its width can size the dialog content below.
    WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    display = windowManager.getDefaultDisplay();
    View view = LayoutInflater.from(this.context).inflate(R.layout.dialog_layout, null);
    dialogGroup = (LinearLayout) view.findViewById(R.id.dli_dialog_group);
    titleView = (TextView) view.findViewById(R.id.dal_txt_title);
    hintView = (TextView) view.findViewById(R.id.dal_txt_hint);
    dialog = new Dialog(this.context, R.style.PermissionDialogStyle);
    dialog.setCancelable(true);
    dialog.setContentView(view);
    dialog.getWindow().setGravity(Gravity.TOP);
    // Stretch the dialog content across the full display width.
    dialogGroup.setLayoutParams(new FrameLayout.LayoutParams(display.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
  }
  /**
   * An empty hint clears the text; any other value, null included, is passed to setText unchanged.
   */
  public PermissionDialog setHint(String hint) {
    if("".equals(hint)) { hintView.setText(""); }
    else { hintView.setText(hint); }
    return this;
  }
  public PermissionDialog setTitle(String title) {
    // An empty title falls back to a built-in default title instead of clearing the view.
    if("".equals(title)) { titleView.setText("权限使用说明"); }
    else { titleView.setText(title); }
    return this;
  }
}
