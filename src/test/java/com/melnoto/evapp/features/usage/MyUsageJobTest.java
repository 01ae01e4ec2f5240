package com.melnoto.evapp.features.usage;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.melnoto.evapp.R;
import com.melnoto.evapp.features.home.entity.Profile;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import app.model.ProfileHolder;
import standin.StandInBackend;
import support.p13.StandInSession;

/** J21: usage statistics of the user's profile for the current month, as the drawer's "My usage" opens it. */
@RunWith(RobolectricTestRunner.class)
public class MyUsageJobTest {
    private static StandInBackend server;

    @BeforeClass
    public static void startServer() {
        server = StandInBackend.start(0);
        System.setProperty("evapp.api.baseUrl", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("evapp.api.baseUrl");
        ProfileHolder.profiles = null;
    }

    @Test
    public void theMonthsUsagePerDayIsChartedFromTheServersFigures() throws Exception {
        String token = StandInSession.signIn(server);
        JsonObject user = new JsonObject();
        user.addProperty("userid", StandInSession.USER);
        // The profiles the home screen keeps after sign-in.
        ProfileHolder.profiles = new Gson().fromJson(
                StandInSession.post(server, "GET_ALL_USER_PROFILES", user, token).getAsJsonArray("profileList"),
                new TypeToken<ArrayList<Profile>>() { }.getType());
        // A session charged today, so the current month has usage whatever the date.
        JsonObject booking = new JsonObject();
        booking.addProperty("evseId", "EVSE1001A");
        booking.addProperty("connectorId", "1");
        JsonObject estimate = new JsonObject();
        estimate.addProperty("kwh", "2");
        estimate.addProperty("estimatedBased", "kwh");
        booking.add("estimatedPriceInfo", estimate);
        JsonObject stop = new JsonObject();
        stop.addProperty("bookingId", StandInSession.post(server, "RESERVATION_BOOKING", booking, token).get("bookingId").getAsString());
        StandInSession.post(server, "GET_CHARGING_STATUS", stop, token);
        StandInSession.post(server, "GET_CHARGING_STATUS", stop, token);
        StandInSession.post(server, "STOP_CHARGING", stop, token);

        MyUsageActivity activity = Robolectric.buildActivity(MyUsageActivity.class).setup().get();
        BarChart chart = activity.findViewById(R.id.bar_chart_usage);
        StandInSession.waitFor(() -> chart.getData() != null);

        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        Calendar month = Calendar.getInstance();
        month.set(Calendar.DAY_OF_MONTH, 1);
        JsonObject query = new JsonObject();
        query.addProperty("userid", StandInSession.USER);
        query.addProperty("profileid", StandInSession.PROFILE_ID);
        query.addProperty("startDate", day.format(month.getTime()));
        month.set(Calendar.DAY_OF_MONTH, month.getActualMaximum(Calendar.DAY_OF_MONTH));
        query.addProperty("endDate", day.format(month.getTime()));
        JsonArray days = StandInSession.post(server, "GET_PROFILE_BASE_USAGE", query, token).getAsJsonArray("usageDetails");

        BarDataSet bars = (BarDataSet) chart.getData().getDataSetByIndex(0);
        assertEquals(days.size(), bars.getEntryCount());
        double total = 0;
        for (int i = 0; i < days.size(); i++) {
            JsonObject served = days.get(i).getAsJsonObject();
            float kwh = Float.parseFloat(served.get("consumedKWH").getAsString());
            total += kwh;
            assertEquals(kwh, bars.getEntryForIndex(i).getY(), 0.001f);
            String label = new SimpleDateFormat("dd MMM", Locale.getDefault()).format(day.parse(served.get("Day").getAsString()));
            assertEquals(label, chart.getXAxis().getValueFormatter().getAxisLabel(i, chart.getXAxis()));
        }
        assertEquals(String.format("%.2f", total) + " kWh",
                ((TextView) activity.findViewById(R.id.total_consumption_tv)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bar_chart_section).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.pie_chart_container).getVisibility());
    }
}
