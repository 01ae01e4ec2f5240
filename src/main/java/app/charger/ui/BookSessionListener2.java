/*
 * Starts BookSessionActivity from the positive button of a booking sheet, passing the owner
 * fragment's connector id, its chargerId as EVSE_ID and its user group list; the negative button
 * does nothing.
 */
package app.charger.ui;

import android.content.Intent;

import app.bottomsheet.HtmlBottomSheet;
import com.melnoto.evapp.features.booking.BookSessionActivity;

import java.util.ArrayList;

/** Opens the booking session screen when the booking sheet is confirmed. */
public final class BookSessionListener2 implements HtmlBottomSheet.HtmlListener {
    public final ChargerAlreadyBookedFragment fragment;

    @Override
    public void onNegativeClick() { }

    /** This function is used to navigate to booking session activity*/
    @Override
    public void onPositiveClick() {
        Intent intent = new Intent(fragment.getActivity(), BookSessionActivity.class);
        intent.putExtra("CONNECTOR_ID", fragment.connectorId);
        intent.putExtra("EVSE_ID", fragment.chargerId);
        ArrayList<String> userGroupList2 = fragment.userGroupList;
        // A null or empty list is sent as a new empty list, so USER_GROUP is never null.
        if (userGroupList2 == null || userGroupList2.isEmpty()) {
            userGroupList2 = new ArrayList();
        }
        intent.putExtra("USER_GROUP", userGroupList2);
        fragment.startActivity(intent);
    }

    public BookSessionListener2(ChargerAlreadyBookedFragment owner) {
        this.fragment = owner;
    }
}
