/*
 * Sends a reply by opening a TCP connection to the stored host on port 8900, writing the text 200
 * as UTF-8 with no line terminator, and closing. A failure is only printed, so the caller gets no
 * signal.
 */
package transfer;

import java.io.BufferedWriter;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.Socket;

/**
 * 发送接收响应的线程
 */
public class SendAckTask implements Runnable {

    //引用的TransportServer对象
    public final TransportServer server;
    //主机地址
    public final String host;

    public SendAckTask(TransportServer transportServer, String h) {
        this.server = transportServer;
        this.host = h;
    }

    @Override
    public void run() {
        //创建连接到Client的套接字
        try {
            Socket socket = new Socket(host, 8900);
            //为套接字创建输出流，使用write方法写出响应码200
            OutputStream outputStream = socket.getOutputStream();
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(outputStream, "UTF-8");
            BufferedWriter writer = new BufferedWriter(outputStreamWriter);
            writer.write("200");
            //依次关闭对象
            writer.close();
            outputStreamWriter.close();
            outputStream.close();
            socket.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
