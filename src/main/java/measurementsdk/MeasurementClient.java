package measurementsdk;

import android.os.RemoteException;
import android.util.Pair;

import app.measurement.EventListenerRegistrar;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * The measurement client: its registered listeners, the service once bound (null until then) and
 * the executor that runs deferred calls.
 */
public class MeasurementClient {
    public final List<Pair<EventListenerRegistrar.OnEventListener, EventListenerWrapper>> listeners = new ArrayList<>();
    public volatile Service service;
    public final Executor executor;

    public MeasurementClient(Executor executor) {
        this.executor = executor;
    }

    /** The bound measurement service. */
    public interface Service {
        void registerOnMeasurementEventListener(EventListenerWrapper listener) throws RemoteException;
    }
}
