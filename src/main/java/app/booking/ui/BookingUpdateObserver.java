/*
 * Drives MyBookingFragment's booking screen from LiveData updates, and the constructor's kind
 * decides which stream an instance handles. A booking info update fills the fragment's two policy
 * fields from the first connector type detail and shows or hides the policy group. An API error
 * either switches to the empty screen or opens an error bottom sheet. A booking list update
 * rebuilds fragment.bookings, installs a new adapter on the list and asks the view model for
 * booking info on the first booking. When the fragment's position is 0, that list is first
 * filtered to scheduled statuses and sorted by start time.
 */
package app.booking.ui;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.melnoto.evapp.R;
import com.melnoto.evapp.features.booking.entity.GetAdvanceBookingInfoResponse;
import com.melnoto.evapp.features.booking.entity.GetAllAdvancedBookingResponse;
import com.melnoto.evapp.features.booking.model.BookingInfoData;

import java.util.ArrayList;
import java.util.List;

import api.ApiResult;
import app.adapter.BookingListAdapter;
import app.bottomsheet.ErrorBottomSheet;
import kotlin.collections.CollectionsKt;

/**
 * One observer class serves three streams of MyBookingFragment. kind picks the branch: 0 is
 * booking info, 1 is an API error, and any other value is the booking list.
 */
public final class BookingUpdateObserver implements Observer {
    /**
     * Selects the branch in onChanged and is fixed at construction, so each stream needs its own
     * instance.
     */
    public final int kind;
    /**
     * Fragment whose fields (searchText, selectedFilter, bookings, bookingAdapter) and views the
     * branches read and write.
     */
    public final MyBookingFragment fragment;

