package app.dispatch;

import com.google.android.gms.tasks.OnFailureListener;

import logging.Logger;

/**
 * Shared listeners for Play services tasks.
 */
public final class TaskListeners {
    /** A failed Places fetch is only logged; the search screen stays as it is. */
    public static final OnFailureListener FETCH_PLACE_LISTENER = new OnFailureListener() {
        @Override
        public void onFailure(Exception exception) {
            Logger.error(exception);
        }
    };

    private TaskListeners() {
    }
}
