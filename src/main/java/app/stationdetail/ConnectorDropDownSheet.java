/*
 * Shows a bottom sheet that lists connectors in a vertical RecyclerView and reports which one the
 * user picks. The caller sets connectors, selectedConnector and listener before the view is
 * created. onViewCreated then builds a ConnectorFilterAdapter around an inner callback, which
 * records the choice, forwards it to listener and dismisses the sheet. The close button is wired
 * in every case, even when no list is shown.
 */
package app.stationdetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.melnoto.evapp.R;
import com.melnoto.evapp.features.stationdetail.model.Connector;

import java.util.ArrayList;

/*
 * Bottom sheet that lists connectors and notifies a listener when one is selected.
 */
public final class ConnectorDropDownSheet extends BottomSheetDialogFragment {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Read only in onViewCreated, so assigning it later does not change the shown list. A null or
     * empty list skips the adapter and layout manager setup entirely.
     */
    public ArrayList<Connector> connectors;
    public Connector selectedConnector;
    public ConnectorFilterAdapter connectorAdapter;
    /**
     * Optional. When it is null, a pick is still recorded in selectedConnector and the sheet still
     * closes.
     */
    public ConnectorSelectListener listener;

    /** Callback invoked when the user selects a connector from the list. */
    public interface ConnectorSelectListener {
        void onConnectorSelected(Connector connector);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is DialogFragment.STYLE_NORMAL, used together with the app's BottomSheetDialog
        // theme.
        setStyle(0, R.style.BottomSheetDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Shares the fragment_hour_usage_drop_down layout with MonthFilterSheet; the list and
        // close-button ids read in onViewCreated come from that layout.
        View view = inflater.inflate(R.layout.fragment_hour_usage_drop_down, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!(connectors == null || connectors.isEmpty())) {
            ArrayList<Connector> arrayList = connectors;
            Connector connector = selectedConnector;
            ConnectorSelectListener selectListener = new ConnectorSelectListener() {
                @Override
                public void onConnectorSelected(Connector dropDown) {
                    // The selection is stored before the listener runs and before dismiss, so the
                    // field holds the last pick even if the sheet is shown again.
                    selectedConnector = dropDown;
                    if (listener != null) {
                        ConnectorSelectListener connectorSelectListener = listener;
                        connectorSelectListener.onConnectorSelected(dropDown);
                    }
                    dismiss();
                }
            };
            connectorAdapter = new ConnectorFilterAdapter(arrayList, connector, selectListener);
            ((RecyclerView) getView().findViewById(R.id.rv_24_hour_usage_drop_down)).setAdapter(connectorAdapter);
            ((RecyclerView) getView().findViewById(R.id.rv_24_hour_usage_drop_down)).setLayoutManager(new LinearLayoutManager(getActivity()));
        }
        ((ImageView) getView().findViewById(R.id.iv_close_button)).setOnClickListener(new app.registration.ViewClickListener(this));
    }

}
