package app.events;

import android.content.Context;

import config.ConfigSource;

import fb.a_2;

import guard.LockGuard;

import java.util.concurrent.Executor;

import storage.EventRepository;
import storage.MetricsRepository;

import time.TimeSource;

/**
 * Creates an {@link EventStore} from its injected dependencies.
 */

public final class EventStoreFactory implements a_2 {

    /**
     * Providers are stored unresolved; each get() asks every one of them again.
     */
    public final a_2<Context> contextProvider;

    public final a_2<ConfigSource> configProvider;

    public final a_2<EventRepository> transportProvider;

    public final a_2<StatusListener> dispatcherProvider;

    public final a_2<Executor> executorProvider;

    public final a_2<LockGuard> clientProvider;

    public final a_2<TimeSource> retryPolicyProvider;

    public final a_2<TimeSource> clockProvider;

    public final a_2<MetricsRepository> storeProvider;

    public EventStoreFactory(a_2<Context> contextProvider, a_2<ConfigSource> configProvider, a_2<EventRepository> transportProvider, a_2<StatusListener> dispatcherProvider, a_2<Executor> executorProvider, a_2<LockGuard> clientProvider, a_2<TimeSource> retryPolicyProvider, a_2<TimeSource> clockProvider, a_2<MetricsRepository> storeProvider) {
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
    public Object get() {
        return new EventStore((Context)this.contextProvider.get(), (ConfigSource)this.configProvider.get(), (EventRepository)this.transportProvider.get(), (StatusListener)this.dispatcherProvider.get(), (Executor)this.executorProvider.get(), (LockGuard)this.clientProvider.get(), (TimeSource)this.retryPolicyProvider.get(), (TimeSource)this.clockProvider.get(), (MetricsRepository)this.storeProvider.get());
    }
}
