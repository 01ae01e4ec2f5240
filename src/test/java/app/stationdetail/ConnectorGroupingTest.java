/*
 * Drives StationDetailViewModel.groupConnectors directly with EVSEs built from fixed field values,
 * where only status, rates and the anchor tag vary. The profile type is read from the session
 * store, so each test sets it before grouping, and the station type is passed as the second
 * argument. The first test checks the group order, the order inside a group and that other
 * statuses drop out; the second checks which rate lists pass the anchor filter.
 */
package app.stationdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.melnoto.evapp.features.stationdetail.model.Connector;
import com.melnoto.evapp.features.stationdetail.model.ConnectorGroup;
import com.melnoto.evapp.features.stationdetail.model.Evse;
import com.melnoto.evapp.features.stationdetail.model.Rate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.prefs.SessionStoreImpl;
import security.PreferenceEncryptor;

/**
 * The connector list of the station screen rests on StationDetailViewModel.groupConnectors: three groups in the
 * order AVAILABLE, CHARGING, OUTOFORDER, and for corporate and fleet profiles at a public station only connectors with
 * an anchor-tagged rate.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectorGroupingTest {
    private SessionStoreImpl session;
    private StationDetailViewModel viewModel;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        session = new SessionStoreImpl(context.getSharedPreferences("EV Shared Preference", Context.MODE_PRIVATE),
                new PreferenceEncryptor(context));
        viewModel = new StationDetailViewModel(session, null, null);
    }

    @Test
    public void connectorsAreGroupedByStatusAndOtherStatusesAreLeftOut() {
        session.setProfileType("PUBLIC");
        // The RESERVED connector belongs to none of the three groups, so it must not appear in any
        // list below.
        Evse dc = evse("EVSE-A", "DC Charger A",
                connector("1", "CHARGING", null), connector("2", "AVAILABLE", null), connector("3", "RESERVED", null));
        Evse ac = evse("EVSE-B", "AC Charger B", connector("1", "OUTOFORDER", null), connector("2", "AVAILABLE", null));

        List<ConnectorGroup> groups = viewModel.groupConnectors(Arrays.asList(dc, ac), "PUBLIC");

        assertEquals(Arrays.asList("AVAILABLE", "CHARGING", "OUTOFORDER"),
                Arrays.asList(groups.get(0).getCategory(), groups.get(1).getCategory(), groups.get(2).getCategory()));
        // Inside a group, connectors keep EVSE order and then connector order within an EVSE: A's
        // connector 2 comes before B's connector 2.
        assertEquals(Arrays.asList("EVSE-A/2", "EVSE-B/2"), codes(groups.get(0)));
        assertEquals(Arrays.asList("EVSE-A/1"), codes(groups.get(1)));
        assertEquals(Arrays.asList("EVSE-B/1"), codes(groups.get(2)));
        // Each connector is told its charger.
        assertEquals("AC Charger B", groups.get(0).getConnectors().get(1).getEvseDisplayText());
    }

    @Test
    public void corporateProfilesAtAPublicStationSeeOnlyConnectorsWithAnAnchorRate() {
        session.setProfileType("CORPORATE");
        // One anchor-tagged rate among several is enough for a connector to pass.
        List<Rate> anchored = Arrays.asList(rate(false), rate(true));
        List<Rate> plain = Arrays.asList(rate(false));
        // Four rate cases: a list with an anchor, one without, a null list and an empty list.
        // Connectors 1 and 4 pass, and 2 and 3 drop out.
        Evse evse = evse("EVSE-A", "DC Charger A", connector("1", "AVAILABLE", anchored), connector("2", "AVAILABLE", plain),
                connector("3", "AVAILABLE", null), connector("4", "AVAILABLE", new ArrayList<>()));

        // The station type here is written "Public", yet the anchor filter still applies.
        List<ConnectorGroup> atPublic = viewModel.groupConnectors(Arrays.asList(evse), "Public");
        // An empty (not missing) rate list passes.
        assertEquals(Arrays.asList("EVSE-A/1", "EVSE-A/4"), codes(atPublic.get(0)));

        // At any other station the anchor rule does not apply.
        List<ConnectorGroup> elsewhere = viewModel.groupConnectors(Arrays.asList(evse), "Captive");
        // Without the filter all four available connectors stay, and the group list still holds a
        // CHARGING entry that is empty.
        assertEquals(4, elsewhere.get(0).getConnectors().size());
        assertTrue(elsewhere.get(1).getConnectors().isEmpty());
    }

    /**
     * Flattens a group to charger code and connector code joined by a slash, such as EVSE-A/2, for
     * an order-sensitive comparison.
     */
    private static List<String> codes(ConnectorGroup group) {
        List<String> out = new ArrayList<>();
        for (Connector c : group.getConnectors()) out.add(c.getChargerCode() + "/" + c.getConnectorCode());
        return out;
    }

    private static Evse evse(String code, String name, Connector... connectors) {
        // The connector count is the number of connectors passed in, and the EVSE status is always
        // AVAILABLE, so the grouping is decided by connector status.
        return new Evse(connectors.length, Arrays.asList(connectors), code, "APP", name, "Make", "Model", "SN", "AVAILABLE",
                null, false);
    }

    private static Connector connector(String code, String status, List<Rate> rates) {
        return new Connector(code, "50", "DC", rates, "Type 2 CCS Combo 2", status, new ArrayList<>(), null,
                new ArrayList<>(), new ArrayList<>(), true, new ArrayList<>(), "", "", "", "");
    }

    private static Rate rate(boolean anchorTag) {
        // Only the anchor tag differs between the rates built here; the group name, price and type
        // are the same for all of them.
        return new Rate(18.0, "kWh", "UG_CORPORATE", "R1", "0", anchorTag, "ENERGY", "", "", "ENERGY", false, "0", null);
    }
}
