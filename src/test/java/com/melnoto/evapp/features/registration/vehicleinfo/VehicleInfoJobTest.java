/*
 * Exercises the vehicle form in VehicleInfoActivity through three entry points set by intent
 * extras: add, edit with a vehicle passed in, and the registration step marked by navigation key
 * 112. The form is a VehicleInfoFragment. Tests use its lists and widgets directly: they pick a
 * make and a model by calling the dropdowns' item-click listeners with the position found by name,
 * then submit with the next button. Results are read back with FETCH_VEHICLE_DETAILS and matched
 * by registration number.
 */
package com.melnoto.evapp.features.registration.vehicleinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import com.google.android.material.textfield.TextInputLayout;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melnoto.evapp.R;
import com.melnoto.evapp.features.myvehicles.entity.VehicleEntity;
import com.melnoto.evapp.features.registration.RegistrationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.preferredlocation2.PreferredLocationFragment;
import app.preferredlocation2.VehicleInfoFragment;
import support.p13.StandInSession;
import support.p13.WithStandInBackend;

/** Add a vehicle (My Vehicles "add") and edit one (My Vehicles "edit") by make -> model -> connector. */
@RunWith(RobolectricTestRunner.class)
public class VehicleInfoJobTest extends WithStandInBackend {
    /**
     * The signed-in demo user's vehicle list as the server holds it.
     */
    private static JsonArray vehicles(String token) {
        JsonObject body = new JsonObject();
        body.addProperty("userid", StandInSession.USER);
        return StandInSession.post(server, "FETCH_VEHICLE_DETAILS", body, token).getAsJsonArray("vehicleList");
    }

    /**
     * Linear search on the server's field name vehicalRegistrationNumber, spelled as the server
     * spells it. Returns null if no vehicle matches, so a missing vehicle fails with a
     * NullPointerException at the caller's next get.
     */
    private static JsonObject byReg(JsonArray list, String reg) {
        for (JsonElement e : list) {
            if (reg.equals(e.getAsJsonObject().get("vehicalRegistrationNumber").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    /** Opens the screen as My Vehicles does and waits for the make list from the backend. */
    private static VehicleInfoActivity open(Intent intent) {
        VehicleInfoActivity activity = Robolectric.buildActivity(VehicleInfoActivity.class, intent).setup().get();
        // Waits until the fragment exists and its make list is filled; searching the list before
        // then would find nothing.
        StandInSession.waitFor(() -> fragment(activity) != null && !fragment(activity).makeList.isEmpty());
        return activity;
    }

    private static VehicleInfoFragment fragment(VehicleInfoActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof VehicleInfoFragment) return (VehicleInfoFragment) f;
        }
        return null;
    }

    /**
     * Finds a name in either list. Make items are read as Make, and any other item is cast to
     * Model, so an item of neither type throws ClassCastException. A name that is not offered
     * fails with an AssertionError that names it.
     */
    private static int indexOf(java.util.List<?> items, String name) {
        for (int i = 0; i < items.size(); i++) {
            Object o = items.get(i);
            String n = o instanceof com.melnoto.evapp.features.registration.vehicleinfo.model.Make
                    ? ((com.melnoto.evapp.features.registration.vehicleinfo.model.Make) o).getName()
                    : ((com.melnoto.evapp.features.registration.vehicleinfo.model.Model) o).getName();
            if (n.equals(name)) return i;
        }
        throw new AssertionError(name + " not offered");
    }

    /** The add form as My Vehicles opens it, with MG Comet EV chosen, so that only the registration is left. */
    private static VehicleInfoActivity openAddFormWithCometEv() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VehicleInfoActivity.class);
        intent.putExtra("intent_type", "TYPE_ADD_VEHICLE_INFO");
        VehicleInfoActivity activity = open(intent);
        VehicleInfoFragment form = fragment(activity);

        int make = indexOf(form.makeList, "MG");
        // Selects the make by calling the listener directly, with the index as both the position
        // and the id.
        form.makeDropDownMenu.getOnItemClickListener().onItemClick(null, null, make, make);
        // The model list fills only after a make is chosen.
        StandInSession.waitFor(() -> !form.modelList.isEmpty());
        int model = indexOf(form.modelList, "Comet EV");
        form.modelDropDownMenu.getOnItemClickListener().onItemClick(null, null, model, model);
        // The next button becomes enabled once a model is chosen.
        StandInSession.waitFor(form.nextButton::isEnabled);
        return activity;
    }

