/*
 * Receives payment SDK events for an AddMoneyFragment and acts only on a "process_result" event
 * that carries a payload, by sending the fragment to its confirmation screen; all other events are
 * read and dropped.
 */
package app.charger.ui;

import android.view.View;

import in.juspay.hypersdk.data.JuspayResponseHandler;
import in.juspay.hypersdk.ui.HyperPaymentsCallbackAdapter;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentEventAdapter extends HyperPaymentsCallbackAdapter {

    public final AddMoneyFragment host;

    public PaymentEventAdapter(AddMoneyFragment host2) {
        this.host = host2;
    }

    @Override
    public void onEvent(JSONObject data, JuspayResponseHandler handler) {
        // A null data argument throws here, outside the try, so it is not swallowed.
        Intrinsics.checkNotNullParameter(data, "data");
        try {
            // getString throws when the "event" key is missing, and the catch below absorbs that.
            String string = data.getString("event");
            Intrinsics.checkNotNullExpressionValue(string, "data.getString(\"event\")");
            // Matching on the hash code still requires equals before acting, so a different string
            // with the same hash only reaches a return.
            switch (string.hashCode()) {
                case -174112336:
                    string.equals("hide_loader");
                    return;
                case 24468461:
                    if (string.equals("process_result")) {
                        // A missing payload makes this null check throw, so navigation is skipped
                        // and the catch absorbs the error.
                        Intrinsics.checkNotNullExpressionValue(data.optJSONObject("payload"), "data.optJSONObject(\"payload\")");
                        AddMoneyFragment.navigateToConfirmation(this.host);
                        return;
                    }
                    return;
                case 334457749:
                    string.equals("show_loader");
                    return;
                case 1858061443:
                    if (string.equals("initiate_result")) {
                        Intrinsics.checkNotNullExpressionValue(data.optJSONObject("payload"), "data.optJSONObject(\"payload\")");
                        return;
                    }
                    return;
                default:
                    return;
            }
        } catch (Exception unused) {
            // Malformed events are ignored
        }
    }

    @Override
    public void onStartWaitingDialogCreated(View view) {
    }
}
