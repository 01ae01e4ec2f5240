/*
 * Flattens a connector-details response into display values for one connector: station name,
 * address, EVSE display text, connector code, type label and matching drawable, capacity and
 * cheapest rate. The constructor reads only the first ConnectorDetails entry and, inside its
 * Location, only the first Evse and that Evse's first Connector. The private helpers all read
 * this.station, so the constructor assigns station before calling them, and the image id is
 * resolved from connectorType after that label is set. The reservation fields stay null until
 * setReservationList runs; the API ids and free-charger flag change only through their setters.
 */
package com.melnoto.evapp.features.charger.model;

import com.melnoto.evapp.R;
import com.melnoto.evapp.features.charger.entity.getconnectordetails.Address;
import com.melnoto.evapp.features.charger.entity.getconnectordetails.Connector;
import com.melnoto.evapp.features.charger.entity.getconnectordetails.ConnectorDetails;
import com.melnoto.evapp.features.charger.entity.getconnectordetails.Evse;
import com.melnoto.evapp.features.charger.entity.getconnectordetails.GetConnectorDetailsResponseEntity;
import com.melnoto.evapp.features.charger.entity.getconnectordetails.Location;
import com.melnoto.evapp.features.charger.entity.getconnectordetails.Rate;
import com.melnoto.evapp.features.charger.entity.getconnectordetails.ReservationEntityForBulkEstimation;

