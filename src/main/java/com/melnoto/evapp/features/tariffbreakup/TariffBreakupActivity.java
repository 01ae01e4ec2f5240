/*
 * Shows a connector's tariff breakup. On create it builds the view model, passes
 * ConnectChargerFragment's class to the inherited changeFragment and binds observers for progress
 * and the three error events. It then reads intent extras into fields and asks the view model for
 * connector details once, with either the single view-tariff group or the full user group list. If
 * there are no extras, no fetch is made.
 */
package com.melnoto.evapp.features.tariffbreakup;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import base.ui.BaseActivity;
import base.ui.BaseViewModel;
import base.ui.ViewModelFactory;

import com.melnoto.evapp.R;

import app.connector.ConnectChargerFragment;
import app.connector.ConnectorDetailViewModel;
import app.connector.TariffBreakupResultObserver;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

import app.help.FaqUtils;

import java.util.ArrayList;
import java.util.Objects;

public final class TariffBreakupActivity extends BaseActivity implements eb.a_2 {
    public static final int DEFAULT_INDEX = 0;

    public DispatchingAndroidInjector<Fragment> fragmentDispatchingAndroidInjector;
    public boolean fromConnectorFragment;
    public ViewModelFactory mViewModelFactory;
    public ConnectorDetailViewModel viewModel;

    /**
     * These empty defaults stay in place when an extra is missing, so a missing charger id or
     * discount reaches fetchConnectorDetails as an empty string.
     */
    public String connectorId = "";
    public String chargerId = "";
    public String discountSelected = "";
    public ArrayList<String> userGroups = new ArrayList();
    public ArrayList<String> viewTariffUserGroups = new ArrayList<>();

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return this.fragmentDispatchingAndroidInjector;
    }

    @Override // BaseActivity
    public void _$_clearFindViewByIdCache() {
    }

    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        FaqUtils.injectActivity(this);
        ViewModelProvider.Factory mViewModelFactory = this.mViewModelFactory;
        this.viewModel = new ViewModelProvider(this, mViewModelFactory).get(ConnectorDetailViewModel.class);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tariff_breakup);
        changeFragment(ConnectChargerFragment.class);
        ConnectorDetailViewModel connectorDetailViewModel = this.viewModel;
        // Each TariffBreakupResultObserver gets this activity and its own integer, 0 to 3, one for
        // each stream it watches.
        connectorDetailViewModel.progressBarVisible.observe(this, new TariffBreakupResultObserver(this, 0));
        ConnectorDetailViewModel connectorDetailViewModel2 = this.viewModel;
        connectorDetailViewModel2.getApiErrorSingleLiveEvent().observe(this, new TariffBreakupResultObserver(this, 2));
        ConnectorDetailViewModel connectorDetailViewModel3 = this.viewModel;
        connectorDetailViewModel3.getNetworkErrorSingleLiveEvent().observe(this, new TariffBreakupResultObserver(this, 1));
        ConnectorDetailViewModel connectorDetailViewModel4 = this.viewModel;
        connectorDetailViewModel4.getUnexpectedErrorSingleLiveEvent().observe(this, new TariffBreakupResultObserver(this, 3));
        Bundle extras = getIntent().getExtras();
        // Without extras the method ends here, so fetchConnectorDetails is never called.
        if (extras == null) {
            return;
        }
        // Charger, discount, view-tariff group and user group extras are read only when
        // CONNECTOR_ID is present.
        if (extras.containsKey("CONNECTOR_ID")) {
            // If the key maps to null, String.valueOf stores the four-character text null instead
            // of throwing.
            this.connectorId = String.valueOf(extras.getString("CONNECTOR_ID"));
            if (extras.containsKey("CHARGER_ID")) {
                String string = extras.getString("CHARGER_ID");
                // Throws if CHARGER_ID is present but maps to null.
                Objects.requireNonNull(string);
                this.chargerId = string;
            }
            if (extras.containsKey("DISCOUNT_SELECTED")) {
                String string2 = extras.getString("DISCOUNT_SELECTED");
                Objects.requireNonNull(string2);
                this.discountSelected = string2;
            }
            if (extras.containsKey("VIEW_TARIFF_USERGROUP")) {
                String string3 = extras.getString("VIEW_TARIFF_USERGROUP");
                // A null or empty group is skipped, which leaves the list empty so the full user
                // group list is used.
                if (!(string3 == null || string3.length() == 0)) {
                    this.viewTariffUserGroups.add(string3);
                }
            }
            if (extras.containsKey("USER_GROUP")) {
                ArrayList<String> stringArrayList = extras.getStringArrayList("USER_GROUP");
                // A null list is replaced with an empty one, so fetchConnectorDetails never gets
                // null for user groups.
                this.userGroups = stringArrayList == null ? new ArrayList<>() : stringArrayList;
            }
        }
        // This is read whether or not CONNECTOR_ID is present, and stays false when the key is
        // absent.
        if (extras.containsKey("FROM_CONNECTOR_FRAGMENT")) {
            this.fromConnectorFragment = extras.getBoolean("FROM_CONNECTOR_FRAGMENT");
        }
        // A single user group passed for viewing the tariff takes precedence over the full list.
        if (this.viewTariffUserGroups != null && !this.viewTariffUserGroups.isEmpty()) {
            // Example: VIEW_TARIFF_USERGROUP "A" together with USER_GROUP ["B", "C"] fetches with
            // ["A"] only.
            ConnectorDetailViewModel connectorDetailViewModel5 = this.viewModel;
            connectorDetailViewModel5.fetchConnectorDetails(this.connectorId, this.chargerId, this.discountSelected, this.viewTariffUserGroups);
            return;
        }
        ConnectorDetailViewModel connectorDetailViewModel6 = this.viewModel;
        connectorDetailViewModel6.fetchConnectorDetails(this.connectorId, this.chargerId, this.discountSelected, this.userGroups);
    }

    @Override // BaseActivity
    public BaseViewModel getViewModel() {
        return this.viewModel;
    }
}
