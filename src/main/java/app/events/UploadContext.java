/*
 * Holds an executor, a persistence event store, a status listener and a synchronization guard as
 * final fields, each set once by the constructor. DispatchRunnable's kind 0 uses the guard held in
 * clock to run its critical section.
 */
package app.events;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.concurrent.Executor;

/**
 * Groups the executor, event repository, status listener and guard that are used together.
 */
public class UploadContext {

    public final Executor executor;
    public final EventStore settings;
    public final StatusListener dispatcher;
    public final SynchronizationGuard clock;

    public UploadContext(Executor executor, EventStore settings, StatusListener dispatcher, SynchronizationGuard clock) {
        this.executor = executor;
        this.settings = settings;
        this.dispatcher = dispatcher;
        this.clock = clock;
    }
}
