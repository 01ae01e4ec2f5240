/*
 * Routes LiveData updates for the connect-charger screen to handlers chosen by the kind value
 * fixed at construction, so each instance handles one kind of update. The handlers read the
 * update, write results back onto the fragment and its chargerViewModel (connectorDetail,
 * powerType, repeatDuration, repeatAmount, reservations, bulkReservation), and then either fill
 * the fragment's views or open a bottom sheet. Kind 0 computes the repeat-session text and later
 * reads it back from the fragment to decide whether that line shows, so these fragment fields are
 * state shared between updates. Kind 0 for non-PUBLIC users and the reservation-estimation handler
 * both finish by calling selectRate and showEstimatedRate on the fragment.
 */
package app.charger.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.melnoto.evapp.R;
import com.melnoto.evapp.features.booking.entity.GetAdvanceBookingInfoResponse;
import com.melnoto.evapp.features.booking.model.BookingInfoData;
import com.melnoto.evapp.features.charger.entity.ChargerConnectedStatusResponse;
import com.melnoto.evapp.features.charger.entity.getconnectordetails.ReservationEntityForBulkEstimation;
import com.melnoto.evapp.features.charger.model.ConnectorDetail;
import com.melnoto.evapp.features.charger.model.ConnectorInfoForBinding;
import com.melnoto.evapp.features.home.entity.RepeatSessionDetails;
import com.melnoto.evapp.features.home.entity.RepeatSessionResponse;
import com.melnoto.evapp.features.stationdetail.model.Reservation;

import api.ApiResult;
import app.booking.ui.BookingPolicyBottomSheet;
import app.bottomsheet.ErrorBottomSheet;
import app.bottomsheet.GeneralErrorSheet;
import androidx.core.os.BundleKt;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

/**
 * LiveData observer for {@link ConnectChargerFragment}; {@code kind} selects which update it handles.
 */
public final class ConnectChargerObserver implements Observer {
    /**
     * 0 handles connector details, 1 booking info, 2 API errors, 3 the general error, 4 no
     * connection and 5 charger connected status. Any other value handles reservation estimations.
     */
    public final int kind;
    /**
     * Target of every handler. They write fields such as connectorDetail, powerType,
     * repeatDuration and repeatAmount onto it, and they use its views, strings and fragment
     * managers. The constructor stores it as given, with no null check.
     */
    public final ConnectChargerFragment fragment;

    /**
     * Maps the server errorType to the listener that handles the OK button. Codes are paired, with
     * both codes of a pair sharing one listener, and "0002" has its own. Any other code gets the
     * generic sheet with fixed strings instead of the server message. obj must be an
     * ApiResult.ApiError.
     */
    private void showErrorDialog(Object obj) {
        ConnectChargerFragment fragment = this.fragment;
        // The cast trusts that kind 2 is attached to a LiveData emitting ApiResult.ApiError. A
        // null obj gets past the cast but fails on the errorType read just below.
        ApiResult.ApiError error = (ApiResult.ApiError) obj;
        // errorType is compared as exact text, so "1" does not match "0001" and case and leading
        // zeros matter.
        String errorType = error.errorType;
        String errorMsg;
        String btnText;
        ErrorBottomSheet.ErrorListener errorListener;
        // Every branch must fill errorMsg, btnText, errorListener, errorDialog, dialog and bundle,
        // because the shared code after the chain reads all of them. The generic branch avoids
        // this by returning early.
        BottomSheetDialogFragment dialog;
        Bundle bundle;
        ErrorBottomSheet errorDialog;
        // Objects.equals lets a null errorType through without throwing. A null errorType matches
        // no code and ends in the generic sheet.
        if (Objects.equals(errorType, "9950") || Objects.equals(errorType, "401")) {
            errorMsg = error.errorMsg;
            btnText = fragment.getString(R.string.ok);
            errorListener = new ActivityFinishListener2(fragment);
            errorDialog = new ErrorBottomSheet();
            dialog = errorDialog;
            bundle = new Bundle();
        } else if (Objects.equals(errorType, "9901") || Objects.equals(errorType, "7777")) {
            // The four pair branches and the "0002" branch differ only in the listener class.
            // Message, button text and sheet type are the same in each.
            errorMsg = error.errorMsg;
            btnText = fragment.getString(R.string.ok);
            errorListener = new ActivityExitListener(fragment);
            errorDialog = new ErrorBottomSheet();
            dialog = errorDialog;
            bundle = new Bundle();
        } else if (Objects.equals(errorType, "0001") || Objects.equals(errorType, "9902")) {
            errorMsg = error.errorMsg;
            btnText = fragment.getString(R.string.ok);
            errorListener = new ActivityCloseClickListener(fragment);
            errorDialog = new ErrorBottomSheet();
            dialog = errorDialog;
            bundle = new Bundle();
        } else if (Objects.equals(errorType, "9904") || Objects.equals(errorType, "9903")) {
            errorMsg = error.errorMsg;
            btnText = fragment.getString(R.string.ok);
            errorListener = new ActivityCloseListener(fragment);
            errorDialog = new ErrorBottomSheet();
            dialog = errorDialog;
            bundle = new Bundle();
        } else {
            // Only reached for codes outside the four pairs. "0002" falls through to the shared
            // code with its own listener. Every other code, null included, returns from inside
            // this block.
            if (!Objects.equals(errorType, "0002")) {
                String title = fragment.getString(R.string.general_error_title);
                String subTitle = fragment.getString(R.string.general_error_sub_title);
                String okText = fragment.getString(R.string.ok_uppercase);
                ActivityFinisher generalErrorListener = new ActivityFinisher(fragment);
                GeneralErrorSheet generalErrorSheet = new GeneralErrorSheet();
                // bundleOf seeds the title and description, then the button text and
                // IS_CANCELLABLE=false are added. No colour keys are set, unlike the
                // ErrorBottomSheet path below.
                Bundle generalBundle = BundleKt.bundleOf(new Pair<>("TITLE_TEXT_STRING", title), new Pair<>("DESC_TEXT_STRING", subTitle));
                generalBundle.putString("OK_BTN_TEXT_STRING", okText);
                generalBundle.putBoolean("IS_CANCELLABLE", false);
                generalErrorSheet.setArguments(generalBundle);
                generalErrorSheet.listener = generalErrorListener;
                dialog = generalErrorSheet;
                // Returns early because the generic sheet carries its own arguments, which are not
                // cancellable, and skips the shared bundle below.
                dialog.show(fragment.getChildFragmentManager(), null);
                return;
            }
            // "0002" keeps the server message as the paired codes do, but uses
            // ConnectChargerCloseListener for OK.
            errorMsg = error.errorMsg;
            btnText = fragment.getString(R.string.ok);
            errorListener = new ConnectChargerCloseListener(fragment);
            errorDialog = new ErrorBottomSheet();
            dialog = errorDialog;
            bundle = new Bundle();
        }
        // Code-specific sheets have an empty title and show the server's errorMsg as the
        // description.
        bundle.putString("TITLE_TEXT_STRING", "");
        // errorMsg is passed on from the server error without a check, so whatever the error holds
        // becomes the sheet text.
        bundle.putString("DESC_TEXT_STRING", errorMsg);
        bundle.putString("OK_BTN_TEXT_STRING", btnText);
        // The title colour is black here. The no-connection sheet uses
        // bottom_sheet_error_title_text_color. Both use share_vehicle_details_text for the
        // description.
        bundle.putInt("TITLE_TEXT_COLOUR", R.color.black);
        bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
        dialog.setArguments(bundle);
        // errorDialog and dialog are the same object. The listener is set through the typed
        // reference.
        errorDialog.listener = errorListener;
        dialog.show(fragment.getChildFragmentManager(), null);
    }

