/*
 * Runs on a background thread and sends one category of selected items to the peer at ipAddress on
 * port 8900. It asks fragment.fileSender.getSendBeans for the items of category index. For each
 * item it opens short connections in a fixed order: one for the type digit, one for the name, then
 * one for either the file bytes (types below 4) or the detail text (type 4). Each connection
 * carries a single piece and ends when it closes. Progress goes back through
 * fileSender.sendMessage: code 2 after each item, then code 3 when the category is done, or code 4
 * with the index if anything throws.
 */
package app.transfer;

import android.util.Log;

import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import bean.FileItem;
import transfer.TransferRecords;

public class FileSendTask implements Runnable {

    /**
     * Category position; it is passed to getSendBeans and reported back with codes 3 and 4.
     */
    public final int index;
    /**
     * Raw list handed to getSendBeans; TransferFragment passes the selected ids of this category.
     */
    public final ArrayList items;

    /**
     * Source of fileSender, which both resolves the items and receives every status message.
     */
    public final TransferFragment fragment;

    /**
     * Peer host; every connection in run uses port 8900.
     */
    public final String ipAddress;

    public FileSendTask(TransferFragment fragment, int index, ArrayList temp, String address) {
        this.fragment = fragment;
        this.index = index;
        this.items = temp;
        this.ipAddress = address;
    }

    @Override
    public void run() {
        // One try covers the whole loop, so a failure on any item skips the remaining items. Items
        // already sent keep their records and progress messages.
        try {
            // 获取待发送的文件列表
            List<FileItem> sendItems = fragment.fileSender.getSendBeans(index, items);

            // 逐一发送文件
            for (int i = 0; i < sendItems.size(); i++) {
                // 发送文件类型信息
                Socket sizeSocket = new Socket(ipAddress, 8900);
                // Reports the connection state once per item, before anything is written: code 0
                // carries the address, code 1 a failure text.
                fragment.fileSender.sendMessage(
                        sizeSocket.isConnected() ? 0 : 1,
                        sizeSocket.isConnected() ? ipAddress : "连接失败"
                );

                OutputStream sizeOs = sizeSocket.getOutputStream();
                // The type is a decimal digit string in UTF-8, as ReceiveTask reads it. Type 3 is
                // the single byte 0x33.
                OutputStreamWriter sizeOsw = new OutputStreamWriter(sizeOs, "UTF-8");
                BufferedWriter sizeBw = new BufferedWriter(sizeOsw);
                sizeBw.write(String.valueOf(sendItems.get(i).type));
                // Closing the buffered writer flushes the digit before the socket closes; nothing
                // else marks the end of this piece.
                sizeBw.close();
                sizeOsw.close();
                sizeOs.close();
                sizeSocket.close();

                // 发送文件名信息
                Socket nameSocket = new Socket(ipAddress, 8900);
                OutputStream nameOs = nameSocket.getOutputStream();
                // Uses the platform default charset, unlike the explicit UTF-8 of the type field.
                OutputStreamWriter nameOsw = new OutputStreamWriter(nameOs);
                BufferedWriter nameBw = new BufferedWriter(nameOsw);
                // Types 0 to 2 send the file's own name, type 3 sends the name plus ".apk" (name
                // "Notes" becomes "Notes.apk"), and type 4 sends the plain name. Any other type
                // writes nothing, so an empty name piece is sent.
                switch (sendItems.get(i).type) {
                    case 0:
                    case 1:
                    case 2:
                        nameBw.write(sendItems.get(i).file.getName());
                        break;
                    case 3:
                        nameBw.write(sendItems.get(i).name + ".apk");
                        break;
                    case 4:
                        nameBw.write(sendItems.get(i).name);
                        break;
                }
                nameBw.close();
                nameOsw.close();
                nameBw.close();
                nameSocket.close();

                // 发送文件数据/号码信息
                if (sendItems.get(i).type < 4) {
                    // 发送普通文件数据
                    Socket dataSocket = new Socket(ipAddress, 8900);
                    OutputStream dataOs = dataSocket.getOutputStream();
                    FileInputStream fis = new FileInputStream(sendItems.get(i).file.getPath());
                    // Copies in 1024-byte chunks; a 2500-byte file goes out as 1024, 1024 and 452
                    // bytes.
                    byte[] flush = new byte[1024];
                    int len;
                    // read returns -1 at end of file; only len bytes are written, because the last
                    // read may fill only part of the buffer.
                    while ((len = fis.read(flush, 0, flush.length)) != -1) {
                        dataOs.write(flush, 0, len);
                    }
                    // Closing the stream and socket is what ends the file data on this connection.
                    dataOs.close();
                    fis.close();
                    dataSocket.close();

                     // 记录发送历史
                            switch (sendItems.get(i).type) {
                                // For types 0 to 2 the first argument is the type plus one and the
                                // fourth is the type itself. Type 3 stores name and detail in
                                // place of the file name and path.
                                case 0:
                                    TransferRecords.insertFileRecord(1,sendItems.get(i).file.getName(),sendItems.get(i).file.getPath(),0,0);
                                    break;
                                case 1:
                                    TransferRecords.insertFileRecord(2,sendItems.get(i).file.getName(),sendItems.get(i).file.getPath(),1,0);
                                    break;
                                case 2:
                                    TransferRecords.insertFileRecord(3,sendItems.get(i).file.getName(),sendItems.get(i).file.getPath(),2,0);
                                    break;
                                case 3:
                                    TransferRecords.insertAppRecord(4,sendItems.get(i).name,sendItems.get(i).detail,3,0);
                                    break;
                            }

                    // Progress carries {type, position in sendItems}; the third item, of type 1,
                    // gives {1, 2}.
                    fragment.fileSender.sendMessage(2, new int[]{sendItems.get(i).type, i});
                } else {
                    // 发送联系人号码信息
                    Socket contactSocket = new Socket(ipAddress, 8900);
                    // Type 4 and above sends the detail text in place of file bytes, so no file is
                    // opened.
                    OutputStream contactOs = contactSocket.getOutputStream();
                    OutputStreamWriter contactOsw = new OutputStreamWriter(contactOs);
                    BufferedWriter contactBw = new BufferedWriter(contactOsw);
                    contactBw.write(sendItems.get(i).detail);
                    contactBw.close();
                    contactOsw.close();
                    contactOs.close();
                    contactSocket.close();

                    // 记录联系人发送历史
                            TransferRecords.insertContactRecord(5,sendItems.get(i).name,sendItems.get(i).detail,4,0);

                    fragment.fileSender.sendMessage(2, new int[]{sendItems.get(i).type, i});
                }
            }
            // Sent only after every item has gone through; an empty list reaches it straight away.
            fragment.fileSender.sendMessage(3, index);
        } catch (Exception e) {
            Log.e("Send Error", e.toString());
            // The item that was in progress gets no record and no code 2 message.
            fragment.fileSender.sendMessage(4, index);
        }
    }
}
