/*
 * Routes a click on a booking row's action button to the adapter's BookingActionListener, choosing
 * cancel or edit by kind and passing the booking at the holder's current adapter position. When
 * the adapter has no action listener set, the click does nothing.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melnoto.evapp.features.booking.entity.GetAllAdvancedBookingResponse;

import kotlin.jvm.internal.Intrinsics;

public final class BookingCallbackClickListener implements View.OnClickListener {
    /**
     * 0 reports a cancel; every other value reports an edit, since the switch sends all non-zero
     * kinds to its default branch.
     */
    public final int kind;
    public final BookingAdapter adapter;
    public final BookingAdapter.BookingViewHolder holder;

    public BookingCallbackClickListener(BookingAdapter adapter, BookingAdapter.BookingViewHolder holder, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0: {
                BookingAdapter adapter = this.adapter;
                RecyclerView.ViewHolder holder = this.holder;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(holder, "$holder");
                BookingAdapter.BookingActionListener actionListener = adapter.actionListener;
                if (actionListener == null)
                    break;
                // The index comes from getAdapterPosition at click time, not at bind time, so the
                // booking looked up follows the row if items were inserted or removed before the
                // click.
                Object booking = adapter.bookingList.get(holder.getAdapterPosition());
                Intrinsics.checkNotNullExpressionValue(booking, "bookingList.get(holder.adapterPosition)");
                actionListener.onCancelBooking((GetAllAdvancedBookingResponse.AdvanceBooking)
                        booking);
                break;
            }

            // Edit path: the same null-listener guard and position lookup as the cancel branch,
            // ending in onEditBooking.
            default: {
                BookingAdapter adapter = this.adapter;
                RecyclerView.ViewHolder holder2 = holder;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(holder2, "$holder");
                BookingAdapter.BookingActionListener actionListener2 = adapter.actionListener;
                if (actionListener2 != null) {
                    Object booking = adapter.bookingList.get(holder2.getAdapterPosition());
                    Intrinsics.checkNotNullExpressionValue(booking, "bookingList.get(holder.adapterPosition)");
                    actionListener2.onEditBooking((GetAllAdvancedBookingResponse.AdvanceBooking)
                            booking);
                }
            }
        }
    }
}
