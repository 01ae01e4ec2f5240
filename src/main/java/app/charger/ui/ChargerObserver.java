/*
 * Routes each value delivered to an androidx Observer to one of thirteen screen updates on a
 * HomeChargingFragment, chosen by the integer kind fixed at construction. Each case casts the
 * value to the type its source emits (station details, charging status, booleans, an API error or
 * a stop response), then reads and writes the fragment's views, its view model, its shared
 * preference repository and fields such as chargingProgress and isStopPending. Kinds interact
 * through that shared state: the stored OTP is set to null on completion, cancel and stop, and
 * read back on status updates, and chargingProgress written by one update decides the wording of
 * later ones. Any kind outside 0 to 12 only hides the fragment's progress bar.
 */
package app.charger.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.melnoto.evapp.R;
import com.melnoto.evapp.apimodule.entity.ResponseEntity;
import com.melnoto.evapp.features.charger.model.ChargingStatus;

import java.util.Collection;
import java.util.List;

import api.ApiResult;
import app.charging.StationDetails;
import logging.Logger;
import base.ui.BaseFragment;
import app.bottomsheet.ErrorBottomSheet;
import kotlin.jvm.internal.Intrinsics;

/**
 * Observer for the charger screen; {@code kind} selects which observed value is handled.
 */
public final class ChargerObserver implements Observer {
    /**
     * Selects the branch in onChanged; 0 to 12 have their own handling and any other value falls
     * to the default branch.
     */
    public final int kind;
    /**
     * Host whose views, view model and preferences every branch touches; each branch passes it to
     * checkNotNullParameter first, which throws if it is null.
     */
    public final HomeChargingFragment fragment;

    public ChargerObserver(HomeChargingFragment fragment, int i1) {
        this.kind = i1;
        // The switch has only a default arm, so the fragment is stored for every kind; kind is
        // assigned first and is not validated.
        switch (i1) {
            default:
                this.fragment = fragment;
                return;
        }
    }