    @Test
    public void newVehicleIsAddedWithTheModelsConnectors() {
        String token = StandInSession.signIn(server);
        VehicleInfoActivity activity = openAddFormWithCometEv();
        VehicleInfoFragment form = fragment(activity);
        form.vrnInput.setText("KA05MG2024");
        // No VIN is entered here, and the add still succeeds.
        form.nextButton.performClick();
        StandInSession.waitFor(activity::isFinishing);

        JsonObject added = byReg(vehicles(token), "KA05MG2024");
        assertEquals("MG", added.get("make").getAsString());
        assertEquals("Comet EV", added.get("model").getAsString());
        JsonArray connectors = added.getAsJsonArray("connectors");
        // Comet EV is expected to carry exactly one connector, "Type 2".
        assertEquals(1, connectors.size());
        assertEquals("Type 2", connectors.get(0).getAsJsonObject().get("connectorId").getAsString());
    }

    @Test
    public void aTooShortVinIsFlaggedAndFocusedOnTheVinField() {
        StandInSession.signIn(server);
        VehicleInfoActivity activity = openAddFormWithCometEv();
        VehicleInfoFragment form = fragment(activity);
        form.vrnInput.setText("KA05MG2025");
        // A registration number distinct from the first test's, and a VIN of only nine characters.
        form.vinInput.setText("MA3EV1234");
        form.nextButton.performClick();
        // Runs the validation's queued main-thread work before the error and the focus are read.
        shadowOf(Looper.getMainLooper()).idle();

        // The error is on the VIN field, and so is the focus.
        TextInputLayout vin = form.requireView().findViewById(R.id.tl_vehicle_info_vin);
        assertEquals(form.getString(R.string.invalid_vin), String.valueOf(vin.getError()));
        assertTrue(form.vinInput.hasFocus());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void editedVehicleKeepsItsIdAndTakesTheNewModel() {
        String token = StandInSession.signIn(server);
        // The first vehicle already on the server; Gson turns its JSON into the VehicleEntity the
        // edit intent carries.
        JsonObject seeded = vehicles(token).get(0).getAsJsonObject();
        VehicleEntity vehicle = new Gson().fromJson(seeded, VehicleEntity.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VehicleInfoActivity.class);
        intent.putExtra("intent_type", "TYPE_EDIT_VEHICLE_INFO");
        intent.putExtra("intent_vehicle_data", vehicle);
        VehicleInfoActivity activity = open(intent);
        VehicleInfoFragment form = fragment(activity);
        // The stored vehicle is filled in: make, model and its connectors.
        StandInSession.waitFor(form.nextButton::isEnabled);
        assertEquals(seeded.get("make").getAsString(), form.makeDropDownMenu.getText().toString());
        assertEquals(seeded.get("model").getAsString(), form.modelDropDownMenu.getText().toString());

        // Switches to Tiago EV within the make that is already selected.
        int model = indexOf(form.modelList, "Tiago EV");
        form.modelDropDownMenu.getOnItemClickListener().onItemClick(null, null, model, model);
        shadowOf(Looper.getMainLooper()).idle();
        form.nextButton.performClick();
        StandInSession.waitFor(activity::isFinishing);

        JsonObject edited = byReg(vehicles(token), seeded.get("vehicalRegistrationNumber").getAsString());
        // The same instanceId shows the vehicle was updated, not added a second time.
        assertEquals(seeded.get("instanceId").getAsString(), edited.get("instanceId").getAsString());
        assertEquals("Tiago EV", edited.get("model").getAsString());
        // With Tiago EV the connector at index 1 is expected to be "Bharat AC001".
        assertEquals("Bharat AC001", edited.getAsJsonArray("connectors").get(1).getAsJsonObject().get("connectorId").getAsString());
    }

    /** Sign-up as the app does it (verified number, then the registration form); returns the new user's password. */
    private static String registerThroughTheForm(String mobile) {
        JsonObject body = new JsonObject();
        body.addProperty("userid", mobile);
        StandInSession.post(server, "INITIAL_RESENT_OTP", body, null);
        body.addProperty("otp", server.lastOtp(mobile));
        String token = StandInSession.post(server, "INITIAL_OTP_VERIFICATION", body, null).get("accesstoken").getAsString();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegistrationActivity.class);
        intent.putExtra("Auth Token", token);
        intent.putExtra("PHONE_NUMBER", mobile);
        RegistrationActivity form = Robolectric.buildActivity(RegistrationActivity.class, intent).setup().get();
        ((EditText) form.findViewById(R.id.name_edittext)).setText("Ravi Kumar");
        ((EditText) form.findViewById(R.id.email_edittext)).setText("ravi.kumar@example.com");
        ((EditText) form.findViewById(R.id.password_edittext)).setText("Fresh@2024");
        ((EditText) form.findViewById(R.id.confirm_password_edittext)).setText("Fresh@2024");
        ((EditText) form.findViewById(R.id.pincode_edittext)).setText("560001");
        // The sign-up button is enabled only after the pin code lookup, so the test waits for it.
        StandInSession.waitFor(() -> form.findViewById(R.id.sign_up_button).isEnabled());
        form.findViewById(R.id.sign_up_button).performClick();
        StandInSession.waitFor(form::isFinishing);
        return "Fresh@2024";
    }

