/*
 * Click handler for a connector row. It forwards the connector and its current status to the
 * adapter's action listener, choosing the tariff or charger action by the mode fixed at
 * construction.
 */
package app.home;

import android.view.View;

import com.melnoto.evapp.features.stationdetail.model.Connector;
import kotlin.jvm.internal.Ref;


public final class ConnectorToggleClickListener implements View.OnClickListener {
    // === Fields ===
    private final int mode; // 0 passes openTariff = false, any other value passes true
    private final ConnectorListAdapter adapter;
    private final Connector childItem;
    /**
     * A Kotlin Ref box whose element is read at click time, so a status assigned after this
     * listener was built is still seen.
     */
    private final Ref.ObjectRef chargerStatus;

    public ConnectorToggleClickListener(
            ConnectorListAdapter adapter,
            Connector childItem,
            Ref.ObjectRef chargerStatus,
            int mode
    ) {
        this.mode = mode;
        this.adapter = adapter;
        this.childItem = childItem;
        this.chargerStatus = chargerStatus;
    }

    @Override
    public final void onClick(View view) {
        // Example: mode 0 calls onConnectorAction(childItem, false, status); mode 1 or any other
        // value calls it with true. A null element is sent as an empty string.
        switch (mode) {
            case 0: {
                ConnectorListAdapter adapter = this.adapter;
                Connector childItem = this.childItem;
                Ref.ObjectRef chargerStatus = this.chargerStatus;

                adapter.actionListener.onConnectorAction(
                        childItem,
                        false,
                        (String) chargerStatus.element != null ? (String) chargerStatus.element : ""
                );
                return;
            }
            default: {
                ConnectorListAdapter adapter = this.adapter;
                Connector childItem = this.childItem;
                Ref.ObjectRef chargerStatus = this.chargerStatus;
                adapter.actionListener.onConnectorAction(
                        childItem,
                        true,
                        (String) chargerStatus.element != null ? (String) chargerStatus.element : ""
                );
                return;
            }
        }
    }
}
