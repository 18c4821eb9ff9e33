package app.cache.store;

import app.kit.sdk.core.SdkModule;
import app.kit.sdk.core.service.net.HttpMethod;
import app.kit.sdk.core.service.net.RequestHandler;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * An HTTP request that is handed to the request queue as soon as it is built; the queue sends it
 * off the caller's thread and the listener gets the response or the failure.
 */
public class NetworkRequest implements Runnable {
    private final String url;
    private final String parameters;
    private final RequestHandler listener;
    private final HttpMethod method;

    public NetworkRequest(SdkModule requestQueue, String url, String parameters, RequestHandler listener,
                          HttpMethod method) {
        this.url = url;
        this.parameters = parameters;
        this.listener = listener;
        this.method = method;
        // Kept last: the queue may run this on its worker thread at once, so every field must be
        // set before it is added.
        requestQueue.add(this);
    }

    /**
     * Sends the parameters string unchanged as the body; an error status is still a response.
     */
    @Override
    public void run() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                connection.setRequestMethod(method.name());
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(parameters.getBytes(StandardCharsets.UTF_8));
                }
                int status = connection.getResponseCode();
                // getInputStream throws for a status of 400 or more, so the error stream is read
                // instead; it can be null when there is no body, which gives an empty string.
                InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
                String body = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
                listener.onResponse(status, body);
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            listener.onFailure(e);
        }
    }
}
