package crashlytics;

import android.util.Log;

import callbacks.ComponentReadyHandler;
import components.DialogClickListener;
import deferred.DeferredValue;

import java.util.concurrent.atomic.AtomicReference;

import sessiondata.ItemClickListener;
import sessionhandlers.OpenSessionHandler;

/**
 * Forwards to the native component once the deferred value supplies it. Until then, queries answer
 * false and getNativeSession returns the shared empty provider.
 */
public final class DeferredNativeComponent implements NativeCrashComponent {
    public static final ButtonClickListener emptyProvider = new EmptySessionProvider();
    public final DeferredValue<NativeCrashComponent> deferredProvider;
    // Set once the deferred native component becomes available.
    public final AtomicReference<NativeCrashComponent> delegate = new AtomicReference(null);

    public static final class EmptySessionProvider implements ButtonClickListener {
    }

    @Override
    public void openSession(String sessionId, String generator, long timestamp, ItemClickListener callbacks) {
        // Opening goes through whenAvailable instead of reading delegate, so it does not depend on
        // the delegate already being set.
        String concat = "Deferring native open session: " + sessionId;
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", concat, null);
        }
        ((DialogClickListener) this.deferredProvider).whenAvailable(new OpenSessionHandler(sessionId, generator, timestamp, callbacks));
    }

    /**
     * The deferred value must also implement DialogClickListener, or the cast throws
     * ClassCastException here and in openSession.
     */
    public DeferredNativeComponent(DeferredValue<NativeCrashComponent> crashlyticsNativeComponentDeferred) {
        this.deferredProvider = crashlyticsNativeComponentDeferred;
        ((DialogClickListener) crashlyticsNativeComponentDeferred).whenAvailable(new ComponentReadyHandler(this));
    }

    @Override
    public ButtonClickListener getNativeSession(String sessionId) {
        NativeCrashComponent nativeCrashComponent = (NativeCrashComponent) this.delegate.get();
        // A null delegate means not yet available, so callers get emptyProvider rather than null.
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
        return nativeCrashComponent != null && nativeCrashComponent.hasNativeSession(sessionId);
    }
}
