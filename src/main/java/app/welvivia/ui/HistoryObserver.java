/*
 * LiveData observer for WelviViaActivity. Each emission runs one of two fixed actions, and the
 * emitted value is cast to Boolean, so the observed data must carry Booleans or null.
 */
package app.welvivia.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.melnoto.evapp.R;
import com.melnoto.evapp.features.welvivia.WelviViaActivity;

import app.bottomsheet.ErrorBottomSheet;
import kotlin.jvm.internal.Intrinsics;

/**
 * One observer serves two actions, chosen by the int given at construction. 0 switches the
 * activity to WelviViaFragment; any other value shows the no-connection bottom sheet.
 */
public final class HistoryObserver implements Observer {
    public final int action;

    public final WelviViaActivity activity;

    @Override
    public final void onChanged(Object obj) {
        switch (this.action) {
            case 0:
                WelviViaActivity welviViaActivity = this.activity;
                Boolean bool = (Boolean) obj;
                Intrinsics.checkNotNullParameter(welviViaActivity, "this$0");
                // Any emission, whether true, false or null, replaces the current fragment with
                // WelviViaFragment.
                welviViaActivity.changeFragment(WelviViaFragment.class);
                return;
            default:
                FragmentActivity fragmentActivity = this.activity;
                Boolean bool2 = (Boolean) obj;
                Intrinsics.checkNotNullParameter(fragmentActivity, "this$0");
                // The sheet is built only when the activity has a support fragment manager; when
                // there is none, the emission is ignored.
                if (fragmentActivity.getSupportFragmentManager() != null) {
                    ErrorBottomSheet errorFragment = new ErrorBottomSheet();
                    Bundle bundle = new Bundle();
                    bundle.putString("TITLE_TEXT_STRING", "No Connection!");
                    bundle.putString("DESC_TEXT_STRING", "Please check your internet connection and try again");
                    bundle.putString("OK_BTN_TEXT_STRING", "Retry");
                    // Both colour entries are passed as R.color resource ids, not as resolved
                    // colour values.
                    bundle.putInt("TITLE_TEXT_COLOUR", R.color.bottom_sheet_error_title_text_color);
                    bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                    errorFragment.setArguments(bundle);
                    // Because the listener is set to null, this observer gets no callback from the
                    // sheet's button.
                    errorFragment.listener = null;
                    // The sheet is shown with a null tag, and each emission creates and shows a
                    // new sheet instance.
                    FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();
                    Intrinsics.checkNotNull(supportFragmentManager);
                    errorFragment.show(supportFragmentManager, (String) null);
                }
               return;
        }
    }

    public HistoryObserver(WelviViaActivity welviViaActivity, int i) {
        this.action = i;
        this.activity = welviViaActivity;
    }
}
