/*
 * Sends a click on a connector row to the adapter's action listener, passing the connector in the
 * shared reference plus the adapter's label and label list. Mode 0 calls onConnectorClick and any
 * other mode calls onInfoClick.
 */
package app.stationdetail;

import android.view.View;

import com.melnoto.evapp.features.stationdetail.model.Connector;
import kotlin.jvm.internal.Ref;

public final class ConnectorActionClickListener implements View.OnClickListener {
    public final ConnectorListAdapter owner;
    /**
     * Read at click time, not at construction, so the click uses whatever connector the reference
     * holds when the row is tapped.
     */
    public final Ref.ObjectRef connectorRef;
    public final int mode;

    public ConnectorActionClickListener(ConnectorListAdapter adapter, Ref.ObjectRef connectorHolder, int i) {
        this.mode = i;
        this.owner = adapter;
        this.connectorRef = connectorHolder;
    }

    @Override
    public final void onClick(View v) {
        int i = this.mode;
        Ref.ObjectRef connectorHolder = this.connectorRef;
        ConnectorListAdapter adapter = this.owner;
        switch (i) {
            case 0:
                adapter.getActionListener().onConnectorClick((Connector) connectorHolder.element, adapter.getLabel(), adapter.getLabelsList());
                break;
            // Every mode other than 0 lands here, not only 1.
            default:
                adapter.getActionListener().onInfoClick((Connector) connectorHolder.element, adapter.getLabel(), adapter.getLabelsList());
                break;
        }
    }
}
