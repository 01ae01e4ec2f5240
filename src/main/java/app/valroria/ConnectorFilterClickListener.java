/*
 * Handles the clicks on the connector filter screen, one instance per button, with mode choosing
 * the action: hide the connector coachmark and remember it was shown, go back, toggle the amenity
 * list, forward a click to the dropdown arrow, reset every filter, apply and close, or open
 * registration. Reset and apply work through the activity's shared state: its connector, tariff
 * and amenity lists, their adapters, the car-based tabAdapter, selectedTabIndex and
 * isInitialTabSetup. Reset sets isInitialTabSetup true, and apply sends an empty filter only while
 * that flag is still true and no connector type, amenity or discount is selected.
 */
package app.valroria;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.tabs.TabLayout;
import com.melnoto.evapp.R;
import com.melnoto.evapp.features.chargingstationfilter.ConnectorFilterActivity;
import com.melnoto.evapp.features.chargingstationfilter.model.Connector;
import com.melnoto.evapp.features.chargingstationfilter.model.FilterAmenity;
import com.melnoto.evapp.features.chargingstationfilter.model.TariffDetails;
import com.melnoto.evapp.features.home.entity.ChargingStationFilterEntity;
import com.melnoto.evapp.features.registration.RegistrationActivity;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class ConnectorFilterClickListener implements View.OnClickListener {
    @Override
    public final void onClick(final View view) {
        ConnectorFilterActivity connectorFilterActivity;
        ConnectorFilterActivity connectorFilterActivity2;
        // Mode values 0 to 5 each have a case; any other value falls to the registration screen.
        int i = mode;
        ArrayList list = null;
        switch (i) {
            case 0:
                connectorFilterActivity = this.activity;
                final int default_INDEX = ConnectorFilterActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(connectorFilterActivity, "this$0");
                connectorFilterActivity.findViewById(R.id.coachmark_myconnector).setVisibility(View.GONE);
                // A null view model raises an uninitialized-property exception rather than
                // skipping the preference write, so this action needs filterViewModel to be set on
                // the activity.
                final ValroRiaViewModel viewModel = connectorFilterActivity.filterViewModel;
                if (viewModel != null) {
                    viewModel.sharedPreferenceRepository.setMyConnectorCoachmarkShown(true);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("filterViewModel");
                throw null;
            case 1:
                final ComponentActivity componentActivity = this.activity;
                final int defaultIndex2 = ConnectorFilterActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(componentActivity, "this$0");
                componentActivity.onBackPressed();
                return;
            case 2:
                connectorFilterActivity2 = this.activity;
                final int defaultIndex3 = ConnectorFilterActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(connectorFilterActivity2, "this$0");
                // Flips the amenity list between GONE and VISIBLE and swaps the arrow to match; an
                // INVISIBLE list matches neither check and nothing changes.
                if (((RecyclerView)connectorFilterActivity2.findViewById(R.id.amenities_rv)).getVisibility() == View.GONE) {
                    ((RecyclerView)connectorFilterActivity2.findViewById(R.id.amenities_rv)).setVisibility(View.VISIBLE);
                    ((ImageView)connectorFilterActivity2.findViewById(R.id.dropdown_button)).setImageResource(R.drawable.img_exp_up_arrow);
                    return;
                }
                if (((RecyclerView)connectorFilterActivity2.findViewById(R.id.amenities_rv)).getVisibility() == View.VISIBLE) {
                    ((RecyclerView)connectorFilterActivity2.findViewById(R.id.amenities_rv)).setVisibility(View.GONE);
                    ((ImageView)connectorFilterActivity2.findViewById(R.id.dropdown_button)).setImageResource(R.drawable.img_list_view_exp_down);
                    return;
                }
                return;
            case 3:
                final ConnectorFilterActivity baseActivity = this.activity;
                final int defaultIndex4 = ConnectorFilterActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(baseActivity, "this$0");
                ((ImageView)baseActivity.findViewById(R.id.dropdown_button)).performClick();
                return;
            case 4:
                connectorFilterActivity = this.activity;
                final int default_INDEX2 = ConnectorFilterActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(connectorFilterActivity, "this$0");
                // Reset starts with the car-based tab, which clears its connector flags and
                // selectedTypes; a missing tab adapter is skipped.
                CarBasedConnectorAdapter adapter = this.activity.tabAdapter;
                if (adapter != null) {
                    adapter.clearSelections();
                }
                if (this.activity.otherConnectors.size() > 0) {
                    int n=0;
                    ConnectorFilterActivity connectorFilterActivity3 = this.activity;
                    // n follows the position of obj so the flag is cleared through the list by
                    // index; the same list object is then handed back to its adapter to redraw.
                    for (final Connector obj : connectorFilterActivity3.otherConnectors) {
                        final int n2 = n + 1;
                        if (obj.isSelected()) {
                            connectorFilterActivity3.otherConnectors.get(n).setSelected(false);
                        }
                        n = n2;
                    }

                    final ConnectorAdapter connectorListAdapter = this.activity.connectorListAdapter;
                    // Unlike the tab adapter, a null connectorListAdapter throws here whenever
                    // there are other connectors to clear.
                    Intrinsics.checkNotNull(connectorListAdapter);
                    connectorListAdapter.setConnectors(this.activity.otherConnectors);

                }

                // Tariffs are reset the same way, and the adapter's list is pointed at the
                // activity's list before notifying.
                if (this.activity.tariffDetails.size() > 0) {
                    int n = 0;
                    ConnectorFilterActivity connectorFilterActivity3 = this.activity;
                    for (final TariffDetails tariff : connectorFilterActivity3.tariffDetails) {
                        final int n2 = n + 1;
                        if (tariff.isSelected()) {
                            connectorFilterActivity3.tariffDetails.get(n).setSelected(false);
                        }
                        n = n2;
                    }
                    final TariffAdapter discountListAdapter = this.activity.discountListAdapter;
                    if (discountListAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("discountListAdapter");
                        throw null;
                    }
                    final ArrayList<TariffDetails> updatedList = connectorFilterActivity3.tariffDetails;
                    Intrinsics.checkNotNullParameter(updatedList, "updatedList");
                    discountListAdapter.tariffs = updatedList;
                    discountListAdapter.notifyDataSetChanged();
                }
                ArrayList<FilterAmenity> amenities;
                // amenities is re-read and null-checked before each use; a null list throws
                // instead of being treated as empty.
                if ((amenities = this.activity.amenities) == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("amenities");
                    throw null;
                }
                if (amenities.size() > 0) {
                    int n = 0;
                    ConnectorFilterActivity filterActivity = this.activity;
                    ArrayList<FilterAmenity> amenityList = filterActivity.amenities;
                    if (amenityList == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("amenities");
                        throw null;
                    }
                    Iterator<FilterAmenity> it = amenityList.iterator();
                    while (it.hasNext()) {
                        final int n2 = n + 1;
                        if (it.next().isSelected()) {
                            amenities = filterActivity.amenities;
                            if (amenities == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("amenities");
                                throw null;
                            }
                            amenities.get(n).setSelected(false);
                        }
                        n = n2;
                    }


                    final AmenityFilterAdapter amenitiesListAdapter = this.activity.amenitiesListAdapter;
                    if (amenitiesListAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("amenitiesListAdapter");
                        throw null;
                    }
                    if ((amenities = this.activity.amenities) == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("amenities");
                        throw null;
                    }
                    amenitiesListAdapter.amenities = amenities;
                    AmenityFilterAdapter selectedAdapter = this.activity.selectedAmenitiesListAdapter;
                    if (selectedAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("selectedAmenitiesListAdapter");
                        throw null;
                    }
                    // The selected-amenities list is emptied and hidden along with its divider,
                    // and the section title is set back to the plain amenities title.
                    selectedAdapter.amenities.clear();
                    selectedAdapter = this.activity.selectedAmenitiesListAdapter;
                    if (selectedAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("selectedAmenitiesListAdapter");
                        throw null;
                    }
                    selectedAdapter.notifyDataSetChanged();
                    AmenityFilterAdapter allAmenitiesAdapter = this.activity.amenitiesListAdapter;
                    if (allAmenitiesAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("amenitiesListAdapter");
                        throw null;
                    }
                    allAmenitiesAdapter.notifyDataSetChanged();
                    ((RecyclerView)this.activity.findViewById(R.id.selected_amenities_rv)).setVisibility(View.GONE);
                    this.activity.findViewById(R.id.selected_amentites_rv_bottom_divider).setVisibility(View.GONE);
                    ((TextView)this.activity.findViewById(R.id.txt_amenities)).setText((CharSequence)this.activity.getString(R.string.amenities_title));
                }

                // Selecting the first tab, index 0, which apply maps to ALL, is skipped when the
                // layout or the tab is missing.
                final TabLayout tab_connector_types = (TabLayout)this.activity.findViewById(R.id.tab_connector_types);
                if (tab_connector_types != null) {
                    final TabLayout.Tab firstTab = tab_connector_types.getTabAt(0);
                    if (firstTab != null) {
                        firstTab.select();
                    }
                }
                ((SwitchMaterial)this.activity.findViewById(R.id.swith_free_chargers)).setChecked(false);
                ((SwitchMaterial)this.activity.findViewById(R.id.swith_available_chargers)).setChecked(false);
                this.activity.isInitialTabSetup = true;
                return;
            case 5:

                connectorFilterActivity = this.activity;
                final int default_INDEX3 = ConnectorFilterActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(connectorFilterActivity, "this$0");
                // Example: right after a reset with nothing picked, the flag is true and all three
                // lists are empty, so apply sends an entity built from nulls; toggling a switch
                // afterwards with a ConnectorFilterCheckListener attached clears the flag and the
                // full filter is sent.
                final boolean noFilterSelected = connectorFilterActivity.isInitialTabSetup && connectorFilterActivity.getSelectedConnectorTypes().size() <= 0 && connectorFilterActivity.getSelectedAmenityIds().size() <= 0 && connectorFilterActivity.getSelectedDiscountCodes().size() <= 0;
                final Intent intent = new Intent();
                if (noFilterSelected) {
                    // The empty-filter result still carries the car-based selections; list is
                    // null, so without a tab adapter that extra is null.
                    intent.putExtra("FILTER_KEY",new ChargingStationFilterEntity(null, null, null, null, null, null, null, 127, null));
                    final CarBasedConnectorAdapter adapter2 = this.activity.tabAdapter;

                    intent.putExtra("CAR_BASED_SELECTED_CONNECTOR",adapter2 != null ? adapter2.getSelectedConnectors() : list);
                    // Both branches return result code 9 and finish only afterwards, so the caller
                    // receives the intent set here.
                    this.activity.setResult(9, intent);
                } else {
                    String pType = "";
                    // Tab 1 maps to AC and tab 2 to DC; tab 0 and any other index map to ALL.
                    switch (this.activity.selectedTabIndex) {
                        default: {
                            pType = "ALL";
                            break;
                        }
                        case 2: {
                            pType = "DC";
                            break;
                        }
                        case 1: {
                            pType = "AC";
                            break;
                        }
                        case 0: {
                            pType = "ALL";
                            break;
                        }
                    }
                    // Each checked switch becomes the string AVAILABLE and an unchecked one an
                    // empty string; the free-chargers switch uses the same word.
                    final String availStat = ((SwitchMaterial) this.activity.findViewById(R.id.swith_available_chargers)).isChecked() ? "AVAILABLE" : "";
                    final String isFree = ((SwitchMaterial)this.activity.findViewById(R.id.swith_free_chargers)).isChecked() ? "AVAILABLE" : "";
                    final ArrayList<String> selectedDiscountCodes = this.activity.getSelectedDiscountCodes();
                    final ArrayList<String> selectedAmenityIds = this.activity.getSelectedAmenityIds();
                    // Arguments are passed by position: an empty string, the power type, the
                    // selected connector types, availability, amenity ids, discount codes and the
                    // free flag.
                    final ChargingStationFilterEntity chargingStationFilterEntity = new ChargingStationFilterEntity("", pType, this.activity.getSelectedConnectorTypes(), availStat, selectedAmenityIds, selectedDiscountCodes,isFree);
                    intent.putExtra("FILTER_KEY", chargingStationFilterEntity);
                    final CarBasedConnectorAdapter tabAdapter = this.activity.tabAdapter;
                    intent.putExtra("CAR_BASED_SELECTED_CONNECTOR",(tabAdapter != null) ? tabAdapter.getSelectedConnectors() : list);
                    this.activity.setResult(9, intent);
                }
                this.activity.finish();
                return;
            default:
                final Activity activity = this.activity;
                final int default_INDEX4 = ConnectorFilterActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The fallback action opens the registration screen from this activity with a
                // fixed set of intent flags.
                final Intent intent2 = new Intent(activity, RegistrationActivity.class);
                intent2.setFlags(268468224);
                activity.startActivity(intent2);
                return;
        }
    }

    public final int mode;
    public final ConnectorFilterActivity activity;

    public ConnectorFilterClickListener(ConnectorFilterActivity connectorFilterActivity, int mode) {
        this.mode=mode;
        // Every mode stores the same activity; the switch has only a default branch.
        switch (this.mode){
            default:
                this.activity = connectorFilterActivity;
        }
    }

}
