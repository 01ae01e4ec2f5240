/*
 * Relays clicks on a connector row to the adapter's ConnectorActionListener, passing the connector
 * held in a shared reference. The listener is read at click time, so one set after construction is
 * still used. A null listener makes the click do nothing.
 */
package app.charger.ui;

import android.view.View;


import com.melnoto.evapp.features.stationdetail.model.Connector;
import kotlin.jvm.internal.Ref;

/**
 * Forwards a connector row click to the adapter's listener. Action 0 reports a remove (the book-session button), and any
 * other value reports an edit.
 */
public final class ConnectorClickListener2 implements View.OnClickListener {
    public final int action;
    public final HousingConnectorListAdapter owner;
    /**
     * Its element is read on each click and cast to Connector, so it must hold a Connector or null
     * by then.
     */
    public final Ref.ObjectRef connector;

    public ConnectorClickListener2(HousingConnectorListAdapter owner, Ref.ObjectRef connector, int action) {
        this.action = action;
        this.owner = owner;
        this.connector = connector;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                ConnectorActionListener listener = owner.listener;
                if (listener != null) {
                    listener.onConnectorRemove((Connector) connector.element);
                }
                return;
            }
            default: {
                ConnectorActionListener listener = owner.listener;
                if (listener != null) {
                    listener.onConnectorEdit((Connector) connector.element);
                }
                return;
            }
        }
    }
}