	/**
	 * Each branch casts the value to the type its source emits; a value of another type throws
	 * ClassCastException before any view is touched.
	 */
	@Override
	public final void onChanged(Object obj) {

		switch (this.kind) {
			case 0: {
				HomeChargingFragment chargerHostFragment = this.fragment;
				StationDetails stationDetails = (StationDetails) obj;
				Intrinsics.checkNotNullParameter(chargerHostFragment, "this$0");
				// A null station leaves the icon unchanged. Only the first EVSE and its first
				// connector are examined; an empty list at either level, a null entry or an empty
				// standard also leaves the icon as it was.
				if (stationDetails != null) {
					try {
						StationDetails.Location location = stationDetails.getLocation();
						Collection<StationDetails.Location.Evse> evses = location == null ? null : location.getEvses();
						if (evses != null && !evses.isEmpty()) {
							// The location and EVSE list are fetched again rather than reused;
							// checkNotNull guards each re-read, and any exception from these reads
							// is swallowed by the empty catch below.
							StationDetails.Location location2 = stationDetails.getLocation();
							List<StationDetails.Location.Evse> evses2 = location2 == null ? null : location2.getEvses();
							Intrinsics.checkNotNull(evses2);
							StationDetails.Location.Evse evse = evses2.get(0);
							Collection<StationDetails.Location.Evse.Connector> connectors = evse == null ? null : evse.getConnectors();
							if (connectors != null && !connectors.isEmpty()) {
								StationDetails.Location location3 = stationDetails.getLocation();
								List<StationDetails.Location.Evse> evses3 = location3 == null ? null : location3.getEvses();
								Intrinsics.checkNotNull(evses3);
								StationDetails.Location.Evse evse2 = evses3.get(0);
								Intrinsics.checkNotNull(evse2);
								List<StationDetails.Location.Evse.Connector> connectors2 = evse2.getConnectors();
								Intrinsics.checkNotNull(connectors2);
								StationDetails.Location.Evse.Connector connector = connectors2.get(0);
								String standard = connector == null ? null : connector.getStandard();
								if (standard != null && !standard.isEmpty()) {
									// Example: a first connector with a non-empty standard is
									// mapped by getConnectorIconRes to a drawable resource id,
									// which then replaces the image in iv_charger_type.
									int drawableResourceByConnectorType = chargerHostFragment.getConnectorIconRes(standard);
									// This lookup runs inside the try, so a null view is swallowed
									// here; the other kinds dereference getView() without a check
									// and need the fragment's view to exist when the value
									// arrives.
									View view = chargerHostFragment.getView();
									((ImageView) view.findViewById(R.id.iv_charger_type)).setImageResource(drawableResourceByConnectorType);
								}
							}
						}
					} catch (Exception unused) {
					}
				}
				break;
			}
			case 1: {
				HomeChargingFragment chargerHostFragment2 = this.fragment;
				ChargingStatus chargingStatus = (ChargingStatus) obj;
				Intrinsics.checkNotNullParameter(chargerHostFragment2, "this$0");
				// The disconnect sheet is shown before the status is examined, and
				// setCancelable(false) stops back press or an outside tap from dismissing it.
				ErrorBottomSheet errorBottomSheet = new ErrorBottomSheet();
				Bundle bundle = new Bundle();
				bundle.putString("TITLE_TEXT_STRING", chargerHostFragment2.getResources().getString(R.string.disconnect_charger));
				bundle.putString("DESC_TEXT_STRING", chargerHostFragment2.getResources().getString(R.string.disconnect_charger_description));
				bundle.putString("OK_BTN_TEXT_STRING", chargerHostFragment2.getResources().getString(R.string.ok));
				errorBottomSheet.setArguments(bundle);
				errorBottomSheet.setCancelable(false);
				errorBottomSheet.listener = new EmptyClickCallbackC();
				errorBottomSheet.show(chargerHostFragment2.getChildFragmentManager(), "");
				// A null status throws here, after the sheet is already showing and before any
				// progress view is touched.
				Intrinsics.checkNotNullExpressionValue(chargingStatus, "it");
				// A non-numeric percentage keeps the previous progress and hides the label (GONE),
				// and the finished state below is still shown.
				try {
				chargerHostFragment2.chargingProgress = Double.parseDouble(chargingStatus.getBatteryPercentage());
				Double.parseDouble(chargingStatus.getBatteryPercentage());
				// Values below 0 or above 100 hide the label with GONE, while exactly 0 uses
				// INVISIBLE so it keeps its space. Example: "57.5" stores 57.5 in
				// chargingProgress, falls to the last branch and shows "57.5" followed by the
				// percentage suffix string.
				if (Double.parseDouble(chargingStatus.getBatteryPercentage()) < 0.0d || Double.parseDouble(chargingStatus.getBatteryPercentage()) > 100.0d) {
					View view2 = chargerHostFragment2.getView();
					((TextView) view2.findViewById(R.id.percentage_text)).setVisibility(View.GONE);
				} else if (Double.parseDouble(chargingStatus.getBatteryPercentage()) == 0.0d) {
					View view3 = chargerHostFragment2.getView();
					((TextView) view3.findViewById(R.id.percentage_text)).setVisibility(View.INVISIBLE);
					View view4 = chargerHostFragment2.getView();
					((TextView) view4.findViewById(R.id.charging_tv)).setText(chargerHostFragment2.getString(R.string.charging_progress));
				} else {
					View view5 = chargerHostFragment2.getView();
					((TextView) view5.findViewById(R.id.percentage_text)).setText(chargingStatus.getBatteryPercentage() + chargerHostFragment2.getString(R.string.percentage));
					View view6 = chargerHostFragment2.getView();
					((TextView) view6.findViewById(R.id.percentage_text)).setVisibility(View.VISIBLE);
					View view7 = chargerHostFragment2.getView();
					((TextView) view7.findViewById(R.id.charging_tv)).setText(chargerHostFragment2.getString(R.string.charging));
				}
				} catch (Exception unused6) {
					((TextView) chargerHostFragment2.getView().findViewById(R.id.percentage_text)).setVisibility(View.GONE);
				}
				// These steps run for every status, whatever the parse did, so the charging_tv
				// text set in the branches above is always replaced by the completed text and its
				// compound drawables are cleared.
				View view8 = chargerHostFragment2.getView();
				((TextView) view8.findViewById(R.id.charging_tv)).setVisibility(View.VISIBLE);
				View view9 = chargerHostFragment2.getView();
				((TextView) view9.findViewById(R.id.charging_tv)).setText(chargerHostFragment2.getString(R.string.charging_completed));
				View view10 = chargerHostFragment2.getView();
				((TextView) view10.findViewById(R.id.charging_tv)).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				// The dots view is set to GONE, the dots are stopped, then it is set to INVISIBLE;
				// the last call wins, so it ends invisible but still occupying layout space.
				View view11 = chargerHostFragment2.getView();
				((TextView) view11.findViewById(R.id.txt_animation_dots_home_charger)).setVisibility(View.GONE);
				chargerHostFragment2.stopChargingDots();
				View view12 = chargerHostFragment2.getView();
				((TextView) view12.findViewById(R.id.txt_animation_dots_home_charger)).setVisibility(View.INVISIBLE);
				// Disabling stop and showing the waiting-to-remove-connector text leaves the
				// screen in its finished state for this kind.
				View view13 = chargerHostFragment2.getView();
				((Button) view13.findViewById(R.id.stop_charging_button)).setEnabled(false);
				View view14 = chargerHostFragment2.getView();
				((TextView) view14.findViewById(R.id.txt_waiting_to_remove_connector_home)).setVisibility(View.VISIBLE);
				break;
			}
			case 2: {
				HomeChargingFragment chargerHostFragment3 = this.fragment;
				ChargingStatus chargingStatus2 = (ChargingStatus) obj;
				Intrinsics.checkNotNullParameter(chargerHostFragment3, "this$0");
				// A null status skips starting the status fetch and the remaining-time update, but
				// the OTP refresh below still runs.
				if (chargingStatus2 != null) {
					chargerHostFragment3.startFetchingStatus();
					chargerHostFragment3.updateRemainingTime(chargingStatus2.getRemainingTime());
				}
				ChargingBookingViewModel chargingBookingViewModel = chargerHostFragment3.chargerViewModel;
				// chargerViewModel must be set before this value arrives; when null, the Kotlin
				// uninitialized-property exception is thrown and the throw null after it is never
				// reached.
				if (chargingBookingViewModel == null) {
					Intrinsics.throwUninitializedPropertyAccessException("mChargerViewModel");
					throw null;
				}
				// The OTP decision uses the status held by the view model, not the value just
				// observed, and only the exact string OTP from getUserAuthValue refills the OTP
				// view from preferences.
				ChargingStatus currentStatus = chargingBookingViewModel.chargingStatus;
				if (currentStatus != null && "OTP".equals(chargingBookingViewModel.getUserAuthValue(currentStatus))) {
					String str = chargerHostFragment3.getSharedPreferenceRepository().getChargingOtp();
					chargerHostFragment3.updateOtp(str);
				}
				break;
			}
			case 3: {
				HomeChargingFragment chargerHostFragment4 = this.fragment;
				ChargingStatus chargingStatus3 = (ChargingStatus) obj;
				Intrinsics.checkNotNullParameter(chargerHostFragment4, "this$0");
				Logger.d(" Completed Charging :  " + chargingStatus3);
				// Setting the stored OTP to null here affects later kinds 2, 9 and 12, which read
				// it back with getChargingOtp.
				chargerHostFragment4.getSharedPreferenceRepository().setChargingOtp(null);
				ChargingBookingViewModel chargingBookingViewModel3 = chargerHostFragment4.chargerViewModel;
				String str2 = "resources.getString(R.st\u2026nect_charger_description)";
				String str3 = "resources.getString(R.string.disconnect_charger)";
				// As in case 2, a missing view model throws before the completion dialog can be
				// shown.
				if (chargingBookingViewModel3 == null) {
					Intrinsics.throwUninitializedPropertyAccessException("mChargerViewModel");
					throw null;
				}
				if (chargingBookingViewModel3.isChargingInProgress) {
					Intrinsics.checkNotNullExpressionValue(chargerHostFragment4.getResources().getString(R.string.completed), "resources.getString(R.string.completed)");
					Intrinsics.checkNotNullExpressionValue(chargerHostFragment4.getResources().getString(R.string.charging_session_successfully_completed), "resources.getString(R.st\u2026n_successfully_completed)");
				} else {
					Intrinsics.checkNotNullExpressionValue(chargerHostFragment4.getResources().getString(R.string.disconnect_charger), str3);
					Intrinsics.checkNotNullExpressionValue(chargerHostFragment4.getResources().getString(R.string.disconnect_charger_description), str2);
				}
				// Once the view model exists, the completion dialog is shown for every value this
				// kind receives.
				chargerHostFragment4.showChargingCompleteDialog();
				break;
			}
			case 4: {
				HomeChargingFragment chargerHostFragment5 = this.fragment;
				Boolean bool = (Boolean) obj;
				Intrinsics.checkNotNullParameter(chargerHostFragment5, "this$0");
				// Cancellation sets the stored OTP to null first, as completion and stop do.
				chargerHostFragment5.getSharedPreferenceRepository().setChargingOtp(null);
				String string = chargerHostFragment5.getString(R.string.charger_canceled_error_msg);
				Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.charger_canceled_error_msg)");
				String message = chargerHostFragment5.getString(R.string.ok);
				Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.ok)");
				HomeChargingSummaryClickListener onclicknavigation = new HomeChargingSummaryClickListener(chargerHostFragment5);
				ErrorBottomSheet errorBottomSheet2 = new ErrorBottomSheet();
				Bundle bundle2 = new Bundle();
				// The sheet gets a null title, the cancel message and an OK label, plus colour
				// resource ids for title and description; its OK click goes to the summary
				// listener built with this fragment.
				bundle2.putString("TITLE_TEXT_STRING", null);
				bundle2.putString("DESC_TEXT_STRING", string);
				bundle2.putString("OK_BTN_TEXT_STRING", message);
				bundle2.putInt("TITLE_TEXT_COLOUR", R.color.black);
				bundle2.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
				errorBottomSheet2.setArguments(bundle2);
				errorBottomSheet2.listener = onclicknavigation;
				errorBottomSheet2.show(chargerHostFragment5.getChildFragmentManager(), (String) null);
				break;
			}
			case 5: {
				HomeChargingFragment chargerHostFragment6 = this.fragment;
				ApiResult.ApiError apiError = (ApiResult.ApiError) obj;
				Intrinsics.checkNotNullParameter(chargerHostFragment6, "this$0");
				// Kinds 5 and 6 give identical screens from different value types: the charging
				// text and dots are hidden and the error text shows lost_connection.
				View view15 = chargerHostFragment6.getView();
				((TextView) view15.findViewById(R.id.charging_tv)).setVisibility(View.INVISIBLE);
				View view16 = chargerHostFragment6.getView();
				((TextView) view16.findViewById(R.id.txt_animation_dots_home_charger)).setVisibility(View.INVISIBLE);
				View view17 = chargerHostFragment6.getView();
				((TextView) view17.findViewById(R.id.tv_error_msg)).setVisibility(View.VISIBLE);
				View view18 = chargerHostFragment6.getView();
				((TextView) view18.findViewById(R.id.tv_error_msg)).setText(chargerHostFragment6.getString(R.string.lost_connection));
				break;
			}
			case 6: {
				HomeChargingFragment chargerHostFragment7 = this.fragment;
				Boolean bool2 = (Boolean) obj;
				Intrinsics.checkNotNullParameter(chargerHostFragment7, "this$0");
				View view19 = chargerHostFragment7.getView();
				((TextView) view19.findViewById(R.id.charging_tv)).setVisibility(View.INVISIBLE);
				View view20 = chargerHostFragment7.getView();
				((TextView) view20.findViewById(R.id.txt_animation_dots_home_charger)).setVisibility(View.INVISIBLE);
				View view21 = chargerHostFragment7.getView();
				((TextView) view21.findViewById(R.id.tv_error_msg)).setVisibility(View.VISIBLE);
				View view22 = chargerHostFragment7.getView();
				((TextView) view22.findViewById(R.id.tv_error_msg)).setText(chargerHostFragment7.getString(R.string.lost_connection));
				break;
			}
			// Same layout as kinds 5 and 6, but the error text reads lost_network instead of
			// lost_connection.
			case 7: {
				HomeChargingFragment chargerHostFragment8 = this.fragment;
				Boolean bool3 = (Boolean) obj;
				Intrinsics.checkNotNullParameter(chargerHostFragment8, "this$0");
				View view23 = chargerHostFragment8.getView();
				((TextView) view23.findViewById(R.id.charging_tv)).setVisibility(View.INVISIBLE);
				View view24 = chargerHostFragment8.getView();
				((TextView) view24.findViewById(R.id.txt_animation_dots_home_charger)).setVisibility(View.INVISIBLE);
				View view25 = chargerHostFragment8.getView();
				((TextView) view25.findViewById(R.id.tv_error_msg)).setVisibility(View.VISIBLE);
				View view26 = chargerHostFragment8.getView();
				((TextView) view26.findViewById(R.id.tv_error_msg)).setText(chargerHostFragment8.getString(R.string.lost_network));
				break;
			}
			case 8: {
				HomeChargingFragment chargerHostFragment9 = this.fragment;
				ChargingStatus chargingStatus4 = (ChargingStatus) obj;
				Intrinsics.checkNotNullParameter(chargerHostFragment9, "this$0");
				// This parse sits outside the try below; an unparseable percentage keeps the
				// previous progress, and the try below hides the label.
				try {
					chargerHostFragment9.chargingProgress = Double.parseDouble(chargingStatus4.getBatteryPercentage());
				} catch (Exception unused4) {
				}
				// The delayed-processing state shows the error view, percentage and progress bar,
				// disables stop and halts the dots; the error message text is set after
				// stopChargingDots.
				View view27 = chargerHostFragment9.getView();
				((TextView) view27.findViewById(R.id.tv_error_msg)).setVisibility(View.VISIBLE);
				View view28 = chargerHostFragment9.getView();
				((TextView) view28.findViewById(R.id.txt_animation_dots_home_charger)).setVisibility(View.INVISIBLE);
				View view29 = chargerHostFragment9.getView();
				((TextView) view29.findViewById(R.id.percentage_text)).setVisibility(View.VISIBLE);
				View view30 = chargerHostFragment9.getView();
				((ProgressBar) view30.findViewById(R.id.progressBar)).setVisibility(View.VISIBLE);
				// Uses the progress just stored, or the earlier value when the parse failed;
				// exactly 0.0 selects the in-progress wording, anything else the charging wording.
				if (chargerHostFragment9.chargingProgress == 0.0d) {
					View view31 = chargerHostFragment9.getView();
					((TextView) view31.findViewById(R.id.charging_tv)).setText(chargerHostFragment9.getString(R.string.charging_progress));
				} else {
					View view32 = chargerHostFragment9.getView();
					((TextView) view32.findViewById(R.id.charging_tv)).setText(chargerHostFragment9.getString(R.string.charging));
				}
				View view33 = chargerHostFragment9.getView();
				((Button) view33.findViewById(R.id.stop_charging_button)).setEnabled(false);
				chargerHostFragment9.stopChargingDots();
				View view34 = chargerHostFragment9.getView();
				((TextView) view34.findViewById(R.id.tv_error_msg)).setText(chargerHostFragment9.getString(R.string.delayed_processing_error_msg));
				try {
					Double.parseDouble(chargingStatus4.getBatteryPercentage());
					// Out-of-range values on an SoC-based session open the stopped dialog.
					// Example: "120" with getSocBased true calls showChargingStoppedDialog; with
					// false it only hides the label.
					if (Double.parseDouble(chargingStatus4.getBatteryPercentage()) < 0.0d || Double.parseDouble(chargingStatus4.getBatteryPercentage()) > 100.0d) {
						if (chargingStatus4.getSocBased()) {
							chargerHostFragment9.showChargingStoppedDialog();
						} else {
							View view35 = chargerHostFragment9.getView();
							((TextView) view35.findViewById(R.id.percentage_text)).setVisibility(View.INVISIBLE);
						}
					} else if (Double.parseDouble(chargingStatus4.getBatteryPercentage()) == 0.0d) {
						View view36 = chargerHostFragment9.getView();
						((TextView) view36.findViewById(R.id.percentage_text)).setVisibility(View.INVISIBLE);
						View view37 = chargerHostFragment9.getView();
						((TextView) view37.findViewById(R.id.charging_tv)).setText(chargerHostFragment9.getString(R.string.charging_progress));
					} else {
						View view38 = chargerHostFragment9.getView();
						((TextView) view38.findViewById(R.id.percentage_text)).setText(chargingStatus4.getBatteryPercentage() + chargerHostFragment9.getString(R.string.percentage));
						View view39 = chargerHostFragment9.getView();
						((TextView) view39.findViewById(R.id.percentage_text)).setVisibility(View.VISIBLE);
						View view40 = chargerHostFragment9.getView();
						((TextView) view40.findViewById(R.id.charging_tv)).setText(chargerHostFragment9.getString(R.string.charging));
					}
				} catch (Exception unused2) {
					View view41 = chargerHostFragment9.getView();
					((TextView) view41.findViewById(R.id.percentage_text)).setVisibility(View.INVISIBLE);
				}
				// Runs after the try for every status, so percentage_text and charging_tv always
				// end up INVISIBLE here; the branches above decide only their text and whether the
				// stopped dialog opens.
				View view42 = chargerHostFragment9.getView();
				((TextView) view42.findViewById(R.id.percentage_text)).setVisibility(View.INVISIBLE);
				View view43 = chargerHostFragment9.getView();
				((TextView) view43.findViewById(R.id.charging_tv)).setVisibility(View.INVISIBLE);
				// Consumed value comes straight from the status, and elapsed_time is a format
				// string that receives getElapsedTime as its argument.
				View view44 = chargerHostFragment9.getView();
				((TextView) view44.findViewById(R.id.consumed_units_value_tv)).setText(chargingStatus4.getConsumedValue());
				View view45 = chargerHostFragment9.getView();
				((TextView) view45.findViewById(R.id.elapsed_time_tv)).setText(chargerHostFragment9.getString(R.string.elapsed_time, chargingStatus4.getElapsedTime()));
				chargerHostFragment9.updateRemainingTime(chargingStatus4.getRemainingTime());
				break;
			}
			case 9: {
				HomeChargingFragment chargerHostFragment10 = this.fragment;
				ChargingStatus chargingStatus5 = (ChargingStatus) obj;
				Intrinsics.checkNotNullParameter(chargerHostFragment10, "this$0");
				// Resets the screen to a fetching-status state: charging text and dots visible,
				// error and percentage hidden, progress bar shown and stop disabled.
				View view46 = chargerHostFragment10.getView();
				((TextView) view46.findViewById(R.id.charging_tv)).setVisibility(View.VISIBLE);
				View view47 = chargerHostFragment10.getView();
				((TextView) view47.findViewById(R.id.txt_animation_dots_home_charger)).setVisibility(View.VISIBLE);
				// As in case 2, the view model must exist, and the OTP refresh depends on the
				// status it holds rather than the observed one.
				ChargingBookingViewModel chargingBookingViewModel4 = chargerHostFragment10.chargerViewModel;
				if (chargingBookingViewModel4 == null) {
					Intrinsics.throwUninitializedPropertyAccessException("mChargerViewModel");
					throw null;
				}
				ChargingStatus currentStatus2 = chargingBookingViewModel4.chargingStatus;
				if (currentStatus2 != null && "OTP".equals(chargingBookingViewModel4.getUserAuthValue(currentStatus2))) {
					String str4 = chargerHostFragment10.getSharedPreferenceRepository().getChargingOtp();
					chargerHostFragment10.updateOtp(str4);
				}
				View view48 = chargerHostFragment10.getView();
				((TextView) view48.findViewById(R.id.tv_error_msg)).setVisibility(View.INVISIBLE);
				View view49 = chargerHostFragment10.getView();
				((TextView) view49.findViewById(R.id.percentage_text)).setVisibility(View.INVISIBLE);
				View view50 = chargerHostFragment10.getView();
				((ProgressBar) view50.findViewById(R.id.progressBar)).setVisibility(View.VISIBLE);
				View view51 = chargerHostFragment10.getView();
				((Button) view51.findViewById(R.id.stop_charging_button)).setEnabled(false);
				View view52 = chargerHostFragment10.getView();
				ViewGroup.LayoutParams layoutParams = ((TextView) view52.findViewById(R.id.charging_tv)).getLayoutParams();
				// -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so charging_tv sizes to its fetching
				// text; the params are set back so the view is laid out again with the new width.
				layoutParams.width = -2;
				View view53 = chargerHostFragment10.getView();
				((TextView) view53.findViewById(R.id.charging_tv)).setLayoutParams(layoutParams);
				View view54 = chargerHostFragment10.getView();
				((TextView) view54.findViewById(R.id.charging_tv)).setText(chargerHostFragment10.getString(R.string.fetch_charging_status));
				// Percentage, consumed units and elapsed time are filled with zero placeholder
				// strings in place of status values.
				View view55 = chargerHostFragment10.getView();
				((TextView) view55.findViewById(R.id.percentage_text)).setText(chargerHostFragment10.getString(R.string.zero_percentage));
				View view56 = chargerHostFragment10.getView();
				((TextView) view56.findViewById(R.id.consumed_units_value_tv)).setText(chargerHostFragment10.getString(R.string.zero_value));
				View view57 = chargerHostFragment10.getView();
				((TextView) view57.findViewById(R.id.elapsed_time_tv)).setText(chargerHostFragment10.getString(R.string.elapsed_time, chargerHostFragment10.getString(R.string.zero_value)));
				// The remaining time is refreshed, then hidden with INVISIBLE unless the session is
				// SoC based (its hours field then holds N/A), so the layout does not shift.
				chargerHostFragment10.updateRemainingTime(chargingStatus5.getRemainingTime());
				if (!chargerHostFragment10.getSharedPreferenceRepository().isChargingSocBased()) {
					View view58 = chargerHostFragment10.getView();
					((TextView) view58.findViewById(R.id.remaining_hrs_value_tv)).setVisibility(View.INVISIBLE);
				}
				// The hours label is hidden whatever the SoC preference holds.
				View view59 = chargerHostFragment10.getView();
				((TextView) view59.findViewById(R.id.hrs_tv)).setVisibility(View.INVISIBLE);
				break;
			}
			case 10: {
				HomeChargingFragment chargerHostFragment11 = this.fragment;
				ResponseEntity responseEntity = (ResponseEntity) obj;
				Intrinsics.checkNotNullParameter(chargerHostFragment11, "this$0");
				// A stop response sets the stored OTP to null, logs the response and switches the
				// screen to the stop-pending display.
				chargerHostFragment11.getSharedPreferenceRepository().setChargingOtp(null);
				Logger.d(" Stop Charging :  " + responseEntity);
				chargerHostFragment11.showStopPending();
				break;
			}
			case 11: {
				HomeChargingFragment chargerHostFragment13 = this.fragment;
				Boolean bool4 = (Boolean) obj;
				Intrinsics.checkNotNullParameter(chargerHostFragment13, "this$0");
				Intrinsics.checkNotNullExpressionValue(chargerHostFragment13.getResources().getString(R.string.disconnect_charger), "resources.getString(R.string.disconnect_charger)");
				Intrinsics.checkNotNullExpressionValue(chargerHostFragment13.getResources().getString(R.string.hope_you_removed_charger_charging_session_completed), "resources.getString(R.st\u2026arging_session_completed)");
				// As in case 3, the completion dialog is shown for every value this kind receives.
				chargerHostFragment13.showChargingCompleteDialog();
				break;
			}
			case 12: {
				HomeChargingFragment chargerHostFragment12 = this.fragment;
				ChargingStatus chargingStatus6 = (ChargingStatus) obj;
				Intrinsics.checkNotNullParameter(chargerHostFragment12, "this$0");
				// Parsed outside the try below; an unparseable percentage keeps the previous
				// progress, and the try below hides the label.
				try {
					chargerHostFragment12.chargingProgress = Double.parseDouble(chargingStatus6.getBatteryPercentage());
				} catch (Exception unused5) {
				}
				// The regular status update: percentage label shown and progress bar hidden before
				// choosing between the stop-pending and charging displays.
				View view60 = chargerHostFragment12.getView();
				((TextView) view60.findViewById(R.id.percentage_text)).setVisibility(View.VISIBLE);
				View view61 = chargerHostFragment12.getView();
				((ProgressBar) view61.findViewById(R.id.progressBar)).setVisibility(View.INVISIBLE);
				String userAuthentication = chargingStatus6.getUserAuthentication();
				Logger.d("OTP Issue " + userAuthentication);
				// Unlike kinds 2 and 9, the OTP check reads getUserAuthentication from the
				// observed status itself; only an exact OTP match refills from preferences.
				if ("OTP".equals(userAuthentication)) {
					String otp = chargerHostFragment12.getSharedPreferenceRepository().getChargingOtp();
					chargerHostFragment12.updateOtp(otp);
				}
				// While a stop is pending, the pending display is shown again and the charging
				// text, error view and stop button are left as they are.
				if (chargerHostFragment12.isStopPending) {
					chargerHostFragment12.showStopPending();
				} else {
					View view62 = chargerHostFragment12.getView();
					((TextView) view62.findViewById(R.id.charging_tv)).setVisibility(View.VISIBLE);
					View view63 = chargerHostFragment12.getView();
					((TextView) view63.findViewById(R.id.tv_error_msg)).setVisibility(View.INVISIBLE);
					Logger.d("Timer Observe :  startChargingAnimation ");
					chargerHostFragment12.stopFetchingStatusAnimation();
					if (chargerHostFragment12.chargingProgress == 0.0d) {
						View view64 = chargerHostFragment12.getView();
						((TextView) view64.findViewById(R.id.charging_tv)).setText(chargerHostFragment12.getString(R.string.charging_progress));
					} else {
						View view65 = chargerHostFragment12.getView();
						((TextView) view65.findViewById(R.id.charging_tv)).setText(chargerHostFragment12.getString(R.string.charging));
					}
					// isDotEnabled is set before showChargingText, which runs after the fetching
					// animation is stopped; the stop button is re-enabled only in this branch.
					chargerHostFragment12.isDotEnabled = true;
					chargerHostFragment12.showChargingText();
					View view66 = chargerHostFragment12.getView();
					((Button) view66.findViewById(R.id.stop_charging_button)).setEnabled(true);
				}
				try {
					Double.parseDouble(chargingStatus6.getBatteryPercentage());
					// Example: "42" sets percentage_text to "42" plus the percentage suffix with
					// the charging wording; "0" hides the label with INVISIBLE and uses the
					// in-progress wording; "150" opens the stopped dialog when SoC based,
					// otherwise hides the label with GONE.
					if (Double.parseDouble(chargingStatus6.getBatteryPercentage()) < 0.0d || Double.parseDouble(chargingStatus6.getBatteryPercentage()) > 100.0d) {
						if (chargingStatus6.getSocBased()) {
							chargerHostFragment12.showChargingStoppedDialog();
						} else {
							View view67 = chargerHostFragment12.getView();
							((TextView) view67.findViewById(R.id.percentage_text)).setVisibility(View.GONE);
						}
					} else if (Double.parseDouble(chargingStatus6.getBatteryPercentage()) == 0.0d) {
						View view68 = chargerHostFragment12.getView();
						((TextView) view68.findViewById(R.id.percentage_text)).setVisibility(View.INVISIBLE);
						View view69 = chargerHostFragment12.getView();
						((TextView) view69.findViewById(R.id.charging_tv)).setText(chargerHostFragment12.getString(R.string.charging_progress));
					} else {
						View view70 = chargerHostFragment12.getView();
						((TextView) view70.findViewById(R.id.percentage_text)).setText(chargingStatus6.getBatteryPercentage() + chargerHostFragment12.getString(R.string.percentage));
						View view71 = chargerHostFragment12.getView();
						((TextView) view71.findViewById(R.id.percentage_text)).setVisibility(View.VISIBLE);
						View view72 = chargerHostFragment12.getView();
						((TextView) view72.findViewById(R.id.charging_tv)).setText(chargerHostFragment12.getString(R.string.charging));
					}
				} catch (Exception unused3) {
					View view73 = chargerHostFragment12.getView();
					((TextView) view73.findViewById(R.id.percentage_text)).setVisibility(View.GONE);
				}
				// Unlike case 8, nothing hides the percentage afterwards, so the visibility chosen
				// above stays; consumed value, elapsed time and remaining time are refreshed for
				// every status.
				View view74 = chargerHostFragment12.getView();
				((TextView) view74.findViewById(R.id.consumed_units_value_tv)).setText(chargingStatus6.getConsumedValue());
				View view75 = chargerHostFragment12.getView();
				((TextView) view75.findViewById(R.id.elapsed_time_tv)).setText(chargerHostFragment12.getString(R.string.elapsed_time, chargingStatus6.getElapsedTime()));
				chargerHostFragment12.updateRemainingTime(chargingStatus6.getRemainingTime());
				break;
			}
			default: {
				// Kinds other than 0 to 12, negatives included, only hide the progress bar; the
				// fragment is used here through its BaseFragment type.
				BaseFragment baseFragment = this.fragment;
				Boolean bool5 = (Boolean) obj;
				Intrinsics.checkNotNullParameter(baseFragment, "this$0");
				baseFragment.hideProgressBar();
				break;
			}
		}
	}
}
