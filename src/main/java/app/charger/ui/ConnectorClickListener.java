package app.charger.ui;

import android.view.View;

import app.stationdetail.ConnectorListAdapter;
import com.melnoto.evapp.features.stationdetail.model.Connector;

/**
 * Click listener for connector items of HousingConnectorListAdapter and ConnectorListAdapter.
 **/
public final class ConnectorClickListener implements View.OnClickListener {

    public final Object owner;
    public final pb.p_2 connector;
    public final pb.p_2 modeValue;
    public final pb.p_2 chargingMode;
    /**
     * kind picks the branch in onClick and the type that owner is cast to: 0 for the housing
     * adapter, 1 for ConnectorListAdapter.
     */
    public final int kind;


    //Constructor to construct a click-listener for housing connectors
    public ConnectorClickListener(HousingConnectorListAdapter owner,
                                  pb.p_2 connector,
                                  pb.p_2 modeValue,
                                  pb.p_2 chargingMode) {
        kind = 0;
        this.owner = owner;
        this.connector = connector;
        this.modeValue = modeValue;
        this.chargingMode = chargingMode;
    }

    public ConnectorClickListener(ConnectorListAdapter owner, pb.p_2 connector,
                                  pb.p_2 modeValue,
                                  pb.p_2 chargingMode) {
        kind = 1;
        this.owner = owner;
        this.connector = connector;
        this.modeValue = modeValue;
        this.chargingMode = chargingMode;
    }

    @Override
    public final void onClick(View v) {
        // Any kind other than 0 falls to the default branch, which casts owner to
        // ConnectorListAdapter.
        switch (kind) {
            case 0:
                HousingConnectorListAdapter housingConnectorListAdapter = (HousingConnectorListAdapter) owner;
                q.d_2.j(housingConnectorListAdapter, "this$0");
                q.d_2.j(connector, "$connector");
                q.d_2.j(modeValue, "$modeValue");
                q.d_2.j(chargingMode, "$chargingMode");
                // A null listener on the housing adapter makes the click do nothing. The other
                // branch calls its listener without this check.
                ConnectorActionListener listener = housingConnectorListAdapter.listener;
                if (listener != null)
                    listener.onConnectorSelected((Connector) connector.a, true, (String) modeValue.a, (String) chargingMode.a);
                break;

            default:
                ConnectorListAdapter connectorListAdapter = (ConnectorListAdapter) owner;
                pb.p_2 connector = this.connector;
                pb.p_2 modeValue = this.modeValue;
                pb.p_2 chargingMode = this.chargingMode;
                int noneValue = ConnectorListAdapter.noneValue;
                q.d_2.j(connectorListAdapter, "this$0");
                q.d_2.j(connector, "$connector");
                q.d_2.j(modeValue, "$modeValue");
                q.d_2.j(chargingMode, "$chargingMode");
                // Unlike the housing branch, this call also passes the adapter's label and labels.
                // In both branches the held values are cast when clicked, so they must hold a
                // Connector and Strings by then.
                connectorListAdapter.listener.onConnectorSelected((Connector) connector.a, connectorListAdapter.label, connectorListAdapter.labels, true, (String) modeValue.a, (String) chargingMode.a);
                break;

        }
    }
}
