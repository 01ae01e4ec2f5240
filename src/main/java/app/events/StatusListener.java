/*
 * Callback interface that receives status for a transport context, with or without a reset flag.
 */
package app.events;

import com.google.android.datatransport.runtime.TransportContext;

public interface StatusListener {
       void onStatusChanged(TransportContext status, int nextAllowed, boolean shouldResetIndex);

       void onStatus(TransportContext status, int nextAllowed);
}
