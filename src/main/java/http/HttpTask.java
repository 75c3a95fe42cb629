package http;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Performs an HttpRequest on the thread that runs it and hands the response body (UTF-8), or the
 * failure, to the request's callback. An error status counts as a failure.
 */
public class HttpTask implements Runnable {
    public final HttpRequest request;

    public HttpTask(HttpRequest request) {
        this.request = request;
    }

    @Override
    public void run() {
        String body;
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(request.url).openConnection();
            conn.setConnectTimeout(request.timeout * 1000);
            conn.setReadTimeout(request.timeout * 1000);
            conn.setRequestMethod(request.method);
            if (request.headers != null) {
                for (Map.Entry<String, String> header : request.headers.entrySet()) {
                    conn.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (request.body != null) {
                conn.setDoOutput(true);
                OutputStream out = conn.getOutputStream();
                out.write(request.body.getBytes("UTF-8"));
                out.close();
            }
            body = new String(ConfigReader.readAll(conn.getInputStream()), "UTF-8");
            conn.disconnect();
        } catch (Exception e) {
            request.callback.onFailure(e);
            return;
        }
        request.callback.onResponse(body);
    }
}
