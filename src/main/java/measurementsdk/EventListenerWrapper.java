package measurementsdk;

import app.measurement.EventListenerRegistrar;

/**
 * Wraps an event listener for registration with the measurement service.
 */
public final class EventListenerWrapper {
    public final EventListenerRegistrar.OnEventListener listener;

    public EventListenerWrapper(EventListenerRegistrar.OnEventListener listener) {
        this.listener = listener;
    }
}
