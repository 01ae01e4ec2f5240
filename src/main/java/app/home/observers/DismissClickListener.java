/*
 * Resets the fragment's isLoadPending flag to false when the error bottom sheet reports a click.
 */
package app.home.observers;

import app.bottomsheet.ErrorBottomSheet;

public final class DismissClickListener implements ErrorBottomSheet.ErrorListener {
    public final HomeMapFragment fragment;
    
    public DismissClickListener(HomeMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onClick() {
        fragment.isLoadPending = false;
    }

}