    /**
     * obj is ignored. The retry sheet goes to the activity's fragment manager, not the fragment's
     * child manager, and nothing is shown when the fragment has no activity.
     */
    private void showNoConnectionDialog(Object obj) {
        ConnectChargerFragment fragment = this.fragment;
        FragmentActivity activity = fragment.getActivity();
        // This lookup only tests that a manager exists. Its result is dropped, and the manager is
        // fetched again just before show.
        if ((activity == null ? null : activity.getSupportFragmentManager()) != null) {
            ConnectChargerFinishListener retryListener = new ConnectChargerFinishListener(fragment);
            ErrorBottomSheet errorDialog = new ErrorBottomSheet();
            // Title, description and the Retry label are fixed English strings passed straight
            // into the bundle, not string resources.
            Bundle bundle = BundleKt.bundleOf(new Pair<>("TITLE_TEXT_STRING", "No Connection!"), new Pair<>("DESC_TEXT_STRING", "Please check your internet connection and try again"));
            bundle.putString("OK_BTN_TEXT_STRING", "Retry");
            bundle.putInt("TITLE_TEXT_COLOUR", R.color.bottom_sheet_error_title_text_color);
            bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
            errorDialog.setArguments(bundle);
            // The sheet's OK button, labelled Retry, goes to a ConnectChargerFinishListener built
            // around the fragment.
            errorDialog.listener = retryListener;
            FragmentActivity currentActivity = fragment.getActivity();
            FragmentManager fragmentManager;
            if (currentActivity == null) {
                fragmentManager = null;
            } else {
                fragmentManager = currentActivity.getSupportFragmentManager();
            }
            // The activity is read again here. requireNonNull throws if it has detached since the
            // check above.
            Objects.requireNonNull(fragmentManager);
            errorDialog.show(fragmentManager, null);
        }
    }

    /**
     * Only an exact, case-sensitive "Y" counts as connected. A null response or any other value
     * shows the not-connected sheet.
     */
    private void onChargerConnectedStatus(Object obj) {
        ConnectChargerFragment fragment = this.fragment;
        // A null obj passes the cast and is treated as not connected. For example, "y", "Yes" and
        // "N" all lead to the sheet.
        ChargerConnectedStatusResponse chargerConnectedStatusResponse = (ChargerConnectedStatusResponse) obj;
        if (chargerConnectedStatusResponse != null && chargerConnectedStatusResponse.getConnected().equals("Y")) {
            // In the connected case the fragment's handleCarIsConnected runs and no sheet is
            // shown.
            fragment.handleCarIsConnected();
        } else {
            String message = fragment.getString(R.string.charger_not_connected_properly);
            String btnText = fragment.getString(R.string.ok);
            ErrorBottomSheet errorDialog = new ErrorBottomSheet();
            // The title is put as null through bundleOf, whereas showErrorDialog puts an empty
            // string. The description is the charger_not_connected_properly text.
            Bundle bundle = BundleKt.bundleOf(new Pair<>("TITLE_TEXT_STRING", null), new Pair<>("DESC_TEXT_STRING", message));
            bundle.putString("OK_BTN_TEXT_STRING", btnText);
            bundle.putInt("TITLE_TEXT_COLOUR", R.color.black);
            bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
            errorDialog.setArguments(bundle);
            // No listener is set, so OK triggers no callback from this class.
            errorDialog.listener = null;
            errorDialog.show(fragment.getChildFragmentManager(), null);
        }
    }

    /**
     * Handles the estimation list. A null or empty list changes nothing, so any earlier choice
     * stays in place. Otherwise the list is sorted with AmountComparator and stored on the
     * fragment, the cheapest entry is found by a linear scan, and that entry is stored as the view
     * model's bulkReservation. Its user group, amount and duration then go to selectRate and
     * showEstimatedRate. The unchecked cast trusts the LiveData to emit
     * ReservationEntityForBulkEstimation elements. A wrong element type only fails when an element
     * is read.
     */
    @SuppressWarnings("unchecked")
    private void onReservationEstimations(Object obj) {
        ConnectChargerFragment fragment = this.fragment;
        List<ReservationEntityForBulkEstimation> reservationEntity = (List<ReservationEntityForBulkEstimation>) obj;
        if (reservationEntity != null && !reservationEntity.isEmpty()) {
            List<ReservationEntityForBulkEstimation> sorted =
                    CollectionsKt.sortedWith(reservationEntity, new AmountComparator<>());
            fragment.reservations = sorted;
            // The scan starts from the first sorted entry and compares every entry, that first one
            // against itself too. Because the test is strict, that comparison never replaces it.
            ReservationEntityForBulkEstimation lowest = sorted.get(0);
            // Pick the entry with the lowest amount; a missing amount counts as 0
            for (ReservationEntityForBulkEstimation candidate : fragment.reservations) {
                String amount = candidate.getAmount();
                // lowestAmount is recomputed from the current winner on each pass. A non-numeric
                // amount makes parseDouble throw NumberFormatException, which leaves onChanged
                // before bulkReservation is set.
                double lowestAmount = 0.0;
                double candidateAmount = amount == null ? 0.0 : Double.parseDouble(amount);
                String currentAmount = lowest.getAmount();
                if (currentAmount != null) {
                    lowestAmount = Double.parseDouble(currentAmount);
                }
                // The comparison is strict, so on a tie the earlier entry in sorted order is kept.
                // Worked example with amounts "120.5", null, "80" in that order: the null entry
                // counts as 0 and wins, and "80" does not replace it.
                if (candidateAmount < lowestAmount) {
                    lowest = candidate;
                }
            }
            ChargingBookingViewModel chargingBookingViewModel = fragment.chargerViewModel;
            // Two references stay on after this: the view model holds the chosen entry in
            // bulkReservation and the fragment holds the sorted list in reservations.
            chargingBookingViewModel.bulkReservation = lowest;
            fragment.selectRate(lowest.getUserGroup());
            String amount = lowest.getAmount();
            // A null amount or duration is passed on as "".
            String amountText = amount == null ? "" : amount;
            String duration = lowest.getDuration();
            // isFreeCharger comes from fragment.connectorDetail, which only a kind 0 update sets.
            // This handler therefore relies on connector details having arrived first.
            fragment.showEstimatedRate(amountText, duration != null ? duration : "",
                    fragment.connectorDetail.isFreeCharger());
        }
    }

