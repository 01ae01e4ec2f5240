package app.charger.ui;

import app.bottomsheet.ErrorBottomSheet;

/**
 * Finishes the activity held by the owning ConnectChargerFragment when clicked.
 **/
public final class ActivityCloseListener implements ErrorBottomSheet.ErrorListener {

    public final ConnectChargerFragment owner; // ConnectCharger Fragment contains the activity

    public ActivityCloseListener(ConnectChargerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick() {
        // This finishes the whole host activity, not only the sheet; mActivity must be non-null by
        // the time of the click.
        owner.mActivity.finish();
    }

}
