package messaging;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

/**
 * The token requests in flight, by key; a request is removed when its task completes.
 */
public final class RequestTracker {
    public final Map<String, Task<String>> requests = new HashMap<>();
}