    @Test
    public void vehicleAddedDuringRegistrationBelongsToTheNewAccount() {
        String mobile = "9123456791";
        String password = registerThroughTheForm(mobile);
        // As VehicleInfoPermissionActivity opens it ("add vehicle now").
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VehicleInfoActivity.class);
        // Only the navigation key is set; there is no intent_type extra on this path.
        intent.putExtra("INTENT_NAVIGATION_FROM_KEY", 112);
        VehicleInfoActivity activity = open(intent);
        VehicleInfoFragment form = fragment(activity);

        int make = indexOf(form.makeList, "Tata");
        form.makeDropDownMenu.getOnItemClickListener().onItemClick(null, null, make, make);
        StandInSession.waitFor(() -> !form.modelList.isEmpty());
        int model = indexOf(form.modelList, "Nexon EV");
        form.modelDropDownMenu.getOnItemClickListener().onItemClick(null, null, model, model);
        StandInSession.waitFor(form.nextButton::isEnabled);
        form.nextButton.performClick();
        // The registration goes on to the preferred-location step.
        StandInSession.waitFor(() -> activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof PreferredLocationFragment));

        JsonObject login = new JsonObject();
        login.addProperty("userid", mobile);
        login.addProperty("password", password);
        String token = StandInSession.post(server, "AUTHENTICATE_USER", login, null).get("accesstoken").getAsString();
        JsonObject list = new JsonObject();
        list.addProperty("userid", mobile);
        JsonArray own = StandInSession.post(server, "FETCH_VEHICLE_DETAILS", list, token).getAsJsonArray("vehicleList");
        // Signed in as the new user, the list holds exactly one vehicle, the Nexon EV, so the
        // vehicle went to the new account.
        assertEquals(1, own.size());
        assertEquals("Nexon EV", own.get(0).getAsJsonObject().get("model").getAsString());
    }
}
