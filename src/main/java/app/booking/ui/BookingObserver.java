/*
 * Observes four data streams for CancelledBookingsFragment, choosing behaviour by id. Id 0 handles
 * an API error, 1 resets paging and reloads cancelled bookings, 2 merges a page of bookings into
 * the list and adapter, and any other id reads booking info to show or hide the policy group. The
 * branches share the fragment's bookings list, its currentPage and initialPage, and the two string
 * fields that hold policy text. Each branch expects a specific type in onChanged.
 */
package app.booking.ui;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.Observer;

import com.melnoto.evapp.R;
import api.ApiResult;
import app.adapter.BookingAdapter;
import app.bottomsheet.ErrorBottomSheet;
import com.melnoto.evapp.features.booking.entity.GetAdvanceBookingInfoResponse;
import com.melnoto.evapp.features.booking.entity.GetAllAdvancedBookingResponse;
import com.melnoto.evapp.features.booking.model.BookingInfoData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class BookingObserver implements Observer {
    /**
     * Besides choosing the branch, the id fixes the expected value type: ApiError for 0, an
     * ArrayList of AdvanceBooking for 2 and BookingInfoData for other ids, while 1 ignores the
     * value.
     */
    public final int id;
    public final CancelledBookingsFragment owner;

    public BookingObserver(CancelledBookingsFragment owner, int id) {
        this.id = id;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.id) {
            case 0: {
                CancelledBookingsFragment fragment = this.owner;
                ApiResult.ApiError error = (ApiResult.ApiError) value;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // An error whose errorType equals "9903" is shown as the empty bookings screen
                // with the policy group hidden, not as an error sheet.
                if (error.errorType.equals("9903")) {
                    View rootView = fragment.getView();
                    ((ConstraintLayout) (rootView == null ? null : rootView.findViewById(R.id.empty_screen_mybookings)))
                            .setVisibility(View.VISIBLE);
                    View rootView1 = fragment.getView();
                    ((Group) (rootView1 == null ? null : rootView1.findViewById(R.id.cancellation_policy_group)))
                            .setVisibility(View.GONE);
                } else {
                    String title = fragment.getString(R.string.error_title);
                    String errorMsg = error.errorMsg;
                    String okText = fragment.getString(R.string.ok);
                    Intrinsics.checkNotNullExpressionValue(okText, "getString(R.string.ok)");
                    EmptyDialogCloseListener listener = new EmptyDialogCloseListener();
                    // Throws if the error carries no message, before any sheet is built.
                    Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
                    ErrorBottomSheet sheet = new ErrorBottomSheet();
                    Bundle bundle = new Bundle();
                    bundle.putString("TITLE_TEXT_STRING", title);
                    bundle.putString("DESC_TEXT_STRING", errorMsg);
                    bundle.putString("OK_BTN_TEXT_STRING", okText);
                    bundle.putInt("TITLE_TEXT_COLOUR", R.color.black);
                    bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                    sheet.setArguments(bundle);
                    sheet.listener = listener;
                    // Shown through the child fragment manager, so the sheet is tied to this
                    // fragment rather than to the activity.
                    sheet.show(fragment.getChildFragmentManager(), null);
                }
                return;
            }
            case 1: {
                CancelledBookingsFragment fragment = this.owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Resetting currentPage to initialPage makes the next page result (branch 2) clear
                // the old list before adding the new one.
                fragment.detachNavigator();
                fragment.updateFilterLabel();
                fragment.currentPage = fragment.initialPage;
                BookingViewModel viewModel = fragment.mvmodel;
                if (viewModel == null) {
                    // mvmodel must be set before this observer fires; otherwise an
                    // UninitializedPropertyAccessException is thrown.
                    Intrinsics.throwUninitializedPropertyAccessException("mvmodel");
                    throw null;
                }
                viewModel.loadCancelledBookings(0);
                return;
            }
            case 2: {
                CancelledBookingsFragment fragment = this.owner;
                ArrayList list = (ArrayList) value;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                List sorted;
                if (list == null) {
                    sorted = null;
                } else {
                    // Sorting produces a new list ordered by start time, with null start times
                    // first; a null page leaves the list untouched.
                    sorted = CollectionsKt.sortedWith(list, new AdvanceBookingStartTimeComparator<>());
                }
                if (sorted != null) {
                    // The first page replaces the list and later pages append. For example, 3
                    // bookings on the initial page followed by 2 on the next page leave 5 in the
                    // list.
                    if (fragment.currentPage == fragment.initialPage) {
                        ArrayList<GetAllAdvancedBookingResponse.AdvanceBooking> bookings = fragment.bookings;
                        if (bookings != null) {
                            bookings.clear();
                        }
                    }
                    ArrayList bookings = fragment.bookings;
                    if (bookings != null) {
                        bookings.addAll(sorted);
                    }
                    BookingAdapter adapter = fragment.bookingsAdapter;
                    if (adapter != null) {
                        ArrayList<GetAllAdvancedBookingResponse.AdvanceBooking> currentBookings = fragment.bookings;
                        // The adapter receives the fragment's own list instance, and
                        // notifyDataSetChanged redraws every row.
                        adapter.bookingList = currentBookings == null ? new ArrayList<>() : currentBookings;
                        adapter.notifyDataSetChanged();
                    }
                }
                // The empty check also runs when the value was null, so a null page still updates
                // the empty screen from the current list.
                Collection allBookings = fragment.bookings;
                boolean empty = allBookings == null || allBookings.isEmpty();
                View rootView = fragment.getView();
                if (empty) {
                    ((Group) (rootView == null ? null : rootView.findViewById(R.id.cancellation_policy_group)))
                            .setVisibility(View.GONE);
                    View rootView1 = fragment.getView();
                    ((ConstraintLayout) (rootView1 == null ? null : rootView1.findViewById(R.id.empty_screen_mybookings)))
                            .setVisibility(View.VISIBLE);
                } else {
                    ((Group) (rootView == null ? null : rootView.findViewById(R.id.cancellation_policy_group)))
                            .setVisibility(View.VISIBLE);
                    View rootView1 = fragment.getView();
                    ((ConstraintLayout) (rootView1 == null ? null : rootView1.findViewById(R.id.empty_screen_mybookings)))
                            .setVisibility(View.GONE);
                }
                return;
            }
            default: {
                CancelledBookingsFragment fragment = this.owner;
                BookingInfoData data = (BookingInfoData) value;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Null booking info leaves the policy fields and the group unchanged.
                if (data != null) {
                    // Only the first connector type detail supplies the policy text.
                    List<GetAdvanceBookingInfoResponse.ConnectorTypeDetail> connectorTypeDetails = data.getBookingResponseData()
                            .getConnectorTypeDetails();
                    String cancellationPolicy;
                    GetAdvanceBookingInfoResponse.ConnectorTypeDetail detail;
                    if (connectorTypeDetails != null && !connectorTypeDetails.isEmpty() && (detail = connectorTypeDetails.get(0)) != null) {
                        cancellationPolicy = detail.getCancellationPolicy();
                    } else {
                        cancellationPolicy = null;
                    }
                    // The cancellation policy text is stored in startDate and the booking policy
                    // text in endDate.
                    fragment.startDate = cancellationPolicy;
                    List<GetAdvanceBookingInfoResponse.ConnectorTypeDetail> connectorTypeDetails1 = data.getBookingResponseData()
                            .getConnectorTypeDetails();
                    String bookingPolicy;
                    GetAdvanceBookingInfoResponse.ConnectorTypeDetail detail1;
                    if (connectorTypeDetails1 != null && !connectorTypeDetails1.isEmpty() && (detail1 = connectorTypeDetails1.get(0)) != null) {
                        bookingPolicy = detail1.getBookingPolicy();
                    } else {
                        bookingPolicy = null;
                    }
                    fragment.endDate = bookingPolicy;
                    String currentCancellationPolicy = fragment.startDate;
                    // The group is hidden only when both texts are null or empty. For example, an
                    // empty cancellation policy with a non-empty booking policy still shows the
                    // group.
                    if (currentCancellationPolicy == null || currentCancellationPolicy.length() == 0) {
                        String currentBookingPolicy = fragment.endDate;
                        if (currentBookingPolicy == null || currentBookingPolicy.length() == 0) {
                            View rootView = fragment.getView();
                            ((Group) (rootView == null ? null : rootView.findViewById(R.id.cancellation_policy_group)))
                                    .setVisibility(View.GONE);
                            return;
                        }
                    }
                    // Otherwise the policy group is shown; the two policy
                    // fields set above stay on the fragment.
                    View rootView = fragment.getView();
                    ((Group) (rootView == null ? null : rootView.findViewById(R.id.cancellation_policy_group)))
                            .setVisibility(View.VISIBLE);
                }
                return;
            }
        }
    }
}
