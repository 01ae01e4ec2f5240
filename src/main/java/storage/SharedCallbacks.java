package storage;

import com.google.android.gms.tasks.Continuation;

/**
 * Continuations shared by the messaging callbacks.
 */
public final class SharedCallbacks {
    /** Any outcome of a bind becomes 403: the service could not be started, so it was bound. */
    public static final Continuation<Integer, Integer> RESULT_MAPPER = task -> 403;

    private SharedCallbacks() {
    }
}
