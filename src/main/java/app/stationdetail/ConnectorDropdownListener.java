/*
 * Handles a pick in the connector dropdown. It stores the pick on the fragment as
 * defaultConnector, writes a label into the charger-type text view, then asks the fragment to
 * fetch usage for the station, the first letter of the selected day, and the connector's charger
 * and connector codes. The "All chargers" entry shows its standard as the label and sends "ALL" as
 * the standard. Other entries get a label built from the dropdown_charger_name_format string, with
 * a short name for known standards and the raw standard otherwise. The fragment fields
 * defaultConnector and selectedDay act as shared state and are read directly here.
 */
package app.stationdetail;

import android.view.View;
import android.widget.TextView;

import com.melnoto.evapp.R;
import com.melnoto.evapp.features.stationdetail.model.Connector;

import java.util.Arrays;
import kotlin.text.StringsKt;

public final class ConnectorDropdownListener implements ConnectorDropDownSheet.ConnectorSelectListener {
    /**
     * Fragment whose fields defaultConnector and selectedDay are read and written directly, and
     * whose view holds the label.
     */
    public final StationOverviewFragment host;

    public ConnectorDropdownListener(StationOverviewFragment fragment) {
        this.host = fragment;
    }

    @Override
    public void onConnectorSelected(Connector connector) {
        String connectorCode;
        String chargerName;
        String connectorCode2;

        // Stored first because every later read goes through host.defaultConnector rather than the
        // parameter.
        this.host.defaultConnector = connector;
        String standard = connector == null ? null : connector.getStandard();
        // Exact, case-sensitive match. A null standard never matches, so a null pick takes the
        // labelled path below.
        if (StringsKt.equals(standard, "All chargers", false)) {

            View view = this.host.getView();

            ((TextView) (view == null ? null : view.findViewById(R.id.tv_dropdown_charger_type))).setText(this.host.defaultConnector == null ? null : this.host.defaultConnector.getStandard());

            StationOverviewFragment stationOverviewFragment = this.host;
            String locationCode = stationOverviewFragment.getChargerStation().getLocationCode();
            // take(1) keeps only the first character, so a day such as "Mondays" is sent as "M".
            // An empty string stays empty and null stays null.
            String str = this.host.selectedDay;

            // Sends the fixed "ALL" as the standard instead of the entry's own "All chargers"
            // text, then returns so the labelled fetch below is not also made.
            stationOverviewFragment.fetchChargingStationUsage(locationCode, str == null ? null : StringsKt.take(str, 1), "ALL", this.host.defaultConnector == null ? null : this.host.defaultConnector.getChargerCode(), this.host.defaultConnector != null ? this.host.defaultConnector.getConnectorCode() : null);

            return;
        }

        // Read back from the fragment field, which now holds the picked connector.
        String standard2 = this.host.defaultConnector == null ? null : this.host.defaultConnector.getStandard();
        // Known standards get a short display name; any other standard is shown as it is
        setLabel:
        {
            // A null standard skips the switch, since switching on a null String throws
            // NullPointerException, and goes straight to the generic label.
            if (standard2 != null) {
                // Maps known standards to short names: "Type 1" to "AC Type-1", the two CCS combos
                // to "CCS-1" and "CCS-2", "Type 2" to "AC Type-2", "IEC 60309" to "Bharat AC001",
                // and so on.
                switch (standard2) {
                    case "Type 1":
                        // The format gets two arguments, the short name and the connector code.
                        // For example, "Type 1" with connector code "C2" gives {"AC Type-1",
                        // "C2"}, and how they are laid out depends on the string resource.
                        String nameFormat = this.host.getString(R.string.dropdown_charger_name_format);
                        Object[] connectorCode1 = new Object[2];
                        connectorCode1[0] = "AC Type-1";
                        connectorCode = this.host.defaultConnector != null ? this.host.defaultConnector.getConnectorCode() : null;
                        connectorCode1[1] = connectorCode;
                        // Arrays.copyOf with the same length only hands the two elements to format
                        // as its varargs.
                        chargerName = String.format(nameFormat, Arrays.copyOf(connectorCode1, 2));

                        View view2 = this.host.getView();
                        ((TextView) (view2 != null ? view2.findViewById(R.id.tv_dropdown_charger_type) : null)).setText(chargerName);
                        // Leaves the whole labelled block, so the generic label below is not
                        // written over this one.
                        break setLabel;
                    case "Type 1 CCS Combo 1":
                        String comboNameFormat = this.host.getString(R.string.dropdown_charger_name_format);
                        Object[] connectorCode2_charger = new Object[2];
                        connectorCode2_charger[0] = "CCS-1";
                        connectorCode2_charger[1] = this.host.defaultConnector != null ? this.host.defaultConnector.getConnectorCode() : null;
                        String chargerName2 = String.format(comboNameFormat, Arrays.copyOf(connectorCode2_charger, 2));

                        View view3 = this.host.getView();
                        ((TextView) (view3 != null ? view3.findViewById(R.id.tv_dropdown_charger_type) : null)).setText(chargerName2);
                        break setLabel;
                    case "Type 2 CCS Combo 2":
                        String comboNameFormat0 = this.host.getString(R.string.dropdown_charger_name_format);
                        Object[] connectorCode0_charger = new Object[2];
                        connectorCode0_charger[0] = "CCS-2";
                        connectorCode0_charger[1] = this.host.defaultConnector != null ? this.host.defaultConnector.getConnectorCode() : null;
                        String chargerName0 = String.format(comboNameFormat0, Arrays.copyOf(connectorCode0_charger, 2));

                        View view4 = this.host.getView();
                        ((TextView) (view4 != null ? view4.findViewById(R.id.tv_dropdown_charger_type) : null)).setText(chargerName0);
                        break setLabel;
                    case "CHAdeMO":
                        String chademoNameFormat = this.host.getString(R.string.dropdown_charger_name_format);
                        Object[] chademoConnectorCode = new Object[2];
                        chademoConnectorCode[0] = "CHAdeMO";
                        chademoConnectorCode[1] = this.host.defaultConnector != null ? this.host.defaultConnector.getConnectorCode() : null;
                        String chademoChargerName = String.format(chademoNameFormat, Arrays.copyOf(chademoConnectorCode, 2));

                        View view5 = this.host.getView();
                        ((TextView) (view5 != null ? view5.findViewById(R.id.tv_dropdown_charger_type) : null)).setText(chademoChargerName);
                        break setLabel;
                    case "Plug Point":
                        String plugPointNameFormat = this.host.getString(R.string.dropdown_charger_name_format);
                        Object[] plugPointConnectorCode = new Object[2];
                        plugPointConnectorCode[0] = "AC Plug Point";
                        plugPointConnectorCode[1] = this.host.defaultConnector != null ? this.host.defaultConnector.getConnectorCode() : null;
                        String plugPointChargerName = String.format(plugPointNameFormat, Arrays.copyOf(plugPointConnectorCode, 2));

                        View view6 = this.host.getView();
                        ((TextView) (view6 != null ? view6.findViewById(R.id.tv_dropdown_charger_type) : null)).setText(plugPointChargerName);
                        break setLabel;
                    case "Tesla":
                        String teslaNameFormat = this.host.getString(R.string.dropdown_charger_name_format);
                        Object[] teslaConnectorCode = new Object[2];
                        teslaConnectorCode[0] = "Tesla Charger";
                        teslaConnectorCode[1] = this.host.defaultConnector != null ? this.host.defaultConnector.getConnectorCode() : null;
                        String teslaChargerName = String.format(teslaNameFormat, Arrays.copyOf(teslaConnectorCode, 2));

                        View view7 = this.host.getView();
                        ((TextView) (view7 != null ? view7.findViewById(R.id.tv_dropdown_charger_type) : null)).setText(teslaChargerName);
                        break setLabel;
                    case "Type 2":
                        String tn2NameFormat = this.host.getString(R.string.dropdown_charger_name_format);
                        Object[] tn2ConnectorCode = new Object[2];
                        tn2ConnectorCode[0] = "AC Type-2";
                        tn2ConnectorCode[1] = this.host.defaultConnector != null ? this.host.defaultConnector.getConnectorCode() : null;
                        String tn2ChargerName = String.format(tn2NameFormat, Arrays.copyOf(tn2ConnectorCode, 2));

                        View view8 = this.host.getView();
                        ((TextView) (view8 != null ? view8.findViewById(R.id.tv_dropdown_charger_type) : null)).setText(tn2ChargerName);
                        break setLabel;
                    case "GB/T 20234.2":
                        String gbtNameFormat = this.host.getString(R.string.dropdown_charger_name_format);
                        Object[] gbtConnectorCode = new Object[2];
                        gbtConnectorCode[0] = "GB/T";
                        gbtConnectorCode[1] = this.host.defaultConnector != null ? this.host.defaultConnector.getConnectorCode() : null;
                        String gbtChargerName = String.format(gbtNameFormat, Arrays.copyOf(gbtConnectorCode, 2));

                        View view9 = this.host.getView();
                        ((TextView) (view9 != null ? view9.findViewById(R.id.tv_dropdown_charger_type) : null)).setText(gbtChargerName);
                        break setLabel;
                    case "Bharat DC001 GB/T 20234.3":
                        String bdc001GbtNameFormat = this.host.getString(R.string.dropdown_charger_name_format);
                        Object[] bdc001GbtConnectorCode = new Object[2];
                        bdc001GbtConnectorCode[0] = "Bharat DC001 GB/T";
                        bdc001GbtConnectorCode[1] = this.host.defaultConnector != null ? this.host.defaultConnector.getConnectorCode() : null;
                        String bdc001GbtChargerName = String.format(bdc001GbtNameFormat, Arrays.copyOf(bdc001GbtConnectorCode, 2));

                        View view10 = this.host.getView();
                        ((TextView) (view10 != null ? view10.findViewById(R.id.tv_dropdown_charger_type) : null)).setText(bdc001GbtChargerName);
                        break setLabel;
                    // The standard "IEC 60309" is labelled "Bharat AC001" by this mapping.
                    case "IEC 60309":
                        String iec60309NameFormat = this.host.getString(R.string.dropdown_charger_name_format);
                        Object[] iec60309ConnectorCode = new Object[2];
                        iec60309ConnectorCode[0] = "Bharat AC001";
                        iec60309ConnectorCode[1] = this.host.defaultConnector != null ? this.host.defaultConnector.getConnectorCode() : null;
                        String iec60309ChargerName = String.format(iec60309NameFormat, Arrays.copyOf(iec60309ConnectorCode, 2));

                        View view11 = this.host.getView();
                        ((TextView) (view11 != null ? view11.findViewById(R.id.tv_dropdown_charger_type) : null)).setText(iec60309ChargerName);
                        break setLabel;
                    // This break leaves only the switch, not the labelled block, so unknown
                    // standards fall through to the generic label.
                    default:
                        break;
                }
            }

            // Reached only when the standard is null or matches none of the cases above.
            View view12 = this.host.getView();
            TextView textView = (TextView) (view12 == null ? null : view12.findViewById(R.id.tv_dropdown_charger_type));

            String nameFormat2 = this.host.getString(R.string.dropdown_charger_name_format);
            Object[] connectorCodeGeneric = new Object[2];
            // The raw standard is used as the display name. For example, "NACS" with code "C1"
            // formats as {"NACS", "C1"}.
            connectorCodeGeneric[0] = this.host.defaultConnector == null ? null : this.host.defaultConnector.getStandard();
            connectorCodeGeneric[1] = this.host.defaultConnector == null ? null : this.host.defaultConnector.getConnectorCode();
            chargerName = String.format(nameFormat2, Arrays.copyOf(connectorCodeGeneric, 2));
            textView.setText(chargerName);
        }

        // Every pick other than "All chargers" ends here, after the label is set, and passes its
        // real standard string instead of "ALL".
        StationOverviewFragment stationOverviewFragment2 = this.host;
        String locationCode2 = stationOverviewFragment2.getChargerStation().getLocationCode();
        String str2 = this.host.selectedDay;

        // Same first-character day parameter as in the "All chargers" fetch.
        String dayParam = str2 == null ? null : StringsKt.take(str2, 1);
        String standard3 = this.host.defaultConnector == null ? null : this.host.defaultConnector.getStandard();
        String chargerCode = this.host.defaultConnector == null ? null : this.host.defaultConnector.getChargerCode();
        if (this.host.defaultConnector != null) {
            connectorCode2 = this.host.defaultConnector.getConnectorCode();
        } else {
            connectorCode2 = null;
        }
        stationOverviewFragment2.fetchChargingStationUsage(locationCode2, dayParam, standard3, chargerCode, connectorCode2);
    }
}
