/*
 * Shows a list of time slots and styles each cell from the slot's status and from whether the slot
 * is already selected. Status -1 is a placeholder cell that is hidden, 0 is available, 1 is
 * occupied, and 2 is available but dimmed. The selected slots come from SelectedSlotProvider on
 * every bind and are matched by start and end time to the minute. A selected slot gets the
 * selected background and white text, which overrides the look set by its status. Each bind also
 * attaches a new MultiClickListener for that position and holder.
 */
package app.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnoto.evapp.R;
import com.melnoto.evapp.features.booking.model.TimeSlot;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class TimeSlotAdapter extends RecyclerView.Adapter {

    public ArrayList<TimeSlot> slots;

    public SlotSelectionListener selectionListener;

    public SelectedSlotProvider selectedSlotProvider;

    /**
     * This decides how placeholder cells are hidden. When it equals the last position they are
     * removed from the layout, and otherwise they keep their space.
     */
    public int lastIndex;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (this.slots.get(position).getSlotStatus() == -1) {
            // With 8 slots and lastIndex 7, placeholders are GONE. With lastIndex 5, they are
            // INVISIBLE and still take up room.
            if (this.lastIndex == this.slots.size() - 1)
                ((SlotViewHolder) holder).container.setVisibility(View.GONE);
            else
                ((SlotViewHolder) holder).container.setVisibility(View.INVISIBLE);
        } else {
            ((SlotViewHolder) holder).container.setVisibility(View.VISIBLE);
        }
        ((SlotViewHolder) holder).timeText.setText(this.slots.get(position).getStringRepresentation());
        // Status 2 uses the available background but half opacity, and statuses 0 and 1 reset the
        // opacity to full for recycled rows.
        if (this.slots.get(position).getSlotStatus() == 0) {
            ((SlotViewHolder) holder).container.setBackgroundResource(R.drawable.time_slot_item_background_available);
            holder.itemView.setAlpha(1.0F);
        } else if (this.slots.get(position).getSlotStatus() == 1) {
            ((SlotViewHolder) holder).container.setBackgroundResource(R.drawable.time_slot_item_background_occupied);
            holder.itemView.setAlpha(1.0F);
        } else if (this.slots.get(position).getSlotStatus() == 2) {
            ((SlotViewHolder) holder).container.setBackgroundResource(R.drawable.time_slot_item_background_available);
            holder.itemView.setAlpha(0.5F);
        }
        // Look for this slot among the already selected ones
        TimeSlot selectedSlot = null;
        // Slots are compared by their times rather than by identity, so a separate object with the
        // same start and end still counts as selected. The scan runs over the whole selected list
        // on every bind.
        for (TimeSlot it : selectedSlotProvider.getSelectedSlots()) {
            if (isSameDateTime(it.getStartTime(), this.slots.get(position).getStartTime()) && isSameDateTime(it.getEndTime(), this.slots.get(position).getEndTime())) {
                selectedSlot = it;
                break;
            }
        }
        // The text colour is set in both branches, so a recycled cell never keeps white text from
        // an earlier selected slot.
        if ((selectedSlot != null)) {
            ((SlotViewHolder) holder).container.setBackgroundResource(R.drawable.time_slot_item_background_selected);
            ((SlotViewHolder) holder).timeText.setTextColor(Color.parseColor("#ffffff"));
        } else {
            ((SlotViewHolder) holder).timeText.setTextColor(Color.parseColor("#717171"));
        }
        ((SlotViewHolder) holder).container.setOnClickListener(new MultiClickListener(this, position, (SlotViewHolder) holder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = ViewInflater.inflateView(parent, R.layout.slot_recycler_item, parent, false, "from(parent.context).inf\u2026cycler_item,parent,false)");
        return new SlotViewHolder(view);
    }

    /**
     * The listener and the provider are checked and throw when null, but the slot list is not
     * checked.
     */
    public TimeSlotAdapter(ArrayList<TimeSlot> slots, SlotSelectionListener selectionListener, SelectedSlotProvider selectedSlotListProvider, int lastIndex) {
        super();
        Intrinsics.checkNotNullParameter(selectionListener, "selectionListener");
        Intrinsics.checkNotNullParameter(selectedSlotListProvider, "selectedSlotListProvider");
        this.slots = slots;
        this.selectionListener = selectionListener;
        this.selectedSlotProvider = selectedSlotListProvider;
        this.lastIndex = lastIndex;
    }

    // Compares two dates down to the minute
    public final boolean isSameDateTime(Date date1, Date date2) {
        // Both calendars use the default time zone, so the fields are compared in the same zone.
        // Seconds and milliseconds are ignored, which means 10:30:15 and 10:30:59 match but 10:30
        // and 10:31 do not.
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);
        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) && cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH) && cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH) && cal1.get(Calendar.HOUR_OF_DAY) == cal2.get(Calendar.HOUR_OF_DAY) && cal1.get(Calendar.MINUTE) == cal2.get(Calendar.MINUTE);
    }

    @Override
    public int getItemCount() {
        return this.slots.size();
    }

    /**
     * Looks up the time text and the container once per inflated cell. The container is the part
     * that gets the background and the click listener.
     */
    public static final class SlotViewHolder extends RecyclerView.ViewHolder {
        public View itemView;

        public TextView timeText;

        public FrameLayout container;

        public SlotViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.timeText = itemView.findViewById(R.id.slot_time);
            this.container = this.itemView.findViewById(R.id.slot_container);
        }
    }

    /**
     * The callback for a chosen slot, which the adapter requires to be non-null.
     */
    public interface SlotSelectionListener {
        void onSlotSelected(TimeSlot slot);
    }

    /**
     * Asked on every bind, so the list it returns should reflect the current selection when the
     * adapter is notified.
     */
    public interface SelectedSlotProvider {
        ArrayList<TimeSlot> getSelectedSlots();
    }
}
