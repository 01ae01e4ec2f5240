package com.melnoto.evapp.features.myvehicles;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melnoto.evapp.R;
import com.melnoto.evapp.features.myvehicles.entity.VehicleEntity;
import com.melnoto.evapp.features.registration.vehicleinfo.VehicleInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.bottomsheet.HtmlBottomSheet;
import support.p13.StandInSession;
import support.p13.WithStandInBackend;

/** The vehicle list of MyVehiclesActivity and removing a vehicle after confirming. */
@RunWith(RobolectricTestRunner.class)
public class MyVehiclesJobTest extends WithStandInBackend {
    /**
     * Asks the server directly for the user's vehicles; the reply's vehicleList is the reference
     * the screen is compared against.
     */
    private static JsonArray serverVehicles(String token) {
        JsonObject body = new JsonObject();
        body.addProperty("userid", StandInSession.USER);
        return StandInSession.post(server, "FETCH_VEHICLE_DETAILS", body, token).getAsJsonArray("vehicleList");
    }

    /**
     * Measures and lays the list out at 1080x1920 first, because without a layout pass no view
     * holder exists for the position.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void listsTheVehicleAndRemovesItAfterConfirmation() {
        String token = StandInSession.signIn(server);
        // The first server vehicle is the one expected in the screen's only row.
        JsonObject held = serverVehicles(token).get(0).getAsJsonObject();
        MyVehiclesActivity activity = Robolectric.buildActivity(MyVehiclesActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_vehicles_list);
        // An adapter alone could still be empty, so the wait also requires a count above zero.
        StandInSession.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);

        assertEquals(1, list.getAdapter().getItemCount());
        View row = row(list, 0);
        // The name line is make and model joined by one space.
        assertEquals(held.get("make").getAsString() + " " + held.get("model").getAsString(),
                ((TextView) row.findViewById(R.id.tv_car_name)).getText().toString());
        assertEquals(held.get("vehicalRegistrationNumber").getAsString(),
                ((TextView) row.findViewById(R.id.txt_reg_num)).getText().toString());
        // Each row has its own connector-type list; this vehicle shows two.
        assertEquals(2, ((RecyclerView) row.findViewById(R.id.rv_connector_types)).getAdapter().getItemCount());

        // Edit opens the vehicle form with this vehicle.
        row.findViewById(R.id.img_edit).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(VehicleInfoActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("TYPE_EDIT_VEHICLE_INFO", edit.getStringExtra("intent_type"));
        // The parcelable extra is matched to the server's record by instanceId.
        assertEquals(held.get("instanceId").getAsString(),
                ((VehicleEntity) edit.getParcelableExtra("intent_vehicle_data")).getInstanceId());

        // Delete asks first; only "yes" removes the vehicle on the server.
        row.findViewById(R.id.img_delete).performClick();
        // The sheet is added asynchronously; its view must exist before its button can be clicked.
        StandInSession.waitFor(() -> sheet(activity) != null && sheet(activity).getView() != null);
        HtmlBottomSheet sheet = sheet(activity);
        // Before confirming, the server must still hold the vehicle, which shows that the delete
        // click alone removed nothing.
        assertEquals(1, serverVehicles(token).size());
        sheet.getView().findViewById(R.id.bottom_sheet_positive_button).performClick();

        // The row disappears only after the server call; the server count is then checked as well.
        StandInSession.waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(0, serverVehicles(token).size());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_screen_preferred_location).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.fab_add_vehicle).getVisibility());
    }

    /**
     * Returns the first HtmlBottomSheet among the activity's fragments, or null so that waitFor
     * can keep polling.
     */
    private static HtmlBottomSheet sheet(MyVehiclesActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof HtmlBottomSheet) {
                return (HtmlBottomSheet) f;
            }
        }
        return null;
    }
}
