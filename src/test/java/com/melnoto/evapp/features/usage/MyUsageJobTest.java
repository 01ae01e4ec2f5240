package com.melnoto.evapp.features.usage;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.PieDataSet;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.melnoto.evapp.R;
import com.melnoto.evapp.features.home.entity.Profile;
import com.melnoto.evapp.features.usage.entity.UsageDetail;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import app.model.ProfileHolder;
import support.p13.StandInSession;
import support.p13.WithStandInBackend;

/** Usage statistics of the user's profile for the current month, as the drawer's "My usage" opens it. */
@RunWith(RobolectricTestRunner.class)
public class MyUsageJobTest extends WithStandInBackend {
    /**
     * ProfileHolder.profiles is a static field that each test assigns, so it outlives this class;
     * resetting it to null after all tests stops the profiles leaking into later test classes in
     * the same JVM.
     */
    @AfterClass
    public static void clearHeldState() {
        ProfileHolder.profiles = null;
    }

    @Test
    public void theMonthsUsagePerDayIsChartedFromTheServersFigures() throws Exception {
        // Writes user, token and the PUBLIC profile into the preference store the app reads, so
        // the activity starts already signed in.
        String token = StandInSession.signIn(server);
        JsonObject user = new JsonObject();
        user.addProperty("userid", StandInSession.USER);
        // The profiles the home screen keeps after sign-in.
        ProfileHolder.profiles = new Gson().fromJson(
                StandInSession.post(server, "GET_ALL_USER_PROFILES", user, token).getAsJsonArray("profileList"),
                new TypeToken<ArrayList<Profile>>() { }.getType());
        // A session charged today, so the current month has usage whatever the date.
        charge(token, "EVSE1001A", "TATAEZWALLET");

        // setup() runs the activity through create, start and resume; the usage request goes out
        // from there, and its answer only reaches the chart once waitFor idles the main looper.
        MyUsageActivity activity = Robolectric.buildActivity(MyUsageActivity.class).setup().get();
        BarChart chart = activity.findViewById(R.id.bar_chart_usage);
        StandInSession.waitFor(() -> chart.getData() != null);

        // No locale is given, so the default one is used; the same format parses each day's "Day"
        // value below.
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        Calendar month = Calendar.getInstance();
        // The test rebuilds the month's range itself, from day 1 to getActualMaximum; in a 30-day
        // month endDate ends in -30 and in a 31-day month in -31.
        month.set(Calendar.DAY_OF_MONTH, 1);
        JsonObject query = new JsonObject();
        query.addProperty("userid", StandInSession.USER);
        query.addProperty("profileid", StandInSession.PROFILE_ID);
        query.addProperty("startDate", day.format(month.getTime()));
        month.set(Calendar.DAY_OF_MONTH, month.getActualMaximum(Calendar.DAY_OF_MONTH));
        query.addProperty("endDate", day.format(month.getTime()));
        JsonArray days = StandInSession.post(server, "GET_PROFILE_BASE_USAGE", query, token).getAsJsonArray("usageDetails");

        BarDataSet bars = (BarDataSet) chart.getData().getDataSetByIndex(0);
        // One bar per day the server returned, in the same order, so bar i is checked against
        // days.get(i) in the loop.
        assertEquals(days.size(), bars.getEntryCount());
        double total = 0;
        for (int i = 0; i < days.size(); i++) {
            JsonObject served = days.get(i).getAsJsonObject();
            // consumedKWH is read as a string and parsed, and the bar must match it within 0.001.
            float kwh = Float.parseFloat(served.get("consumedKWH").getAsString());
            total += kwh;
            assertEquals(kwh, bars.getEntryForIndex(i).getY(), 0.001f);
            // The expected axis label is the server's yyyy-MM-dd day re-rendered as "dd MMM" in
            // the default locale, so the 5th of a month gives "05" followed by the short month
            // name.
            String label = new SimpleDateFormat("dd MMM", Locale.getDefault()).format(day.parse(served.get("Day").getAsString()));
            assertEquals(label, chart.getXAxis().getValueFormatter().getAxisLabel(i, chart.getXAxis()));
        }
        // The per-day figures are summed in a double and shown with two decimals plus " kWh": days
        // of 1.5 and 2.25 give "3.75 kWh".
        assertEquals(String.format("%.2f", total) + " kWh",
                ((TextView) activity.findViewById(R.id.total_consumption_tv)).getText().toString());
        // For this user the bar section is shown and the pie container is gone; the second test
        // reads the pie chart for a user whose switcher lists three entries.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bar_chart_section).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.pie_chart_container).getVisibility());
    }

