/*
 * Shows a list of connector types as RecyclerView rows. Each row is inflated from the connector
 * choice layout and gets its standard and type text. The adapter keeps the list it is given rather
 * than a copy, so changes to that list appear only after the owner notifies the adapter.
 */
package app.preferredlocation2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnoto.evapp.R;
import com.melnoto.evapp.features.registration.vehicleinfo.model.ConnectorType;

import java.util.ArrayList;

/**
 * The connector types of the chosen model (standard and AC/DC), shown below the model.
 */
public final class ConnectorTypeAdapter extends RecyclerView.Adapter<ConnectorTypeAdapter.ConnectorViewHolder> {
    /**
     * Read on every count and bind call, so it must not be null.
     */
    private final ArrayList<ConnectorType> connectorTypes;
    private final Context context;

    public ConnectorTypeAdapter(ArrayList<ConnectorType> connectorTypes, Context context) {
        this.connectorTypes = connectorTypes;
        this.context = context;
    }

    @Override
    public ConnectorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the stored context; attachToRoot is false, so RecyclerView attaches the
        // row itself.
        return new ConnectorViewHolder(LayoutInflater.from(context).inflate(R.layout.row_item_connector_type_choice, parent, false));
    }

    @Override
    public void onBindViewHolder(ConnectorViewHolder holder, int position) {
        // position is always below the size that getItemCount reported.
        ConnectorType connectorType = connectorTypes.get(position);
        holder.standard.setText(connectorType.getConnectorStandard());
        holder.type.setText(connectorType.getType());
    }

    @Override
    public int getItemCount() {
        return connectorTypes.size();
    }

    static final class ConnectorViewHolder extends RecyclerView.ViewHolder {
        final TextView standard;
        final TextView type;

        ConnectorViewHolder(View view) {
            super(view);
            standard = view.findViewById(R.id.tv_connector_choice_standard);
            type = view.findViewById(R.id.tv_connector_choice_type);
        }
    }
}
