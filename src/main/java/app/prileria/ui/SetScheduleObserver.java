/*
 * Turns LiveData values from the schedule flow into UI reactions on one SetScheduleActivity, with
 * the type passed at construction picking which branch handles every value. Type 0 and the default
 * branch react to true by clearing the activity's repeat days and swapping in
 * ScheduleSuccessFragment. Type 1 maps an ApiResult.ApiError's code to one of several error
 * sheets, types 2 and 3 show the general-error and no-connection sheets, and type 4 returns to
 * HomeActivity on true. The value must match the cast its branch makes, or onChanged throws
 * ClassCastException.
 */
package app.prileria.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import api.ApiResult;
import app.bottomsheet.ErrorBottomSheet;
import app.bottomsheet.GeneralErrorSheet;

import com.melnoto.evapp.R;
import com.melnoto.evapp.features.home.HomeActivity;
import com.melnoto.evapp.features.prileria.SetScheduleActivity;

import java.util.ArrayList;

public final class SetScheduleObserver implements Observer {
    /**
     * Fixed once per instance: 0 to 4 select their own case, and any other number falls into the
     * default branch, which behaves like case 0.
     */
    public final int type;
    public final SetScheduleActivity activity;

    public SetScheduleObserver(SetScheduleActivity setScheduleActivity, int i) {
        this.type = i;
        this.activity = setScheduleActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        String string;
        switch (this.type) {
            case 0:
                SetScheduleActivity setScheduleActivity = this.activity;
                Boolean bool = (Boolean) obj;
                // A false value does nothing, and a null value would throw NullPointerException on
                // booleanValue().
                if (bool.booleanValue()) {
                    // Clears the activity's repeatDays list in place before the fragment swap; a
                    // null list is left as it is.
                    ArrayList<String> arrayList = setScheduleActivity.repeatDays;
                    if (arrayList != null) {
                        arrayList.clear();
                    }
                    setScheduleActivity.replaceFragment(ScheduleSuccessFragment.class, setScheduleActivity.extras, false);
                    return;
                }
                return;
            case 1:
                SetScheduleActivity setScheduleActivity2 = this.activity;
                ApiResult.ApiError apiError = (ApiResult.ApiError) obj;
                String str = apiError.errorType;
                // A switch on a String compares with equals(), and a null errorType throws
                // NullPointerException here, so every error reaching this branch must carry a
                // code.
                switch (str) {
                    // These three codes show the server's errorMsg as it stands under an empty
                    // title, with an OK button and a null listener, so this class attaches no
                    // action to the tap.
                    case "401":
                    case "1000":
                    case "9950":
                        String str2 = apiError.errorMsg;
                        string = setScheduleActivity2.getString(R.string.ok);
                        ErrorBottomSheet errorBottomSheet = new ErrorBottomSheet();
                        Bundle bundle = new Bundle();
                        bundle.putString("TITLE_TEXT_STRING", "");
                        bundle.putString("DESC_TEXT_STRING", str2);
                        bundle.putString("OK_BTN_TEXT_STRING", string);
                        bundle.putInt("TITLE_TEXT_COLOUR", R.color.black);
                        bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                        errorBottomSheet.setArguments(bundle);
                        errorBottomSheet.listener = null;
                        errorBottomSheet.show(setScheduleActivity2.getSupportFragmentManager(), null);
                        return;
                    // These two codes leave the switch through break and reach the
                    // overlapping-schedules sheet after it. Any case added here that breaks
                    // instead of returning would show that sheet too.
                    case "1001":
                    case "9901":
                        break;
                    // The booking-limit code uses the same layout as above but with a fixed title,
                    // and its OK button routes through BookingLimitClickListener to
                    // PrileRiaActivity.
                    case "9989":
                        String str3 = apiError.errorMsg;
                        string = setScheduleActivity2.getString(R.string.ok);
                        BookingLimitClickListener bookingLimitClickListener = new BookingLimitClickListener(setScheduleActivity2);
                        ErrorBottomSheet errorBottomSheet2 = new ErrorBottomSheet();
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("TITLE_TEXT_STRING", "Booking limit exceeded!");
                        bundle2.putString("DESC_TEXT_STRING", str3);
                        bundle2.putString("OK_BTN_TEXT_STRING", string);
                        bundle2.putInt("TITLE_TEXT_COLOUR", R.color.black);
                        bundle2.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                        errorBottomSheet2.setArguments(bundle2);
                        errorBottomSheet2.listener = bookingLimitClickListener;
                        errorBottomSheet2.show(setScheduleActivity2.getSupportFragmentManager(), null);
                        return;
                    // Any unmatched code ignores errorMsg and shows the generic title and subtitle
                    // from resources in a GeneralErrorSheet, with IS_CANCELLABLE set to false and
                    // GeneralErrorDismissListener attached.
                    default:
                        String string2 = setScheduleActivity2.getString(R.string.general_error_title);
                        String string3 = setScheduleActivity2.getString(R.string.general_error_sub_title);
                        String string4 = setScheduleActivity2.getString(R.string.ok_uppercase);
                        GeneralErrorDismissListener generalErrorDismissListener = new GeneralErrorDismissListener();
                        GeneralErrorSheet generalErrorSheet = new GeneralErrorSheet();
                        Bundle bundle5 = new Bundle();
                        bundle5.putString("TITLE_TEXT_STRING", string2);
                        bundle5.putString("DESC_TEXT_STRING", string3);
                        bundle5.putString("OK_BTN_TEXT_STRING", string4);
                        bundle5.putBoolean("IS_CANCELLABLE", false);
                        generalErrorSheet.setArguments(bundle5);
                        generalErrorSheet.listener = generalErrorDismissListener;
                        generalErrorSheet.show(setScheduleActivity2.getSupportFragmentManager(), null);
                        return;
                }
                // Overlapping schedules ("1001" and "9901")
                String str6 = apiError.errorMsg;
                // Here the button label is the view-scheduled-sessions string rather than OK, and
                // ViewSchedulesClickListener takes the tap to PrileRiaActivity.
                string = setScheduleActivity2.getString(R.string.view_scheduled_sessions);
                ViewSchedulesClickListener viewSchedulesClickListener = new ViewSchedulesClickListener(setScheduleActivity2);
                ErrorBottomSheet errorBottomSheet5 = new ErrorBottomSheet();
                Bundle bundle6 = new Bundle();
                bundle6.putString("TITLE_TEXT_STRING", "Shedules are overlapping!");
                bundle6.putString("DESC_TEXT_STRING", str6);
                bundle6.putString("OK_BTN_TEXT_STRING", string);
                bundle6.putInt("TITLE_TEXT_COLOUR", R.color.black);
                bundle6.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                errorBottomSheet5.setArguments(bundle6);
                errorBottomSheet5.listener = viewSchedulesClickListener;
                errorBottomSheet5.show(setScheduleActivity2.getSupportFragmentManager(), null);
                return;
            case 2:
                SetScheduleActivity setScheduleActivity3 = this.activity;
                // The Boolean is cast but not read: the general error sheet appears for true and
                // false alike, once per value received.
                Boolean bool2 = (Boolean) obj;
                // Returns early when the activity has no fragment manager, since show() is given
                // that manager.
                if (setScheduleActivity3.getSupportFragmentManager() == null) {
                    return;
                }
                String string5 = setScheduleActivity3.getString(R.string.general_error_title);
                String string6 = setScheduleActivity3.getString(R.string.general_error_sub_title);
                String string7 = setScheduleActivity3.getString(R.string.ok_uppercase);
                ErrorDialogDismissListener errorDialogDismissListener = new ErrorDialogDismissListener();
                GeneralErrorSheet generalErrorSheet2 = new GeneralErrorSheet();
                Bundle bundle7 = new Bundle();
                bundle7.putString("TITLE_TEXT_STRING", string5);
                bundle7.putString("DESC_TEXT_STRING", string6);
                bundle7.putString("OK_BTN_TEXT_STRING", string7);
                bundle7.putBoolean("IS_CANCELLABLE", false);
                generalErrorSheet2.setArguments(bundle7);
                generalErrorSheet2.listener = errorDialogDismissListener;
                FragmentManager supportFragmentManager = setScheduleActivity3.getSupportFragmentManager();
                generalErrorSheet2.show(supportFragmentManager, null);
                return;
            case 3:
                FragmentActivity fragmentActivity = this.activity;
                // As in case 2, any Boolean triggers the sheet. Its texts are fixed English
                // strings rather than resources, and its Retry button goes to
                // RetryConnectionClickListener.
                Boolean bool3 = (Boolean) obj;
                if (fragmentActivity.getSupportFragmentManager() == null) {
                    return;
                }
                RetryConnectionClickListener retryConnectionClickListener = new RetryConnectionClickListener();
                ErrorBottomSheet errorBottomSheet6 = new ErrorBottomSheet();
                Bundle bundle8 = new Bundle();
                bundle8.putString("TITLE_TEXT_STRING", "No Connection!");
                bundle8.putString("DESC_TEXT_STRING", "Please check your internet connection and try again");
                bundle8.putString("OK_BTN_TEXT_STRING", "Retry");
                bundle8.putInt("TITLE_TEXT_COLOUR", R.color.bottom_sheet_error_title_text_color);
                bundle8.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                errorBottomSheet6.setArguments(bundle8);
                errorBottomSheet6.listener = retryConnectionClickListener;
                FragmentManager supportFragmentManager2 = fragmentActivity.getSupportFragmentManager();
                errorBottomSheet6.show(supportFragmentManager2, null);
                return;
            case 4:
                Activity activity = this.activity;
                Boolean bool4 = (Boolean) obj;
                // Only true acts: the activity finishes and HomeActivity starts with the same flag
                // pair the click listeners use, so an existing HomeActivity comes forward and the
                // activities above it close.
                if (bool4.booleanValue()) {
                    activity.finish();
                    Intent intent = new Intent(activity, HomeActivity.class);
                    intent.addFlags(67108864);
                    intent.addFlags(536870912);
                    activity.startActivity(intent);
                    return;
                }
                return;
            // This is the catch-all for every type other than 0 to 4. Its body repeats case 0, so
            // the two must be changed together to stay alike.
            default:
                SetScheduleActivity setScheduleActivity4 = this.activity;
                Boolean bool5 = (Boolean) obj;
                if (bool5.booleanValue()) {
                    ArrayList<String> arrayList2 = setScheduleActivity4.repeatDays;
                    if (arrayList2 != null) {
                        arrayList2.clear();
                    }
                    setScheduleActivity4.replaceFragment(ScheduleSuccessFragment.class, setScheduleActivity4.extras, false);
                    return;
                }
                return;
        }
    }
}
