/*
 * Shared state for the receiving side: the UI context, the listening socket, the running flag
 * checked by the receive loop, and the Handler that gets progress messages. The constructor stores
 * only context and handler, so serverSocket and running must be set before a ReceiveTask starts.
 * stop clears the flag and closes the socket.
 */
package transfer;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;

import bean.FileItem;
import data.AppData;

public class TransportServer {
    //引用的上下文对象
    public Context context;
    //引用的监听自身的套接字
    public ServerSocket serverSocket;
    //线程是否正在运行中
    public boolean running;
    //定义处理事件的对象
    public Handler handler;

    public TransportServer(Context context, Handler handler, int port) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * 关闭当前的服务
     */
    public void stop() {
        //如果还在运行，将其标志位改变
        if (running) {
            running = false;
        }
        //如果监听套接字已被创建
        if (serverSocket != null) {
            // Closing makes a blocked accept throw, so the receive loop sends one message 5, then
            // sees running false and exits. The field is nulled only if close succeeds.
            try {
                //关闭该监听套接
                serverSocket.close();
                //将其设置为null
                serverSocket = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 向主线程的handler发送消息
     *
     * @param what     要改变的内容
     * @param content  内容是什么
     */
    public final void sendMessage(int what, Object content) {
        // With no handler the message is dropped. Otherwise sendToTarget queues it on the
        // handler's thread, so worker threads never touch the UI directly.
        if (handler != null) {
            Message m = Message.obtain(handler, what, content);
            m.sendToTarget();
        }
    }

    /**
     * 获得要传输的项目列表
     * @param type     传输种类
     * @param selectID 选中项的索引
     * @return 要传输的项目列表，种类无效时为null
     */
    public ArrayList<FileItem> getSendBeans(int type, ArrayList<Integer> selectID) {
        // Type codes match those ReceiveTask reads: 0 music, 1 photo, 2 video, 3 app, 4 contact.
        // Each selectID entry is looked up in the matching AppData collection, and the result
        // keeps the selection order.
        switch (type) {
            case 0:
                ArrayList<FileItem> MusicData = new ArrayList<>();
                Log.e("setIntent", selectID.toString());
                for (int i = 0; i < selectID.size(); i++) {
                    FileItem item = AppData.musicSendBean.get(selectID.get(i));
                    MusicData.add(item);
                }
                return MusicData;

            case 1:
                ArrayList<FileItem> PhotoData = new ArrayList<>();
                for (int i = 0; i < selectID.size(); i++) {
                    FileItem item = AppData.photoSendBean.get(selectID.get(i));
                    PhotoData.add(item);
                }
                return PhotoData;

            case 2:
                ArrayList<FileItem> VideoData = new ArrayList<>();
                for (int i = 0; i < selectID.size(); i++) {
                    FileItem item = AppData.videoSendBean.get(selectID.get(i));
                    VideoData.add(item);
                }
                return VideoData;

            case 3:
                ArrayList<FileItem> AppData_ = new ArrayList<>();
                for (int i = 0; i < selectID.size(); i++) {
                    FileItem item = AppData.appSendBean.get(selectID.get(i));
                    AppData_.add(item);
                }
                return AppData_;

            case 4:
                ArrayList<FileItem> ContactData = new ArrayList<>();
                for (int i = 0; i < selectID.size(); i++) {
                    FileItem item = AppData.contactSendBean.get(selectID.get(i));
                    ContactData.add(item);
                }
                return ContactData;
            default:
                return null;
        }
    }

}
