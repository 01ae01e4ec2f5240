/*
 * Watches the booking activity's fragment back stack. Once the stack is empty, it shows or hides
 * the proceed box by comparing the view model's available slots with the activity's defaultCount.
 * When the box is shown, it also asks the activity to refresh booking details.
 */
package app.booking.ui;

import androidx.fragment.app.FragmentManager;

import com.melnoto.evapp.R;
import com.melnoto.evapp.features.booking.BookSessionActivity;
import com.melnoto.evapp.features.booking.model.TimeSlot;

import java.util.ArrayList;
import android.view.View;

/** Re-evaluates the proceed box when the backstack empties. */
public final class BookingBackStackListener implements FragmentManager.OnBackStackChangedListener {
    public final BookSessionActivity activity;

    public BookingBackStackListener(BookSessionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackStackChanged() {
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        // While any entry remains, the box is left untouched; only a change that leaves the stack
        // empty re-evaluates it.
        if (supportFragmentManager.getBackStackEntryCount() != 0) return;

        BookingViewModel2 viewModel = activity.viewModel;
        ArrayList<TimeSlot> slots = viewModel != null ? viewModel.availableSlots : null;
        boolean noSlots = slots != null && slots.isEmpty();
        if (!noSlots) {
            BookingViewModel2 viewModel2 = activity.viewModel;
            ArrayList<TimeSlot> arrayList = viewModel2 != null ? viewModel2.availableSlots : null;
            int size = arrayList != null ? arrayList.size() : 0;
            // A null view model or slot list counts as size 0. Example: with defaultCount 3, four
            // slots show the box; two slots, or an empty list caught above, hide it.
            if (size >= activity.defaultCount) {
                activity.findViewById(R.id.proceed_box).setVisibility(View.VISIBLE);
                activity.updateBookingDetails();
                return;
            }
        }
        activity.findViewById(R.id.proceed_box).setVisibility(View.GONE);
    }
}
