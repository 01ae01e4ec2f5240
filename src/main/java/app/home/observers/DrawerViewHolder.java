/*
 * Holds the four views of one drawer row. They are looked up by id once, when the holder is
 * created, so DrawerAdapter can bind recycled rows without searching again.
 */
package app.home.observers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.melnoto.evapp.R;

public final class DrawerViewHolder extends RecyclerView.ViewHolder {
    public final ConstraintLayout navItem;
    public final ImageView iconView;
    public final TextView menuNameView;
    public final TextView badgeCountView;

    public DrawerViewHolder(View itemView) {
        super(itemView);
        // findViewById returns null for an id missing from the inflated layout; DrawerAdapter
        // checks the name view for null before using it.
        navItem = itemView.findViewById(R.id.cl_navigation_item);
        iconView = itemView.findViewById(R.id.iv_menu_icon);
        menuNameView = itemView.findViewById(R.id.tv_menu_name);
        badgeCountView = itemView.findViewById(R.id.badge_count);
    }
}
