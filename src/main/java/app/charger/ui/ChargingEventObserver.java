/*
 * Turns observed charging-session events into screen updates on a ChargingStatusFragment, one kind
 * of event per instance, picked by caseIndex in onChanged. Most cases read a ChargingStatus and
 * show or hide labels, the progress bar, the percentage and error icons. Other cases react to API
 * errors, lost connections, stop responses, active bookings and cancellation by showing bottom
 * sheets or clearing state. All cases share the fragment's fields, such as chargingProgress,
 * isStopRequestHandled, isTimerPaused and isStatusRefreshing, and the charging OTP in its
 * shared-preference repository. Case 8 stores that OTP, cases 1, 2 and 9 read it, and cases 3, 4,
 * 14, 15 and the cancellation handler clear it.
 */
package app.charger.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.melnoto.evapp.R;
import api.ApiResult;
import app.bottomsheet.ErrorBottomSheet;
import app.bottomsheet.GeneralErrorSheet;
import androidx.core.os.BundleKt;
import kotlin.Pair;
import app.home.observers.StationViewModel;
import com.melnoto.evapp.apimodule.entity.ResponseEntity;
import base.ui.BaseFragment;
import com.melnoto.evapp.features.charger.model.ChargingStatus;
import com.melnoto.evapp.features.home.entity.ActiveBooking;

import java.util.List;
import java.util.Timer;

import logging.Logger;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Ref;

/**
 * Implements the raw Observer, so onChanged receives an Object and each case casts it to the type
 * its stream carries. An instance built with a caseIndex that does not match the observed stream
 * fails with ClassCastException on its first non-null value.
 */
public final class ChargingEventObserver implements Observer {
    // Each instance handles one kind of observed event, selected by caseIndex.
    public final int caseIndex;
    /**
     * Every handler reads and writes this fragment's fields directly and looks up its views by id
     * on each call, so values must arrive while the fragment has a view.
     */
    public final ChargingStatusFragment fragment;

    /**
     * Case 11 hides the charging label and the animated dots and puts the lost-connection string
     * into the error message view. The ApiError payload is cast but never read, so no field of the
     * error changes what is shown.
     */
    private final void showConnectionLost(Object obj) {
        ChargingStatusFragment this$0 = this.fragment;
        ApiResult.ApiError noConnectionError = (ApiResult.ApiError) obj;
        View view = this$0.getView();
        ((TextView) (view == null ? null : view.findViewById(R.id.charging_tv))).setVisibility(View.INVISIBLE);
        View view2 = this$0.getView();
        ((TextView) (view2 == null ? null : view2.findViewById(R.id.txt_animation_dots))).setVisibility(View.INVISIBLE);
        View view3 = this$0.getView();
        ((TextView) (view3 == null ? null : view3.findViewById(R.id.tv_error_msg))).setVisibility(View.VISIBLE);
        View view4 = this$0.getView();
        ((TextView) (view4 != null ? view4.findViewById(R.id.tv_error_msg) : null)).setText(this$0.getString(R.string.lost_connection));
    }

    /**
     * Case 12 makes the same view changes with the same string as case 11, but the payload is cast
     * to Boolean. Its value is not read, so true, false and null all give the same screen.
     */
    private final void showConnectionLostAgain(Object obj) {
        ChargingStatusFragment this$0 = this.fragment;
        Boolean bool = (Boolean) obj;
        View view = this$0.getView();
        ((TextView) (view == null ? null : view.findViewById(R.id.charging_tv))).setVisibility(View.INVISIBLE);
        View view2 = this$0.getView();
        ((TextView) (view2 == null ? null : view2.findViewById(R.id.txt_animation_dots))).setVisibility(View.INVISIBLE);
        View view3 = this$0.getView();
        ((TextView) (view3 == null ? null : view3.findViewById(R.id.tv_error_msg))).setVisibility(View.VISIBLE);
        View view4 = this$0.getView();
        ((TextView) (view4 != null ? view4.findViewById(R.id.tv_error_msg) : null)).setText(this$0.getString(R.string.lost_connection));
    }

    /**
     * Case 13 matches case 12 step for step, except that the error message view shows the
     * lost-network string instead of the lost-connection one.
     */
    private final void showNetworkLost(Object obj) {
        ChargingStatusFragment this$0 = this.fragment;
        Boolean bool = (Boolean) obj;
        View view = this$0.getView();
        ((TextView) (view == null ? null : view.findViewById(R.id.charging_tv))).setVisibility(View.INVISIBLE);
        View view2 = this$0.getView();
        ((TextView) (view2 == null ? null : view2.findViewById(R.id.txt_animation_dots))).setVisibility(View.INVISIBLE);
        View view3 = this$0.getView();
        ((TextView) (view3 == null ? null : view3.findViewById(R.id.tv_error_msg))).setVisibility(View.VISIBLE);
        View view4 = this$0.getView();
        ((TextView) (view4 != null ? view4.findViewById(R.id.tv_error_msg) : null)).setText(this$0.getString(R.string.lost_network));
    }

