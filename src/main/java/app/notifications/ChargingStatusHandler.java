/*
 * Acts on the answer to an active-booking check for one notification's Datamap. If a charge is
 * already under way, it shows an ErrorBottomSheet with that message. Otherwise it opens
 * ChargerActivity with the connector id, charger id and user groups taken from the Datamap. The
 * fragment supplies the strings, the child fragment manager and the activity for the intent, so
 * this callback relies on it still being attached when it runs.
 */
package app.notifications;

import android.content.Intent;
import android.os.Bundle;

import com.melnoto.evapp.R;
import app.bottomsheet.ErrorBottomSheet;
import androidx.core.os.BundleKt;
import kotlin.Pair;
import app.home.observers.StationViewModel;
import com.melnoto.evapp.features.charger.ChargerActivity;
import com.melnoto.evapp.features.messaging.entity.Datamap;

import java.util.ArrayList;
import java.util.Collection;
import kotlin.text.StringsKt;


public final class ChargingStatusHandler implements StationViewModel.ActiveBookingCallback {
    /**
     * May be null; every read below checks for that, and the id extras are then put as null.
     */
    public final Datamap datamap;
    public final NotificationListFragment fragment;

    public ChargingStatusHandler(NotificationListFragment fragment, Datamap datamap) {
        this.fragment = fragment;
        this.datamap = datamap;
    }

    /**
     * Callback invoked when user has asked for active booking.
     * @param hasActiveBooking true, if user has active booking otherwise false.
     */
    @Override
    public void onActiveBookingChecked(boolean hasActiveBooking, String profileId) {
        if (hasActiveBooking) {
            String errorMsg = fragment.getString(R.string.already_charging_in_progress);
            String btnText = fragment.getString(R.string.ok);
            ErrorBottomSheet errorBottomSheet = new ErrorBottomSheet();
            // bundleOf takes the title and description as pairs with a null title; the button text
            // and the two colour resource ids are added with put calls below.
            Bundle bundle = BundleKt.bundleOf(new Pair<>("TITLE_TEXT_STRING", null), new Pair<>("DESC_TEXT_STRING", errorMsg));
            bundle.putString("OK_BTN_TEXT_STRING", btnText);
            bundle.putInt("TITLE_TEXT_COLOUR", R.color.black);
            bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
            errorBottomSheet.setArguments(bundle);
            errorBottomSheet.listener = null;
            errorBottomSheet.show(fragment.getChildFragmentManager(), null);
        } else {
            Intent intent = new Intent(fragment.getActivity(), ChargerActivity.class);
            Bundle bundle = new Bundle();
            // CONNECTOR_ID and CHARGER_ID carry the Datamap's connector id and evse id.
            bundle.putString("CONNECTOR_ID",
                    this.datamap == null ? null : this.datamap.getConnectorId());
            bundle.putString("CHARGER_ID",
                    this.datamap == null ? null : this.datamap.getEvseId());
            ArrayList<String> grouplist;
            boolean hasUserGroups = false;
            // hasUserGroups is set only when the user group string is non-null and non-empty.
            if (this.datamap != null) {
                CharSequence userGroupList = this.datamap.getUserGroupList();
                if (userGroupList != null && !(userGroupList.length() == 0)) {
                    hasUserGroups = true;
                }
            }
            if (hasUserGroups) {
                Datamap datamap = this.datamap;
                Collection<String> userGroups = null;
                String userGroupList = datamap == null ? null : datamap.getUserGroupList();
                if (userGroupList != null) {
                    // Splits on the literal "|" with no limit and keeps empty pieces, e.g. "A|B"
                    // gives [A, B] and "A|" gives [A, ""].
                    userGroups = StringsKt.split(userGroupList, new String[]{"|"}, false, 0);
                }
                if (!(userGroups == null || userGroups.isEmpty())) {
                    grouplist = new ArrayList<>(userGroups);
                } else {
                    grouplist = new ArrayList<>();
                }
            } else {
                grouplist = new ArrayList<>();
            }
            // USER_GROUP is always a non-null list and is empty when the Datamap has no groups.
            bundle.putStringArrayList("USER_GROUP", grouplist);
            intent.putExtras(bundle);
            fragment.startActivity(intent);
        }
    }
}
