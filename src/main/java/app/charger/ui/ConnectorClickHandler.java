/*
 * Routes the two buttons of a connector row. Initiating charging copies the connector's codes and
 * model into the fragment state and opens the schedule screen; scheduling hands off to the
 * active-booking check, whose ChargingStatusCallback decides the outcome.
 */
package app.charger.ui;

import android.content.Intent;

import com.melnoto.evapp.features.prileria.SetScheduleActivity;
import com.melnoto.evapp.features.stationdetail.model.Connector;

import java.util.ArrayList;

public final class ConnectorClickHandler implements
        ConnectorAdapter.OnConnectorActionListener {

    public final ChargerListFragment homeFragment;
    public final ArrayList<Connector> connectors;

    public ConnectorClickHandler(ChargerListFragment homeFragment, ArrayList<Connector> connectors) {
        this.homeFragment = homeFragment;
        this.connectors = connectors;
    }

    @Override
    public void onInitiateChargingClick(int position) {
        // If the connector or either code is null, nothing is added and the schedule screen still
        // opens with whatever the state bundle already holds.
        if (connectors.get(position) != null
                && connectors.get(position).getChargerCode() != null
                && connectors.get(position).getConnectorCode() != null) {
            homeFragment.state.putString("EVSE_ID", connectors.get(position).getChargerCode());
            homeFragment.state.putString("CONNECTOR_ID", connectors.get(position).getConnectorCode());
            if (connectors.get(position).getModel() != null)
                homeFragment.state.putString("FETCH_MAKE_MODEL", connectors.get(position).getModel());
        }
        Intent setSchedule = new Intent(homeFragment.getActivity(), SetScheduleActivity.class);
        setSchedule.putExtras(homeFragment.state);
        homeFragment.startActivity(setSchedule);
    }

    @Override
    public void onSetSchedulingClick(int position) {
        // The position is passed along so the callback can read the same connector again once the
        // check completes.
        homeFragment.mHomeViewModel.checkActiveBooking(new ChargingStatusCallback(homeFragment, connectors, position));
    }
}
