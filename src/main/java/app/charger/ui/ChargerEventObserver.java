/*
 * Routes LiveData updates for the charge estimation screen into view changes, navigation and
 * bottom sheets on a ChargeEstimationFragment. Each observer instance is fixed to one integer
 * kind, and onChanged sends every update to the single handler for that kind, which casts the
 * untyped value to the type it expects. The handlers share state through the fragment's
 * chargerViewModel and its stored charging mode rather than passing values to one another. For
 * example, walletList stores the wallet id in couponCode, and receive later reads it to pick the
 * insufficient-balance sheet. connectorDetails also fills selectedRate, bulk estimation text,
 * booking flags and the maxMinutes and endDate window. Error handlers differ in which fragment
 * manager shows the sheet, whether it can be cancelled, and which click listener is attached.
 */
package app.charger.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Base64;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import api.ApiResult;
import app.booking.compare.BookingStartTimeComparator;
import app.bottomsheet.ErrorBottomSheet;
import app.bottomsheet.GeneralErrorSheet;
import androidx.core.os.BundleKt;
import android.text.style.TypefaceSpan;
import base.ui.BaseActivity;
import com.melnoto.evapp.R;
import com.melnoto.evapp.features.booking.entity.GetAllAdvancedBookingResponse;
import com.melnoto.evapp.features.charger.entity.getconnectordetails.Rate;
import com.melnoto.evapp.features.charger.entity.getconnectordetails.ReservationEntityForBulkEstimation;
import com.melnoto.evapp.features.charger.model.ChargerModeDetails;
import com.melnoto.evapp.features.charger.model.ConnectorDetail;
import com.melnoto.evapp.features.welvivia.entity.ActualPrice;
import com.melnoto.evapp.features.welvivia.entity.WelviVia;
import com.melnoto.evapp.features.welvivia.entity.WelviViaResponseEntity;
import com.melnoto.evapp.features.welvivia.entity.Connectors;
import com.melnoto.evapp.features.welvivia.entity.EvBookingMst;
import com.melnoto.evapp.features.welvivia.entity.Evses;
import com.melnoto.evapp.features.welvivia.entity.Location;
import com.melnoto.evapp.features.paymentmethods.entity.PaytmGetBalanceResponseEntity;
import com.melnoto.evapp.features.paymentmethods.entity.Wallets;

import kotlin.Pair;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import logging.Logger;
import app.payment.ui.OtpFragment;
import app.ui.tooltip.BookingTimeUtils;
import app.ui.tooltip.DateUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import androidx.core.content.res.ResourcesCompat;

/**
 * Observer for the charge estimation screen; {@code kind} selects which update it handles.
 */
public final class ChargerEventObserver implements Observer<Object> {
    /**
     * Chosen once at construction and never changed. It decides which handler onChanged calls: 0
     * to 14 map to fixed handlers, and any other value goes to lastCharging.
     */
    public final int kind;
    /**
     * The screen every handler reads from and writes to. Handlers reach its views, its
     * chargerViewModel and its stored charging mode through this reference.
     */
    public final ChargeEstimationFragment fragment;

    /**
     * The switch has only a default branch, so the fragment is stored for every kind, including
     * values outside 0 to 14.
     */
    public ChargerEventObserver(ChargeEstimationFragment fragment, int kind) {
        this.kind = kind;
        switch (kind) {
            default:
                this.fragment = fragment;
                return;
        }
    }

    /**
     * Dispatches on kind alone, never on the value's runtime type. An observer built with kind 13,
     * for example, must only be attached to a source emitting ConnectorDetail, or the cast inside
     * connectorDetails throws ClassCastException.
     */
    @Override
    public final void onChanged(Object arg) {
        switch (kind) {
            case 0:
                receive(arg);
                return;
            case 1:
                apiError(arg);
                return;
            case 2:
                generalError(arg);
                return;
            case 3:
                noConnectionDialog(arg);
                return;
            case 4:
                chargerMode(arg);
                return;
            case 5:
                estimate(arg);
                return;
            case 6:
                bookingError(arg);
                return;
            case 7:
                walletList(arg);
                return;
            case 8:
                balance(arg);
                return;
            case 9:
                navigateAfterCharging(arg);
                return;
            case 10:
                chargingCompleted(arg);
                return;
            case 11:
                noConnection(arg);
                return;
            case 12:
                switchToggled(arg);
                return;
            case 13:
                connectorDetails(arg);
                return;
            case 14:
                repeatChargingError(arg);
                return;
            default:
                lastCharging(arg);
                return;
        }
    }

    /**
     * Ignores its argument. It sets isOtpRequired only when the stored charging mode equals "HOME"
     * ignoring case, so "home" also matches, and then always opens ChargingStatusFragment through
     * the fragment's activity.
     */
    private void chargingCompleted(Object arg) {
        ChargeEstimationFragment fragment = this.fragment;
        if (StringsKt.equals("HOME", fragment.sharedPreferenceRepository.getChargingMode(), true)) {
            fragment.chargerViewModel.isOtpRequired = true;
        }
        // The stored charging mode is cleared, after the check, before the status screen opens.
        fragment.sharedPreferenceRepository.setChargingMode(null);
        BaseActivity baseActivity = fragment.mActivity;
        baseActivity.changeFragment(ChargingStatusFragment.class);
    }

    /**
     * Builds the no-connection sheet from two bundleOf pairs and then adds the button text and
     * colour keys to the same bundle. Unlike noConnectionDialog, this sheet carries
     * FragmentCloseClickListener and is shown on the child fragment manager, so it has no activity
     * guard.
     */
    private void noConnection(Object arg) {
        ChargeEstimationFragment fragment = this.fragment;
        FragmentCloseClickListener fragmentCloseClickListener = new FragmentCloseClickListener(fragment);
        ErrorBottomSheet errorBottomSheet = new ErrorBottomSheet();
        Bundle bundle = BundleKt.bundleOf(new Pair<>("TITLE_TEXT_STRING", "No Connection!"), new Pair<>("DESC_TEXT_STRING", "Please check your internet connection and try again"));
        bundle.putString("OK_BTN_TEXT_STRING", "Retry");
        bundle.putInt("TITLE_TEXT_COLOUR", R.color.bottom_sheet_error_title_text_color);
        bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
        errorBottomSheet.setArguments(bundle);
        errorBottomSheet.listener = fragmentCloseClickListener;
        errorBottomSheet.show(fragment.getChildFragmentManager(), null);
    }

    /**
     * The argument is unboxed, so it must be a non-null Boolean. True hides the proceed button;
     * false changes nothing, so the button is never shown again from here.
     */
    private void switchToggled(Object arg) {
        ChargeEstimationFragment fragment = this.fragment;
        Boolean isSwitchOn = (Boolean) arg;
        if (isSwitchOn) {
            fragment.setProceedButtonVisible(false);
        }
    }

