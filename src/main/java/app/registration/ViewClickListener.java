/*
 * One click listener type serves several unrelated screens. Each constructor stores its screen and
 * a kind number, and onClick switches on that number, casts target back to the screen type and
 * runs that screen's action. Actions include opening the next screen, delegating to static
 * handlers on the review screens, returning a result code, signalling a view model, finishing an
 * activity or dismissing a sheet.
 */
package app.registration;

import android.content.Intent;
import android.view.View;

import com.melnoto.evapp.features.home.HomeActivity;
import com.melnoto.evapp.features.registration.RegistrationSuccessActivity;
import com.melnoto.evapp.features.registration.SkippedVehicleInfoActivity;
import com.melnoto.evapp.features.registration.vehicleinfo.VehicleInfoPermissionActivity;
import com.melnoto.evapp.features.review.ReviewActivity;
import com.melnoto.evapp.features.review.ReviewSuccessActivity;
import com.melnoto.evapp.features.review.SubmitReviewFragment;
import com.melnoto.evapp.features.caldenor.RFIDSuccessActivity;
import com.melnoto.evapp.features.prileria.PrileRiaActivity;

import app.prileria.ui.ScheduleSuccessFragment;
import app.prileria.ui.SetScheduleViewModel;

import app.stationdetail.ConnectorDropDownSheet;
import app.stationdetail.MonthFilterSheet;

import app.usage.ui.ProfileSwitchBottomSheet;

/**
 * Shared click listener; the kind selects which screen's click handling runs.
 */
public final class ViewClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick. The values do not follow constructor order:
     * PrileRiaActivity is 7 and ScheduleSuccessFragment is 6.
     */
    public final int kind;
    /**
     * Held as Object so one field fits every screen; the cast in onClick matches it because each
     * kind value is set only by the constructor taking that screen type.
     */
    public final Object target;

    public ViewClickListener(RegistrationSuccessActivity target) {
        this.kind = 0;
        this.target = target;
    }

    public ViewClickListener(SkippedVehicleInfoActivity target) {
        this.kind = 1;
        this.target = target;
    }

    public ViewClickListener(ReviewActivity target) {
        this.kind = 2;
        this.target = target;
    }

    public ViewClickListener(ReviewSuccessActivity target) {
        this.kind = 3;
        this.target = target;
    }

    public ViewClickListener(SubmitReviewFragment target) {
        this.kind = 4;
        this.target = target;
    }

    public ViewClickListener(RFIDSuccessActivity target) {
        this.kind = 5;
        this.target = target;
    }

    public ViewClickListener(PrileRiaActivity target) {
        this.kind = 7;
        this.target = target;
    }

    public ViewClickListener(ScheduleSuccessFragment target) {
        this.kind = 6;
        this.target = target;
    }

    public ViewClickListener(ConnectorDropDownSheet target) {
        this.kind = 8;
        this.target = target;
    }

    public ViewClickListener(MonthFilterSheet target) {
        this.kind = 9;
        this.target = target;
    }

    public ViewClickListener(ProfileSwitchBottomSheet target) {
        this.kind = 10;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                RegistrationSuccessActivity activity = (RegistrationSuccessActivity) target;
                // Starts the next screen before finishing this one, so the success screen leaves
                // the back stack.
                activity.startActivity(new Intent(activity, VehicleInfoPermissionActivity.class));
                activity.finish();
                break;
            }
            case 1: {
                SkippedVehicleInfoActivity activity = (SkippedVehicleInfoActivity) target;
                Intent intent = new Intent(activity, HomeActivity.class);
                // CLEAR_TOP removes activities above an existing HomeActivity so it comes to the
                // front instead of stacking another copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
                activity.finish();
                break;
            }
            // The review screens keep their click logic in static methods that take the screen and
            // the clicked view.
            case 2:
                ReviewActivity.onApplyClicked((ReviewActivity)target, view);
                break;
            case 3:
                ReviewSuccessActivity.onOkButtonClick((ReviewSuccessActivity)target, view);
                break;
            case 4:
                SubmitReviewFragment.onSubmitButtonClick((SubmitReviewFragment)target, view);
                break;
            case 5: {
                RFIDSuccessActivity activity = (RFIDSuccessActivity) target;
                // Sets result code 121 with an empty Intent before finishing, so the caller's
                // result handler receives that code.
                activity.setResult(121, new Intent());
                activity.finish();
                break;
            }
            case 6: {
                ScheduleSuccessFragment fragment = (ScheduleSuccessFragment) target;
                SetScheduleViewModel viewModel = fragment.mViewModel;
                // The fragment does not close itself; it posts true to doneClicked, leaving the
                // reaction to observers of that LiveData, and postValue lets this work from any
                // thread.
                viewModel.doneClicked.postValue(Boolean.TRUE);
                break;
            }
            case 7:
                ((PrileRiaActivity) target).finish();
                break;
            case 8:
                ((ConnectorDropDownSheet) target).dismiss();
                break;
            case 9:
                ((MonthFilterSheet) target).dismiss();
                break;
            // Kind 10 is the only constructor value left for the default branch.
            default:
                ((ProfileSwitchBottomSheet) target).dismiss();
        }
    }
}
