package measurementsdk;

import android.os.RemoteException;
import android.util.Log;

/**
 * Registers a listener with the client's service on the client's executor.
 */
public final class RegisterListenerTask implements Runnable {
    public final MeasurementClient client;
    public final EventListenerWrapper wrapper;

    public RegisterListenerTask(MeasurementClient client, EventListenerWrapper wrapper) {
        this.client = client;
        this.wrapper = wrapper;
    }

    @Override
    public void run() {
        MeasurementClient.Service service = client.service;
        // With no bound service there is nothing to register with yet.
        if (service == null) {
            return;
        }
        try {
            service.registerOnMeasurementEventListener(wrapper);
        } catch (RemoteException e) {
            Log.w("FA", "Failed to register event listener.", e);
        }
    }
}
