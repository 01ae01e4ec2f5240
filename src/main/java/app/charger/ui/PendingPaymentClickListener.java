/*
 * Click handler for the pay-now sheet shown when a connector is edited while an amount is owed;
 * onClick starts PayNegativeBalanceActivity with the held HomeStationFragment's activity as
 * context.
 */
package app.charger.ui;

import android.content.Intent;

import com.melnoto.evapp.features.negativebalance.PayNegativeBalanceActivity;
import app.bottomsheet.CancelableErrorSheet;

public final class PendingPaymentClickListener implements CancelableErrorSheet.CancelableErrorListener {
        public final HomeStationFragment fragment;

        public PendingPaymentClickListener(HomeStationFragment homeStationFragment) {
            this.fragment = homeStationFragment;
        }

        @Override
        public void onClick() {
            fragment.startActivity(new Intent(fragment.getActivity(), PayNegativeBalanceActivity.class));
        }
    }
