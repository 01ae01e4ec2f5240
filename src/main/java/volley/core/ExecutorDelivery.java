/*
 * Delivers network results to requests on the thread of a given Handler. postResponse marks the
 * request delivered and queues a task through an executor that posts to that handler. When the
 * task runs, it drops cancelled requests and calls deliverError or deliverResponse depending on
 * the response. It finishes the request unless the response's d flag is set.
 */
package volley.core;

import android.os.Handler;

import com.android.volley.Request;

import java.util.concurrent.Executor;

public class ExecutorDelivery implements ResponseDelivery {
    public final Executor executor;

    public static class ResponseDeliveryTask implements Runnable {
        public final Request request;
        public final com.android.volley.d_2 response;
        public final Runnable runnable;

        public ResponseDeliveryTask(Request request, com.android.volley.d_2 response, Runnable runnable) {
            this.request = request;
            this.response = response;
            this.runnable = runnable;
        }

        @Override
        public void run() {
            // Cancellation is checked when the task runs on the handler thread, so a request
            // cancelled after the network step finished still gets no callback.
            if (this.request.isCanceled()) {
                this.request.finish("canceled-at-delivery");
                return;
            }
            // deliverError receives c when it is set; otherwise deliverResponse receives a.
            if (this.response.c == null) {
                this.request.deliverResponse(this.response.a);
            } else {
                this.request.deliverError(this.response.c);
            }
            if (this.response.d) {
                this.request.addMarker("intermediate-response");
            } else {
                this.request.finish("done");
            }
            // The extra runnable runs after delivery, but postResponse always passes null.
            Runnable callback = this.runnable;
            if (callback != null) {
                callback.run();
            }
        }
    }

    public ExecutorDelivery(Handler handler) {
        this.executor = new Executor() {
            @Override
            public void execute(Runnable runnable) {
                // Each task is posted to the handler's queue, so deliveries run in posting order
                // on that handler's looper thread.
                handler.post(runnable);
            }
        };
    }

    public void postResponse(Request<?> request, com.android.volley.d_2<?> response) {
        request.markDelivered();
        request.addMarker("post-response");
        this.executor.execute(new ResponseDeliveryTask(request, response, null));
    }
}
