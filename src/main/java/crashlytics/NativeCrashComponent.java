/*
 * Declares what a native crash component offers: opening a session, checking whether native
 * session data exists, and getting a file provider for a session id.
 */
package crashlytics;

import com.google.firebase.crashlytics.internal.NativeSessionFileProvider;
import com.google.firebase.crashlytics.internal.model.StaticSessionData;

public interface NativeCrashComponent {
    NativeSessionFileProvider getNativeSession(String sessionId);

    boolean isNativeSessionAvailable();

    boolean hasNativeSession(String sessionId);

    void openSession(String sessionId, String generator, long timestamp, StaticSessionData sessionCallback);
}
