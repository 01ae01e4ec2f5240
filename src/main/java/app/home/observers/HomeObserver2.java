/*
 * Routes LiveData updates to the home map fragment, with each instance bound to one
 * HomeMapFragment and a fixed branch index chosen at construction. onChanged switches on that
 * index and casts the emitted value to the type its branch expects: Boolean, String,
 * ApiResult.ApiError, an active-booking response, a station response or a list of advance
 * bookings. The branches show error bottom sheets, move the camera from a search string, rebuild
 * the booking progress card, open the connector filter screen, refill the marker clusters, react
 * to location being turned on or off, and forward switch events. Every branch works on the
 * fragment's fields and its StationViewModel; reading a lateinit-style field such as homeViewModel
 * before it is set throws Kotlin's uninitialized-property exception.
 */
package app.home.observers;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import api.ApiResult;
import app.bottomsheet.ErrorBottomSheet;
import app.bottomsheet.GeneralErrorSheet;
import com.google.maps.android.clustering.ClusterManager;
import app.ui.tooltip.DateUtils;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.melnoto.evapp.R;
import com.melnoto.evapp.features.booking.entity.GetAllAdvancedBookingResponse;
import com.melnoto.evapp.features.chargingstationfilter.ConnectorFilterActivity;
import com.melnoto.evapp.features.home.BookingSessionIndicator;
import com.melnoto.evapp.features.home.entity.ActiveBooking;
import com.melnoto.evapp.features.home.entity.ChargingStation;
import com.melnoto.evapp.features.home.entity.ChargingStationResponseEntity;
import com.melnoto.evapp.features.home.entity.GetAllActiveBookingResponseEntity;
import com.melnoto.evapp.features.home.entity.MapPosition;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Objects;

import kotlin.Unit;
import logging.Logger;
import app.ui.tooltip.BookingTimeUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import com.google.android.gms.maps.GoogleMap;

// Observer that dispatches to one of the home map fragment's handlers, selected by the branch index.
public final class HomeObserver2 implements Observer {
    /**
     * Set once in the constructor. Values 0 to 8 each have their own case in onChanged, and any
     * other value falls to the default case, which treats the emitted value as a Boolean switch
     * event.
     */
    public final int branch;
    /**
     * The fragment whose views, fields and view model every branch reads or updates.
     */
    public final HomeMapFragment fragment;

