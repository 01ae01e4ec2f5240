package volley.core;

import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;

/**
 * Starts with no retries and a 2500 ms timeout.
 */
public class DefaultRetryPolicy implements RetryPolicy {
    public int retryCount = 0;
    public int timeoutMs = 2500;

    @Override
    public int getCurrentTimeout() {
        return timeoutMs;
    }

    @Override
    public int getCurrentRetryCount() {
        return retryCount;
    }

    // No retries: the attempt is counted and the error is passed on.
    @Override
    public void retry(VolleyError error) throws VolleyError {
        retryCount++;
        throw error;
    }
}
