package app.bottomsheet;

import android.view.View;

public final class BookingOptionClickListener implements View.OnClickListener {
    // Mode 0 (confirm button) notifies the listener and dismisses; any other mode (close button) only dismisses.
    public final int mode;
    public final BookingOptionsSheet owner;

    public BookingOptionClickListener(BookingOptionsSheet owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (mode == 0) {
            // The listener is read at click time, so one set after the sheet was shown is still
            // notified.
            BookingOptionsSheet.BookingOptionsListener listener = owner.listener;
            if (listener != null) {
                listener.onConfirm();
            }
            owner.dismiss();
        } else {
            owner.dismiss();
        }
    }
}
