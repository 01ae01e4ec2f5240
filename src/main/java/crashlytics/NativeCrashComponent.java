package crashlytics;

import sessiondata.ItemClickListener;

/**
 * Access to native crash sessions, keyed by session identifier.
 */
public interface NativeCrashComponent {
    ButtonClickListener getNativeSession(String sessionId);

    boolean isNativeSessionAvailable();

    boolean hasNativeSession(String sessionId);

    void openSession(String sessionId, String generator, long timestamp, ItemClickListener sessionCallback);
}
