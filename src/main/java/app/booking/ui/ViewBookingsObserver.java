/*
 * Reacts to data updates on the booking list screen for ViewBookingsActivity. Each instance is
 * bound to one integer actionType when it is built, and onChanged switches on that value to decide
 * how to read the incoming object and what to do with it. The handlers read and write state held
 * by the activity: its policy fields, and its view model's selected bookings and searchQuery. They
 * respond by toggling views, showing error or policy bottom sheets, deleting a calendar event or
 * starting another activity. Two handlers compare the current time against windows counted back
 * from a booking's start time to work out an amount before letting the user cancel or edit.
 */
package app.booking.ui;

import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.melnoto.evapp.R;
import com.melnoto.evapp.features.booking.BookSessionActivity;
import com.melnoto.evapp.features.booking.CancellationSuccessActivity;
import com.melnoto.evapp.features.booking.ViewBookingsActivity;
import com.melnoto.evapp.features.booking.entity.GetAdvanceBookingInfoResponse;
import com.melnoto.evapp.features.booking.entity.GetAllAdvancedBookingResponse;
import com.melnoto.evapp.features.booking.model.BookingInfoData;

import api.ApiResult;
import app.bottomsheet.ErrorBottomSheet;
import app.bottomsheet.GeneralErrorSheet;
import androidx.core.content.ContextCompat;
import logging.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Ref;

/**
 * Observer for the booking streams of {@link ViewBookingsActivity}; {@code actionType} selects the handler.
 */
public final class ViewBookingsObserver implements Observer<Object> {
    /**
     * Chooses the branch of onChanged. It is fixed at construction, so one instance always handles
     * the same kind of update and always expects the same payload type.
     */
    public final int actionType;
    /**
     * The screen every branch acts on. Views, the fragment manager, string resources, the view
     * model and activity launches all go through this reference.
     */
    public final ViewBookingsActivity activity;

    /**
     * Stores both arguments. The switch has only a default branch, so activity is assigned for
     * every actionType value, including values that onChanged has no case for.
     */
    public ViewBookingsObserver(ViewBookingsActivity activity, int actionType) {
        this.actionType = actionType;
        switch (actionType) {
            default:
                this.activity = activity;
                return;
        }
    }

