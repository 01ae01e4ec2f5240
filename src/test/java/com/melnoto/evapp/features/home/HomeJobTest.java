/*
 * Tests Home as a signed-in user. The default user signs in before each case, and some cases sign
 * in again as another seeded user. Most checks compare what Home shows with what the backend
 * returns when asked directly through StandInSession.post with the same token, so station lists
 * and names are not hard-coded. The helpers find the fragment in fl_base_container and click rows
 * after forcing the lists to lay out. The last case stops the charging session it starts, so that
 * later cases see none.
 */
package com.melnoto.evapp.features.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melnoto.evapp.R;
import com.melnoto.evapp.features.charger.ChargerActivity;
import com.melnoto.evapp.features.home.entity.ChargingStation;
import com.melnoto.evapp.features.login.LoginActivity;
import com.melnoto.evapp.features.preferredlocationlist.PreferredLocationListActivity;
import com.melnoto.evapp.features.prileria.PrileRiaActivity;
import com.melnoto.evapp.features.prileria.SetScheduleActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.charger.ui.ChargeEstimationFragment;
import app.charger.ui.ChargerListFragment;
import app.charger.ui.ChargingStatusFragment;
import app.charger.ui.ConnectChargerFragment;
import app.charger.ui.EstimationFragment;
import app.charger.ui.HomeStationFragment;
import app.home.ChargingStationsFragment;
import app.home.observers.HomeMapFragment;
import app.home.observers.TermsAndConditionsFragment;
import app.prefs.SessionStore;
import support.p13.StandInSession;
import support.p13.WithStandInBackend;

