/*
 * ErrorBottomSheet listener that, when clicked, calls openWalletPicker on the
 * BookingSummaryFragment it holds, so the wallet choice can be made again.
 */
package app.booking.ui;

import app.bottomsheet.ErrorBottomSheet;

public final class RetryClickAction implements ErrorBottomSheet.ErrorListener {

    public final BookingSummaryFragment presenter;

    public RetryClickAction(BookingSummaryFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick() {
        presenter.openWalletPicker();
    }

}
