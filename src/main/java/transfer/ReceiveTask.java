/*
 * Receiving loop for the transfer server. While server.running is true, it reads each transfer
 * from server.serverSocket as a fixed sequence of connections: a type line, then a name line, then
 * the payload. Types 0 to 3 write the payload to a file under the matching AppData folder and log
 * a record. Any other type except the 200 heartbeat reads one line as a contact number and saves
 * it. The UI hears through server.sendMessage codes: 0 when a transfer starts, 1 for saved music,
 * photos and videos, 5 for failures and 6 for heartbeats.
 */
package transfer;

import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.Socket;

import data.AppData;
import app.loader.ContactLoader;

/**
 * 接收数据的线程
 */
public class ReceiveTask implements Runnable {

    //引用的TransportServer对象
    public final TransportServer server;

    public ReceiveTask(TransportServer transportServer) {
        this.server = transportServer;
    }

    @Override
    public void run() {
        //循环接收来自客户端的数据
        while (server.running) {
            // A failure anywhere in one transfer, including an accept call, is caught at the
            // bottom, so the loop moves on while running holds. The sender must open its
            // connections in exactly this order, since type, name and data are all read from the
            // same listening socket.
            try {
                //创建一个原始套接字，接收用户优先发送的要传输的内容的类型
                Socket typeSocket = server.serverSocket.accept();
                // getLocalAddress is this device's side of the connection, not the sender's.
                server.sendMessage(0, typeSocket.getLocalAddress().getHostAddress());
                //为套接字输入流创建一个BufferedReader对象，读取传输类型
                InputStream typeInput = typeSocket.getInputStream();
                // The type line is decoded as UTF-8; a missing line makes readLine return null and
                // parseInt throw, which ends this transfer in the error branch.
                InputStreamReader typeStreamReader = new InputStreamReader(typeInput, "UTF-8");
                BufferedReader typeReader = new BufferedReader(typeStreamReader);
                //传输类型是发送的类型编号字符串，需要转换成整型
                int type = Integer.parseInt(typeReader.readLine());
                //依次关闭对象
                typeReader.close();
                typeStreamReader.close();
                typeInput.close();
                typeSocket.close();

                //对于心跳包信息，通知界面后继续等待
                if (type == 200) {
                    // A heartbeat uses only the type connection; no name or payload follows.
                    server.sendMessage(6, "");
                    continue;
                }

                //创建一个原始套接字，接收用户优先发送的要传输的内容的名字
                Socket nameSocket = server.serverSocket.accept();
                //为套接字输入流创建一个BufferedReader对象，读取名字
                InputStream nameInput = nameSocket.getInputStream();
                // The name is read with the platform default charset, unlike the UTF-8 type line.
                InputStreamReader nameStreamReader = new InputStreamReader(nameInput);
                BufferedReader nameReader = new BufferedReader(nameStreamReader);
                //读入名字
                String name = nameReader.readLine();
                //依次关闭对象
                nameReader.close();
                nameStreamReader.close();
                nameInput.close();
                nameSocket.close();

                //如果是发送的是文件
                if (type < 4) {
                    //进行文件的接收
                    //创建一个原始套接字，接收用户传输的内容
                    Socket dataSocket = server.serverSocket.accept();
                    InputStream inputStream = dataSocket.getInputStream();
                    //拼接出保存的路径
                    String tempPath = "";
                    // Types of 4 and above take the contact branch, so only negative types reach
                    // default, which leaves the prefix empty.
                    switch (type) {
                        case 0:
                            tempPath = AppData.music_path;
                            break;
                        case 1:
                            tempPath = AppData.photo_path;
                            break;
                        case 2:
                            tempPath = AppData.video_path;
                            break;
                        case 3:
                            tempPath = AppData.apk_path;
                            break;
                        default:
                            break;
                    }
                    //只取文件名部分，防止写到保存目录之外
                    String fileName = name == null ? null : new File(name).getName();
                    String path = tempPath + "/" + fileName;
                    // append false truncates any existing file with the same name.
                    FileOutputStream outputStream = new FileOutputStream(path, false);
                    //定义缓冲区
                    byte[] buffer = new byte[1024];
                    //循环读取发送的数据
                    int len;
                    // There is no length prefix, so the end of this connection marks the end of
                    // the file, and the loop copies until the sender closes its side.
                    while ((len = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, len);    //保存到手机内存中
                    }
                    //依次关闭对象
                    outputStream.close();
                    inputStream.close();
                    dataSocket.close();

                    //插入传输记录，并向UI线程发送消息
                    switch (type) {
                        // The record id is type + 1, the record Type is the transfer type, and
                        // status 1 is written for each successful receive. The record keeps the
                        // sender's full name, while path uses only its last segment.
                        case 0:
                            //插入一条记录，接收的音频
                            TransferRecords.insertFileRecord(1, name, path, 0, 1);
                            server.sendMessage(1, path);
                            break;
                        case 1:
                            //插入一条记录，接收的照片
                            TransferRecords.insertFileRecord(2, name, path, 1, 1);
                            server.sendMessage(1, path);
                            break;
                        case 2:
                            //插入一条记录，接收的视频
                            TransferRecords.insertFileRecord(3, name, path, 2, 1);
                            server.sendMessage(1, path);
                            break;
                        case 3:
                            //插入一条记录，接收的APP
                            TransferRecords.insertAppRecord(4, name, path, 3, 1);
                            break;
                        default:
                            break;
                    }
                } else {   //如果发送的是联系人
                    //进行联系人的接收
                    //创建一个原始套接字，接收用户传输的内容
                    Socket dataSocket = server.serverSocket.accept();
                    //为套接字输入流创建一个BufferedReader对象，读取联系人号码
                    InputStream contactInput = dataSocket.getInputStream();
                    // The contact payload is one line read with the default charset, and it is
                    // saved before the streams are closed.
                    InputStreamReader contactStreamReader = new InputStreamReader(contactInput);
                    BufferedReader ContactReader = new BufferedReader(contactStreamReader);
                    //读入号码
                    String contact = ContactReader.readLine();
                    //将其保存
                    ContactLoader.saveContact(server.context, name, contact);
                    //依次关闭对象
                    ContactReader.close();
                    contactStreamReader.close();
                    contactInput.close();
                    dataSocket.close();

                    //插入一条记录，接收的联系人
                    TransferRecords.insertContactRecord(5, name, contact, 4, 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Receive Error", e.toString());
                //向UI线程发送错误消息
                server.sendMessage(5, e.getMessage() + "");
            }
        }
    }
}
