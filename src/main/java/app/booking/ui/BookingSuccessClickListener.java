/*
 * One click listener serves three buttons on the booking success screen; the action code fixed at
 * construction picks the branch. Code 0 either reopens booking with the original extras plus a
 * book-another flag, or only closes the screen after an edit. Code 1 asks for calendar permissions
 * or adds the event. Any other code starts the home screen.
 */
package app.booking.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.melnoto.evapp.features.booking.BookSessionActivity;
import com.melnoto.evapp.features.booking.BookingSuccessActivity;
import com.melnoto.evapp.features.home.HomeActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BookingSuccessClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: 0, 1, and any other value falls to the home branch.
     */
    public final int action;
    public final BookingSuccessActivity activity;

    public BookingSuccessClickListener(BookingSuccessActivity bookingSuccessActivity, int action) {
        this.action = action;
        this.activity = bookingSuccessActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                BookingSuccessActivity activity = this.activity;
                int i2 = BookingSuccessActivity.ZERO_CODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // After editing a booking, finishing alone is enough; otherwise a fresh booking
                // screen is started with the same extras.
                if (!activity.editBooking) {
                    Intent intent = new Intent(activity, BookSessionActivity.class);
                    Bundle extras = activity.getIntent().getExtras();
                    // A null extras bundle is replaced by an empty one, so putExtras always gets a
                    // bundle.
                    if (extras == null) {
                        extras = new Bundle();
                    }
                    intent.putExtras(extras);
                    // Added after the copied extras, so this flag overrides any BOOK_ANOTHER value
                    // already there.
                    intent.putExtra("BOOK_ANOTHER", true);
                    activity.finish();
                    activity.startActivity(intent);
                    return;
                }
                activity.finish();
                return;
            case 1:
                BookingSuccessActivity activity2 = this.activity;
                int i3 = BookingSuccessActivity.ZERO_CODE;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                // Without both calendar permissions, this click only requests them using the
                // activity's request code and does not add the event.
                if (!activity2.hasCalendarPermissions()) {
                    ActivityCompat.requestPermissions(activity2, new String[]{"android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR"}, activity2.permissionRequestCode);
                    return;
                } else {
                    activity2.addToCalendar();
                    return;
                }
            default:
                Activity activity3 = this.activity;
                int i4 = BookingSuccessActivity.ZERO_CODE;
                Intrinsics.checkNotNullParameter(activity3, "this$0");
                Intent intent2 = new Intent(activity3, HomeActivity.class);
                intent2.addFlags(67108864);
                intent2.addFlags(536870912);
                activity3.startActivity(intent2);
                return;
        }
    }
}
