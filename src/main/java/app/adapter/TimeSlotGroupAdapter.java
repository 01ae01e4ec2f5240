/*
 * Lays out a day's time slots as rows grouped by hour. Each row shows an hour label and a
 * four-column grid of slots driven by its own TimeSlotAdapter. Binding a row pads a short group
 * that starts mid-hour with leading placeholder slots until it holds four, and hides the label for
 * empty groups. The selection listener and slot provider are passed unchanged into each nested
 * adapter.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnoto.evapp.R;
import com.melnoto.evapp.features.booking.model.TimeSlot;
import com.melnoto.evapp.features.booking.model.TimeSlotGroup;

import app.booking.ui.GridSpacingItemDecoration;

import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public final class TimeSlotGroupAdapter extends RecyclerView.Adapter {
    public ArrayList<TimeSlotGroup> timeSlotGroups;
    public TimeSlotAdapter.SlotSelectionListener slotSelectionListener;
    public TimeSlotAdapter.SelectedSlotProvider slotAddListener;
    public SimpleDateFormat hourFormat;

    public TimeSlotGroupAdapter(ArrayList<TimeSlotGroup> timeSlotGroups,TimeSlotAdapter.SlotSelectionListener slotSelectionListener, TimeSlotAdapter.SelectedSlotProvider slotAddListener) {
        this.timeSlotGroups = timeSlotGroups;
        this.slotSelectionListener = slotSelectionListener;
        this.slotAddListener = slotAddListener;
        // Pattern "h aa" gives a 12-hour number with an AM/PM marker and no minutes; e.g. hour 14
        // shows as "2 PM".
        hourFormat = new SimpleDateFormat("h aa");
    }

    @NonNull
    @Override public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return new SlotGroupViewHolder(ViewInflater.inflateView(parent, R.layout.calendar_list_item_dynamic, parent, false, "from(parent.context).inf\u2026tem_dynamic,parent,false)"));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int pos) {
        TimeSlotGroupAdapter.SlotGroupViewHolder viewHolder = (SlotGroupViewHolder) holder;
        int row_index;
        Intrinsics.checkNotNullParameter(viewHolder, "holder");

        // Holders are recycled, so the spacing decoration is added only on first bind; adding it
        // every time would stack the spacing.
        if (viewHolder.slotList.getItemDecorationCount() == 0) {
            viewHolder.slotList.addItemDecoration(new GridSpacingItemDecoration(4, 20, false));
        }

        ArrayList<TimeSlot> slotsList = timeSlotGroups.get(pos).getSlots();
        int timeSLotSize = slotsList.size();

        if (!slotsList.isEmpty()) {
            Object firstSlot = slotsList.get(0);
            Intrinsics.checkNotNullExpressionValue(firstSlot, "slots.get(0)");
            TimeSlot slot = (TimeSlot) firstSlot;
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(slot.getStartTime());
            // pad the first row with placeholder slots when the hour does not start on the hour
            if(calendar.get(Calendar.MINUTE) > 0 && timeSLotSize < 4){
                // Example: two slots starting at 10:30 give a count of 2, so two placeholders (id
                // -1, empty text) are inserted at index 0, making four. The list is changed in
                // place, so a later rebind sees four slots and adds no more.
                row_index = timeSLotSize;
                while (row_index < 4){
                    row_index++;
                    slotsList.add(0, new TimeSlot(new Date(), new Date(), -1, ""));
                }
            }
        }

        // The holder's adapter position is handed to the nested adapter as the group index.
        TimeSlotAdapter slotAdapter = new TimeSlotAdapter(slotsList, slotSelectionListener, slotAddListener, viewHolder.getAdapterPosition());
        viewHolder.slotList.setAdapter(slotAdapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(viewHolder.slotList.getContext(), 4);
        viewHolder.slotList.setLayoutManager(gridLayoutManager);

        try {
            Calendar cal = Calendar.getInstance();
            // Only the hour field is set; the minutes carried over from the current time don't
            // matter because the pattern prints none.
            cal.set(Calendar.HOUR_OF_DAY, timeSlotGroups.get(pos).getHour());
            viewHolder.hourText.setText(hourFormat != null ? hourFormat.format(cal.getTime()) : null);
        } catch (Exception e) {
            // Falls back to the raw hour number, e.g. "14", if formatting throws.
            viewHolder.hourText.setText(String.valueOf(timeSlotGroups.get(pos).getHour()));
        }

        // Visibility is set on both branches because recycled holders keep state from the previous
        // group.
        if (slotsList.isEmpty()) {
            viewHolder.hourText.setVisibility(View.GONE);
        } else {
            viewHolder.hourText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return timeSlotGroups.size();
    }

    public static final class SlotGroupViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public TextView hourText;
        public RecyclerView slotList;

        public SlotGroupViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            hourText = itemView.findViewById(R.id.hour_tv);
            slotList = this.itemView.findViewById(R.id.slot_list);
        }
    }
}