    /**
     * Fills the whole estimation screen from one connector. It sets the header and rate text,
     * chooses the default rate on first use, applies any bulk estimate, and picks the free, units,
     * amount or repeat layout. It starts wallet loading for most layouts and finally looks for a
     * scheduled advance booking that limits how long charging may run.
     */
    private void connectorDetails(Object arg) {
        ChargeEstimationFragment fragment = this.fragment;
        ConnectorDetail detail = (ConnectorDetail) arg;
        String userGroupTag = null;
        // Public chargers show station name, address and charger name plus the connector label. A
        // home charger shows a fixed title and puts the formatted connector id in the address
        // view, which is forced visible only in that branch.
        if (!fragment.chargerViewModel.isHomeCharger()) {
            fragment.chargingStationName.setText(detail.getChargingStation());
            fragment.getChargingStationAddress().setText(detail.getChargingStationAddress());
            fragment.chargerName.setText(detail.getChargerName() + fragment.getString(R.string.charging_point)
                    + detail.getConnectorTypeChargingPoint());
        } else {
            fragment.chargingStationName.setText(fragment.getString(R.string.home_charger));
            TextView addressView = fragment.getChargingStationAddress();
            String connectorIdFormat = fragment.getString(R.string.connector_id);
            addressView.setText(String.format(connectorIdFormat, detail.getConnectorId()));
            fragment.getChargingStationAddress().setVisibility(View.VISIBLE);
        }
        fragment.chargerTypeImage.setImageResource(detail.getConnectorTypeImageId());
        fragment.chargerType.setText(detail.getConnectorType());
        String maxElectricPower = detail.getMaxElectricPower();
        // The capacity line is shown only for a non-null, non-empty power value. An empty value
        // leaves the view in whatever visibility it already had, because nothing here hides it.
        if (maxElectricPower != null && maxElectricPower.length() != 0) {
            fragment.capacityView.setText(fragment.getString(R.string.capacity_label, detail.getMaxElectricPower()));
            fragment.capacityView.setVisibility(View.VISIBLE);
        }
        new ArrayList<>();
        ArrayList<Rate> rateArray = detail.getRateArray();
        ChargingBookingViewModel rateViewModel = fragment.chargerViewModel;
        String duration = "";
        // On the first delivery selectedRate is still null, so it is seeded from lowestRate. The
        // rate's user group, or "" when either is missing, is posted on savedBookingIdLiveData and
        // stored through preferenceManager. Later deliveries keep whatever rate is already
        // selected.
        if (rateViewModel.selectedRate == null) {
            Rate defaultRate = rateViewModel.lowestRate;
            rateViewModel.selectedRate = defaultRate;
            String userGroup;
            if (defaultRate == null || (userGroup = defaultRate.getUserGroup()) == null) {
                userGroup = "";
            }
            rateViewModel.savedBookingIdLiveData.postValue(userGroup);
            rateViewModel.preferenceManager.setUserGroup(userGroup);
        }
        // With no rate array the rate text is blanked and every price, tag and free-charger step
        // below is skipped. The home-charger hiding and the layout selection still run.
        if (rateArray == null) {
            fragment.getRateView().setText("");
        } else {
            Rate rate = fragment.chargerViewModel.selectedRate;
            // The pair starts as the selected rate's price and unit. Both halves are null when no
            // rate is selected, which later hides the rate view unless a bulk estimate replaces
            // the pair.
            Double price = rate == null ? null : Double.valueOf(rate.getPrice());
            String unit = rate == null ? null : rate.getUnit();
            Pair<Double, String> priceAndUnit = new Pair<>(price, unit);
            Boolean free;
            boolean isFree;
            // A missing rate or a null free flag counts as not free. The result is written back
            // onto the connector, so isFreeCharger() below reflects the selected rate.
            if (rate != null && (free = rate.getFree()) != null) {
                isFree = free;
            } else {
                isFree = false;
            }
            detail.setFreeCharger(isFree);
            // Only outside the "HOME" mode, and only for a non-empty unit type, does the rate
            // restrict the input choices. "TIME" hides the unit frame and sets
            // selectedDurationIndex to 1. "ENERGY" hides the time frame and sets it to 0. Any
            // other unit type leaves both frames and the index untouched.
            if (!StringsKt.equals("HOME", fragment.sharedPreferenceRepository.getChargingMode(), true)
                    && rate != null) {
                String unitType = rate.getUnitType();
                if (unitType != null && unitType.length() != 0) {
                    String rateUnitType = rate.getUnitType();
                    if (Intrinsics.areEqual(rateUnitType, "TIME")) {
                        View view = fragment.getView();
                        ((FrameLayout) (view == null ? null : view.findViewById(R.id.tv_type_unit_frame)))
                                .setVisibility(View.GONE);
                        fragment.chargerViewModel.selectedDurationIndex = 1;
                    } else if (Intrinsics.areEqual(rateUnitType, "ENERGY")) {
                        View view = fragment.getView();
                        ((FrameLayout) (view == null ? null : view.findViewById(R.id.tv_type_time_frame)))
                                .setVisibility(View.GONE);
                        fragment.chargerViewModel.selectedDurationIndex = 0;
                    }
                }
            }
            // A bulk estimation, when present, replaces the rate's price and unit. Its amount
            // string is parsed as a double, defaulting to 0.0 when null, and a non-numeric amount
            // throws NumberFormatException here.
            ReservationEntityForBulkEstimation estimation = fragment.chargerViewModel.bulkReservation;
            if (estimation != null) {
                double amountValue = 0.0;
                String amount = estimation.getAmount();
                if (amount != null) {
                    amountValue = Double.parseDouble(amount);
                }
                ReservationEntityForBulkEstimation currentEstimation = fragment.chargerViewModel.bulkReservation;
                String estimationDuration = currentEstimation == null ? null : currentEstimation.getDuration();
                boolean hasDuration = estimationDuration != null && estimationDuration.length() != 0;
                String durationText;
                // A non-empty duration is used as minutes, with a trailing ".00" stripped. For
                // example "45.00" gives "45 mins" and "30.5" gives "30.5 mins". A null or empty
                // duration falls back to "15 mins".
                if (hasDuration) {
                    ReservationEntityForBulkEstimation latestEstimation = fragment.chargerViewModel.bulkReservation;
                    if (latestEstimation != null) {
                        String latestDuration = latestEstimation.getDuration();
                        if (latestDuration != null) {
                            duration = latestDuration;
                        }
                    }
                    durationText = Intrinsics.stringPlus(duration.endsWith(".00")
                            ? StringsKt.removeSuffix(duration, ".00") : duration, " mins");
                } else {
                    durationText = "15 mins";
                }
                // durationText is always assigned a non-null string above, so whenever an
                // estimation exists the pair becomes (amount, duration text).
                if (durationText != null) {
                    priceAndUnit = new Pair<>(amountValue, durationText);
                }
            }
            // The rate line and tag are built only when both halves of the pair are present. A
            // selected rate with a null unit and no bulk estimate, for example, takes the else
            // branch and hides both views.
            if (priceAndUnit.getFirst() != null && priceAndUnit.getSecond() != null) {
                Rate groupRate = fragment.chargerViewModel.selectedRate;
                if (groupRate != null) {
                    userGroupTag = groupRate.getUserGroup();
                }
                Rate anchorRate = fragment.chargerViewModel.selectedRate;
                TextView tagView;
                // The anchor flag wins over the user group. Without it, a group containing "TML",
                // matched case-sensitively, shows the tariff label, and any other group hides the
                // tag. A null group leaves the tag exactly as a previous delivery set it.
                if (anchorRate != null && anchorRate.getAnchorTag()) {
                    TextView anchorView = fragment.anchorTag;
                    if (anchorView != null) {
                        anchorView.setText(fragment.getString(R.string.anchor_tag_text));
                    }
                    tagView = fragment.anchorTag;
                    if (tagView != null) {
                        tagView.setVisibility(View.VISIBLE);
                    }
                } else if (userGroupTag != null) {
                    if (!StringsKt.contains(userGroupTag, "TML", false)) {
                        TextView hiddenView = fragment.anchorTag;
                        if (hiddenView != null) {
                            hiddenView.setVisibility(View.GONE);
                        }
                    } else {
                        TextView tmlView = fragment.anchorTag;
                        if (tmlView != null) {
                            tmlView.setText(fragment.getString(R.string.tml_tariff));
                        }
                        tagView = fragment.anchorTag;
                        if (tagView != null) {
                            tagView.setVisibility(View.VISIBLE);
                        }
                    }
                }
                fragment.getRateView().setVisibility(View.VISIBLE);
                // The price is first formatted to two decimals, so 120.5 becomes "120.50". It is
                // then placed with the unit into the Rs string resource and followed by the
                // estimated label. If the "%.2f" step throws, the catch passes the raw Double and
                // unit to the same resource instead.
                try {
                    TextView priceView = fragment.getRateView();
                    Context context = fragment.getContext();
                    Intrinsics.checkNotNull(context);
                    String priceFormat = context.getString(R.string.Rs);
                    String formattedPrice = String.format("%.2f", priceAndUnit.getFirst());
                    String priceText = String.format(priceFormat, formattedPrice, priceAndUnit.getSecond());
                    priceView.setText(priceText + " " + fragment.getString(R.string.estimated_label));
                } catch (Exception e) {
                    TextView priceView = fragment.getRateView();
                    Context context = fragment.getContext();
                    Intrinsics.checkNotNull(context);
                    String priceFormat = context.getString(R.string.Rs);
                    String priceText = String.format(priceFormat, priceAndUnit.getFirst(), priceAndUnit.getSecond());
                    priceView.setText(priceText + " " + fragment.getString(R.string.estimated_label));
                }
            } else {
                fragment.getRateView().setVisibility(View.GONE);
                TextView tagView = fragment.anchorTag;
                if (tagView != null) {
                    tagView.setVisibility(View.GONE);
                }
            }
            // The free label is applied after the price text, so a free rate always overwrites any
            // estimated amount and forces the rate view visible.
            if (detail.isFreeCharger()) {
                fragment.getRateView().setVisibility(View.VISIBLE);
                fragment.getRateView().setText(fragment.getString(R.string.free_charger_price));
            }
            // Whenever a rate array exists, the regular-rate view is hidden, whatever branch ran
            // above.
            fragment.regularRate.setVisibility(View.GONE);
        }
        // Home chargers never show the rate line. This runs after the free-charger step, so even a
        // free home charger ends with the rate view hidden.
        if (fragment.chargerViewModel.isHomeCharger()) {
            fragment.getRateView().setVisibility(View.GONE);
        }
        // These two view-model flags are read again right below to pick the layout, and they stay
        // set for later estimation steps.
        fragment.chargerViewModel.isFreeCharger = detail.isFreeCharger();
        fragment.chargerViewModel.isFastCharger = detail.isDCCharger();
        detail.isEnergyUnitType();
        detail.isTimeUnitType();
        // Anything other than an exact Boolean.TRUE, including null, hides the SOC option frame.
        if (!Intrinsics.areEqual(detail.getSocFlagObject(), Boolean.TRUE)) {
            View view = fragment.getView();
            ((FrameLayout) (view == null ? null : view.findViewById(R.id.tv_type_soc_frame))).setVisibility(View.GONE);
        }
        // The device's ANDROID_ID secure setting is read once here and passed as the argument to
        // loadWallets in the branches that load wallets.
        Activity activity = fragment.getActivity();
        String secureId = Settings.Secure.getString(activity == null ? null : activity.getContentResolver(),
                "android_id");
        ChargingBookingViewModel chargerViewModel = fragment.chargerViewModel;
        boolean isFreeCharger = chargerViewModel.isFreeCharger;
        // Free home chargers go straight to units mode and do not load wallets here. Free public
        // chargers show the free-charger layout, hide the wallet, scroll and amount views, and set
        // taxType to "F" before loading wallets. Paid chargers load wallets first and then pick
        // units mode for home, hide both estimation layouts for a repeat charge, or show amount
        // mode.
        if (isFreeCharger && chargerViewModel.isHomeCharger()) {
            fragment.showUnitsMode();
        } else if (isFreeCharger) {
            View view = fragment.getView();
            ((ConstraintLayout) (view == null ? null : view.findViewById(R.id.sv_estimation_holder)))
                    .setVisibility(View.VISIBLE);
            View view1 = fragment.getView();
            ((ConstraintLayout) (view1 == null ? null : view1.findViewById(R.id.layout_free_charger)))
                    .setVisibility(View.VISIBLE);
            View view2 = fragment.getView();
            (view2 == null ? null : view2.findViewById(R.id.wallet_layout)).setVisibility(View.GONE);
            View view3 = fragment.getView();
            ((ScrollView) (view3 == null ? null : view3.findViewById(R.id.scrollview_estimation_page)))
                    .setVisibility(View.GONE);
            View view4 = fragment.getView();
            ((FrameLayout) (view4 == null ? null : view4.findViewById(R.id.tv_type_amount_frame)))
                    .setVisibility(View.GONE);
            ChargingBookingViewModel freeViewModel = fragment.chargerViewModel;
            freeViewModel.taxType = "F";
            freeViewModel.loadWallets(secureId);
        } else {
            chargerViewModel.loadWallets(secureId);
            if (fragment.chargerViewModel.isHomeCharger()) {
                fragment.showUnitsMode();
            } else if (fragment.isRepeatCharge) {
                View view = fragment.getView();
                ((ConstraintLayout) (view == null ? null : view.findViewById(R.id.sv_estimation_holder)))
                        .setVisibility(View.GONE);
                View view1 = fragment.getView();
                ((ConstraintLayout) (view1 == null ? null : view1.findViewById(R.id.layout_free_charger)))
                        .setVisibility(View.GONE);
            } else {
                View view = fragment.getView();
                ((ConstraintLayout) (view == null ? null : view.findViewById(R.id.sv_estimation_holder)))
                        .setVisibility(View.VISIBLE);
                View view1 = fragment.getView();
                ((ConstraintLayout) (view1 == null ? null : view1.findViewById(R.id.layout_free_charger)))
                        .setVisibility(View.GONE);
                fragment.showAmountMode();
            }
        }
        View container;
        View root;
        // The advance booking search runs only for non-home chargers. The list is sorted in place
        // with BookingStartTimeComparator, so the first qualifying booking in that order is the
        // one kept.
        if (!fragment.chargerViewModel.isHomeCharger()) {
            ArrayList<GetAllAdvancedBookingResponse.AdvanceBooking> advanceBookingsList = detail.getAdvanceBookingsList();
            if (advanceBookingsList != null) {
                Collections.sort(advanceBookingsList, BookingStartTimeComparator.INSTANCE);
            }
            // bookings starting within this many minutes block the charger
            int maxMinutesAhead = !detail.isDCCharger() ? 480 : 180;
            GetAllAdvancedBookingResponse.AdvanceBooking upcoming = null;
            if (advanceBookingsList != null) {
                Iterator<GetAllAdvancedBookingResponse.AdvanceBooking> iterator = advanceBookingsList.iterator();
                while (iterator.hasNext()) {
                    GetAllAdvancedBookingResponse.AdvanceBooking booking = iterator.next();
                    // Only bookings whose status equals "SCHEDULED" case-sensitively and that have
                    // a non-empty start time are considered. The loop stops at the first one that
                    // fits the window.
                    if (StringsKt.equals(booking.getBookingStatus(), "SCHEDULED", false)) {
                        String startTime = booking.getStartTime();
                        if (startTime != null && startTime.length() != 0) {
                            Date startDate = BookingTimeUtils.getStartDate(booking);
                            Date now = new Date();
                            // The gap between now and the booking start is reduced to whole
                            // minutes by integer division. Only a strictly positive gap below the
                            // limit qualifies: on a DC charger a booking 120 minutes ahead is
                            // kept, one 200 minutes ahead is skipped, and a booking already
                            // started gives a non-positive gap and is skipped.
                            long minutes = DateUtils.millisBetween(DateUtils.calendarOf(now, 13, 0, 14, 0),
                                    DateUtils.calendarOf(startDate, 13, 0, 14, 0)) / 1000 / 60;
                            if (minutes > 0L && minutes < maxMinutesAhead) {
                                upcoming = booking;
                                break;
                            }
                        }
                    }
                }
            }
            // Stored on the fragment even when null, so a delivery without a qualifying booking
            // clears any booking kept from an earlier one.
            fragment.advanceBooking = upcoming;
            ChargingBookingViewModel bookingViewModel = fragment.chargerViewModel;
            // A qualifying booking caps the session. The charger is shown as free until the
            // booking start minus the auto-stop minutes, which come from the booking's estimated
            // price info and default to 5. For example, a start of 18:00 with auto-stop "30" shows
            // 17:30, and both maxEstimationMins and maxMinutes become 30.
            if (upcoming != null) {
                bookingViewModel.isDateRangeBooking = true;
                Calendar calendar = Calendar.getInstance();
                GetAllAdvancedBookingResponse.AdvanceBooking currentBooking = fragment.advanceBooking;
                Date bookingStart;
                if (currentBooking == null) {
                    bookingStart = null;
                } else {
                    bookingStart = BookingTimeUtils.getStartDate(currentBooking);
                }
                calendar.setTime(bookingStart == null ? new Date() : bookingStart);
                GetAllAdvancedBookingResponse.AdvanceBooking pricedBooking = fragment.advanceBooking;
                double autoStop = 5.0;
                if (pricedBooking != null) {
                    GetAllAdvancedBookingResponse.AdvanceBooking.EstimatedPriceInfo estimatedPriceInfo =
                            pricedBooking.getEstimatedPriceInfo();
                    if (estimatedPriceInfo != null) {
                        String autoStopTime = estimatedPriceInfo.getAutoStopTime();
                        if (autoStopTime != null) {
                            // The auto-stop string is parsed as a double and then truncated by the
                            // int cast, so "30.9" gives 30 minutes.
                            autoStop = Double.parseDouble(autoStopTime);
                        }
                    }
                }
                int autoStopMinutes = fragment.maxEstimationMins = (int) autoStop;
                fragment.chargerViewModel.maxMinutes = autoStopMinutes;
                calendar.add(Calendar.MINUTE, -fragment.maxEstimationMins);
                GetAllAdvancedBookingResponse.AdvanceBooking scheduledBooking = fragment.advanceBooking;
                Intrinsics.checkNotNull(scheduledBooking);
                Date scheduledStart = BookingTimeUtils.getStartDate(scheduledBooking);
                // endDate is set to the booking start itself, not the shifted time shown to the
                // user.
                fragment.chargerViewModel.endDate = scheduledStart;
                Date time = calendar.getTime();
                // The pattern is 12-hour time with an am/pm marker, then day, short month and
                // year, with a leading space. The result is inserted into the
                // charger_available_time string.
                String formattedDate = new SimpleDateFormat(" hh:mm a , dd MMM yyyy").format(time);
                View view = fragment.getView();
                TextView availableTimeView = (TextView) (view == null ? null : view.findViewById(R.id.available_time_value));
                Typeface typeface = ResourcesCompat.getFont(fragment.requireContext(), R.font.roboto_medium);
                String availableText = fragment.getString(R.string.charger_available_time, formattedDate);
                SpannableStringBuilder builder = new SpannableStringBuilder(availableText);
                // Span positions come from the resource text itself. The part after the first ':'
                // up to "Learn" gets the medium font and black colour, and from "Learn" to the end
                // gets the accent colour. The resource must therefore contain both ':' and
                // "Learn", with the colon first.
                builder.setSpan(new TypefaceSpan(typeface), availableText.indexOf(":") + 1,
                        availableText.indexOf("Learn"), 34);
                builder.setSpan(new ForegroundColorSpan(fragment.getResources()
                        .getColor(in.juspay.hypersdk.R.color.colorAccent)),
                        availableText.indexOf("Learn"), availableText.length(), 34);
                builder.setSpan(new ForegroundColorSpan(fragment.getResources().getColor(R.color.black)),
                        availableText.indexOf(":") + 1,
                        availableText.indexOf("Learn"), 34);
                availableTimeView.setText(builder);
                View view1 = fragment.getView();
                ((ConstraintLayout) (view1 == null ? null : view1.findViewById(R.id.available_charging_time_container)))
                        .setVisibility(View.VISIBLE);
                // Returning here keeps the available-time container visible. The hiding step at
                // the end of the method is reached only when no booking qualifies or the charger
                // is a home charger.
                return;
            }
            // With no qualifying booking the date-range flag is reset to false and the container
            // is found so that it can be hidden below.
            container = null;
            bookingViewModel.isDateRangeBooking = false;
            root = fragment.getView();
            if (root != null) {
                container = root.findViewById(R.id.available_charging_time_container);
            }
        } else {
            // Home chargers skip the booking search entirely, leave isDateRangeBooking as it was,
            // and only hide the container.
            root = fragment.getView();
            if (root == null) {
                container = null;
            } else {
                container = root.findViewById(R.id.available_charging_time_container);
            }
        }
        ((ConstraintLayout) container).setVisibility(View.GONE);
    }

