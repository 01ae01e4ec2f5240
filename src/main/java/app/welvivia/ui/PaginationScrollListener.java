/*
 * Triggers paging for a RecyclerView list. Each scroll event checks whether the last adapter item
 * is already on screen. Subclasses supply the loading flag and the fetch for the next page.
 */
package app.welvivia.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public abstract class PaginationScrollListener extends RecyclerView.OnScrollListener {
    public LinearLayoutManager layoutManager;

    public PaginationScrollListener(LinearLayoutManager layoutManager) {
        Intrinsics.checkNotNullParameter(layoutManager, "layoutManager");
        this.layoutManager = layoutManager;
    }

    /**
     * Checked on every scroll event before loadMore. If it still returns false after a fetch has
     * started, each further scroll requests the same page again.
     */
    public abstract boolean isLoading();

    public abstract void loadMore();

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        super.onScrolled(recyclerView, dx, dy);
        int visibleItemCount = this.layoutManager.getChildCount();
        int totalItemCount = this.layoutManager.getItemCount();
        // Yields -1 when no item is laid out; the >= 0 test below turns that case away.
        int firstVisibleItemPosition = this.layoutManager.findFirstVisibleItemPosition();
        // Request the next page once the end of the list comes into view
        if (!isLoading() && visibleItemCount + firstVisibleItemPosition >= totalItemCount && firstVisibleItemPosition >= 0) {
            // With 5 rows on screen starting at position 15 of 20 items, 5 + 15 = 20 >= 20, so the
            // next page is requested; starting at 14 it is not.
            loadMore();
        }
    }
}
