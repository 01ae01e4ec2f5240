/*
 * Feeds a RecyclerView with one row per badge, showing the badge's name and attaching a new click
 * handler to the row's container on every bind. The adapter holds the list it was given and reads
 * it on every count and bind, so the item count always follows that list. Each holder looks up its
 * title and container views once, so binding only sets text and the listener.
 */
package app.profile;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnoto.evapp.R;
import com.melnoto.evapp.features.home.entity.BadgeDetails;

import java.util.ArrayList;

import app.adapter.MultiClickListener;
import app.adapter.ViewInflater;
import kotlin.jvm.internal.Intrinsics;

public final class BadgeListAdapter extends RecyclerView.Adapter<BadgeListAdapter.BadgeViewHolder> {
  /**
   * May be null; getItemCount then reports 0, so no rows are bound.
   */
  public ArrayList<BadgeDetails> badges;
  public BadgeSelectionListener selectionListener;

  @Override
  public BadgeViewHolder onCreateViewHolder(ViewGroup parent, int i2) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    View inflateView = ViewInflater.inflateView(parent, R.layout.badge_list_item_layout, parent, false, "from(parent.context).inf\u2026em_layout, parent, false)");
    return new BadgeViewHolder(inflateView);
  }

  @Override
  public void onBindViewHolder(BadgeViewHolder holder, int position) {
    // Falls back to an empty title when the list, the item or its name is null. setText runs on
    // every path, so a recycled row never keeps the previous badge's text.
    String str;
    Intrinsics.checkNotNullParameter(holder, "holder");
    ArrayList<BadgeDetails> arrayList = this.badges;
    if (arrayList == null) {
        str = "";
    } else if (arrayList.get(position) == null) {
        str = "";
    } else {
        ArrayList<BadgeDetails> arrayList2 = this.badges;
        Intrinsics.checkNotNull(arrayList2);
        if (arrayList2.get(position).getBadgeName() != null) {
            ArrayList<BadgeDetails> arrayList3 = this.badges;
            Intrinsics.checkNotNull(arrayList3);
            BadgeDetails badgeDetails = arrayList3.get(position);
            str = badgeDetails == null ? null : badgeDetails.getBadgeName();
            Intrinsics.checkNotNull(str);
        } else {
            str = "";
        }
    }
    holder.titleView.setText(str);
    // The listener captures the adapter, this holder and the bound position, and is replaced on
    // each bind, so a recycled row never keeps the handler of the item it showed before.
    holder.containerView.setOnClickListener(new MultiClickListener(this, holder, position));
  }

  @Override
  public int getItemCount() {
    ArrayList<BadgeDetails> arrayList = this.badges;
    if (arrayList != null) {
      Intrinsics.checkNotNull(arrayList);
      return arrayList.size();
    }
    return 0;
  }

  public BadgeListAdapter(ArrayList<BadgeDetails> arrayList, BadgeSelectionListener badgeSelectionListener) {
    this.badges = arrayList;
    this.selectionListener = badgeSelectionListener;
  }

  public static final class BadgeViewHolder extends RecyclerView.ViewHolder {
    public View rootView;

    public TextView titleView;

    public FrameLayout containerView;

    /**
     * The not-null checks throw if the row layout lacks badge_title or container_badge.
     */
    public BadgeViewHolder(View view) {
      super(view);
      this.rootView = view;
      View findViewById = view.findViewById(R.id.badge_title);
      Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.badge_title)");
      this.titleView = (TextView) findViewById;
      View findViewById2 = this.rootView.findViewById(R.id.container_badge);
      Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.container_badge)");
      this.containerView = (FrameLayout) findViewById2;
    }
  }

  /**
   * Declares no methods; an implementation is passed to the adapter's constructor.
   */
  public interface BadgeSelectionListener {
  }
}
