/*
 * Reacts to a choice in the MonthFilterSheet opened from the station overview. It stores the
 * chosen label on StationOverviewFragment, shows it in the day text view, and reloads usage data.
 * It reads the fragment's defaultConnector and charger station, so those must be set before a
 * selection arrives. Both branches call fetchChargingStationUsage and differ only in the standard
 * argument.
 */
package app.stationdetail;

import android.view.View;
import android.widget.TextView;

import com.melnoto.evapp.R;
import com.melnoto.evapp.features.stationdetail.model.Connector;


import java.util.Objects;
import kotlin.text.StringsKt;

public final class DateSelectionListener implements MonthFilterSheet.MonthSelectListener {
    public final StationOverviewFragment fragment;

    public DateSelectionListener(StationOverviewFragment stationOverviewFragment) {
        this.fragment = stationOverviewFragment;
    }

    @Override
    public void onMonthSelected(String str) {
        StationOverviewFragment fragment = this.fragment;
        fragment.selectedDay = str;
        View view = fragment.getView();
        ((TextView) (view == null ? null : view.findViewById(R.id.tv_day))).setText(this.fragment.selectedDay);
        Connector connector = this.fragment.defaultConnector;
        // A default connector whose standard is "All chargers" requests usage with the standard
        // "ALL". Any other connector passes its own standard, and a null connector falls to the
        // else branch and passes null.
        if (Objects.equals(connector == null ? null : connector.getStandard(), "All chargers")) {
            StationOverviewFragment fragment2 = this.fragment;
            String locationCode = fragment2.getChargerStation().getLocationCode();
            String selectedDay = this.fragment.selectedDay;
            // Only the first character of the selected label is sent as the date; for a label such
            // as "Monday" the value sent is "M", and a null selection sends null.
            String date = selectedDay == null ? null : StringsKt.take(selectedDay, 1);
            Connector connector2 = this.fragment.defaultConnector;
            String chargerCode = connector2 == null ? null : connector2.getChargerCode();
            Connector connector3 = this.fragment.defaultConnector;
            fragment2.fetchChargingStationUsage(locationCode, date, "ALL", chargerCode,
                    connector3 != null ? connector3.getConnectorCode() : null);
        } else {
            StationOverviewFragment fragment3 = this.fragment;
            String locationCode2 = fragment3.getChargerStation().getLocationCode();
            String selectedDay2 = this.fragment.selectedDay;
            String date2 = selectedDay2 == null ? null : StringsKt.take(selectedDay2, 1);
            Connector connector4 = this.fragment.defaultConnector;
            String standard = connector4 == null ? null : connector4.getStandard();
            Connector connector5 = this.fragment.defaultConnector;
            String chargerCode2 = connector5 == null ? null : connector5.getChargerCode();
            Connector connector6 = this.fragment.defaultConnector;
            fragment3.fetchChargingStationUsage(locationCode2, date2, standard, chargerCode2,
                    connector6 != null ? connector6.getConnectorCode() : null);
        }
    }
}
