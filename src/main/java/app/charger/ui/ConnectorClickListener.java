/*
 * One click listener serves two adapters, and kind records which constructor was used: 0 for
 * HousingConnectorListAdapter, 1 for ConnectorListAdapter. The connector, mode value and charging
 * mode are held in Ref.ObjectRef holders, and onClick reads their element at click time. Any
 * change to those holders after construction therefore reaches the callback. Each branch casts
 * owner to its adapter type, so kind and owner must match.
 */
package app.charger.ui;

import android.view.View;

import app.stationdetail.ConnectorListAdapter;
import com.melnoto.evapp.features.stationdetail.model.Connector;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Click listener for connector items of HousingConnectorListAdapter and ConnectorListAdapter.
 **/
public final class ConnectorClickListener implements View.OnClickListener {

    /**
     * This is typed as Object because it holds either adapter type; onClick casts it according to
     * kind.
     */
    public final Object owner;
    public final Ref.ObjectRef connector;
    public final Ref.ObjectRef modeValue;
    public final Ref.ObjectRef chargingMode;
    public final int kind;


    //Constructor to construct a click-listener for housing connectors
    public ConnectorClickListener(HousingConnectorListAdapter owner,
                                  Ref.ObjectRef connector,
                                  Ref.ObjectRef modeValue,
                                  Ref.ObjectRef chargingMode) {
        kind = 0;
        this.owner = owner;
        this.connector = connector;
        this.modeValue = modeValue;
        this.chargingMode = chargingMode;
    }

    public ConnectorClickListener(ConnectorListAdapter owner, Ref.ObjectRef connector,
                                  Ref.ObjectRef modeValue,
                                  Ref.ObjectRef chargingMode) {
        kind = 1;
        this.owner = owner;
        this.connector = connector;
        this.modeValue = modeValue;
        this.chargingMode = chargingMode;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                HousingConnectorListAdapter housingConnectorListAdapter = (HousingConnectorListAdapter) owner;
                // Each check throws NullPointerException with the given name if its value is null.
                Intrinsics.checkNotNullParameter(housingConnectorListAdapter, "this$0");
                Intrinsics.checkNotNullParameter(connector, "$connector");
                Intrinsics.checkNotNullParameter(modeValue, "$modeValue");
                Intrinsics.checkNotNullParameter(chargingMode, "$chargingMode");
                ConnectorActionListener listener = housingConnectorListAdapter.listener;
                // With no listener set on the housing adapter, the click is dropped.
                if (listener != null)
                    listener.onConnectorSelected((Connector) connector.element, true, (String) modeValue.element, (String) chargingMode.element);
                break;

            default:
                ConnectorListAdapter connectorListAdapter = (ConnectorListAdapter) owner;
                Ref.ObjectRef connector = this.connector;
                Ref.ObjectRef modeValue = this.modeValue;
                Ref.ObjectRef chargingMode = this.chargingMode;
                int noneValue = ConnectorListAdapter.noneValue;
                Intrinsics.checkNotNullParameter(connectorListAdapter, "this$0");
                Intrinsics.checkNotNullParameter(connector, "$connector");
                Intrinsics.checkNotNullParameter(modeValue, "$modeValue");
                Intrinsics.checkNotNullParameter(chargingMode, "$chargingMode");
                // Besides the connector and mode values, this passes the adapter's current label
                // and labels list, with the flag set to true.
                connectorListAdapter.getActionListener().onChargeRequested((Connector) connector.element, connectorListAdapter.getLabel(), connectorListAdapter.getLabelsList(), true, (String) modeValue.element, (String) chargingMode.element);
                break;

        }
    }
}
