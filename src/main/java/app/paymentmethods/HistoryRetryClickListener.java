/*
 * Answers the confirm click of the history screen's general error sheet by giving the adapter an
 * empty list, together with the selected wallet's id or null when none is selected.
 */
package app.paymentmethods;

import app.bottomsheet.GeneralErrorSheet;
import com.melnoto.evapp.features.paymentmethods.AccountTransactionHistoryActivity;

import java.util.ArrayList;

/**
 * Shows an empty transaction list when the error sheet is confirmed.
 */
public final class HistoryRetryClickListener implements GeneralErrorSheet.GeneralErrorListener {
    /**
     * The history screen whose adapter and selected wallet are read on click.
     */
    public final AccountTransactionHistoryActivity activity;

    /**
     * @param activity {@link AccountTransactionHistoryActivity}
     */
    public HistoryRetryClickListener(AccountTransactionHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        // A missing adapter makes the click do nothing, and activity.transactions is not cleared
        // here.
        if (activity.adapter != null) {
            activity.adapter.updateTransactions(new ArrayList<>(), activity.selectedWallet != null ? activity.selectedWallet.getWalletId() : null);
        }
    }
}