    /**
     * Only error type "0001" hides the repeat-last-charging section. Every other error leaves it
     * as it is.
     */
    private void repeatChargingError(Object arg) {
        Fragment fragment = this.fragment;
        ApiResult.ApiError apiError = (ApiResult.ApiError) arg;
        if (apiError.errorType.equals("0001")) {
            View view = fragment.getView();
            ((ConstraintLayout) (view == null ? null : view.findViewById(R.id.id_repeat_last_charging)))
                    .setVisibility(View.GONE);
        }
    }

    /**
     * Offers to repeat the user's last session only when it used the same connector type as the
     * one on screen. It reads the first history entry, its location's first EVSE and that EVSE's
     * first connector. It maps the connector standard to the display label used by chargerType and
     * compares the two ignoring case.
     */
    private void lastCharging(Object arg) {
        ChargeEstimationFragment fragment = this.fragment;
        WelviViaResponseEntity historyResponse = (WelviViaResponseEntity) arg;
        Logger.debug(Intrinsics.stringPlus("HomeStationDetails  historyList :  ", historyResponse));
        // A null response or an empty history list returns before any view changes, so the repeat
        // section keeps its previous visibility.
        if (historyResponse == null) {
            return;
        }
        Collection welviVia = historyResponse.getWelviVia();
        if (welviVia == null || welviVia.isEmpty()) {
            return;
        }
        WelviVia history = (WelviVia) historyResponse.getWelviVia().get(0);
        Location location = history.getEvBookingMst().getLocation();
        Evses evses = (Evses) (location == null ? null : location.getEvses()).get(0);
        Connectors connectors = (Connectors) (evses == null ? null : evses.getConnectors()).get(0);
        String standard;
        if (connectors == null) {
            standard = null;
        } else {
            standard = connectors.getStandard();
        }
        String shownConnectorType = fragment.chargerType.getText().toString();
        if (standard == null) {
            return;
        }
        String lastConnectorType = "CHAdeMO";
        String hours = "";
        // Each known standard maps to one display label, and "CHAdeMO" keeps the initial value.
        // Any unknown standard becomes "", which matches only when the shown connector type text
        // is itself empty.
        switch (standard) {
            case "Type 1":
                lastConnectorType = "AC Type-1";
                break;
            case "Type 2":
                lastConnectorType = "AC Type-2";
                break;
            case "GB/T 20234.2":
                lastConnectorType = "GB/T";
                break;
            case "Plug Point":
                lastConnectorType = "AC Plug Point";
                break;
            case "Tesla":
                lastConnectorType = "Tesla Charger";
                break;
            case "Bharat DC001 GB/T 20234.3":
                lastConnectorType = "Bharat DC001 GB/T";
                break;
            case "Type 2 CCS Combo 2":
                lastConnectorType = "CCS-2";
                break;
            case "Type 1 CCS Combo 1":
                lastConnectorType = "CCS-1";
                break;
            case "CHAdeMO":
                break;
            case "IEC 60309":
                lastConnectorType = "Bharat AC001";
                break;
            default:
                lastConnectorType = "";
                break;
        }
        if (!StringsKt.equals(lastConnectorType, shownConnectorType, true)) {
            return;
        }
        // On a match the section is shown and the repeat button gets a ClickHandler holding this
        // history entry, so tapping it works from the previous session's data.
        View view = fragment.getView();
        ((ConstraintLayout) (view == null ? null : view.findViewById(R.id.id_repeat_last_charging)))
                .setVisibility(View.VISIBLE);
        View view1 = fragment.getView();
        ((ConstraintLayout) (view1 == null ? null : view1.findViewById(R.id.repeat_button)))
                .setOnClickListener(new ClickHandler(fragment, history));
        // Consumed units are shown followed by a space and the units text. Without consumed units
        // the line is hidden rather than left blank.
        ActualPrice actualPrice = history.getActualPrice();
        if ((actualPrice == null ? null : actualPrice.getConsumedUnits()) != null) {
            ActualPrice consumedPrice = history.getActualPrice();
            String consumedUnits = consumedPrice == null ? null : consumedPrice.getConsumedUnits();
            ActualPrice unitPrice = history.getActualPrice();
            String units = unitPrice == null ? null : unitPrice.getUnits();
            View view2 = fragment.getView();
            ((TextView) (view2 == null ? null : view2.findViewById(R.id.txt_last_charging_unit)))
                    .setText(consumedUnits + " " + units);
        } else {
            View view2 = fragment.getView();
            ((TextView) (view2 == null ? null : view2.findViewById(R.id.txt_last_charging_unit)))
                    .setVisibility(View.GONE);
        }
        String minutes;
        long minutesValue;
        // The duration is computed only when both actual start and end are non-empty. Both are
        // parsed with the same pattern, which ends with milliseconds and a numeric zone offset.
        // For example a 95-minute session gives hours "1" and minutes "35", with minutesValue 35.
        // A missing time or a ParseException leaves hours "" and minutes "".
        try {
            EvBookingMst evBookingMst = history.getEvBookingMst();
            String actualStart;
            if (evBookingMst == null) {
                actualStart = null;
            } else {
                actualStart = evBookingMst.getActualStart();
            }
            if (actualStart != null && actualStart.length() != 0) {
                EvBookingMst endBookingMst = history.getEvBookingMst();
                String actualEnd;
                if (endBookingMst == null) {
                    actualEnd = null;
                } else {
                    actualEnd = endBookingMst.getActualEnd();
                }
                if (actualEnd != null && actualEnd.length() != 0) {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSZ");
                    EvBookingMst startMst = history.getEvBookingMst();
                    Date startDate = format.parse(startMst == null ? null : startMst.getActualStart());
                    EvBookingMst endMst = history.getEvBookingMst();
                    long durationMillis = format.parse(endMst == null ? null : endMst.getActualEnd()).getTime()
                            - startDate.getTime();
                    String hourText = String.valueOf(durationMillis / 3600000);
                    long millisPerMinute = 60000;
                    long totalMinutes = durationMillis / millisPerMinute;
                    long minutesPerHour = 60;
                    minutes = String.valueOf(totalMinutes % minutesPerHour);
                    minutesValue = durationMillis / millisPerMinute % minutesPerHour;
                    hours = hourText;
                } else {
                    minutes = "";
                    minutesValue = 0L;
                }
            } else {
                minutes = "";
                minutesValue = 0L;
            }
        } catch (ParseException e) {
            minutes = "";
            minutesValue = 0L;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        RelativeSizeSpan span;
        int length;
        String unitText;
        // Both parts appear only when both are non-empty and neither is "0", for example "1 hr 35
        // mins". A minutes value of 1 or less uses " min" instead of " mins". Numbers are bold and
        // unit text is at 0.8 relative size, and every span uses the same flag value.
        if ((hours != null && hours.length() != 0) && (minutes != null && minutes.length() != 0)
                && !StringsKt.equals("0", hours, true) && !StringsKt.equals("0", minutes, true)) {
            if (minutesValue <= 1L) {
                StyleSpan hoursSpan = new StyleSpan(Typeface.BOLD);
                int hoursStart = builder.length();
                builder.append(hours);
                builder.setSpan(hoursSpan, hoursStart, builder.length(), 17);
                RelativeSizeSpan hrSpan = new RelativeSizeSpan(0.8F);
                int hrStart = builder.length();
                builder.append(" hr ");
                builder.setSpan(hrSpan, hrStart, builder.length(), 17);
                StyleSpan minutesSpan = new StyleSpan(Typeface.BOLD);
                int minutesStart = builder.length();
                builder.append(minutes);
                builder.setSpan(minutesSpan, minutesStart, builder.length(), 17);
                span = new RelativeSizeSpan(0.8F);
                length = builder.length();
                unitText = " min";
            } else {
                StyleSpan hoursSpan = new StyleSpan(Typeface.BOLD);
                int hoursStart = builder.length();
                builder.append(hours);
                builder.setSpan(hoursSpan, hoursStart, builder.length(), 17);
                RelativeSizeSpan hrSpan = new RelativeSizeSpan(0.8F);
                int hrStart = builder.length();
                builder.append(" hr ");
                builder.setSpan(hrSpan, hrStart, builder.length(), 17);
                StyleSpan minutesSpan = new StyleSpan(Typeface.BOLD);
                int minutesStart = builder.length();
                builder.append(minutes);
                builder.setSpan(minutesSpan, minutesStart, builder.length(), 17);
                span = new RelativeSizeSpan(0.8F);
                length = builder.length();
                unitText = " mins";
            }
            builder.append(unitText);
            builder.setSpan(span, length, builder.length(), 17);
        } else if ((hours != null && hours.length() != 0) && !StringsKt.equals("0", hours, true)) {
            StyleSpan hoursSpan = new StyleSpan(Typeface.BOLD);
            int hoursStart = builder.length();
            builder.append(hours);
            builder.setSpan(hoursSpan, hoursStart, builder.length(), 17);
            span = new RelativeSizeSpan(0.8F);
            length = builder.length();
            builder.append(" hr ");
            builder.setSpan(span, length, builder.length(), 17);
        } else if (minutes != null && minutes.length() != 0) {
            if (minutesValue <= 1L) {
                StyleSpan minutesSpan = new StyleSpan(Typeface.BOLD);
                int minutesStart = builder.length();
                builder.append(minutes);
                builder.setSpan(minutesSpan, minutesStart, builder.length(), 17);
                span = new RelativeSizeSpan(0.8F);
                length = builder.length();
                unitText = " min";
            } else {
                StyleSpan minutesSpan = new StyleSpan(Typeface.BOLD);
                int minutesStart = builder.length();
                builder.append(minutes);
                builder.setSpan(minutesSpan, minutesStart, builder.length(), 17);
                span = new RelativeSizeSpan(0.8F);
                length = builder.length();
                unitText = " mins";
            }
            builder.append(unitText);
            builder.setSpan(span, length, builder.length(), 17);
        }
        View durationRoot = fragment.getView();
        ((TextView) (durationRoot == null ? null : durationRoot.findViewById(R.id.txt_last_charging_duration)))
                .setText(builder);
    }

    /**
     * Maps a payment or booking error code to navigation or a bottom sheet. The codes are matched
     * with null-safe equality, so a null code reaches the generic sheet branch. Apart from the
     * first branch and the generic one, each branch returns silently when the fragment has no
     * activity or that activity has no support fragment manager, and otherwise shows its sheet on
     * the activity's manager.
     */
    private void receive(Object arg) {
        ChargeEstimationFragment fragment = this.fragment;
        ApiResult.ApiError apiError = (ApiResult.ApiError) arg;
        String errorType = apiError.errorType;
        // These two codes skip any sheet and switch straight to NoPaymentMethodsFragment, with no
        // activity guard.
        if (Intrinsics.areEqual(errorType, "1005") || Intrinsics.areEqual(errorType, "530")) {
            fragment.changeFragment(NoPaymentMethodsFragment.class);
        } else if (Intrinsics.areEqual(errorType, "1001")) {
            FragmentActivity currentActivity = fragment.getActivity();
            if ((currentActivity == null ? null : currentActivity.getSupportFragmentManager()) == null) {
                return;
            }
            String title = fragment.getString(R.string.general_error_title);
            String message = fragment.getString(R.string.general_error_sub_title);
            String buttonText = fragment.getString(R.string.ok_uppercase);
            PaymentCloseOnClickListener listener = new PaymentCloseOnClickListener(fragment);
            GeneralErrorSheet sheet = new GeneralErrorSheet();
            Bundle bundle = new Bundle();
            bundle.putString("TITLE_TEXT_STRING", title);
            bundle.putString("DESC_TEXT_STRING", message);
            bundle.putString("OK_BTN_TEXT_STRING", buttonText);
            bundle.putBoolean("IS_CANCELLABLE", false);
            sheet.setArguments(bundle);
            sheet.listener = listener;
            FragmentActivity activity = fragment.getActivity();
            FragmentManager manager = activity != null ? activity.getSupportFragmentManager() : null;
            Intrinsics.checkNotNull(manager);
            sheet.show(manager, null);
        } else if (Intrinsics.areEqual(errorType, "1004")) {
            FragmentActivity currentActivity = fragment.getActivity();
            if ((currentActivity == null ? null : currentActivity.getSupportFragmentManager()) == null) {
                return;
            }
            String title = fragment.getString(R.string.paytm_error_title);
            String message = fragment.getString(R.string.invalid_transaction_amount);
            String buttonText = fragment.getString(R.string.ok);
            ErrorBottomSheet errorBottomSheet = new ErrorBottomSheet();
            Bundle bundle = new Bundle();
            bundle.putString("TITLE_TEXT_STRING", title);
            bundle.putString("DESC_TEXT_STRING", message);
            bundle.putString("OK_BTN_TEXT_STRING", buttonText);
            bundle.putInt("TITLE_TEXT_COLOUR", R.color.black);
            bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
            errorBottomSheet.setArguments(bundle);
            errorBottomSheet.listener = null;
            FragmentActivity activity = fragment.getActivity();
            FragmentManager manager = activity != null ? activity.getSupportFragmentManager() : null;
            Intrinsics.checkNotNull(manager);
            errorBottomSheet.show(manager, null);
        } else if (Intrinsics.areEqual(errorType, "0004")) {
            FragmentActivity currentActivity = fragment.getActivity();
            if ((currentActivity == null ? null : currentActivity.getSupportFragmentManager()) == null) {
                return;
            }
            String walletId = fragment.chargerViewModel.couponCode;
            if (StringsKt.equals(walletId, "TATAEZWALLET", true)
                    || StringsKt.equals(walletId, "Paytm", true)) {
                String title = fragment.getString(R.string.insufficient_balance);
                String message = fragment.getString(R.string.payment_amount_not_available);
                String buttonText = fragment.getString(R.string.ok);
                WalletChargeClick listener = new WalletChargeClick(fragment, walletId);
                ErrorBottomSheet errorBottomSheet = new ErrorBottomSheet();
                Bundle bundle = new Bundle();
                bundle.putString("TITLE_TEXT_STRING", title);
                bundle.putString("DESC_TEXT_STRING", message);
                bundle.putString("OK_BTN_TEXT_STRING", buttonText);
                bundle.putInt("TITLE_TEXT_COLOUR", R.color.black);
                bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                errorBottomSheet.setArguments(bundle);
                errorBottomSheet.listener = listener;
                FragmentActivity activity = fragment.getActivity();
                FragmentManager manager;
                if (activity == null) {
                    manager = null;
                } else {
                    manager = activity.getSupportFragmentManager();
                }
                Intrinsics.checkNotNull(manager);
                errorBottomSheet.show(manager, null);
                return;
            }
            String title = fragment.getString(R.string.insufficient_balance);
            String message = fragment.getString(R.string.payment_amount_not_available);
            String buttonText = fragment.getString(R.string.ok);
            ErrorBottomSheet errorBottomSheet = new ErrorBottomSheet();
            Bundle bundle = new Bundle();
            bundle.putString("TITLE_TEXT_STRING", title);
            bundle.putString("DESC_TEXT_STRING", message);
            bundle.putString("OK_BTN_TEXT_STRING", buttonText);
            bundle.putInt("TITLE_TEXT_COLOUR", R.color.black);
            bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
            errorBottomSheet.setArguments(bundle);
            errorBottomSheet.listener = null;
            FragmentActivity activity = fragment.getActivity();
            FragmentManager manager = activity != null ? activity.getSupportFragmentManager() : null;
            Intrinsics.checkNotNull(manager);
            errorBottomSheet.show(manager, null);
        } else if (Intrinsics.areEqual(errorType, "9900")) {
            FragmentActivity currentActivity = fragment.getActivity();
            if ((currentActivity == null ? null : currentActivity.getSupportFragmentManager()) == null) {
                return;
            }
            String message = fragment.getString(R.string.booking_error_msg);
            if (apiError.errorMsg.length() > 0) {
                message = apiError.errorMsg;
            }
            String buttonText = fragment.getString(R.string.ok);
            ErrorBottomSheet errorBottomSheet = new ErrorBottomSheet();
            Bundle bundle = new Bundle();
            bundle.putString("TITLE_TEXT_STRING", "");
            bundle.putString("DESC_TEXT_STRING", message);
            bundle.putString("OK_BTN_TEXT_STRING", buttonText);
            bundle.putInt("TITLE_TEXT_COLOUR", R.color.black);
            bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
            errorBottomSheet.setArguments(bundle);
            errorBottomSheet.listener = null;
            FragmentActivity activity = fragment.getActivity();
            FragmentManager manager = activity != null ? activity.getSupportFragmentManager() : null;
            Intrinsics.checkNotNull(manager);
            errorBottomSheet.show(manager, null);
        } else if (Intrinsics.areEqual(errorType, "7777")) {
            FragmentActivity currentActivity = fragment.getActivity();
            if ((currentActivity == null ? null : currentActivity.getSupportFragmentManager()) == null) {
                return;
            }
            String message = fragment.getString(R.string.error_no_stations_available);
            if (apiError.errorMsg.length() > 0) {
                message = apiError.errorMsg;
            }
            String buttonText = fragment.getString(R.string.ok);
            ErrorBottomSheet errorBottomSheet = new ErrorBottomSheet();
            Bundle bundle = new Bundle();
            bundle.putString("TITLE_TEXT_STRING", "");
            bundle.putString("DESC_TEXT_STRING", message);
            bundle.putString("OK_BTN_TEXT_STRING", buttonText);
            bundle.putInt("TITLE_TEXT_COLOUR", R.color.black);
            bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
            errorBottomSheet.setArguments(bundle);
            errorBottomSheet.listener = null;
            FragmentActivity activity = fragment.getActivity();
            FragmentManager manager = activity != null ? activity.getSupportFragmentManager() : null;
            Intrinsics.checkNotNull(manager);
            errorBottomSheet.show(manager, null);
        } else if (Intrinsics.areEqual(errorType, "9906")) {
            FragmentActivity currentActivity = fragment.getActivity();
            if ((currentActivity == null ? null : currentActivity.getSupportFragmentManager()) == null) {
                return;
            }
            String message = fragment.getString(R.string.unable_to_access_connector);
            if (apiError.errorMsg.length() > 0) {
                message = apiError.errorMsg;
            }
            String buttonText = fragment.getString(R.string.ok);
            ErrorBottomSheet errorBottomSheet = new ErrorBottomSheet();
            Bundle bundle = new Bundle();
            bundle.putString("TITLE_TEXT_STRING", "");
            bundle.putString("DESC_TEXT_STRING", message);
            bundle.putString("OK_BTN_TEXT_STRING", buttonText);
            bundle.putInt("TITLE_TEXT_COLOUR", R.color.black);
            bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
            errorBottomSheet.setArguments(bundle);
            errorBottomSheet.listener = null;
            FragmentActivity activity = fragment.getActivity();
            FragmentManager manager = activity != null ? activity.getSupportFragmentManager() : null;
            Intrinsics.checkNotNull(manager);
            errorBottomSheet.show(manager, null);
        } else if (Intrinsics.areEqual(errorType, "9905")) {
            FragmentActivity currentActivity = fragment.getActivity();
            if ((currentActivity == null ? null : currentActivity.getSupportFragmentManager()) == null) {
                return;
            }
            String message = fragment.getString(R.string.payment_failed);
            if (apiError.errorMsg.length() > 0) {
                message = apiError.errorMsg;
            }
            String buttonText = fragment.getString(R.string.ok);
            ErrorBottomSheet errorBottomSheet = new ErrorBottomSheet();
            Bundle bundle = new Bundle();
            bundle.putString("TITLE_TEXT_STRING", "");
            bundle.putString("DESC_TEXT_STRING", message);
            bundle.putString("OK_BTN_TEXT_STRING", buttonText);
            bundle.putInt("TITLE_TEXT_COLOUR", R.color.black);
            bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
            errorBottomSheet.setArguments(bundle);
            errorBottomSheet.listener = null;
            FragmentActivity activity = fragment.getActivity();
            FragmentManager manager = activity != null ? activity.getSupportFragmentManager() : null;
            Intrinsics.checkNotNull(manager);
            errorBottomSheet.show(manager, null);
        } else if (Intrinsics.areEqual(errorType, "9903")) {
            FragmentActivity currentActivity = fragment.getActivity();
            if ((currentActivity == null ? null : currentActivity.getSupportFragmentManager()) == null) {
                return;
            }
            String message = fragment.getString(R.string.daily_transcation_limit);
            if (apiError.errorMsg.length() > 0) {
                message = apiError.errorMsg;
            }
            String buttonText = fragment.getString(R.string.ok);
            ErrorBottomSheet errorBottomSheet = new ErrorBottomSheet();
            Bundle bundle = new Bundle();
            bundle.putString("TITLE_TEXT_STRING", "");
            bundle.putString("DESC_TEXT_STRING", message);
            bundle.putString("OK_BTN_TEXT_STRING", buttonText);
            bundle.putInt("TITLE_TEXT_COLOUR", R.color.black);
            bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
            errorBottomSheet.setArguments(bundle);
            errorBottomSheet.listener = null;
            FragmentActivity activity = fragment.getActivity();
            FragmentManager manager = activity != null ? activity.getSupportFragmentManager() : null;
            Intrinsics.checkNotNull(manager);
            errorBottomSheet.show(manager, null);
        } else if (Intrinsics.areEqual(errorType, "9904")) {
            FragmentActivity currentActivity = fragment.getActivity();
            if ((currentActivity == null ? null : currentActivity.getSupportFragmentManager()) == null) {
                return;
            }
            String message = fragment.getString(R.string.amount_is_not_sufficient_in_admin_wallet);
            if (apiError.errorMsg.length() > 0) {
                message = apiError.errorMsg;
            }
            String buttonText = fragment.getString(R.string.ok);
            ErrorBottomSheet errorBottomSheet = new ErrorBottomSheet();
            Bundle bundle = new Bundle();
            bundle.putString("TITLE_TEXT_STRING", "");
            bundle.putString("DESC_TEXT_STRING", message);
            bundle.putString("OK_BTN_TEXT_STRING", buttonText);
            bundle.putInt("TITLE_TEXT_COLOUR", R.color.black);
            bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
            errorBottomSheet.setArguments(bundle);
            errorBottomSheet.listener = null;
            FragmentActivity activity = fragment.getActivity();
            FragmentManager manager = activity != null ? activity.getSupportFragmentManager() : null;
            Intrinsics.checkNotNull(manager);
            errorBottomSheet.show(manager, null);
        } else if (Intrinsics.areEqual(errorType, "0002")) {
            FragmentActivity currentActivity = fragment.getActivity();
            if ((currentActivity == null ? null : currentActivity.getSupportFragmentManager()) == null) {
                return;
            }
            String message = fragment.getString(R.string.dc_limit_error_msg);
            if (apiError.errorMsg.length() > 0) {
                message = apiError.errorMsg;
            }
            String buttonText = fragment.getString(R.string.ok);
            RetryClick listener = new RetryClick(fragment);
            ErrorBottomSheet errorBottomSheet = new ErrorBottomSheet();
            Bundle bundle = new Bundle();
            bundle.putString("TITLE_TEXT_STRING", "");
            bundle.putString("DESC_TEXT_STRING", message);
            bundle.putString("OK_BTN_TEXT_STRING", buttonText);
            bundle.putInt("TITLE_TEXT_COLOUR", R.color.black);
            bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
            errorBottomSheet.setArguments(bundle);
            errorBottomSheet.listener = listener;
            FragmentActivity activity = fragment.getActivity();
            FragmentManager manager = activity != null ? activity.getSupportFragmentManager() : null;
            Intrinsics.checkNotNull(manager);
            errorBottomSheet.show(manager, null);
        } else if (Intrinsics.areEqual(errorType, "0003")) {
            FragmentActivity currentActivity = fragment.getActivity();
            if ((currentActivity == null ? null : currentActivity.getSupportFragmentManager()) == null) {
                return;
            }
            String message = fragment.getString(R.string.ac_limit_error_msg);
            if (apiError.errorMsg.length() > 0) {
                message = apiError.errorMsg;
            }
            String buttonText = fragment.getString(R.string.ok);
            CancelClick listener = new CancelClick(fragment);
            ErrorBottomSheet errorBottomSheet = new ErrorBottomSheet();
            Bundle bundle = new Bundle();
            bundle.putString("TITLE_TEXT_STRING", "");
            bundle.putString("DESC_TEXT_STRING", message);
            bundle.putString("OK_BTN_TEXT_STRING", buttonText);
            bundle.putInt("TITLE_TEXT_COLOUR", R.color.black);
            bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
            errorBottomSheet.setArguments(bundle);
            errorBottomSheet.listener = listener;
            FragmentActivity activity = fragment.getActivity();
            FragmentManager manager = activity != null ? activity.getSupportFragmentManager() : null;
            Intrinsics.checkNotNull(manager);
            errorBottomSheet.show(manager, null);
        } else if (Intrinsics.areEqual(errorType, "9902")) {
            FragmentActivity currentActivity = fragment.getActivity();
            if ((currentActivity == null ? null : currentActivity.getSupportFragmentManager()) == null) {
                return;
            }
            String message = fragment.getString(R.string.credit_limit_breached);
            if (apiError.errorMsg.length() > 0) {
                message = apiError.errorMsg;
            }
            String buttonText = fragment.getString(R.string.ok);
            DismissClick listener = new DismissClick(fragment);
            ErrorBottomSheet errorBottomSheet = new ErrorBottomSheet();
            Bundle bundle = new Bundle();
            bundle.putString("TITLE_TEXT_STRING", "");
            bundle.putString("DESC_TEXT_STRING", message);
            bundle.putString("OK_BTN_TEXT_STRING", buttonText);
            bundle.putInt("TITLE_TEXT_COLOUR", R.color.black);
            bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
            errorBottomSheet.setArguments(bundle);
            errorBottomSheet.listener = listener;
            FragmentActivity activity = fragment.getActivity();
            FragmentManager manager = activity != null ? activity.getSupportFragmentManager() : null;
            Intrinsics.checkNotNull(manager);
            errorBottomSheet.show(manager, null);
        } else if (Intrinsics.areEqual(errorType, "9001")) {
            FragmentActivity currentActivity = fragment.getActivity();
            if ((currentActivity == null ? null : currentActivity.getSupportFragmentManager()) == null) {
                return;
            }
            String message = apiError.errorMsg;
            String buttonText = fragment.getString(R.string.ok);
            NoOpClickListener listener = new NoOpClickListener();
            ErrorBottomSheet errorBottomSheet = new ErrorBottomSheet();
            Bundle bundle = new Bundle();
            bundle.putString("TITLE_TEXT_STRING", "");
            bundle.putString("DESC_TEXT_STRING", message);
            bundle.putString("OK_BTN_TEXT_STRING", buttonText);
            bundle.putInt("TITLE_TEXT_COLOUR", R.color.black);
            bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
            errorBottomSheet.setArguments(bundle);
            errorBottomSheet.listener = listener;
            FragmentActivity activity = fragment.getActivity();
            FragmentManager manager = activity != null ? activity.getSupportFragmentManager() : null;
            Intrinsics.checkNotNull(manager);
            errorBottomSheet.show(manager, null);
        } else if (Intrinsics.areEqual(errorType, "0001") || Intrinsics.areEqual(errorType, "9901")) {
            FragmentActivity currentActivity = fragment.getActivity();
            if ((currentActivity == null ? null : currentActivity.getSupportFragmentManager()) == null) {
                return;
            }
            String message = apiError.errorMsg;
            String buttonText = fragment.getString(R.string.ok);
            PaytmFinishListener listener = new PaytmFinishListener(fragment);
            ErrorBottomSheet errorBottomSheet = new ErrorBottomSheet();
            Bundle bundle = new Bundle();
            bundle.putString("TITLE_TEXT_STRING", "");
            bundle.putString("DESC_TEXT_STRING", message);
            bundle.putString("OK_BTN_TEXT_STRING", buttonText);
            bundle.putInt("TITLE_TEXT_COLOUR", R.color.black);
            bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
            errorBottomSheet.setArguments(bundle);
            errorBottomSheet.listener = listener;
            FragmentActivity activity = fragment.getActivity();
            FragmentManager manager = activity != null ? activity.getSupportFragmentManager() : null;
            Intrinsics.checkNotNull(manager);
            errorBottomSheet.show(manager, null);
        } else if (!(Intrinsics.areEqual(errorType, "9950") || Intrinsics.areEqual(errorType, "401"))) {
            String title = fragment.getString(R.string.general_error_title);
            String message = fragment.getString(R.string.general_error_sub_title);
            String buttonText = fragment.getString(R.string.ok_uppercase);
            PaymentCloseClickListener listener = new PaymentCloseClickListener(fragment);
            GeneralErrorSheet sheet = new GeneralErrorSheet();
            Bundle bundle = new Bundle();
            bundle.putString("TITLE_TEXT_STRING", title);
            bundle.putString("DESC_TEXT_STRING", message);
            bundle.putString("OK_BTN_TEXT_STRING", buttonText);
            bundle.putBoolean("IS_CANCELLABLE", false);
            sheet.setArguments(bundle);
            sheet.listener = listener;
            sheet.show(fragment.getChildFragmentManager(), null);
        } else {
            FragmentActivity currentActivity = fragment.getActivity();
            if ((currentActivity == null ? null : currentActivity.getSupportFragmentManager()) == null) {
                return;
            }
            String message = apiError.errorMsg;
            String buttonText = fragment.getString(R.string.ok);
            ActivityFinishClickListener listener = new ActivityFinishClickListener(fragment);
            ErrorBottomSheet errorBottomSheet = new ErrorBottomSheet();
            Bundle bundle = new Bundle();
            bundle.putString("TITLE_TEXT_STRING", "");
            bundle.putString("DESC_TEXT_STRING", message);
            bundle.putString("OK_BTN_TEXT_STRING", buttonText);
            bundle.putInt("TITLE_TEXT_COLOUR", R.color.black);
            bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
            errorBottomSheet.setArguments(bundle);
            errorBottomSheet.listener = listener;
            FragmentActivity activity = fragment.getActivity();
            FragmentManager manager = activity != null ? activity.getSupportFragmentManager() : null;
            Intrinsics.checkNotNull(manager);
            errorBottomSheet.show(manager, null);
        }
    }

    /**
     * Unlike receive, both sheets here go on the child fragment manager and no listener is
     * attached. errorType must be non-null, since a switch on a null String throws
     * NullPointerException.
     */
    private void apiError(Object arg) {
        Fragment fragment = this.fragment;
        ApiResult.ApiError apiError = (ApiResult.ApiError) arg;
        String errorType = apiError.errorType;
        String message;
        String buttonText;
        switch (errorType) {
            // These three codes show the server's own message with a plain OK button. Every other
            // code returns early after showing the generic non-cancellable sheet.
            case "1001":
            case "1006":
            case "1007":
                message = apiError.errorMsg;
                buttonText = fragment.getString(R.string.ok);
                break;
            default: {
                String title = fragment.getString(R.string.general_error_title);
                String generalMessage = fragment.getString(R.string.general_error_sub_title);
                String generalButtonText = fragment.getString(R.string.ok_uppercase);
                GeneralErrorSheet sheet = new GeneralErrorSheet();
                Bundle args = new Bundle();
                args.putString("TITLE_TEXT_STRING", title);
                args.putString("DESC_TEXT_STRING", generalMessage);
                args.putString("OK_BTN_TEXT_STRING", generalButtonText);
                args.putBoolean("IS_CANCELLABLE", false);
                sheet.setArguments(args);
                sheet.listener = null;
                sheet.show(fragment.getChildFragmentManager(), null);
                return;
            }
        }
        ErrorBottomSheet errorBottomSheet = new ErrorBottomSheet();
        Bundle bundle = new Bundle();
        bundle.putString("TITLE_TEXT_STRING", "");
        bundle.putString("DESC_TEXT_STRING", message);
        bundle.putString("OK_BTN_TEXT_STRING", buttonText);
        bundle.putInt("TITLE_TEXT_COLOUR", R.color.black);
        bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
        errorBottomSheet.setArguments(bundle);
        errorBottomSheet.listener = null;
        errorBottomSheet.show(fragment.getChildFragmentManager(), null);
    }

    /**
     * Ignores its argument. It shows the generic non-cancellable sheet on the activity's fragment
     * manager with no listener, and does nothing when there is no activity or manager.
     */
    private void generalError(Object arg) {
        Fragment fragment = this.fragment;
        FragmentActivity currentActivity = fragment.getActivity();
        if ((currentActivity == null ? null : currentActivity.getSupportFragmentManager()) != null) {
            String title = fragment.getString(R.string.general_error_title);
            String message = fragment.getString(R.string.general_error_sub_title);
            String buttonText = fragment.getString(R.string.ok_uppercase);
            GeneralErrorSheet sheet = new GeneralErrorSheet();
            Bundle bundle = new Bundle();
            bundle.putString("TITLE_TEXT_STRING", title);
            bundle.putString("DESC_TEXT_STRING", message);
            bundle.putString("OK_BTN_TEXT_STRING", buttonText);
            bundle.putBoolean("IS_CANCELLABLE", false);
            sheet.setArguments(bundle);
            sheet.listener = null;
            FragmentActivity activity = fragment.getActivity();
            FragmentManager manager;
            if (activity == null) {
                manager = null;
            } else {
                manager = activity.getSupportFragmentManager();
            }
            Intrinsics.checkNotNull(manager);
            sheet.show(manager, null);
        }
    }

    /**
     * Same texts and colours as noConnection, but no listener is attached and the sheet goes on
     * the activity's fragment manager. The retry button therefore only closes the sheet.
     */
    private void noConnectionDialog(Object arg) {
        Fragment fragment = this.fragment;
        FragmentActivity currentActivity = fragment.getActivity();
        if ((currentActivity == null ? null : currentActivity.getSupportFragmentManager()) != null) {
            ErrorBottomSheet errorBottomSheet = new ErrorBottomSheet();
            Bundle bundle = new Bundle();
            bundle.putString("TITLE_TEXT_STRING", "No Connection!");
            bundle.putString("DESC_TEXT_STRING", "Please check your internet connection and try again");
            bundle.putString("OK_BTN_TEXT_STRING", "Retry");
            bundle.putInt("TITLE_TEXT_COLOUR", R.color.bottom_sheet_error_title_text_color);
            bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
            errorBottomSheet.setArguments(bundle);
            errorBottomSheet.listener = null;
            FragmentActivity activity = fragment.getActivity();
            FragmentManager manager;
            if (activity == null) {
                manager = null;
            } else {
                manager = activity.getSupportFragmentManager();
            }
            Intrinsics.checkNotNull(manager);
            errorBottomSheet.show(manager, null);
        }
    }

    /**
     * Books directly only when the charger is a home charger and the SOC frame is selected,
     * passing the device's ANDROID_ID. In every other case the mode details are handed to
     * showEstimationDetails.
     */
    private void chargerMode(Object arg) {
        ChargeEstimationFragment fragment = this.fragment;
        ChargerModeDetails chargerModeDetails = (ChargerModeDetails) arg;
        View view = fragment.getView();
        if (!((FrameLayout) (view == null ? null : view.findViewById(R.id.tv_type_soc_frame))).isSelected()
                || !fragment.chargerViewModel.isHomeCharger()) {
            fragment.showEstimationDetails(chargerModeDetails);
        } else {
            Activity activity = fragment.getActivity();
            String string = Settings.Secure.getString(activity == null ? null : activity.getContentResolver(), "android_id");
            ChargingBookingViewModel chargerViewModel = fragment.chargerViewModel;
            chargerViewModel.bookReservation(string);
        }
    }

    /**
     * True hides the wallet dropdown arrow and gives the wallet row EmptyClickListener, so taps do
     * nothing. False shows the arrow and restores a ChargerActionListener of kind 4.
     */
    private void estimate(Object arg) {
        ChargeEstimationFragment fragment = this.fragment;
        Boolean bool = (Boolean) arg;
        if (bool.booleanValue()) {
            View view = fragment.getView();
            ((ImageView) (view == null ? null : view.findViewById(R.id.wallet_selector_dropdown))).setVisibility(View.GONE);
            View view2 = fragment.getView();
            (view2 == null ? null : view2.findViewById(R.id.wallet_layout)).setOnClickListener(EmptyClickListener.INSTANCE);
        } else {
            View view3 = fragment.getView();
            ((ImageView) (view3 == null ? null : view3.findViewById(R.id.wallet_selector_dropdown))).setVisibility(View.VISIBLE);
            View view4 = fragment.getView();
            (view4 == null ? null : view4.findViewById(R.id.wallet_layout)).setOnClickListener(new ChargerActionListener(fragment, 4));
        }
    }

    /**
     * Ignores its argument and shows the generic non-cancellable sheet on the child fragment
     * manager. Its listener is ActivityFinishClickListener2.
     */
    private void bookingError(Object arg) {
        ChargeEstimationFragment fragment = this.fragment;
        String title = fragment.getString(R.string.general_error_title);
        String message = fragment.getString(R.string.general_error_sub_title);
        String buttonText = fragment.getString(R.string.ok_uppercase);
        ActivityFinishClickListener2 listener = new ActivityFinishClickListener2(fragment);
        GeneralErrorSheet sheet = new GeneralErrorSheet();
        Bundle bundle = new Bundle();
        bundle.putString("TITLE_TEXT_STRING", title);
        bundle.putString("DESC_TEXT_STRING", message);
        bundle.putString("OK_BTN_TEXT_STRING", buttonText);
        bundle.putBoolean("IS_CANCELLABLE", false);
        sheet.setArguments(bundle);
        sheet.listener = listener;
        sheet.show(fragment.getChildFragmentManager(), null);
    }

    /**
     * Copies the selected wallet into the view model: the id goes to couponCode, the phone to
     * deviceToken and the profile id to vehicleNumber. It also posts the taxable flag and then
     * draws the wallet row and balance. The id and phone default to "" when missing.
     */
    private void walletList(Object arg) {
        ChargeEstimationFragment fragment = this.fragment;
        Wallets walletDetails = (Wallets) arg;
        String walletIdValue;
        if (walletDetails == null || (walletIdValue = walletDetails.getWalletId()) == null) {
            walletIdValue = "";
        }
        fragment.chargerViewModel.couponCode = walletIdValue;
        String phone;
        if (walletDetails == null || (phone = walletDetails.getPhone()) == null) {
            phone = "";
        }
        fragment.chargerViewModel.deviceToken = phone;
        String profileId = walletDetails.getProfileId();
        if (profileId == null) {
            profileId = "";
        }
        fragment.chargerViewModel.vehicleNumber = profileId;
        fragment.chargerViewModel.paymentModeLiveData.postValue(walletDetails.isTaxable());
        // The id is upper-cased and compared with the two literal ids, also upper-cased, so
        // matching ignores case. A null id skips the wallet row update entirely, but the balance
        // below is still applied.
        String rawWalletId = walletDetails.getWalletId();
        String walletId;
        if (rawWalletId == null) {
            walletId = null;
        } else {
            walletId = rawWalletId.toUpperCase();
        }
        String walletBalance = walletDetails.getWalletBalance();
        String walletOrgName = walletDetails.getOrganizationName();
        if (walletId != null) {
            // The first named wallet shows the generic wallet label with its own icon, hides the
            // tax view and shows the name label.
            if (Intrinsics.areEqual(walletId, "Paytm".toUpperCase())) {
                View view2 = fragment.getView();
                ((TextView) (view2 == null ? null : view2.findViewById(R.id.wallet_account_name_tv)))
                        .setText(fragment.getString(R.string.wallet));
                View view3 = fragment.getView();
                ((ImageView) (view3 == null ? null : view3.findViewById(R.id.wallet_name_image)))
                        .setImageResource(R.drawable.ic_paytm);
                View view4 = fragment.getView();
                ((ImageView) (view4 == null ? null : view4.findViewById(R.id.wallet_name_image)))
                        .setVisibility(View.VISIBLE);
                View view5 = fragment.getView();
                ((TextView) (view5 == null ? null : view5.findViewById(R.id.tv_gst))).setVisibility(View.GONE);
                View view1 = fragment.getView();
                ((TextView) (view1 == null ? null : view1.findViewById(R.id.wallet_account_name_tv)))
                        .setVisibility(View.VISIBLE);
            } else if (Intrinsics.areEqual(walletId, "TATAEZWALLET".toUpperCase())) {
                View view2 = fragment.getView();
                ((TextView) (view2 == null ? null : view2.findViewById(R.id.wallet_account_name_tv)))
                        .setText(fragment.getString(R.string.ez_charge_account));
                View view3 = fragment.getView();
                ((ImageView) (view3 == null ? null : view3.findViewById(R.id.wallet_name_image)))
                        .setImageResource(R.drawable.ic_tp_wallet);
                View view4 = fragment.getView();
                ((ImageView) (view4 == null ? null : view4.findViewById(R.id.wallet_name_image)))
                        .setVisibility(View.VISIBLE);
                View view5 = fragment.getView();
                ((TextView) (view5 == null ? null : view5.findViewById(R.id.tv_gst))).setVisibility(View.GONE);
                View view1 = fragment.getView();
                ((TextView) (view1 == null ? null : view1.findViewById(R.id.wallet_account_name_tv)))
                        .setVisibility(View.VISIBLE);
            } else {
                // Any other wallet is labelled with its organization name, and its logo comes from
                // Base64 text. An empty logo or any decoding failure gives a null bitmap, so the
                // image view is cleared but still made visible.
                View view2 = fragment.getView();
                ((TextView) (view2 == null ? null : view2.findViewById(R.id.wallet_account_name_tv)))
                        .setText(fragment.getString(R.string.wallet_org_name_suffix, walletOrgName));
                try {
                    String organizationLogo = walletDetails.getOrganizationLogo();
                    if (organizationLogo == null) {
                        organizationLogo = "";
                    }
                    // scale the logo to fit a 435x49 box, keeping its aspect ratio
                    int finalWidth = 435;
                    int finalHeight = 49;
                    Bitmap bitmap;
                    if (organizationLogo.length() != 0) {
                        try {
                            byte[] decodedString = Base64.decode(organizationLogo, Base64.DEFAULT);
                            new BitmapFactory.Options().inJustDecodeBounds = true;
                            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                            float aspectRatio = (float) decodedByte.getWidth() / decodedByte.getHeight();
                            float maxWidth = 435;
                            float maxHeight = 49;
                            // The logo keeps its aspect ratio inside the 435 by 49 box. A 200x100
                            // logo, ratio 2.0, is narrower than the box's ratio of about 8.88, so
                            // it becomes 98x49. A 1000x50 logo, ratio 20, becomes 435 wide and 21
                            // high, since the int cast truncates 21.75.
                            if (maxWidth / maxHeight > aspectRatio) {
                                finalWidth = (int) (maxHeight * aspectRatio);
                            } else {
                                finalHeight = (int) (maxWidth / aspectRatio);
                            }
                            bitmap = Bitmap.createScaledBitmap(decodedByte, finalWidth, finalHeight, true);
                        } catch (Exception e) {
                            bitmap = null;
                        }
                    } else {
                        bitmap = null;
                    }
                    View view3 = fragment.getView();
                    ((ImageView) (view3 == null ? null : view3.findViewById(R.id.wallet_name_image)))
                            .setImageBitmap(bitmap);
                    View view4 = fragment.getView();
                    ((ImageView) (view4 == null ? null : view4.findViewById(R.id.wallet_name_image)))
                            .setVisibility(View.VISIBLE);
                    View view5 = fragment.getView();
                    ((TextView) (view5 == null ? null : view5.findViewById(R.id.tv_gst))).setVisibility(View.GONE);
                    View view6 = fragment.getView();
                    ((TextView) (view6 == null ? null : view6.findViewById(R.id.wallet_account_name_tv)))
                            .setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    View view3 = fragment.getView();
                    ((TextView) (view3 == null ? null : view3.findViewById(R.id.wallet_account_name_tv)))
                            .setText(fragment.getString(R.string.wallet_org_name_suffix, walletOrgName));
                }
            }
        }
        // A known balance is passed to setPortNumber and shown in the balance view through the
        // rupee amount format. A null balance passes "0.0" and leaves the balance view's text and
        // visibility untouched.
        if (walletBalance != null) {
            fragment.chargerViewModel.setPortNumber(walletBalance);
            View view = fragment.getView();
            TextView balanceView = (TextView) (view == null ? null : view.findViewById(R.id.balance_tv));
            String amountFormat = fragment.getString(R.string.payment_methods_amount_rupees);
            balanceView.setText(String.format(amountFormat, walletBalance));
            View view2 = fragment.getView();
            ((TextView) (view2 == null ? null : view2.findViewById(R.id.balance_tv))).setVisibility(View.VISIBLE);
        } else {
            fragment.chargerViewModel.setPortNumber("0.0");
        }
    }

    /**
     * Writes the fetched balance amount into the same balance view and format that walletList
     * uses. It does not change the view's visibility.
     */
    private void balance(Object arg) {
        Fragment fragment = this.fragment;
        PaytmGetBalanceResponseEntity paytmGetBalanceResponse = (PaytmGetBalanceResponseEntity) arg;
        paytmGetBalanceResponse.getBalanceAmount();
        View view = fragment.getView();
        TextView balanceView = (TextView) (view == null ? null : view.findViewById(R.id.balance_tv));
        String amountFormat = fragment.getString(R.string.payment_methods_amount_rupees);
        balanceView.setText(String.format(amountFormat, paytmGetBalanceResponse.getBalanceAmount()));
    }

    /**
     * Unlike chargingCompleted, this leaves the stored charging mode in place, and it ignores its
     * argument.
     */
    private void navigateAfterCharging(Object arg) {
        ChargeEstimationFragment fragment = this.fragment;
        BaseActivity baseActivity;
        Class target;
        // HOME mode, compared ignoring case, sets isOtpRequired and opens ChargingStatusFragment.
        // Every other mode, including none, shows the OTP screen.
        if (StringsKt.equals("HOME", fragment.sharedPreferenceRepository.getChargingMode(), true)) {
            fragment.chargerViewModel.isOtpRequired = true;
            baseActivity = fragment.mActivity;
            target = ChargingStatusFragment.class;
        } else {
            baseActivity = fragment.mActivity;
            target = OtpFragment.class;
        }
        baseActivity.changeFragment(target);
    }
}
