/*
 * Timer task run when a charging session's timer ends. It logs, clears the fragment's
 * isChargingCompleted flag and shows an info dialog. The dialog text depends on whether the view
 * model still reports charging in progress. It runs on the Timer's thread and reads the fragment's
 * resources, so the fragment must still be attached when it fires.
 */
package app.charger.ui;

import com.melnoto.evapp.R;

import java.util.TimerTask;

import kotlin.jvm.internal.Intrinsics;
import logging.Logger;

public final class ChargeEndTimerTask extends TimerTask {
    public final ChargingStatusFragment fragment;

    @Override
    public void run() {
        Object[] objArr = new Object[0];
        Logger.debug("timm end", objArr);
        ChargingStatusFragment chargingStatusFragment = this.fragment;
        chargingStatusFragment.isChargingCompleted = false;
        String string;
        String string2;
        if (chargingStatusFragment.mViewModel != null) {
            // True selects the completed title with the success text; false selects the
            // disconnect-charger title and its description.
            if (chargingStatusFragment.mViewModel.isChargingInProgress) {
                string = chargingStatusFragment.getResources().getString(R.string.completed);
                Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.completed)");
                string2 = chargingStatusFragment.getResources().getString(R.string.charging_session_successfully_completed);
                Intrinsics.checkNotNullExpressionValue(string2, "resources.getString(R.st…n_successfully_completed)");
            } else {
                string = chargingStatusFragment.getResources().getString(R.string.disconnect_charger);
                Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.disconnect_charger)");
                string2 = chargingStatusFragment.getResources().getString(R.string.disconnect_charger_description);
                Intrinsics.checkNotNullExpressionValue(string2, "resources.getString(R.st…nect_charger_description)");
            }
            chargingStatusFragment.showInfoDialog(string, string2);
            return;
        }
        // Reached only when mViewModel is null; this throws UninitializedPropertyAccessException
        // naming mViewModel, so no dialog is shown.
        Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
        throw null;
    }
    public ChargeEndTimerTask(ChargingStatusFragment chargingStatusFragment) {
        this.fragment = chargingStatusFragment;
    }
}
