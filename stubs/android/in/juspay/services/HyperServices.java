// Stand-in for Juspay HyperSDK (not served by the registry): never takes money; every payment ends unpaid unless a test sets the outcome.
package in.juspay.services;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import in.juspay.hypersdk.ui.HyperPaymentsCallbackAdapter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Payment session. initiate() answers an "initiate_result" event (no error, payload status
 * "initiated", charged false); process() answers a "process_result" event with error true and
 * payload {"status": "backpressed", "charged": false} plus the request payload's orderId, as if
 * the user left the payment page. Events are posted to the main looper and dropped after
 * terminate().
 *
 * Test hook: {@link #setNextResult(JSONObject)} makes the next process() answer that payload
 * instead (error is false only when its "status" is "charged"); it is used once, then cleared.
 */
public class HyperServices {
    private static volatile JSONObject nextResult;
    private HyperPaymentsCallbackAdapter callback;
    private boolean terminated;

    public HyperServices(Activity activity, ViewGroup container) { }

    /** Test hook: the payload of the next process_result (null restores the unpaid default). */
    public static void setNextResult(JSONObject payload) { nextResult = payload; }

    public void initiate(JSONObject request, HyperPaymentsCallbackAdapter callback) {
        this.callback = callback;
        this.terminated = false;
        post(request, "initiate_result", json("action", "initiate", "status", "initiated", "charged", false));
    }

    public void process(JSONObject request) {
        JSONObject payload = nextResult;
        nextResult = null;
        if (payload == null) {
            JSONObject asked = request == null ? new JSONObject() : request.optJSONObject("payload");
            if (asked == null) asked = new JSONObject();
            payload = json("action", asked.optString("action"), "status", "backpressed", "charged", false, "orderId", asked.opt("orderId"));
        }
        post(request, "process_result", payload);
    }

    /** Ends the session: pending and later events are not delivered. */
    public void terminate() { terminated = true; }

    private void post(JSONObject request, String event, JSONObject payload) {
        boolean error = event.equals("process_result") && !"charged".equals(payload.optString("status"));
        JSONObject data = json("requestId", request == null ? "" : request.optString("requestId"),
                "service", request == null ? "" : request.optString("service"), "event", event, "error", error,
                "errorMessage", error ? "Payment not completed (stand-in HyperSDK takes no payments)" : null, "payload", payload);
        HyperPaymentsCallbackAdapter target = callback;
        if (target != null) new Handler(Looper.getMainLooper()).post(() -> {
            if (!terminated) target.onEvent(data, null);
        });
    }

    /** A JSON object from key, value pairs; a null value leaves its key out. */
    private static JSONObject json(Object... pairs) {
        JSONObject o = new JSONObject();
        try {
            for (int i = 0; i < pairs.length; i += 2) o.put((String) pairs[i], pairs[i + 1]);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return o;
    }
}
