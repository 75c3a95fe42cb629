package adcallback;

/** Result of an http.HttpTask: the response body, or why the request failed. */
public interface AdCallback {
    void onResponse(String body);

    void onFailure(Exception e);
}
