/*
 * Handles one of four kinds of live-data updates for the connector filter screen and writes the
 * result into the activity's views and shared fields. Type 0 resets the connector list, type 1
 * fills the discounts grid from tariff details, and type 2 hides the discounts heading. Any other
 * type builds, from the vehicle list, per-car AC and DC connectors, a pooled connector list and
 * the car-connector adapter, and then restores earlier selections. The branches read and write
 * activity state such as savedFilter, vehicleConnectors, allConnectors, carConnectors and
 * selectedCarConnectors, so that state must be set up before updates arrive.
 */
package app.valroria;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import com.melnoto.evapp.R;
import com.melnoto.evapp.features.chargingstationfilter.ConnectorFilterActivity;
import com.melnoto.evapp.features.chargingstationfilter.model.CarBasedConnector;
import com.melnoto.evapp.features.chargingstationfilter.model.Connector;
import com.melnoto.evapp.features.chargingstationfilter.model.SelectedCarBasedConnector;
import com.melnoto.evapp.features.chargingstationfilter.model.TariffDetails;
import com.melnoto.evapp.features.home.entity.ChargingStationFilterEntity;
import com.melnoto.evapp.features.myvehicles.entity.VehicleEntity;
import com.melnoto.evapp.features.registration.vehicleinfo.model.MyVehicleConnectorType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import kotlin.text.StringsKt;

/**
 * Observer for the connector filter screen; {@code observerType} selects which live data it handles.
 */
