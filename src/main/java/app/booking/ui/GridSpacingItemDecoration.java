/*
 * Item decoration for a four-column grid. It spreads a 20-pixel gutter across the columns and adds
 * 20 pixels above every item from the second row on.
 */
package app.booking.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        // A child with no holder gets position -1. In Java, -1 % 4 is -1, which gives left -5 and
        // right 20.
        int position = holder == null ? -1 : holder.getAdapterPosition();
        // For position 6, the column is 2, so left is 40/4 = 10 and right is 20 - 60/4 = 5.
        int column = position % 4;
        outRect.left = (column * 20) / 4;
        outRect.right = 20 - (((column + 1) * 20) / 4);
        if (position >= 4) {
            outRect.top = 20;
        }
    }

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
    }
}
