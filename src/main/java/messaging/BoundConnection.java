package messaging;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * A connection to the app's messaging service; each intent sent through it is a {@link Request}.
 */
public final class BoundConnection {

    /** An intent handed to the service; its task completes when the service is done with it. */
    public static final class Request {
        public final Intent intent;
        public final TaskCompletionSource<Void> completion = new TaskCompletionSource<>();

        public Request(Intent intent) {
            this.intent = intent;
        }

        public Task<Void> getTask() {
            return completion.getTask();
        }

        public void finish() {
            completion.trySetResult(null);
        }
    }
}
