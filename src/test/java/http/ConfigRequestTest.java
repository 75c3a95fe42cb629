/*
 * Runs HttpTask synchronously against a JDK HttpServer on loopback, using an AdManager whose
 * config starts empty. A good reply must have its keys merged into the existing config, get an
 * lreqt stamp, mark the manager ready, run the callback and be saved to f4d4.zd. A refused
 * connection or an empty URL must still mark the manager ready and run the callback, while adding
 * nothing to the config.
 */
package http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.ads.AdManager;
import app.ads.AdSlotHolder;

/** The remote ad config request, as SplashActivity starts it, against a local HTTP server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ConfigRequestTest {
    Context context;
    AdManager manager;
    /**
     * Raised by the Runnable inside the AdSlotHolder callback; the checks use it to count how many
     * times that callback fired.
     */
    int successes;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        manager = new AdManager();
        manager.appContext = context;
        manager.config = new JSONObject();
    }

    HttpRequest request(String url) {
        HttpRequest request = new HttpRequest();
        request.url = url;
        request.timeout = 5;
        request.method = "POST";
        request.callback = new AdSlotHolder(manager, () -> successes++);
        // The server stub records this body, so the first test can check that it was posted
        // unchanged.
        request.body = "&t=1&ct=0";
        return request;
    }

    @Test
    public void receivedConfigIsMergedSavedAndReadable() throws Exception {
        String[] posted = new String[1];
        // Port 0 lets the OS pick a free port, which is then read back through
        // getAddress().getPort().
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The body and the method go into one string, so a single check covers both.
            posted[0] = new String(exchange.getRequestBody().readAllBytes(), "UTF-8") + " " + exchange.getRequestMethod();
            byte[] body = "{\"isad\":false,\"zqt\":45}".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        });
        server.start();
        manager.config.put("channel", "c1");
        long before = System.currentTimeMillis();
        try {
            // run() is called directly rather than through an executor, so the request is finished
            // on the test thread before the checks start.
            new HttpTask(request("http://127.0.0.1:" + server.getAddress().getPort() + "/cfg")).run();
        } finally {
            server.stop(0);
        }
        assertEquals("&t=1&ct=0 POST", posted[0]);
        assertTrue(manager.ready);
        assertEquals(1, successes);
        assertEquals(45, manager.config.getInt("zqt"));
        assertEquals("c1", manager.config.getString("channel"));
        // The request time is stamped into the config and must be no earlier than the moment just
        // before the call.
        assertTrue(manager.config.getLong("lreqt") >= before);
        // The saved file must match the merged config exactly, including the channel key that was
        // set before the request.
        JSONObject saved = new JSONObject(new String(ConfigReader.read(context, "f4d4.zd"), "UTF-8"));
        assertEquals(manager.config.toString(), saved.toString());
    }

    @Test
    public void refusedOrEmptyUrlStillGoesOn() throws Exception {
        int port;
        // Binds port 0 and closes the socket again, which leaves a port with nothing listening, so
        // the connection is refused.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        new HttpTask(request("http://127.0.0.1:" + port + "/")).run();
        // An empty URL, as SplashActivity has when its hidden address is not decoded.
        new HttpTask(request("")).run();
        assertTrue(manager.ready);
        assertEquals(2, successes);
        // A failed request adds no keys to the config, not even the lreqt stamp.
        assertEquals(0, manager.config.length());
    }
}
