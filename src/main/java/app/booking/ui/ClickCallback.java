/*
 * Listener for the error bottom sheet whose onClick does nothing at all.
 */
package app.booking.ui;

public final class ClickCallback implements app.bottomsheet.ErrorBottomSheet.ErrorListener {

    @java.lang.Override()
    public void onClick() {
    }

    public ClickCallback() {
        super();
    }
}
