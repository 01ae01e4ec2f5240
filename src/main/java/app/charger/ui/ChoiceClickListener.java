/*
 * Click listener for a connector row in ConnectorAdapter that passes the row index to the
 * adapter's listener. Kind 0 calls onSetSchedulingClick; any other kind calls
 * onInitiateChargingClick.
 */
package app.charger.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ChoiceClickListener implements View.OnClickListener {
    public final int kind;
    public final ConnectorAdapter owner;
    public final int index;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                ConnectorAdapter outerRef = owner;
                int idx = index;
                Intrinsics.checkNotNullParameter(outerRef, "this$0");
                // The adapter's listener is read at click time, not when this object is built.
                outerRef.listener.onSetSchedulingClick(idx);
                return;
            }
            default: {
                ConnectorAdapter outerRef = owner;
                int idx = index;
                Intrinsics.checkNotNullParameter(outerRef, "this$0");
                outerRef.listener.onInitiateChargingClick(idx);
                return;
            }
        }
    }
    /**
     * The argument order differs from the field order: i is the row index and i2 the kind.
     */
    public ChoiceClickListener(ConnectorAdapter connectorAdapter, int i, int i2) {
        this.kind = i2;
        this.owner = connectorAdapter;
        this.index = i;
    }
}
