package app.charger.ui;

import app.bottomsheet.ErrorBottomSheet;

/**
 * Finishes the activity held by the owning ConnectChargerFragment when clicked.
 **/
public final class ActivityExitListener implements ErrorBottomSheet.ErrorListener {

    public final ConnectChargerFragment owner; // ConnectCharger Fragment contains the activity

    public ActivityExitListener(ConnectChargerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick() {
        // Ends the whole host activity on click; owner.mActivity must be non-null by then, or this
        // throws.
        owner.mActivity.finish();
    }

}
