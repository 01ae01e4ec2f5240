/*
 * Collapses the previously expanded FAQ group whenever a different group expands, remembering the
 * last expanded position in a field so the next expansion knows which group to close.
 */
package app.help;

import android.view.View;
import android.widget.ExpandableListView;

import com.melnoto.evapp.R;

// Keeps only one FAQ group expanded at a time.
public final class FaqExpandListener implements ExpandableListView.OnGroupExpandListener {
    public int lastExpandedGroup;
    public final FaqListFragment fragment;

    public FaqExpandListener(FaqListFragment fragment) {
        this.fragment = fragment;
        // -1 means no group has been expanded yet, so the first expansion calls collapseGroup(-1).
        lastExpandedGroup = -1;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        // Re-expanding the same position skips the collapse; in every case the new position
        // becomes the one to close next time.
        if (groupPosition != this.lastExpandedGroup) {
            View view = fragment.getView();
            ((ExpandableListView) (view == null ? null : view.findViewById(R.id.faq_list))).collapseGroup(this.lastExpandedGroup);
        }
        this.lastExpandedGroup = groupPosition;
    }
}
