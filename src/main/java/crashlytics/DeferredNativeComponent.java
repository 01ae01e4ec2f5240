/*
 * Stands in for a native crash component that may be supplied later through a Firebase Deferred.
 * Session openings are handed to whenAvailable so they run once the component arrives, while the
 * query methods read delegate and answer with empty results until it is set. Queries therefore
 * depend only on whether delegate has been filled, and openSession never reads delegate at all.
 */
package crashlytics;

import android.util.Log;

import app.dispatch.CallbackDispatcher;

import com.google.firebase.crashlytics.internal.NativeSessionFileProvider;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.model.StaticSessionData;
import com.google.firebase.inject.Deferred;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import sessionhandlers.OpenSessionHandler;

public final class DeferredNativeComponent implements NativeCrashComponent {
    /**
     * One stateless instance is shared by every lookup made before the delegate exists.
     */
    public static final NativeSessionFileProvider emptyProvider = new EmptySessionProvider();
    public final Deferred<NativeCrashComponent> deferredProvider;
    // Set once the deferred native component becomes available.
    public final AtomicReference<NativeCrashComponent> delegate = new AtomicReference(null);

    /** Every file of the missing session is null. */
    public static final class EmptySessionProvider implements NativeSessionFileProvider {
        @Override public File getMinidumpFile() { return null; }
        @Override public CrashlyticsReport.ApplicationExitInfo getApplicationExitInto() { return null; }
        @Override public File getBinaryImagesFile() { return null; }
        @Override public File getMetadataFile() { return null; }
        @Override public File getSessionFile() { return null; }
        @Override public File getAppFile() { return null; }
        @Override public File getDeviceFile() { return null; }
        @Override public File getOsFile() { return null; }
    }

    @Override
    public void openSession(String sessionId, String generator, long timestamp, StaticSessionData callbacks) {
        // Logged at VERBOSE, level 2, so the message appears only when Log.isLoggable enables that
        // level for the tag.
        String concat = "Deferring native open session: " + sessionId;
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", concat, null);
        }
        // Deferred calls the handler when the component becomes available, or right away if it
        // already is, so a session opened early is not lost.
        this.deferredProvider.whenAvailable(new OpenSessionHandler(sessionId, generator, timestamp, callbacks));
    }

    public DeferredNativeComponent(Deferred<NativeCrashComponent> crashlyticsNativeComponentDeferred) {
        this.deferredProvider = crashlyticsNativeComponentDeferred;
        crashlyticsNativeComponentDeferred.whenAvailable(new CallbackDispatcher(this));
    }

    @Override
    public NativeSessionFileProvider getNativeSession(String sessionId) {
        NativeCrashComponent nativeCrashComponent = (NativeCrashComponent) this.delegate.get();
        // Callers get the empty provider, never null, before the delegate is set.
        return nativeCrashComponent == null ? emptyProvider : nativeCrashComponent.getNativeSession(sessionId);
    }

    @Override
    public boolean isNativeSessionAvailable() {
        NativeCrashComponent nativeCrashComponent = (NativeCrashComponent) this.delegate.get();
        return nativeCrashComponent != null && nativeCrashComponent.isNativeSessionAvailable();
    }

    @Override
    public boolean hasNativeSession(String sessionId) {
        NativeCrashComponent nativeCrashComponent = (NativeCrashComponent) this.delegate.get();
        // Like isNativeSessionAvailable, this answers false for any sessionId until the delegate
        // is set.
        return nativeCrashComponent != null && nativeCrashComponent.hasNativeSession(sessionId);
    }
}
