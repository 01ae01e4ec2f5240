package volley.core;

import com.android.volley.Request;

/**
 * Puts a request onto the queue's b field when run.
 */
public class RequestEnqueueTask implements Runnable {
    public final com.android.volley.b_2 requestQueue;
    public final Request<?> request;

    public RequestEnqueueTask(com.android.volley.b_2 requestQueue, Request<?> request) {
        this.requestQueue = requestQueue;
        this.request = request;
    }

    @Override
    public void run() {
        try {
            this.requestQueue.b.put(this.request);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the thread still sees it. In this case the request is
            // not queued.
            Thread.currentThread().interrupt();
        }
    }
}