import kotlin.Pair;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class ConnectorInfoForBinding {
    /**
     * Read only by the constructor; every display field below is derived from it once and is not
     * recomputed if the response changes later.
     */
    private final GetConnectorDetailsResponseEntity detailsResponse;
    private String chargerName;
    private String chargingStationAddress;
    private String chargingStation;
    private String connectorType;
    private String connectorTypeChargingPoint;
    private String connectorCapacity;
    private Integer connectorTypeImageId;
    private Location station;
    private Rate lowestRate;
    private String lowestRateText;
    private Pair<String, String> lowestRatePair;
    private Pair<String, String> lowestReservationPair;
    private ReservationEntityForBulkEstimation lowestReservationItem;
    private String lowestReservationText;
    /**
     * Starts as an empty list, and its setter rejects null, so callers can add to it without a
     * null check.
     */
    private ArrayList<String> usergroupListForAPI = new ArrayList<>();
    private Boolean isFreeCharger;
    private String chargerIdForAPI;
    private String connectorIdForAPI;

    public ConnectorInfoForBinding(GetConnectorDetailsResponseEntity detailsResponse) {
        // Throws NullPointerException when the response is null, before any field is touched.
        Intrinsics.checkNotNullParameter(detailsResponse, "detailsResponse");
        this.detailsResponse = detailsResponse;
        // With no details, an empty list or a null location, the constructor stops here and every
        // derived field stays null, including connectorTypeImageId and the lowest-rate fields.
        if (detailsResponse.getConnectorDetails() == null || ((Collection) detailsResponse.getConnectorDetails()).isEmpty() || ((ConnectorDetails) detailsResponse.getConnectorDetails().get(0)).getLocation() == null)
            return;
        Location location = ((ConnectorDetails) detailsResponse.getConnectorDetails().get(0)).getLocation();
        this.station = location;
        // location is non-null at this point because of the early return above, so chargingStation
        // is the location's name, which may itself be null.
        this.chargingStation = location == null ? null : location.getName();
        Location station = this.station;
        String emptyText = "";
        String maxElectricPower;
        List<Evse> evses;
        Evse evse;
        List<Connector> connectors;
        Connector connector;
        // Walks station → first Evse → first Connector → max power, assigning each link as it
        // goes; any null or empty link short-circuits to an empty capacity string instead of
        // throwing.
        if (station == null || (evses = station.getEvses()) == null || evses.isEmpty() || (evse = evses.get(0)) == null || (connectors = evse.getConnectors()) == null || connectors.isEmpty() || (connector = connectors.get(0)) == null || (maxElectricPower = connector.getMaxElectricPower()) == null) {
            maxElectricPower = "";
        }
        this.connectorCapacity = maxElectricPower;
        // These helpers all return "" rather than null when data is missing, so the display
        // strings set here are never null on this path.
        this.chargingStationAddress = this.getAddress();
        this.chargerName = this.getCharger();
        this.connectorType = this.getConnectorTypeName();
        this.connectorTypeChargingPoint = this.getConnectorChargingPoint();
        // A switch on a null String throws NullPointerException, so a null label is replaced with
        // "" before resolving the icon.
        String typeName = this.connectorType;
        if (typeName == null) {
            typeName = emptyText;
        }

        // The argument is the display label from getConnectorTypeText, not the raw standard, so
        // standard "Type 2" becomes "AC Type-2" and then ic_blue_connector_type_2.
        this.connectorTypeImageId = this.getConnectorTypeImageId(typeName);
        // Runs last; it sorts the first connector's rate list and fills lowestRate, lowestRateText
        // and lowestRatePair.
        this.setLowestRates(this.station);
    }

    /**
     * Returns the station's first address line, or "" when the station, address or line is null or
     * the line is empty.
     */
    private final String getAddress() {
        Address address;
        Location station = this.station;
        if (station == null) {
            address = null;
        } else {
            address = station.getAddress();
        }

        if (address != null) {
            CharSequence addressLine1 = address.getAddressLine1();
            if (addressLine1 != null && addressLine1.length() != 0) {
                return address.getAddressLine1();
            }
        }

        return "";
    }

    /**
     * Returns the first Evse's display text, or "" when there is no station, no Evse, or the text
     * is null or empty.
     */
    private final String getCharger() {
        Location station = this.station;
        List<Evse> evses;
        if (station == null) {
            evses = null;
        } else {
            evses = station.getEvses();
        }

        if (evses != null && evses.size() > 0) {
            CharSequence evseDisplayText = evses.get(0).getEvseDisplayText();
            if (evseDisplayText != null && evseDisplayText.length() != 0) {
                return evses.get(0).getEvseDisplayText();
            }
        }

        return "";
    }

    /**
     * Returns the first connector's code of the first Evse, used as the charging-point label; ""
     * when any link is missing or the code is empty.
     */
    private final String getConnectorChargingPoint() {
        Location station = this.station;
        List<Evse> evses;
        if (station == null) {
            evses = null;
        } else {
            evses = station.getEvses();
        }

        if (evses != null && evses.size() > 0) {
            List<Connector> connectors = evses.get(0).getConnectors();
            if (connectors != null && connectors.size() > 0) {
                CharSequence connectorCode = connectors.get(0).getConnectorCode();
                if (connectorCode != null && connectorCode.length() != 0) {
                    return connectors.get(0).getConnectorCode();
                }
            }
        }

        return "";
    }

    /**
     * Matches both display labels and some raw standard strings; any other value, including "",
     * falls to the default white circle drawable.
     */
    private final int getConnectorTypeImageId(String typeName) {
        switch (typeName) {
            case "AC Type-2":
            case "Type 2":
                return R.drawable.ic_blue_connector_type_2;
            case "AC Plug Point":
                return R.drawable.ic_blue_connector_plug;
            // The label "Bharat DC001 GB/T" produced for standard "Bharat DC001 GB/T 20234.3"
            // lands here and gets ic_blue_connector_iec, because the longer case below matches
            // only the raw standard text.
            case "Bharat AC001":
            case "Bharat DC001 GB/T":
                return R.drawable.ic_blue_connector_iec;
            case "Bharat DC001 GB/T 20234.3":
                return R.drawable.blue_icon_bharat_dc001_gbt;
            case "CCS-1":
            case "Type 1 CCS Combo 1":
                return R.drawable.ic_blue_connector_type1_css_combo1;
            case "AC Type-1":
            case "Type 1":
                return R.drawable.ic_blue_connector_type_1;
            case "CCS-2":
            case "Type 2 CCS Combo 2":
                return R.drawable.ic_blue_connector_type2_css_combo2;
            case "CHAdeMO":
                return R.drawable.ic_blue_connector_chademo;
            case "GB/T":
                return R.drawable.ic_blue_connector_gbt;
            case "Tesla Charger":
                return R.drawable.ic_blue_connector_tesla;
            default:
                return R.drawable.img_white_solid_circle;
        }
    }

    /**
     * Reads the first connector's standard and converts it to a display label; "" when the
     * standard is missing or empty, so the switch in getConnectorTypeText never receives null from
     * here.
     */
    private final String getConnectorTypeName() {
        Location station = this.station;
        List<Evse> evses;
        if (station == null) {
            evses = null;
        } else {
            evses = station.getEvses();
        }

        if (evses != null && evses.size() > 0) {
            List<Connector> connectors = evses.get(0).getConnectors();
            if (connectors != null && connectors.size() > 0) {
                CharSequence standard = connectors.get(0).getStandard();
                if (standard != null && standard.length() != 0) {
                    return this.getConnectorTypeText(connectors.get(0).getStandard());
                }
            }
        }

        return "";
    }

    // Maps a connector standard to the label shown to the user
    private final String getConnectorTypeText(String standard) {
        // Matching is exact and case-sensitive: "type 2" or "Type-2" would fall to the default and
        // yield "".
        String typeText;
        switch (standard) {
            case "CHAdeMO":
                typeText = "CHAdeMO";
                return typeText;
            case "GB/T 20234.2":
                typeText = "GB/T";
                return typeText;
            case "IEC 60309":
                typeText = "Bharat AC001";
                return typeText;
            case "Plug Point":
                typeText = "AC Plug Point";
                return typeText;
            case "Tesla":
                typeText = "Tesla Charger";
                return typeText;
            case "Type 1":
                typeText = "AC Type-1";
                return typeText;
            case "Type 1 CCS Combo 1":
                typeText = "CCS-1";
                return typeText;
            case "Type 2":
                typeText = "AC Type-2";
                return typeText;
            case "Type 2 CCS Combo 2":
                typeText = "CCS-2";
                return typeText;
            case "Bharat DC001 GB/T 20234.3":
                typeText = "Bharat DC001 GB/T";
                return typeText;
            // An unrecognised standard gives "", which in turn selects the default circle icon in
            // getConnectorTypeImageId.
            default:
                return "";
        }
    }

    /**
     * Only the first Evse's first connector is considered; if the location, Evse list, connector
     * list or rate list is null or empty, the three lowest-rate fields are left untouched.
     */
    private final void setLowestRates(Location location) {
        if (location != null) {
            // The raw Collection is reused for the Evse list and then the connector list, only to
            // test emptiness before indexing.
            Collection items = location.getEvses();
            boolean isEmpty;
            if (items != null && !items.isEmpty()) {
                isEmpty = false;
            } else {
                isEmpty = true;
            }

            if (!isEmpty) {
                Evse evse = (Evse) location.getEvses().get(0);
                items = evse.getConnectors();
                if (items != null && !items.isEmpty()) {
                    isEmpty = false;
                } else {
                    isEmpty = true;
                }

                if (!isEmpty) {
                    List rates = ((Connector) evse.getConnectors().get(0)).getRate();
                    if (rates != null && !rates.isEmpty()) {
                        isEmpty = false;
                    } else {
                        isEmpty = true;
                    }

                    if (!isEmpty) {
                        // Cheapest rate first
                        if (rates.size() > 1) {
                            // Sorts the list returned by getRate in place, so anyone holding that
                            // list sees the new order; compareValues places a rate with a null
                            // price before every priced rate.
                            CollectionsKt.sortWith(rates, new Comparator<Rate>() {
                                public final int compare(Rate first, Rate second) {
                                    return ComparisonsKt.compareValues(first.getPrice(), second.getPrice());
                                }
                            });
                        }

                        this.setLowestRate((Rate) rates.get(0));
                        // For a rate with price 12.5 and unit "kWh" the text is "12.5/kWh"; a null
                        // unit is concatenated as the text "null".
                        this.setLowestRateText(((Rate) rates.get(0)).getPrice() + "/" + ((Rate) rates.get(0)).getUnit());
                        // The pair holds the price as a string and the unit separately, such as
                        // ("12.5", "kWh"), so callers can style the two parts differently.
                        this.setLowestRatePair(new Pair<>(String.valueOf(((Rate) rates.get(0)).getPrice()), ((Rate) rates.get(0)).getUnit()));
                    }
                }
            }
        }

    }

    public final String getChargerIdForAPI() {
        return this.chargerIdForAPI;
    }

    public final String getChargerName() {
        return this.chargerName;
    }

    public final String getChargingStation() {
        return this.chargingStation;
    }

    public final String getChargingStationAddress() {
        return this.chargingStationAddress;
    }

    public final String getConnectorCapacity() {
        return this.connectorCapacity;
    }

    /**
     * Returns the first Evse's evse code, despite the method name; "" when there is no station or
     * no Evse, and also when the code is null.
     */
    public final String getConnectorID() {
        Location station = this.station;
        Evse evse = null;
        if (station != null) {
            List<Evse> evses = station.getEvses();
            if (evses != null && !evses.isEmpty()) {
                evse = evses.get(0);
            }
        }

        // The evse list is looked up again on each step; by this point it is known to be
        // non-empty, so get(0) cannot go out of range.
        if (evse != null) {
            station = this.station;
            String evseCode = null;
            if (station != null) {
                List<Evse> evses = station.getEvses();
                if (evses != null) {
                    Evse firstEvse = evses.get(0);
                    if (firstEvse != null) {
                        evseCode = firstEvse.getEvseCode();
                    }
                }
            }

            if (evseCode != null) {
                String connectorId = null;
                station = this.station;
                if (station != null) {
                    List<Evse> evses = station.getEvses();
                    if (evses != null) {
                        Evse firstEvse = evses.get(0);
                        if (firstEvse != null) {
                            connectorId = firstEvse.getEvseCode();
                        }
                    }
                }

                return connectorId;
            }
        }

        return "";
    }

    public final String getConnectorIdForAPI() {
        return this.connectorIdForAPI;
    }

    public final String getConnectorType() {
        return this.connectorType;
    }

    public final String getConnectorTypeChargingPoint() {
        return this.connectorTypeChargingPoint;
    }

    /**
     * Null when the constructor returned early, otherwise a drawable resource id boxed from
     * getConnectorTypeImageId.
     */
    public final Integer getConnectorTypeImageId() {
        return this.connectorTypeImageId;
    }

    public final Rate getLowestRate() {
        return this.lowestRate;
    }

    public final Pair<String, String> getLowestRatePair() {
        return this.lowestRatePair;
    }

    public final String getLowestRateText() {
        return this.lowestRateText;
    }

    public final ReservationEntityForBulkEstimation getLowestReservationItem() {
        return this.lowestReservationItem;
    }

    public final Pair<String, String> getLowestReservationPair() {
        return this.lowestReservationPair;
    }

    public final String getLowestReservationText() {
        return this.lowestReservationText;
    }

    public final Location getStation() {
        return this.station;
    }

    /**
     * Hands out the live list, not a copy, so changes by the caller are seen here.
     */
    public final ArrayList<String> getUsergroupListForAPI() {
        return this.usergroupListForAPI;
    }

    public final Boolean isFreeCharger() {
        return this.isFreeCharger;
    }

    public final void setChargerIdForAPI(String chargerIdForAPI) {
        this.chargerIdForAPI = chargerIdForAPI;
    }

    public final void setChargerName(String chargerName) {
        this.chargerName = chargerName;
    }

    public final void setChargingStation(String chargingStation) {
        this.chargingStation = chargingStation;
    }

    public final void setChargingStationAddress(String chargingStationAddress) {
        this.chargingStationAddress = chargingStationAddress;
    }

    public final void setConnectorCapacity(String connectorCapacity) {
        this.connectorCapacity = connectorCapacity;
    }

    public final void setConnectorIdForAPI(String connectorIdForAPI) {
        this.connectorIdForAPI = connectorIdForAPI;
    }

    public final void setConnectorType(String connectorType) {
        this.connectorType = connectorType;
    }

    public final void setConnectorTypeChargingPoint(String connectorTypeChargingPoint) {
        this.connectorTypeChargingPoint = connectorTypeChargingPoint;
    }

    public final void setConnectorTypeImageId(Integer connectorTypeImageId) {
        this.connectorTypeImageId = connectorTypeImageId;
    }

    public final void setFreeCharger(Boolean isFreeCharger) {
        this.isFreeCharger = isFreeCharger;
    }

    public final void setLowestRate(Rate lowestRate) {
        this.lowestRate = lowestRate;
    }

    public final void setLowestRatePair(Pair<String, String> lowestRatePair) {
        this.lowestRatePair = lowestRatePair;
    }

    public final void setLowestRateText(String lowestRateText) {
        this.lowestRateText = lowestRateText;
    }

    public final void setLowestReservationItem(ReservationEntityForBulkEstimation lowestReservationItem) {
        this.lowestReservationItem = lowestReservationItem;
    }

    public final void setLowestReservationPair(Pair<String, String> lowestReservationPair) {
        this.lowestReservationPair = lowestReservationPair;
    }

    public final void setLowestReservationText(String lowestReservationText) {
        this.lowestReservationText = lowestReservationText;
    }

    /**
     * Picks the cheapest reservation by numeric amount and stores it with a display text and pair;
     * an empty list leaves all three reservation fields unchanged, and a null list throws.
     */
    public final void setReservationList(List<ReservationEntityForBulkEstimation> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        if (!list.isEmpty()) {
            // sortedWith builds a new sorted list, so the caller's list keeps its order; an amount
            // that is null or not a number compares as null and so ranks before every numeric
            // amount.
            ReservationEntityForBulkEstimation lowestItem = (ReservationEntityForBulkEstimation) CollectionsKt.sortedWith(list, new Comparator<ReservationEntityForBulkEstimation>() {
                public final int compare(ReservationEntityForBulkEstimation first, ReservationEntityForBulkEstimation second) {
                    return ComparisonsKt.compareValues(first.getAmount() == null ? null : StringsKt.toDoubleOrNull(first.getAmount()), second.getAmount() == null ? null : StringsKt.toDoubleOrNull(second.getAmount()));
                }
            }).get(0);
            this.lowestReservationItem = lowestItem;
            if (lowestItem != null) {
                double amountValue = 0.0D;
                if (lowestItem != null) {
                    String amount = lowestItem.getAmount();
                    if (amount != null) {
                        // Unlike the comparator, this parse is strict: an amount such as "abc"
                        // ranks first and then throws NumberFormatException here, while a null
                        // amount gives 0.0.
                        amountValue = Double.parseDouble(amount);
                    }
                }

                ReservationEntityForBulkEstimation item = this.lowestReservationItem;
                CharSequence duration;
                // True only when the chosen item has a non-empty duration string.
                boolean hasDuration = item != null && (duration = item.getDuration()) != null && duration.length() != 0;

                String durationText;
                if (hasDuration) {
                    item = this.lowestReservationItem;
                    String minutes = "";
                    if (item != null) {
                        String itemDuration = item.getDuration();
                        if (itemDuration != null) {
                            minutes = itemDuration;
                        }
                    }

                    // A whole-number duration such as "30.00" is shown as "30 mins"
                    durationText = Intrinsics.stringPlus(StringsKt.endsWith(minutes, ".00", false) ? StringsKt.removeSuffix(minutes, ".00") : minutes, " mins");
                } else {
                    // With no duration on the chosen item, the text falls back to a fixed "15
                    // mins".
                    durationText = "15 mins";
                }

                if (durationText != null) {
                    // amountValue is a double, so amount "80" with duration "30.00" gives "80.0/30
                    // mins" and the pair ("80.0", "30 mins").
                    this.lowestReservationText = amountValue + "/" + durationText;
                    this.lowestReservationPair = new Pair<>(String.valueOf(amountValue), durationText);
                }
            }
        }
    }

    public final void setStation(Location station) {
        this.station = station;
    }

    public final void setUsergroupListForAPI(ArrayList<String> usergroupListForAPI) {
        // Rejects null so the list field keeps its non-null guarantee.
        Intrinsics.checkNotNullParameter(usergroupListForAPI, "<set-?>");
        this.usergroupListForAPI = usergroupListForAPI;
    }
}