public final class ConnectorFilterObserver implements Observer {
    /**
     * Fixed at construction. 0 means a reset flag, 1 means tariff details, 2 means hide the
     * discounts, and any other value means the vehicle list.
     */
    public final int observerType;
    public final ConnectorFilterActivity activity;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        ConnectorFilterActivity activity = this.activity;
        switch (this.observerType) {
            case 0: {
                // A null value would throw NullPointerException when unboxed, and false does
                // nothing.
                Boolean shouldReset = (Boolean) obj;
                if (shouldReset) {
                    activity.hideProgressBar();
                    // An empty list clears the connector grid, and the progress bar is hidden
                    // first so the screen does not stay in a loading state.
                    activity.setupConnectorList(new ArrayList<>());
                }
                return;
            }
            case 1: {
                ArrayList list = (ArrayList) obj;
                // A null or empty list goes to the else branch, which shows the "no discounts"
                // message.
                if (list != null && list.size() > 0) {
                    for (TariffDetails details : (ArrayList<TariffDetails>) list) {
                        // The type is compared ignoring case, and only these entries go into
                        // discountList. The adapter built below still receives the whole list.
                        if (StringsKt.equals(details.getTarrifType(), "DISCOUNT", true)) {
                            activity.discountList.add(details);
                        }
                    }
                    ((TextView) activity.findViewById(R.id.txt_discounts)).setVisibility(View.VISIBLE);
                    ((TextView) activity.findViewById(R.id.txt_discounts))
                            .setText(activity.getString(R.string.discounts_available));
                    activity.findViewById(R.id.discount_bottom_divider).setVisibility(View.VISIBLE);
                    ((RecyclerView) activity.findViewById(R.id.discounts_rv)).setVisibility(View.VISIBLE);
                    ((TextView) activity.findViewById(R.id.tv_no_discounts_available)).setVisibility(View.GONE);
                    // Preselect the discounts stored in the saved filter
                    ChargingStationFilterEntity savedFilter = activity.savedFilter;
                    // Marks a tariff as selected when its code appears in the saved filter's
                    // discount codes, so the grid opens with earlier choices ticked. For example,
                    // saved codes [X] on tariffs with codes X and Y select only the first.
                    if (savedFilter != null) {
                        List<String> discount = savedFilter.getDiscount();
                        if (!discount.isEmpty()) {
                            for (int index = 0; index < list.size(); index++) {
                                if (discount.contains(((TariffDetails) list.get(index)).getTarrifCode())) {
                                    ((TariffDetails) list.get(index)).setSelected(true);
                                }
                            }
                        }
                    }
                    activity.discountListAdapter = new TariffAdapter(list);
                    RecyclerView discountsView = (RecyclerView) activity.findViewById(R.id.discounts_rv);
                    TariffAdapter discountAdapter = activity.discountListAdapter;
                    // The field was just assigned, so this check only guards the Kotlin non-null
                    // contract.
                    if (discountAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("discountListAdapter");
                        throw null;
                    }
                    discountsView.setAdapter(discountAdapter);
                    ((RecyclerView) activity.findViewById(R.id.discounts_rv))
                            .setLayoutManager(new GridLayoutManager(activity, 2));
                } else {
                    ((TextView) activity.findViewById(R.id.txt_discounts)).setVisibility(View.VISIBLE);
                    ((TextView) activity.findViewById(R.id.txt_discounts))
                            .setText(activity.getString(R.string.discounts_available));
                    ((TextView) activity.findViewById(R.id.tv_no_discounts_available)).setVisibility(View.VISIBLE);
                    ((TextView) activity.findViewById(R.id.tv_no_discounts_available))
                            .setText(activity.getString(R.string.no_discounts_available));
                    activity.findViewById(R.id.discount_bottom_divider).setVisibility(View.VISIBLE);
                }
                return;
            }
            case 2: {
                ((TextView) activity.findViewById(R.id.txt_discounts)).setVisibility(View.GONE);
                activity.findViewById(R.id.discount_bottom_divider).setVisibility(View.GONE);
                return;
            }
            default: {
                List list = (List) obj;
                // Null and empty lists are treated the same, so the loop below simply runs zero
                // times.
                if (list == null || list.isEmpty()) {
                    list = new ArrayList<>();
                }
                ValroRiaViewModel viewModel = activity.filterViewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("filterViewModel");
                    throw null;
                }
                // The view model keeps the vehicle list that this branch actually uses, which may
                // be the empty replacement.
                viewModel.vehicleList = list;
                HashSet uniqueConnectors = new HashSet<>();
                // carConnectors is rebuilt on each update, while vehicleConnectors and
                // allConnectors are appended to and not cleared here.
                activity.carConnectors = new ArrayList<>();
                for (VehicleEntity vehicle : (List<VehicleEntity>) list) {
                    ArrayList vehicleConnectorList = new ArrayList<>();
                    // One AC and one DC connector are kept per vehicle
                    Connector acConnector = null;
                    Connector dcConnector = null;
                    if ((vehicle == null ? null : vehicle.getConnectors()) != null) {
                        for (MyVehicleConnectorType connectorType : vehicle.getConnectors()) {
                            String connectorId = connectorType.getConnectorId();
                            int imageId;
                            // A null id or an unknown id gets the transparent circle. Icons start
                            // in their disabled form because every Connector here is created with
                            // selected set to false.
                            if (connectorId != null) {
                                switch (connectorId) {
                                    case "Type 1":
                                        imageId = R.drawable.img_disabled_type_1;
                                        break;
                                    case "Type 2":
                                        imageId = R.drawable.img_disabled_type_2;
                                        break;
                                    case "GB/T 20234.2":
                                        imageId = R.drawable.img_disabled_gbt;
                                        break;
                                    case "Plug Point":
                                        imageId = R.drawable.img_disabled_plug;
                                        break;
                                    case "Tesla":
                                        imageId = R.drawable.img_disabled_tesla;
                                        break;
                                    case "Bharat DC001 GB/T 20234.3":
                                        imageId = R.drawable.img_disabled_gbt_extra;
                                        break;
                                    case "Type 2 CCS Combo 2":
                                        imageId = R.drawable.img_disabled_type_2_combo_2;
                                        break;
                                    case "Type 1 CCS Combo 1":
                                        imageId = R.drawable.img_disabled_type_1_css_combo;
                                        break;
                                    case "CHAdeMO":
                                        imageId = R.drawable.img_disabled_chademo;
                                        break;
                                    case "IEC 60309":
                                        imageId = R.drawable.img_disabled_iec;
                                        break;
                                    default:
                                        imageId = R.drawable.transparent_circle;
                                        break;
                                }
                            } else {
                                imageId = R.drawable.transparent_circle;
                            }
                            // Null id or type becomes an empty string, so Connector never receives
                            // null text.
                            String idText = connectorType.getConnectorId() == null ? "" : connectorType.getConnectorId();
                            String typeText = connectorType.getType() == null ? "" : connectorType.getType();
                            // Every connector of every vehicle is added, so the same connector
                            // shared by two cars appears twice until the set below removes
                            // repeats.
                            activity.vehicleConnectors.add(new Connector(imageId, idText, false, typeText));
                            // The comparison is case-sensitive. Any other type, including null,
                            // "ac" or "DC", is treated as DC. For example, type "ac" sets
                            // dcConnector.
                            if (StringsKt.equals(connectorType.getType(), "AC", false)) {
                                acConnector = new Connector(imageId, idText, false, typeText);
                            } else {
                                dcConnector = new Connector(imageId, idText, false, typeText);
                            }
                        }
                    }
                    // AC is added before DC, so with both present index 0 is AC and index 1 is DC;
                    // with only one present it sits at index 0.
                    if (acConnector != null) {
                        vehicleConnectorList.add(acConnector);
                    }
                    if (dcConnector != null) {
                        vehicleConnectorList.add(dcConnector);
                    }
                    // The car's label becomes the single map key, for example "Make Model", and
                    // the restore loop below matches against this key.
                    String carName = vehicle.getMake() + " " + vehicle.getModel();
                    HashMap map = new HashMap<>();
                    map.put(carName, vehicleConnectorList);
                    ((ArrayList) activity.getCarConnectors()).add(new CarBasedConnector(map));
                }
                // Repeats are removed according to Connector's equals and hashCode, and the order
                // afterwards follows HashSet iteration, not vehicle order.
                uniqueConnectors.addAll(activity.vehicleConnectors);
                activity.allConnectors.addAll(uniqueConnectors);
                // The label is only hidden here; an empty list leaves it as it was.
                if (!activity.vehicleConnectors.isEmpty()) {
                    ((TextView) activity.findViewById(R.id.txt_no_connectors)).setVisibility(View.GONE);
                }
                ChargingStationFilterEntity savedFilter = activity.savedFilter;
                if (savedFilter != null) {
                    // Passes the saved connector standards and the pooled vehicle connectors to
                    // the activity, so saved choices can be marked.
                    activity.markSelectedConnectors(savedFilter.getConnector_standard(), activity.vehicleConnectors);
                }
                ((RecyclerView) activity.findViewById(R.id.rv_my_connectors))
                        .setLayoutManager(new GridLayoutManager(activity, 2));
                // Restore the previously selected connectors of each car
                Collection selectedCollection = activity.selectedCarConnectors;
                // Each list holds at most two connectors, so only indexes 0 and 1 are checked.
                // Both the key and the type must match exactly, with case.
                if (selectedCollection != null && !selectedCollection.isEmpty()) {
                    ArrayList<SelectedCarBasedConnector> selectedConnectors = activity.selectedCarConnectors;
                    Intrinsics.checkNotNull(selectedConnectors);
                    for (SelectedCarBasedConnector selected : selectedConnectors) {
                        for (CarBasedConnector carConnector : activity.getCarConnectors()) {
                            for (Map.Entry<String, List<Connector>> entry : carConnector
                                    .getCarBasedConnectorList().entrySet()) {
                                String key = entry.getKey();
                                List<Connector> value = entry.getValue();
                                if (StringsKt.equals(key, selected.getConnectorListKey(), false)) {
                                    if (value.size() > 0 && StringsKt.equals(value.get(0).getConnectorType(),
                                            selected.getConnectorType(), false)) {
                                        value.get(0).setSelected(true);
                                    }
                                    if (value.size() > 1 && StringsKt.equals(value.get(1).getConnectorType(),
                                            selected.getConnectorType(), false)) {
                                        value.get(1).setSelected(true);
                                    }
                                }
                            }
                        }
                    }
                }
                // The same adapter instance is stored in both fields, so either one reaches the
                // grid shown for my connectors.
                activity.tabAdapter = activity.carConnectorAdapter = new CarBasedConnectorAdapter(activity.getCarConnectors(), activity);
                ((RecyclerView) activity.findViewById(R.id.rv_my_connectors)).setAdapter(activity.carConnectorAdapter);
                // The shared grid gets the accumulated pooled connectors, and the progress bar is
                // hidden only after all views are set.
                activity.setupConnectorList(activity.allConnectors);
                activity.hideProgressBar();
                return;
            }
        }
    }

    /**
     * The caller picks the branch through observerType, and one instance is meant to observe only
     * one kind of live data.
     */
    public ConnectorFilterObserver(ConnectorFilterActivity connectorFilterActivity, int observerType) {
        this.observerType = observerType;
        this.activity = connectorFilterActivity;
    }
}
