/*
 * Keeps the nine collaborators an upload step needs as public final fields, each set once in the
 * constructor and never replaced, so one instance can be handed to several callbacks that read the
 * same references; nothing here is computed or checked.
 */
package app.events;

import android.content.Context;

import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.datatransport.runtime.time.Clock;

import java.util.concurrent.Executor;

/**
 * The uploader's dependencies (datatransport's Uploader, whose fields are private): the guarded
 * steps that ForwardingCallback and CallbackDispatcher run read the event store and the client
 * health metrics store from here.
 */
public final class EventStore {
    public final Context context;
    public final BackendRegistry backendRegistry;
    /**
     * Written with its full package because inside this class the simple name EventStore means the
     * enclosing class, not the datatransport persistence store.
     */
    public final com.google.android.datatransport.runtime.scheduling.persistence.EventStore eventStore;
    public final StatusListener workScheduler;
    public final Executor executor;
    public final SynchronizationGuard guard;
    public final Clock clock;
    /**
     * Both clocks share the Clock type, so swapping the two arguments at a call site still
     * compiles and goes unnoticed.
     */
    public final Clock uptimeClock;
    public final ClientHealthMetricsStore clientHealthMetricsStore;

    public EventStore(Context context, BackendRegistry backendRegistry,
            com.google.android.datatransport.runtime.scheduling.persistence.EventStore eventStore,
            StatusListener workScheduler, Executor executor, SynchronizationGuard guard, Clock clock,
            Clock uptimeClock, ClientHealthMetricsStore clientHealthMetricsStore) {
        this.context = context;
        this.backendRegistry = backendRegistry;
        this.eventStore = eventStore;
        this.workScheduler = workScheduler;
        this.executor = executor;
        this.guard = guard;
        this.clock = clock;
        this.uptimeClock = uptimeClock;
        this.clientHealthMetricsStore = clientHealthMetricsStore;
    }
}
