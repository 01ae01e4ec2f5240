/*
 * Builds a new EventStore of this package on each call to get. It pulls one value from each of
 * nine injected providers and passes them positionally to the EventStore constructor. Nothing is
 * cached here, so whether two stores share a dependency depends only on what the providers return.
 */
package app.events;

import android.content.Context;

import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.datatransport.runtime.time.Clock;

import java.util.concurrent.Executor;

import javax.inject.Provider;

/**
 * Creates an {@link EventStore} from its injected dependencies.
 */

public final class EventStoreFactory implements Provider<EventStore> {

    public final Provider<Context> contextProvider;

    public final Provider<BackendRegistry> configProvider;

    /**
     * Fully qualified because this is the library's persistence store, not the EventStore of this
     * package that get returns.
     */
    public final Provider<com.google.android.datatransport.runtime.scheduling.persistence.EventStore> transportProvider;

    public final Provider<StatusListener> dispatcherProvider;

    public final Provider<Executor> executorProvider;

    public final Provider<SynchronizationGuard> clientProvider;

    /**
     * Two Clock providers are held. Because they share a type, swapping them in the constructor or
     * in get would still compile and would silently exchange the clocks.
     */
    public final Provider<Clock> retryPolicyProvider;

    public final Provider<Clock> clockProvider;

    public final Provider<ClientHealthMetricsStore> storeProvider;

    public EventStoreFactory(Provider<Context> contextProvider, Provider<BackendRegistry> configProvider, Provider<com.google.android.datatransport.runtime.scheduling.persistence.EventStore> transportProvider, Provider<StatusListener> dispatcherProvider, Provider<Executor> executorProvider, Provider<SynchronizationGuard> clientProvider, Provider<Clock> retryPolicyProvider, Provider<Clock> clockProvider, Provider<ClientHealthMetricsStore> storeProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.transportProvider = transportProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.executorProvider = executorProvider;
        this.clientProvider = clientProvider;
        this.retryPolicyProvider = retryPolicyProvider;
        this.clockProvider = clockProvider;
        this.storeProvider = storeProvider;
    }

    @Override
    public EventStore get() {
        // Argument order must match the EventStore constructor exactly. Each provider is asked for
        // a value once per call.
        return new EventStore((Context)this.contextProvider.get(), (BackendRegistry)this.configProvider.get(), (com.google.android.datatransport.runtime.scheduling.persistence.EventStore)this.transportProvider.get(), (StatusListener)this.dispatcherProvider.get(), (Executor)this.executorProvider.get(), (SynchronizationGuard)this.clientProvider.get(), (Clock)this.retryPolicyProvider.get(), (Clock)this.clockProvider.get(), (ClientHealthMetricsStore)this.storeProvider.get());
    }
}
