/*
 * Handles a click on one of the two connector icons of a car row by flipping that connector's
 * selection in the adapter's data and keeping the adapter's selectedTypes set in step. The
 * listener reads the car key stored as the icon's tag, looks that key up in the row at the
 * captured position, changes the Connector object in place and then asks the adapter to redraw
 * every row, which lets bindConnector swap the enabled and disabled icon.
 */
package app.valroria;

import android.view.View;

import com.melnoto.evapp.features.chargingstationfilter.model.Connector;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ConnectorToggleListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        // Mode 0 works on connector index 0 through the first icon's tag; any other value uses
        // index 1 and the second icon.
        int i = this.mode;
        Boolean noSelection = null;
        switch (i) {
            case 0:
                CarBasedConnectorAdapter.CarBasedConnectorViewHolder holder = this.holder;
                CarBasedConnectorAdapter adapter = this.adapter;
                int itemPosition = this.position;
                Intrinsics.checkNotNullParameter(holder, "$holder");
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Object tag = holder.firstIcon.getTag();
                // The lookup uses the position captured when the row was bound; a map with no
                // entry for the tag gives null and the toggle is skipped, though the redraw still
                // happens.
                List<Connector> connectorList = adapter.connectorList.get(itemPosition).getCarBasedConnectorList().get(tag);
                if ((connectorList == null ? null : connectorList.get(0)) != null) {
                    Connector connector = connectorList.get(0);
                    if (connector != null) {
                        connector.isSelected();
                    }
                    Connector item = connectorList.get(0);
                    // The check above already required this connector to be non-null, so the
                    // branch follows its current flag: a selected one is deselected and its type
                    // leaves selectedTypes, otherwise it is selected and its type is added.
                    if (item != null ? item.isSelected(): noSelection)  {
                        Connector c2 = connectorList.get(0);
                        if (c2 != null) { c2.setSelected(false); }
                        if(adapter.selectedTypes.contains(connectorList.get(0).getConnectorType()))
                            adapter.selectedTypes.remove(connectorList.get(0).getConnectorType());
                        
                    } else {
                        final Connector c2 = connectorList.get(0);
                        if (c2 != null) { c2.setSelected(true); }
                        adapter.selectedTypes.add(connectorList.get(0).getConnectorType());
                    }
                }
                // Rebinds every row, not just the one clicked.
                adapter.notifyDataSetChanged();
                return;
            default:
                CarBasedConnectorAdapter.CarBasedConnectorViewHolder holder1 = this.holder;
                CarBasedConnectorAdapter adapter2 = this.adapter;
                int itemPosition2 = this.position;
                Intrinsics.checkNotNullParameter(holder1, "$holder");
                Intrinsics.checkNotNullParameter(adapter2, "this$0");
                Object tag2 = holder1.secondIcon.getTag();
                List<Connector> connectorList2 = adapter2.connectorList.get(itemPosition2).getCarBasedConnectorList().get(tag2);
                // Same steps as mode 0, applied to index 1 of the entry.
                if ((connectorList2 == null ? null : connectorList2.get(1)) != null) {
                    Connector connector2 = connectorList2.get(1);
                    if (connector2 != null) {
                        connector2.isSelected();
                    }
                    Connector item2 = connectorList2.get(1);
                    if (item2 != null ? item2.isSelected(): noSelection) {
                        Connector c = connectorList2.get(1);
                        if (c != null) { c.setSelected(false); }
                        if(adapter2.selectedTypes.contains(connectorList2.get(1).getConnectorType()))
                            adapter2.selectedTypes.remove(connectorList2.get(1).getConnectorType());
                        
                    } else {
                        final Connector c = connectorList2.get(1);
                        if (c != null) { c.setSelected(true); }
                        adapter2.selectedTypes.add(connectorList2.get(1).getConnectorType());
                    }
                }
                adapter2.notifyDataSetChanged();
                return;
        }
    }

    public final CarBasedConnectorAdapter.CarBasedConnectorViewHolder holder;
    public final CarBasedConnectorAdapter adapter;
    /**
     * Adapter position at bind time, used as an index into adapter.connectorList.
     */
    public final int position;
    // 0 toggles the first connector of the row, any other value the second one
    public final int mode;

    public ConnectorToggleListener(CarBasedConnectorAdapter.CarBasedConnectorViewHolder holder, CarBasedConnectorAdapter adapter, int position,int mode) {
        this.mode=mode;
        this.holder = holder;
        this.adapter = adapter;
        this.position = position;
    }


}
