/*
 * Handles value changes for the booking screen of BookSessionActivity. One Observer class serves
 * several streams, and the integer given to the constructor picks which handler onChanged runs.
 * The largest handler turns a booking-info value into the bookable window, the slots already
 * booked or blocked, one pager page per date, and the policy texts. The other handlers refresh the
 * pager, toggle the proceed box, show error sheets, remove the policy fragment, or open the
 * success screen and finish. All state lives on the activity and its viewModel: the refresh
 * handler notifies the adapter that the booking-info handler builds, and the proceed-box handler
 * compares against the defaultCount it sets.
 */
package app.booking.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.melnoto.evapp.R;
import com.melnoto.evapp.features.booking.BookSessionActivity;
import com.melnoto.evapp.features.booking.BookingSuccessActivity;
import com.melnoto.evapp.features.booking.entity.AdvanceReservationBookingRequest;
import com.melnoto.evapp.features.booking.entity.GetAdvanceBookingInfoResponse;
import com.melnoto.evapp.features.booking.model.BookingInfoData;
import com.melnoto.evapp.features.booking.model.TimeSlot;
import com.melnoto.evapp.features.booking.model.TimeSlotGroup;
import com.melnoto.evapp.features.stationdetail.model.Evse;
import com.melnoto.evapp.features.stationdetail.model.Location;
import com.melnoto.evapp.features.stationdetail.model.OpeningTimes;
import com.melnoto.evapp.features.stationdetail.model.RegularHour;
import com.melnoto.evapp.features.stationdetail.model.StatusScheduleitem;
import com.melnoto.evapp.features.stationdetail.model.TimingListItem;

import api.ApiResult;
import app.bottomsheet.ErrorBottomSheet;
import app.ui.tooltip.DateUtils;
import app.bottomsheet.GeneralErrorSheet;
import app.charger.ui.AnimationFactory;
import app.adapter.DatePagerAdapter;
import logging.Logger;
import androidx.core.os.BundleKt;
import kotlin.Pair;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import android.view.View;

/**
 * Each instance is tied to one handler through caseIndex. Several instances with different indexes
 * can share one activity, and all of them work on that activity's fields.
 */
public final class BookSessionObserver implements Observer {
    /**
     * Picks the handler in onChanged: 0 refreshes the pager, 1 handles booking info, 2 handles an
     * API error, 3 toggles the proceed box, 4 shows a general error, 5 removes the policy
     * fragment, 6 shows the no-connection sheet, and any other value opens the success screen.
     */
    public final int caseIndex;
    /**
     * Every handler reads or writes this screen's fields, such as viewModel, adapter, startDate,
     * endDate, defaultCount and the policy lists, so handlers see each other's results through it.
     */
    public final BookSessionActivity activity;

