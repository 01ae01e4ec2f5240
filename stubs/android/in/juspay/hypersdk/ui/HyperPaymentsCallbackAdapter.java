// Stand-in for Juspay HyperSDK (not served by the registry): the callback HyperServices reports its events to.
package in.juspay.hypersdk.ui;

import android.view.View;

import in.juspay.hypersdk.data.JuspayResponseHandler;

import org.json.JSONObject;

/** Receives HyperServices events ({"event": ..., "error": ..., "payload": {...}}) on the main thread. */
public abstract class HyperPaymentsCallbackAdapter {
    public abstract void onEvent(JSONObject data, JuspayResponseHandler handler);

    /** Called with the SDK's waiting view; the stand-in has none and never calls it. */
    public void onStartWaitingDialogCreated(View view) { }
}
