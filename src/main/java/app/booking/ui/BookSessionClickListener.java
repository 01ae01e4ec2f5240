/*
 * Handles three click actions on the booking session screen, chosen by the id given at
 * construction. Id 0 validates the selected slots against the first connector type's duration and
 * slot limits, then opens the booking summary or shows an error sheet. Id 1 goes back. Any other
 * id shows the booking and cancellation policy sheet. Every branch reads state owned by the
 * activity: its BookingViewModel2 (bookingInfoResponse and availableSlots) plus the connector,
 * EVSE, date, user group and policy fields.
 */
package app.booking.ui;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melnoto.evapp.R;
import app.bottomsheet.ErrorBottomSheet;
import com.melnoto.evapp.features.booking.BookSessionActivity;
import com.melnoto.evapp.features.booking.entity.GetAdvanceBookingInfoResponse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class BookSessionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 validates and proceeds, 1 goes back, and every other value
     * shows the policy sheet.
     */
    public final int id;
    public final BookSessionActivity activity;

    public BookSessionClickListener(BookSessionActivity activity, int id) {
        this.id = id;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0: {
                BookSessionActivity activity = this.activity;
                // Throws if the listener was built with a null activity.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                BookingViewModel2 viewModel = activity.viewModel;
                boolean hasConnectorDetails;
                GetAdvanceBookingInfoResponse bookingInfo;
                Collection connectorTypeDetails;
                // Validation continues only when the booking info has at least one connector type
                // detail; with no view model, no info or an empty list, the click does nothing.
                if (viewModel != null && (bookingInfo = viewModel.bookingInfoResponse) != null
                        && (connectorTypeDetails = bookingInfo.getConnectorTypeDetails()) != null
                        && !connectorTypeDetails.isEmpty()) {
                    hasConnectorDetails = true;
                } else {
                    hasConnectorDetails = false;
                }
                if (hasConnectorDetails) {
                    viewModel = activity.viewModel;
                    int maxSlots;
                    List<GetAdvanceBookingInfoResponse.ConnectorTypeDetail> details;
                    GetAdvanceBookingInfoResponse.ConnectorTypeDetail detail;
                    Integer maximumSlotAtTime;
                    // Only the first connector detail is read. When it has no maximum slot count,
                    // maxSlots stays 0, and the later check treats 0 as no slot-count limit.
                    if (viewModel != null && (bookingInfo = viewModel.bookingInfoResponse) != null
                            && (details = bookingInfo.getConnectorTypeDetails()) != null
                            && (detail = details.get(0)) != null
                            && (maximumSlotAtTime = detail.getMaximumSlotAtTime()) != null) {
                        maxSlots = maximumSlotAtTime;
                    } else {
                        maxSlots = 0;
                    }
                    viewModel = activity.viewModel;
                    int selectedCount;
                    Collection selectedSlots;
                    // The size of availableSlots is used as the number of selected slots, and it
                    // is 0 when the view model or the list is missing.
                    if (viewModel != null && (selectedSlots = viewModel.availableSlots) != null) {
                        selectedCount = selectedSlots.size();
                    } else {
                        selectedCount = 0;
                    }
                    // each slot covers 15 minutes
                    int durationMinutes = selectedCount * 15;
                    viewModel = activity.viewModel;
                    String connectorType;
                    if (viewModel != null && (bookingInfo = viewModel.bookingInfoResponse) != null
                            && (details = bookingInfo.getConnectorTypeDetails()) != null
                            && (detail = details.get(0)) != null) {
                        connectorType = detail.getConnectorType();
                    } else {
                        connectorType = null;
                    }
                    ErrorBottomSheet sheet;
                    Bundle bundle;
                    String message;
                    String title;
                    // DC connectors allow up to 180 minutes, all others up to 480 minutes
                    if (durationMinutes > (connectorType != null && connectorType.equals("DC") ? 180 : 480)) {
                        // Worked example: 13 slots give 195 minutes, which exceeds 180 on a DC
                        // connector and shows the 3-hour message. Any other connector type,
                        // including a null one, accepts up to 32 slots (480 minutes).
                        if (connectorType != null && connectorType.equals("DC")) {
                            sheet = new ErrorBottomSheet();
                            bundle = new Bundle();
                            message = "DC connector can be booked maximum for 3 hours but selected slots duration is more than 3 hours.";
                        } else {
                            sheet = new ErrorBottomSheet();
                            bundle = new Bundle();
                            message = "AC connector can be booked maximum for 8 hours but selected slots duration is more than 8 hours.";
                        }
                        title = "Error";
                    } else {
                        // The duration check runs first, so the slot-count limit only matters
                        // within the duration limit. For example, maxSlots 4 with 5 AC slots gives
                        // 75 minutes, which passes, so the slot-count message is shown.
                        if (maxSlots == 0 || selectedCount <= maxSlots) {
                            ((ConstraintLayout) activity.findViewById(R.id.proceed_box)).setVisibility(View.GONE);
                            Bundle args = new Bundle();
                            args.putString("CONNECTOR_ID", activity.connectorId);
                            args.putString("EVSE_ID", activity.evseId);
                            args.putSerializable("START_DATE", activity.startDate);
                            args.putSerializable("END_DATE", activity.endDate);
                            args.putSerializable("USER_GROUP", activity.userGroups);
                            activity.changeFragment(BookingSummaryFragment.class, args, true);
                            return;
                        }
                        message = "You can only select maximum of " + maxSlots + " slots.";
                        Intrinsics.checkNotNullParameter(message, "errorMsg");
                        sheet = new ErrorBottomSheet();
                        bundle = new Bundle();
                        title = "";
                    }
                    // Both error paths share this bundle setup. The title is "Error" for a
                    // duration failure and empty for a slot-count failure.
                    bundle.putString("TITLE_TEXT_STRING", title);
                    bundle.putString("DESC_TEXT_STRING", message);
                    bundle.putString("OK_BTN_TEXT_STRING", "Ok");
                    bundle.putInt("TITLE_TEXT_COLOUR", R.color.black);
                    bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                    sheet.setArguments(bundle);
                    // No listener is attached, so closing this error sheet triggers no further
                    // action from this class.
                    sheet.listener = null;
                    sheet.show(activity.getSupportFragmentManager(), null);
                }
                return;
            }
            case 1: {
                BookSessionActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The back click goes through the activity's normal back handling.
                activity.onBackPressed();
                return;
            }
            default: {
                BookSessionActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ArrayList<String> bookingPolicies = activity.bookingPolicies;
                ArrayList<String> cancellationPolicies = activity.cancellationPolicies;
                // The policy sheet gets both policy lists from the activity and a listener that
                // does nothing. The null checks below throw if either list is null.
                NoOpSheetListener listener = new NoOpSheetListener();
                Intrinsics.checkNotNullParameter(bookingPolicies, "contents");
                Intrinsics.checkNotNullParameter(cancellationPolicies, "content2");
                BookingPolicyBottomSheet sheet = new BookingPolicyBottomSheet();
                Bundle bundle = new Bundle();
                bundle.putString("POLICY_TITLE", "Booking Policy");
                bundle.putString("POLICY_TITLE_BOTTOM", "Cancellation Policy");
                bundle.putStringArrayList("BOOKING_POLICY_LIST", bookingPolicies);
                bundle.putStringArrayList("CANCELLATION_POLICY_LIST", cancellationPolicies);
                sheet.confirmListener = listener;
                sheet.setArguments(bundle);
                sheet.show(activity.getSupportFragmentManager(), null);
                return;
            }
        }
    }
}