    /**
     * Every index value, listed or not, falls through to the same branch, so construction only
     * stores both arguments. The index is checked later, in onChanged.
     */
    public BookSessionObserver(BookSessionActivity activity, int caseIndex) {
        this.caseIndex = caseIndex;
        switch (caseIndex) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            default:
                this.activity = activity;
                return;
        }
    }

    /**
     * Picks the sheet from the error's errorType string by exact, case-sensitive match. Most codes
     * come in pairs that share a listener class. Anything unmatched, null included, falls to a
     * non-cancellable general sheet. obj must be an ApiResult.ApiError, or the cast fails.
     */
    private final void showBookingError(Object obj) {
        BookSessionActivity sessionActivity = this.activity;
        ApiResult.ApiError error = (ApiResult.ApiError) obj;
        int requestFlag = BookSessionActivity.DEFAULT_REQUEST_FLAG;
        String errorType = error.errorType;
        // This code shows a localized title and message in place of the server's text. Its
        // listener is built without the activity.
        if ("1099".equals(errorType)) {
            String title = sessionActivity.getString(R.string.error_title);
            String errorMsg = sessionActivity.getString(R.string.rate_config_missing);
            String btnText = sessionActivity.getString(R.string.ok);
            DoNothingClickListener listener = new DoNothingClickListener();
            ErrorBottomSheet errorBottomSheet = new ErrorBottomSheet();
            // Title and description go in through bundleOf, and the other keys are added
            // afterwards. They are the same keys that the shared tail at the end of this method
            // fills for the paired codes.
            Bundle bundle = BundleKt.bundleOf(new Pair<>("TITLE_TEXT_STRING", title), new Pair<>("DESC_TEXT_STRING", errorMsg));
            bundle.putString("OK_BTN_TEXT_STRING", btnText);
            bundle.putInt("TITLE_TEXT_COLOUR", R.color.black);
            bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
            errorBottomSheet.setArguments(bundle);
            errorBottomSheet.listener = listener;
            errorBottomSheet.show(sessionActivity.getSupportFragmentManager(), null);
        } else {
            String errorMsg;
            String btnText;
            ErrorBottomSheet.ErrorListener listener;
            ErrorBottomSheet errorBottomSheet;
            Bundle bundle;
            // Each paired branch below only picks the server message, the OK text and a listener
            // class that holds the activity. The sheet is filled and shown once, by the shared
            // tail after the chain. For example, "9950" and "401" both end with a
            // BookSessionBackListener and the server's errorMsg as the description.
            if ("0003".equals(errorType) || "0002".equals(errorType)) {
                errorMsg = error.errorMsg;
                btnText = sessionActivity.getString(R.string.ok);
                listener = new BookSessionBackClickListener(sessionActivity);
                errorBottomSheet = new ErrorBottomSheet();
                bundle = new Bundle();
            } else if ("9950".equals(errorType) || "401".equals(errorType)) {
                errorMsg = error.errorMsg;
                btnText = sessionActivity.getString(R.string.ok);
                listener = new BookSessionBackListener(sessionActivity);
                errorBottomSheet = new ErrorBottomSheet();
                bundle = new Bundle();
            } else if ("9901".equals(errorType) || "7777".equals(errorType)) {
                errorMsg = error.errorMsg;
                btnText = sessionActivity.getString(R.string.ok);
                listener = new BookSessionDismissListener(sessionActivity);
                errorBottomSheet = new ErrorBottomSheet();
                bundle = new Bundle();
            } else if ("0001".equals(errorType) || "9902".equals(errorType)) {
                errorMsg = error.errorMsg;
                btnText = sessionActivity.getString(R.string.ok);
                listener = new BookSessionExitListener(sessionActivity);
                errorBottomSheet = new ErrorBottomSheet();
                bundle = new Bundle();
            } else if ("9904".equals(errorType) || "9903".equals(errorType)) {
                errorMsg = error.errorMsg;
                btnText = sessionActivity.getString(R.string.ok);
                listener = new BookSessionBackClickListener2(sessionActivity);
                errorBottomSheet = new ErrorBottomSheet();
                bundle = new Bundle();
            } else if ("9905".equals(errorType) || "9907".equals(errorType)) {
                errorMsg = error.errorMsg;
                btnText = sessionActivity.getString(R.string.ok);
                listener = new BookSessionExitClickListener(sessionActivity);
                errorBottomSheet = new ErrorBottomSheet();
                bundle = new Bundle();
            } else if ("1001".equals(errorType)) {
                errorMsg = error.errorMsg;
                btnText = sessionActivity.getString(R.string.ok);
                listener = new BookSessionCloseClickListener(sessionActivity);
                errorBottomSheet = new ErrorBottomSheet();
                bundle = new Bundle();
            } else if ("9906".equals(errorType)) {
                // This code builds its own sheet and returns before the shared tail. The localized
                // connector text is the default, and a non-empty server message replaces it. The
                // sheet has an empty title and no listener.
                String connectorMsg = sessionActivity.getString(R.string.unable_to_access_connector);
                if (error.errorMsg.length() > 0) {
                    connectorMsg = error.errorMsg;
                }
                String okText = sessionActivity.getString(R.string.ok);
                ErrorBottomSheet connectorSheet = new ErrorBottomSheet();
                Bundle connectorBundle = BundleKt.bundleOf(new Pair<>("TITLE_TEXT_STRING", ""), new Pair<>("DESC_TEXT_STRING", connectorMsg));
                connectorBundle.putString("OK_BTN_TEXT_STRING", okText);
                connectorBundle.putInt("TITLE_TEXT_COLOUR", R.color.black);
                connectorBundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                connectorSheet.setArguments(connectorBundle);
                connectorSheet.listener = null;
                connectorSheet.show(sessionActivity.getSupportFragmentManager(), null);
                return;
            } else {
                // Codes not matched above land here. The message always comes from fixed localized
                // strings, never from errorMsg. IS_CANCELLABLE false is passed to the
                // GeneralErrorSheet, unlike the other sheets in this class.
                String generalTitle = sessionActivity.getString(R.string.general_error_title);
                String generalMsg = sessionActivity.getString(R.string.general_error_sub_title);
                String generalBtnText = sessionActivity.getString(R.string.ok_uppercase);
                BookSessionCloseClickListener2 generalListener = new BookSessionCloseClickListener2(sessionActivity);
                GeneralErrorSheet generalErrorSheet = new GeneralErrorSheet();
                Bundle generalBundle = BundleKt.bundleOf(new Pair<>("TITLE_TEXT_STRING", generalTitle), new Pair<>("DESC_TEXT_STRING", generalMsg));
                generalBundle.putString("OK_BTN_TEXT_STRING", generalBtnText);
                generalBundle.putBoolean("IS_CANCELLABLE", false);
                generalErrorSheet.setArguments(generalBundle);
                generalErrorSheet.listener = generalListener;
                generalErrorSheet.show(sessionActivity.getSupportFragmentManager(), null);
                return;
            }
            // Reached only from the paired-code branches. Each of them assigned errorMsg, btnText,
            // listener and sheet and left an empty bundle, so the title is blank and the
            // description is the server message as sent.
            bundle.putString("TITLE_TEXT_STRING", "");
            bundle.putString("DESC_TEXT_STRING", errorMsg);
            bundle.putString("OK_BTN_TEXT_STRING", btnText);
            bundle.putInt("TITLE_TEXT_COLOUR", R.color.black);
            bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
            errorBottomSheet.setArguments(bundle);
            errorBottomSheet.listener = listener;
            errorBottomSheet.show(sessionActivity.getSupportFragmentManager(), null);
        }
    }

    /**
     * Shows one fixed localized error sheet each time the stream changes. The value is cast to
     * Boolean but never consulted, so false shows the sheet just as true does.
     */
    private final void showGeneralError(Object obj) {
        BookSessionActivity sessionActivity = this.activity;
        Boolean failed = (Boolean) obj;
        int requestFlag = BookSessionActivity.DEFAULT_REQUEST_FLAG;
        String title = sessionActivity.getString(R.string.error_title);
        String errorMsg = sessionActivity.getString(R.string.generalErrorMsg);
        String btnText = sessionActivity.getString(R.string.ok);
        EmptyClickListener listener = new EmptyClickListener();
        ErrorBottomSheet errorBottomSheet = new ErrorBottomSheet();
        Bundle bundle = BundleKt.bundleOf(new Pair<>("TITLE_TEXT_STRING", title), new Pair<>("DESC_TEXT_STRING", errorMsg));
        bundle.putString("OK_BTN_TEXT_STRING", btnText);
        bundle.putInt("TITLE_TEXT_COLOUR", R.color.black);
        bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
        errorBottomSheet.setArguments(bundle);
        errorBottomSheet.listener = listener;
        errorBottomSheet.show(sessionActivity.getSupportFragmentManager(), null);
    }

    /**
     * Removes whatever fragment sits in booking_policy_container, but only when the value is true.
     * A false value or an empty container does nothing.
     */
    private final void removeBookingPolicyFragment(Object obj) {
        FragmentActivity fragmentActivity = this.activity;
        Boolean it = (Boolean) obj;
        int requestFlag = BookSessionActivity.DEFAULT_REQUEST_FLAG;
        if (it) {
            Fragment fragment = fragmentActivity.getSupportFragmentManager().findFragmentById(R.id.booking_policy_container);
            if (fragment != null) {
                FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                // commit() schedules the removal on the fragment manager rather than running it at
                // once, so the fragment is still found by id until the transaction executes.
                transaction.remove(fragment);
                transaction.commit();
            }
        }
    }

    /**
     * Shows a no-connection sheet with fixed English texts and a Retry button on every change,
     * whatever the Boolean holds. Only its title colour differs from the other sheets in this
     * class.
     */
    private final void showNoConnectionDialog(Object obj) {
        FragmentActivity fragmentActivity = this.activity;
        Boolean noConnection = (Boolean) obj;
        int requestFlag = BookSessionActivity.DEFAULT_REQUEST_FLAG;
        EmptyDialogListener listener = new EmptyDialogListener();
        ErrorBottomSheet errorBottomSheet = new ErrorBottomSheet();
        Bundle bundle = BundleKt.bundleOf(new Pair<>("TITLE_TEXT_STRING", "No Connection!"), new Pair<>("DESC_TEXT_STRING", "Please check your internet connection and try again"));
        bundle.putString("OK_BTN_TEXT_STRING", "Retry");
        bundle.putInt("TITLE_TEXT_COLOUR", R.color.bottom_sheet_error_title_text_color);
        bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
        errorBottomSheet.setArguments(bundle);
        errorBottomSheet.listener = listener;
        errorBottomSheet.show(fragmentActivity.getSupportFragmentManager(), null);
    }

    /**
     * Opens BookingSuccessActivity and finishes this screen. The new intent carries the launching
     * intent's extras plus booking and calendar values. A null request does nothing.
     */
    private final void openBookingSuccess(Object obj) {
        BookSessionActivity sessionActivity = this.activity;
        AdvanceReservationBookingRequest request = (AdvanceReservationBookingRequest) obj;
        int requestFlag = BookSessionActivity.DEFAULT_REQUEST_FLAG;
        if (request != null) {
            Intent intent = new Intent(sessionActivity, BookingSuccessActivity.class);
            // The extras of the intent that started this screen are copied first, so any key put
            // afterwards with the same name overwrites the copied value.
            Bundle extras = sessionActivity.getIntent().getExtras();
            intent.putExtras(extras == null ? new Bundle() : extras);
            BookingViewModel2 bookingViewModel = sessionActivity.viewModel;
            // Each viewModel field is read behind its own null check, since viewModel itself may
            // be null. A missing view model gives false for the two flags and null for
            // DEDUCTED_BOOKING_FEE.
            intent.putExtra("EDIT_BOOKING", bookingViewModel == null ? false : bookingViewModel.isOpen);
            BookingViewModel2 bookingViewModel2 = sessionActivity.viewModel;
            intent.putExtra("IS_TAXABLE", bookingViewModel2 == null ? false : bookingViewModel2.isEnabled);
            BookingViewModel2 bookingViewModel3 = sessionActivity.viewModel;
            intent.putExtra("DEDUCTED_BOOKING_FEE", bookingViewModel3 == null ? null : bookingViewModel3.chargerId);
            // Start and end times come from the request object that triggered this change, not
            // from the view model, and are passed on as the request holds them.
            String calendarStartTime = request.getStartTime();
            String calendarEndTime = request.getEndTime();
            intent.putExtra("CALENDAR_START_TIME", calendarStartTime);
            intent.putExtra("CALENDAR_END_TIME", calendarEndTime);
            BookingViewModel2 bookingViewModel4 = sessionActivity.viewModel;
            String empty = "";
            String locationName;
            // The three extras below fall back to an empty string when either the view model or
            // the field is null. For example, a null connectorId sends CALENDAR_LOCATION_NAME as
            // "".
            if (bookingViewModel4 == null || (locationName = bookingViewModel4.connectorId) == null) {
                locationName = "";
            }
            intent.putExtra("CALENDAR_LOCATION_NAME", locationName);
            BookingViewModel2 bookingViewModel5 = sessionActivity.viewModel;
            String locationAddress;
            if (bookingViewModel5 == null || (locationAddress = bookingViewModel5.selectedTime) == null) {
                locationAddress = "";
            }
            intent.putExtra("CALENDAR_LOCATION_ADDRESS", locationAddress);
            BookingViewModel2 bookingViewModel6 = sessionActivity.viewModel;
            String bookingId;
            if (bookingViewModel6 == null || (bookingId = bookingViewModel6.stationId) == null) {
                bookingId = "";
            }
            intent.putExtra("BOOKING_ID", bookingId);
            // CALENDAR_ID is the activity's calendarId, or an empty string when that is null. The
            // debug line below prints the raw value, null included.
            String calendarId = sessionActivity.calendarId;
            intent.putExtra("CALENDAR_ID", calendarId != null ? calendarId : empty);
            String message = "Calendar event : sending calendar id with intent to success  " + sessionActivity.calendarId;
            Object[] args = new Object[0];
            Logger.instance.debug(message, args);
            // The success screen is started first. finish() then removes this screen from the back
            // stack, so going back from the success screen does not return here.
            sessionActivity.startActivity(intent);
            sessionActivity.finish();
        }
    }

    /**
     * Dispatches on caseIndex. Each branch casts obj to the type its stream carries, so a value of
     * another type raises ClassCastException, and a null Boolean fails when unboxed in the Boolean
     * branches.
     */
    @Override
    public final void onChanged(Object obj) {
        switch (this.caseIndex) {
            case 0: {
                BookSessionActivity sessionActivity = this.activity;
                Boolean changed = (Boolean) obj;
                int requestFlag = BookSessionActivity.DEFAULT_REQUEST_FLAG;
                // Notifies the page adapter only when the value is true.
                if (changed) {
                    DatePagerAdapter pagerAdapter = sessionActivity.adapter;
                    // A null adapter, for example one that case 1 has not built yet, is skipped
                    // without error.
                    if (pagerAdapter != null) {
                        pagerAdapter.notifyDataSetChanged();
                    }
                }
                return;
            }
            // Case 1 builds the whole calendar from a BookingInfoData. It stores the response,
            // derives the slot minimum and the time window, collects booked and blocked slots, and
            // builds one pager page per date. It then sets the policy texts and either loads the
            // edited booking's slots or checks the booking limit. A null value does nothing.
            case 1: {
                BookSessionActivity sessionActivity = this.activity;
                BookingInfoData data = (BookingInfoData) obj;
                int requestFlag = BookSessionActivity.DEFAULT_REQUEST_FLAG;
                if (data != null) {
                    BookingViewModel2 bookingViewModel = sessionActivity.viewModel;
                    if (bookingViewModel != null) {
                        // The response is written to the view model here and again further down,
                        // and kept on the activity as bookingInfoResponse. The later steps of this
                        // case read it from there.
                        bookingViewModel.bookingInfoResponse = data.getBookingResponseData();
                    }
                    GetAdvanceBookingInfoResponse bookingResponseData = data.getBookingResponseData();
                    sessionActivity.bookingInfoResponse = bookingResponseData;
                    Collection connectorDetails = bookingResponseData == null ? null : bookingResponseData.getConnectorTypeDetails();
                    // Only the first connector type detail is used, and only when the list has
                    // entries. Otherwise defaultCount and the two timing texts keep whatever
                    // values they had before.
                    if (connectorDetails != null && !connectorDetails.isEmpty()) {
                        GetAdvanceBookingInfoResponse slotResponse = data.getBookingResponseData();
                        List<GetAdvanceBookingInfoResponse.ConnectorTypeDetail> slotDetails;
                        GetAdvanceBookingInfoResponse.ConnectorTypeDetail slotDetail;
                        Integer minimumSlotAtTime;
                        int minimumSlots;
                        // The minimum defaults to 1 when any link in the chain is null. For
                        // example, a first detail with minimumSlotAtTime 3 sets defaultCount to 3,
                        // which case 3 later compares with the size of availableSlots.
                        if (slotResponse != null
                                && (slotDetails = slotResponse.getConnectorTypeDetails()) != null
                                && (slotDetail = slotDetails.get(0)) != null
                                && (minimumSlotAtTime = slotDetail.getMinimumSlotAtTime()) != null) {
                            minimumSlots = minimumSlotAtTime;
                        } else {
                            minimumSlots = 1;
                        }
                        sessionActivity.defaultCount = minimumSlots;
                        GetAdvanceBookingInfoResponse openingResponse = data.getBookingResponseData();
                        String closing = "0.0";
                        List<GetAdvanceBookingInfoResponse.ConnectorTypeDetail> openingDetails;
                        GetAdvanceBookingInfoResponse.ConnectorTypeDetail openingDetail;
                        String openingTiming;
                        // The opening timing text is stored in unusedValue and the closing text in
                        // unusedText, each "0.0" when absent. Both are parsed as decimal hours
                        // further down.
                        if (openingResponse == null
                                || (openingDetails = openingResponse.getConnectorTypeDetails()) == null
                                || (openingDetail = openingDetails.get(0)) == null
                                || (openingTiming = openingDetail.getOpeningTiming()) == null) {
                            openingTiming = "0.0";
                        }
                        sessionActivity.unusedValue = openingTiming;
                        GetAdvanceBookingInfoResponse closingResponse = data.getBookingResponseData();
                        if (closingResponse != null) {
                            List<GetAdvanceBookingInfoResponse.ConnectorTypeDetail> closingDetails = closingResponse.getConnectorTypeDetails();
                            if (closingDetails != null) {
                                GetAdvanceBookingInfoResponse.ConnectorTypeDetail closingDetail = closingDetails.get(0);
                                if (closingDetail != null) {
                                    String closingTiming = closingDetail.getClosingTiming();
                                    if (closingTiming != null) {
                                        closing = closingTiming;
                                    }
                                }
                            }
                        }
                        sessionActivity.unusedText = closing;
                    }
                    BookingViewModel2 slotsViewModel = sessionActivity.viewModel;
                    if (slotsViewModel != null) {
                        // availableSlots is emptied before the window below reads it. In edit
                        // mode, the edited booking's slots are added back only at the end of this
                        // case.
                        ArrayList<TimeSlot> availableSlots = slotsViewModel.availableSlots;
                        if (availableSlots != null) {
                            availableSlots.clear();
                        }
                    }
                    BookingViewModel2 responseViewModel = sessionActivity.viewModel;
                    if (responseViewModel != null) {
                        responseViewModel.bookingInfoResponse = data.getBookingResponseData();
                    }
                    // The window is recomputed only when a first connector detail exists.
                    // Otherwise startDate and endDate keep their earlier values, and the steps
                    // after this block use those.
                    GetAdvanceBookingInfoResponse timingResponse = data.getBookingResponseData();
                    if (timingResponse != null) {
                        Collection timingDetails = timingResponse.getConnectorTypeDetails();
                        if (timingDetails != null && !timingDetails.isEmpty()) {
                            List<GetAdvanceBookingInfoResponse.ConnectorTypeDetail> timingDetailList = timingResponse.getConnectorTypeDetails();
                            GetAdvanceBookingInfoResponse.ConnectorTypeDetail connectorDetail;
                            if (timingDetailList == null) {
                                connectorDetail = null;
                            } else {
                                connectorDetail = timingDetailList.get(0);
                            }
                            if (connectorDetail != null) {
                                String startTiming = connectorDetail.getStartTiming();
                                if (startTiming == null) {
                                    startTiming = "";
                                }
                                // Start timing is read without a zone, in the device's default
                                // zone. Empty, null or unreadable text gives the current time.
                                SimpleDateFormat startTimingFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
                                Date startTimingDate;
                                try {
                                    startTimingDate = startTimingFormat.parse(startTiming);
                                } catch (Exception e) {
                                    startTimingDate = new Date();
                                }
                                Calendar startTimingCalendar = Calendar.getInstance();
                                startTimingCalendar.setTime(startTimingDate);
                                double closingHours = 0.0;
                                double openingHours = 0.0;
                                // Both texts are parsed as hours. If parsing fails, the error is
                                // logged and whatever was set before the failure is kept. For
                                // example, a readable opening text with an unreadable closing text
                                // leaves openingHours set and closingHours at 0.0.
                                try {
                                    String openingText = sessionActivity.unusedValue;
                                    openingHours = openingText == null ? 0.0 : Double.parseDouble(openingText);
                                    String closingText = sessionActivity.unusedText;
                                    if (closingText != null) {
                                        closingHours = Double.parseDouble(closingText);
                                    }
                                } catch (Exception e) {
                                    Logger.error(e);
                                }
                                Calendar startCalendar = Calendar.getInstance();
                                Calendar endCalendar = Calendar.getInstance();
                                double minutesPerHour = 60;
                                double openingMinutes = openingHours * minutesPerHour;
                                // startCalendar is now plus the closing-text hours as minutes;
                                // field 12 is Calendar.MINUTE. For "1.5" that is 90 minutes from
                                // now. The cast truncates, so 0.99 hours gives 59 minutes.
                                startCalendar.add(12, (int) (closingHours * minutesPerHour));
                                BookingViewModel2 modeViewModel = sessionActivity.viewModel;
                                // When there is no view model or isOpen is false, the window
                                // starts at the later of the start timing and the shifted now. For
                                // example, start timing 10:00 and shifted now 11:30 give 11:30.
                                if (modeViewModel == null || !modeViewModel.isOpen) {
                                    if (!startCalendar.getTime().after(startTimingCalendar.getTime())) {
                                        sessionActivity.startDate = startTimingCalendar.getTime();
                                    } else {
                                        sessionActivity.startDate = startCalendar.getTime();
                                    }
                                } else {
                                    // When isOpen is true, the start is the earlier of the first
                                    // availableSlots entry's start and the shifted now, or the
                                    // shifted now alone when the list is empty. Any exception,
                                    // such as Calendar.setTime on a null start, also falls back to
                                    // the shifted now.
                                    try {
                                        Collection selectedSlots = modeViewModel.availableSlots;
                                        Date firstStart;
                                        if (selectedSlots != null && !selectedSlots.isEmpty()) {
                                            BookingViewModel2 firstSlotViewModel = sessionActivity.viewModel;
                                            ArrayList<TimeSlot> firstSlots;
                                            TimeSlot firstSlot;
                                            if (firstSlotViewModel != null && (firstSlots = firstSlotViewModel.availableSlots) != null
                                                    && (firstSlot = CollectionsKt.firstOrNull(firstSlots)) != null) {
                                                firstStart = firstSlot.getStartTime();
                                            } else {
                                                firstStart = null;
                                            }
                                            Calendar firstSlotCalendar = Calendar.getInstance();
                                            firstSlotCalendar.setTime(firstStart);
                                            if (startCalendar.compareTo(firstSlotCalendar) < 0) {
                                                firstStart = startCalendar.getTime();
                                            }
                                        } else {
                                            firstStart = startCalendar.getTime();
                                        }
                                        sessionActivity.startDate = firstStart;
                                    } catch (Exception e) {
                                        sessionActivity.startDate = startCalendar.getTime();
                                    }
                                }
                                // End timing uses the same pattern and fallbacks as start timing.
                                // Missing or unreadable text gives the current time.
                                String endTiming = connectorDetail.getEndTiming();
                                if (endTiming == null) {
                                    endTiming = "";
                                }
                                SimpleDateFormat endTimingFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
                                Date endTimingDate;
                                try {
                                    endTimingDate = endTimingFormat.parse(endTiming);
                                } catch (Exception e) {
                                    endTimingDate = new Date();
                                }
                                sessionActivity.endDate = endTimingDate;
                                // endCalendar is now plus the opening-text hours. It replaces
                                // endDate when it is not later, so the window ends at the earlier
                                // of the two. For example, end timing 22:00 and now plus 8 hours
                                // at 18:00 give an endDate of 18:00.
                                endCalendar.add(12, (int) openingMinutes);
                                Date endLimit = endCalendar.getTime();
                                if (endLimit.compareTo(sessionActivity.endDate) <= 0) {
                                    sessionActivity.endDate = endLimit;
                                }
                                BookingViewModel2 lastSlotViewModel = sessionActivity.viewModel;
                                // When isOpen is true and availableSlots has entries, the end
                                // moves out to the last entry's end if that is later. This keeps
                                // those slots inside the window even after the cut-off above.
                                if (lastSlotViewModel != null && lastSlotViewModel.isOpen) {
                                    Collection lastSlots = lastSlotViewModel.availableSlots;
                                    if (lastSlots != null && !lastSlots.isEmpty()) {
                                        BookingViewModel2 endSlotViewModel = sessionActivity.viewModel;
                                        ArrayList<TimeSlot> endSlots;
                                        TimeSlot lastSlot;
                                        Date lastEnd;
                                        if (endSlotViewModel != null && (endSlots = endSlotViewModel.availableSlots) != null
                                                && (lastSlot = CollectionsKt.lastOrNull(endSlots)) != null) {
                                            lastEnd = lastSlot.getEndTime();
                                        } else {
                                            lastEnd = null;
                                        }
                                        Calendar lastSlotCalendar = Calendar.getInstance();
                                        lastSlotCalendar.setTime(lastEnd);
                                        Date currentEnd = sessionActivity.endDate;
                                        if (currentEnd != null) {
                                            if (currentEnd.compareTo(lastSlotCalendar.getTime()) < 0) {
                                                sessionActivity.endDate = lastSlotCalendar.getTime();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Everything from here to the pager setup needs both ends of the window. If
                    // either is null, no dates, slots or pages are built, but the policy texts
                    // below are still set.
                    Date rangeStart = sessionActivity.startDate;
                    if (rangeStart != null) {
                        Date rangeEnd = sessionActivity.endDate;
                        if (rangeEnd != null) {
                            BookingViewModel2 rangeViewModel = sessionActivity.viewModel;
                            if (rangeViewModel != null) {
                                // The view model receives the window: endDate as its end and
                                // startDate as selectedDate. The first-day grouping below may move
                                // selectedDate forward.
                                rangeViewModel.endDate = rangeEnd;
                            }
                            if (rangeViewModel != null) {
                                rangeViewModel.selectedDate = rangeStart;
                            }
                            // Collects the times taken by other bookings. Only bookings with
                            // status SCHEDULED or SCHEDULED_CHARGING_IN_PROGRESS count. The
                            // comparison is case-sensitive, and a null booking or status is
                            // dropped.
                            ArrayList<TimeSlot> currentBookedSlots = new ArrayList<>();
                            GetAdvanceBookingInfoResponse bookingsResponse = sessionActivity.bookingInfoResponse;
                            Iterable<GetAdvanceBookingInfoResponse.NextBooking> nextBookings;
                            ArrayList<GetAdvanceBookingInfoResponse.NextBooking> scheduledBookings;
                            if (bookingsResponse != null && (nextBookings = bookingsResponse.getNextBooking()) != null) {
                                scheduledBookings = new ArrayList<>();
                                for (GetAdvanceBookingInfoResponse.NextBooking nextBooking : nextBookings) {
                                    String bookingStatus = nextBooking == null ? null : nextBooking.getBookingStatus();
                                    if (StringsKt.equals(bookingStatus, "SCHEDULED", false)
                                            || StringsKt.equals(bookingStatus, "SCHEDULED_CHARGING_IN_PROGRESS", false)) {
                                        scheduledBookings.add(nextBooking);
                                    }
                                }
                            } else {
                                scheduledBookings = null;
                            }
                            GetAdvanceBookingInfoResponse locationResponse = sessionActivity.bookingInfoResponse;
                            List<Location> locationInfo;
                            Location location;
                            Iterable<Evse> evses;
                            Evse selectedEvse = null;
                            // Looks for the EVSE in the first location whose evseCode equals the
                            // activity's evseId, with a null evseId treated as an empty string.
                            // The first match ends the search.
                            if (locationResponse != null && (locationInfo = locationResponse.getLocationInfo()) != null
                                    && (location = locationInfo.get(0)) != null
                                    && (evses = location.getEvses()) != null) {
                                for (Evse candidateEvse : evses) {
                                    if (candidateEvse != null) {
                                        String evseCode = candidateEvse.getEvseCode();
                                        if (evseCode != null) {
                                            String evseId = sessionActivity.evseId;
                                            if (evseId == null) {
                                                evseId = "";
                                            }
                                            if (evseCode.equals(evseId)) {
                                                selectedEvse = candidateEvse;
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                            ArrayList<GetAdvanceBookingInfoResponse.NextBooking> relevantBookings;
                            // When that EVSE has the simultaneous charging flag set, only bookings
                            // on the activity's connectorId count, compared case-sensitively.
                            // Otherwise every scheduled booking in the response counts, including
                            // when no EVSE matched.
                            if (selectedEvse != null && selectedEvse.getSimultaneousChargingFlag()) {
                                if (scheduledBookings == null) {
                                    relevantBookings = null;
                                } else {
                                    relevantBookings = new ArrayList<>();
                                    for (GetAdvanceBookingInfoResponse.NextBooking connectorBooking : scheduledBookings) {
                                        if (StringsKt.equals(connectorBooking == null ? null : connectorBooking.getConnectorId(),
                                                sessionActivity.connectorId, false)) {
                                            relevantBookings.add(connectorBooking);
                                        }
                                    }
                                }
                            } else {
                                relevantBookings = scheduledBookings;
                            }
                            if (relevantBookings != null && !relevantBookings.isEmpty()) {
                                for (GetAdvanceBookingInfoResponse.NextBooking booking : relevantBookings) {
                                    // In edit mode, the booking whose id equals bookingId does not
                                    // add a taken slot. Two null ids also count as equal here.
                                    if (sessionActivity.isEditBooking) {
                                        String editingBookingId = sessionActivity.bookingId;
                                        String candidateBookingId;
                                        if (booking == null) {
                                            candidateBookingId = null;
                                        } else {
                                            candidateBookingId = booking.getBookingId();
                                        }
                                        // The booking being edited does not block its own slots
                                        if (StringsKt.equals(editingBookingId, candidateBookingId, false)) {
                                            continue;
                                        }
                                    }
                                    String bookingStart;
                                    if (booking == null || (bookingStart = booking.getStartTime()) == null) {
                                        bookingStart = "";
                                    }
                                    // Booking times carry milliseconds and a zone offset, unlike
                                    // the connector timings. A missing or unreadable time becomes
                                    // the current time, so such a booking takes a slot at the
                                    // moment of parsing.
                                    SimpleDateFormat bookingStartFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSZ",
                                            Locale.getDefault());
                                    Date bookingStartDate;
                                    try {
                                        bookingStartDate = bookingStartFormat.parse(bookingStart);
                                    } catch (Exception e) {
                                        bookingStartDate = new Date();
                                    }
                                    String bookingEnd;
                                    if (booking == null || (bookingEnd = booking.getEndTime()) == null) {
                                        bookingEnd = "";
                                    }
                                    SimpleDateFormat bookingEndFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSZ",
                                            Locale.getDefault());
                                    Date bookingEndDate;
                                    try {
                                        bookingEndDate = bookingEndFormat.parse(bookingEnd);
                                    } catch (Exception e) {
                                        bookingEndDate = new Date();
                                    }
                                    // Seconds and milliseconds (fields 13 and 14) are zeroed on
                                    // both ends, so booked slots start and end on whole minutes.
                                    // The label is built from the unrounded times.
                                    Calendar startSlotCalendar = Calendar.getInstance();
                                    startSlotCalendar.setTime(bookingStartDate);
                                    startSlotCalendar.set(13, 0);
                                    startSlotCalendar.set(14, 0);
                                    Calendar endSlotCalendar = Calendar.getInstance();
                                    endSlotCalendar.setTime(bookingEndDate);
                                    endSlotCalendar.set(13, 0);
                                    endSlotCalendar.set(14, 0);
                                    Date slotStartTime = startSlotCalendar.getTime();
                                    Date slotEndTime = endSlotCalendar.getTime();
                                    BookingViewModel2 labelViewModel = sessionActivity.viewModel;
                                    String slotLabel;
                                    if (labelViewModel == null || (slotLabel = labelViewModel.formatSlotRange(bookingStartDate, bookingEndDate)) == null) {
                                        slotLabel = "";
                                    }
                                    // Booked slots pass 1 as their third argument, while the
                                    // opening gaps and schedule periods below pass 2. This keeps
                                    // the two kinds apart within the slot lists.
                                    currentBookedSlots.add(new TimeSlot(slotStartTime, slotEndTime, 1, slotLabel));
                                }
                            }
                            // selectedSlots is replaced by this new list on each emission. The
                            // list is empty when no booking qualifies.
                            BookingViewModel2 selectedSlotsViewModel = sessionActivity.viewModel;
                            if (selectedSlotsViewModel != null) {
                                selectedSlotsViewModel.selectedSlots = currentBookedSlots;
                            }
                            ArrayList<Date> dateList = new ArrayList<>();
                            // Two instants on the same calendar day format to the same yyyyMMdd
                            // text. So a window that starts and ends on one day gives the single
                            // date rangeStart.
                            SimpleDateFormat dayFormat = new SimpleDateFormat("yyyyMMdd");
                            try {
                                if (!dayFormat.format(rangeStart).equals(dayFormat.format(rangeEnd))) {
                                    Calendar currentCalendar = Calendar.getInstance();
                                    currentCalendar.setTime(rangeStart);
                                    Calendar lastCalendar = Calendar.getInstance();
                                    lastCalendar.setTime(rangeEnd);
                                    // Steps one day at a time (field 5 is Calendar.DATE) and keeps
                                    // rangeStart's time of day, stopping once the cursor is no
                                    // longer before rangeEnd. For Mon 10:00 to Wed 08:00 it adds
                                    // Mon 10:00 and Tue 10:00, and stops at Wed 10:00, which is
                                    // past the end.
                                    while (true) {
                                        Date currentDate = currentCalendar.getTime();
                                        if (!currentCalendar.before(lastCalendar)) {
                                            break;
                                        }
                                        dateList.add(currentDate);
                                        currentCalendar.add(5, 1);
                                    }
                                    // rangeEnd is appended only when no listed date falls on its
                                    // day. In the example above, Wed 08:00 is appended. With an
                                    // end of Wed 12:00, the loop has already added Wed 10:00, so
                                    // nothing is appended.
                                    Date sameDay = null;
                                    for (Date listedDate : dateList) {
                                        if (AnimationFactory.isSameDay(listedDate, rangeEnd)) {
                                            sameDay = listedDate;
                                            break;
                                        }
                                    }
                                    if (sameDay == null) {
                                        dateList.add(rangeEnd);
                                    }
                                } else {
                                    dateList.add(rangeStart);
                                }
                            } catch (Exception e) {
                                Logger.error(e);
                            }
                            BookingViewModel2 slotViewModel = sessionActivity.viewModel;
                            if (slotViewModel != null) {
                                // Maps each page date to its slot groups. A new map replaces
                                // slotGroupsByDate after the loop, so dates from an earlier
                                // emission do not stay.
                                HashMap<Date, ArrayList<TimeSlotGroup>> slotGroups = new HashMap<>();
                                int index = 0;
                                for (Date date : dateList) {
                                    int nextIndex = index + 1;
                                    // index can only become negative by overflowing past
                                    // Integer.MAX_VALUE, and throwIndexOverflow throws in that
                                    // case.
                                    if (index < 0) {
                                        CollectionsKt.throwIndexOverflow();
                                        throw null;
                                    }
                                    // blockedSlots is rebuilt for each date from two sources: the
                                    // gaps between that day's opening periods, and every item of
                                    // the status schedule.
                                    ArrayList<TimeSlot> blockedSlots = new ArrayList<>();
                                    if (slotViewModel.openingTimes != null) {
                                        Calendar dayStart = Calendar.getInstance();
                                        dayStart.setTime(date);
                                        dayStart.set(11, 0);
                                        dayStart.set(12, 0);
                                        dayStart.set(13, 0);
                                        ArrayList<TimingListItem> timingList = null;
                                        if (slotViewModel.openingTimes != null) {
                                            try {
                                                Calendar weekdayCalendar = Calendar.getInstance();
                                                weekdayCalendar.setTime(date);
                                                // Station weekdays are numbered from Monday = 1 to Sunday = 7
                                                String weekday;
                                                // Calendar numbers days from Sunday = 1 to Saturday
                                                // = 7 (field 7 is DAY_OF_WEEK). For example, a
                                                // Wednesday (4) becomes "3".
                                                switch (weekdayCalendar.get(7)) {
                                                    case 1:
                                                        weekday = "7";
                                                        break;
                                                    case 2:
                                                        weekday = "1";
                                                        break;
                                                    case 3:
                                                        weekday = "2";
                                                        break;
                                                    case 4:
                                                        weekday = "3";
                                                        break;
                                                    case 5:
                                                        weekday = "4";
                                                        break;
                                                    case 6:
                                                        weekday = "5";
                                                        break;
                                                    case 7:
                                                        weekday = "6";
                                                        break;
                                                    default:
                                                        weekday = "";
                                                        break;
                                                }
                                                // Takes the timing list of the first regular hour
                                                // whose weekday matches, ignoring case. No match, or
                                                // any exception, leaves timingList null, so no gaps
                                                // are blocked for that date.
                                                if (weekday.length() != 0) {
                                                    OpeningTimes openingTimes = slotViewModel.openingTimes;
                                                    if ((openingTimes == null ? null : openingTimes.getRegularHours()) != null) {
                                                        OpeningTimes regularTimes = slotViewModel.openingTimes;
                                                        for (RegularHour regularHour : regularTimes.getRegularHours()) {
                                                            if (StringsKt.equals(weekday, String.valueOf(regularHour.getWeekday()), true)) {
                                                                timingList = regularHour.getTimingList();
                                                                break;
                                                            }
                                                        }
                                                    }
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        // Block the gaps between consecutive opening periods of the day
                                        if (timingList != null && !timingList.isEmpty() && timingList.size() > 1) {
                                            // Each neighbouring pair of periods yields one blocked
                                            // slot, from the earlier period's periodEnd to the
                                            // next one's periodBegin, so n periods give n − 1
                                            // gaps. For 08:00–12:00 and 13:00–18:00, the blocked
                                            // slot is 12:00–13:00.
                                            int size = timingList.size();
                                            if (size > 0) {
                                                int position = 0;
                                                while (true) {
                                                    int nextPosition = position + 1;
                                                    // The last position has no following period, so it
                                                    // adds nothing. The loop ends when nextPosition
                                                    // reaches size.
                                                    if (position != timingList.size() - 1) {
                                                        try {
                                                            String periodEnd = timingList.get(position).getPeriodEnd();
                                                            String periodBegin = timingList.get(nextPosition).getPeriodBegin();
                                                            // Each time is split at its first colon into hour
                                                            // and minute, and a null end or begin counts as 0.
                                                            // Text without a colon gives the whole text to both
                                                            // parts, so "9" reads as 9:09. A parse failure skips
                                                            // only that gap.
                                                            int endHour = periodEnd == null ? 0
                                                                    : Integer.parseInt(StringsKt.substringBefore(periodEnd, ":", periodEnd));
                                                            int endMinute = periodEnd == null ? 0
                                                                    : Integer.parseInt(StringsKt.substringAfter(periodEnd, ":", periodEnd));
                                                            int beginHour = periodBegin == null ? 0
                                                                    : Integer.parseInt(StringsKt.substringBefore(periodBegin, ":", periodBegin));
                                                            int beginMinute = periodBegin == null ? 0
                                                                    : Integer.parseInt(StringsKt.substringAfter(periodBegin, ":", periodBegin));
                                                            // Both gap ends keep the page date's day, seconds
                                                            // and milliseconds, with hour and minute (fields 11
                                                            // and 12) taken from the texts.
                                                            Calendar gapStart = Calendar.getInstance();
                                                            gapStart.setTime(date);
                                                            gapStart.set(11, endHour);
                                                            gapStart.set(12, endMinute);
                                                            Calendar gapEnd = Calendar.getInstance();
                                                            gapEnd.setTime(date);
                                                            gapEnd.set(11, beginHour);
                                                            gapEnd.set(12, beginMinute);
                                                            Date gapStartTime = gapStart.getTime();
                                                            Date gapEndTime = gapEnd.getTime();
                                                            Date labelStart = gapStart.getTime();
                                                            Date labelEnd = gapEnd.getTime();
                                                            String gapLabel = slotViewModel.formatSlotRange(labelStart, labelEnd);
                                                            if (gapLabel == null) {
                                                                gapLabel = "";
                                                            }
                                                            blockedSlots.add(new TimeSlot(gapStartTime, gapEndTime, 2, gapLabel));
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                    if (nextPosition >= size) {
                                                        break;
                                                    }
                                                    position = nextPosition;
                                                }
                                            }
                                        }
                                    }
                                    // Each status schedule item with both ends non-empty is
                                    // blocked on this date, whatever day it falls on. The same
                                    // items are therefore repeated for every page date.
                                    Collection schedule = slotViewModel.statusSchedule;
                                    if (schedule != null && !schedule.isEmpty()) {
                                        ArrayList<StatusScheduleitem> scheduleItems = slotViewModel.statusSchedule;
                                        if (scheduleItems != null) {
                                            for (StatusScheduleitem scheduleItem : scheduleItems) {
                                                String scheduleBegin = scheduleItem.getPeriodBegin();
                                                String scheduleEnd = scheduleItem.getPeriodEnd();
                                                if (scheduleBegin != null && scheduleBegin.length() != 0
                                                        && scheduleEnd != null && scheduleEnd.length() != 0) {
                                                    Date beginDate;
                                                    Date endDateValue;
                                                    String scheduleLabel;
                                                    try {
                                                        // Schedule periods use the pattern without
                                                        // milliseconds or zone. An unreadable begin or end
                                                        // becomes the current time rather than dropping the
                                                        // item.
                                                        SimpleDateFormat beginFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                                                                Locale.getDefault());
                                                        try {
                                                            beginDate = beginFormat.parse(scheduleBegin);
                                                        } catch (Exception e) {
                                                            beginDate = new Date();
                                                        }
                                                        SimpleDateFormat endFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                                                                Locale.getDefault());
                                                        try {
                                                            endDateValue = endFormat.parse(scheduleEnd);
                                                        } catch (Exception e) {
                                                            endDateValue = new Date();
                                                        }
                                                        scheduleLabel = slotViewModel.formatSlotRange(beginDate, endDateValue);
                                                        if (scheduleLabel == null) {
                                                            scheduleLabel = "";
                                                        }
                                                    } catch (Exception e) {
                                                        // Only a failure outside the two inner parses, such
                                                        // as building the label, drops the item.
                                                        continue;
                                                    }
                                                    try {
                                                        blockedSlots.add(new TimeSlot(beginDate, endDateValue, 2, scheduleLabel));
                                                    } catch (Exception e) {
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // The day's blocked slots are also appended to the view
                                    // model's bookedSlots. This loop adds to that list for every
                                    // date and never clears it.
                                    ArrayList<TimeSlot> bookedSlots = slotViewModel.bookedSlots;
                                    if (bookedSlots != null) {
                                        bookedSlots.addAll(blockedSlots);
                                    }
                                    ArrayList<TimeSlotGroup> groups;
                                    // The first date starts at selectedDate, moved up to that
                                    // day's slot start if it is earlier. Groups are built only
                                    // while that start is before the day's slot end, so a first
                                    // day with no time left gets no map entry.
                                    if (index == 0) {
                                        Date slotEnd = slotViewModel.getSlotEndTime(date);
                                        Date slotStart = slotViewModel.getSlotStartTime(date);
                                        Date selected = slotViewModel.selectedDate;
                                        if (selected != null && selected.before(slotStart)) {
                                            slotViewModel.selectedDate = slotStart;
                                        }
                                        Date selectedAfter = slotViewModel.selectedDate;
                                        if (selectedAfter != null && selectedAfter.before(slotEnd)) {
                                            Date viewEnd = slotViewModel.endDate;
                                            // The first day's groups end at the window end when
                                            // that is not after the day's slot end, and at the
                                            // slot end otherwise. For example, a one-day window
                                            // ending 18:00 with a slot end of 22:00 ends its
                                            // groups at 18:00.
                                            if (viewEnd == null || !viewEnd.after(slotEnd)) {
                                                Date groupStart = slotViewModel.selectedDate;
                                                Date groupEnd = slotViewModel.endDate;
                                                Objects.requireNonNull(groupEnd);
                                                groups = slotViewModel.buildTimeSlotGroups(groupStart, groupEnd, currentBookedSlots, blockedSlots);
                                            } else {
                                                Date groupStart = slotViewModel.selectedDate;
                                                groups = slotViewModel.buildTimeSlotGroups(groupStart, slotEnd, currentBookedSlots, blockedSlots);
                                            }
                                            slotGroups.put(date, groups);
                                        }
                                    } else {
                                        // Dates between the first and the last get their whole
                                        // day, from getSlotStartTime to getSlotEndTime.
                                        if (index != dateList.size() - 1) {
                                            Date dayStartTime = slotViewModel.getSlotStartTime(date);
                                            Date dayEndTime = slotViewModel.getSlotEndTime(date);
                                            groups = slotViewModel.buildTimeSlotGroups(dayStartTime, dayEndTime, currentBookedSlots, blockedSlots);
                                        } else {
                                            // The last date runs from its slot start to the window
                                            // end. It gets an empty group list when its slot start
                                            // and end are equal. Unlike the first date, every
                                            // later date gets a map entry.
                                            Date slotEnd = slotViewModel.getSlotEndTime(date);
                                            Date slotStart = slotViewModel.getSlotStartTime(date);
                                            if (Objects.equals(slotEnd, slotStart)) {
                                                groups = new ArrayList<>();
                                            } else {
                                                Date lastDayEnd = slotViewModel.endDate;
                                                Objects.requireNonNull(lastDayEnd);
                                                groups = slotViewModel.buildTimeSlotGroups(slotStart, lastDayEnd, currentBookedSlots, blockedSlots);
                                            }
                                        }
                                        slotGroups.put(date, groups);
                                    }
                                    index = nextIndex;
                                }
                                slotViewModel.slotGroupsByDate = slotGroups;
                            }
                            FragmentManager supportFragmentManager = sessionActivity.getSupportFragmentManager();
                            // A new DatePagerAdapter over dateList replaces the old one, so case 0
                            // notifies this instance from now on. The tab layout is then bound to
                            // the same pager to show one tab per page.
                            sessionActivity.adapter = new DatePagerAdapter(supportFragmentManager, dateList);
                            ViewPager viewPager = (ViewPager) sessionActivity.findViewById(R.id.calendar_viewpager);
                            if (viewPager != null) {
                                viewPager.setAdapter(sessionActivity.adapter);
                            }
                            TabLayout tabLayout = (TabLayout) sessionActivity.findViewById(R.id.date_container_tab);
                            if (tabLayout != null) {
                                tabLayout.setupWithViewPager((ViewPager) sessionActivity.findViewById(R.id.calendar_viewpager));
                            }
                        }
                    }
                    // The policy steps run for every non-null value, even when no window was
                    // built. The first connector detail is read here only after the list is
                    // checked for entries.
                    GetAdvanceBookingInfoResponse policyResponse = data.getBookingResponseData();
                    List<GetAdvanceBookingInfoResponse.ConnectorTypeDetail> policyDetails;
                    GetAdvanceBookingInfoResponse.ConnectorTypeDetail policyDetail;
                    String bookingPolicy;
                    if (policyResponse != null
                            && (policyDetails = policyResponse.getConnectorTypeDetails()) != null
                            && !policyDetails.isEmpty()
                            && (policyDetail = policyDetails.get(0)) != null) {
                        bookingPolicy = policyDetail.getBookingPolicy();
                    } else {
                        bookingPolicy = null;
                    }
                    // The booking policy list is cleared and gets exactly one entry, an empty
                    // string when the detail or its policy is missing.
                    sessionActivity.bookingPolicy = bookingPolicy;
                    ArrayList<String> bookingPolicies = sessionActivity.bookingPolicies;
                    if (bookingPolicies != null) {
                        bookingPolicies.clear();
                    }
                    ArrayList<String> policyList = sessionActivity.bookingPolicies;
                    String policyContent = sessionActivity.bookingPolicy;
                    policyList.add(policyContent == null ? "" : policyContent);
                    GetAdvanceBookingInfoResponse cancellationResponse = data.getBookingResponseData();
                    List<GetAdvanceBookingInfoResponse.ConnectorTypeDetail> cancellationDetails;
                    GetAdvanceBookingInfoResponse.ConnectorTypeDetail cancellationDetail;
                    String cancellationPolicy;
                    if (cancellationResponse != null
                            && (cancellationDetails = cancellationResponse.getConnectorTypeDetails()) != null
                            && !cancellationDetails.isEmpty()
                            && (cancellationDetail = cancellationDetails.get(0)) != null) {
                        cancellationPolicy = cancellationDetail.getCancellationPolicy();
                    } else {
                        cancellationPolicy = null;
                    }
                    // Cancellation policies follow the same rule: one entry, empty when absent.
                    sessionActivity.cancellationPolicies.clear();
                    sessionActivity.cancellationPolicies.add(cancellationPolicy == null ? "" : cancellationPolicy);
                    // In edit mode, the booking with the activity's bookingId is looked up in
                    // nextBooking whatever its status. Otherwise the total booking count is
                    // checked against the station limit.
                    if (sessionActivity.isEditBooking) {
                        GetAdvanceBookingInfoResponse editResponse = sessionActivity.bookingInfoResponse;
                        Iterable<GetAdvanceBookingInfoResponse.NextBooking> editBookings;
                        GetAdvanceBookingInfoResponse.NextBooking editedBooking = null;
                        if (editResponse != null && (editBookings = editResponse.getNextBooking()) != null) {
                            for (GetAdvanceBookingInfoResponse.NextBooking candidate : editBookings) {
                                String candidateId;
                                if (candidate != null && (candidateId = candidate.getBookingId()) != null
                                        && candidateId.equals(sessionActivity.bookingId)) {
                                    editedBooking = candidate;
                                    break;
                                }
                            }
                        }
                        // With no matching booking, nothing in the view model changes, and
                        // availableSlots stays empty from the clearing earlier in this case.
                        if (editedBooking != null) {
                            BookingViewModel2 amountViewModel = sessionActivity.viewModel;
                            if (amountViewModel != null) {
                                // The estimated price's amount goes to bookingTime and its
                                // bookingAmount to bookingReference. Each is an empty string when
                                // the price info or the field is null.
                                GetAdvanceBookingInfoResponse.NextBooking.EstimatedPriceInfo estimatedPriceInfo = editedBooking.getEstimatedPriceInfo();
                                String amount;
                                if (estimatedPriceInfo == null || (amount = estimatedPriceInfo.getAmount()) == null) {
                                    amount = "";
                                }
                                amountViewModel.bookingTime = amount;
                            }
                            BookingViewModel2 referenceViewModel = sessionActivity.viewModel;
                            if (referenceViewModel != null) {
                                GetAdvanceBookingInfoResponse.NextBooking.EstimatedPriceInfo estimatedPriceInfo = editedBooking.getEstimatedPriceInfo();
                                String bookingAmount;
                                if (estimatedPriceInfo == null
                                        || (bookingAmount = estimatedPriceInfo.getBookingAmount()) == null) {
                                    bookingAmount = "";
                                }
                                referenceViewModel.bookingReference = bookingAmount;
                            }
                            // Both ends must be present. parseBookingTime reads them, and the view
                            // model turns that range into slots, which are added to
                            // availableSlots. Case 3 counts those entries against defaultCount.
                            String editStart = editedBooking.getStartTime();
                            String editEnd = editedBooking.getEndTime();
                            if (editStart != null && editEnd != null) {
                                Date editStartDate = parseBookingTime(editStart);
                                Date editEndDate = parseBookingTime(editEnd);
                                BookingViewModel2 editViewModel = sessionActivity.viewModel;
                                ArrayList<TimeSlot> editSlots;
                                if (editViewModel == null) {
                                    editSlots = null;
                                } else {
                                    editSlots = editViewModel.buildTimeSlots(editStartDate, editEndDate);
                                }
                                if (editSlots != null) {
                                    BookingViewModel2 slotsHolder = sessionActivity.viewModel;
                                    if (slotsHolder != null) {
                                        ArrayList<TimeSlot> editAvailableSlots = slotsHolder.availableSlots;
                                        if (editAvailableSlots != null) {
                                            editAvailableSlots.addAll(editSlots);
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // totalBookingCount is parsed as an int, 0 when absent. If the count
                        // reaches the first detail's maximumNoTotalBooking, the limit dialog
                        // opens: a count of "5" with a maximum of 5 opens it. Any exception, such
                        // as a non-numeric count, is swallowed and no dialog appears.
                        try {
                            GetAdvanceBookingInfoResponse countResponse = sessionActivity.bookingInfoResponse;
                            String totalBookingCount;
                            int bookingCount;
                            if (countResponse != null && (totalBookingCount = countResponse.getTotalBookingCount()) != null) {
                                bookingCount = Integer.parseInt(totalBookingCount);
                            } else {
                                bookingCount = 0;
                            }
                            GetAdvanceBookingInfoResponse detailsResponse = sessionActivity.bookingInfoResponse;
                            Collection countDetails;
                            boolean hasDetails;
                            if (detailsResponse != null && (countDetails = detailsResponse.getConnectorTypeDetails()) != null
                                    && !countDetails.isEmpty()) {
                                hasDetails = true;
                            } else {
                                hasDetails = false;
                            }
                            if (hasDetails) {
                                GetAdvanceBookingInfoResponse maxResponse = sessionActivity.bookingInfoResponse;
                                List<GetAdvanceBookingInfoResponse.ConnectorTypeDetail> maxDetails;
                                GetAdvanceBookingInfoResponse.ConnectorTypeDetail maxDetail;
                                Integer maximumNoTotalBooking;
                                if (maxResponse != null && (maxDetails = maxResponse.getConnectorTypeDetails()) != null
                                        && (maxDetail = maxDetails.get(0)) != null) {
                                    maximumNoTotalBooking = maxDetail.getMaximumNoTotalBooking();
                                } else {
                                    maximumNoTotalBooking = null;
                                }
                                if (maximumNoTotalBooking != null && bookingCount >= maximumNoTotalBooking.intValue()) {
                                    sessionActivity.showMaxBookingLimitDialog(maximumNoTotalBooking);
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                }
                return;
            }
            // Case 2 passes an ApiResult.ApiError to showBookingError.
            case 2:
                showBookingError(obj);
                return;
            // Case 3 shows proceed_box and refreshes the booking details only when the value is
            // true and availableSlots holds at least defaultCount entries. With defaultCount 2,
            // three entries show the box and one entry hides it. A false value leaves the box as
            // it is.
            case 3: {
                BookSessionActivity sessionActivity = this.activity;
                Boolean it = (Boolean) obj;
                int requestFlag = BookSessionActivity.DEFAULT_REQUEST_FLAG;
                if (it) {
                    BookingViewModel2 bookingViewModel = sessionActivity.viewModel;
                    Collection availableSlots;
                    boolean slotsEmpty = true;
                    // slotsEmpty stays true only when the view model and its list exist and the
                    // list is empty. A missing view model or list counts as not empty and then as
                    // size 0 below, so the box shows only if defaultCount is 0 or less.
                    if (bookingViewModel == null || (availableSlots = bookingViewModel.availableSlots) == null || !availableSlots.isEmpty()) {
                        slotsEmpty = false;
                    }
                    if (!slotsEmpty) {
                        BookingViewModel2 countViewModel = sessionActivity.viewModel;
                        ArrayList<TimeSlot> countSlots;
                        int size;
                        if (countViewModel != null && (countSlots = countViewModel.availableSlots) != null) {
                            size = countSlots.size();
                        } else {
                            size = 0;
                        }
                        // Returning here skips the line that hides the box after this block.
                        if (size >= sessionActivity.defaultCount) {
                            ((ConstraintLayout) sessionActivity.findViewById(R.id.proceed_box)).setVisibility(View.VISIBLE);
                            sessionActivity.updateBookingDetails();
                            return;
                        }
                    }
                    ((ConstraintLayout) sessionActivity.findViewById(R.id.proceed_box)).setVisibility(View.GONE);
                }
                return;
            }
            // Cases 4 to 6 and the default branch hand the value to the helpers above. Any index
            // outside 0 to 6 opens the success screen.
            case 4:
                showGeneralError(obj);
                return;
            case 5:
                removeBookingPolicyFragment(obj);
                return;
            case 6:
                showNoConnectionDialog(obj);
                return;
            default:
                openBookingSuccess(obj);
                return;
        }
    }

    /**
     * A booking time with milliseconds and a zone offset, as the booked slots carry it; a time
     * without them is read with the plain pattern in the default zone, and an unreadable one
     * gives the current time.
     */
    private static Date parseBookingTime(String time) {
        try {
            // A new formatter is made on each call, so calls share no parsing state. An
            // offset-less time fails here and goes to the second pattern.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSZ", Locale.getDefault()).parse(time);
        } catch (Exception e) {
            return DateUtils.parseDate(time, "yyyy-MM-dd HH:mm:ss");
        }
    }
}
