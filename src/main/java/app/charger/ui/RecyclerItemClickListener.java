/*
 * One listener class serves two tap targets of a tariff list row and chooses between them by
 * clickType. A value of 0 reports the row's reservation as selected; any other value reports it as
 * removed. Both go through the adapter's ReservationActionListener.
 */
package app.charger.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class RecyclerItemClickListener
  implements View.OnClickListener
{
  public final TariffAdapter adapterOwner;
  public final int clickType;
  public final TariffAdapter.TariffViewHolder holder;
  
  public RecyclerItemClickListener(TariffAdapter adapterOwner, TariffAdapter.TariffViewHolder holder, int clickType)
  {
    this.clickType = clickType;
    this.adapterOwner = adapterOwner;
    this.holder = holder;
  }
  
  public final void onClick(View view)
  {
    switch (clickType)
    {
    default: 
    {
      TariffAdapter adapter = adapterOwner;
      RecyclerView.ViewHolder viewHolder = holder;
      Intrinsics.checkNotNullParameter(adapter, "this$0");
      Intrinsics.checkNotNullParameter(viewHolder, "$holder");
      ReservationActionListener listener = adapter.listener;
      // The position is read at click time, not bind time, so it reflects rows inserted or removed
      // since binding. It is NO_POSITION while a layout update is pending.
      int position = viewHolder.getAdapterPosition();
      // The click is dropped when no listener is set or the row has no current position, which
      // avoids an invalid list index.
      if (listener != null && position != RecyclerView.NO_POSITION) {
        listener.onReservationRemoved(adapter.reservations.get(position));
      }
      break;
    }
    case 0: 
    {
      TariffAdapter adapter = adapterOwner;
      RecyclerView.ViewHolder viewHolder = holder;
      Intrinsics.checkNotNullParameter(adapter, "this$0");
      Intrinsics.checkNotNullParameter(viewHolder, "$holder");
      ReservationActionListener listener = adapter.listener;
      int position = viewHolder.getAdapterPosition();
      // The same guard applies to selection: no listener or NO_POSITION means the click does
      // nothing.
      if (listener != null && position != RecyclerView.NO_POSITION) {
        listener.onReservationSelected(adapter.reservations.get(position));
      }
      break;
    }
    }
  }
}
