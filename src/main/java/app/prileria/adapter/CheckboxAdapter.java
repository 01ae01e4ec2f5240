/*
 * Binds each scheduled session to a row and passes row clicks to one listener. Every bind fills
 * the texts and sets three click handlers that capture the bound position. Edit and delete store
 * that position in selectedPosition and then call the listener. The check box click goes to a
 * MultiClickListener built with this adapter, the position and the holder.
 */
package app.prileria.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnoto.evapp.R;

import java.util.ArrayList;
import java.util.List;

import app.adapter.MultiClickListener;
import app.schedule.ViewScheduledSessionResponse;

/**
 * The scheduled sessions of one connector type: start time, duration and repeat of each, a check
 * box that enables or disables it, and edit and delete buttons. Every row action records its
 * position in selectedPosition before telling the listener, so the observers that apply the
 * result (removal, new status) know which row it was.
 */
public final class CheckboxAdapter extends RecyclerView.Adapter<CheckboxAdapter.CheckboxViewHolder> {
    public final ArrayList<ViewScheduledSessionResponse.ViewSessionDetails> sessions;
    public final ScheduledSessionItemListener listener;
    /**
     * Stays 0 until the first edit or delete click.
     */
    public int selectedPosition;

    public interface ScheduledSessionItemListener {
        void onEditClick(int position);

        /** Called once the last session has gone from the list. */
        void onAddClick();

        void onDeleteClick(int position);

        void onStatusToggled(int position, boolean isActive);
    }

    public CheckboxAdapter(ArrayList<ViewScheduledSessionResponse.ViewSessionDetails> sessions, ScheduledSessionItemListener listener) {
        this.sessions = sessions;
        this.listener = listener;
    }

    @Override
    public CheckboxViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_scheduled_session, parent, false);
        return new CheckboxViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CheckboxViewHolder holder, int position) {
        ViewScheduledSessionResponse.ViewSessionDetails session = sessions.get(position);
        // A null session leaves the recycled row's old texts and check state in place, but its
        // click handlers are still set for this position.
        if (session != null) {
            holder.startTime.setText(session.getStartTime());
            holder.duration.setText(session.getDuration());
            List<String> repeatDays = session.getRepeatDays();
            // Days are joined with ", ", so [Mon, Wed] shows "Mon, Wed". When the days are null or
            // empty, the repeat type is shown instead.
            holder.repeat.setText(repeatDays != null && !repeatDays.isEmpty() ? TextUtils.join(", ", repeatDays) : session.getRepeatType());
            // Only the status "Enabled", in any letter case, checks the box; null or any other
            // value clears it.
            holder.checkBox.setChecked("Enabled".equalsIgnoreCase(session.getSessionStatus()));
        }
        // Handlers are replaced on every bind, so a recycled holder never keeps the handlers of
        // its previous position.
        holder.checkBox.setOnClickListener(new MultiClickListener(this, position, holder));
        holder.edit.setOnClickListener(view -> {
            // The position captured at bind matches the clicked row only while rows are rebound
            // after each change to sessions.
            selectedPosition = position;
            listener.onEditClick(position);
        });
        holder.delete.setOnClickListener(view -> {
            selectedPosition = position;
            listener.onDeleteClick(position);
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are shown and nothing is bound.
        return sessions == null ? 0 : sessions.size();
    }

    public static final class CheckboxViewHolder extends RecyclerView.ViewHolder {
        public final TextView startTime;
        public final TextView duration;
        public final TextView repeat;
        public final CheckBox checkBox;
        public final ImageView edit;
        public final ImageView delete;

        /**
         * Each view is looked up once per holder and reused on every bind.
         */
        public CheckboxViewHolder(View itemView) {
            super(itemView);
            startTime = itemView.findViewById(R.id.tv_session_start_time);
            duration = itemView.findViewById(R.id.tv_session_duration);
            repeat = itemView.findViewById(R.id.tv_session_repeat);
            checkBox = itemView.findViewById(R.id.cb_session_status);
            edit = itemView.findViewById(R.id.img_edit_session);
            delete = itemView.findViewById(R.id.img_delete_session);
        }
    }
}