    /**
     * The emitted value must match the type the current branch casts to, or a ClassCastException
     * is thrown. Where a branch runs a Kotlin Intrinsics check, a null value throws before any UI
     * work starts.
     */
    @Override
    public final void onChanged(Object obj) {
        switch (branch) {
            case 0:
                HomeMapFragment fragment1 = fragment;
                // Case 0 is a station-details error flag. A false value does nothing at all.
                Boolean bool = (Boolean) obj;
                Intrinsics.checkNotNullParameter(fragment1, "this$0");
                Intrinsics.checkNotNullExpressionValue(bool, "error");
                if (bool.booleanValue()) {
                    // The title is not null-checked, unlike the description and button text, so it
                    // goes into the bundle as returned.
                    String string = fragment1.getString(R.string.error_title);
                    String string2 = fragment1.getString(R.string.error_fetching_station_details);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.error_fetching_station_details)");
                    String string3 = fragment1.getString(R.string.ok);
                    Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.ok)");
                    ErrorBottomSheet errorSheet = new ErrorBottomSheet();
                    Bundle bundle = new Bundle();
                    bundle.putString("TITLE_TEXT_STRING", string);
                    bundle.putString("DESC_TEXT_STRING", string2);
                    bundle.putString("OK_BTN_TEXT_STRING", string3);
                    bundle.putInt("TITLE_TEXT_COLOUR", R.color.black);
                    bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                    errorSheet.setArguments(bundle);
                    // No listener is wired, so the fragment gets no callback from this sheet's
                    // button.
                    errorSheet.listener = null;
                    errorSheet.show(fragment1.getChildFragmentManager(), (String) null);
                    // After the error is shown, any open station bottom sheet is dismissed so it
                    // does not stay on screen behind the error.
                    BottomSheetDialogFragment bottomSheet = fragment1.bottomSheetFragment;
                    if (bottomSheet != null) {
                        bottomSheet.dismiss();
                    }
                }
                return;
            case 1:
                HomeMapFragment fragment2 = fragment;
                // Case 1 receives a search result as text. An empty string returns at once and
                // leaves the camera and the view model untouched.
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                Intrinsics.checkNotNullParameter(str, "latLng");
                if (str.length() == 0) {
                    return;
                }
                Logger.tree.debug("dd search value observed here", new Object[0]);
                // The text is stored on the fragment before the comparison, so the fragment's last
                // search text always reflects the latest non-empty emission.
                fragment2.lastLocationText = str;
                if (fragment2.lastLocationText != null) {
                    String str2 = fragment2.lastLocationText;
                    Intrinsics.checkNotNull(str2);
                    StationViewModel stationViewModel = fragment2.homeViewModel;
                    if (stationViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mHomeViewModel");
                        throw null;
                    }
                    // The text is parsed and the camera moved only when it differs from the view
                    // model's last search query. The same query emitted again skips to
                    // moveCameraToLastPosition at the end of this case.
                    if (!str2.contentEquals(stationViewModel.searchQuery)) {
                        StationViewModel stationViewModel2 = fragment2.homeViewModel;
                        if (stationViewModel2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mHomeViewModel");
                            throw null;
                        }
                        String str3 = fragment2.lastLocationText;
                        Intrinsics.checkNotNull(str3);
                        // The query is recorded first, so the next emission of the same text takes
                        // the restore path instead of parsing again.
                        stationViewModel2.searchQuery = str3;
                        String str4 = fragment2.lastLocationText;
                        Intrinsics.checkNotNull(str4);
                        // The text is expected in LatLng's printed form. For example, "lat/lng:
                        // (12.5,77.6)" gives afterPrefix "12.5,77.6)", then "12.5,77.6" after
                        // cutting at ')', then the parts "12.5" and "77.6". If the prefix or ')'
                        // is missing, the whole remaining string is used.
                        String afterPrefix = StringsKt.substringAfter(str4, "lat/lng: (", str4);
                        // The two comma-separated parts become latitude and longitude. A part that
                        // is not a number throws NumberFormatException, and text with no comma
                        // makes get(1) throw an index exception.
                        LatLng latLng = new LatLng(Double.parseDouble((String) StringsKt.split(StringsKt.substringBefore(afterPrefix, ')', afterPrefix), new String[]{","}, false, 0).get(0)), Double.parseDouble((String) StringsKt.split(StringsKt.substringBefore(afterPrefix, ')', afterPrefix), new String[]{","}, false, 0).get(1)));
                        StationViewModel stationViewModel3 = fragment2.homeViewModel;
                        if (stationViewModel3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mHomeViewModel");
                            throw null;
                        }
                        LatLng latLng2 = new LatLng(latLng.latitude, latLng.longitude);
                        // The new position is published to the view model's mapPosition with zoom
                        // 9, alongside the direct camera move on the next line.
                        stationViewModel3.mapPosition.setValue(new MapPosition(latLng2, 9.0f));
                        fragment2.moveCamera(latLng, false);
                        StationViewModel stationViewModel4 = fragment2.homeViewModel;
                        if (stationViewModel4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mHomeViewModel");
                            throw null;
                        }
                        // The parsed coordinates are also kept as the view model's last latitude
                        // and longitude.
                        stationViewModel4.lastLatitude = latLng.latitude;
                        stationViewModel4.lastLongitude = latLng.longitude;
                        return;
                    }
                }
                // Reached when the search text equals the previous query, so the map returns to
                // the position the fragment last saved.
                fragment2.moveCameraToLastPosition();
                return;
            case 2:
                Fragment fragment3 = fragment;
                // Case 2 turns an API error into a bottom sheet chosen by errorType. A null
                // errorType makes the string switch throw a NullPointerException.
                ApiResult.ApiError apiError = (ApiResult.ApiError) obj;
                Intrinsics.checkNotNullParameter(fragment3, "this$0");
                String str5 = apiError.errorType;
                switch (str5) {
                    // Codes 1002, 1003 and 8099 build identical sheets: an empty title, the
                    // server's errorMsg as the description and an OK button. A null errorMsg
                    // throws in the check below before anything is shown.
                    case "1002":
                        String str6 = apiError.errorMsg;
                        String string4 = fragment3.getString(R.string.ok);
                        Intrinsics.checkNotNullExpressionValue(string4, "getString(R.string.ok)");
                        Intrinsics.checkNotNullParameter(str6, "errorMsg");
                        ErrorBottomSheet newInstance2 = new ErrorBottomSheet();
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("TITLE_TEXT_STRING", "");
                        bundle2.putString("DESC_TEXT_STRING", str6);
                        bundle2.putString("OK_BTN_TEXT_STRING", string4);
                        bundle2.putInt("TITLE_TEXT_COLOUR", R.color.black);
                        bundle2.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                        newInstance2.setArguments(bundle2);
                        newInstance2.listener = null;
                        newInstance2.show(fragment3.getChildFragmentManager(), null);
                        return;
                    case "1003":
                        String str7 = apiError.errorMsg;
                        String string5 = fragment3.getString(R.string.ok);
                        Intrinsics.checkNotNullExpressionValue(string5, "getString(R.string.ok)");
                        Intrinsics.checkNotNullParameter(str7, "errorMsg");
                        ErrorBottomSheet newInstance3 = new ErrorBottomSheet();
                        Bundle bundle3 = new Bundle();
                        bundle3.putString("TITLE_TEXT_STRING", "");
                        bundle3.putString("DESC_TEXT_STRING", str7);
                        bundle3.putString("OK_BTN_TEXT_STRING", string5);
                        bundle3.putInt("TITLE_TEXT_COLOUR", R.color.black);
                        bundle3.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                        newInstance3.setArguments(bundle3);
                        newInstance3.listener = null;
                        newInstance3.show(fragment3.getChildFragmentManager(), null);
                        return;
                    case "8099":
                        String str8 = apiError.errorMsg;
                        String string6 = fragment3.getString(R.string.ok);
                        Intrinsics.checkNotNullExpressionValue(string6, "getString(R.string.ok)");
                        Intrinsics.checkNotNullParameter(str8, "errorMsg");
                        ErrorBottomSheet newInstance4 = new ErrorBottomSheet();
                        Bundle bundle4 = new Bundle();
                        bundle4.putString("TITLE_TEXT_STRING", "");
                        bundle4.putString("DESC_TEXT_STRING", str8);
                        bundle4.putString("OK_BTN_TEXT_STRING", string6);
                        bundle4.putInt("TITLE_TEXT_COLOUR", R.color.black);
                        bundle4.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                        newInstance4.setArguments(bundle4);
                        newInstance4.listener = null;
                        newInstance4.show(fragment3.getChildFragmentManager(), null);
                        return;
                }
                // Any other code shows the generic error sheet with fixed title and subtitle
                // strings. The server message is not shown, and IS_CANCELLABLE is passed as false.
                String string7 = fragment3.getString(R.string.general_error_title);
                String string8 = fragment3.getString(R.string.general_error_sub_title);
                Intrinsics.checkNotNullExpressionValue(string8, "getString(R.string.general_error_sub_title)");
                String string9 = fragment3.getString(R.string.ok_uppercase);
                Intrinsics.checkNotNullExpressionValue(string9, "getString(R.string.ok_uppercase)");
                GeneralErrorSheet newInstance5 = new GeneralErrorSheet();
                Bundle bundle5 = new Bundle();
                bundle5.putString("TITLE_TEXT_STRING", string7);
                bundle5.putString("DESC_TEXT_STRING", string8);
                bundle5.putString("OK_BTN_TEXT_STRING", string9);
                bundle5.putBoolean("IS_CANCELLABLE", false);
                newInstance5.setArguments(bundle5);
                newInstance5.listener = null;
                newInstance5.show(fragment3.getChildFragmentManager(), null);
                return;
            case 3:
                HomeMapFragment fragment4 = fragment;
                // Case 3 rebuilds the booking progress card from the active-booking response.
                GetAllActiveBookingResponseEntity getAllActiveBookingResponseEntity = (GetAllActiveBookingResponseEntity) obj;
                Intrinsics.checkNotNullParameter(fragment4, "this$0");
                View view = fragment4.getView();
                // The fragment is registered as the indicator's listener only while none is set,
                // so repeated emissions keep the first listener.
                if (((BookingSessionIndicator) (view == null ? null : view.findViewById(R.id.booking_progress_indicator))).getListener() == null) {
                    View view2 = fragment4.getView();
                    ((BookingSessionIndicator) (view2 == null ? null : view2.findViewById(R.id.booking_progress_indicator))).setListener(fragment4);
                }
                View view3 = fragment4.getView();
                BookingSessionIndicator bookingSessionIndicator = (BookingSessionIndicator) (view3 == null ? null : view3.findViewById(R.id.booking_progress_indicator));
                Intrinsics.checkNotNullExpressionValue(getAllActiveBookingResponseEntity, "response");
                // The user id and user type come from shared preferences. The type decides whether
                // admin bookings are included, and the id marks bookings as admin reservations.
                String userId = fragment4.getSharedPreferenceRepository().getUserId();
                String userType = fragment4.getSharedPreferenceRepository().getUserType();
                Objects.requireNonNull(bookingSessionIndicator);
                // Any previous ongoing session is cleared so each emission decides again from
                // scratch. If no booking qualifies below, the card is hidden at the end of this
                // case.
                bookingSessionIndicator.ongoingBookedSession = null;
                ArrayList<GetAllAdvancedBookingResponse.AdvanceBooking> advanceBookings = getAllActiveBookingResponseEntity.getAdvanceBookings();
                // The response's list is copied rather than used directly, so appending admin
                // bookings below does not change the response object.
                if (advanceBookings == null || advanceBookings.isEmpty()) {
                    advanceBookings = new ArrayList<>();
                } else {
                    advanceBookings = new ArrayList<>(advanceBookings);
                }
                // CORPORATE and FLEET users also consider admin advance bookings, added after
                // their own bookings, so their own bookings are checked first.
                if (Intrinsics.areEqual(userType, "CORPORATE") || Intrinsics.areEqual(userType, "FLEET")) {
                    ArrayList<GetAllAdvancedBookingResponse.AdvanceBooking> adminAdvanceBookings = getAllActiveBookingResponseEntity.getAdminAdvanceBookings();
                    if (adminAdvanceBookings != null) {
                        advanceBookings.addAll(adminAdvanceBookings);
                    }
                }
                // An empty pool skips straight to hiding the card.
                if (!advanceBookings.isEmpty()) {
                    // Current time truncated to whole minutes
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(13, 0);
                    calendar.set(14, 0);
                    Date time = calendar.getTime();
                    Iterator<GetAllAdvancedBookingResponse.AdvanceBooking> it = advanceBookings.iterator();
                    // Bookings are scanned in list order. The loop stops at the first booking
                    // whose time window contains the current minute, whether or not that booking
                    // ends up set as the session.
                    while (it.hasNext()) {
                        GetAllAdvancedBookingResponse.AdvanceBooking advanceBooking = it.next();
                        String bookingStatus = advanceBooking.getBookingStatus();
                        // Only the statuses SCHEDULED and SCHEDULED_CHARGING_IN_PROGRESS are
                        // considered; all others, including null, are skipped.
                        if ((bookingStatus == null || !bookingStatus.equals("SCHEDULED")) && ((bookingStatus = advanceBooking.getBookingStatus()) == null || !bookingStatus.equals("SCHEDULED_CHARGING_IN_PROGRESS"))) {
                            continue;
                        }
                        Date startDate = BookingTimeUtils.getStartDate(advanceBooking);
                        Date endDate = BookingTimeUtils.getEndDate(advanceBooking);
                        GetAllAdvancedBookingResponse.AdvanceBooking.EstimatedPriceInfo estimatedPriceInfo = advanceBooking.getEstimatedPriceInfo();
                        String autoStopTime;
                        // The auto-stop time is parsed from its text form, with 5 used when the
                        // price info or its auto-stop field is missing. The cast truncates the
                        // value, so "7.9" becomes 7.
                        double parseDouble = (estimatedPriceInfo == null || (autoStopTime = estimatedPriceInfo.getAutoStopTime()) == null) ? 5.0d : Double.parseDouble(autoStopTime);
                        int autoStopMinutes = (int) parseDouble;
                        Calendar startCalendar = Calendar.getInstance();
                        startCalendar.setTime(startDate);
                        // Start and end are truncated to whole minutes, like the current time, so
                        // the window check compares minutes only.
                        startCalendar.set(13, 0);
                        startCalendar.set(14, 0);
                        Date startTime = startCalendar.getTime();
                        Calendar endCalendar = Calendar.getInstance();
                        endCalendar.setTime(endDate);
                        endCalendar.set(13, 0);
                        endCalendar.set(14, 0);
                        Date endTime = endCalendar.getTime();
                        // A booking is in its window only when start <= now <= end, with both ends
                        // included.
                        if (time.compareTo(startTime) < 0 || time.compareTo(endTime) > 0) {
                            continue;
                        }
                        // The current time is read again and truncated to the minute to measure
                        // how long remains until the booking end.
                        Calendar nowCalendar = Calendar.getInstance();
                        nowCalendar.setTime(new Date());
                        nowCalendar.set(13, 0);
                        nowCalendar.set(14, 0);
                        Calendar bookingEndCalendar = Calendar.getInstance();
                        bookingEndCalendar.setTime(endTime);
                        bookingEndCalendar.set(13, 0);
                        bookingEndCalendar.set(14, 0);
                        // The booking becomes the session only if more whole minutes remain than
                        // the auto-stop time. With end at 10:30, now at 10:20 and auto-stop 5, 10
                        // > 5, so it is set. With auto-stop 10, 10 > 10 fails, the loop still
                        // breaks and the card is hidden.
                        if ((bookingEndCalendar.getTime().getTime() - nowCalendar.getTime().getTime()) / 1000 / 60 > autoStopMinutes) {
                            bookingSessionIndicator.setOngoingBookedSession(advanceBooking);
                        }
                        // The loop ends after the first in-window booking even if it failed the
                        // auto-stop test, so later bookings are never checked.
                        break;
                    }
                    // Reads the session field that was cleared before the loop. It stays null when
                    // no booking passed both tests, and the card is then hidden.
                    GetAllAdvancedBookingResponse.AdvanceBooking ongoingBooking = bookingSessionIndicator.ongoingBookedSession;
                    if (ongoingBooking != null) {
                        String sourceIdentifier = ongoingBooking.getSourceIdentifier();
                        TextView targetText;
                        String displayText;
                        // The suffix is "-ADMIN-" plus the user id, so a user id of "42" matches
                        // sources ending in "-ADMIN-42".
                        if (sourceIdentifier != null && sourceIdentifier.endsWith(Intrinsics.stringPlus("-ADMIN-", userId))) {
                            // Bookings whose source ends with -ADMIN-<user id> show the info banner instead of the progress card
                            bookingSessionIndicator.findViewById(R.id.advance_booking_info_banner).setVisibility(View.VISIBLE);
                            ((CardView) bookingSessionIndicator.findViewById(R.id.parent_card)).setVisibility(View.GONE);
                            targetText = (TextView) bookingSessionIndicator.findViewById(R.id.info_text);
                            Context context = bookingSessionIndicator.getContext();
                            // With no context, displayText is null and the info text receives
                            // null.
                            displayText = context == null ? null : context.getString(R.string.reserved_booking_description);
                        } else {
                            ((CardView) bookingSessionIndicator.findViewById(R.id.parent_card)).setVisibility(View.VISIBLE);
                            bookingSessionIndicator.findViewById(R.id.advance_booking_info_banner).setVisibility(View.GONE);
                            // Looks for the active booking whose charging id equals the session's
                            // booking id. The first match wins, and a null list means no match.
                            Iterable activeBookingList = getAllActiveBookingResponseEntity.getActiveBookingList();
                            ActiveBooking activeBooking = null;
                            if (activeBookingList != null) {
                                for (Object item : activeBookingList) {
                                    if (Intrinsics.areEqual(((ActiveBooking) item).getCharging_Id(), ongoingBooking.getBookingId())) {
                                        activeBooking = (ActiveBooking) item;
                                        break;
                                    }
                                }
                            }
                            TextView statusText = bookingSessionIndicator.statusText;
                            // With no matching active booking, the card asks the user to start
                            // charging and shows the start button. Otherwise it shows the
                            // charging-in-progress text and hides the button.
                            if (activeBooking == null) {
                                if (statusText != null) {
                                    statusText.setText(bookingSessionIndicator.getContext().getString(R.string.init_charging_on_booked_session));
                                }
                                ((ImageView) bookingSessionIndicator.findViewById(R.id.init_charging_button)).setVisibility(View.VISIBLE);
                            } else {
                                if (statusText != null) {
                                    statusText.setText(bookingSessionIndicator.getContext().getString(R.string.charging_in_progress_home_card));
                                }
                                ((ImageView) bookingSessionIndicator.findViewById(R.id.init_charging_button)).setVisibility(View.GONE);
                            }
                            Date now = new Date();
                            String endTimeText = ongoingBooking.getEndTime();
                            // Null start or end times are replaced by an empty string before
                            // parsing with the pattern "yyyy-MM-dd HH:mm:ss.SSSZ".
                            Date bookingEnd = DateUtils.parseDate(endTimeText == null ? "" : endTimeText, "yyyy-MM-dd HH:mm:ss.SSSZ");
                            String startTimeText = ongoingBooking.getStartTime();
                            Date bookingStart = DateUtils.parseDate(startTimeText == null ? "" : startTimeText, "yyyy-MM-dd HH:mm:ss.SSSZ");
                            // Both durations come from DateUtils.minutesBetween. Each then has the
                            // auto-stop minutes taken off, so the bar and the text count down to
                            // the auto-stop point instead of the booking end.
                            long minutesToEnd = DateUtils.minutesBetween(now, bookingEnd);
                            long bookingMinutes = DateUtils.minutesBetween(bookingStart, bookingEnd);
                            GetAllAdvancedBookingResponse.AdvanceBooking.EstimatedPriceInfo priceInfo = ongoingBooking.getEstimatedPriceInfo();
                            String stopTime;
                            // The same auto-stop rule as in the loop applies: default 5 and
                            // truncated to a whole number.
                            double autoStop = (priceInfo == null || (stopTime = priceInfo.getAutoStopTime()) == null) ? 5.0d : Double.parseDouble(stopTime);
                            long autoStopOffset = (int) autoStop;
                            long minutesLeft = minutesToEnd - autoStopOffset;
                            long totalMinutes = bookingMinutes - autoStopOffset;
                            // The bar is updated only when both values are positive, which avoids
                            // dividing by zero. Otherwise it keeps its previous progress.
                            if (totalMinutes > 0L && minutesLeft > 0L) {
                                // Example: a 60-minute booking with auto-stop 5 and 30 minutes to
                                // the end gives minutesLeft 25 and totalMinutes 55, so the
                                // progress is 45.45, set as 45.
                                double progress = (double) minutesLeft / totalMinutes * 100;
                                ProgressBar progressBar = bookingSessionIndicator.progressBar;
                                if (progressBar != null) {
                                    progressBar.setProgress((int) progress);
                                }
                            }
                            // If the indicator has no remaining-time text view, the method returns
                            // without writing any text.
                            targetText = bookingSessionIndicator.remainingTimeText;
                            if (targetText == null) {
                                return;
                            }
                            // Examples: 125 minutes shows "2 hrs" because of integer division,
                            // exactly 60 shows "1 hr", 1 shows "1 min", 45 shows "45 mins", and 0
                            // or less shows "less than a minute".
                            if (minutesLeft > 60L) {
                                displayText = Intrinsics.stringPlus(String.valueOf(minutesLeft / 60), " hrs");
                            } else if (minutesLeft == 60L) {
                                displayText = Intrinsics.stringPlus(String.valueOf(minutesLeft / 60), " hr");
                            } else if (minutesLeft < 1L) {
                                displayText = "less than a minute";
                            } else if (minutesLeft == 1L) {
                                displayText = "1 min";
                            } else {
                                displayText = Intrinsics.stringPlus(String.valueOf(minutesLeft), " mins");
                            }
                        }
                        // Both paths, the admin banner and the progress card, end with this single
                        // setText on the chosen view.
                        targetText.setText(displayText);
                        return;
                    }
                }
                // Reached when the pool is empty or no booking became the ongoing session.
                bookingSessionIndicator.hideBookingCard();
                return;
            case 4:
                HomeMapFragment fragment5 = fragment;
                Boolean bool2 = (Boolean) obj;
                Intrinsics.checkNotNullParameter(fragment5, "this$0");
                Intrinsics.checkNotNullExpressionValue(bool2, "click");
                // Case 4 handles a filter click. Only true opens ConnectorFilterActivity, and
                // false is ignored.
                if (bool2.booleanValue()) {
                    Intent intent = new Intent(fragment5.getActivity(), ConnectorFilterActivity.class);
                    StationViewModel stationViewModel5 = fragment5.homeViewModel;
                    if (stationViewModel5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mHomeViewModel");
                        throw null;
                    }
                    // The filter screen receives the connectors currently chosen for the car and
                    // the current filter entity, so it opens with the present selection.
                    intent.putParcelableArrayListExtra("CAR_BASED_SELECTED_CONNECTOR", stationViewModel5.selectedCarConnectors);
                    StationViewModel stationViewModel6 = fragment5.homeViewModel;
                    if (stationViewModel6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mHomeViewModel");
                        throw null;
                    }
                    intent.putExtra("FILTER_KEY", stationViewModel6.filterEntity);
                    fragment5.startActivityForResult(intent, 9);
                    return;
                }
                return;
            case 5:
                HomeMapFragment fragment6 = fragment;
                Boolean bool3 = (Boolean) obj;
                Intrinsics.checkNotNullParameter(fragment6, "this$0");
                // A refresh is scheduled unless the fragment's isRefreshScheduled flag is already
                // set. This runs before the error test, so both true and false emissions can start
                // it.
                if (!fragment6.isRefreshScheduled) {
                    fragment6.scheduleRefresh();
                }
                Intrinsics.checkNotNullExpressionValue(bool3, "error");
                if (bool3.booleanValue()) {
                    // isLoadPending is set before the sheet is shown, so further error emissions
                    // do not stack more "no stations" sheets. Nothing in this class clears the
                    // flag.
                    if (!fragment6.isLoadPending) {
                        fragment6.isLoadPending = true;
                        String string10 = fragment6.getString(R.string.no_charging_stations_found);
                        Intrinsics.checkNotNullExpressionValue(string10, "getString(R.string.no_charging_stations_found)");
                        String string11 = fragment6.getString(R.string.bottom_sheet_button_text_ok);
                        Intrinsics.checkNotNullExpressionValue(string11, "getString(R.string.bottom_sheet_button_text_ok!!)");
                        DismissClickListener dismissClickListener = new DismissClickListener(fragment6);
                        Bundle bundle = new Bundle();
                        bundle.putString("TITLE_TEXT_STRING", "");
                        bundle.putString("DESC_TEXT_STRING", string10);
                        bundle.putString("OK_BTN_TEXT_STRING", string11);
                        bundle.putInt("TITLE_TEXT_COLOUR", R.color.black);
                        bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                        // This sheet is cancellable, unlike the generic error sheet in case 2, and
                        // its button is wired to a DismissClickListener built from the fragment.
                        bundle.putBoolean("IS_CANCELLABLE", true);
                        ErrorBottomSheet errorBottomSheet = new ErrorBottomSheet();
                        errorBottomSheet.setArguments(bundle);
                        errorBottomSheet.listener = dismissClickListener;
                        // This sheet is shown on the activity's fragment manager rather than the
                        // fragment's child manager. homeActivity must already be set.
                        FragmentActivity activity = fragment6.homeActivity;
                        if (activity == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mActivity");
                            throw null;
                        }
                        errorBottomSheet.show(activity.getSupportFragmentManager(), (String) null);
                    }
                    // On error, both the map's drawn objects and the clustered items are removed,
                    // even when the sheet was not shown again.
                    GoogleMap googleMap = fragment6.map;
                    if (googleMap != null) {
                        googleMap.clear();
                    }
                    ClusterManager<ChargingStation> clusterManager = fragment6.clusterManager;
                    if (clusterManager != null) {
                        clusterManager.clearItems();
                    }
                }
                // The menu coachmark is requested after every emission, whether true or false.
                fragment6.showMenuCoachmark();
                return;
            case 6:
                HomeMapFragment fragment7 = fragment;
                ChargingStationResponseEntity chargingStationResponseEntity = (ChargingStationResponseEntity) obj;
                Intrinsics.checkNotNullParameter(fragment7, "this$0");
                Intrinsics.checkNotNullParameter(chargingStationResponseEntity, "chargingStations");
                // Case 6 receives the station list. The coachmark and the refresh scheduling run
                // first, whether or not the cluster manager exists.
                fragment7.showMenuCoachmark();
                if (!fragment7.isRefreshScheduled) {
                    fragment7.scheduleRefresh();
                }
                ClusterManager<ChargingStation> clusterManager2 = fragment7.clusterManager;
                // Without a cluster manager the response is dropped: neither chargingStations nor
                // selectedConnectors changes.
                if (clusterManager2 != null) {
                    clusterManager2.clearItems();
                    // Selected connectors are cleared each time a new station list arrives.
                    ArrayList<String> arrayList = fragment7.selectedConnectors;
                    if (arrayList != null) {
                        arrayList.clear();
                    }
                    // The fragment keeps the response's list, which may be null. The markers are
                    // added only when it is not null.
                    fragment7.chargingStations = chargingStationResponseEntity.getChargingStations();
                    if (chargingStationResponseEntity.getChargingStations() != null) {
                        Iterator<ChargingStation> it2 = chargingStationResponseEntity.getChargingStations().iterator();
                        while (it2.hasNext()) {
                            ChargingStation next = it2.next();
                            Logger.tree.debug(Intrinsics.stringPlus("cls adding real station at state ", next.getState()), new Object[0]);
                            // Each station gets cluster level 2 before it is added.
                            next.setClusterLevel(2);
                            ClusterManager<ChargingStation> clusterManager3 = fragment7.clusterManager;
                            if (clusterManager3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mClusterManager");
                                throw null;
                            }
                            // addItem holds the algorithm's lock while it adds.
                            clusterManager3.addItem(next);
                        }
                    }
                    ClusterManager<ChargingStation> clusterManager4 = fragment7.clusterManager;
                    if (clusterManager4 != null) {
                        // cluster() runs once after all items are added, so the markers are
                        // regrouped a single time per response.
                        clusterManager4.cluster();
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mClusterManager");
                        throw null;
                    }
                }
                return;
            case 7:
                HomeMapFragment fragment9 = fragment;
                Boolean bool4 = (Boolean) obj;
                Intrinsics.checkNotNullParameter(fragment9, "this$0");
                Intrinsics.checkNotNullExpressionValue(bool4, "enabled");
                // Case 7 handles location being enabled or disabled. When enabled, the fetch
                // dialog is shown before location updates start, and the dialog must already be
                // created.
                if (bool4.booleanValue()) {
                    AlertDialog alertDialog = fragment9.locationFetchDialog;
                    if (alertDialog == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("locationFetchIndicator");
                        throw null;
                    }
                    alertDialog.show();
                    fragment9.startLocationUpdates();
                } else {
                    StationViewModel stationViewModel7 = fragment9.homeViewModel;
                    if (stationViewModel7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mHomeViewModel");
                        throw null;
                    }
                    // When disabled, the fragment reacts only if the view model records that a
                    // location was requested, so turning location off beforehand is ignored.
                    if (stationViewModel7.locationRequested) {
                        fragment9.handleLocationDisabled();
                    }
                }
                return;
            case 8:
                HomeMapFragment fragment8 = fragment;
                ArrayList arrayList2 = (ArrayList) obj;
                Intrinsics.checkNotNullParameter(fragment8, "this$0");
                Collection collection;
                // Case 8 receives advance bookings. A null list leaves collection null, which
                // leads to the empty-list fallback below.
                if (arrayList2 == null) {
                    collection = null;
                } else {
                    ArrayList arrayList3 = new ArrayList();
                    for (Object item : arrayList2) {
                        // An exact, case-sensitive match on SCHEDULED is required. Unlike case 3,
                        // SCHEDULED_CHARGING_IN_PROGRESS bookings are left out.
                        if (StringsKt.equals(((GetAllAdvancedBookingResponse.AdvanceBooking) item).getBookingStatus(), "SCHEDULED", false)) {
                            arrayList3.add(item);
                        }
                    }
                    collection = arrayList3;
                }
                StationViewModel stationViewModel8 = fragment8.homeViewModel;
                if (stationViewModel8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mHomeViewModel");
                    throw null;
                }
                // hasAdvanceBookings is true only when at least one SCHEDULED booking remains.
                stationViewModel8.hasAdvanceBookings = !(collection == null || collection.isEmpty());
                // updated is non-null only when the indicator was found and given the filtered
                // list. Null selects the fallback below.
                Unit updated;
                if (collection != null) {
                    View view4 = fragment8.getView();
                    BookingSessionIndicator bookingSessionIndicator2 = (BookingSessionIndicator) (view4 == null ? null : view4.findViewById(R.id.booking_progress_indicator));
                    if (bookingSessionIndicator2 != null) {
                        // The indicator receives a copy of the filtered list plus the user id and
                        // type.
                        bookingSessionIndicator2.updateBookingInfo(new ArrayList<>(collection), fragment8.getSharedPreferenceRepository().getUserId(), fragment8.getSharedPreferenceRepository().getUserType());
                        updated = Unit.INSTANCE;
                    } else {
                        updated = null;
                    }
                } else {
                    updated = null;
                }
                // Fallback for a null list or a missing indicator: the indicator is looked up
                // again and given an empty list. If it is still missing, nothing happens.
                if (updated == null) {
                    View view5 = fragment8.getView();
                    BookingSessionIndicator bookingSessionIndicator3 = (BookingSessionIndicator) (view5 == null ? null : view5.findViewById(R.id.booking_progress_indicator));
                    if (bookingSessionIndicator3 != null) {
                        bookingSessionIndicator3.updateBookingInfo(new ArrayList<>(), fragment8.getSharedPreferenceRepository().getUserId(), fragment8.getSharedPreferenceRepository().getUserType());
                    }
                }
                return;
            default:
                HomeMapFragment fragment10 = fragment;
                Boolean bool5 = (Boolean) obj;
                Intrinsics.checkNotNullParameter(fragment10, "this$0");
                Intrinsics.checkNotNullExpressionValue(bool5, "switch");
                // The default branch calls onSwitchEnabled only for true, and false does nothing.
                if (bool5.booleanValue()) {
                    fragment10.onSwitchEnabled();
                }
                return;
        }
    }

    /**
     * The branch index is not checked. Any value outside 0 to 8 selects the default switch
     * handler.
     */
    public HomeObserver2(HomeMapFragment fragment, int i) {
        this.branch = i;
        this.fragment = fragment;
    }
}
