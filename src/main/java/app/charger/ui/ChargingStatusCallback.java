/*
 * Decides what happens after the active-booking check for a tapped connector: it either shows an
 * error bottom sheet or opens the charger screen. The first matching rule wins, in this order: a
 * booking already active, a connector out of order, a connector already charging, then a connector
 * with both codes, which launches ChargerActivity. The three error cases fall through to one
 * shared block that fills and shows the sheet, while the launch and no-match cases return early.
 */
package app.charger.ui;

import android.content.Intent;
import android.os.Bundle;

import com.melnoto.evapp.R;
import com.melnoto.evapp.features.charger.ChargerActivity;
import com.melnoto.evapp.features.stationdetail.model.Connector;

import java.util.ArrayList;

import app.bottomsheet.ErrorBottomSheet;
import app.home.observers.StationViewModel;
import logging.Logger;
import kotlin.text.StringsKt;

public final class ChargingStatusCallback implements StationViewModel.ActiveBookingCallback {

    /**
     * The fragment supplies the strings, the state bundle, the view model and the fragment
     * managers used below.
     */
    public final ChargerListFragment homeFragment;
    public final ArrayList<Connector> connectors;
    public final int position;

    public ChargingStatusCallback(ChargerListFragment homeFragment, ArrayList<Connector> connectors,
                           int position) {
        this.homeFragment = homeFragment;
        this.connectors = connectors;
        this.position = position;

    }

    @Override
    public void onActiveBookingChecked(boolean status, String message) {
        String errorMessage;
        String btnText;
        ErrorBottomSheet errorBottomSheet;
        Bundle bundle;


        // status comes from the view model's check; true means a booking is already active, so the
        // connector's own status is never examined.
        if (status) {
            errorMessage = homeFragment.getString(R.string.already_charging_in_progress_home);
            btnText = homeFragment.getString(R.string.ok);
            errorBottomSheet = new ErrorBottomSheet();
            bundle = new Bundle();
        } else if (StringsKt.equals(connectors.get(position) == null ? null : connectors.get(position).getStatus(),
                "OUTOFORDER", true)) {
            // Reached when the connector's status equals OUTOFORDER ignoring case; a null
            // connector or null status gives null, which matches neither status string and moves
            // on.
            errorMessage = homeFragment.getString(R.string.charging_point_not_available_msg);
            btnText = homeFragment.getString(R.string.ok);
            errorBottomSheet = new ErrorBottomSheet();
            bundle = new Bundle();
        } else if (StringsKt.equals(connectors.get(position) == null ? null : connectors.get(position).getStatus(),
                "CHARGING", true)) {
            errorMessage = homeFragment.getString(R.string.charging_point_busy_msg);
            btnText = homeFragment.getString(R.string.ok);
            errorBottomSheet = new ErrorBottomSheet();
            bundle = new Bundle();
        } else if (connectors.get(position) != null
                && connectors.get(position).getChargerCode() != null
                && connectors.get(position).getConnectorCode() != null) {
            // The codes go into the fragment's state bundle, which is then copied whole into the
            // Intent extras.
            homeFragment.state.putString("CONNECTOR_ID", connectors.get(position).getConnectorCode());
            homeFragment.state.putString("CHARGER_ID", connectors.get(position).getChargerCode());
            homeFragment.state.putBoolean("IS_FROM_HOME_CHARGER", true);

            // An empty group list is still stored, so the USER_GROUP key is present on the next
            // screen either way.
            ArrayList<String> userGroups = homeFragment.mHomeViewModel.getUserGroups(connectors.get(position).getRate());
            if (!userGroups.isEmpty()) {
                homeFragment.state.putStringArrayList("USER_GROUP", userGroups);
            } else {
                homeFragment.state.putStringArrayList("USER_GROUP", new ArrayList<>());
            }

           Intent intent = new Intent(homeFragment.getActivity(), ChargerActivity.class);
            intent.putExtras(homeFragment.state);
            homeFragment.startActivity(intent);
            Logger.d("Adapter selection :  Position selected " + position);
            return;
        } else {
            // A connector that is null or missing a code, with no blocking status, opens nothing;
            // only the position is logged.
            Logger.d("Adapter selection :  Position selected " + position);
            return;
        }
        // Only the three error branches reach here; the title is left null and the sheet is given
        // no listener.
        bundle.putString("TITLE_TEXT_STRING", null);
        bundle.putString("DESC_TEXT_STRING", errorMessage);
        bundle.putString("OK_BTN_TEXT_STRING", btnText);
        bundle.putInt("TITLE_TEXT_COLOUR", R.color.black);
        bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
        errorBottomSheet.setArguments(bundle);
        errorBottomSheet.listener = null;
        errorBottomSheet.show(homeFragment.getChildFragmentManager(),  null);
    }
}
