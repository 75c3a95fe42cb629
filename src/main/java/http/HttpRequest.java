package http;

import java.util.Map;

import adcallback.AdCallback;

/** One HTTP request for HttpTask. headers may be null; body is sent when not null. */
public class HttpRequest {
    public String url;
    /** Connect and read timeout, in seconds. */
    public int timeout;
    public String method;
    public AdCallback callback;
    public Map<String, String> headers;
    public String body;
}
