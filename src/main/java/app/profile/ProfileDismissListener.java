package app.profile;

import app.bottomsheet.ErrorBottomSheet;
import com.melnoto.evapp.features.profilemanagement.UpdateProfileActivity;

/**
 * OK on the "verification link sent" sheet of UpdateProfileActivity (VERIFY_EMAIL): the mail is on
 * its way, so the screen closes.
 */
public final class ProfileDismissListener implements ErrorBottomSheet.ErrorListener {
    public final UpdateProfileActivity activity;

    public ProfileDismissListener(UpdateProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        this.activity.finish();
    }
}
