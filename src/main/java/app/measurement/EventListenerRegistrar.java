/*
 * Registers an OnEventListener with a MeasurementClient. Under a lock on the client's listener
 * list, it refuses a listener that is already present. Otherwise it pairs the listener with a new
 * EventListenerWrapper and records the pair. It then tries to register the wrapper on the client's
 * service straight away, and if there is no service or that call throws, it queues a
 * RegisterListenerTask on the client's executor.
 */
package app.measurement;

import android.os.BadParcelableException;
import android.os.NetworkOnMainThreadException;
import android.os.RemoteException;
import android.util.Log;
import android.util.Pair;

import java.util.Objects;

import measurementapi.MeasurementListener;
import measurementsdk.EventListenerWrapper;
import measurementsdk.MeasurementClient;
import measurementsdk.RegisterListenerTask;

public class EventListenerRegistrar {
    public final MeasurementClient delegate;

    public void addEventListener(OnEventListener listener) {
        MeasurementClient delegate = this.delegate;
        // Fails with NullPointerException before any locking if the registrar was built with a
        // null client.
        Objects.requireNonNull(delegate);
        EventListenerWrapper wrapper;
        // The duplicate check and the add share one lock, so two concurrent calls with equal
        // listeners add only one pair.
        synchronized (delegate.listeners) {
            for (int i = 0; i < delegate.listeners.size(); i++) {
                if (listener.equals(((Pair) delegate.listeners.get(i)).first)) {
                    Log.w("FA", "OnEventListener already registered.");
                    return;
                }
            }
            wrapper = new EventListenerWrapper(listener);
            delegate.listeners.add(new Pair(listener, wrapper));
        }
        if (delegate.service != null) {
            try {
                delegate.service.registerOnMeasurementEventListener(wrapper);
                // Returning here keeps the wrapper from also being queued on the executor; on a
                // throw the pair stays recorded and only the executor path remains.
                return;
            } catch (RemoteException | BadParcelableException | IllegalArgumentException | IllegalStateException | NetworkOnMainThreadException | NullPointerException | SecurityException | UnsupportedOperationException e) {
                Log.w("FA", "Failed to register event listener on calling thread. Trying again on the dynamite thread.");
            }
        }
        delegate.executor.execute(new RegisterListenerTask(delegate, wrapper));
    }

    public EventListenerRegistrar(MeasurementClient client) {
        this.delegate = client;
    }

    public interface OnEventListener extends MeasurementListener {}
}
