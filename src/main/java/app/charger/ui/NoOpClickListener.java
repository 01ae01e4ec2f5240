/*
 * Error-sheet listener whose click does nothing, for sheets with no follow-up action.
 */
package app.charger.ui;

import app.bottomsheet.ErrorBottomSheet;

public final class NoOpClickListener implements ErrorBottomSheet.ErrorListener {

    @Override
    public void onClick() {
    }

}
