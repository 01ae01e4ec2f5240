package volley.core;

/**
 * Starts with no retries and a 2500 ms timeout.
 */
public class DefaultRetryPolicy implements RetryPolicy {
    public int retryCount = 0;
    public int timeoutMs = 2500;
}
