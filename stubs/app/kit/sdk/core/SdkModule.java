/* Stand-in for the app kit SDK, which this project does not hold: only what the cache library calls. */
package app.kit.sdk.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The request queue: runs each request, in order, on its own worker thread. */
public class SdkModule {
    private final ExecutorService worker = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "sdk-requests");
        thread.setDaemon(true);
        return thread;
    });

    public void add(Runnable request) {
        worker.execute(request);
    }
}