    /**
     * The payload type depends on actionType. Cases 0, 2 and 3 take BookingInfoData, case 4 takes
     * ApiResult.ApiError, and cases 1, 5 and default take Boolean. Any other payload type makes the
     * cast throw ClassCastException.
     */
    @Override
    public final void onChanged(Object nativeCallsHandlerData) {
        // Dispatches on actionType. 0 sets the policy group's visibility, 1 shows the
        // no-connection sheet and 2 prepares the cancellation policy sheet. 3 decides how an edit
        // proceeds, 4 maps an API error code to a reaction and 5 finishes a cancellation. Any
        // other value shows a general error sheet.
        switch (this.actionType) {
            case 0: {
                ViewBookingsActivity act = this.activity;
                // A null info leaves both policy fields and the group's visibility as they were.
                BookingInfoData info = (BookingInfoData) nativeCallsHandlerData;
                int i = ViewBookingsActivity.ZERO_CODE;
                if (info != null) {
                    // Only the first connector type detail is read. A null list, an empty list or
                    // a null first entry sets the cancellation policy to null.
                    List<GetAdvanceBookingInfoResponse.ConnectorTypeDetail> availableDetail = info.getBookingResponseData().getConnectorTypeDetails();
                    GetAdvanceBookingInfoResponse.ConnectorTypeDetail cancellationDetail;
                    if (availableDetail != null && !availableDetail.isEmpty()
                            && (cancellationDetail = availableDetail.get(0)) != null) {
                        act.cancellationPolicy = cancellationDetail.getCancellationPolicy();
                    } else {
                        act.cancellationPolicy = null;
                    }
                    // The same first entry supplies the booking policy, with its own null
                    // fallback, so the two fields are set independently.
                    List<GetAdvanceBookingInfoResponse.ConnectorTypeDetail> booingDetail = info.getBookingResponseData().getConnectorTypeDetails();
                    GetAdvanceBookingInfoResponse.ConnectorTypeDetail bookingDetail;
                    if (booingDetail != null && !booingDetail.isEmpty()
                            && (bookingDetail = booingDetail.get(0)) != null) {
                        act.bookingPolicy = bookingDetail.getBookingPolicy();
                    } else {
                        act.bookingPolicy = null;
                    }
                    String cancellationPolicy = act.cancellationPolicy;
                    // The group is hidden only when both policies are null or empty. If either one
                    // has text, the group is shown; for example, a null cancellation policy with a
                    // non-empty booking policy still makes it visible.
                    boolean nullCancellation = cancellationPolicy == null || cancellationPolicy.length() == 0;
                    if (nullCancellation) {
                        String bookingPolicy = act.bookingPolicy;
                        nullCancellation = bookingPolicy == null || bookingPolicy.length() == 0;
                        if (nullCancellation) {
                            ((Group) act.findViewById(R.id.cancellation_policy_group_activity)).setVisibility(View.GONE);
                        } else {
                            ((Group) act.findViewById(R.id.cancellation_policy_group_activity)).setVisibility(View.VISIBLE);
                        }
                    } else {
                        ((Group) act.findViewById(R.id.cancellation_policy_group_activity)).setVisibility(View.VISIBLE);
                    }
                }
                return;
            }
            // Shows a fixed no-connection sheet with a Retry button. The Boolean payload is cast
            // but not read, so true and false both produce the sheet.
            case 1: {
                ViewBookingsActivity act = this.activity;
                Boolean it = (Boolean) nativeCallsHandlerData;
                int i = ViewBookingsActivity.ZERO_CODE;
                // Becomes the sheet's listener before show is called, so the Retry button has its
                // callback when the sheet appears.
                ViewBookingsDismissFinishListener connectionFailureCallbacks = new ViewBookingsDismissFinishListener(act);
                ErrorBottomSheet bundle = new ErrorBottomSheet();
                Bundle args = new Bundle();
                args.putString("TITLE_TEXT_STRING", "No Connection!");
                args.putString("DESC_TEXT_STRING", "Please check your internet connection and try again");
                args.putString("OK_BTN_TEXT_STRING", "Retry");
                // Colours go into the arguments as colour resource ids, not as resolved colour
                // values.
                args.putInt("TITLE_TEXT_COLOUR", R.color.bottom_sheet_error_title_text_color);
                args.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                bundle.setArguments(args);
                bundle.listener = connectionFailureCallbacks;
                bundle.show(act.getSupportFragmentManager(), null);
                return;
            }
            // Builds the cancellation policy sheet for the view model's selectedAdvanceBooking.
            // The amount and the window flags handed to the sheet's listener are computed from the
            // booking's time windows and prices.
            case 2: {
                ViewBookingsActivity act = this.activity;
                BookingInfoData info = (BookingInfoData) nativeCallsHandlerData;
                int i = ViewBookingsActivity.ZERO_CODE;
                boolean hasConnectorTypes;
                GetAdvanceBookingInfoResponse bookingResponseData;
                List<GetAdvanceBookingInfoResponse.ConnectorTypeDetail> availableTypes;
                // hasConnectorTypes is true only when info, its response data and a non-empty
                // connector list are all present. Otherwise case 2 does nothing and no sheet
                // appears.
                if (info != null && (bookingResponseData = info.getBookingResponseData()) != null
                        && (availableTypes = bookingResponseData.getConnectorTypeDetails()) != null
                        && !availableTypes.isEmpty()) {
                    hasConnectorTypes = true;
                } else {
                    hasConnectorTypes = false;
                }
                if (hasConnectorTypes) {
                    // The booking to cancel comes from the view model, not from the payload. The
                    // payload only decides whether the sheet is shown and supplies the policy
                    // text.
                    GetAllAdvancedBookingResponse.AdvanceBooking booking = act.getBookingsViewModel().selectedAdvanceBooking;
                    if (booking != null) {
                        String booingStartTime = booking.getStartTime();
                        // A missing start time becomes an empty string. That string fails to
                        // parse, so it falls back to the current time below.
                        if (booingStartTime == null) {
                            booingStartTime = "";
                        }
                        Locale locale = Locale.getDefault();
                        // Start times are expected as yyyy-MM-dd HH:mm:ss in the default locale.
                        // Any parse failure makes the current moment the start time, so every
                        // window below is then measured from now.
                        SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale);
                        Date formattedDate;
                        try {
                            formattedDate = input.parse(booingStartTime);
                        } catch (Exception e) {
                            formattedDate = new Date();
                        }
                        GetAllAdvancedBookingResponse.AdvanceBooking.EstimatedPriceInfo estimatedPriceInfo = booking.getEstimatedPriceInfo();
                        double hoursBeforeSlotStart;
                        String hoursBeforeSlotStartText;
                        // hoursBeforeSlotStart is how many hours before the start the cancellation
                        // window closes. A missing value gives 0, which puts the close at the
                        // start time itself.
                        if (estimatedPriceInfo != null
                                && (hoursBeforeSlotStartText = estimatedPriceInfo.getHoursBeforeSlotStart()) != null) {
                            // The text must parse as a number; otherwise Double.parseDouble throws
                            // NumberFormatException.
                            hoursBeforeSlotStart = Double.parseDouble(hoursBeforeSlotStartText);
                        } else {
                            hoursBeforeSlotStart = 0.0;
                        }
                        double minutesPerHour = 60;
                        // Converts hours to minutes; for example, 2.5 hours gives 150.0.
                        double minuteOfCancellation = hoursBeforeSlotStart * minutesPerHour;
                        GetAllAdvancedBookingResponse.AdvanceBooking.EstimatedPriceInfo estimatedAdvancePriceInfo = booking.getEstimatedPriceInfo();
                        // The refund percentages for inside and after the cancellation window are
                        // read once here. Null stays null and is treated as 0 where it is used.
                        String cancellationWindowRefundAdvance;
                        if (estimatedAdvancePriceInfo == null) {
                            cancellationWindowRefundAdvance = null;
                        } else {
                            cancellationWindowRefundAdvance = estimatedAdvancePriceInfo.getCancellationWindowRefund();
                        }
                        GetAllAdvancedBookingResponse.AdvanceBooking.EstimatedPriceInfo estimatedAdvancePriceInfo2 = booking.getEstimatedPriceInfo();
                        String postCancellationWindowAdvance;
                        if (estimatedAdvancePriceInfo2 == null) {
                            postCancellationWindowAdvance = null;
                        } else {
                            postCancellationWindowAdvance = estimatedAdvancePriceInfo2.getPostCancellationWindowClosureRefund();
                        }
                        Calendar formattedCalendar = Calendar.getInstance();
                        formattedCalendar.setTime(formattedDate);
                        // Calendar field 12 is Calendar.MINUTE. The int cast applies to
                        // minuteOfCancellation before it is negated, so fractional minutes are
                        // dropped. A 10:00:00 start with 150.0 minutes gives a cancellation close
                        // of 07:30:00. Seconds are kept here, unlike for the modification close
                        // below.
                        formattedCalendar.add(12, (int) minuteOfCancellation * -1);
                        // Ref.DoubleRef and Ref.BooleanRef are mutable Kotlin runtime holders. The
                        // listener built below receives these holder objects rather than copies of
                        // plain values.
                        Ref.DoubleRef refundAmountAdvance = new Ref.DoubleRef();
                        GetAllAdvancedBookingResponse.AdvanceBooking selectedBooking = act.getBookingsViewModel().selectedAdvanceBooking;
                        String modificationClosingTiming;
                        GetAllAdvancedBookingResponse.AdvanceBooking.EstimatedPriceInfo estimatedTiming;
                        // The closing timing is first checked for presence and non-empty text,
                        // then re-read through the view model before parsing. Null or empty text
                        // gives 0 hours.
                        if (selectedBooking != null && (estimatedTiming = selectedBooking.getEstimatedPriceInfo()) != null) {
                            modificationClosingTiming = estimatedTiming.getModificationClosingTiming();
                        } else {
                            modificationClosingTiming = null;
                        }
                        GetAllAdvancedBookingResponse.AdvanceBooking closingBooking;
                        double modificationClosingHours;
                        GetAllAdvancedBookingResponse.AdvanceBooking.EstimatedPriceInfo closingPriceInfo;
                        String closingTiming;
                        if (modificationClosingTiming != null && modificationClosingTiming.length() != 0
                                && (closingBooking = act.getBookingsViewModel().selectedAdvanceBooking) != null
                                && (closingPriceInfo = closingBooking.getEstimatedPriceInfo()) != null
                                && (closingTiming = closingPriceInfo.getModificationClosingTiming()) != null) {
                            modificationClosingHours = Double.parseDouble(closingTiming);
                        } else {
                            modificationClosingHours = 0.0;
                        }
                        // A negative minute offset. For example, 24 hours gives -1440, so a 10:00
                        // start closes modification at 10:00 on the previous day, and 0 hours puts
                        // the close at the start minute.
                        int minMintue = (int) (-1 * (modificationClosingHours * minutesPerHour));
                        Calendar formattedCalendar2 = Calendar.getInstance();
                        formattedCalendar2.setTime(formattedDate);
                        // Fields 13 and 14 are Calendar.SECOND and Calendar.MILLISECOND. Zeroing
                        // them puts the modification close at the very start of its minute.
                        formattedCalendar2.set(13, 0);
                        formattedCalendar2.set(14, 0);
                        formattedCalendar2.add(12, minMintue);
                        Date modificationClosingDate = formattedCalendar2.getTime();
                        Date cancellationClosingDate = formattedCalendar.getTime();
                        Date currentDate = new Date();
                        Ref.DoubleRef refundAmount = new Ref.DoubleRef();
                        Ref.BooleanRef cancellationWindowApplied = new Ref.BooleanRef();
                        Ref.BooleanRef modificationWindowApplied = new Ref.BooleanRef();
                        double totalAmount = 0.0;
                        // The windows are checked in order. Up to and including the modification
                        // close, the modification percentage applies and modificationWindowApplied
                        // is set. Any later time falls to the cancellation branches and sets
                        // cancellationWindowApplied instead, so exactly one flag ends up true.
                        if (currentDate.compareTo(modificationClosingDate) <= 0) {
                            GetAllAdvancedBookingResponse.AdvanceBooking.EstimatedPriceInfo refundPriceInfo = booking.getEstimatedPriceInfo();
                            Double modificationWindowRefundAdvance;
                            String modificationWindowRefund;
                            if (refundPriceInfo != null
                                    && (modificationWindowRefund = refundPriceInfo.getModificationWindowRefund()) != null) {
                                modificationWindowRefundAdvance = Double.parseDouble(modificationWindowRefund);
                            } else {
                                modificationWindowRefundAdvance = 0.0;
                            }
                            // The amount is the selected booking's actual amtIncTax, re-read from
                            // the view model. When any link in that chain is null, it stays 0.0
                            // and so does the result.
                            GetAllAdvancedBookingResponse.AdvanceBooking pricedBooking = act.getBookingsViewModel().selectedAdvanceBooking;
                            if (pricedBooking != null) {
                                GetAllAdvancedBookingResponse.AdvanceBooking.ActualPriceInfo actualPriceInfo = pricedBooking.getActualPriceInfo();
                                if (actualPriceInfo != null) {
                                    String amtIncTax = actualPriceInfo.getAmtIncTax();
                                    if (amtIncTax != null) {
                                        totalAmount = Double.parseDouble(amtIncTax);
                                    }
                                }
                            }
                            double percent = 100;
                            // Stores (100 - percentage) / 100 of the amount. With a modification
                            // window figure of 20 and an amount of 200.0, this gives 160.0.
                            refundAmount.element = (percent - modificationWindowRefundAdvance) / percent * totalAmount;
                            modificationWindowApplied.element = true;
                        } else {
                            double refundPercent;
                            double percent;
                            // Still inside the cancellation window. The amount is scaled by (100 -
                            // cancellationWindowRefund) / 100; for example, 500.0 with 40 gives
                            // 300.0, and a null percentage keeps the full amount.
                            if (currentDate.compareTo(cancellationClosingDate) <= 0) {
                                refundPercent = cancellationWindowRefundAdvance == null ? 0.0 : Double.parseDouble(cancellationWindowRefundAdvance);
                                GetAllAdvancedBookingResponse.AdvanceBooking pricedBooking = act.getBookingsViewModel().selectedAdvanceBooking;
                                if (pricedBooking != null) {
                                    GetAllAdvancedBookingResponse.AdvanceBooking.ActualPriceInfo actualPriceInfo = pricedBooking.getActualPriceInfo();
                                    if (actualPriceInfo != null) {
                                        String amtIncTax = actualPriceInfo.getAmtIncTax();
                                        if (amtIncTax != null) {
                                            totalAmount = Double.parseDouble(amtIncTax);
                                        }
                                    }
                                }
                                percent = 100;
                                totalAmount *= (percent - refundPercent) / percent;
                            } else if (currentDate.compareTo(formattedDate) > 0) {
                                GetAllAdvancedBookingResponse.AdvanceBooking pricedBooking = act.getBookingsViewModel().selectedAdvanceBooking;
                                if (pricedBooking != null) {
                                    GetAllAdvancedBookingResponse.AdvanceBooking.ActualPriceInfo actualPriceInfo = pricedBooking.getActualPriceInfo();
                                    if (actualPriceInfo != null) {
                                        String amtIncTax = actualPriceInfo.getAmtIncTax();
                                        if (amtIncTax != null) {
                                            totalAmount = Double.parseDouble(amtIncTax);
                                        }
                                    }
                                }
                            } else {
                                // Between the cancellation close and the start, the post-closure
                                // percentage scales the amount the same way; for example, 500.0
                                // with 80 gives 100.0.
                                refundPercent = postCancellationWindowAdvance == null ? 0.0 : Double.parseDouble(postCancellationWindowAdvance);
                                GetAllAdvancedBookingResponse.AdvanceBooking pricedBooking = act.getBookingsViewModel().selectedAdvanceBooking;
                                if (pricedBooking != null) {
                                    GetAllAdvancedBookingResponse.AdvanceBooking.ActualPriceInfo actualPriceInfo = pricedBooking.getActualPriceInfo();
                                    if (actualPriceInfo != null) {
                                        String amtIncTax = actualPriceInfo.getAmtIncTax();
                                        if (amtIncTax != null) {
                                            totalAmount = Double.parseDouble(amtIncTax);
                                        }
                                    }
                                }
                                percent = 100;
                                totalAmount *= (percent - refundPercent) / percent;
                            }
                            // Whichever cancellation branch ran, its amount becomes the value held
                            // for the sheet's listener.
                            refundAmount.element = totalAmount;
                            cancellationWindowApplied.element = true;
                        }
                        ArrayList<String> bookingPolicyDetail = new ArrayList<>();
                        String connType;
                        GetAdvanceBookingInfoResponse policyResponse;
                        List<GetAdvanceBookingInfoResponse.ConnectorTypeDetail> type;
                        GetAdvanceBookingInfoResponse.ConnectorTypeDetail policyDetail;
                        // The booking policy list gets exactly one entry: the first connector's
                        // cancellation policy, or an empty string when any step yields null.
                        if (info == null || (policyResponse = info.getBookingResponseData()) == null
                                || (type = policyResponse.getConnectorTypeDetails()) == null
                                || (policyDetail = type.get(0)) == null
                                || (connType = policyDetail.getCancellationPolicy()) == null) {
                            connType = "";
                        }
                        bookingPolicyDetail.add(connType);
                        // Passed as the cancellation policy list and left empty, so the sheet
                        // receives only the single booking policy entry.
                        ArrayList<String> list = new ArrayList<>();
                        // The confirm listener receives both amount holders, the activity, the
                        // booking and both window flags, all as computed above.
                        CancelBookingClickListener sheetCallback = new CancelBookingClickListener(refundAmountAdvance, refundAmount, act, booking, modificationWindowApplied, cancellationWindowApplied);
                        BookingPolicyBottomSheet sheet = new BookingPolicyBottomSheet();
                        Bundle policyArgs = new Bundle();
                        policyArgs.putString("POLICY_TITLE", "Cancellation Policy");
                        policyArgs.putString("POLICY_TITLE_BOTTOM", "");
                        policyArgs.putStringArrayList("BOOKING_POLICY_LIST", bookingPolicyDetail);
                        policyArgs.putStringArrayList("CANCELLATION_POLICY_LIST", list);
                        // The listener and the arguments are both set before show, so the sheet
                        // has them when it is displayed.
                        sheet.confirmListener = sheetCallback;
                        sheet.setArguments(policyArgs);
                        sheet.show(act.getSupportFragmentManager(), null);
                    }
                }
                return;
            }
            // Decides how an edit of the selected booking proceeds. It either blocks the edit with
            // a message, routes through a dialog when an amount applies, or opens
            // BookSessionActivity directly. Any exception thrown inside the try skips to the plain
            // edit launch after the catch.
            case 3: {
                ViewBookingsActivity act = this.activity;
                BookingInfoData bookingInfoData = (BookingInfoData) nativeCallsHandlerData;
                int i = ViewBookingsActivity.ZERO_CODE;
                try {
                    // The booking comes from the view model's selectedCancelledBooking. The
                    // payload only supplies the connector, EVSE, user groups and response data for
                    // the edit screen.
                    GetAllAdvancedBookingResponse.AdvanceBooking getSessionTiming = act.getBookingsViewModel().selectedCancelledBooking;
                    String startTime;
                    if (getSessionTiming == null || (startTime = getSessionTiming.getStartTime()) == null) {
                        startTime = "";
                    }
                    String inputFormat = "yyyy-MM-dd HH:mm:ss";
                    Locale locale = Locale.getDefault();
                    // Uses the same format and fallback as case 2: a missing or unparsable start
                    // time becomes the current time.
                    SimpleDateFormat startInput = new SimpleDateFormat(inputFormat, locale);
                    Date startDate;
                    try {
                        startDate = startInput.parse(startTime);
                    } catch (Exception e) {
                        startDate = new Date();
                    }
                    GetAllAdvancedBookingResponse.AdvanceBooking sessionEndTiming = act.getBookingsViewModel().selectedCancelledBooking;
                    String endTime;
                    if (sessionEndTiming == null || (endTime = sessionEndTiming.getEndTime()) == null) {
                        endTime = "";
                    }
                    Locale endLocale = Locale.getDefault();
                    SimpleDateFormat endInput = new SimpleDateFormat(inputFormat, endLocale);
                    Date endDate;
                    try {
                        endDate = endInput.parse(endTime);
                    } catch (Exception e) {
                        endDate = new Date();
                    }
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(startDate);
                    calendar.set(13, 0);
                    calendar.set(14, 0);
                    // The start time with seconds and milliseconds set to 0. This is the base for
                    // the windows below.
                    Date formattedStartTime = calendar.getTime();
                    calendar.setTime(endDate);
                    calendar.set(13, 0);
                    calendar.set(14, 0);
                    calendar.getTime();
                    double hoursBeforeStart;
                    // Each timing is parsed inside its own try, so non-numeric text there gives
                    // 0.0 instead of leaving the outer try.
                    try {
                        GetAllAdvancedBookingResponse.AdvanceBooking openingBooking = act.getBookingsViewModel().selectedCancelledBooking;
                        String modificationOpeningTiming;
                        GetAllAdvancedBookingResponse.AdvanceBooking.EstimatedPriceInfo estimatedStartPrice;
                        if (openingBooking != null && (estimatedStartPrice = openingBooking.getEstimatedPriceInfo()) != null) {
                            modificationOpeningTiming = estimatedStartPrice.getModificationOpeningTiming();
                        } else {
                            modificationOpeningTiming = null;
                        }
                        GetAllAdvancedBookingResponse.AdvanceBooking currentBooking;
                        GetAllAdvancedBookingResponse.AdvanceBooking.EstimatedPriceInfo estimatedEndPrice;
                        String openingTiming;
                        if (modificationOpeningTiming != null && modificationOpeningTiming.length() != 0
                                && (currentBooking = act.getBookingsViewModel().selectedCancelledBooking) != null
                                && (estimatedEndPrice = currentBooking.getEstimatedPriceInfo()) != null
                                && (openingTiming = estimatedEndPrice.getModificationOpeningTiming()) != null) {
                            hoursBeforeStart = Double.parseDouble(openingTiming);
                        } else {
                            hoursBeforeStart = 0.0;
                        }
                    } catch (Exception e) {
                        hoursBeforeStart = 0.0;
                    }
                    double hoursBeforeEnd;
                    try {
                        GetAllAdvancedBookingResponse.AdvanceBooking closingBooking = act.getBookingsViewModel().selectedCancelledBooking;
                        String modificationClosingTiming;
                        GetAllAdvancedBookingResponse.AdvanceBooking.EstimatedPriceInfo estimatedStartPrice2;
                        if (closingBooking != null && (estimatedStartPrice2 = closingBooking.getEstimatedPriceInfo()) != null) {
                            modificationClosingTiming = estimatedStartPrice2.getModificationClosingTiming();
                        } else {
                            modificationClosingTiming = null;
                        }
                        GetAllAdvancedBookingResponse.AdvanceBooking currentBooking;
                        GetAllAdvancedBookingResponse.AdvanceBooking.EstimatedPriceInfo estimatedEndPrice2;
                        String closingTiming;
                        if (modificationClosingTiming != null && modificationClosingTiming.length() != 0
                                && (currentBooking = act.getBookingsViewModel().selectedCancelledBooking) != null
                                && (estimatedEndPrice2 = currentBooking.getEstimatedPriceInfo()) != null
                                && (closingTiming = estimatedEndPrice2.getModificationClosingTiming()) != null) {
                            // hoursBeforeEnd comes from the modification closing timing and sets
                            // how far before the start modification closes.
                            hoursBeforeEnd = Double.parseDouble(closingTiming);
                        } else {
                            hoursBeforeEnd = 0.0;
                        }
                    } catch (Exception e) {
                        hoursBeforeEnd = 0.0;
                    }
                    Calendar calendarStart = Calendar.getInstance();
                    calendarStart.setTime(formattedStartTime);
                    calendarStart.set(13, 0);
                    calendarStart.set(14, 0);
                    Calendar calendarEdit = Calendar.getInstance();
                    calendarEdit.setTime(calendarStart.getTime());
                    Date currentDate = new Date();
                    double minutesPerHour = 60;
                    double negative = -1;
                    Calendar calendarEnd = Calendar.getInstance();
                    calendarEnd.setTime(formattedStartTime);
                    calendarEnd.set(13, 0);
                    calendarEnd.set(14, 0);
                    calendarEdit.add(12, (int) (hoursBeforeStart * minutesPerHour * negative));
                    // Moves the modification close back from the start. With a 10:00 start and a
                    // closing timing of 2, modificationClosingDate becomes 08:00; with 0, it is
                    // the start itself.
                    calendarEnd.add(12, (int) (hoursBeforeEnd * minutesPerHour * negative));
                    Date modificationClosingDate = calendarEnd.getTime();
                    GetAllAdvancedBookingResponse.AdvanceBooking slotBooking = act.getBookingsViewModel().selectedCancelledBooking;
                    double hoursBeforeCancellationWindow;
                    GetAllAdvancedBookingResponse.AdvanceBooking.EstimatedPriceInfo estimatedHoursBeforeClosePrice;
                    String hoursBeforeSlotStart;
                    // The cancellation window hours are parsed outside the inner trys. Non-numeric
                    // text here leaves the outer try and goes to the fallback launch.
                    if (slotBooking != null && (estimatedHoursBeforeClosePrice = slotBooking.getEstimatedPriceInfo()) != null
                            && (hoursBeforeSlotStart = estimatedHoursBeforeClosePrice.getHoursBeforeSlotStart()) != null) {
                        hoursBeforeCancellationWindow = Double.parseDouble(hoursBeforeSlotStart);
                    } else {
                        hoursBeforeCancellationWindow = 0.0;
                    }
                    double minutesBeforeCancellationWindow = minutesPerHour * hoursBeforeCancellationWindow;
                    Calendar calendarCloseCancellationWindow = Calendar.getInstance();
                    calendarCloseCancellationWindow.setTime(formattedStartTime);
                    // The cancellation close is the start minus the window. As in case 2, the
                    // minutes are truncated to int before they are negated.
                    calendarCloseCancellationWindow.add(12, (int) minutesBeforeCancellationWindow * -1);
                    Date hoursBeforeCancellationWindowDate = calendarCloseCancellationWindow.getTime();
                    double refundPerIfCancelled;
                    // Up to the modification close, the amount is (100 - modificationWindowRefund)
                    // / 100 of amtIncTax. For example, 500.0 with 20 gives 400.0, and a missing
                    // price gives 0.0.
                    if (currentDate.compareTo(modificationClosingDate) <= 0) {
                        GetAllAdvancedBookingResponse.AdvanceBooking refundBooking = act.getBookingsViewModel().selectedCancelledBooking;
                        Double modificationWindowRefundPercent;
                        GetAllAdvancedBookingResponse.AdvanceBooking.EstimatedPriceInfo estimatedEndPrice4;
                        String modificationWindowRefund;
                        if (refundBooking != null && (estimatedEndPrice4 = refundBooking.getEstimatedPriceInfo()) != null
                                && (modificationWindowRefund = estimatedEndPrice4.getModificationWindowRefund()) != null) {
                            modificationWindowRefundPercent = Double.parseDouble(modificationWindowRefund);
                        } else {
                            modificationWindowRefundPercent = 0.0;
                        }
                        GetAllAdvancedBookingResponse.AdvanceBooking pricedBooking = act.getBookingsViewModel().selectedCancelledBooking;
                        double totalPrice;
                        GetAllAdvancedBookingResponse.AdvanceBooking.ActualPriceInfo actualPriceInfo;
                        String amtIncTax;
                        if (pricedBooking != null && (actualPriceInfo = pricedBooking.getActualPriceInfo()) != null
                                && (amtIncTax = actualPriceInfo.getAmtIncTax()) != null) {
                            totalPrice = Double.parseDouble(amtIncTax);
                        } else {
                            totalPrice = 0.0;
                        }
                        double percent = 100;
                        refundPerIfCancelled = (percent - modificationWindowRefundPercent) / percent * totalPrice;
                    } else {
                        // Strictly after the cancellation close, the edit is refused. A message
                        // sheet is shown with an IgnoreClickListener and the method returns
                        // without opening anything. Times between the two closes continue below.
                        if (currentDate.compareTo(hoursBeforeCancellationWindowDate) > 0) {
                            String message = act.getString(R.string.cannot_Edit_booing_message);
                            String okText = act.getString(R.string.ok);
                            IgnoreClickListener dismissListener = new IgnoreClickListener();
                            ErrorBottomSheet cannotEditSheet = new ErrorBottomSheet();
                            Bundle args = new Bundle();
                            args.putString("TITLE_TEXT_STRING", "");
                            args.putString("DESC_TEXT_STRING", message);
                            args.putString("OK_BTN_TEXT_STRING", okText);
                            args.putInt("TITLE_TEXT_COLOUR", R.color.black);
                            args.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                            cannotEditSheet.setArguments(args);
                            cannotEditSheet.listener = dismissListener;
                            cannotEditSheet.show(act.getSupportFragmentManager(), null);
                            return;
                        }
                        // Between the modification close and the cancellation close, the
                        // cancellation window percentage applies instead.
                        GetAllAdvancedBookingResponse.AdvanceBooking refundBooking = act.getBookingsViewModel().selectedCancelledBooking;
                        double cancelledRefundWindow;
                        GetAllAdvancedBookingResponse.AdvanceBooking.EstimatedPriceInfo estimatedEndPrice5;
                        String cancellationWindowRefund;
                        if (refundBooking != null && (estimatedEndPrice5 = refundBooking.getEstimatedPriceInfo()) != null
                                && (cancellationWindowRefund = estimatedEndPrice5.getCancellationWindowRefund()) != null) {
                            cancelledRefundWindow = Double.parseDouble(cancellationWindowRefund);
                        } else {
                            cancelledRefundWindow = 0.0;
                        }
                        GetAllAdvancedBookingResponse.AdvanceBooking pricedBooking = act.getBookingsViewModel().selectedCancelledBooking;
                        double canceldRefund;
                        if (pricedBooking != null) {
                            GetAllAdvancedBookingResponse.AdvanceBooking.ActualPriceInfo actualPriceInfo = pricedBooking.getActualPriceInfo();
                            if (actualPriceInfo != null) {
                                String amtIncTax = actualPriceInfo.getAmtIncTax();
                                if (amtIncTax != null) {
                                    canceldRefund = Double.parseDouble(amtIncTax);
                                } else {
                                    canceldRefund = 0.0;
                                }
                            } else {
                                canceldRefund = 0.0;
                            }
                        } else {
                            canceldRefund = 0.0;
                        }
                        double percent = 100;
                        // Scales the price by the retained share; for example, 500.0 with 40 gives
                        // 300.0.
                        refundPerIfCancelled = canceldRefund * ((percent - cancelledRefundWindow) / percent);
                    }
                    // Only a positive amount goes through showModifyBookingDialog, with an
                    // EditBookingAction carrying the payload. Zero opens the edit screen directly;
                    // that happens, for example, when the percentage is 100 or the price is
                    // missing.
                    if (refundPerIfCancelled > 0.0) {
                        act.showModifyBookingDialog(refundPerIfCancelled, new EditBookingAction(bookingInfoData, act));
                        return;
                    }
                    Gson gson = new Gson();
                    // Only the response data part of the payload is serialised with Gson for the
                    // edit screen.
                    String bookingInfoJson = gson.toJson(bookingInfoData == null ? null : bookingInfoData.getBookingResponseData());
                    GetAllAdvancedBookingResponse.AdvanceBooking locationBooking = act.getBookingsViewModel().selectedCancelledBooking;
                    Iterable<GetAllAdvancedBookingResponse.AdvanceBooking.LocationInfo.OpeningTime> openingTimes;
                    GetAllAdvancedBookingResponse.AdvanceBooking.LocationInfo locationInfo;
                    if (locationBooking != null && (locationInfo = locationBooking.getLocationInfo()) != null) {
                        openingTimes = locationInfo.getOpeningTimes();
                    } else {
                        openingTimes = null;
                    }
                    GetAllAdvancedBookingResponse.AdvanceBooking.LocationInfo.OpeningTime requiredOpeningTime = null;
                    if (openingTimes != null) {
                        // first opening time whose type matches the user's type, ignoring case
                        for (GetAllAdvancedBookingResponse.AdvanceBooking.LocationInfo.OpeningTime openingTime : openingTimes) {
                            // StringsKt.equals with ignoreCase true treats two nulls as equal, so
                            // an entry with a null type matches a null profile type.
                            if (StringsKt.equals(openingTime == null ? null : openingTime.getType(),
                                    act.getBookingsViewModel().sharedPreferenceRepository.getProfileType(), true)) {
                                requiredOpeningTime = openingTime;
                                break;
                            }
                        }
                    }
                    String openingTimeJson;
                    // With no match, the JSON stays empty and the OPENING_TIMES extra is left out
                    // below.
                    if (requiredOpeningTime != null) {
                        openingTimeJson = gson.toJson(requiredOpeningTime);
                    } else {
                        openingTimeJson = "";
                    }
                    ArrayList<String> userGroups;
                    if (bookingInfoData == null) {
                        userGroups = null;
                    } else {
                        userGroups = bookingInfoData.getUsergroupList();
                    }
                    // On this path, the edit screen gets EDIT_BOOKING true and
                    // IS_CANCELLATION_CHARGES_APPLICABLE false.
                    Intent intent = new Intent(act, BookSessionActivity.class);
                    intent.putExtra("CONNECTOR_ID", bookingInfoData == null ? null : bookingInfoData.getConnectorId());
                    intent.putExtra("EVSE_ID", bookingInfoData == null ? null : bookingInfoData.getEvseId());
                    intent.putExtra("BOOKING_INFO", bookingInfoJson);
                    intent.putExtra("EDIT_BOOKING", true);
                    intent.putExtra("IS_CANCELLATION_CHARGES_APPLICABLE", false);
                    GetAllAdvancedBookingResponse.AdvanceBooking idBooking = act.getBookingsViewModel().selectedCancelledBooking;
                    String bookingId;
                    if (idBooking != null) {
                        bookingId = idBooking.getBookingId();
                        if (bookingId == null) {
                            bookingId = "";
                        }
                    } else {
                        bookingId = "";
                    }
                    intent.putExtra("BOOKING_ID", bookingId);
                    // A null or empty group list is replaced by a new empty ArrayList, so the
                    // extra is always a list.
                    intent.putExtra("USER_GROUP",
                            userGroups == null || userGroups.isEmpty() ? new ArrayList<String>() : userGroups);
                    if (openingTimeJson.length() != 0) {
                        intent.putExtra("OPENING_TIMES", openingTimeJson);
                    }
                    // CALENDAR_ID carries the view model's searchQuery, while the log line reports
                    // getCalendarId from the payload.
                    intent.putExtra("CALENDAR_ID", act.getBookingsViewModel().searchQuery);
                    String calendarMessage = "Calendar event : sending calendar id with intent  "
                            + (bookingInfoData == null ? null : bookingInfoData.getCalendarId());
                    Object[] logArgs = new Object[0];
                    Logger.Companion.log(calendarMessage, logArgs);
                    act.startActivity(intent);
                    return;
                } catch (Exception e) {
                    // fall back to opening the edit screen without the refund checks
                }
                // Reached only after an exception in the try. It opens the edit screen with no
                // window checks, no dialog and no cannot-edit sheet, and it adds no
                // IS_CANCELLATION_CHARGES_APPLICABLE extra.
                Gson gson = new Gson();
                String bookingInfoJson = gson.toJson(bookingInfoData == null ? null : bookingInfoData.getBookingResponseData());
                GetAllAdvancedBookingResponse.AdvanceBooking locationBooking = act.getBookingsViewModel().selectedCancelledBooking;
                Iterable<GetAllAdvancedBookingResponse.AdvanceBooking.LocationInfo.OpeningTime> openingTimes;
                GetAllAdvancedBookingResponse.AdvanceBooking.LocationInfo locationInfo;
                if (locationBooking != null && (locationInfo = locationBooking.getLocationInfo()) != null) {
                    openingTimes = locationInfo.getOpeningTimes();
                } else {
                    openingTimes = null;
                }
                GetAllAdvancedBookingResponse.AdvanceBooking.LocationInfo.OpeningTime requiredOpeningTime = null;
                if (openingTimes != null) {
                    for (GetAllAdvancedBookingResponse.AdvanceBooking.LocationInfo.OpeningTime openingTime : openingTimes) {
                        // Here the chosen opening time is the first whose type is exactly Public,
                        // compared case-sensitively, rather than the user's profile type.
                        if (StringsKt.equals(openingTime == null ? null : openingTime.getType(), "Public", false)) {
                            requiredOpeningTime = openingTime;
                            break;
                        }
                    }
                }
                String openingTimeJson;
                if (requiredOpeningTime != null) {
                    openingTimeJson = gson.toJson(requiredOpeningTime);
                } else {
                    openingTimeJson = "";
                }
                ArrayList<String> userGroups;
                if (bookingInfoData == null) {
                    userGroups = null;
                } else {
                    userGroups = bookingInfoData.getUsergroupList();
                }
                Intent intent = new Intent(act, BookSessionActivity.class);
                intent.putExtra("CONNECTOR_ID", bookingInfoData == null ? null : bookingInfoData.getConnectorId());
                intent.putExtra("EVSE_ID", bookingInfoData == null ? null : bookingInfoData.getEvseId());
                intent.putExtra("BOOKING_INFO", bookingInfoJson);
                intent.putExtra("EDIT_BOOKING", true);
                GetAllAdvancedBookingResponse.AdvanceBooking idBooking = act.getBookingsViewModel().selectedCancelledBooking;
                String bookingId;
                // A missing booking or a null id gives an empty BOOKING_ID, as on the main path.
                if (idBooking == null || (bookingId = idBooking.getBookingId()) == null) {
                    bookingId = "";
                }
                intent.putExtra("BOOKING_ID", bookingId);
                intent.putExtra("USER_GROUP",
                        userGroups == null || userGroups.isEmpty() ? new ArrayList<String>() : userGroups);
                if (openingTimeJson.length() != 0) {
                    intent.putExtra("OPENING_TIMES", openingTimeJson);
                }
                intent.putExtra("CALENDAR_ID", act.getBookingsViewModel().searchQuery);
                String calendarMessage = "Calendar event : sending calendar id with intent  "
                        + (bookingInfoData == null ? null : bookingInfoData.getCalendarId());
                Object[] logArgs = new Object[0];
                Logger.Companion.log(calendarMessage, logArgs);
                act.startActivity(intent);
                return;
            }
            // Maps the error's errorType code to a reaction. Most codes show an ErrorBottomSheet;
            // one code swaps the list for an empty screen instead, and unknown codes show a
            // GeneralErrorSheet.
            case 4: {
                ViewBookingsActivity act = this.activity;
                // The payload must be an ApiResult.ApiError; its errorType string selects the
                // branch.
                ApiResult.ApiError it2 = (ApiResult.ApiError) nativeCallsHandlerData;
                int i = ViewBookingsActivity.ZERO_CODE;
                String str15 = it2.errorType;
                ErrorBottomSheet.ErrorListener bottomSheetCallback;
                ErrorBottomSheet bundle;
                Bundle args;
                // Each comparison is made from the literal side, so a null errorType matches no
                // code and ends in the general error sheet.
                if ("1099".equals(str15)) {
                    // Only this code uses string resources for the title and message, plus
                    // FinishActivityClickAction. It still goes through the shared colour, argument
                    // and show steps at the end.
                    String string3 = act.getString(R.string.error_title);
                    String string4 = act.getString(R.string.rate_config_missing);
                    String string5 = act.getString(R.string.ok);
                    bottomSheetCallback = new FinishActivityClickAction(act);
                    bundle = new ErrorBottomSheet();
                    args = new Bundle();
                    args.putString("TITLE_TEXT_STRING", string3);
                    args.putString("DESC_TEXT_STRING", string4);
                    args.putString("OK_BTN_TEXT_STRING", string5);
                    args.putInt("TITLE_TEXT_COLOUR", R.color.black);
                } else {
                    String errorMessage;
                    String message3;
                    // These codes show the server's errorMsg under an empty title. Their sheet
                    // fields are filled by the shared lines after the chain.
                    if ("0003".equals(str15) || "0002".equals(str15)) {
                        errorMessage = it2.errorMsg;
                        message3 = act.getString(R.string.ok);
                        ClickCallback sessionConnectCallback = new ClickCallback();
                        bundle = new ErrorBottomSheet();
                        args = new Bundle();
                        bottomSheetCallback = sessionConnectCallback;
                    } else if ("9903".equals(str15)) {
                        ((ConstraintLayout) act.findViewById(R.id.empty_screen_mybookings)).setVisibility(View.VISIBLE);
                        ((RecyclerView) act.findViewById(R.id.list_booking)).setVisibility(View.INVISIBLE);
                        ((Group) act.findViewById(R.id.cancellation_policy_group)).setVisibility(View.GONE);
                        return;
                    } else if ("9950".equals(str15) || "401".equals(str15)) {
                        // Same server-message layout, but with ViewBookingsDialogFinishListener as
                        // the callback.
                        errorMessage = it2.errorMsg;
                        message3 = act.getString(R.string.ok);
                        bottomSheetCallback = new ViewBookingsDialogFinishListener(act);
                        bundle = new ErrorBottomSheet();
                        args = new Bundle();
                    } else if (("9901".equals(str15) || "7777".equals(str15))
                            || ("0001".equals(str15) || "9902".equals(str15))) {
                        // These four codes build their own sheet showing the server message and
                        // set its listener to null, then return before the shared steps.
                        String plainMessage = it2.errorMsg;
                        String okText = act.getString(R.string.ok);
                        ErrorBottomSheet plainSheet = new ErrorBottomSheet();
                        Bundle plainArgs = new Bundle();
                        plainArgs.putString("TITLE_TEXT_STRING", "");
                        plainArgs.putString("DESC_TEXT_STRING", plainMessage);
                        plainArgs.putString("OK_BTN_TEXT_STRING", okText);
                        plainArgs.putInt("TITLE_TEXT_COLOUR", R.color.black);
                        plainArgs.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                        plainSheet.setArguments(plainArgs);
                        plainSheet.listener = null;
                        plainSheet.show(act.getSupportFragmentManager(), null);
                        return;
                    } else if ("9904".equals(str15)) {
                        // Same server-message layout, with ViewBookingsCloseListener as the
                        // callback.
                        errorMessage = it2.errorMsg;
                        message3 = act.getString(R.string.ok);
                        bottomSheetCallback = new ViewBookingsCloseListener(act);
                        bundle = new ErrorBottomSheet();
                        args = new Bundle();
                    } else {
                        // Any other code, including a null errorType, shows a GeneralErrorSheet
                        // with resource strings, an uppercase OK label and IS_CANCELLABLE set to
                        // false.
                        String generalTitle = act.getString(R.string.general_error_title);
                        String string6 = act.getString(R.string.general_error_sub_title);
                        String okUppercase = act.getString(R.string.ok_uppercase);
                        ViewBookingsSheetFinishListener viewBookingsSheetFinishListener = new ViewBookingsSheetFinishListener(act);
                        GeneralErrorSheet generalSheet = new GeneralErrorSheet();
                        Bundle args3 = new Bundle();
                        args3.putString("TITLE_TEXT_STRING", generalTitle);
                        args3.putString("DESC_TEXT_STRING", string6);
                        args3.putString("OK_BTN_TEXT_STRING", okUppercase);
                        args3.putBoolean("IS_CANCELLABLE", false);
                        generalSheet.setArguments(args3);
                        generalSheet.listener = viewBookingsSheetFinishListener;
                        generalSheet.show(act.getSupportFragmentManager(), null);
                        return;
                    }
                    // Shared by the server-message branches: an empty title, the server message as
                    // the description and a black title colour.
                    args.putString("TITLE_TEXT_STRING", "");
                    args.putString("DESC_TEXT_STRING", errorMessage);
                    args.putString("OK_BTN_TEXT_STRING", message3);
                    args.putInt("TITLE_TEXT_COLOUR", R.color.black);
                }
                // Reached by the 1099 branch and the server-message branches. Each of them sets
                // bundle, args and bottomSheetCallback before falling through to these steps.
                args.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                bundle.setArguments(args);
                bundle.listener = bottomSheetCallback;
                bundle.show(act.getSupportFragmentManager(), null);
                return;
            }
            case 5: {
                ViewBookingsActivity act = this.activity;
                Boolean it3 = (Boolean) nativeCallsHandlerData;
                int i = ViewBookingsActivity.ZERO_CODE;
                // searchQuery is used as the calendar event id. Deletion is attempted only when it
                // is non-empty and both calendar permissions are granted; 0 is
                // PackageManager.PERMISSION_GRANTED.
                String searchEventId = act.getBookingsViewModel().searchQuery;
                if (searchEventId != null && searchEventId.length() != 0
                        && ContextCompat.checkSelfPermission(act, "android.permission.READ_CALENDAR") == 0
                        && ContextCompat.checkSelfPermission(act, "android.permission.WRITE_CALENDAR") == 0) {
                    try {
                        String searchEventIds = act.getBookingsViewModel().searchQuery;
                        // Non-numeric text makes Long.parseLong throw. The catch below absorbs
                        // that, so no row is deleted.
                        long eventId = searchEventIds == null ? -1L : Long.parseLong(searchEventIds);
                        Uri eventUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId);
                        // ContentResolver.delete returns the number of rows removed for the event
                        // URI, and that count is logged.
                        String deletedMessage = "Rows deleted: " + act.getContentResolver().delete(eventUri, null, null);
                        Object[] logArgs = new Object[0];
                        Logger.Companion.log(deletedMessage, logArgs);
                    } catch (Exception e) {
                        // the success screen is shown even if the calendar event cannot be removed
                    }
                }
                // Runs whatever happened above, including when the payload is false, because the
                // Boolean value is never read.
                act.startActivity(new Intent(act, CancellationSuccessActivity.class));
                return;
            }
            default: {
                // Any actionType without its own case shows a generic error sheet built from
                // string resources. The Boolean payload is cast but its value is not used.
                ViewBookingsActivity act = this.activity;
                Boolean it = (Boolean) nativeCallsHandlerData;
                int i = ViewBookingsActivity.ZERO_CODE;
                String getString = act.getString(R.string.error_title);
                String generalMessage = act.getString(R.string.generalErrorMsg);
                String okText = act.getString(R.string.ok);
                // Set as the sheet's listener before show is called.
                EmptyDialogListener stopChargeCallback = new EmptyDialogListener();
                ErrorBottomSheet bundle = new ErrorBottomSheet();
                Bundle args6 = new Bundle();
                args6.putString("TITLE_TEXT_STRING", getString);
                args6.putString("DESC_TEXT_STRING", generalMessage);
                args6.putString("OK_BTN_TEXT_STRING", okText);
                args6.putInt("TITLE_TEXT_COLOUR", R.color.black);
                args6.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                bundle.setArguments(args6);
                bundle.listener = stopChargeCallback;
                bundle.show(act.getSupportFragmentManager(), null);
                return;
            }
        }
    }
}