    @Override
    public final void onChanged(Object value) {
        MyBookingFragment fragment = this.fragment;
        switch (kind) {
            case 0: {
                // A null booking info is ignored, which leaves the stored policies and the group's
                // visibility as they were.
                BookingInfoData bookingInfo = (BookingInfoData) value;
                if (bookingInfo != null) {
                    List<GetAdvanceBookingInfoResponse.ConnectorTypeDetail> connectorTypeDetails = bookingInfo.getBookingResponseData().getConnectorTypeDetails();
                    GetAdvanceBookingInfoResponse.ConnectorTypeDetail connectorTypeDetail;
                    // Only the first connector type detail supplies the policies. A null or empty
                    // list or a null first entry clears the stored policy.
                    if (connectorTypeDetails != null && !connectorTypeDetails.isEmpty() && (connectorTypeDetail = connectorTypeDetails.get(0)) != null) {
                        fragment.searchText = connectorTypeDetail.getCancellationPolicy();
                    } else {
                        fragment.searchText = null;
                    }
                    // The booking policy comes from the same first entry, so both fields read one
                    // connector type detail.
                    List<GetAdvanceBookingInfoResponse.ConnectorTypeDetail> connectorTypeDetails2 = bookingInfo.getBookingResponseData().getConnectorTypeDetails();
                    GetAdvanceBookingInfoResponse.ConnectorTypeDetail connectorTypeDetail2;
                    if (connectorTypeDetails2 != null && !connectorTypeDetails2.isEmpty() && (connectorTypeDetail2 = connectorTypeDetails2.get(0)) != null) {
                        fragment.selectedFilter = connectorTypeDetail2.getBookingPolicy();
                    } else {
                        fragment.selectedFilter = null;
                    }
                    // Reads back the values just stored; below, an empty string counts the same as
                    // null.
                    String cancellationPolicy = fragment.searchText;
                    String bookingPolicy = fragment.selectedFilter;
                    View view = fragment.getView();
                    Group group = (Group) (view == null ? null : view.findViewById(R.id.cancellation_policy_group));
                    // The policy section is hidden only when neither policy has text
                    if ((cancellationPolicy == null || cancellationPolicy.length() == 0)
                            && (bookingPolicy == null || bookingPolicy.length() == 0)) {
                        group.setVisibility(View.GONE);
                    } else {
                        group.setVisibility(View.VISIBLE);
                    }
                }
                return;
            }
            case 1: {
                // For error type 9903 this shows the same empty screen used for an empty list and
                // hides the policy group, with no dialog.
                ApiResult.ApiError apiError = (ApiResult.ApiError) value;
                if (apiError.errorType.equals("9903")) {
                    View view5 = fragment.getView();
                    ConstraintLayout emptyScreen = (ConstraintLayout) (view5 == null ? null : view5.findViewById(R.id.empty_screen_mybookings));
                    emptyScreen.setVisibility(View.VISIBLE);
                    View view6 = fragment.getView();
                    Group policyGroup = (Group) (view6 == null ? null : view6.findViewById(R.id.cancellation_policy_group));
                    policyGroup.setVisibility(View.GONE);
                    return;
                }
                // Any other error shows its message in an error bottom sheet whose OK action does
                // nothing; the texts and colours travel as Bundle arguments.
                String title = fragment.getString(R.string.error_title);
                String errorMsg = apiError.errorMsg;
                String okText = fragment.getString(R.string.ok);
                NoOpDialogClickListener dialogListener = new NoOpDialogClickListener();
                ErrorBottomSheet errorBottomSheet = new ErrorBottomSheet();
                Bundle bundle = new Bundle();
                bundle.putString("TITLE_TEXT_STRING", title);
                bundle.putString("DESC_TEXT_STRING", errorMsg);
                bundle.putString("OK_BTN_TEXT_STRING", okText);
                bundle.putInt("TITLE_TEXT_COLOUR", R.color.black);
                bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                errorBottomSheet.setArguments(bundle);
                // The click listener is set directly on the sheet instead of going into the
                // Bundle.
                errorBottomSheet.listener = dialogListener;
                errorBottomSheet.show(fragment.getChildFragmentManager(), (String) null);
                return;
            }
            default: {
                // A null list still clears the bookings below and leaves them empty.
                ArrayList result = (ArrayList) value;
                // Bookings is emptied first, so when position is not 0 it stays empty and the list
                // shows no rows.
                ArrayList<GetAllAdvancedBookingResponse.AdvanceBooking> bookings = fragment.bookings;
                if (bookings != null) {
                    bookings.clear();
                }
                if (fragment.position == 0) {
                    ArrayList<GetAllAdvancedBookingResponse.AdvanceBooking> scheduledBookings;
                    if (result == null) {
                        scheduledBookings = null;
                    } else {
                        scheduledBookings = new ArrayList<>();
                        for (Object obj : result) {
                            GetAllAdvancedBookingResponse.AdvanceBooking advanceBooking = (GetAllAdvancedBookingResponse.AdvanceBooking) obj;
                            // Only SCHEDULED and SCHEDULED_CHARGING_IN_PROGRESS bookings are kept,
                            // and every other status is dropped.
                            if ("SCHEDULED".equals(advanceBooking.getBookingStatus()) || "SCHEDULED_CHARGING_IN_PROGRESS".equals(advanceBooking.getBookingStatus())) {
                                scheduledBookings.add(advanceBooking);
                            }
                        }
                    }
                    List<GetAllAdvancedBookingResponse.AdvanceBooking> sortedBookings;
                    if (scheduledBookings == null) {
                        sortedBookings = null;
                    } else {
                        // Sorts into a new list by ascending start time. Example: SCHEDULED at 10,
                        // COMPLETED at 5 and SCHEDULED_CHARGING_IN_PROGRESS at 8 keep two
                        // bookings, ordered 8 then 10.
                        sortedBookings = CollectionsKt.sortedWith(scheduledBookings, new StartTimeComparator());
                    }
                    if (sortedBookings != null) {
                        // An empty filtered list hides the policy group and shows the empty
                        // screen, and a non-empty one does the reverse.
                        if (sortedBookings.isEmpty()) {
                            View view = fragment.getView();
                            Group group7 = (Group) (view == null ? null : view.findViewById(R.id.cancellation_policy_group));
                            group7.setVisibility(View.GONE);
                            View view6 = fragment.getView();
                            ConstraintLayout constraintLayout = (ConstraintLayout) (view6 == null ? null : view6.findViewById(R.id.empty_screen_mybookings));
                            constraintLayout.setVisibility(View.VISIBLE);
                        } else {
                            View view = fragment.getView();
                            Group group5 = (Group) (view == null ? null : view.findViewById(R.id.cancellation_policy_group));
                            group5.setVisibility(View.VISIBLE);
                            View view2 = fragment.getView();
                            ConstraintLayout constraintLayout3 = (ConstraintLayout) (view2 == null ? null : view2.findViewById(R.id.empty_screen_mybookings));
                            constraintLayout3.setVisibility(View.GONE);
                        }
                        ArrayList<GetAllAdvancedBookingResponse.AdvanceBooking> bookings2 = fragment.bookings;
                        if (bookings2 != null) {
                            bookings2.addAll(sortedBookings);
                        }
                    }
                }
                // Runs for every position, so the list's adapter is reset even when nothing was
                // added.
                ArrayList<GetAllAdvancedBookingResponse.AdvanceBooking> currentBookings = fragment.bookings;
                if (currentBookings != null) {
                    BookingListAdapter.BookingActionListener bookingActionListener = fragment.bookingListener;
                    // Without a listener no new adapter is built, and the list gets the previous
                    // fragment.bookingAdapter, which may be null.
                    if (bookingActionListener != null) {
                        fragment.bookingAdapter = new BookingListAdapter(currentBookings, bookingActionListener, fragment.userId, fragment.profileId, fragment.organizationName);
                    }
                    View view7 = fragment.getView();
                    RecyclerView recyclerView = (RecyclerView) (view7 == null ? null : view7.findViewById(R.id.list_booking));
                    recyclerView.setAdapter(fragment.bookingAdapter);
                    // With no bookings, no booking info is fetched.
                    if (!currentBookings.isEmpty()) {
                        // For position 0 this is the booking with the earliest start time.
                        GetAllAdvancedBookingResponse.AdvanceBooking firstBooking = currentBookings.get(0);
                        ArrayList userGroups = new ArrayList();
                        GetAllAdvancedBookingResponse.AdvanceBooking.EstimatedPriceInfo estimatedPriceInfo = firstBooking.getEstimatedPriceInfo();
                        List userGroupList;
                        // User groups are copied only from a non-null, non-empty list; otherwise
                        // an empty list is passed.
                        if (!(estimatedPriceInfo == null || (userGroupList = estimatedPriceInfo.getUserGroupList()) == null || userGroupList.isEmpty())) {
                            GetAllAdvancedBookingResponse.AdvanceBooking.EstimatedPriceInfo estimatedPriceInfo2 = firstBooking.getEstimatedPriceInfo();
                            ArrayList<String> userGroupsList = estimatedPriceInfo2 == null ? null : estimatedPriceInfo2.getUserGroupList();
                            userGroups.addAll(userGroupsList);
                        }
                        BookingViewModel bookingViewModel = fragment.viewModel;
                        // Requests booking info for the first booking's connector and EVSE,
                        // passing the booking itself and null, false and empty-string values for
                        // the other arguments.
                        bookingViewModel.fetchBookingInfo(firstBooking.getConnectorId(), firstBooking.getEvseId(), userGroups, null, false, firstBooking, false, "");
                    }
                }
                return;
            }
        }
    }

    /**
     * Stores both values once; neither can change after construction.
     */
    public BookingUpdateObserver(MyBookingFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
