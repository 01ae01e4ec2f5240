/*
 * Observes values for a PleaseWaitFragment and acts on each one in one of five ways, chosen by the
 * kind fixed at construction, so one class serves several androidx Observers. Kind 0 maps an
 * ApiResult.ApiError's errorType to an error sheet. Kind 1 shows a no-connection sheet. Kind 2
 * picks the next screen from a ConnectorDetail and the fragment's flags. Kind 3 shows a
 * connector-not-found or general error sheet, and any other kind asks the view model to reload the
 * connector detail. The branches that read the fragment's mActivity or chargerViewModel throw if
 * that field is still unset, so those observers must receive values only after both are assigned.
 */
package app.charger.ui;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.melnoto.evapp.R;
import com.melnoto.evapp.features.booking.entity.GetAllAdvancedBookingResponse;
import com.melnoto.evapp.features.charger.model.ConnectorDetail;

import api.ApiResult;
import app.bottomsheet.ErrorBottomSheet;
import app.bottomsheet.GeneralErrorSheet;
import app.ui.tooltip.BookingTimeUtils;
import base.ui.BaseActivity;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import logging.Logger;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ResultDispatcher implements Observer {
    /**
     * Picks the branch of onChanged: 0 to 3 each have their own handling, and every other value
     * takes the reload branch.
     */
    public final int kind;
    /**
     * Host fragment whose activity, view model, preferences, flags and child fragment manager the
     * branches read.
     */
    public final PleaseWaitFragment fragment;

    public ResultDispatcher(PleaseWaitFragment pleaseWaitFragment, int i) {
        this.kind = i;
        this.fragment = pleaseWaitFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        String autoStopTime;
        ErrorBottomSheet.ErrorListener actionClickListener;
        ErrorBottomSheet errorBottomSheet;
        int kind = this.kind;
        // Assigned, together with hostActivity, by every kind 2 path that does not return early,
        // and read by the single changeFragment call after those branches.
        Class cls;
        PleaseWaitFragment pleaseWaitFragment = this.fragment;
        switch (kind) {
            // Each emission builds a new No Connection sheet with fixed English title, description
            // and Retry button texts, and hands its click to ActivityFinishClickListener3.
            case 1:
                Boolean connectionLost = (Boolean) obj;
                // Throws if the captured fragment is null, before any sheet is built; every branch
                // begins with this same check.
                Intrinsics.checkNotNullParameter(pleaseWaitFragment, "this$0");
                ActivityFinishClickListener3 activityFinishClickListener3 = new ActivityFinishClickListener3(pleaseWaitFragment);
                Bundle arguments = new Bundle();
                arguments.putString("TITLE_TEXT_STRING", "No Connection!");
                arguments.putString("DESC_TEXT_STRING", "Please check your internet connection and try again");
                arguments.putString("OK_BTN_TEXT_STRING", "Retry");
                arguments.putInt("TITLE_TEXT_COLOUR", R.color.bottom_sheet_error_title_text_color);
                arguments.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                ErrorBottomSheet errorBottomSheet2 = new ErrorBottomSheet();
                // Arguments and listener are set before show(), so the sheet already has them when
                // the fragment manager attaches it.
                errorBottomSheet2.setArguments(arguments);
                errorBottomSheet2.listener = activityFinishClickListener3;
                // Shown with a null tag on the fragment's child manager, so each emission adds
                // another sheet instead of replacing an earlier one.
                errorBottomSheet2.show(pleaseWaitFragment.getChildFragmentManager(), null);
                return;
            case 2:
                // Routes the host activity to the next screen. Every path ends at the shared
                // changeFragment call except the early return for a booking that belongs to
                // someone else.
                ConnectorDetail connectorDetail = (ConnectorDetail) obj;
                Intrinsics.checkNotNullParameter(pleaseWaitFragment, "this$0");
                // Read up front, but consulted only when there is neither a current booking nor a
                // scheduled booking close enough.
                String profileType = pleaseWaitFragment.getSharedPreferencesRepo().getProfileType();
                BaseActivity hostActivity;
                // A null detail skips every booking check and goes straight to the choice based on
                // isRepeatSession at the bottom.
                if (connectorDetail != null) {
                    GetAllAdvancedBookingResponse.AdvanceBooking currentBooking = connectorDetail.getCurrentBookings();
                    Iterable<GetAllAdvancedBookingResponse.AdvanceBooking> advanceBookings = connectorDetail.getAdvanceBookingsList();
                    // Set when a scheduled booking starts before now plus its auto-stop time
                    boolean hasUpcomingBooking = false;
                    // A null booking list leaves hasUpcomingBooking false without scanning.
                    if (advanceBookings != null) {
                        try {
                            // First pass keeps only bookings whose status is exactly SCHEDULED.
                            // The comparison is case-sensitive, and a null status never matches.
                            ArrayList arrayList = new ArrayList();
                            Iterator<GetAllAdvancedBookingResponse.AdvanceBooking> bookingIterator = advanceBookings.iterator();
                            while (true) {
                                if (!bookingIterator.hasNext()) {
                                    break;
                                }
                                GetAllAdvancedBookingResponse.AdvanceBooking next = bookingIterator.next();
                                if (StringsKt.equals(next.getBookingStatus(), "SCHEDULED", false)) {
                                    arrayList.add(next);
                                }
                            }
                            Iterator it = arrayList.iterator();
                            while (true) {
                                if (!it.hasNext()) {
                                    break;
                                }
                                GetAllAdvancedBookingResponse.AdvanceBooking booking = (GetAllAdvancedBookingResponse.AdvanceBooking) it.next();
                                // Defaults to 5 minutes when the booking has no price info or no
                                // auto-stop time.
                                int autoStopMinutes = 5;
                                GetAllAdvancedBookingResponse.AdvanceBooking.EstimatedPriceInfo estimatedPriceInfo = booking.getEstimatedPriceInfo();
                                if (estimatedPriceInfo != null && (autoStopTime = estimatedPriceInfo.getAutoStopTime()) != null) {
                                    // Parsed as a double and truncated toward zero, so "12.9"
                                    // gives 12 minutes. A non-numeric string throws and lands in
                                    // the catch below.
                                    autoStopMinutes = (int) Double.parseDouble(autoStopTime);
                                }
                                Calendar mBookingReceivedCal = Calendar.getInstance();
                                // Field 12 is Calendar.MINUTE, so the cutoff is the current time
                                // plus autoStopMinutes.
                                mBookingReceivedCal.add(12, autoStopMinutes);
                                Date calcDate = mBookingReceivedCal.getTime();
                                Date bookingDate = BookingTimeUtils.getStartDate(booking);
                                // A start at or before the cutoff counts as upcoming, and so does
                                // a start already in the past. For example, with a 10-minute
                                // auto-stop at 14:00 the cutoff is 14:10: a 14:05 start sets the
                                // flag and stops the scan, while a 14:30 start does not.
                                if (bookingDate.compareTo(calcDate) <= 0) {
                                    hasUpcomingBooking = true;
                                    break;
                                }
                            }
                        } catch (Exception unused) {
                            hasUpcomingBooking = false;
                        }
                    }
                    // With a current booking, only ownership, connector status, isRepeatSession
                    // and the stored tariff decide the route; hasUpcomingBooking is not consulted
                    // on this path.
                    if (currentBooking != null) {
                        String sourceIdentifier = currentBooking.getSourceIdentifier();
                        boolean contains;
                        if (sourceIdentifier != null) {
                            // A null user id becomes the empty string, which every identifier
                            // contains, so the ownership check then passes for any non-null source
                            // identifier.
                            String userId = pleaseWaitFragment.getSharedPreferencesRepo().getUserId();
                            contains = StringsKt.contains(sourceIdentifier, userId == null ? "" : userId, false);
                        } else {
                            // A booking without a source identifier is never treated as the user's
                            // own, and it also fails the admin check below.
                            contains = false;
                        }
                        if (!contains) {
                            String adminSourceIdentifier = currentBooking.getSourceIdentifier();
                            // Looks for "-ADMIN-" followed by the profile id; a null profile id is
                            // concatenated as the text "null". A null identifier yields an empty
                            // string instead of a Boolean, and the TRUE comparison below treats it
                            // as not admin.
                            Object isAdminBooking = adminSourceIdentifier == null ? "" : Boolean.valueOf(StringsKt.contains(adminSourceIdentifier, "-ADMIN-" + pleaseWaitFragment.getSharedPreferencesRepo().getProfileId(), false));
                            // A booking owned by neither the user nor their admin profile goes to
                            // ChargerAlreadyBookedFragment and returns without reaching the shared
                            // changeFragment call.
                            if (!Intrinsics.areEqual(isAdminBooking, Boolean.TRUE)) {
                                BaseActivity baseActivity = pleaseWaitFragment.mActivity;
                                if (baseActivity != null) {
                                    baseActivity.changeFragment(ChargerAlreadyBookedFragment.class);
                                    return;
                                } else {
                                    // mActivity is unset, so this throws Kotlin's
                                    // UninitializedPropertyAccessException instead of navigating;
                                    // the same pattern guards every later read of mActivity and
                                    // chargerViewModel.
                                    Intrinsics.throwUninitializedPropertyAccessException("mActivity");
                                    throw null;
                                }
                            }
                        }
                        // Even the user's own booking is blocked when the connector reports one of
                        // these four statuses. The comparisons are exact, so a status in another
                        // letter case falls through.
                        if (Intrinsics.areEqual(connectorDetail.getStatus(), "INUSE") || Intrinsics.areEqual(connectorDetail.getStatus(), "CHARGING") || Intrinsics.areEqual(connectorDetail.getStatus(), "INACTIVE") || Intrinsics.areEqual(connectorDetail.getStatus(), "OUTOFORDER")) {
                            hostActivity = pleaseWaitFragment.mActivity;
                            if (hostActivity == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mActivity");
                                throw null;
                            }
                            cls = ChargerAlreadyBookedFragment.class;
                        } else if (pleaseWaitFragment.isRepeatSession) {
                            hostActivity = pleaseWaitFragment.mActivity;
                            if (hostActivity == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mActivity");
                                throw null;
                            }
                            cls = ChargeEstimationFragment.class;
                        } else {
                            ChargingBookingViewModel viewModel = pleaseWaitFragment.chargerViewModel;
                            if (viewModel == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mChargerViewModel");
                                throw null;
                            }
                            // Stores the current booking on the shared view model before either of
                            // the two routes below.
                            viewModel.advanceBooking = currentBooking;
                            String selectedTariff = viewModel.selectedTariff;
                            // A null tariff and an empty one are both treated as empty.
                            boolean isTariffEmpty = selectedTariff == null || selectedTariff.length() == 0;
                            ChargingBookingViewModel chargingBookingViewModel = pleaseWaitFragment.chargerViewModel;
                            if (isTariffEmpty) {
                                if (chargingBookingViewModel == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("mChargerViewModel");
                                    throw null;
                                }
                                // Normalises a null tariff to the empty string before going to
                                // ConnectChargerFragment.
                                chargingBookingViewModel.selectedTariff = "";
                                hostActivity = pleaseWaitFragment.mActivity;
                                if (hostActivity == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("mActivity");
                                    throw null;
                                }
                                cls = ConnectChargerFragment.class;
                            } else {
                                if (chargingBookingViewModel == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("mChargerViewModel");
                                    throw null;
                                }
                                // A non-empty tariff is overwritten with the booking's id, or with
                                // the empty string when the id is null, and the user goes to
                                // BookedSessionEstimationFragment.
                                String bookingId = currentBooking.getBookingId();
                                if (bookingId == null) {
                                    bookingId = "";
                                }
                                chargingBookingViewModel.selectedTariff = bookingId;
                                hostActivity = pleaseWaitFragment.mActivity;
                                if (hostActivity == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("mActivity");
                                    throw null;
                                }
                                cls = BookedSessionEstimationFragment.class;
                            }
                        }
                    } else if (!hasUpcomingBooking) {
                        if (pleaseWaitFragment.isRepeatSession) {
                            hostActivity = pleaseWaitFragment.mActivity;
                            if (hostActivity == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mActivity");
                                throw null;
                            }
                            cls = ChargeEstimationFragment.class;
                        } else if (StringsKt.equals(profileType, "HOUSING_SOCIETY", true)) {
                            hostActivity = pleaseWaitFragment.mActivity;
                            if (hostActivity == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mActivity");
                                throw null;
                            }
                            cls = ChargeEstimationFragment.class;
                        } else {
                            ChargingBookingViewModel viewModel2 = pleaseWaitFragment.chargerViewModel;
                            if (viewModel2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mChargerViewModel");
                                throw null;
                            }
                            // Clears the booking and tariff so that nothing from an earlier
                            // booking stays on the shared view model.
                            viewModel2.advanceBooking = null;
                            viewModel2.selectedTariff = "";
                            hostActivity = pleaseWaitFragment.mActivity;
                            if (hostActivity == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mActivity");
                                throw null;
                            }
                            cls = ConnectChargerFragment.class;
                        }
                    } else {
                        // A scheduled booking starts within the auto-stop window, so the connector
                        // is treated as taken.
                        hostActivity = pleaseWaitFragment.mActivity;
                        if (hostActivity == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mActivity");
                            throw null;
                        }
                        cls = ChargerAlreadyBookedFragment.class;
                    }
                } else if (!pleaseWaitFragment.isRepeatSession) {
                    ChargingBookingViewModel viewModel3 = pleaseWaitFragment.chargerViewModel;
                    if (viewModel3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mChargerViewModel");
                        throw null;
                    }
                    viewModel3.advanceBooking = null;
                    viewModel3.selectedTariff = "";
                    hostActivity = pleaseWaitFragment.mActivity;
                    if (hostActivity == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mActivity");
                        throw null;
                    }
                    cls = ConnectChargerFragment.class;
                } else {
                    hostActivity = pleaseWaitFragment.mActivity;
                    if (hostActivity == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mActivity");
                        throw null;
                    }
                    cls = ChargeEstimationFragment.class;
                }
                // The single navigation point for every kind 2 path that gets this far; each of
                // those paths has assigned both hostActivity and cls or has thrown.
                hostActivity.changeFragment(cls);
                return;
            case 0:
                // Maps errorType to a sheet. 1099 uses a local title and message. 9950, 401 and
                // 1001 show the server's errorMsg under an empty title. Any other type shows a
                // general error sheet.
                ApiResult.ApiError apiError = (ApiResult.ApiError) obj;
                Intrinsics.checkNotNullParameter(pleaseWaitFragment, "this$0");
                String errorType = apiError.errorType;
                // Compared with areEqual, so a null errorType matches none of the codes and
                // reaches the general error branch.
                if (Intrinsics.areEqual(errorType, "1099")) {
                    String title = pleaseWaitFragment.getString(R.string.error_title);
                    String message = pleaseWaitFragment.getString(R.string.rate_config_missing);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.rate_config_missing)");
                    String ok = pleaseWaitFragment.getString(R.string.ok);
                    Intrinsics.checkNotNullExpressionValue(ok, "getString(R.string.ok)");
                    // Its click finishes the host activity through mActivity.
                    ErrorDialogFinishListener errorDialogFinishListener = new ErrorDialogFinishListener(pleaseWaitFragment);
                    Bundle arguments2 = new Bundle();
                    arguments2.putString("TITLE_TEXT_STRING", title);
                    arguments2.putString("DESC_TEXT_STRING", message);
                    arguments2.putString("OK_BTN_TEXT_STRING", ok);
                    arguments2.putInt("TITLE_TEXT_COLOUR", R.color.black);
                    arguments2.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                    errorBottomSheet = new ErrorBottomSheet();
                    errorBottomSheet.setArguments(arguments2);
                    errorBottomSheet.listener = errorDialogFinishListener;
                } else {
                    // The 9950, 401 and 1001 branches build identical sheets and differ only in
                    // the listener class attached.
                    if (Intrinsics.areEqual(errorType, "9950")) {
                        String errorMsg = apiError.errorMsg;
                        String btntext = pleaseWaitFragment.getString(R.string.ok);
                        Intrinsics.checkNotNullExpressionValue(btntext, "getString(R.string.ok)");
                        actionClickListener = new FinishActivityClickListener(pleaseWaitFragment);
                        // Throws if the server sent no errorMsg, before any sheet is built; the
                        // 401 and 1001 branches make the same check.
                        Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
                        Bundle arguments3 = new Bundle();
                        ErrorBottomSheet errorBottomSheet3 = new ErrorBottomSheet();
                        arguments3.putString("TITLE_TEXT_STRING", "");
                        arguments3.putString("DESC_TEXT_STRING", errorMsg);
                        arguments3.putString("OK_BTN_TEXT_STRING", btntext);
                        arguments3.putInt("TITLE_TEXT_COLOUR", R.color.black);
                        arguments3.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                        errorBottomSheet3.setArguments(arguments3);
                        errorBottomSheet3.listener = actionClickListener;
                        errorBottomSheet = errorBottomSheet3;
                    } else if (Intrinsics.areEqual(errorType, "401")) {
                        String errorMsg2 = apiError.errorMsg;
                        String btntext2 = pleaseWaitFragment.getString(R.string.ok);
                        Intrinsics.checkNotNullExpressionValue(btntext2, "getString(R.string.ok)");
                        FinishActivityClickCallback actionClickListener3 = new FinishActivityClickCallback(pleaseWaitFragment);
                        Intrinsics.checkNotNullParameter(errorMsg2, "errorMsg");
                        Bundle arguments4 = new Bundle();
                        ErrorBottomSheet errorBottomSheet4 = new ErrorBottomSheet();
                        arguments4.putString("TITLE_TEXT_STRING", "");
                        arguments4.putString("DESC_TEXT_STRING", errorMsg2);
                        arguments4.putString("OK_BTN_TEXT_STRING", btntext2);
                        arguments4.putInt("TITLE_TEXT_COLOUR", R.color.black);
                        arguments4.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                        errorBottomSheet4.setArguments(arguments4);
                        errorBottomSheet4.listener = actionClickListener3;
                        errorBottomSheet = errorBottomSheet4;
                    } else if (Intrinsics.areEqual(errorType, "1001")) {
                        String errorMsg3 = apiError.errorMsg;
                        String btntext3 = pleaseWaitFragment.getString(R.string.ok);
                        Intrinsics.checkNotNullExpressionValue(btntext3, "getString(R.string.ok)");
                        FinishActivityClickCallbackC actionClickListener2 = new FinishActivityClickCallbackC(pleaseWaitFragment);
                        Intrinsics.checkNotNullParameter(errorMsg3, "errorMsg");
                        Bundle arguments5 = new Bundle();
                        ErrorBottomSheet errorBottomSheet5 = new ErrorBottomSheet();
                        arguments5.putString("TITLE_TEXT_STRING", "");
                        arguments5.putString("DESC_TEXT_STRING", errorMsg3);
                        arguments5.putString("OK_BTN_TEXT_STRING", btntext3);
                        arguments5.putInt("TITLE_TEXT_COLOUR", R.color.black);
                        arguments5.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                        errorBottomSheet5.setArguments(arguments5);
                        errorBottomSheet5.listener = actionClickListener2;
                        errorBottomSheet = errorBottomSheet5;
                    } else {
                        // Fallback for every other error type, including null.
                        String title2 = pleaseWaitFragment.getString(R.string.general_error_title);
                        String msg = pleaseWaitFragment.getString(R.string.general_error_sub_title);
                        Intrinsics.checkNotNullExpressionValue(msg, "getString(R.string.general_error_sub_title)");
                        String btntext4 = pleaseWaitFragment.getString(R.string.ok_uppercase);
                        Intrinsics.checkNotNullExpressionValue(btntext4, "getString(R.string.ok_uppercase)");
                        FinishActivityClickCallbackB actionClickListener4 = new FinishActivityClickCallbackB(pleaseWaitFragment);
                        GeneralErrorSheet generalErrorSheet = new GeneralErrorSheet();
                        Bundle arguments6 = new Bundle();
                        arguments6.putString("TITLE_TEXT_STRING", title2);
                        arguments6.putString("DESC_TEXT_STRING", msg);
                        arguments6.putString("OK_BTN_TEXT_STRING", btntext4);
                        arguments6.putBoolean("IS_CANCELLABLE", false);
                        generalErrorSheet.setArguments(arguments6);
                        generalErrorSheet.listener = actionClickListener4;
                        // Shown and returned here because the shared show call below works on the
                        // ErrorBottomSheet local, which this branch does not assign.
                        generalErrorSheet.show(pleaseWaitFragment.getChildFragmentManager(), null);
                        return;
                    }
                }
                // Shows whichever ErrorBottomSheet the 1099, 9950, 401 or 1001 branch built.
                errorBottomSheet.show(pleaseWaitFragment.getChildFragmentManager(), null);
                return;
            case 3:
                // Shows an error for a missing connector; the wording depends on whether the flow
                // started from a QR code scan.
                Boolean connectorMissing = (Boolean) obj;
                Intrinsics.checkNotNullParameter(pleaseWaitFragment, "this$0");
                com.google.android.material.bottomsheet.BottomSheetDialogFragment errorBottomSheet6;
                if (pleaseWaitFragment.isFromScanQrCode) {
                    String profileType2 = pleaseWaitFragment.getSharedPreferencesRepo().getProfileType();
                    String lowerCase;
                    if (profileType2 == null) {
                        lowerCase = null;
                    } else {
                        // toLowerCase() with no argument uses the default locale; a null profile
                        // type stays null.
                        lowerCase = profileType2.toLowerCase();
                        Intrinsics.checkNotNullExpressionValue(lowerCase, "(this as java.lang.String).toLowerCase()");
                    }
                    Logger.d("Company ID " + lowerCase);
                    String notFoundFormat = pleaseWaitFragment.getString(R.string.connector_not_found);
                    Intrinsics.checkNotNullExpressionValue(notFoundFormat, "getString(R.string.connector_not_found)");
                    // The lowercased profile type is the only format argument. Under %s,
                    // String.format renders a null argument as the text "null", and the logged
                    // text shows the result.
                    String format = String.format(notFoundFormat, Arrays.copyOf(new Object[]{lowerCase}, 1));
                    Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
                    Logger.d("Company ID errorMsg " + format);
                    String title3 = pleaseWaitFragment.getString(R.string.error_title);
                    String ok2 = pleaseWaitFragment.getString(R.string.ok);
                    Intrinsics.checkNotNullExpressionValue(ok2, "getString(R.string.ok)");
                    DialogFinishListenerTwo dialogFinishListenerTwo = new DialogFinishListenerTwo(pleaseWaitFragment);
                    ErrorBottomSheet notFoundSheet = new ErrorBottomSheet();
                    errorBottomSheet6 = notFoundSheet;
                    Bundle arguments7 = new Bundle();
                    arguments7.putString("TITLE_TEXT_STRING", title3);
                    arguments7.putString("DESC_TEXT_STRING", format);
                    arguments7.putString("OK_BTN_TEXT_STRING", ok2);
                    arguments7.putInt("TITLE_TEXT_COLOUR", R.color.black);
                    arguments7.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                    errorBottomSheet6.setArguments(arguments7);
                    notFoundSheet.listener = dialogFinishListenerTwo;
                } else {
                    String title4 = pleaseWaitFragment.getString(R.string.general_error_title);
                    String msg2 = pleaseWaitFragment.getString(R.string.general_error_sub_title);
                    Intrinsics.checkNotNullExpressionValue(msg2, "getString(R.string.general_error_sub_title)");
                    String btntext5 = pleaseWaitFragment.getString(R.string.ok_uppercase);
                    Intrinsics.checkNotNullExpressionValue(btntext5, "getString(R.string.ok_uppercase)");
                    OptionDialogFinishListener actionClickListener5 = new OptionDialogFinishListener(pleaseWaitFragment);
                    GeneralErrorSheet generalErrorSheet2 = new GeneralErrorSheet();
                    Bundle arguments8 = new Bundle();
                    arguments8.putString("TITLE_TEXT_STRING", title4);
                    arguments8.putString("DESC_TEXT_STRING", msg2);
                    arguments8.putString("OK_BTN_TEXT_STRING", btntext5);
                    arguments8.putBoolean("IS_CANCELLABLE", false);
                    generalErrorSheet2.setArguments(arguments8);
                    generalErrorSheet2.listener = actionClickListener5;
                    errorBottomSheet6 = generalErrorSheet2;
                }
                // Both sheet types are assignable to BottomSheetDialogFragment, so a single show
                // call on the child fragment manager covers either branch.
                errorBottomSheet6.show(pleaseWaitFragment.getChildFragmentManager(), null);
                return;
            default:
                // Each emission asks the view model to reload the connector detail; this throws if
                // chargerViewModel is still unset.
                Boolean refreshRequested = (Boolean) obj;
                Intrinsics.checkNotNullParameter(pleaseWaitFragment, "this$0");
                ChargingBookingViewModel refreshViewModel = pleaseWaitFragment.chargerViewModel;
                if (refreshViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mChargerViewModel");
                    throw null;
                }
                refreshViewModel.updateConnectorDetail();
                return;
        }
    }
}
