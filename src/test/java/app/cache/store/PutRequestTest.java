/*
 * Checks that building a PutRequest on an SdkModule is enough to send it. Against a local
 * HttpServer, the request must be a PUT with its JSON body unchanged, and the handler must get the
 * status and body. Against a port with no listener, the handler must get the ConnectException.
 * Each check waits at most 10 seconds for the result from the background thread.
 */
package app.cache.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.kit.sdk.core.SdkModule;
import app.kit.sdk.core.service.net.RequestHandler;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

public class PutRequestTest {
    /**
     * JUnit makes a new instance for each test, so each test waits on its own future.
     */
    private final CompletableFuture<String> response = new CompletableFuture<>();
    private final RequestHandler handler = new RequestHandler() {
        @Override
        public void onResponse(int statusCode, String body) {
            response.complete(statusCode + " " + body);
        }

        @Override
        public void onFailure(Exception error) {
            response.completeExceptionally(error);
        }
    };

    @Test
    public void sendsPutWithBodyUnchangedAndHandsBackStatusAndBody() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        CompletableFuture<String> received = new CompletableFuture<>();
        server.createContext("/entries", exchange -> {
            received.complete(exchange.getRequestMethod() + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] reply = "stored".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(201, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/entries";
            // Form encoding would change the space and the ampersand, so an exact match shows the
            // body went out as given.
            new PutRequest(new SdkModule(), url, "{\"key\": \"a b&c\"}", handler);
            assertEquals("PUT {\"key\": \"a b&c\"}", received.get(10, TimeUnit.SECONDS));
            assertEquals("201 stored", response.get(10, TimeUnit.SECONDS));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void unreachableServerGivesHandlerTheFailure() throws Exception {
        int port;
        // Binding port 0 and closing the socket gives a port with no listener, so the connection
        // is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        new PutRequest(new SdkModule(), "http://127.0.0.1:" + port + "/entries", "{}", handler);
        // handle turns the failure into a value; on success the error is null and the instanceof
        // check fails.
        Throwable failure = response.handle((ok, error) -> error).get(10, TimeUnit.SECONDS);
        assertTrue(failure instanceof ConnectException);
    }
}