    /**
     * Case 15 switches the screen to the summary-fetch state and schedules ChargeEndTimerTask to
     * run three seconds later. The isTimerPaused guard means a repeated completion event updates
     * the views again but schedules no second task.
     */
    private final void onChargingCompleted(Object obj) {
        ChargingStatusFragment this$0 = this.fragment;
        ChargingStatus it = (ChargingStatus) obj;
        Logger.d(" Completed Charging :  " + it);
        View view = this$0.getView();
        ((TextView) (view == null ? null : view.findViewById(R.id.txt_waiting_to_remove_connector))).setVisibility(View.GONE);
        // Clearing the OTP here means any later read by cases 1, 2 or 9 gets null rather than the
        // OTP of the session that just ended.
        this$0.getSharedPreferenceRepository().setChargingOtp(null);
        // The periodic status fetch and the dot animation stop before the label is given its fixed
        // summary text, so this text is set only after both have been stopped.
        this$0.stopFetchStatusTimer();
        this$0.stopDotAnimation();
        View view2 = this$0.getView();
        ((TextView) (view2 == null ? null : view2.findViewById(R.id.charging_tv))).setText("Fetching Charging Summary");
        View view3 = this$0.getView();
        ((TextView) (view3 == null ? null : view3.findViewById(R.id.charging_tv))).setVisibility(View.VISIBLE);
        View view4 = this$0.getView();
        ((TextView) (view4 == null ? null : view4.findViewById(R.id.tv_error_msg))).setVisibility(View.INVISIBLE);
        // Remaining time is refreshed from the final status, using the same payload fields that
        // cases 0, 1, 2 and 9 pass.
        this$0.updateRemainingTime(it.getRemainingTime(), it.getUnitPriceAmount());
        // Set before the timer check, so the completed flag is true even when no new task is
        // scheduled.
        this$0.isChargingCompleted = true;
        // isTimerPaused is set only after a task is scheduled, so it works as a one-shot latch.
        // For example, two completion events in a row give one ChargeEndTimerTask, run 3000 ms
        // after the first.
        if (!this$0.isTimerPaused) {
            // The false argument makes the timer's thread non-daemon. The task runs on that
            // background thread, not on the main thread, after the 3000 ms delay.
            Timer timer = new Timer("SummaryDelay", false);
            ChargeEndTimerTask chargeEndTimerTask = new ChargeEndTimerTask(this$0);
            timer.schedule(chargeEndTimerTask, 3000L);
            // Only the task is kept on the fragment; the Timer object itself is not stored
            // anywhere.
            this$0.timer = chargeEndTimerTask;
            this$0.isTimerPaused = true;
        }
    }

    /**
     * Handles a charger cancellation. The OTP is cleared on every call, but the dialog is built
     * only on the first. The payload is not read: a Boolean flag, or the validation error of a
     * refused request (case 16).
     */
    private final void showChargerCanceledDialog(Object obj) {
        ChargingStatusFragment this$0 = this.fragment;
        this$0.getSharedPreferenceRepository().setChargingOtp(null);
        // isStatusRefreshing is the latch for this dialog. It is set to true after show, and
        // nothing in this file sets it back.
        if (!this$0.isStatusRefreshing) {
            String errorMsg = this$0.getString(R.string.charger_canceled_error_msg);
            String btnText = this$0.getString(R.string.ok);
            ChargingCloseClickListener listener = new ChargingCloseClickListener(this$0);
            ErrorBottomSheet errorBottomSheet = new ErrorBottomSheet();
            // The title key is present with a null value, and the description comes from the
            // cancellation string resource. The button text and both colours are added to the same
            // bundle afterwards.
            Bundle bundle = BundleKt.bundleOf(new Pair<>("TITLE_TEXT_STRING", null), new Pair<>("DESC_TEXT_STRING", errorMsg));
            bundle.putString("OK_BTN_TEXT_STRING", btnText);
            bundle.putInt("TITLE_TEXT_COLOUR", R.color.black);
            bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
            errorBottomSheet.setArguments(bundle);
            // Unlike the sheets built in cases 3 to 5, which get a null listener, this sheet gets
            // a ChargingCloseClickListener built on this fragment.
            errorBottomSheet.listener = listener;
            // The sheet goes to the fragment's child fragment manager, so it belongs to this
            // fragment rather than to the activity, as in cases 4 and 5.
            errorBottomSheet.show(this$0.getChildFragmentManager(), null);
            this$0.isStatusRefreshing = true;
        }
    }

