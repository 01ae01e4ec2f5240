/*
 * Callbacks a connector list raises when a connector is selected or deselected, removed, or
 * edited.
 */
package app.charger.ui;

import com.melnoto.evapp.features.stationdetail.model.Connector;

public interface ConnectorActionListener {
    void onConnectorSelected(Connector connector, boolean selected, String evseId, String tariffType);
    void onConnectorRemove(Connector connector);
    void onConnectorEdit(Connector connector);
}
