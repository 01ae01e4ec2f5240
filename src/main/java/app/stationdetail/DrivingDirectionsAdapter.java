/*
 * Shows driving directions as a numbered list, one row per direction string, with the step number
 * and text set in each row's holder.
 */
package app.stationdetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnoto.evapp.R;

import java.util.List;

public final class DrivingDirectionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<String> directions;

    public DrivingDirectionsAdapter(List<String> directionList) {
        this.directions = directionList;
    }

    @Override
    public int getItemCount() {
        List<String> list = this.directions;
        // A null list shows no rows rather than failing.
        return list != null ? list.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context parentContext = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(parentContext);
        // attachToRoot is false because RecyclerView attaches the row itself.
        View drivingItem = inflater.inflate(R.layout.row_item_driving_directions, parent, false);
        return new DirectionViewHolder(drivingItem);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This cast holds because onCreateViewHolder builds only DirectionViewHolder.
        DirectionViewHolder th_vh = (DirectionViewHolder) holder;

        // Only called for positions below getItemCount, so the list is non-null and the index is
        // in range here.
        String str = this.directions.get(position);
        th_vh.stepTextView.setText(str);
        // Steps are numbered from 1
        th_vh.stepIndexView.setText(String.valueOf(position + 1));
    }

    /**
     * Caches the two text views of a row so binding does not look them up again.
     */
    public static final class DirectionViewHolder extends RecyclerView.ViewHolder {
        public TextView stepIndexView;
        public TextView stepTextView;

        public DirectionViewHolder(View itemView) {
            super(itemView);
            this.stepIndexView = (TextView) itemView.findViewById(R.id.txt_drive_direction_step_index);
            this.stepTextView = (TextView) itemView.findViewById(R.id.txt_driving_direction_step);
        }
    }
}
