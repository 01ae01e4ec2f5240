/*
 * Keeps booking screen state in public fields and LiveData, and turns a station's opening times
 * into bookable 15 minute slots. getSlotStartTime and getSlotEndTime derive a day's bounds from
 * openingTimes. buildTimeSlots and buildTimeSlotGroups then walk that range hour by hour in
 * quarter-hour steps, starting from roundUpToQuarter, and drop slots that isWithinOpeningPeriods
 * rejects. buildTimeSlotGroups also returns nothing for days hit by exceptionalClosings, and it
 * marks each slot as occupied or blocked. openingTimes and exceptionalClosings are read afresh on
 * every call, so slots reflect whatever those fields hold at that moment.
 */
package app.booking.ui;

import com.melnoto.evapp.features.booking.model.TimeSlot;
import com.melnoto.evapp.features.booking.model.TimeSlotGroup;
import com.melnoto.evapp.features.stationdetail.model.ExceptionalClosing;
import com.melnoto.evapp.features.stationdetail.model.OpeningTimes;
import com.melnoto.evapp.features.stationdetail.model.RegularHour;
import com.melnoto.evapp.features.stationdetail.model.TimingListItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import androidx.lifecycle.MutableLiveData;
import app.charger.ui.AnimationFactory;
import logging.Logger;
import app.ui.tooltip.DateUtils;
import base.ui.BaseViewModel;
import base.ui.SingleLiveEvent;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class BookingViewModel2 extends BaseViewModel {
    public final booking.BookingApi bookingRepository;
    public final app.prefs.SessionStore sharedPreferenceRepository;
    public final app.api.EvApi chargerRepository;
    public final app.network.api.ApiService profileManagementRepository;
    public app.api3.StationRequestService chargeStationDetailRepository;

    /**
     * Stores the five collaborators exactly as given. BookingViewModelFactory supplies them from
     * its providers and assigns the inherited commonRepository right after this constructor
     * returns.
     */
    public BookingViewModel2(@org.jetbrains.annotations.NotNull()
    booking.BookingApi bookingRepository, @org.jetbrains.annotations.NotNull()
    app.prefs.SessionStore sharedPreferenceRepository, @org.jetbrains.annotations.NotNull()
    app.api.EvApi chargerRepository, @org.jetbrains.annotations.NotNull()
    app.network.api.ApiService profileManagementRepository, @org.jetbrains.annotations.NotNull()
    app.api3.StationRequestService chargeStationDetailRepository) {
        super();
        this.bookingRepository = bookingRepository;
        this.sharedPreferenceRepository = sharedPreferenceRepository;
        this.chargerRepository = chargerRepository;
        this.profileManagementRepository = profileManagementRepository;
        this.chargeStationDetailRepository = chargeStationDetailRepository;
    }

    public java.lang.String chargerId = "";

    public java.lang.String stationId = "";

    public java.lang.String connectorId = "";

    public java.lang.String selectedTime = "";

    public java.util.ArrayList<com.melnoto.evapp.features.booking.model.TimeSlot> availableSlots = new ArrayList<>();

    public java.util.ArrayList<com.melnoto.evapp.features.booking.model.TimeSlot> selectedSlots = new ArrayList<>();

    public androidx.lifecycle.MutableLiveData<java.lang.Boolean> loadingState = new MutableLiveData<>();

    public androidx.lifecycle.MutableLiveData<com.melnoto.evapp.features.charger.model.ConnectorDetail> connectorDetail = new MutableLiveData<>();

    public androidx.lifecycle.MutableLiveData<com.melnoto.evapp.features.paymentmethods.entity.Wallets> wallets = new SingleLiveEvent<>();

    public boolean isSubmitting = false;

    public java.lang.String selectedDuration = "";

    public java.lang.String walletBalance = "";

    public java.lang.String selectedStation = "";

    public base.ui.SingleLiveEvent<java.lang.String> walletTaxable = new SingleLiveEvent<>();

    public base.ui.SingleLiveEvent<com.melnoto.evapp.features.charger.entity.getestimation.EstimationPricingResponseEntity> estimationPricing = new SingleLiveEvent<>();

    public boolean isEnabled = false;

    public androidx.lifecycle.MutableLiveData<java.lang.String> message = new MutableLiveData<>();

    public androidx.lifecycle.MutableLiveData<com.melnoto.evapp.features.charger.entity.getestimation.EstimationPricingResponseEntity> estimationResult = new MutableLiveData<>();

    public androidx.lifecycle.MutableLiveData<com.melnoto.evapp.features.booking.entity.AdvanceReservationBookingRequest> bookingRequest = new MutableLiveData<>();

    public androidx.lifecycle.MutableLiveData<java.lang.Boolean> isAvailable = new MutableLiveData<>();

    public base.ui.SingleLiveEvent<java.lang.Boolean> isBookingEnabled = new SingleLiveEvent<>();

    public base.ui.SingleLiveEvent<java.lang.Boolean> isPaymentEnabled = new SingleLiveEvent<>();

    public androidx.lifecycle.MutableLiveData<com.melnoto.evapp.features.booking.model.BookingInfoData> bookingInfo = new MutableLiveData<>();

    public java.lang.String bookingDate = "";

    public java.lang.String bookingTime = "";

    public java.lang.String bookingReference = "";

    /**
     * buildTimeSlotGroups returns no slots for any day on which one of these closings begins or
     * that starts before it ends.
     */
    @org.jetbrains.annotations.NotNull()
    public java.util.List<com.melnoto.evapp.features.stationdetail.model.ExceptionalClosing> exceptionalClosings = new ArrayList<>();

    public java.util.ArrayList<com.melnoto.evapp.features.booking.model.TimeSlot> bookedSlots = new ArrayList<>();

    @org.jetbrains.annotations.NotNull()
    public androidx.lifecycle.MutableLiveData<java.lang.Boolean> isDateValid = new MutableLiveData<>();

    @org.jetbrains.annotations.NotNull()
    public androidx.lifecycle.MutableLiveData<java.lang.Boolean> statusSuccessLiveData = new MutableLiveData<>();

    public boolean isOpen = false;

    public boolean isChecked = false;

    public boolean isSelected = false;

    @org.jetbrains.annotations.NotNull()
    public java.lang.String cancellationReason = "";

    @org.jetbrains.annotations.NotNull()
    public java.lang.String promoCode = "";

    @org.jetbrains.annotations.NotNull()
    public java.lang.String remarks = "";

    @org.jetbrains.annotations.NotNull()
    public java.util.ArrayList<com.melnoto.evapp.features.stationdetail.model.StatusScheduleitem> statusSchedule;

    public java.util.Date selectedDate;

    public java.util.Date endDate;

    public com.melnoto.evapp.features.booking.entity.GetAdvanceBookingInfoResponse bookingInfoResponse;

    /**
     * Date keys match only by exact millisecond value, so a lookup must use the very same instant
     * that was used when the entry was put.
     */
    public java.util.HashMap<java.util.Date, java.util.ArrayList<com.melnoto.evapp.features.booking.model.TimeSlotGroup>> slotGroupsByDate;

    /**
     * Read by getSlotStartTime, getSlotEndTime and isWithinOpeningPeriods. While it is null, both
     * day bounds fall back to the midnight default, and every slot passes the opening-period
     * check.
     */
    public com.melnoto.evapp.features.stationdetail.model.OpeningTimes openingTimes;

    /**
     * Rounds the minutes up to the next quarter hour; a full hour is left as it is.
     */
    public final java.util.Date roundUpToQuarter(java.util.Date date) {
        // Examples: 10:07 becomes 10:15, 10:30 stays 10:30, and 10:52 becomes 11:00. Seconds and
        // milliseconds are always cleared, so 10:00:30 becomes 10:00.
        Calendar calendar = Calendar.getInstance();
        // A fresh Calendar per call means the caller's Date is never modified; a new Date is
        // returned.
        calendar.setTime(date);
        int minute = calendar.get(Calendar.MINUTE);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        if (minute != 0) {
            if (minute <= 15) {
                calendar.set(Calendar.MINUTE, 15);
            } else if (minute <= 30) {
                calendar.set(Calendar.MINUTE, 30);
            } else if (minute <= 45) {
                calendar.set(Calendar.MINUTE, 45);
            } else {
                // Setting hour + 1 relies on Calendar being lenient by default, so 23:52 rolls
                // over to 00:00 of the next day rather than failing.
                calendar.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY) + 1);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
            }
        }
        return calendar.getTime();
    }

    /**
     * Builds consecutive 15 minute slots from startTime, rounded up to a quarter hour, up to
     * endTime, and gives every slot status 0. The outer loop walks whole hours from the start hour
     * to endTime's hour, comparing hour of day only, so an end hour earlier than the start hour
     * gives an empty list. Example: 09:50 to 11:30 rounds to 10:00 and yields six slots,
     * 10:00–10:15 through 11:15–11:30.
     */
    public final java.util.ArrayList<com.melnoto.evapp.features.booking.model.TimeSlot> buildTimeSlots(@org.jetbrains.annotations.NotNull()
    java.util.Date startTime, @org.jetbrains.annotations.NotNull()
    java.util.Date endTime) {
        ArrayList<TimeSlot> slots = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(roundUpToQuarter(startTime));
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTime(endTime);
        int endHour = endCalendar.get(Calendar.HOUR_OF_DAY);
        if (hour <= endHour) {
            // calendar is never reset between hours; each pass resumes where the inner loop
            // stopped. Once endTime is reached, the remaining hours add nothing and the loop just
            // counts up to endHour.
            while (true) {
                int nextHour = hour + 1;
                Calendar slotEnd = Calendar.getInstance();
                slotEnd.set(Calendar.SECOND, 0);
                slotEnd.set(Calendar.MILLISECOND, 0);
                // 15 minute slots within the current hour
                while (calendar.get(Calendar.HOUR_OF_DAY) == hour && calendar.getTime().before(endTime)) {
                    slotEnd.setTime(calendar.getTime());
                    slotEnd.set(Calendar.SECOND, 0);
                    slotEnd.set(Calendar.MILLISECOND, 0);
                    // Minute + 15 can reach 60, and the lenient Calendar carries it into the next
                    // hour, so a 10:45 slot ends at 11:00.
                    slotEnd.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE) + 15);
                    // A slot ending after endTime is dropped. With an end of 11:20, the 11:15 slot
                    // would end at 11:30, so it is skipped and the range stops at 11:15.
                    if (slotEnd.getTime().compareTo(endTime) <= 0
                            && isWithinOpeningPeriods(calendar.getTime(), slotEnd.getTime())) {
                        Date slotStartTime = calendar.getTime();
                        Date slotEndTime = slotEnd.getTime();
                        String label = formatSlotRange(calendar.getTime(), slotEnd.getTime());
                        slots.add(new TimeSlot(slotStartTime, slotEndTime, 0, label));
                    }
                    // Advancing even when a slot is skipped keeps the quarter-hour grid, so a gap
                    // between opening periods leaves a hole instead of shifting later slots.
                    calendar.add(Calendar.MINUTE, 15);
                }
                // This is the only exit of the while (true), reached after the end hour's quarters
                // have been processed.
                if (hour == endHour) {
                    return slots;
                }
                hour = nextHour;
            }
        }
        return slots;
    }

    /**
     * Groups the 15 minute slots by hour; a slot matching an occupied slot gets status 1,
     * one matching a blocked slot gets status 2. Days with an exceptional closing get no slots.
     */
    public final java.util.ArrayList<com.melnoto.evapp.features.booking.model.TimeSlotGroup> buildTimeSlotGroups(@org.jetbrains.annotations.NotNull()
    java.util.Date date, @org.jetbrains.annotations.NotNull()
    java.util.Date apiresponse, @org.jetbrains.annotations.NotNull()
    java.util.ArrayList<com.melnoto.evapp.features.booking.model.TimeSlot> occupiedSlots, @org.jetbrains.annotations.NotNull()
    java.util.ArrayList<com.melnoto.evapp.features.booking.model.TimeSlot> blockedSlots) {
        // date is both the day checked against closings and the start of the first slot, while
        // apiresponse is the end bound. The hour walk below matches buildTimeSlots, except that
        // slots also get a status and are collected per hour.
        ArrayList<TimeSlotGroup> groups = new ArrayList<>();
        List<ExceptionalClosing> closings = exceptionalClosings;
        boolean closed = false;
        if (closings != null && !closings.isEmpty()) {
            // The first closing that covers date stops the scan, and the method then returns an
            // empty list.
            for (ExceptionalClosing closing : closings) {
                try {
                    String periodBegin = closing.getPeriodBegin();
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                    Date closingDate;
                    try {
                        closingDate = format.parse(periodBegin);
                    } catch (Exception e) {
                        // An unparsable begin falls back to the current time, so that closing
                        // counts as beginning now.
                        closingDate = new Date();
                    }
                    Date closingEnd;
                    try {
                        closingEnd = format.parse(closing.getPeriodEnd());
                    } catch (Exception e) {
                        // Without a usable end, the closing ends where it begins, so only its
                        // begin day is closed.
                        closingEnd = closingDate;
                    }
                    // The whole day on which a closing begins is closed, and so is each later day
                    // whose slots start before the closing ends.
                    if (AnimationFactory.isSameDay(closingDate, date) || (date.after(closingDate) && date.before(closingEnd))) {
                        closed = true;
                        break;
                    }
                } catch (Exception e) {
                    // Any other failure for one closing, such as a null entry in the list, is
                    // logged and the scan moves on to the next closing.
                    Logger.error(e);
                }
            }
        }
        if (closed) {
            return groups;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(roundUpToQuarter(date));
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTime(apiresponse);
        int endHour = endCalendar.get(Calendar.HOUR_OF_DAY);
        if (hour <= endHour) {
            while (true) {
                int nextHour = hour + 1;
                ArrayList<TimeSlot> slots = new ArrayList<>();
                Calendar slotEnd = Calendar.getInstance();
                slotEnd.set(Calendar.SECOND, 0);
                slotEnd.set(Calendar.MILLISECOND, 0);
                while (calendar.get(Calendar.HOUR_OF_DAY) == hour && calendar.getTime().before(apiresponse)) {
                    slotEnd.setTime(calendar.getTime());
                    slotEnd.set(Calendar.SECOND, 0);
                    slotEnd.set(Calendar.MILLISECOND, 0);
                    slotEnd.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE) + 15);
                    Date slotStartTime = calendar.getTime();
                    Date slotEndTime = slotEnd.getTime();
                    // Status stays 0 unless an occupied or blocked slot matches below.
                    int status = 0;
                    // A slot gets status 1 when an occupied slot starts in the same minute,
                    // compared as yyyy-MM-dd-HH-mm text so seconds are ignored, or when the
                    // occupied slot fully contains it. For example, occupied 10:00–11:00 marks the
                    // 10:00, 10:15, 10:30 and 10:45 slots.
                    for (TimeSlot slot : occupiedSlots) {
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm");
                        if (!format.format(slot.getStartTime()).equals(format.format(slotStartTime))
                                && (slotStartTime.compareTo(slot.getStartTime()) < 0
                                || slotEndTime.compareTo(slot.getEndTime()) > 0)) {
                            continue;
                        }
                        status = 1;
                    }
                    // Blocked slots are checked after occupied ones using the same match rule, so
                    // a slot that matches both ends up with status 2.
                    if (!blockedSlots.isEmpty()) {
                        for (TimeSlot slot : blockedSlots) {
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm");
                            if (format.format(slot.getStartTime()).equals(format.format(slotStartTime))
                                    || slotStartTime.compareTo(slot.getStartTime()) >= 0
                                    && slotEndTime.compareTo(slot.getEndTime()) <= 0) {
                                status = 2;
                            }
                        }
                    }
                    // Status is computed for every step, but a slot is kept only if it ends by
                    // apiresponse and fits the day's opening periods.
                    if (slotEnd.getTime().compareTo(apiresponse) <= 0
                            && isWithinOpeningPeriods(calendar.getTime(), slotEnd.getTime())) {
                        Date start = calendar.getTime();
                        Date end = slotEnd.getTime();
                        String label = formatSlotRange(calendar.getTime(), slotEnd.getTime());
                        slots.add(new TimeSlot(start, end, status, label));
                    }
                    calendar.add(Calendar.MINUTE, 15);
                }
                // Hours with no kept slot produce no group, so consecutive groups can skip hours.
                // Each group carries its hour of day, from 0 to 23.
                if (!slots.isEmpty()) {
                    groups.add(new TimeSlotGroup(hour, slots));
                }
                if (hour == endHour) {
                    return groups;
                }
                hour = nextHour;
            }
        }
        return groups;
    }

    /**
     * Builds a two-line label on a 12-hour clock with an AM/PM marker taken from the default
     * locale. For example, 10:00 and 10:15 give "10:00 AM -" followed by "10:15 AM" on the next
     * line. If formatting throws, for instance on a null date, the label becomes "invalid data".
     */
    public final java.lang.String formatSlotRange(java.util.Date start, java.util.Date end) {
        SimpleDateFormat format = new SimpleDateFormat("hh:mm aa");
        try {
            return format.format(start) + " -\n" + format.format(end);
        } catch (Exception e) {
            return "invalid data";
        }
    }

    /**
     * Opening time of the station on the given day, or midnight if unknown or open around the clock.
     */
    public final java.util.Date getSlotStartTime(@org.jetbrains.annotations.NotNull()
    java.util.Date date) {
        // This fallback is built first. It is returned when openingTimes is null or the station is
        // open around the clock, when no weekday entry has timings, or when parsing throws.
        Calendar calendar = DateUtils.calendarOf(date, Calendar.HOUR_OF_DAY, 0, Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        OpeningTimes times = openingTimes;
        if (times != null && !times.getTwentyfourseven()) {
            try {
                Calendar dayCalendar = Calendar.getInstance();
                dayCalendar.setTime(date);
                // weekday numbering with Monday as 1 and Sunday as 7
                String weekday;
                // Calendar.DAY_OF_WEEK runs from Sunday 1 to Saturday 7, so each value moves down
                // by one and Sunday wraps to "7".
                switch (dayCalendar.get(Calendar.DAY_OF_WEEK)) {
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
                if (weekday.length() != 0) {
                    OpeningTimes current = openingTimes;
                    if ((current == null ? null : current.getRegularHours()) != null) {
                        // The first entry for the weekday that has a non-empty timing list wins;
                        // entries for that weekday with no timings are passed over.
                        for (RegularHour hour : openingTimes.getRegularHours()) {
                            if (StringsKt.equals(weekday, String.valueOf(hour.getWeekday()), true)) {
                                ArrayList<TimingListItem> timingList = hour.getTimingList();
                                if (timingList != null && !timingList.isEmpty()) {
                                    // Only the first period's begin counts, so periods 08:00–12:00
                                    // and 14:00–18:00 start the day at 08:00. The hour is the text
                                    // before the colon and the minute the text after it. A
                                    // non-numeric part throws NumberFormatException, which is
                                    // caught below.
                                    TimingListItem item = CollectionsKt.first(timingList);
                                    Calendar startCal = Calendar.getInstance();
                                    startCal.setTime(date);
                                    String periodBegin = item.getPeriodBegin();
                                    startCal.set(Calendar.HOUR_OF_DAY,
                                            periodBegin == null ? 0
                                            : Integer.parseInt(StringsKt.substringBefore(periodBegin, ':', periodBegin)));
                                    String periodBeginMinutes = item.getPeriodBegin();
                                    startCal.set(Calendar.MINUTE,
                                            periodBeginMinutes == null ? 0
                                            : Integer.parseInt(StringsKt.substringAfter(periodBeginMinutes, ':', periodBeginMinutes)));
                                    startCal.set(Calendar.SECOND, 0);
                                    return startCal.getTime();
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // A failure only prints the stack trace, and the method falls through to the
                // midnight fallback.
                e.printStackTrace();
            }
        }
        return calendar.getTime();
    }

    /**
     * Closing time of the station on the given day, or midnight if unknown or open around the clock.
     */
    public final java.util.Date getSlotEndTime(@org.jetbrains.annotations.NotNull()
    java.util.Date date) {
        // Works like getSlotStartTime but reads periodEnd of the last timing period, so periods
        // 08:00–12:00 and 14:00–18:00 end the day at 18:00.
        Calendar calendar = DateUtils.calendarOf(date, Calendar.HOUR_OF_DAY, 0, Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        OpeningTimes times = openingTimes;
        if (times != null && !times.getTwentyfourseven()) {
            try {
                Calendar dayCalendar = Calendar.getInstance();
                dayCalendar.setTime(date);
                // weekday numbering with Monday as 1 and Sunday as 7
                String weekday;
                switch (dayCalendar.get(Calendar.DAY_OF_WEEK)) {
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
                if (weekday.length() != 0) {
                    OpeningTimes current = openingTimes;
                    if ((current == null ? null : current.getRegularHours()) != null) {
                        for (RegularHour hour : openingTimes.getRegularHours()) {
                            if (StringsKt.equals(weekday, String.valueOf(hour.getWeekday()), true)) {
                                ArrayList<TimingListItem> timingList = hour.getTimingList();
                                if (timingList != null && !timingList.isEmpty()) {
                                    // If the last element is null or has no periodEnd, the result
                                    // is 00:00 of date. A period end of 24:00 would set
                                    // HOUR_OF_DAY to 24, which the lenient Calendar rolls over to
                                    // the next day's midnight.
                                    TimingListItem item = CollectionsKt.lastOrNull(timingList);
                                    Calendar endCal = Calendar.getInstance();
                                    endCal.setTime(date);
                                    String periodEnd;
                                    int endHour;
                                    if (item != null && (periodEnd = item.getPeriodEnd()) != null) {
                                        endHour = Integer.parseInt(StringsKt.substringBefore(periodEnd, ':', periodEnd));
                                    } else {
                                        endHour = 0;
                                    }
                                    endCal.set(Calendar.HOUR_OF_DAY, endHour);
                                    String periodEndMinutes;
                                    int endMinute;
                                    if (item != null && (periodEndMinutes = item.getPeriodEnd()) != null) {
                                        endMinute = Integer.parseInt(StringsKt.substringAfter(periodEndMinutes, ':', periodEndMinutes));
                                    } else {
                                        endMinute = 0;
                                    }
                                    endCal.set(Calendar.MINUTE, endMinute);
                                    endCal.set(Calendar.SECOND, 0);
                                    return endCal.getTime();
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return calendar.getTime();
    }

    // True unless the day has several timing periods and the slot lies in none of them.
    private boolean isWithinOpeningPeriods(Date start, Date end) {
        // Without opening data, with a station open around the clock, or with a null regular-hours
        // list, slots are not restricted.
        OpeningTimes times = openingTimes;
        if (times == null || times.getTwentyfourseven() || times.getRegularHours() == null) {
            return true;
        }
        Calendar day = Calendar.getInstance();
        day.setTime(start);
        // weekday numbering with Monday as 1 and Sunday as 7
        String weekday = String.valueOf((day.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1);
        try {
            // Only the first weekday entry that has timings decides the result; if none matches,
            // the loop ends and the slot is allowed.
            for (RegularHour hour : times.getRegularHours()) {
                ArrayList<TimingListItem> timingList = hour.getTimingList();
                if (!StringsKt.equals(weekday, String.valueOf(hour.getWeekday()), true)
                        || timingList == null || timingList.isEmpty()) {
                    continue;
                }
                if (timingList.size() < 2) {
                    return true;
                }
                // startDay is start with seconds and milliseconds zeroed, and atTimeOfDay sets its
                // hour and minute from each period bound.
                Date startDay = DateUtils.calendarOf(start, Calendar.SECOND, 0, Calendar.MILLISECOND, 0).getTime();
                for (TimingListItem item : timingList) {
                    String begin = item.getPeriodBegin();
                    String finish = item.getPeriodEnd();
                    if (begin == null || finish == null) {
                        // A period with a missing bound lets the slot through at once, even if
                        // earlier periods have already failed to contain it.
                        return true;
                    }
                    // The slot must fit inside a single period, with both bounds inclusive. With
                    // periods 08:00–12:00 and 14:00–18:00, the slot 11:45–12:00 passes. The slot
                    // 12:00–12:15 fits neither period, so false is returned.
                    if (start.compareTo(atTimeOfDay(startDay, begin)) >= 0 && end.compareTo(atTimeOfDay(startDay, finish)) <= 0) {
                        return true;
                    }
                }
                return false;
            }
        } catch (Exception e) {
            // A bound that is not a number makes atTimeOfDay throw, and the slot is then allowed.
            return true;
        }
        return true;
    }

    // The day at the hour and minute of a period bound such as "07:30".
    private static Date atTimeOfDay(Date day, String time) {
        // For example, "07:30" gives 07:30 on day. Seconds and milliseconds stay whatever day
        // already holds.
        return DateUtils.calendarOf(day, Calendar.HOUR_OF_DAY, Integer.parseInt(StringsKt.substringBefore(time, ':', time)),
                Calendar.MINUTE, Integer.parseInt(StringsKt.substringAfter(time, ':', time))).getTime();
    }

    /**
     * This is a plain assignment; because walletBalance is a String, no LiveData observer is
     * notified.
     */
    public final void setWalletBalance(java.lang.String walletBalance) {
        this.walletBalance = walletBalance;
    }
}
