/*
 * Handles the accept button for an incoming transfer. When both permissions are held, it starts
 * the receiving server and sends "accept" to the peers. Otherwise, if both first-request flags
 * still allow it, it shows the permission prompt handled by PermissionCallback; if not, it tells
 * the user to grant access in settings and rejects.
 */
package app.transfer;

import android.view.View;
import android.widget.Toast;

import prompt.DialogIcon;
import prompt.PermissionDialogBuilder;
import util.ActivityUtils;
import com.selrovio.replacephone.MainApp;

public class PermissionClickListener implements View.OnClickListener {
    public final ReceiveFragment fragment;

    public PermissionClickListener(ReceiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        // Both flags must be true, and one missing permission sends the flow to the prompt.
        if (MainApp.permission_file && MainApp.permission_contact) {
            // 权限齐全，启动服务
            fragment.startServer();

            // Marked after startServer returns and before the peers are told "accept".
            fragment.serviceStarted = true;

            // 发送接受协议信息
            fragment.client.sendResponse("accept", fragment.connections);
        } else {
            // 仍允许申请权限时，弹出权限说明框
            if (ActivityUtils.isFirstStorageRequest(fragment.getActivity())
                    && ActivityUtils.isFirstContactsRequest(fragment.getActivity())) {
                PermissionDialogBuilder builder = new PermissionDialogBuilder(fragment.getActivity());
                builder.setIcons(DialogIcon.ICON_STORAGE, DialogIcon.ICON_CONTACT);
                builder.messageView.setText("应用使用该功能需要获取存储、通讯录权限\n\n" +
                        "① 存储权限使用说明：\n该功能需要访问您的存储权限，允许后可读取、保存文件，用于传输文件和接收文件。\n" +

                                "② 通讯录权限使用说明：\n读取手机通讯录，并且连接。\n\n" +

                        "是否授予应用存储、通讯录权限?");
                // The prompt's buttons are routed to PermissionCallback, which rejects on cancel
                // or starts the requests on confirm.
                builder.callback = new PermissionCallback(fragment);
                builder.dialog.show();
            } else {
                // 权限被拒绝，提示用户
                Toast.makeText(fragment.getActivity(), "您已拒绝相关权限。请到系统设置手动授予后再试！", Toast.LENGTH_SHORT).show();
                // When the prompt can no longer be offered, the transfer is refused at once
                // instead of waiting.
                fragment.client.sendResponse("reject", fragment.connections);
            }
        }
    }
}
