/*
 * Shows a list of PlacePrediction rows. Each row has a name, the part of its address before the
 * first pipe, and a pin icon chosen by the name. The same adapter serves saved locations and
 * search results. The list passed in is held directly, so whoever owns it must notify or replace
 * the adapter after changing it. Row taps are wired through a RowClickListener built from this
 * adapter and the row position.
 */
package app.places;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.melnoto.evapp.R;

import app.adapter.RowClickListener;

import java.util.ArrayList;

import app.places.model.PlacePrediction;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PreferredLocationAdapter extends RecyclerView.Adapter<PreferredLocationAdapter.LocationViewHolder> {
   /**
    * Shared with the caller, not copied; its size drives getItemCount.
    */
   public final ArrayList<PlacePrediction> items;
   public final Context context;
   public final OnLocationClickListener listener;

   public PreferredLocationAdapter(ArrayList<PlacePrediction> items, Context context,
                                   OnLocationClickListener listener) {
      super();
      Intrinsics.checkNotNullParameter(items, "items");
      this.items = items;
      this.context = context;
      this.listener = listener;
   }

   public int getItemCount() {
      return this.items.size();
   }

   public void onBindViewHolder(LocationViewHolder holder, int position) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      holder.name.setText(this.items.get(position).name);
      TextView parentView = holder.parent;
      // The third argument is returned when no pipe is present, so Main St|Block 4 shows Main St,
      // while Main St shows as is.
      String parentText = StringsKt.substringBefore(this.items.get(position).address, "|",
              this.items.get(position).address);
      parentView.setText(parentText);
      // A fresh listener is set on every bind, so a recycled row does not keep the position of the
      // item it showed before.
      holder.itemLayout.setOnClickListener(new RowClickListener(this, position));
      // Exact comparison against localized strings for home, work and public. A row whose name is
      // none of these gets the layout's default pin, and a null name throws.
      if (((PlacePrediction) this.items.get(position)).name.equals(this.context.getString(R.string.home))) {
         holder.pin.setImageResource(R.drawable.ic_location_home);
      } else if (((PlacePrediction) this.items.get(position)).name.equals(this.context
              .getString(R.string.work))) {
         holder.pin.setImageResource(R.drawable.ic_location_work);
      } else if (((PlacePrediction) this.items.get(position)).name.equals(this.context
              .getString(R.string.public_text))) {
         holder.pin.setImageResource(R.drawable.ic_public_icon);
      } else {
         // A recycled holder may still show a home, work or public icon from an earlier row, so
         // this branch restores the pin the layout had when the holder was made.
         holder.pin.setImageDrawable(holder.defaultPin);
      }

   }

   public LocationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      // attachToRoot is false because RecyclerView adds the row itself; parent is still passed so
      // the row's layout params are resolved.
      View itemView = LayoutInflater.from(this.context).inflate(R.layout.list_location_item,
              parent, false);
      Intrinsics.checkNotNullExpressionValue(itemView, "from(context).inflate(R.…tion_item, parent, false)");
      return new LocationViewHolder(itemView);
   }

   public static final class LocationViewHolder extends RecyclerView.ViewHolder {
      public TextView name;
      public TextView parent;
      public ConstraintLayout itemLayout;
      public ImageView pin;
      /**
       * Captured from the freshly inflated layout before any bind changes the pin, so it remains
       * the layout's own image.
       */
      public final Drawable defaultPin;

      public LocationViewHolder(View itemView) {
         super(itemView);
         this.name = (TextView) itemView.findViewById(R.id.location_name);
         this.parent = (TextView) itemView.findViewById(R.id.location_parent);
         this.itemLayout = (ConstraintLayout) itemView.findViewById(R.id.location_list_item);
         this.pin = (ImageView) itemView.findViewById(R.id.location_pin);
         this.defaultPin = this.pin.getDrawable();
      }
   }

   public interface OnLocationClickListener {
      void onLocationClick(PlacePrediction location);
   }
}
