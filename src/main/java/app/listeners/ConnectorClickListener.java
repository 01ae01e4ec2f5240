package app.listeners;

import android.view.View;

import com.melnoto.evapp.features.chargingstationfilter.model.Connector;

import app.valroria.ConnectorAdapter;

/**
 * Tap on a connector tile of the filter grid: flips the connector's selected flag, keeps the
 * adapter's selectedTypes in step and redraws the tile with its enabled or disabled image.
 */
public final class ConnectorClickListener implements View.OnClickListener {
    public final ConnectorAdapter adapter;
    public final ConnectorAdapter.ConnectorViewHolder holder;
    public final int position;

    public ConnectorClickListener(ConnectorAdapter adapter, ConnectorAdapter.ConnectorViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Connector connector = adapter.connectors.get(position);
        connector.setSelected(!connector.isSelected());
        if (connector.isSelected()) {
            if (!adapter.selectedTypes.contains(connector.getConnectorType())) {
                adapter.selectedTypes.add(connector.getConnectorType());
            }
        } else {
            adapter.selectedTypes.remove(connector.getConnectorType());
        }
        adapter.notifyItemChanged(position);
    }
}