    /**
     * The corporate user charges once from each profile's wallet: all profiles chart each profile's own energy,
     * and picking a profile in the switcher sheet charts that profile's.
     */
    @Test
    public void eachProfileChartsTheSessionsPaidFromItsWalletAndTheSwitcherChangesThem() {
        // A seeded corporate user, signed in with the four-argument signIn so its own name and
        // PUBLIC profile go into the session.
        String user = "9876501234";
        String token = StandInSession.signIn(server, user, "Corp@1234", "Corp User");
        JsonObject body = new JsonObject();
        body.addProperty("userid", user);
        ProfileHolder.profiles = new Gson().fromJson(
                StandInSession.post(server, "GET_ALL_USER_PROFILES", body, token).getAsJsonArray("profileList"),
                new TypeToken<ArrayList<Profile>>() { }.getType());
        // Maps each profile id to the kWh its session delivered, keyed "PRF" or "PRC" plus the
        // user id.
        Map<String, Float> charged = new HashMap<>();
        // The PUBLIC wallet is empty, so its session is on the free charger; the company wallet pays for the other.
        charged.put("PRF" + user, charge(token, "EVSE1004A", "TATAEZWALLET"));
        charged.put("PRC" + user, charge(token, "EVSE1001B", "CORPWALLET"));

        MyUsageActivity activity = Robolectric.buildActivity(MyUsageActivity.class).setup().get();
        PieChart pie = activity.findViewById(R.id.usage_pie_chart);
        // Waits until the activity has handed the pie its data.
        StandInSession.waitFor(() -> pie.getData() != null);
        PieDataSet slices = pie.getData().getDataSetByIndex(0);
        Map<String, Float> shown = new HashMap<>();
        // Each slice carries its UsageDetail as data, so slices are keyed by profile id; comparing
        // maps ignores slice order but needs exactly these two profiles and exact float equality.
        for (int i = 0; i < slices.getEntryCount(); i++) {
            shown.put(((UsageDetail) slices.getEntryForIndex(i).getData()).getProfileId(), slices.getEntryForIndex(i).getValue());
        }
        assertEquals(charged, shown);

        TextView total = activity.findViewById(R.id.total_consumption_tv);
        // Picks PRC first and PRF second, so each pick changes the displayed total.
        for (String profile : new String[]{"PRC" + user, "PRF" + user}) {
            // The sheet is reopened for each pick by clicking the switch container.
            activity.findViewById(R.id.profile_switch_container).performClick();
            // The sheet's adapter is ready once it lists three rows; the loop below looks up the
            // wanted profile among them.
            StandInSession.waitFor(() -> activity.profileSwitchBottomSheet.adapter != null
                    && activity.profileSwitchBottomSheet.adapter.getItemCount() == 3);
            RecyclerView rows = activity.profileSwitchBottomSheet.requireView().findViewById(R.id.bottom_sheet_rv);
            // Measuring and laying out the list at 1080x1920 makes the RecyclerView bind its rows;
            // without it findViewHolderForAdapterPosition returns null.
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 1080, 1920);
            int row = 0;
            // A linear search for the profile's row; if the id is absent, get() runs past the list
            // and throws.
            while (!activity.profileSwitchBottomSheet.adapter.profileList.get(row).getProfileId().equals(profile)) {
                row++;
            }
            rows.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.profile_item_base).performClick();
            // The pick has taken effect once the total shows that profile's charged kWh with two
            // decimals, e.g. 3.0 becomes "3.00 kWh".
            StandInSession.waitFor(() -> total.getText().toString().equals(String.format("%.2f", charged.get(profile)) + " kWh"));
        }
    }

    /** Charges from the wallet on the charger's connector 1 until the second status poll, then stops; the kWh delivered. */
    private static float charge(String token, String charger, String wallet) {
        // One body holding only the booking id serves the status, stop and summary calls alike.
        JsonObject stop = new JsonObject();
        // startCharging books 3 kWh on connector 1 and pays from the given wallet.
        stop.addProperty("bookingId", StandInSession.startCharging(server, token, charger, wallet));
        StandInSession.post(server, "GET_CHARGING_STATUS", stop, token);
        StandInSession.post(server, "GET_CHARGING_STATUS", stop, token);
        StandInSession.post(server, "STOP_CHARGING", stop, token);
        // The kWh delivered is the first summary entry's actualPrice.consumedUnits, read under the
        // key "CharginSummary" exactly as written here.
        return StandInSession.post(server, "GET_CHARGING_SUMMARY", stop, token).getAsJsonArray("CharginSummary").get(0)
                .getAsJsonObject().getAsJsonObject("actualPrice").get("consumedUnits").getAsFloat();
    }
}