    /**
     * Kinds 0 and 1 are handled inline and the others go to private methods. The Observer is raw,
     * so obj arrives as Object and each branch casts it to the type its LiveData is expected to
     * emit.
     */
    @Override
    public final void onChanged(Object obj) {
        int i = this.kind;
        // Within one call only one case runs, so str stays "" everywhere except kind 0. There it
        // may take the reservation duration. Kind 1 relies on it being "" as the fallback for a
        // missing cancellation policy.
        String str = "";
        switch (i) {
            case 0: {
                ConnectChargerFragment fragment = this.fragment;
                // Kind 0 uses the connector details with no null check, so it expects a non-null
                // ConnectorDetail.
                ConnectorDetail connectorDetails = (ConnectorDetail) obj;
                // Stored first because onReservationEstimations later reads isFreeCharger from
                // fragment.connectorDetail.
                fragment.connectorDetail = connectorDetails;
                ImageView imageView = fragment.chargerTypeIcon;
                // The icon and type text go to the fragment's cached views. The binding block
                // further down looks its views up by id through getView().
                imageView.setImageResource(connectorDetails.getConnectorTypeImageId());
                TextView textView = fragment.chargerType;
                textView.setText(connectorDetails.getConnectorType());
                // The power type is stored on the fragment first because the DC branch below reads
                // it back from there.
                String powerType = fragment.powerType = connectorDetails.getPowerType();
                ChargingBookingViewModel chargingBookingViewModel = fragment.chargerViewModel;
                // With no repeat-session details the whole block is skipped, and the fragment
                // keeps its previous type and value.
                RepeatSessionDetails repeatSessionDetails = chargingBookingViewModel.repeatSession;
                // Works out the value and its kind ("Units" or "Amount") for repeating the last session
                repeatSessionDone:
                if (repeatSessionDetails != null) {
                    // Stays "0.0" only when the RFID rate is the literal text "null". A real null
                    // rate replaces it with null, which ends the block and keeps whatever
                    // repeat-session fields were set before.
                    String rate = "0.0";
                    // Two labels steer the exits. Breaking parseFailed lands on the line that
                    // clears repeatAmount to "". Breaking repeatSessionDone skips both
                    // assignments, so repeatAmount keeps its earlier value. A branch that ends
                    // normally stores formattedValue.
                    parseFailed:
                    {
                        // Assigned on each success path and read only after the labelled block
                        // ends normally. Java's definite-assignment rules check that every such
                        // path sets it.
                        String formattedValue;
                        // The AC match ignores case. A type other than AC falls to the DC check.
                        if (StringsKt.equals(powerType, "AC", true)) {
                            // For AC, the session identifier chooses between the RFID rules and
                            // the estimatedBased rules. A missing AC session counts as non-RFID.
                            RepeatSessionResponse.RepeatSession ac = repeatSessionDetails.getAc();
                            String sessionIdentifierType;
                            boolean isRfid = ac != null && (sessionIdentifierType = ac.getSessionIdentifierType()) != null
                                    && StringsKt.equals(sessionIdentifierType, "RFID", true);
                            if (isRfid) {
                                // getAc() is called again here. It is non-null in this branch
                                // because isRfid required it.
                                String chargePerUnits = repeatSessionDetails.getAc().getChargePerUnits();
                                // The word "null" sent as text is taken as a zero rate, so the
                                // branch below falls to consumed units.
                                if (chargePerUnits == null || !chargePerUnits.equals("null")) {
                                    rate = repeatSessionDetails.getAc().getChargePerUnits();
                                }
                                Double rateValue;
                                try {
                                    // Worked example: a rate of "12" parses to 12.0 and takes the
                                    // kWh path, "0" parses to 0.0 and takes consumed units, and
                                    // "abc" throws and clears repeatAmount through parseFailed.
                                    rateValue = rate == null ? null : Double.parseDouble(rate);
                                } catch (Exception e) {
                                    break parseFailed;
                                }
                                if (rateValue == null) {
                                    break repeatSessionDone;
                                }
                                // This is the same AC session tested for RFID above, so the
                                // consumed-units read below needs no null check.
                                RepeatSessionResponse.RepeatSession acSession = repeatSessionDetails.getAc();
                                // For RFID, only a rate above 0 uses kWh as given. A zero or
                                // negative rate uses consumed units divided by 1000 instead.
                                if (rateValue > 0.0) {
                                    String kwh = acSession == null ? null : acSession.getKwh();
                                    // The type is set before the value is checked. A zero,
                                    // negative or missing reading therefore changes
                                    // repeatSessionType but leaves the earlier repeatSessionValue
                                    // in place, and both are read later to decide whether the
                                    // repeat line shows.
                                    fragment.repeatDuration = "Units";
                                    try {
                                        double units = kwh == null ? 0.0 : Double.parseDouble(kwh);
                                        // !(units > 0) rejects zero, negatives and NaN alike. For
                                        // example, a kWh text of "NaN" parses, fails this test and
                                        // leaves the earlier value untouched.
                                        if (!(units > 0.0)) {
                                            break repeatSessionDone;
                                        }
                                        // Example: a kWh of "7.456" is shown as "7.46".
                                        // String.format without a locale follows the device
                                        // default, so the decimal separator may be a comma.
                                        formattedValue = String.format("%.2f",
                                                Arrays.copyOf(new Object[]{Double.valueOf(units)}, 1));
                                    } catch (Exception e) {
                                        // A malformed number jumps to parseFailed, which clears
                                        // repeatSessionValue to "". An empty value hides the
                                        // repeat-session line further down.
                                        break parseFailed;
                                    }
                                } else {
                                    // Example: a rate of "0" with consumed units of "8000" gives
                                    // 8.0, stored as "8.00" with type Units.
                                    String consumedUnits = acSession.getConsumedUnits();
                                    fragment.repeatDuration = "Units";
                                    try {
                                        // Consumed units are divided by 1000. For example, "12500"
                                        // gives 12.5, shown as "12.50". A result of 0 or less is
                                        // ignored.
                                        double units = (consumedUnits == null ? 0.0
                                                : Double.parseDouble(consumedUnits)) / 1000;
                                        if (!(units > 0.0)) {
                                            break repeatSessionDone;
                                        }
                                        formattedValue = String.format("%.2f",
                                                Arrays.copyOf(new Object[]{Double.valueOf(units)}, 1));
                                    } catch (Exception e) {
                                        break parseFailed;
                                    }
                                }
                            } else {
                                // Non-RFID AC sessions, including a missing AC session, are
                                // handled here. A null estimatedBased becomes "", which matches
                                // none of E, F or D and so falls to the rate path.
                                RepeatSessionResponse.RepeatSession acSession = repeatSessionDetails.getAc();
                                String estimatedBased;
                                if (acSession == null || (estimatedBased = acSession.getEstimatedBased()) == null) {
                                    estimatedBased = "";
                                }
                                // For non-RFID sessions, estimatedBased picks the source
                                // case-insensitively. "E" uses kWh, "F" or "D" uses consumed units
                                // divided by 1000, and anything else, including a missing value,
                                // is decided by the rate.
                                if (StringsKt.equals(estimatedBased, "E", true)) {
                                    // Example: an estimatedBased of "e" with a kWh of "22.049"
                                    // stores "22.05" with type Units. A kWh of "0" leaves
                                    // repeatAmount as it was.
                                    RepeatSessionResponse.RepeatSession kwhSession = repeatSessionDetails.getAc();
                                    String kwh = kwhSession == null ? null : kwhSession.getKwh();
                                    fragment.repeatDuration = "Units";
                                    try {
                                        double units = kwh == null ? 0.0 : Double.parseDouble(kwh);
                                        if (!(units > 0.0)) {
                                            break repeatSessionDone;
                                        }
                                        formattedValue = String.format("%.2f",
                                                Arrays.copyOf(new Object[]{Double.valueOf(units)}, 1));
                                    } catch (Exception e) {
                                        break parseFailed;
                                    }
                                } else if (!StringsKt.equals(estimatedBased, "F", true)
                                        && !StringsKt.equals(estimatedBased, "D", true)) {
                                    // In the rate path the text "null" counts as 0.0. A real null
                                    // rate ends the block with repeatAmount unchanged.
                                    RepeatSessionResponse.RepeatSession rateSession = repeatSessionDetails.getAc();
                                    String chargePerUnits;
                                    String rateText;
                                    if (rateSession != null && (chargePerUnits = rateSession.getChargePerUnits()) != null
                                            && chargePerUnits.equals("null")) {
                                        rateText = "0.0";
                                    } else {
                                        RepeatSessionResponse.RepeatSession currentSession = repeatSessionDetails.getAc();
                                        rateText = currentSession == null ? null : currentSession.getChargePerUnits();
                                    }
                                    Double rateValue;
                                    try {
                                        rateValue = rateText == null ? null : Double.parseDouble(rateText);
                                    } catch (Exception e) {
                                        break parseFailed;
                                    }
                                    if (rateValue == null) {
                                        break repeatSessionDone;
                                    }
                                    // Double.equals treats -0.0 as different from 0.0, so a rate
                                    // of "-0.0" goes to the amount branch. Any non-zero rate,
                                    // negative included, shows the last amount here, while the
                                    // RFID path sends a negative rate to consumed units.
                                    if (rateValue.equals(0.0)) {
                                        // For a zero rate, consumed units are divided by 1000. For
                                        // example, "4500" gives "4.50".
                                        RepeatSessionResponse.RepeatSession unitsSession = repeatSessionDetails.getAc();
                                        String consumedUnits = unitsSession == null ? null : unitsSession.getConsumedUnits();
                                        fragment.repeatDuration = "Units";
                                        try {
                                            double units = (consumedUnits == null ? 0.0
                                                    : Double.parseDouble(consumedUnits)) / 1000;
                                            if (!(units > 0.0)) {
                                                break repeatSessionDone;
                                            }
                                            formattedValue = String.format("%.2f",
                                                    Arrays.copyOf(new Object[]{Double.valueOf(units)}, 1));
                                        } catch (Exception e) {
                                            break parseFailed;
                                        }
                                    } else {
                                        // The else branch reads and parses the same getter a
                                        // second time. With a getter that returns the same text,
                                        // isZero is false here and the amount branch below runs.
                                        RepeatSessionResponse.RepeatSession rateSession2 = repeatSessionDetails.getAc();
                                        String chargePerUnits2;
                                        String rateText2;
                                        if (rateSession2 != null && (chargePerUnits2 = rateSession2.getChargePerUnits()) != null
                                                && chargePerUnits2.equals("null")) {
                                            rateText2 = "0.0";
                                        } else {
                                            RepeatSessionResponse.RepeatSession currentSession = repeatSessionDetails.getAc();
                                            rateText2 = currentSession == null ? null : currentSession.getChargePerUnits();
                                        }
                                        Double rateValue2;
                                        try {
                                            rateValue2 = rateText2 == null ? null : Double.parseDouble(rateText2);
                                        } catch (Exception e) {
                                            break parseFailed;
                                        }
                                        if (rateValue2 == null) {
                                            break repeatSessionDone;
                                        }
                                        boolean isZero = rateValue2.equals(0.0);
                                        RepeatSessionResponse.RepeatSession valueSession = repeatSessionDetails.getAc();
                                        if (isZero) {
                                            String consumedUnits = valueSession == null ? null : valueSession.getConsumedUnits();
                                            fragment.repeatDuration = "Units";
                                            try {
                                                double units = (consumedUnits == null ? 0.0
                                                        : Double.parseDouble(consumedUnits)) / 1000;
                                                if (!(units > 0.0)) {
                                                    break repeatSessionDone;
                                                }
                                                formattedValue = String.format("%.2f",
                                                        Arrays.copyOf(new Object[]{Double.valueOf(units)}, 1));
                                            } catch (Exception e) {
                                                break parseFailed;
                                            }
                                        } else {
                                            // A non-zero rate repeats the last session's amount,
                                            // so the type becomes "Amount". For example, "249.5"
                                            // gives "249.50".
                                            String amount = valueSession == null ? null : valueSession.getAmount();
                                            fragment.repeatDuration = "Amount";
                                            try {
                                                double amountValue = amount == null ? 0.0 : Double.parseDouble(amount);
                                                if (!(amountValue > 0.0)) {
                                                    break repeatSessionDone;
                                                }
                                                formattedValue = String.format("%.2f",
                                                        Arrays.copyOf(new Object[]{Double.valueOf(amountValue)}, 1));
                                            } catch (Exception e) {
                                                break parseFailed;
                                            }
                                        }
                                    }
                                } else {
                                    // When estimatedBased is F or D (in any case), consumed units
                                    // over 1000 are used whatever the rate. For example, "15000"
                                    // gives "15.00".
                                    RepeatSessionResponse.RepeatSession unitsSession = repeatSessionDetails.getAc();
                                    String consumedUnits = unitsSession == null ? null : unitsSession.getConsumedUnits();
                                    fragment.repeatDuration = "Units";
                                    try {
                                        double units = (consumedUnits == null ? 0.0
                                                : Double.parseDouble(consumedUnits)) / 1000;
                                        if (!(units > 0.0)) {
                                            break repeatSessionDone;
                                        }
                                        formattedValue = String.format("%.2f",
                                                Arrays.copyOf(new Object[]{Double.valueOf(units)}, 1));
                                    } catch (Exception e) {
                                        break parseFailed;
                                    }
                                }
                            }
                        } else {
                            // fragment.powerType was just set from these details. A power type
                            // that is neither AC nor DC (compared case-insensitively) leaves the
                            // repeat-session fields as they were.
                            if (!StringsKt.equals(fragment.powerType, "DC", true)) {
                                break repeatSessionDone;
                            }
                            // The DC path follows the same rules as the AC path, reading getDc()
                            // instead of getAc().
                            RepeatSessionResponse.RepeatSession dc = repeatSessionDetails.getDc();
                            String sessionIdentifierType;
                            boolean isRfid = dc != null && (sessionIdentifierType = dc.getSessionIdentifierType()) != null
                                    && StringsKt.equals(sessionIdentifierType, "RFID", true);
                            if (isRfid) {
                                // getDc() is non-null here because isRfid required it. The text
                                // "null" leaves rate at "0.0", which sends the session to consumed
                                // units.
                                String chargePerUnits = repeatSessionDetails.getDc().getChargePerUnits();
                                if (chargePerUnits == null || !chargePerUnits.equals("null")) {
                                    rate = repeatSessionDetails.getDc().getChargePerUnits();
                                }
                                Double rateValue;
                                try {
                                    rateValue = rate == null ? null : Double.parseDouble(rate);
                                } catch (Exception e) {
                                    break parseFailed;
                                }
                                if (rateValue == null) {
                                    break repeatSessionDone;
                                }
                                RepeatSessionResponse.RepeatSession dcSession = repeatSessionDetails.getDc();
                                // The same split as AC: a rate above 0 reads the DC kWh, and any
                                // other rate reads DC consumed units divided by 1000.
                                if (rateValue > 0.0) {
                                    String kwh = dcSession == null ? null : dcSession.getKwh();
                                    fragment.repeatDuration = "Units";
                                    try {
                                        double units = kwh == null ? 0.0 : Double.parseDouble(kwh);
                                        if (!(units > 0.0)) {
                                            break repeatSessionDone;
                                        }
                                        formattedValue = String.format("%.2f",
                                                Arrays.copyOf(new Object[]{Double.valueOf(units)}, 1));
                                    } catch (Exception e) {
                                        break parseFailed;
                                    }
                                } else {
                                    // dcSession is used without a null check because the RFID test
                                    // already found the DC session present.
                                    String consumedUnits = dcSession.getConsumedUnits();
                                    fragment.repeatDuration = "Units";
                                    try {
                                        double units = (consumedUnits == null ? 0.0
                                                : Double.parseDouble(consumedUnits)) / 1000;
                                        if (!(units > 0.0)) {
                                            break repeatSessionDone;
                                        }
                                        formattedValue = String.format("%.2f",
                                                Arrays.copyOf(new Object[]{Double.valueOf(units)}, 1));
                                    } catch (Exception e) {
                                        break parseFailed;
                                    }
                                }
                            } else {
                                // Non-RFID DC sessions follow the AC estimatedBased rules, and a
                                // null value is read as "".
                                RepeatSessionResponse.RepeatSession dcSession = repeatSessionDetails.getDc();
                                String estimatedBased;
                                if (dcSession == null || (estimatedBased = dcSession.getEstimatedBased()) == null) {
                                    estimatedBased = "";
                                }
                                if (StringsKt.equals(estimatedBased, "E", true)) {
                                    RepeatSessionResponse.RepeatSession kwhSession = repeatSessionDetails.getDc();
                                    String kwh = kwhSession == null ? null : kwhSession.getKwh();
                                    fragment.repeatDuration = "Units";
                                    try {
                                        double units = kwh == null ? 0.0 : Double.parseDouble(kwh);
                                        if (!(units > 0.0)) {
                                            break repeatSessionDone;
                                        }
                                        formattedValue = String.format("%.2f",
                                                Arrays.copyOf(new Object[]{Double.valueOf(units)}, 1));
                                    } catch (Exception e) {
                                        break parseFailed;
                                    }
                                } else if (!StringsKt.equals(estimatedBased, "F", true)
                                        && !StringsKt.equals(estimatedBased, "D", true)) {
                                    // Here the rate is parsed once, and that one result drives
                                    // both the zero test and the choice between units and amount.
                                    RepeatSessionResponse.RepeatSession rateSession = repeatSessionDetails.getDc();
                                    String chargePerUnits;
                                    String rateText;
                                    if (rateSession != null && (chargePerUnits = rateSession.getChargePerUnits()) != null
                                            && chargePerUnits.equals("null")) {
                                        rateText = "0.0";
                                    } else {
                                        RepeatSessionResponse.RepeatSession currentSession = repeatSessionDetails.getDc();
                                        rateText = currentSession == null ? null : currentSession.getChargePerUnits();
                                    }
                                    Double rateValue;
                                    try {
                                        rateValue = rateText == null ? null : Double.parseDouble(rateText);
                                    } catch (Exception e) {
                                        break parseFailed;
                                    }
                                    if (rateValue == null) {
                                        break repeatSessionDone;
                                    }
                                    boolean isZero = rateValue.equals(0.0);
                                    RepeatSessionResponse.RepeatSession valueSession = repeatSessionDetails.getDc();
                                    if (isZero) {
                                        String consumedUnits = valueSession == null ? null : valueSession.getConsumedUnits();
                                        fragment.repeatDuration = "Units";
                                        try {
                                            double units = (consumedUnits == null ? 0.0
                                                    : Double.parseDouble(consumedUnits)) / 1000;
                                            if (!(units > 0.0)) {
                                                break repeatSessionDone;
                                            }
                                            formattedValue = String.format("%.2f",
                                                    Arrays.copyOf(new Object[]{Double.valueOf(units)}, 1));
                                        } catch (Exception e) {
                                            break parseFailed;
                                        }
                                    } else {
                                        // Example: a DC amount of "300" with a non-zero rate
                                        // stores "300.00" with type Amount.
                                        String amount = valueSession == null ? null : valueSession.getAmount();
                                        fragment.repeatDuration = "Amount";
                                        try {
                                            double amountValue = amount == null ? 0.0 : Double.parseDouble(amount);
                                            if (!(amountValue > 0.0)) {
                                                break repeatSessionDone;
                                            }
                                            formattedValue = String.format("%.2f",
                                                    Arrays.copyOf(new Object[]{Double.valueOf(amountValue)}, 1));
                                        } catch (Exception e) {
                                            break parseFailed;
                                        }
                                    }
                                } else {
                                    // F or D for DC: consumed units divided by 1000, for example
                                    // "2000" gives "2.00".
                                    RepeatSessionResponse.RepeatSession unitsSession = repeatSessionDetails.getDc();
                                    String consumedUnits = unitsSession == null ? null : unitsSession.getConsumedUnits();
                                    fragment.repeatDuration = "Units";
                                    try {
                                        double units = (consumedUnits == null ? 0.0
                                                : Double.parseDouble(consumedUnits)) / 1000;
                                        if (!(units > 0.0)) {
                                            break repeatSessionDone;
                                        }
                                        formattedValue = String.format("%.2f",
                                                Arrays.copyOf(new Object[]{Double.valueOf(units)}, 1));
                                    } catch (Exception e) {
                                        break parseFailed;
                                    }
                                }
                            }
                        }
                        // Reached only when a branch produced a positive, well-formed number.
                        fragment.repeatAmount = formattedValue;
                        // Breaking out here skips the assignment after the labelled block, which
                        // would otherwise overwrite the value just stored.
                        break repeatSessionDone;
                    }
                    // Reached only through parseFailed.
                    fragment.repeatAmount = "";
                }
                // The power text is tested on connectorDetails and then fetched again for the
                // label.
                String maxElectricPower = connectorDetails.getMaxElectricPower();
                // Capacity is shown only for a non-empty value and is never hidden here, so a view
                // made visible earlier stays visible.
                if (maxElectricPower != null && maxElectricPower.length() != 0) {
                    TextView textView2 = fragment.capacityView;
                    // capacity_label is formatted with the max electric power text as its one
                    // argument.
                    textView2.setText(fragment.getString(R.string.capacity_label, connectorDetails.getMaxElectricPower()));
                    TextView textView3 = fragment.capacityView;
                    // 0 is View.VISIBLE. The 8 used below is View.GONE.
                    textView3.setVisibility(View.VISIBLE);
                }
                ChargingBookingViewModel chargingBookingViewModel2 = fragment.chargerViewModel;
                // Connector-ID mode skips the station, rate, booking and estimate views. It only
                // shows the connector id and loads by the first user group.
                if (!chargingBookingViewModel2.isHomeCharger()) {
                    // The station name, address and charger name come from connectorDetails first.
                    // The binding block then writes its own texts into views it finds by id.
                    TextView textView4 = fragment.chargingStationName;
                    textView4.setText(connectorDetails.getChargingStation());
                    fragment.chargingStationAddress.setText(connectorDetails.getChargingStationAddress());
                    TextView textView5 = fragment.chargerName;
                    // The charger label joins the charger name, the charging_point string and the
                    // connector-type charging point, with no separators added here.
                    textView5.setText(connectorDetails.getChargerName() + fragment.getString(R.string.charging_point)
                            + connectorDetails.getConnectorTypeChargingPoint());
                    connectorDetails.getRateArray();
                    ChargingBookingViewModel chargingBookingViewModel3 = fragment.chargerViewModel;
                    // userType is read now. It decides later, ignoring case, between
                    // fetchBulkEstimation and the single-reservation estimate.
                    String userType = chargingBookingViewModel3.userType;
                    ConnectorInfoForBinding connectorInfoForBinding = chargingBookingViewModel3.connectorBinding;
                    // Binding data fills views looked up by id under the fragment's root. Every
                    // lookup in this block expects getView() to return a view.
                    if (connectorInfoForBinding != null) {
                        View v3 = fragment.getView();
                        ((TextView) (v3 == null ? null : v3.findViewById(R.id.tv_charging_station_name)))
                                .setText(connectorInfoForBinding.getChargingStation());
                        View v4 = fragment.getView();
                        ((TextView) (v4 == null ? null : v4.findViewById(R.id.tv_charging_station_address)))
                                .setText(connectorInfoForBinding.getChargingStationAddress());
                        View v5 = fragment.getView();
                        ((TextView) (v5 == null ? null : v5.findViewById(R.id.tv_charger_name)))
                                .setText(connectorInfoForBinding.getChargerName() + fragment.getString(R.string.charging_point)
                                        + connectorInfoForBinding.getConnectorTypeChargingPoint());
                        // With a null image id, the binding block leaves the iv_charger_type image
                        // as it was.
                        if (connectorInfoForBinding.getConnectorTypeImageId() != null) {
                            View v6 = fragment.getView();
                            ImageView chargerTypeImage = (ImageView) (v6 == null ? null
                                    : v6.findViewById(R.id.iv_charger_type));
                            Integer connectorTypeImageId = connectorInfoForBinding.getConnectorTypeImageId();
                            chargerTypeImage.setImageResource(connectorTypeImageId == null
                                    ? R.drawable.img_white_solid_circle : connectorTypeImageId.intValue());
                        }
                        View v7 = fragment.getView();
                        ((TextView) (v7 == null ? null : v7.findViewById(R.id.tv_charger_type)))
                                .setText(connectorInfoForBinding.getConnectorType());
                        // Binding capacity is shown only when non-empty and is not hidden
                        // otherwise, in the same way as the connectorDetails capacity check above.
                        String connectorCapacity = connectorInfoForBinding.getConnectorCapacity();
                        if (connectorCapacity != null && connectorCapacity.length() != 0) {
                            View v8 = fragment.getView();
                            ((TextView) (v8 == null ? null : v8.findViewById(R.id.tv_charger_capacity)))
                                    .setText(fragment.getString(R.string.capacity_label, connectorInfoForBinding.getConnectorCapacity()));
                            View v9 = fragment.getView();
                            ((TextView) (v9 == null ? null : v9.findViewById(R.id.tv_charger_capacity))).setVisibility(View.VISIBLE);
                        }
                        // A null isFreeCharger counts as not free.
                        if (Objects.equals(connectorInfoForBinding.isFreeCharger(), Boolean.TRUE)) {
                            // For a free binding, the rate line is made visible and then given the
                            // free_charger_price text.
                            View v10 = fragment.getView();
                            ((TextView) (v10 == null ? null : v10.findViewById(R.id.tv_charger_rate))).setVisibility(View.VISIBLE);
                            View v11 = fragment.getView();
                            ((TextView) (v11 == null ? null : v11.findViewById(R.id.tv_charger_rate)))
                                    .setText(fragment.getString(R.string.free_charger_price));
                        } else {
                            View v12 = fragment.getView();
                            ((TextView) (v12 == null ? null : v12.findViewById(R.id.tv_charger_rate))).setVisibility(View.VISIBLE);
                            // The lowest reservation pair takes precedence over the lowest rate
                            // pair. With neither, the rate line is hidden.
                            if (connectorInfoForBinding.getLowestReservationPair() != null) {
                                Object[] formatArgs = new Object[1];
                                Pair lowestReservationPair = connectorInfoForBinding.getLowestReservationPair();
                                String first;
                                Float price;
                                if (lowestReservationPair != null
                                        && (first = (String) lowestReservationPair.getFirst()) != null) {
                                    // Example: a first value of "15" is shown as "15.00". The
                                    // pair's second value becomes the other argument of
                                    // R.string.Rs.
                                    price = Float.parseFloat(first);
                                } else {
                                    price = null;
                                }
                                // A non-numeric first value makes parseFloat throw
                                // NumberFormatException out of onChanged.
                                formatArgs[0] = price;
                                String format = String.format("%.2f", Arrays.copyOf(formatArgs, 1));
                                Pair lowestReservationPair1 = connectorInfoForBinding.getLowestReservationPair();
                                // The second value goes through String.valueOf, so a null second
                                // becomes the text "null" in the rate line.
                                String valueOf7 = String.valueOf(lowestReservationPair1 == null ? null
                                        : (String) lowestReservationPair1.getSecond());
                                View v13 = fragment.getView();
                                TextView textView6 = (TextView) (v13 == null ? null : v13.findViewById(R.id.tv_charger_rate));
                                Context context = fragment.getContext();
                                // A context is required here, and requireNonNull throws if the
                                // fragment has none.
                                Objects.requireNonNull(context);
                                // The price is formatted with String.format without a locale, so
                                // it follows the device's decimal separator.
                                textView6.setText(context.getString(R.string.Rs, format, valueOf7) + ' '
                                        + fragment.getString(R.string.estimated_label));
                            } else if (connectorInfoForBinding.getLowestRatePair() == null) {
                                View v14 = fragment.getView();
                                ((TextView) (v14 == null ? null : v14.findViewById(R.id.tv_charger_rate))).setVisibility(View.GONE);
                            } else {
                                // This is the same formatting as the reservation pair. The first
                                // value is parsed as a float to two decimals, and the second value
                                // is passed through String.valueOf.
                                Object[] formatArgs = new Object[1];
                                Pair lowestRatePair = connectorInfoForBinding.getLowestRatePair();
                                String first;
                                Float price;
                                if (lowestRatePair != null && (first = (String) lowestRatePair.getFirst()) != null) {
                                    price = Float.parseFloat(first);
                                } else {
                                    price = null;
                                }
                                formatArgs[0] = price;
                                String format2 = String.format("%.2f", Arrays.copyOf(formatArgs, 1));
                                Pair lowestRatePair1 = connectorInfoForBinding.getLowestRatePair();
                                String valueOf8 = String.valueOf(lowestRatePair1 == null ? null
                                        : (String) lowestRatePair1.getSecond());
                                View v15 = fragment.getView();
                                TextView textView7 = (TextView) (v15 == null ? null : v15.findViewById(R.id.tv_charger_rate));
                                Context context2 = fragment.getContext();
                                Objects.requireNonNull(context2);
                                textView7.setText(context2.getString(R.string.Rs, format2, valueOf8) + ' '
                                        + fragment.getString(R.string.estimated_label));
                            }
                        }
                    }
                    // The free-price text is decided by connectorDetails, not by the binding data.
                    if (connectorDetails.isFreeCharger()) {
                        // For a non-free charger, this code leaves rateView as it was.
                        fragment.rateView.setVisibility(View.VISIBLE);
                        fragment.rateView.setText(fragment.getString(R.string.free_charger_price));
                    }
                    // Read once here and used below to hide the repeat-session line even when a
                    // value exists.
                    boolean isFreeCharger = connectorDetails.isFreeCharger();
                    // The car-connecting layout is made visible in station mode whatever the
                    // booking state.
                    View v16 = fragment.getView();
                    ((ConstraintLayout) (v16 == null ? null : v16.findViewById(R.id.cl_car_connecting_layout))).setVisibility(View.VISIBLE);
                    ChargingBookingViewModel chargingBookingViewModel4 = fragment.chargerViewModel;
                    TextView initBookingView;
                    int initBookingVisibility;
                    // The start-booking view shows only when booking is enabled and no booking id
                    // is held yet.
                    if (chargingBookingViewModel4.isBookingAllowed && chargingBookingViewModel4.selectedTariff.length() == 0) {
                        View v17 = fragment.getView();
                        initBookingView = (TextView) (v17 == null ? null : v17.findViewById(R.id.init_booking));
                        initBookingVisibility = 0;
                    } else {
                        View v18 = fragment.getView();
                        initBookingView = (TextView) (v18 == null ? null : v18.findViewById(R.id.init_booking));
                        initBookingVisibility = 8;
                    }
                    // Only the start-booking view is toggled. Booking allowed together with an
                    // empty selectedTariff gives 0 (visible), and every other case gives 8 (gone).
                    initBookingView.setVisibility(initBookingVisibility);
                    // The repeat-session line appears only for type "Amount" or "Units", with a
                    // non-empty value, on a charger that is not free. Any other type, including
                    // null, hides it.
                    if (Objects.equals(fragment.repeatDuration, "Amount")) {
                        // repeatAmount must be non-null here. The parse paths above only store
                        // formatted text or "".
                        if (fragment.repeatAmount.length() == 0 || isFreeCharger) {
                            View v21 = fragment.getView();
                            ((TextView) (v21 == null ? null : v21.findViewById(R.id.txt_repeat_session_charger))).setVisibility(View.GONE);
                        } else {
                            // Example: a repeatAmount of "249.50" becomes the argument of
                            // repeat_session_amount_value.
                            View v19 = fragment.getView();
                            ((TextView) (v19 == null ? null : v19.findViewById(R.id.txt_repeat_session_charger)))
                                    .setText(fragment.getString(R.string.repeat_session_amount_value, fragment.repeatAmount));
                            View v20 = fragment.getView();
                            ((TextView) (v20 == null ? null : v20.findViewById(R.id.txt_repeat_session_charger))).setVisibility(View.VISIBLE);
                        }
                    } else if (!Objects.equals(fragment.repeatDuration, "Units")) {
                        View v27 = fragment.getView();
                        ((TextView) (v27 == null ? null : v27.findViewById(R.id.txt_repeat_session_charger))).setVisibility(View.GONE);
                    } else if (fragment.repeatAmount.length() == 0 || isFreeCharger) {
                        View v25 = fragment.getView();
                        ((TextView) (v25 == null ? null : v25.findViewById(R.id.txt_repeat_session_charger))).setVisibility(View.GONE);
                    } else {
                        // Example: a repeatAmount of "12.50" becomes the argument of
                        // repeat_session_unit_value.
                        View v23 = fragment.getView();
                        ((TextView) (v23 == null ? null : v23.findViewById(R.id.txt_repeat_session_charger)))
                                .setText(fragment.getString(R.string.repeat_session_unit_value, fragment.repeatAmount));
                        View v24 = fragment.getView();
                        ((TextView) (v24 == null ? null : v24.findViewById(R.id.txt_repeat_session_charger))).setVisibility(View.VISIBLE);
                    }
                    // The discount selector is always hidden on this path.
                    View v28 = fragment.getView();
                    ((ConstraintLayout) (v28 == null ? null : v28.findViewById(R.id.cc_discount_selector))).setVisibility(View.GONE);
                    // PUBLIC users, matched in any case, get estimates from loadEstimations. All
                    // other users get one estimate built from the connector's own reservation.
                    if (StringsKt.equals(userType, "PUBLIC", true)) {
                        ChargingBookingViewModel chargingBookingViewModel5 = fragment.chargerViewModel;
                        // The PUBLIC path does not call selectRate or showEstimatedRate here.
                        // onReservationEstimations makes those calls when an estimation list
                        // arrives.
                        chargingBookingViewModel5.fetchBulkEstimation();
                    } else {
                        // Builds a one-entry estimate from the connector's own reservation. It
                        // leaves bulkReservation, the binding's reservation list and selectRate in
                        // the same kind of state that onReservationEstimations produces from a
                        // list.
                        Reservation reservation = connectorDetails.getReservation();
                        // The checks run left to right, so get(0) is reached only after the list
                        // is known to be non-empty. usergroups and usergrouplist come from two
                        // calls to the same getter.
                        Collection<String> usergroups = reservation == null ? null : reservation.getUsergrouplist();
                        ArrayList<String> usergrouplist;
                        String userGroup;
                        // The user group is the first listed one. A missing reservation, an empty
                        // list or a null first entry gives "".
                        if (usergroups == null || usergroups.isEmpty() || reservation == null
                                || (usergrouplist = reservation.getUsergrouplist()) == null
                                || (userGroup = usergrouplist.get(0)) == null) {
                            userGroup = "";
                        }
                        // Every reservation field becomes null when the connector has no
                        // reservation. The last two arguments are always empty.
                        ReservationEntityForBulkEstimation reservationEntityForBulkEstimation = new ReservationEntityForBulkEstimation(
                                reservation == null ? null : reservation.getEvseId(),
                                reservation == null ? null : reservation.getAmount(),
                                reservation == null ? null : reservation.getConnectorId(),
                                reservation == null ? null : reservation.getKwh(),
                                reservation == null ? null : reservation.getDuration(),
                                reservation == null ? null : reservation.getProfileId(),
                                reservation == null ? null : reservation.getRatePlanType(),
                                reservation == null ? null : reservation.getEstimatedPrice(),
                                reservation == null ? null : reservation.getHybridPriceSplit(),
                                reservation == null ? null : reservation.isTaxable(), userGroup, "", "");
                        ChargingBookingViewModel chargingBookingViewModel6 = fragment.chargerViewModel;
                        // selectedReservation is set before updateUserGroup, the same order
                        // onReservationEstimations uses.
                        chargingBookingViewModel6.bulkReservation = reservationEntityForBulkEstimation;
                        ConnectorInfoForBinding connectorInfoForBinding2 = chargingBookingViewModel6.connectorBinding;
                        if (connectorInfoForBinding2 != null) {
                            // The binding's reservation list is replaced by a one-element list.
                            // Without a binding object this step is skipped.
                            connectorInfoForBinding2.setReservationList(CollectionsKt.listOf(reservationEntityForBulkEstimation));
                        }
                        fragment.selectRate(reservationEntityForBulkEstimation.getUserGroup());
                        Reservation reservation2 = connectorDetails.getReservation();
                        String amount3;
                        // The amount and duration are read again from connectorDetails, not from
                        // the entity built above.
                        if (reservation2 == null || (amount3 = reservation2.getAmount()) == null) {
                            amount3 = "";
                        }
                        Reservation reservation3 = connectorDetails.getReservation();
                        if (reservation3 != null) {
                            String duration = reservation3.getDuration();
                            if (duration != null) {
                                str = duration;
                            }
                        }
                        // A null amount or duration is shown as an empty string.
                        fragment.showEstimatedRate(amount3, str, connectorDetails.isFreeCharger());
                        // showAnchorTag gets the same user group as selectRate, which is "" when
                        // none was found.
                        fragment.showAnchorTag(userGroup);
                    }
                } else {
                    // Connector-ID mode writes into the address view and makes it visible. The
                    // name and charger views are not touched.
                    TextView addressView = fragment.chargingStationAddress;
                    String string3 = fragment.getString(R.string.connector_id);
                    // The connector_id string is used as the format pattern, with the connector id
                    // as its single argument.
                    String format3 = String.format(string3, Arrays.copyOf(new Object[]{connectorDetails.getConnectorId()}, 1));
                    // The connector id is the single argument of the connector_id format string.
                    addressView.setText(format3);
                    fragment.chargingStationAddress.setVisibility(View.VISIBLE);
                    ChargingBookingViewModel chargingBookingViewModel7 = fragment.chargerViewModel;
                    // Expects at least one user group, because get(0) throws on an empty list.
                    chargingBookingViewModel7.saveBookingId((String) connectorDetails.getUserGroup().get(0));
                }
                return;
            }
            case 1: {
                ConnectChargerFragment fragment = this.fragment;
                // A null result, a missing connectorTypeDetails list or an empty one makes kind 1
                // do nothing.
                BookingInfoData result = (BookingInfoData) obj;
                GetAdvanceBookingInfoResponse bookingResponseData;
                Collection connectorTypeDetails;
                // Only the first connector type detail supplies the policies, and only when the
                // list is non-empty.
                if (result != null && (bookingResponseData = result.getBookingResponseData()) != null
                        && (connectorTypeDetails = bookingResponseData.getConnectorTypeDetails()) != null
                        && !connectorTypeDetails.isEmpty()) {
                    GetAdvanceBookingInfoResponse bookingResponseData1;
                    List<GetAdvanceBookingInfoResponse.ConnectorTypeDetail> connectorTypeDetails1;
                    GetAdvanceBookingInfoResponse.ConnectorTypeDetail detail;
                    String bookingPolicy;
                    // The outer check already found the list non-empty. These reads fetch the
                    // first detail once for each policy, and a null first element gives null
                    // policies.
                    if (result != null && (bookingResponseData1 = result.getBookingResponseData()) != null
                            && (connectorTypeDetails1 = bookingResponseData1.getConnectorTypeDetails()) != null
                            && (detail = connectorTypeDetails1.get(0)) != null) {
                        bookingPolicy = detail.getBookingPolicy();
                    } else {
                        bookingPolicy = null;
                    }
                    GetAdvanceBookingInfoResponse bookingResponseData2;
                    List<GetAdvanceBookingInfoResponse.ConnectorTypeDetail> connectorTypeDetails2;
                    GetAdvanceBookingInfoResponse.ConnectorTypeDetail detail1;
                    String cancellationPolicy;
                    if (result != null && (bookingResponseData2 = result.getBookingResponseData()) != null
                            && (connectorTypeDetails2 = bookingResponseData2.getConnectorTypeDetails()) != null
                            && (detail1 = connectorTypeDetails2.get(0)) != null) {
                        cancellationPolicy = detail1.getCancellationPolicy();
                    } else {
                        cancellationPolicy = null;
                    }
                    // The policy sheet opens only with a non-empty booking policy. A missing
                    // cancellation policy appears as one empty entry.
                    if (bookingPolicy != null && bookingPolicy.length() != 0) {
                        // Example: a booking policy of "Pay first" with no cancellation policy
                        // gives contents ["Pay first"] and content2 [""].
                        String cancellationText = cancellationPolicy != null ? cancellationPolicy : str;
                        ArrayList<String> contents = new ArrayList<>();
                        contents.add(bookingPolicy);
                        ArrayList<String> content2 = new ArrayList<>();
                        content2.add(cancellationText);
                        if (bookingPolicy != null) {
                            // The confirm listener receives the whole booking result, not just the
                            // policies.
                            StationBookSessionListener confirmListener = new StationBookSessionListener(result, fragment);
                            BookingPolicyBottomSheet policySheet = new BookingPolicyBottomSheet();
                            Bundle bundle = new Bundle();
                            // The section titles are fixed English strings, and each of the two
                            // lists carries one entry.
                            bundle.putString("POLICY_TITLE", "Booking Policy");
                            bundle.putString("POLICY_TITLE_BOTTOM", "Cancellation Policy");
                            bundle.putStringArrayList("BOOKING_POLICY_LIST", contents);
                            bundle.putStringArrayList("CANCELLATION_POLICY_LIST", content2);
                            policySheet.confirmListener = confirmListener;
                            policySheet.setArguments(bundle);
                            // This sheet goes to the child fragment manager. Kind 3 and the
                            // no-connection sheet use the activity's manager instead.
                            policySheet.show(fragment.getChildFragmentManager(), null);
                        }
                    }
                }
                return;
            }
            case 2:
                // Kind 2 passes obj on unchanged, and showErrorDialog casts it to
                // ApiResult.ApiError.
                showErrorDialog(obj);
                return;
            case 3: {
                ConnectChargerFragment fragment = this.fragment;
                // Kind 3 never reads obj. Only the event's arrival matters.
                FragmentActivity activity = fragment.getActivity();
                // Needs an attached activity, and when detached nothing is shown. The sheet goes
                // to the activity's fragment manager and is marked not cancellable.
                if ((activity == null ? null : activity.getSupportFragmentManager()) != null) {
                    String string4 = fragment.getString(R.string.general_error_title);
                    String string5 = fragment.getString(R.string.general_error_sub_title);
                    String string6 = fragment.getString(R.string.ok_uppercase);
                    // The sheet arguments match the generic sheet in showErrorDialog, but OK goes
                    // to a DialogActivityFinisher instead of an ActivityFinisher.
                    DialogActivityFinisher dialogActivityFinisher = new DialogActivityFinisher(fragment);
                    GeneralErrorSheet generalErrorSheet = new GeneralErrorSheet();
                    Bundle bundle = new Bundle();
                    bundle.putString("TITLE_TEXT_STRING", string4);
                    bundle.putString("DESC_TEXT_STRING", string5);
                    bundle.putString("OK_BTN_TEXT_STRING", string6);
                    bundle.putBoolean("IS_CANCELLABLE", false);
                    generalErrorSheet.setArguments(bundle);
                    generalErrorSheet.listener = dialogActivityFinisher;
                    FragmentActivity currentActivity = fragment.getActivity();
                    FragmentManager fragmentManager;
                    if (currentActivity == null) {
                        fragmentManager = null;
                    } else {
                        fragmentManager = currentActivity.getSupportFragmentManager();
                    }
                    // The activity is read again here. requireNonNull throws if it has detached
                    // since the check above.
                    Objects.requireNonNull(fragmentManager);
                    generalErrorSheet.show(fragmentManager, null);
                }
                return;
            }
            case 4:
                showNoConnectionDialog(obj);
                return;
            case 5:
                onChargerConnectedStatus(obj);
                return;
            default:
                // Every kind outside 0 to 5 reaches this handler, so any other kind value has obj
                // cast to a reservation list.
                onReservationEstimations(obj);
                return;
        }
    }

    /**
     * kind and fragment are set once per instance. Nothing here checks that kind matches the
     * LiveData the observer is attached to.
     */
    public ConnectChargerObserver(ConnectChargerFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