/** Home as login opens it: the stations from the backend, the list view, the drawer, the profile switch and logout. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobTest extends WithStandInBackend {
    private String token;

    @Before
    public void signIn() {
        token = StandInSession.signIn(server);
    }

    private static HomeActivity openHome() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @Test
    public void stationsFromTheServerAreListedAndTheDrawerOpensScreens() {
        HomeActivity home = openHome();
        // Waits for the first station load before the bell check and the comparison below.
        StandInSession.waitFor(() -> home.mHomeViewModel.chargingStationsLiveData.getValue() != null);
        // The seeded user's welcome notification is unread: the bell shows its marked icon.
        ImageView bell = home.findViewById(R.id.notification_button_home);
        // getCreatedFromResId shows which drawable resource the image was last set from, which is
        // how the unread state is read.
        StandInSession.waitFor(() -> shadowOf(bell.getDrawable()).getCreatedFromResId() == R.drawable.notification_button_home_selected);

        JsonObject body = new JsonObject();
        body.addProperty("userid", StandInSession.USER);
        // An empty filter object asks for the unfiltered list, which is compared with Home's first
        // load.
        body.add("filter", new JsonObject());
        List<String> served = new ArrayList<>();
        for (JsonElement s : StandInSession.post(server, "GET_CHARGING_STATIONS_ALL", body, token).getAsJsonArray("chargingStations")) {
            served.add(s.getAsJsonObject().get("station_code").getAsString());
        }
        List<String> loaded = new ArrayList<>();
        for (ChargingStation s : home.mHomeViewModel.chargingStationsLiveData.getValue().getChargingStations()) {
            loaded.add(s.getStation_code());
        }
        // Guards against two empty lists passing the equality check below.
        assertFalse(served.isEmpty());
        // Same codes in the same order as the backend returned them.
        assertEquals(served, loaded);

        // The list view: the first station's details are fetched and shown.
        home.findViewById(R.id.fab_map_view_switch).performClick();
        StandInSession.waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.fl_base_container) instanceof ChargingStationsFragment);
        RecyclerView list = home.findViewById(R.id.recycle_view_charging_station);
        StandInSession.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // Forces a layout so the list has child views to read. Only rows that fit in 1080 by 1920
        // exist.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView firstName = list.getChildAt(0).findViewById(R.id.tv_charging_station_name);
        JsonObject detail = new JsonObject();
        detail.addProperty("userid", StandInSession.USER);
        // The details request is for the first station served, the one expected in the list's
        // first row.
        detail.addProperty("locationid", served.get(0));
        assertEquals(StandInSession.post(server, "FETCH_CHARGING_STATION_DETAILS", detail, token).getAsJsonArray("StationDetails")
                .get(0).getAsJsonObject().getAsJsonObject("location").get("name").getAsString(), firstName.getText().toString());
        // Its connectors' rows show their price: 1 kWh at the rate plus 18% GST (Rs 12.00 on the first, a 22 kW connector).
        RecyclerView chargers = list.getChildAt(0).findViewById(R.id.rv_charger_list);
        chargers.measure(0, 0);
        chargers.layout(0, 0, 1080, 1920);
        TextView price = chargers.getChildAt(0).findViewById(R.id.tv_price);
        assertEquals(View.VISIBLE, price.getVisibility());
        // 12.00 plus 18% is 12.00 × 1.18 = 14.16.
        assertEquals("\u20b914.16 / 3 mins", price.getText().toString());
        // Cubbon Park's first connector also has a corporate rate; the public user is shown only Rs 10.00 + GST.
        RecyclerView[] cubbon = new RecyclerView[1];
        // Lays the list out again on every poll, because Cubbon Park's row and its charger list
        // may bind only after their data arrives. The result goes in an array because a lambda
        // cannot assign a local variable.
        StandInSession.waitFor(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            for (int i = 0; i < list.getChildCount(); i++) {
                if ("Cubbon Park EV Point".contentEquals(((TextView) list.getChildAt(i).findViewById(R.id.tv_charging_station_name)).getText())) {
                    cubbon[0] = list.getChildAt(i).findViewById(R.id.rv_charger_list);
                }
            }
            // Returns false until the row exists, so the wait keeps polling instead of failing.
            if (cubbon[0] == null) return false;
            cubbon[0].measure(0, 0);
            cubbon[0].layout(0, 0, 1080, 1920);
            return cubbon[0].getChildCount() > 0;
        });
        // 10.00 × 1.18 = 11.80. The public user sees the public rate even though a corporate rate
        // exists.
        assertEquals("\u20b911.80 / 9 mins", ((TextView) cubbon[0].getChildAt(0).findViewById(R.id.tv_price)).getText().toString());

        // Drawer: "Preferred locations" opens its screen.
        RecyclerView menu = home.findViewById(R.id.rv_menu_list);
        menu.measure(0, 0);
        menu.layout(0, 0, 1080, 1920);
        String wanted = home.getString(R.string.preferred_locations);
        for (int i = 0; i < menu.getChildCount(); i++) {
            TextView name = menu.getChildAt(i).findViewById(R.id.tv_menu_name);
            if (wanted.contentEquals(name.getText())) {
                // Clicks the row's navigation item, not the text, because that view carries the
                // click handler.
                menu.getChildAt(i).findViewById(R.id.cl_navigation_item).performClick();
            }
        }
        // Only the first started activity is checked, so it must be the one the drawer click
        // started.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(PreferredLocationListActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void homeAndHousingSocietyProfilesShowTheirChargers() {
        // The stand-in's seeded home user: PUBLIC, HOME (its home charger) and HOUSING_SOCIETY (the society's station).
        String homeToken = StandInSession.signIn(server, "9876505678", "Home@1234", "Home User");
        HomeActivity home = openHome();
        // All three profiles must be loaded before the switcher can list them.
        StandInSession.waitFor(() -> home.profiles.size() == 3);

        pickProfile(home, "Home");
        // Waits for both the fragment and its view, because requireView throws before the view is
        // created.
        StandInSession.waitFor(() -> container(home) instanceof ChargerListFragment && container(home).getView() != null);
        RecyclerView chargers = container(home).requireView().findViewById(R.id.recycle_view_hom_chargers);
        // Exactly one charger, the one checked below.
        StandInSession.waitFor(() -> chargers.getAdapter() != null && chargers.getAdapter().getItemCount() == 1);
        chargers.measure(0, 0);
        chargers.layout(0, 0, 1080, 1920);
        View row = chargers.getChildAt(0);
        assertEquals("EVSEH2001", ((TextView) row.findViewById(R.id.charging_point_id_tv)).getText().toString());

        // The HOME drawer offers the scheduled sessions.
        clickRow(home.findViewById(R.id.rv_menu_list), R.id.tv_menu_name, home.getString(R.string.scheduled_sessions), R.id.cl_navigation_item);
        assertEquals(PrileRiaActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // Each label on the charger's row opens what it says.
        click(row, home.getString(R.string.set_schedule));
        Intent schedule = shadowOf(home).getNextStartedActivity();
        assertEquals(SetScheduleActivity.class.getName(), schedule.getComponent().getClassName());
        assertEquals("EVSEH2001", schedule.getStringExtra("EVSE_ID"));
        click(row, home.getString(R.string.start_charging));
        // Start charging opens ChargerActivity only after asynchronous work.
        // peekNextStartedActivity waits without taking the intent off the queue, which the next
        // line does.
        StandInSession.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent charge = shadowOf(home).getNextStartedActivity();
        assertEquals(ChargerActivity.class.getName(), charge.getComponent().getClassName());
        assertEquals("EVSEH2001", charge.getStringExtra("CHARGER_ID"));
        assertEquals("1", charge.getStringExtra("CONNECTOR_ID"));

        // The home session: car connected, 2 kWh, estimate, start.
        ChargerActivity charger = Robolectric.buildActivity(ChargerActivity.class, charge).setup().get();
        StandInSession.waitFor(() -> container(charger) instanceof ConnectChargerFragment && container(charger).getView() != null);
        container(charger).requireView().findViewById(R.id.btn_proceed_home).performClick();
        StandInSession.waitFor(() -> container(charger) instanceof ChargeEstimationFragment && container(charger).getView() != null);
        Fragment estimation = container(charger);
        ((EditText) estimation.requireView().findViewById(R.id.et_units_mode_value)).setText("2");
        estimation.requireView().findViewById(R.id.btn_proceed).performClick();
        // The estimate is a child fragment of the estimation screen, so it is found through that
        // fragment's own child manager.
        StandInSession.waitFor(() -> estimation.getChildFragmentManager().findFragmentById(R.id.fl_estimate_container) instanceof EstimationFragment);
        // Advances the main looper's clock by one second, so that tasks posted with a delay up to
        // then run before the estimate's proceed button is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        estimation.getChildFragmentManager().findFragmentById(R.id.fl_estimate_container).requireView().findViewById(R.id.btn_proceed).performClick();
        StandInSession.waitFor(() -> container(charger) instanceof ChargingStatusFragment);
        JsonObject body = new JsonObject();
        body.addProperty("userid", "9876505678");
        JsonObject session = StandInSession.post(server, "GET_CHARGING_SUMMARY", body, homeToken).getAsJsonArray("CharginSummary")
                .get(0).getAsJsonObject().getAsJsonObject("evBookingMst");
        assertEquals("EVSEH2001", session.get("evseId").getAsString());
        // The booking is stored under the home user's HOME profile id, which shows the session was
        // started in that profile.
        assertEquals("PRH9876505678", session.get("profileId").getAsString());
        assertEquals("PRH9876505678", StandInSession.post(server, "GET_ALL_ACTIVE_BOOKINGS", body, homeToken)
                .getAsJsonArray("activeBookingList").get(0).getAsJsonObject().get("profile_id").getAsString());

        pickProfile(home, "Housing Society");
        // The society's location loads asynchronously. The wait checks its code, not just that it
        // is present.
        StandInSession.waitFor(() -> container(home) instanceof HomeStationFragment
                && ((HomeStationFragment) container(home)).location != null
                && "LOC2002".equals(((HomeStationFragment) container(home)).location.getLocationCode()));
        assertEquals("Green Meadows Residents Association",
                ((TextView) container(home).requireView().findViewById(R.id.society_name)).getText().toString());
    }

    /**
     * Returns null when the container holds no fragment, which the instanceof checks in the waits
     * accept.
     */
    private static Fragment container(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_base_container);
    }

    /** Clicks the view under root showing text. */
    private static void click(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(text, 1, found.size());
        found.get(0).performClick();
    }

    /** Opens the profile switcher and picks the row whose type reads type. */
    private static void pickProfile(HomeActivity home, String type) {
        home.findViewById(R.id.profile_switcher_container).performClick();
        StandInSession.waitFor(() -> home.bottomSheet != null && home.bottomSheet.getView() != null);
        // The row is matched by its type label and clicked on its base view, which carries the
        // click handler.
        clickRow(home.bottomSheet.getView().findViewById(R.id.bottom_sheet_rv), R.id.profile_type_tv, type, R.id.profile_item_base);
    }

    /** Lays the list out until a row's view textId reads text, then clicks that row's view clickId. */
    private static void clickRow(RecyclerView list, int textId, String text, int clickId) {
        StandInSession.waitFor(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (text.contentEquals(((TextView) list.getChildAt(i).findViewById(textId)).getText())) {
                    list.getChildAt(i).findViewById(clickId).performClick();
                    // Returning right after the click ends the wait, so a row is never clicked
                    // twice by a later poll.
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    public void anUpdatedPolicyMustBeAcceptedBeforeTheMap() {
        // Raises the server's policy version before Home opens, so the terms screen appears in
        // place of the map.
        StandInSession.get(server, "standin/settings?policyVersion=2");
        HomeActivity home = openHome();
        StandInSession.waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.fl_base_container) instanceof TermsAndConditionsFragment);
        View continueButton = home.findViewById(R.id.continue_button);
        // The continue button stays disabled until the checkbox is ticked.
        assertFalse(continueButton.isEnabled());

        home.findViewById(R.id.terms_and_conditions_checkbox).performClick();
        assertTrue(continueButton.isEnabled());
        continueButton.performClick();
        StandInSession.waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.fl_base_container) instanceof HomeMapFragment);
        JsonObject body = new JsonObject();
        body.addProperty("userid", StandInSession.USER);
        // Polls the backend until it records the acceptance as "Y"; this call is made without a
        // token.
        StandInSession.waitFor(() -> "Y".equals(StandInSession.post(server, "GET_APP_INFO", body, null).get("isPolicyUpdated").getAsString()));
    }

    @Test
    public void switchingToTheCorporateProfileStoresItAndShowsItsOrganisation() {
        // The stand-in's seeded corporate user: a PUBLIC (default) and a CORPORATE profile.
        String user = "9876501234";
        String corpToken = StandInSession.signIn(server, user, "Corp@1234", "Corp User");
        SessionStore session = StandInSession.session();
        JsonObject body = new JsonObject();
        body.addProperty("userid", user);
        JsonObject corporate = null;
        // If more than one profile is CORPORATE, the last one wins; if none is, the reads below
        // throw.
        for (JsonElement p : StandInSession.post(server, "GET_ALL_USER_PROFILES", body, corpToken).getAsJsonArray("profileList")) {
            if ("CORPORATE".equals(p.getAsJsonObject().get("profileType").getAsString())) {
                corporate = p.getAsJsonObject();
            }
        }
        String corporateId = corporate.get("profileId").getAsString();
        String organisation = corporate.get("organizationName").getAsString();

        HomeActivity home = openHome();
        // Two profiles make the switcher usable, shown by the dropdown arrow.
        StandInSession.waitFor(() -> home.profiles.size() == 2);
        assertEquals(View.VISIBLE, home.findViewById(R.id.profile_dropdown_arrow).getVisibility());

        // The switcher lists both profiles; the user picks the corporate one.
        home.findViewById(R.id.profile_switcher_container).performClick();
        StandInSession.waitFor(() -> home.bottomSheet != null && home.bottomSheet.getView() != null);
        RecyclerView rows = home.bottomSheet.getView().findViewById(R.id.bottom_sheet_rv);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        // One row per profile, both within the forced layout area.
        assertEquals(2, rows.getChildCount());
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(R.id.profile_name_tv);
            // Rows are told apart by the organisation name, so only the corporate row matches.
            if (organisation.contentEquals(name.getText())) {
                rows.getChildAt(i).findViewById(R.id.profile_item_base).performClick();
            }
        }

        // The session holds the new profile right after the click; no wait is needed.
        assertEquals(corporateId, session.getProfileId());
        assertEquals("CORPORATE", session.getProfileType());
        // Once the server answers for the new profile, Home shows its type and organisation.
        TextView subtitle = home.findViewById(R.id.tv_profile_subtitle);
        StandInSession.waitFor(() -> organisation.contentEquals(subtitle.getText()));
        assertEquals(View.VISIBLE, subtitle.getVisibility());
        assertEquals(organisation, session.getCompanyName());
        assertEquals(home.getString(R.string.corporate_label), ((TextView) home.findViewById(R.id.profile_type_tv)).getText().toString());
        // Picking a profile closes the bottom sheet and leaves the map in the container.
        assertFalse(home.bottomSheet.isAdded());
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.fl_base_container) instanceof HomeMapFragment);
    }

    @Test
    public void logoutEndsTheSessionOnTheServerAndGoesToLogin() {
        HomeActivity home = openHome();
        ShadowActivity shadow = shadowOf(home);
        StandInSession.waitFor(() -> home.mHomeViewModel.chargingStationsLiveData.getValue() != null);
        // Discards whatever Home started on opening, so the next started activity is the one the
        // logout starts.
        shadow.getNextStartedActivity();

        home.findViewById(R.id.nav_footer).performClick();
        StandInSession.waitFor(() -> shadow.peekNextStartedActivity() != null);

        assertEquals(LoginActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // Logout both starts LoginActivity and finishes Home.
        assertTrue(home.isFinishing());
        assertFalse(StandInSession.session().isLoggedIn());
        // The old token no longer opens the account.
        JsonObject body = new JsonObject();
        body.addProperty("userid", StandInSession.USER);
        JsonObject reply = StandInSession.post(server, "FETCH_USER_PROFILE", body, token);
        // Any status code other than "0000" counts as the token being refused.
        assertFalse("0000".equals(reply.getAsJsonArray("statusList").get(0).getAsJsonObject().get("statusCode").getAsString()));
    }

    @Test
    public void anActiveSessionOtherThanTheStoredOneClearsTheStoredSocMode() {
        // An earlier SoC-mode session is still stored; the server's active session is another one.
        SessionStore session = StandInSession.session();
        session.setBookingId("BKOLD");
        // Stores an older booking id with SoC mode on, which the mismatched active session must
        // clear.
        session.setChargingSocBased(true);
        // startCharging returns the new booking id, which Home should adopt.
        String id = StandInSession.startCharging(server, token, "EVSE1001A", "TATAEZWALLET");

        // The finally block runs even when an assertion fails, so the session is always stopped.
        try {
            openHome();
            StandInSession.waitFor(() -> id.equals(session.getBookingId()));
            assertFalse(session.isChargingSocBased());
            assertEquals(id, session.getActiveBookingId());
        } finally {
            // The session ends (stop, then the status poll that completes it) so the other cases see none.
            JsonObject stop = new JsonObject();
            stop.addProperty("bookingId", id);
            StandInSession.post(server, "STOP_CHARGING", stop, token);
            StandInSession.post(server, "GET_CHARGING_STATUS", stop, token);
        }
    }
}
