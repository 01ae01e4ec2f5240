/*
 * Follows a place search from Home and back. Tapping Home's search box starts PlacesSearchActivity
 * for a result. That activity's preferred-location shortcut list, filled from
 * FETCH_PREFERRED_LOCATION, is laid out and its only row tapped. The result the activity finishes
 * with is fed back to Home through receiveResult. The pipe-separated stored value supplies the
 * expectations: field 0 for the search box text, and fields 2 and 3, joined with a comma, for the
 * result location and the view model's message.
 */
package com.melnoto.evapp.features.placessearch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.melnoto.evapp.R;
import com.melnoto.evapp.features.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import app.places.model.PlaceSearchResult;
import support.p13.StandInSession;
import support.p13.WithStandInBackend;

/**
 * The place search as Home's search box opens it. Google Places cannot answer here, so the
 * preferred-location shortcuts (from the backend) are used: the picked one goes back to Home.
 */
@RunWith(RobolectricTestRunner.class)
public class PlacesSearchJobTest extends WithStandInBackend {
    @Test
    public void preferredLocationShortcutGoesBackToHome() {
        String token = StandInSession.signIn(server);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tv_search_view).performClick();
        // Capturing the started intent lets the test build the search activity from it and later
        // deliver its result back to Home.
        ShadowActivity.IntentForResult search = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(PlacesSearchActivity.class.getName(), search.intent.getComponent().getClassName());

        // Building from Home's own intent keeps any extras Home put on it.
        PlacesSearchActivity places = Robolectric.buildActivity(PlacesSearchActivity.class, search.intent).setup().get();
        RecyclerView shortcuts = places.findViewById(R.id.rv_preferred_locations);
        // Exactly one shortcut is expected, the single saved location the signed-in user holds on
        // the server.
        StandInSession.waitFor(() -> shortcuts.getAdapter() != null && shortcuts.getAdapter().getItemCount() == 1);
        // With no real layout pass, measure and layout are what create the child row clicked
        // below.
        shortcuts.measure(0, 0);
        shortcuts.layout(0, 0, 1080, 1920);
        JsonObject body = new JsonObject();
        body.addProperty("userid", StandInSession.USER);
        JsonObject saved = StandInSession.post(server, "FETCH_PREFERRED_LOCATION", body, token)
                .getAsJsonArray("preferredLocationList").get(0).getAsJsonObject();
        String name = saved.get("attrName").getAsString();
        // split takes a regex, so the bar is escaped; a bare "|" would split between every
        // character. For "a|b|12.9|77.5", stored[2] and stored[3] give "12.9,77.5".
        String[] stored = saved.get("userAttrValue").getAsString().split("\\|");
        assertEquals(name, ((TextView) shortcuts.getChildAt(0).findViewById(R.id.location_name)).getText().toString());

        shortcuts.getChildAt(0).findViewById(R.id.location_list_item).performClick();
        StandInSession.waitFor(places::isFinishing);
        ShadowActivity shadowPlaces = shadowOf(places);
        // The result code is compared as the literal 105, so changing it on either side breaks
        // this check.
        assertEquals(105, shadowPlaces.getResultCode());
        Intent data = shadowPlaces.getResultIntent();
        // The extra key is read from a string resource through the activity, so the test and the
        // app use the same key.
        PlaceSearchResult result = data.getParcelableExtra(places.getString(R.string.location_lat_long));
        assertEquals(stored[2] + "," + stored[3], result.location);

        // Home shows the place's address (not the stored value) in the search box and hands its coordinates to the map.
        shadowOf(home).receiveResult(search.intent, shadowPlaces.getResultCode(), data);
        // Home handles the result through its view model, so the test polls messageLiveData until
        // it carries the comma-joined coordinates.
        StandInSession.waitFor(() -> stored[2].concat(",").concat(stored[3]).equals(home.mHomeViewModel.messageLiveData.getValue()));
        assertEquals(stored[0], ((TextView) home.findViewById(R.id.tv_search_view)).getText().toString());
    }
}
