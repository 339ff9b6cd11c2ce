/*
 * Tests Request end to end against a local JDK HttpServer under Robolectric: each request runs on
 * a single-thread pool passed to execute, and the test idles the main looper until the callback
 * has written into delivered. The server echoes what it received, so one expected string shows
 * method, query, X-Game header and body together. failuresLeft lets a test make the first tries
 * fail with status 500 to check retries.
 */
package com.lanlevio.platfrom.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanlevio.platfrom.net.http.callback.ICallback;
import com.lanlevio.platfrom.net.http.core.AppException;
import com.lanlevio.platfrom.net.http.core.Request;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class RequestTest {

    private final List<String> delivered = new ArrayList<>();
    private final ICallback callback = new ICallback() {
        @Override
        public void onSuccess(String result) {
            delivered.add("success " + result);
        }

        @Override
        public void onFailure(AppException e) {
            delivered.add("failure " + e.getType());
        }

        @Override
        public void cancel() {
            delivered.add("cancel");
        }
    };
    private final AtomicInteger failuresLeft = new AtomicInteger();
    private final AtomicInteger poolThreads = new AtomicInteger();
    /**
     * Counts threads the pool makes, so a test can confirm the request ran on this executor.
     */
    private final ExecutorService pool = Executors.newSingleThreadExecutor(task -> {
        poolThreads.incrementAndGet();
        return new Thread(task);
    });
    private HttpServer server;
    private String url;

    /** Echoes the method, the query, the X-Game header and the body; fails while failuresLeft > 0. */
    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, read back when url is built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                for (int b; (b = in.read()) != -1; ) {
                    body.write(b);
                }
            }
            // A missing query prints "null" and an empty body prints nothing, so a GET reply ends
            // in "g1 " and a POST reads "POST null g1 a=1".
            byte[] reply = (exchange.getRequestMethod() + " " + exchange.getRequestURI().getQuery() + " "
                    + exchange.getRequestHeaders().getFirst("X-Game") + " " + body).getBytes("UTF-8");
            // With failuresLeft 1 the first request sees 1 and gets 500, the next sees 0 and gets
            // 200; later values go negative and stay at 200.
            exchange.sendResponseHeaders(failuresLeft.getAndDecrement() > 0 ? 500 : 200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/pay";
    }

    @After
    public void stopServer() {
        server.stop(0);
        pool.shutdownNow();
    }

    private Request.Builder builder(Request.RequestType type) {
        return new Request.Builder().setUrl(url).setRequestType(type).setParams("a=1").setCallback(callback)
                .setHeaders(Collections.singletonMap("X-Game", "g1"));
    }

    /**
     * Polls up to 200 times every 25 ms, about five seconds, idling the main looper so
     * onPostExecute can run; returns the list as it stands, even empty.
     */
    private String run(Request request) throws Exception {
        request.execute(pool);
        for (int i = 0; i < 200 && delivered.isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return delivered.toString();
    }

    @Test
    public void postSendsHeadersAndParamsAsBodyOnTheGivenPool() throws Exception {
        assertEquals("[success POST null g1 a=1]", run(builder(Request.RequestType.POST).builder()));
        // The single-thread executor made exactly one thread.
        assertEquals(1, poolThreads.get());
    }

    @Test
    public void getSendsParamsAsQuery() throws Exception {
        assertEquals("[success GET a=1 g1 ]", run(builder(Request.RequestType.GET).builder()));
    }

    @Test
    public void failedTryIsRetriedUpToMaxRetryCount() throws Exception {
        // DELETE with maxRetryCount 1 gets two tries, a 500 then a 200; the PUT after it, with
        // failuresLeft 2, gets two 500s and reports SERVER.
        failuresLeft.set(1);
        assertEquals("[success DELETE a=1 g1 ]",
                run(builder(Request.RequestType.DELETE).setMaxRetryCount(1).builder()));
        failuresLeft.set(2);
        delivered.clear();
        assertEquals("[failure SERVER]", run(builder(Request.RequestType.PUT).setMaxRetryCount(1).builder()));
    }

    @Test
    public void closedPortFailsWithIoError() throws Exception {
        int port;
        // Binding port 0 and closing at once yields a port with no listener, so the connection is
        // refused and send reports IO.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        url = "http://127.0.0.1:" + port + "/pay";
        assertEquals("[failure IO]", run(builder(Request.RequestType.GET).builder()));
    }

    @Test
    public void cancelDeliversNothingButCancel() throws Exception {
        Request request = builder(Request.RequestType.GET).builder();
        request.execute(pool);
        // Cancelling right after execute, then letting the pool finish and idling the looper,
        // shows only "cancel" delivered and no success or failure.
        request.cancel();
        pool.shutdown();
        pool.awaitTermination(5, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[cancel]", delivered.toString());
        try {
            // A cancelled request throws an IO AppException with message "cancelled" from this
            // check, the one send runs before connecting and after the status arrives.
            request.checkIfCancelled();
            fail();
        } catch (AppException e) {
            assertEquals(AppException.ErrType.IO + " cancelled", e.getType() + " " + e.getMessage());
        }
    }
}
