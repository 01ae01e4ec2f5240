/*
 * A Runnable that hands one request to a blocking queue, waiting for space if the queue is
 * bounded.
 */
package volley.core;

import com.android.volley.Request;

import java.util.concurrent.BlockingQueue;

/**
 * Puts a request onto the network queue when run.
 */
public class RequestEnqueueTask implements Runnable {
    public final BlockingQueue<Request<?>> requestQueue;
    public final Request<?> request;

    public RequestEnqueueTask(BlockingQueue<Request<?>> requestQueue, Request<?> request) {
        this.requestQueue = requestQueue;
        this.request = request;
    }

    @Override
    public void run() {
        try {
            this.requestQueue.put(this.request);
        } catch (InterruptedException e) {
            // If interrupted while waiting, the request is not queued, and the thread's interrupt
            // flag is restored so code further up can still see it.
            Thread.currentThread().interrupt();
        }
    }
}
