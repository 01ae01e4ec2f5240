/*
 * Error sheet listener with an empty click handler that does nothing.
 */
package app.charger.ui;

import app.bottomsheet.ErrorBottomSheet;

public final class EmptyClickCallbackB implements ErrorBottomSheet.ErrorListener {
    @Override

    public void onClick() {
    }
}
