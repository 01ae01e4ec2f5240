/*
 * Closes the transaction history screen whenever the button on the general error sheet is clicked:
 * onClick finishes the activity given to the constructor and does nothing else.
 */
package app.paymentmethods;

import app.bottomsheet.GeneralErrorSheet;
import com.melnoto.evapp.features.paymentmethods.AccountTransactionHistoryActivity;

public final class TransactionHistoryCloseListener implements GeneralErrorSheet.GeneralErrorListener {
    public final AccountTransactionHistoryActivity activity;

    public TransactionHistoryCloseListener(AccountTransactionHistoryActivity accountTransactionHistoryActivity) {
        this.activity = accountTransactionHistoryActivity;
    }

    @Override
    public void onClick() {
        this.activity.finish();
    }
}
