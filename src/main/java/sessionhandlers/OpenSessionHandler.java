/*
 * Holds the four values of a native crash session. When the deferred NativeCrashComponent becomes
 * available, handle passes them unchanged to its openSession, and nothing is opened before
 * Deferred calls handle.
 */
package sessionhandlers;

import com.google.firebase.crashlytics.internal.model.StaticSessionData;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import crashlytics.NativeCrashComponent;

/**
 * Opens a native crash session once the native component is available.
 */
public final class OpenSessionHandler implements Deferred.DeferredHandler<NativeCrashComponent> {
    public final String sessionId;
    public final String generator;
    public final long timestamp;
    public final StaticSessionData sessionData;

    public OpenSessionHandler(String sessionId, String generator, long timestamp, StaticSessionData sessionData) {
        this.sessionId = sessionId;
        this.generator = generator;
        this.timestamp = timestamp;
        this.sessionData = sessionData;
    }

    @Override
    public void handle(Provider<NativeCrashComponent> provider) {
        // The provider is read only here, at the point Deferred hands it over.
        provider.get().openSession(sessionId, generator, timestamp, sessionData);
    }
}
