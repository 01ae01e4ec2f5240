/*
 * Forwards a click on a discount row to the adapter's selection listener, passing the discount at
 * the row's current position and the id of the view that was tapped.
 */
package app.charger.ui;

import android.view.View;

public final  class TariffClickListener implements View.OnClickListener {
    // selects the click variant; every variant reports the same selection
    public final int listenerType;
    public final DiscountSelectionAdapter adapter;
    public final DiscountSelectionAdapter.DiscountViewHolder itemHolder;

    public TariffClickListener(DiscountSelectionAdapter adapter, DiscountSelectionAdapter.DiscountViewHolder itemHolder, int listenerType) {
        this.listenerType = listenerType;
        this.adapter = adapter;
        this.itemHolder = itemHolder;
    }

    @Override
    public final void onClick(View view) {
        switch (listenerType) {
            case 0:
                // The position is looked up at click time through getAdapterPosition, so a row
                // that has moved still reports the discount it now shows.
                adapter.getSelectionListener().onDiscountSelected(adapter.getDiscounts().get(itemHolder.getAdapterPosition()), view.getId());
                return;
            default:
                adapter.getSelectionListener().onDiscountSelected(adapter.getDiscounts().get(itemHolder.getAdapterPosition()), view.getId());
                return;
        }
    }
}
