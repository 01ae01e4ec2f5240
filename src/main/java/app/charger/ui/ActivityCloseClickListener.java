/*
 * Closes the whole host activity when the user taps the error sheet's action, using the fragment's
 * stored mActivity reference.
 */
package app.charger.ui;

import app.bottomsheet.ErrorBottomSheet;

 public final class ActivityCloseClickListener implements ErrorBottomSheet.ErrorListener {

    public final ConnectChargerFragment fragment;

    public ActivityCloseClickListener(ConnectChargerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick() {
        fragment.mActivity.finish();
    }
}
