/*
 * Lets Robolectric tests fetch feeds without the network and step through asynchronous work. The
 * first serve starts a loopback HttpServer and installs a process-wide handler that sends every
 * https URL to it. Each later call only puts another body in the shared map, which the server's
 * thread reads on each request. waitFor alternates sleeping, which gives background threads time,
 * with idling the main looper, where posted callbacks run.
 */
package book.blue.com.bluebook;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/**
 * Serves the feeds on 127.0.0.1: every https address the app asks for goes to this server, with
 * the host as the first part of the path. A host served null has its connection closed; one never
 * served gets 404.
 */
final class TestSupport {
    private static final Map<String, String> bodies = Collections.synchronizedMap(new HashMap<>());
    /**
     * Zero until the first serve; after that, the port the system picked for the server.
     */
    private static int port;

    static synchronized void serve(String host, String body) throws IOException {
        if (port == 0) {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", exchange -> {
                // A path like /h/feed.xml splits into "", "h" and "feed.xml", so index 1 is the
                // host.
                String requested = exchange.getRequestURI().getPath().split("/")[1];
                String text = bodies.get(requested);
                if (text == null && bodies.containsKey(requested)) {
                    exchange.close();
                    return;
                }
                byte[] bytes = text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8);
                // A length of -1 tells HttpServer no body follows, so a 404 or an empty 200 sends
                // only headers.
                exchange.sendResponseHeaders(text == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            });
            server.start();
            port = server.getAddress().getPort();
            // The JVM accepts this factory only once, so the port check keeps it to the first
            // serve.
            URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL url) throws IOException {
                    return new URL("http://127.0.0.1:" + port + "/" + url.getHost() + url.getFile()).openConnection();
                }
            });
        }
        bodies.put(host, body);
    }

    /** Lets background work finish and the main thread run what it posts, until done holds. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of 10 ms, about five seconds; it returns quietly even if done never
        // holds.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static void offline() {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** The class name of the screen the activity opened last, or null. */
    static String started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
