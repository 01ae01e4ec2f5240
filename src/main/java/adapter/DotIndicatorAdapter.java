/*
 * Shows one dot per page as a horizontal list. getItemCount returns the count fixed at
 * construction, and onBindViewHolder gives the active drawable to the one position equal to
 * selectedPosition and the grey circle to every other position.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnoto.evapp.R;

/**
 * Page dots under the usage bar chart (AllProfileUsageFragment): one dot per page of bars, the
 * selected page's dot highlighted.
 */
public final class DotIndicatorAdapter extends RecyclerView.Adapter<DotIndicatorAdapter.DotViewHolder> {
    public final int count;
    /**
     * Nothing in this class refreshes the list when this field changes, so dots already bound keep
     * their old drawable until the adapter rebinds them.
     */
    public int selectedPosition;

    public DotIndicatorAdapter(int count, int selectedPosition) {
        this.count = count;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public DotViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflated root is cast straight to ImageView, so item_dot_indicator must have an
        // ImageView as its root view or this cast throws ClassCastException.
        return new DotViewHolder((ImageView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dot_indicator, parent, false));
    }

    @Override
    public void onBindViewHolder(DotViewHolder holder, int position) {
        // A selectedPosition outside 0 to count-1, such as -1, leaves every dot grey.
        holder.dot.setImageResource(position == selectedPosition ? R.drawable.dot_indicator_active : R.drawable.circle_grey);
    }

    @Override
    public int getItemCount() {
        return count;
    }

    public static final class DotViewHolder extends RecyclerView.ViewHolder {
        public final ImageView dot;

        public DotViewHolder(ImageView dot) {
            super(dot);
            this.dot = dot;
        }
    }
}