    /**
     * Dispatches on caseIndex. Cases 11, 12, 13 and 15 delegate to the helpers above, and any
     * other index outside 0 to 15, including negative ones, falls to the cancellation dialog in
     * default.
     */
    @Override
    public final void onChanged(Object obj) {
        switch (this.caseIndex) {
            // Case 0 shows a live status while flagging delayed processing: the error message
            // view, progress bar and fetch image are shown, the stop button is disabled, and the
            // status fields are then filled in.
            case 0:
                ChargingStatusFragment this$0 = this.fragment;
                ChargingStatus it = (ChargingStatus) obj;
                // The percentage is parsed here, before the try below. A value that is not a
                // number keeps the previous progress and reaches the catch fallback below.
                try {
                    this$0.chargingProgress = Double.parseDouble(it.getBatteryPercentage());
                } catch (Exception ignoredProgress0) {
                }
                // The charging label and the dots are hidden here, and the label's text set just
                // below only shows again if another case makes it visible.
                View view = this$0.getView();
                ((TextView) (view == null ? null : view.findViewById(R.id.charging_tv))).setVisibility(View.INVISIBLE);
                View view2 = this$0.getView();
                ((TextView) (view2 == null ? null : view2.findViewById(R.id.txt_animation_dots))).setVisibility(View.INVISIBLE);
                View view3 = this$0.getView();
                ((TextView) (view3 == null ? null : view3.findViewById(R.id.tv_error_msg))).setVisibility(View.VISIBLE);
                View view4 = this$0.getView();
                ((TextView) (view4 == null ? null : view4.findViewById(R.id.percentage_text))).setVisibility(View.VISIBLE);
                View view5 = this$0.getView();
                ((ProgressBar) (view5 == null ? null : view5.findViewById(R.id.progressBar))).setVisibility(View.VISIBLE);
                View view6 = this$0.getView();
                ((ImageView) (view6 == null ? null : view6.findViewById(R.id.fetch_charging_image))).setVisibility(View.VISIBLE);
                // z and it are declared in case 0, but all cases of a switch share one scope, so
                // cases 2 and 6 reuse both names and assign them before reading. Here z ends up
                // meaning that the percentage parsed as zero.
                boolean z = true;
                // chargingProgress picks the label text. For example, "0" gives the
                // charging_progress string and "42.5" gives the charging string. If the parse
                // above failed, the value from an earlier event decides.
                if (this$0.chargingProgress == 0.0d) {
                    View view7 = this$0.getView();
                    ((TextView) (view7 == null ? null : view7.findViewById(R.id.charging_tv))).setText(this$0.getString(R.string.charging_progress));
                } else {
                    View view8 = this$0.getView();
                    ((TextView) (view8 == null ? null : view8.findViewById(R.id.charging_tv))).setText(this$0.getString(R.string.charging));
                }
                View view9 = this$0.getView();
                ((ImageView) (view9 == null ? null : view9.findViewById(R.id.battery_image))).setVisibility(View.INVISIBLE);
                View view10 = this$0.getView();
                ((Button) (view10 == null ? null : view10.findViewById(R.id.stop_charging_button))).setEnabled(false);
                // The dots stop here even though this status shows a delayed-processing message in
                // the error view.
                this$0.stopDotAnimation();
                View view11 = this$0.getView();
                ((TextView) (view11 == null ? null : view11.findViewById(R.id.tv_error_msg))).setText(this$0.getString(R.string.delayed_processing_error_msg));
                try {
                    // This first parse's result is discarded. Its only role is to send a
                    // non-numeric value to the catch before any branch runs; a null percentage
                    // throws NullPointerException, which the same catch also takes.
                    Double.parseDouble(it.getBatteryPercentage());
                    // Values from 0 to 100 inclusive count as valid. "NaN" parses without an
                    // exception but fails both comparisons, so it takes the out-of-range branch,
                    // as do "120" and "-1".
                    if (Double.parseDouble(it.getBatteryPercentage()) >= 0.0d && Double.parseDouble(it.getBatteryPercentage()) <= 100.0d) {
                        if (Double.parseDouble(it.getBatteryPercentage()) != 0.0d) {
                            z = false;
                        }
                        // For "0", the percentage text is hidden and the label reads
                        // charging_progress. The invalid-SOC dialog with the station code appears
                        // only when the power type is non-null and contains "DC".
                        if (z) {
                            View view12 = this$0.getView();
                            ((TextView) (view12 == null ? null : view12.findViewById(R.id.percentage_text))).setVisibility(View.INVISIBLE);
                            View view13 = this$0.getView();
                            ((TextView) (view13 == null ? null : view13.findViewById(R.id.charging_tv))).setText(this$0.getString(R.string.charging_progress));
                            String powerType = it.getPowerType();
                            // Passing false as the ignoreCase argument makes the match
                            // case-sensitive, so a power type of "dc" does not open the dialog.
                            if (powerType != null && StringsKt.contains(powerType, "DC", false)) {
                                this$0.showInvalidSocDialog(this$0.mViewModel.getStationCode());
                            }
                        } else {
                            // The raw string is shown with the percentage suffix rather than the
                            // parsed number, so "57.0" is displayed as "57.0" followed by the
                            // suffix.
                            View view14 = this$0.getView();
                            ((TextView) (view14 == null ? null : view14.findViewById(R.id.percentage_text))).setText(it.getBatteryPercentage() + this$0.getString(R.string.percentage));
                            View view15 = this$0.getView();
                            ((TextView) (view15 == null ? null : view15.findViewById(R.id.percentage_text))).setVisibility(View.VISIBLE);
                            View view16 = this$0.getView();
                            ((TextView) (view16 == null ? null : view16.findViewById(R.id.charging_tv))).setText(this$0.getString(R.string.charging));
                            View view17 = this$0.getView();
                            ((ImageView) (view17 == null ? null : view17.findViewById(R.id.iv_error_charging_percentage))).setVisibility(View.INVISIBLE);
                            View view18 = this$0.getView();
                            ((TextView) (view18 == null ? null : view18.findViewById(R.id.percentage_error_tv))).setVisibility(View.INVISIBLE);
                        }
                    } else if (it.getSocBased()) {
                        // For an out-of-range value, a SOC-based session ends up in the
                        // charging-stopped dialog, while any other session shows the percentage
                        // error icon and text instead.
                        this$0.showChargingStoppedDialog();
                    } else {
                        // INVISIBLE keeps the percentage view's layout space here, whereas case 2
                        // uses GONE for the same situation.
                        View view19 = this$0.getView();
                        ((TextView) (view19 == null ? null : view19.findViewById(R.id.percentage_text))).setVisibility(View.INVISIBLE);
                        View view20 = this$0.getView();
                        ((ImageView) (view20 == null ? null : view20.findViewById(R.id.iv_error_charging_percentage))).setVisibility(View.VISIBLE);
                        View view21 = this$0.getView();
                        ((TextView) (view21 == null ? null : view21.findViewById(R.id.percentage_error_tv))).setVisibility(View.VISIBLE);
                    }
                } catch (Exception unused) {
                    // This is the fallback for a null or non-numeric percentage: the error icon
                    // and error text are shown in place of the number.
                    View view22 = this$0.getView();
                    ((TextView) (view22 == null ? null : view22.findViewById(R.id.percentage_text))).setVisibility(View.INVISIBLE);
                    View view23 = this$0.getView();
                    ((ImageView) (view23 == null ? null : view23.findViewById(R.id.iv_error_charging_percentage))).setVisibility(View.VISIBLE);
                    View view24 = this$0.getView();
                    ((TextView) (view24 == null ? null : view24.findViewById(R.id.percentage_error_tv))).setVisibility(View.VISIBLE);
                }
                // These lines run after every branch above, so in case 0 the percentage text and
                // the label always end hidden. The branches still decide their text and the error
                // icon's visibility.
                View view25 = this$0.getView();
                ((TextView) (view25 == null ? null : view25.findViewById(R.id.percentage_text))).setVisibility(View.INVISIBLE);
                View view26 = this$0.getView();
                ((TextView) (view26 == null ? null : view26.findViewById(R.id.charging_tv))).setVisibility(View.INVISIBLE);
                // The consumed value is shown as given. Elapsed time is passed as the format
                // argument of the elapsed_time string.
                View view27 = this$0.getView();
                ((TextView) (view27 == null ? null : view27.findViewById(R.id.consumed_units_value_tv))).setText(it.getConsumedValue());
                View view28 = this$0.getView();
                ((TextView) (view28 != null ? view28.findViewById(R.id.elapsed_time_tv) : null)).setText(this$0.getString(R.string.elapsed_time, it.getElapsedTime()));
                this$0.updateRemainingTime(it.getRemainingTime(), it.getUnitPriceAmount());
                return;
            // Case 1 resets the screen to the fetching-status state: the label and dots are shown,
            // the progress bar and fetch image appear, the stop button is disabled, and the
            // percentage, units and elapsed time show zero placeholders.
            case 1:
                ChargingStatusFragment this$02 = this.fragment;
                ChargingStatus timerObserve = (ChargingStatus) obj;
                View view29 = this$02.getView();
                ((TextView) (view29 == null ? null : view29.findViewById(R.id.charging_tv))).setVisibility(View.VISIBLE);
                View view30 = this$02.getView();
                ((TextView) (view30 == null ? null : view30.findViewById(R.id.txt_animation_dots))).setVisibility(View.VISIBLE);
                // Here the auth type is taken from the view model's last stored status, not from
                // this payload. With no stored status, the OTP step is skipped.
                ChargingBookingViewModel chargingBookingViewModel = this$02.mViewModel;
                ChargingStatus chargingStatus = chargingBookingViewModel.chargingStatus;
                if (chargingStatus != null) {
                    if ("OTP".equals(chargingBookingViewModel.getUserAuthValue(chargingStatus))) {
                        this$02.updateOtp(this$02.getSharedPreferenceRepository().getChargingOtp());
                    }
                }
                // The payload is used only for remaining time and unit price; every other field
                // shown in this case is a zero placeholder from resources.
                View view31 = this$02.getView();
                ((TextView) (view31 == null ? null : view31.findViewById(R.id.tv_error_msg))).setVisibility(View.INVISIBLE);
                View view32 = this$02.getView();
                ((TextView) (view32 == null ? null : view32.findViewById(R.id.percentage_text))).setVisibility(View.INVISIBLE);
                View view33 = this$02.getView();
                ((ImageView) (view33 == null ? null : view33.findViewById(R.id.battery_image))).setVisibility(View.INVISIBLE);
                View view34 = this$02.getView();
                ((ProgressBar) (view34 == null ? null : view34.findViewById(R.id.progressBar))).setVisibility(View.VISIBLE);
                View view35 = this$02.getView();
                ((ImageView) (view35 == null ? null : view35.findViewById(R.id.fetch_charging_image))).setVisibility(View.VISIBLE);
                View view36 = this$02.getView();
                ((Button) (view36 == null ? null : view36.findViewById(R.id.stop_charging_button))).setEnabled(false);
                View view37 = this$02.getView();
                ((TextView) (view37 == null ? null : view37.findViewById(R.id.charging_tv))).setText(this$02.getString(R.string.fetch_charging_status));
                // The zero-percentage text is set even though the percentage view was just made
                // invisible, so it is ready for whichever case shows that view next.
                View view38 = this$02.getView();
                ((TextView) (view38 == null ? null : view38.findViewById(R.id.percentage_text))).setText(this$02.getString(R.string.zero_percentage));
                View view39 = this$02.getView();
                ((TextView) (view39 == null ? null : view39.findViewById(R.id.consumed_units_value_tv))).setText(this$02.getString(R.string.zero_value));
                View view40 = this$02.getView();
                ((TextView) (view40 == null ? null : view40.findViewById(R.id.elapsed_time_tv))).setText(this$02.getString(R.string.elapsed_time, this$02.getString(R.string.zero_value)));
                this$02.updateRemainingTime(timerObserve.getRemainingTime(), timerObserve.getUnitPriceAmount());
                // When isShowRemainingTime is false, the remaining-hours value is removed from the
                // layout; otherwise showTimeUnavailable decides what it shows. The hours label is
                // hidden in both paths.
                if (!this$02.isShowRemainingTime) {
                    View view41 = this$02.getView();
                    ((TextView) (view41 == null ? null : view41.findViewById(R.id.remaining_hrs_value_tv))).setVisibility(View.GONE);
                } else {
                    this$02.showTimeUnavailable();
                }
                View view42 = this$02.getView();
                ((TextView) (view42 != null ? view42.findViewById(R.id.hrs_tv) : null)).setVisibility(View.GONE);
                return;
            // Case 2 handles an active charging status. It switches from the fetching layout to
            // the battery image and, unless a stop is pending, starts the charging display and
            // enables the stop button.
            case 2:
                ChargingStatusFragment this$03 = this.fragment;
                ChargingStatus startChargingStatus = (ChargingStatus) obj;
                // As in case 0, a non-numeric percentage keeps the previous progress here and
                // reaches the catch fallback below.
                try {
                    this$03.chargingProgress = Double.parseDouble(startChargingStatus.getBatteryPercentage());
                } catch (Exception ignoredProgress2) {
                }
                // Unlike cases 1 and 9, this case takes the auth type from the payload itself. The
                // value is logged before the check, so a null value is logged too.
                String userAuthentication = startChargingStatus.getUserAuthentication();
                Logger.d("OTP Issue " + userAuthentication);
                if ("OTP".equals(userAuthentication)) {
                    this$03.updateOtp(this$03.getSharedPreferenceRepository().getChargingOtp());
                }
                // These four visibility changes run whether or not a stop is pending.
                View view43 = this$03.getView();
                ((TextView) (view43 == null ? null : view43.findViewById(R.id.percentage_text))).setVisibility(View.VISIBLE);
                View view44 = this$03.getView();
                ((ProgressBar) (view44 == null ? null : view44.findViewById(R.id.progressBar))).setVisibility(View.INVISIBLE);
                View view45 = this$03.getView();
                ((ImageView) (view45 == null ? null : view45.findViewById(R.id.fetch_charging_image))).setVisibility(View.INVISIBLE);
                View view46 = this$03.getView();
                ((ImageView) (view46 == null ? null : view46.findViewById(R.id.battery_image))).setVisibility(View.VISIBLE);
                // While a stop is pending, the label, fetch timer and stop button are left as they
                // are. showPreparingToStop runs only until case 6 has set isStopRequestHandled.
                if (this$03.isStopPending) {
                    if (!this$03.isStopRequestHandled) {
                        this$03.showPreparingToStop();
                    }
                } else {
                    View view47 = this$03.getView();
                    ((TextView) (view47 == null ? null : view47.findViewById(R.id.charging_tv))).setVisibility(View.VISIBLE);
                    View view48 = this$03.getView();
                    ((TextView) (view48 == null ? null : view48.findViewById(R.id.tv_error_msg))).setVisibility(View.INVISIBLE);
                    Logger.d("Timer Observe :  startChargingAnimation ");
                    // The fetch-status timer stops before the charging animation starts, matching
                    // what case 15 does on completion.
                    this$03.stopFetchStatusTimer();
                    if (this$03.chargingProgress == 0.0d) {
                        View view49 = this$03.getView();
                        ((TextView) (view49 == null ? null : view49.findViewById(R.id.charging_tv))).setText(this$03.getString(R.string.charging_progress));
                    } else {
                        View view50 = this$03.getView();
                        ((TextView) (view50 == null ? null : view50.findViewById(R.id.charging_tv))).setText(this$03.getString(R.string.charging));
                    }
                    // The flag is set before showChargingStatus is called, so that call already
                    // sees it as true.
                    this$03.isDotTimerEnabled = true;
                    this$03.showChargingStatus();
                    // The stop button is enabled only on this non-pending path. Cases 0 and 1
                    // disable it and case 6 removes it from the layout.
                    View view51 = this$03.getView();
                    ((Button) (view51 == null ? null : view51.findViewById(R.id.stop_charging_button))).setEnabled(true);
                }
                // The percentage check follows the same rules as case 0. Unlike case 0, the
                // percentage text chosen here is not hidden afterwards, so it stays on screen.
                try {
                    Double.parseDouble(startChargingStatus.getBatteryPercentage());
                    if (Double.parseDouble(startChargingStatus.getBatteryPercentage()) >= 0.0d && Double.parseDouble(startChargingStatus.getBatteryPercentage()) <= 100.0d) {
                        // z is reset to true on every event, so the zero test never depends on a
                        // value left over from an earlier event.
                        z = true;
                        if (!(Double.parseDouble(startChargingStatus.getBatteryPercentage()) == 0.0d)) {
                            z = false;
                        }
                        if (z) {
                            View view52 = this$03.getView();
                            ((TextView) (view52 == null ? null : view52.findViewById(R.id.percentage_text))).setVisibility(View.INVISIBLE);
                            View view53 = this$03.getView();
                            ((TextView) (view53 == null ? null : view53.findViewById(R.id.charging_tv))).setText(this$03.getString(R.string.charging_progress));
                            String powerType2 = startChargingStatus.getPowerType();
                            if (powerType2 != null && StringsKt.contains(powerType2, "DC", false)) {
                                this$03.showInvalidSocDialog(this$03.mViewModel.getStationCode());
                            }
                        } else {
                            // As in case 0, the raw string plus the percentage suffix is shown,
                            // and the label switches to the charging text for any non-zero value
                            // in range.
                            View view54 = this$03.getView();
                            ((TextView) (view54 == null ? null : view54.findViewById(R.id.percentage_text))).setText(startChargingStatus.getBatteryPercentage() + this$03.getString(R.string.percentage));
                            View view55 = this$03.getView();
                            ((TextView) (view55 == null ? null : view55.findViewById(R.id.percentage_text))).setVisibility(View.VISIBLE);
                            View view56 = this$03.getView();
                            ((ImageView) (view56 == null ? null : view56.findViewById(R.id.iv_error_charging_percentage))).setVisibility(View.INVISIBLE);
                            View view57 = this$03.getView();
                            ((TextView) (view57 == null ? null : view57.findViewById(R.id.percentage_error_tv))).setVisibility(View.INVISIBLE);
                            View view58 = this$03.getView();
                            ((TextView) (view58 == null ? null : view58.findViewById(R.id.charging_tv))).setText(this$03.getString(R.string.charging));
                        }
                    } else if (startChargingStatus.getSocBased()) {
                        // An out-of-range value on a SOC-based session opens the charging-stopped
                        // dialog, and the percentage views are left as set above.
                        this$03.showChargingStoppedDialog();
                    } else {
                        // GONE removes the percentage text from the layout instead of keeping its
                        // space, which is where this case differs from case 0.
                        View view59 = this$03.getView();
                        ((TextView) (view59 == null ? null : view59.findViewById(R.id.percentage_text))).setVisibility(View.GONE);
                        View view60 = this$03.getView();
                        ((ImageView) (view60 == null ? null : view60.findViewById(R.id.iv_error_charging_percentage))).setVisibility(View.VISIBLE);
                        View view61 = this$03.getView();
                        ((TextView) (view61 == null ? null : view61.findViewById(R.id.percentage_error_tv))).setVisibility(View.VISIBLE);
                    }
                } catch (Exception unused2) {
                    // A null or non-numeric percentage lands here after the visibility changes
                    // above have already run.
                    View view62 = this$03.getView();
                    ((TextView) (view62 == null ? null : view62.findViewById(R.id.percentage_text))).setVisibility(View.GONE);
                    View view63 = this$03.getView();
                    ((ImageView) (view63 == null ? null : view63.findViewById(R.id.iv_error_charging_percentage))).setVisibility(View.VISIBLE);
                    View view64 = this$03.getView();
                    ((TextView) (view64 == null ? null : view64.findViewById(R.id.percentage_error_tv))).setVisibility(View.VISIBLE);
                }
                // Consumed units, elapsed time and remaining time are refreshed on every path,
                // including the pending-stop path and the error paths.
                View view65 = this$03.getView();
                ((TextView) (view65 == null ? null : view65.findViewById(R.id.consumed_units_value_tv))).setText(startChargingStatus.getConsumedValue());
                View view66 = this$03.getView();
                ((TextView) (view66 != null ? view66.findViewById(R.id.elapsed_time_tv) : null)).setText(this$03.getString(R.string.elapsed_time, startChargingStatus.getElapsedTime()));
                this$03.updateRemainingTime(startChargingStatus.getRemainingTime(), startChargingStatus.getUnitPriceAmount());
                return;
            // Case 3 reacts to an API error: it clears the stored OTP and shows exactly one bottom
            // sheet, chosen by the error type.
            case 3:
                ChargingStatusFragment this$04 = this.fragment;
                ApiResult.ApiError it2 = (ApiResult.ApiError) obj;
                this$04.getSharedPreferenceRepository().setChargingOtp(null);
                // errorType is compared with equals against three literal codes. For example,
                // "9901" shows the error's own message, while any other value, such as "500",
                // shows the generic sheet.
                String str = it2.errorType;
                BottomSheetDialogFragment dialog;
                // Known error codes show the error's own message; any other code shows a general error.
                if (!str.equals("401") && !str.equals("9901") && !str.equals("9950")) {
                    // The generic sheet uses only resource strings, and IS_CANCELLABLE is set to
                    // false in its arguments.
                    String string4 = this$04.getString(R.string.general_error_title);
                    String string5 = this$04.getString(R.string.general_error_sub_title);
                    String string6 = this$04.getString(R.string.ok_uppercase);
                    GeneralErrorSheet generalErrorSheet = new GeneralErrorSheet();
                    Bundle bundle = new Bundle();
                    bundle.putString("TITLE_TEXT_STRING", string4);
                    bundle.putString("DESC_TEXT_STRING", string5);
                    bundle.putString("OK_BTN_TEXT_STRING", string6);
                    bundle.putBoolean("IS_CANCELLABLE", false);
                    generalErrorSheet.setArguments(bundle);
                    generalErrorSheet.listener = null;
                    dialog = generalErrorSheet;
                } else {
                    // For the listed codes, the server's errorMsg becomes the description, and the
                    // title is set to an empty string rather than null as in the cancellation
                    // dialog.
                    String errorMessage = it2.errorMsg;
                    String string = this$04.getString(R.string.ok);
                    ErrorBottomSheet errorSheet = new ErrorBottomSheet();
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("TITLE_TEXT_STRING", "");
                    bundle2.putString("DESC_TEXT_STRING", errorMessage);
                    bundle2.putString("OK_BTN_TEXT_STRING", string);
                    bundle2.putInt("TITLE_TEXT_COLOUR", R.color.black);
                    bundle2.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                    errorSheet.setArguments(bundle2);
                    errorSheet.listener = null;
                    dialog = errorSheet;
                }
                // Both sheet types go through the shared BottomSheetDialogFragment variable and
                // are shown on the child fragment manager.
                dialog.show(this$04.getChildFragmentManager(), null);
                return;
            // Case 4 shows the battery image, clears the OTP and shows the generic error sheet.
            // The Boolean payload is not read.
            case 4:
                ChargingStatusFragment this$05 = this.fragment;
                Boolean it3 = (Boolean) obj;
                View view67 = this$05.getView();
                ((ImageView) (view67 == null ? null : view67.findViewById(R.id.battery_image))).setVisibility(View.VISIBLE);
                this$05.getSharedPreferenceRepository().setChargingOtp(null);
                // The sheet is shown only when the fragment has an activity with a support
                // fragment manager. When the fragment is detached, the case clears the OTP and
                // shows nothing.
                FragmentActivity activity = this$05.getActivity();
                if ((activity == null ? null : activity.getSupportFragmentManager()) != null) {
                    String string7 = this$05.getString(R.string.general_error_title);
                    String string8 = this$05.getString(R.string.general_error_sub_title);
                    String string9 = this$05.getString(R.string.ok_uppercase);
                    GeneralErrorSheet generalErrorSheet2 = new GeneralErrorSheet();
                    Bundle bundle3 = new Bundle();
                    bundle3.putString("TITLE_TEXT_STRING", string7);
                    bundle3.putString("DESC_TEXT_STRING", string8);
                    bundle3.putString("OK_BTN_TEXT_STRING", string9);
                    bundle3.putBoolean("IS_CANCELLABLE", false);
                    generalErrorSheet2.setArguments(bundle3);
                    generalErrorSheet2.listener = null;
                    // The activity's manager is fetched again for show, so this sheet belongs to
                    // the activity rather than to this fragment.
                    FragmentActivity activity2 = this$05.getActivity();
                    FragmentManager supportFragmentManager = activity2 == null ? null : activity2.getSupportFragmentManager();
                    generalErrorSheet2.show(supportFragmentManager, null);
                    return;
                }
                return;
            // Case 5 shows a no-connection sheet built from literal English strings, not
            // resources, on the activity's fragment manager. It changes no views and does not
            // touch the OTP.
            case 5:
                Fragment this$06 = this.fragment;
                Boolean it4 = (Boolean) obj;
                FragmentActivity activity3 = this$06.getActivity();
                // As in case 4, nothing is shown when the fragment has no activity.
                if ((activity3 == null ? null : activity3.getSupportFragmentManager()) != null) {
                    ErrorBottomSheet errorBottomSheet = new ErrorBottomSheet();
                    Bundle bundle4 = new Bundle();
                    bundle4.putString("TITLE_TEXT_STRING", "No Connection!");
                    bundle4.putString("DESC_TEXT_STRING", "Please check your internet connection and try again");
                    bundle4.putString("OK_BTN_TEXT_STRING", "Retry");
                    bundle4.putInt("TITLE_TEXT_COLOUR", R.color.bottom_sheet_error_title_text_color);
                    bundle4.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                    errorBottomSheet.setArguments(bundle4);
                    errorBottomSheet.listener = null;
                    FragmentActivity activity4 = this$06.getActivity();
                    FragmentManager supportFragmentManager2 = activity4 == null ? null : activity4.getSupportFragmentManager();
                    errorBottomSheet.show(supportFragmentManager2, null);
                    return;
                }
                return;
            // Case 6 puts the screen into its charging-completed state: the stop button is
            // removed, and the remove-connector image and waiting text appear.
            case 6:
                ChargingStatusFragment this$07 = this.fragment;
                it = (ChargingStatus) obj;
                // As in case 0, a non-numeric percentage keeps the previous progress here and
                // reaches the catch fallback below.
                try {
                    this$07.chargingProgress = Double.parseDouble(it.getBatteryPercentage());
                } catch (Exception ignoredProgress6) {
                }
                // Setting this before anything else means later stop responses (case 14) and
                // pending-stop statuses (case 2) no longer call showPreparingToStop.
                this$07.isStopRequestHandled = true;
                // The percentage handling matches case 2, except that the out-of-range and error
                // paths only hide the percentage text. There is no SOC-based dialog and no error
                // icon here.
                try {
                    Double.parseDouble(it.getBatteryPercentage());
                    if (Double.parseDouble(it.getBatteryPercentage()) >= 0.0d && Double.parseDouble(it.getBatteryPercentage()) <= 100.0d) {
                        z = true;
                        if (!(Double.parseDouble(it.getBatteryPercentage()) == 0.0d)) {
                            z = false;
                        }
                        if (z) {
                            View view68 = this$07.getView();
                            ((TextView) (view68 == null ? null : view68.findViewById(R.id.percentage_text))).setVisibility(View.INVISIBLE);
                            View view69 = this$07.getView();
                            ((TextView) (view69 == null ? null : view69.findViewById(R.id.charging_tv))).setText(this$07.getString(R.string.charging_progress));
                            String powerType3 = it.getPowerType();
                            if (powerType3 != null && StringsKt.contains(powerType3, "DC", false)) {
                                this$07.showInvalidSocDialog(this$07.mViewModel.getStationCode());
                            }
                        } else {
                            View view70 = this$07.getView();
                            ((TextView) (view70 == null ? null : view70.findViewById(R.id.percentage_text))).setText(it.getBatteryPercentage() + this$07.getString(R.string.percentage));
                            View view71 = this$07.getView();
                            ((TextView) (view71 == null ? null : view71.findViewById(R.id.percentage_text))).setVisibility(View.VISIBLE);
                            View view72 = this$07.getView();
                            ((ImageView) (view72 == null ? null : view72.findViewById(R.id.iv_error_charging_percentage))).setVisibility(View.INVISIBLE);
                            View view73 = this$07.getView();
                            ((TextView) (view73 == null ? null : view73.findViewById(R.id.percentage_error_tv))).setVisibility(View.INVISIBLE);
                            View view74 = this$07.getView();
                            ((TextView) (view74 == null ? null : view74.findViewById(R.id.charging_tv))).setText(this$07.getString(R.string.charging));
                        }
                    } else {
                        View view75 = this$07.getView();
                        ((TextView) (view75 == null ? null : view75.findViewById(R.id.percentage_text))).setVisibility(View.GONE);
                    }
                } catch (Exception unused3) {
                    View view76 = this$07.getView();
                    ((TextView) (view76 == null ? null : view76.findViewById(R.id.percentage_text))).setVisibility(View.GONE);
                }
                // The label text set by the branches above is always replaced with
                // charging_completed, so only the percentage views keep what those branches chose.
                View view77 = this$07.getView();
                ((TextView) (view77 == null ? null : view77.findViewById(R.id.charging_tv))).setVisibility(View.VISIBLE);
                View view78 = this$07.getView();
                ((TextView) (view78 == null ? null : view78.findViewById(R.id.charging_tv))).setText(this$07.getString(R.string.charging_completed));
                // Passing 0 for all four drawable ids removes any drawables from the label.
                View view79 = this$07.getView();
                ((TextView) (view79 == null ? null : view79.findViewById(R.id.charging_tv))).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                View view80 = this$07.getView();
                ((ImageView) (view80 == null ? null : view80.findViewById(R.id.battery_image))).setVisibility(View.INVISIBLE);
                View view81 = this$07.getView();
                ((TextView) (view81 == null ? null : view81.findViewById(R.id.txt_animation_dots))).setVisibility(View.GONE);
                // The dots are set to GONE before stopDotAnimation and to INVISIBLE after it, so
                // INVISIBLE is the last visibility this case sets on them.
                this$07.stopDotAnimation();
                View view82 = this$07.getView();
                ((TextView) (view82 == null ? null : view82.findViewById(R.id.txt_animation_dots))).setVisibility(View.INVISIBLE);
                // The waiting-to-remove-connector text shown here is hidden again by case 9 and
                // case 15.
                View view83 = this$07.getView();
                ((Button) (view83 == null ? null : view83.findViewById(R.id.stop_charging_button))).setVisibility(View.GONE);
                View view84 = this$07.getView();
                ((ImageView) (view84 == null ? null : view84.findViewById(R.id.remove_connector_image))).setVisibility(View.VISIBLE);
                View view85 = this$07.getView();
                ((TextView) (view85 == null ? null : view85.findViewById(R.id.txt_waiting_to_remove_connector))).setVisibility(View.VISIBLE);
                View view86 = this$07.getView();
                ((TextView) (view86 != null ? view86.findViewById(R.id.tv_error_msg) : null)).setVisibility(View.INVISIBLE);
                return;
            // Case 7 only hides the fragment's progress bar through its BaseFragment method; the
            // Boolean payload is not read.
            case 7:
                BaseFragment baseFragment = this.fragment;
                Boolean bool2 = (Boolean) obj;
                baseFragment.hideProgressBar();
                return;
            // Case 8 reads active bookings. A null or empty list does nothing, and otherwise only
            // the first booking is used.
            case 8:
                ChargingStatusFragment this$08 = this.fragment;
                List list = (List) obj;
                if (!(list == null || list.isEmpty())) {
                    // The session identifier type and id are kept on the fragment as statusTitle
                    // and statusDescription, and the checks below use them.
                    this$08.statusTitle = ((ActiveBooking) list.get(0)).getSession_identifier_type();
                    this$08.statusDescription = ((ActiveBooking) list.get(0)).getSession_identifier_id();
                    // profileId is wrapped in a Kotlin Ref.ObjectRef, so GatewayResultListener
                    // gets the same holder object. The profile lookup starts for every non-empty
                    // list, before the title is checked.
                    Ref.ObjectRef valueHolder = new Ref.ObjectRef();
                    String profileId = ((ActiveBooking) list.get(0)).getProfileId();
                    valueHolder.element = profileId;
                    StationViewModel stationViewModel = this$08.homeViewModel;
                    stationViewModel.findProfileType(profileId, new GatewayResultListener(this$08, valueHolder));
                    // A null or empty title ends the case after the lookup, with no change to the
                    // OTP view or the stored OTP.
                    String str2 = this$08.statusTitle;
                    if (str2 != null && str2.length() != 0) {
                        // An "RFID" session hides the OTP view. An "OTP" session stores the
                        // identifier id as the charging OTP, which cases 1, 2 and 9 later pass to
                        // updateOtp. Any other title changes nothing more.
                        if ("RFID".equals(this$08.statusTitle)) {
                            View view87 = this$08.getView();
                            ((TextView) (view87 != null ? view87.findViewById(R.id.otp_tv) : null)).setVisibility(View.GONE);
                            return;
                        } else if ("OTP".equals(this$08.statusTitle)) {
                            if (this$08.statusDescription != null) {
                                this$08.getSharedPreferenceRepository().setChargingOtp(this$08.statusDescription);
                                return;
                            } else {
                                // A null id is stored as an empty string, so later reads get ""
                                // rather than null. For example, title "OTP" with a null id stores
                                // "".
                                this$08.getSharedPreferenceRepository().setChargingOtp("");
                                return;
                            }
                        } else {
                            return;
                        }
                    }
                    return;
                }
                return;
            // Case 9 shows the fetching state and then refreshes the OTP view. A null payload
            // skips the view changes, but the OTP step below still runs.
            case 9:
                ChargingStatusFragment this$09 = this.fragment;
                ChargingStatus it5 = (ChargingStatus) obj;
                if (it5 != null) {
                    this$09.showFetchingStatus();
                    View view88 = this$09.getView();
                    ((TextView) (view88 == null ? null : view88.findViewById(R.id.txt_waiting_to_remove_connector))).setVisibility(View.GONE);
                    View view89 = this$09.getView();
                    ((ImageView) (view89 == null ? null : view89.findViewById(R.id.battery_image))).setVisibility(View.VISIBLE);
                    this$09.updateRemainingTime(it5.getRemainingTime(), it5.getUnitPriceAmount());
                }
                // As in case 1, the auth type comes from the view model's stored status, so this
                // step does not depend on the payload.
                ChargingBookingViewModel chargingBookingViewModel2 = this$09.mViewModel;
                ChargingStatus chargingStatus2 = chargingBookingViewModel2.chargingStatus;
                if (chargingStatus2 != null) {
                    if ("OTP".equals(chargingBookingViewModel2.getUserAuthValue(chargingStatus2))) {
                        this$09.updateOtp(this$09.getSharedPreferenceRepository().getChargingOtp());
                        return;
                    }
                    return;
                }
                return;
            // Case 10 shows an info dialog asking the user to disconnect the charger. The title
            // and message come from resources, and the Boolean payload is not read.
            case 10:
                ChargingStatusFragment this$010 = this.fragment;
                Boolean it6 = (Boolean) obj;
                String disconnectTitle = this$010.getResources().getString(R.string.disconnect_charger);
                String disconnectMessage = this$010.getResources().getString(R.string.hope_you_removed_charger_charging_session_completed);
                this$010.showInfoDialog(disconnectTitle, disconnectMessage);
                return;
            case 11:
                showConnectionLost(obj);
                return;
            case 12:
                showConnectionLostAgain(obj);
                return;
            case 13:
                showNetworkLost(obj);
                return;
            // Case 14 handles the stop-charging response. It logs the response and always clears
            // the OTP, but showPreparingToStop runs only if case 6 has not already marked the stop
            // as handled.
            case 14:
                ChargingStatusFragment this$011 = this.fragment;
                ResponseEntity responseEntity = (ResponseEntity) obj;
                Logger.d(" Stop Charging :  " + responseEntity);
                this$011.getSharedPreferenceRepository().setChargingOtp(null);
                // For example, if the completed status from case 6 arrives before this response,
                // the response only clears the OTP and changes no views.
                if (!this$011.isStopRequestHandled) {
                    this$011.showPreparingToStop();
                    return;
                }
                return;
            case 15:
                onChargingCompleted(obj);
                return;
            // Any caseIndex outside 0 to 15 ends up here. The payload is passed on but never read,
            // so its type does not matter.
            default:
                showChargerCanceledDialog(obj);
                return;
        }
    }

    /**
     * caseIndex is not checked. Any value outside 0 to 15 makes this instance a
     * cancellation-dialog handler.
     */
    public ChargingEventObserver(ChargingStatusFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }
}
