/*
 * Builds a ready-to-display summary of a charging location from its first EVSE and that EVSE's
 * first connector. The constructor stores the Location first, then fills every derived field by
 * calling private helpers that each walk location, evses[0], connectors[0], mostly falling back to
 * "", false or null when a level is missing. After construction the values sit in mutable fields
 * behind getters and setters, so a setter changes only its own field and nothing is re-derived.
 * Callers supply bookings through setAdvanceBookingsList; getCurrentBookings then picks the
 * booking active now, using simultaneousFlag and connectorId.
 */
package com.melnoto.evapp.features.charger.model;

import com.melnoto.evapp.R;
import com.melnoto.evapp.features.booking.entity.GetAllAdvancedBookingResponse;
import com.melnoto.evapp.features.charger.entity.getconnectordetails.Address;
import com.melnoto.evapp.features.charger.entity.getconnectordetails.Connector;
import com.melnoto.evapp.features.charger.entity.getconnectordetails.DiscountItem;
import com.melnoto.evapp.features.charger.entity.getconnectordetails.Evse;
import com.melnoto.evapp.features.charger.entity.getconnectordetails.HybridTariffs;
import com.melnoto.evapp.features.charger.entity.getconnectordetails.Location;
import com.melnoto.evapp.features.charger.entity.getconnectordetails.PriceComponent;
import com.melnoto.evapp.features.charger.entity.getconnectordetails.Rate;
import com.melnoto.evapp.features.charger.entity.getconnectordetails.Tariff;
import com.melnoto.evapp.features.charger.entity.getconnectordetails.TariffDetail;
import com.melnoto.evapp.features.stationdetail.model.Reservation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import app.ui.tooltip.BookingTimeUtils;

public final class ConnectorDetail {
    /**
     * Starts as an empty list in the constructor and changes only through the setter;
     * getCurrentBookings is the one method here that scans it.
     */
    private ArrayList<GetAllAdvancedBookingResponse.AdvanceBooking> advanceBookingsList;
    private String allowanceName;
    private String allowanceRate;
    /**
     * Final, so it is assigned exactly once in the constructor from the first connector's hybrid
     * tariffs; the discount and unit-type helpers read the connector directly rather than this
     * field, because they run before it is set.
     */
    private final HybridTariffs hybridTariffs;
    private String chargerName;
    private String chargingStation;
    private String chargingStationAddress;
    private String connectorId;
    private String connectorType;
    private String connectorTypeChargingPoint;
    private int connectorTypeImageId;
    private List<DiscountItem> discountArray;
    private String discountName;
    private String discountRate;
    private final Location location;
    private String maxElectricPower;
    private String powerType;
    private Rate rate;
    private ArrayList<Rate> rateArray;
    private Reservation reservation;
    /**
     * Boxed so the setter can store null; the constructor first sets FALSE and later overwrites it
     * with the first EVSE's soc flag.
     */
    private Boolean socFlag;
    /**
     * Final and created empty in the constructor; the reference cannot change, but its contents
     * can through the returned list.
     */
    private final ArrayList<Tariff> tariffDiscoutPresent;
    private ArrayList<String> userGroup;
    private String evseId = "";
    private String status = "";
    /**
     * Holds the raw connector standard from the data, such as "Type 2", while connectorType holds
     * the translated display name, such as "AC Type-2".
     */
    private final String standardTypeName;
    private boolean isBookingAllowed;
    private boolean isDCCharger;
    private boolean isEnergyUnitType;
    private boolean isFreeCharger;
    private boolean isFreeChargerForTML;
    private boolean isOtp;
    private boolean isRatingsAllowed;
    private boolean isTimeUnitType;
    private boolean simultaneousFlag;

    /**
     * Requires a non-null location, since the first helper calls already dereference it. Field
     * order matters: location is assigned before any helper runs, and standardTypeName is set
     * before the image lookup that reads it.
     */
    public ConnectorDetail(Location location) {
        Evse evse;
        List<Connector> connectors;
        Connector connector;
        this.location = location;
        this.socFlag = Boolean.FALSE;
        this.evseId = "";
        this.advanceBookingsList = new ArrayList<>();
        this.status = "";
        this.maxElectricPower = "";
        this.chargingStation = location.getName();
        this.chargingStationAddress = getAddress();
        this.chargerName = getCharger();
        this.connectorType = getConnectorTypeName();
        this.connectorTypeChargingPoint = getConnectorChargingPoint();
        this.rate = getFirstRate();
        this.tariffDiscoutPresent = new ArrayList<>();
        this.standardTypeName = fetchConnectorType();
        // The null guard matters because a Java switch on a null String throws
        // NullPointerException; the empty string instead falls to the default drawable.
        this.connectorTypeImageId = getConnectorTypeImageId(this.standardTypeName != null ? this.standardTypeName : "");
        this.powerType = getPowerTypeValue();
        this.isOtp = isOtpMode();
        this.isFreeCharger = isFreeChargerForNormalUsers();
        this.isDCCharger = isDcConnector();
        this.isTimeUnitType = isTimeAsUnittype();
        this.isEnergyUnitType = isEnergyAsUnitType();
        this.isFreeChargerForTML = isFreeChargerForTMLUsers();
        this.userGroup = fetchUserGroup();
        this.rateArray = fetchRateArray();
        this.discountArray = fetchDiscountArray();
        // Takes the first EVSE's code, the same source as evseId, so both fields usually match
        // after construction.
        this.connectorId = getConnectorID();
        this.discountRate = getDiscountValue();
        this.discountName = getDiscountNameId();
        this.allowanceRate = getAllowanceValue();
        this.allowanceName = getAllowanceNameId();
        List<Evse> evses = location.getEvses();
        // A null at any level of the path leaves hybridTariffs null instead of failing.
        this.hybridTariffs = (evses == null || (evse = evses.get(0)) == null || (connectors = evse.getConnectors()) == null || (connector = connectors.get(0)) == null) ? null : connector.getHybridTariffs();
        Collection<Evse> evses2 = location.getEvses();
        // When there are no EVSEs, isRatingsAllowed keeps its default false.
        if (!(evses2 != null ? evses2.isEmpty() : true)) {
            this.isRatingsAllowed = location.getEvses().get(0).getRatingFlag();
        }
        // These two calls replace the placeholder values set at the top of the constructor.
        this.socFlag = getSocFlag();
        this.evseId = getChargerId();
        this.isBookingAllowed = IsBookingFacilityAvailable();
        this.simultaneousFlag = getSimultFlag();
        // Status and maximum power are read straight from the first connector of the first EVSE,
        // so by this point the location must hold at least one of each.
        this.status = location.getEvses().get(0).getConnectors().get(0).getStatus();
        this.maxElectricPower = location.getEvses().get(0).getConnectors().get(0).getMaxElectricPower();
    }

    /**
     * Yields the first connector's schedule-booking flag and reports false when there is no EVSE,
     * no connector, or the flag itself is null.
     */
    private final boolean IsBookingFacilityAvailable() {
        Collection<Evse> evses = this.location.getEvses();
        if (evses == null || evses.isEmpty()) {
            return false;
        }
        List<Connector> connectors = this.location.getEvses().get(0).getConnectors();
        if (connectors == null || connectors.isEmpty()) {
            return false;
        }
        Boolean scheduleBookingFlag = this.location.getEvses().get(0).getConnectors().get(0).getScheduleBookingFlag();
        // The null check comes before unboxing, because unboxing a null Boolean would throw.
        if (scheduleBookingFlag != null) {
            return scheduleBookingFlag.booleanValue();
        }
        return false;
    }

    /**
     * Returns the first connector's standard exactly as received, or "" when the EVSE, the
     * connector or a non-empty standard is missing; the constructor feeds this raw value to
     * getConnectorTypeImageId.
     */
    private final String fetchConnectorType() {
        CharSequence standard;
        List<Evse> evses = this.location.getEvses();
        if (evses != null && evses.size() > 0) {
            List<Connector> connectors = evses.get(0).getConnectors();
            if (connectors != null && connectors.size() > 0 && (standard = connectors.get(0).getStandard()) != null && standard.length() != 0) {
                return connectors.get(0).getStandard();
            }
        }
        return "";
    }

    /**
     * Returns the location's first address line, or "" when the address object is absent or the
     * line is null or empty.
     */
    private final String getAddress() {
        CharSequence addressLine1;
        Address address = this.location.getAddress();
        return (address == null || (addressLine1 = address.getAddressLine1()) == null || addressLine1.length() == 0) ? "" : address.getAddressLine1();
    }

    private final String getAllowanceNameId() {
        return "";
    }

    private final String getAllowanceValue() {
        return "";
    }

    /**
     * Returns the first EVSE's display text, or "" when there are no EVSEs or the text is null or
     * empty.
     */
    private final String getCharger() {
        CharSequence evseDisplayText;
        List<Evse> evses = this.location.getEvses();
        if (evses != null && evses.size() > 0 && (evseDisplayText = evses.get(0).getEvseDisplayText()) != null && evseDisplayText.length() != 0) {
            return evses.get(0).getEvseDisplayText();
        }
        return "";
    }

    /**
     * Only a null or empty EVSE list gives ""; a null EVSE code is returned as null, unlike
     * getConnectorID, which turns it into "".
     */
    private final String getChargerId() {
        Collection<Evse> evses = this.location.getEvses();
        return (evses == null || evses.isEmpty()) ? "" : this.location.getEvses().get(0).getEvseCode();
    }

    /**
     * Returns the first connector's code, or "" when any level is missing or the code is empty.
     */
    private final String getConnectorChargingPoint() {
        CharSequence connectorCode;
        List<Evse> evses = this.location.getEvses();
        if (evses != null && evses.size() > 0) {
            List<Connector> connectors = evses.get(0).getConnectors();
            if (connectors != null && connectors.size() > 0 && (connectorCode = connectors.get(0).getConnectorCode()) != null && connectorCode.length() != 0) {
                return connectors.get(0).getConnectorCode();
            }
        }
        return "";
    }

    /**
     * Matching is exact and case-sensitive because a String switch compares with equals; keys
     * include both raw standards and display names, for example "Type 2" and "AC Type-2" both give
     * the type 2 drawable. Any other string, including "", yields the white solid circle drawable.
     */
    private final int getConnectorTypeImageId(String typeName) {
        switch (typeName) {
            case "Type 1":
                return R.drawable.ic_blue_connector_type_1;
            case "Type 2":
                return R.drawable.ic_blue_connector_type_2;
            case "Bharat AC001":
                return R.drawable.ic_blue_connector_iec;
            case "Bharat DC001 GB/T":
                return R.drawable.ic_blue_connector_iec;
            case "Tesla Charger":
                return R.drawable.ic_blue_connector_tesla;
            case "GB/T":
                return R.drawable.ic_blue_connector_gbt;
            case "CCS-1":
                return R.drawable.ic_blue_connector_type1_css_combo1;
            case "CCS-2":
                return R.drawable.ic_blue_connector_type2_css_combo2;
            case "AC Type-2":
                return R.drawable.ic_blue_connector_type_2;
            case "AC Plug Point":
                return R.drawable.ic_blue_connector_plug;
            case "Bharat DC001 GB/T 20234.3":
                return R.drawable.blue_icon_bharat_dc001_gbt;
            case "Type 2 CCS Combo 2":
                return R.drawable.ic_blue_connector_type2_css_combo2;
            case "Type 1 CCS Combo 1":
                return R.drawable.ic_blue_connector_type1_css_combo1;
            case "CHAdeMO":
                return R.drawable.ic_blue_connector_chademo;
            default:
                return R.drawable.img_white_solid_circle;
        }
    }

    /**
     * Gets the first connector's standard and passes it through getConnectorTypeText; for example
     * "IEC 60309" becomes "Bharat AC001". Returns "" when there is no usable standard.
     */
    private final String getConnectorTypeName() {
        CharSequence standard;
        List<Evse> evses = this.location.getEvses();
        if (evses != null && evses.size() > 0) {
            List<Connector> connectors = evses.get(0).getConnectors();
            if (connectors != null && connectors.size() > 0 && (standard = connectors.get(0).getStandard()) != null && standard.length() != 0) {
                String standard2 = connectors.get(0).getStandard();
                return getConnectorTypeText(standard2);
            }
        }
        return "";
    }

    // Maps a connector standard to the name shown to the user.
    private final String getConnectorTypeText(String standard) {
        // A standard outside the listed cases breaks out of the switch and gives "", so
        // connectorType can be empty even when a standard exists.
        switch (standard) {
            case "Type 1":
                return "AC Type-1";
            case "Type 2":
                return "AC Type-2";
            case "GB/T 20234.2":
                return "GB/T";
            case "Plug Point":
                return "AC Plug Point";
            case "Tesla":
                return "Tesla Charger";
            case "Bharat DC001 GB/T 20234.3":
                return "Bharat DC001 GB/T";
            case "Type 2 CCS Combo 2":
                return "CCS-2";
            case "Type 1 CCS Combo 1":
                return "CCS-1";
            case "CHAdeMO":
                return "CHAdeMO";
            case "IEC 60309":
                return "Bharat AC001";
            default:
                break;
        }
        return "";
    }

    /**
     * Follows the same guarded path as getDiscountValue down to the first discount item, but
     * returns that item's component id; a null or empty id gives "".
     */
    private final String getDiscountNameId() {
        Location location = this.location;
        if (location == null) {
            return "";
        }
        List<Evse> evses = location.getEvses();
        if (evses == null || evses.isEmpty()) {
            return "";
        }
        List<Connector> connectors = this.location.getEvses().get(0).getConnectors();
        if (connectors == null || connectors.isEmpty()) {
            return "";
        }
        Connector connector = this.location.getEvses().get(0).getConnectors().get(0);
        if (connector == null || connector.getHybridTariffs() == null) {
            return "";
        }
        List<DiscountItem> discount = connector.getHybridTariffs().getDiscount();
        if (discount == null || discount.isEmpty()) {
            return "";
        }
        DiscountItem item = discount.get(0);
        String componentId = item != null ? item.getComponentId() : null;
        return (componentId == null || componentId.length() == 0) ? "" : componentId;
    }

    /**
     * Converts the first discount item's percentage with Double.toString, so 10 becomes "10.0" and
     * 12.5 becomes "12.5". Any missing level or a null percentage gives "".
     */
    private final String getDiscountValue() {
        Location location = this.location;
        if (location == null) {
            return "";
        }
        List<Evse> evses = location.getEvses();
        if (evses == null || evses.isEmpty()) {
            return "";
        }
        List<Connector> connectors = this.location.getEvses().get(0).getConnectors();
        if (connectors == null || connectors.isEmpty()) {
            return "";
        }
        Connector connector = this.location.getEvses().get(0).getConnectors().get(0);
        if (connector == null || connector.getHybridTariffs() == null) {
            return "";
        }
        List<DiscountItem> discount = connector.getHybridTariffs().getDiscount();
        if (discount == null || discount.isEmpty()) {
            return "";
        }
        DiscountItem item = discount.get(0);
        Double discountPercentage = item != null ? item.getDiscountPercentage() : null;
        if (discountPercentage == null) {
            return "";
        }
        return discountPercentage.toString();
    }

    /**
     * Returns the first Rate of the first connector, or null when that connector's rate list is
     * null or empty.
     */
    private final Rate getFirstRate() {
        ArrayList<Rate> rate;
        if (this.location.getEvses().get(0) != null && this.location.getEvses().get(0).getConnectors().get(0).getRate() != null && (rate = this.location.getEvses().get(0).getConnectors().get(0).getRate()) != null && (!rate.isEmpty())) {
            return rate.get(0);
        }
        return null;
    }

    /**
     * Returns the first connector's power type unchanged, or "" when it is absent or empty;
     * isDcConnector reads the same value.
     */
    private final String getPowerTypeValue() {
        CharSequence powerType;
        List<Evse> evses = this.location.getEvses();
        if (evses != null && evses.size() > 0) {
            List<Connector> connectors = evses.get(0).getConnectors();
            if (connectors != null && connectors.size() > 0 && (powerType = connectors.get(0).getPowerType()) != null && powerType.length() != 0) {
                String powerType2 = connectors.get(0).getPowerType();
                return powerType2;
            }
        }
        return "";
    }

    /**
     * Returns the first EVSE's simultaneous-charging flag, or false without EVSEs.
     * getCurrentBookings uses the stored result to decide whether a booking must match this
     * connectorId.
     */
    private final boolean getSimultFlag() {
        Collection<Evse> evses = this.location.getEvses();
        if (evses == null || evses.isEmpty()) {
            return false;
        }
        return this.location.getEvses().get(0).getSimultanoeusChargingFlag();
    }

    /**
     * Returns a primitive that the constructor autoboxes into the Boolean field; false when there
     * is no EVSE or the first entry is null.
     */
    private final boolean getSocFlag() {
        List<Evse> evses = this.location.getEvses();
        if (evses != null && evses.size() > 0) {
            Evse evse = evses.get(0);
            if (evse != null) {
                return evse.getSocflag();
            }
        }
        return false;
    }

    /**
     * The match is exact and case-sensitive, so only "DC" counts; "dc" or "AC" give false.
     */
    private final boolean isDcConnector() {
        String powerType;
        List<Evse> evses = this.location.getEvses();
        if (evses != null && evses.size() > 0) {
            List<Connector> connectors = evses.get(0).getConnectors();
            return (connectors != null && connectors.size() > 0 && (powerType = connectors.get(0).getPowerType()) != null) && "DC".equals(powerType);
        }
        return false;
    }

    // Reads the first tariff detail but never evaluates it, so this always returns false.
    private final boolean isEnergyAsUnitType() {
        List<TariffDetail> tariffDetails = null;
        List<Evse> evses = this.location.getEvses();
        if (evses != null && evses.size() > 0) {
            List<Connector> connectors = evses.get(0).getConnectors();
            if (connectors != null && connectors.size() > 0) {
                Connector connector = connectors.get(0);
                HybridTariffs hybridTariffs;
                List<Tariff> tariffs = (connector == null || (hybridTariffs = connector.getHybridTariffs()) == null) ? null : hybridTariffs.getTariffs();
                if ((tariffs == null || tariffs.isEmpty()) || tariffs.get(0) == null) {
                    return false;
                }
                Tariff tariff = tariffs.get(0);
                PriceComponent priceComponent;
                if (tariff != null && (priceComponent = tariff.getPriceComponent()) != null) {
                    tariffDetails = priceComponent.getTariffDetails();
                }
                if (tariffDetails != null && !tariffDetails.isEmpty()) {
                    tariffDetails.get(0);
                }
            }
        }
        return false;
    }

    /**
     * Only the first Rate decides the result. With rates [free=true, free=false] it returns true;
     * with [free=null] it returns false; an empty or null rate list also returns false.
     */
    private final boolean isFreeChargerForNormalUsers() {
        Boolean free;
        List<Evse> evses;
        Evse evse;
        List<Connector> connectors;
        Connector connector;
        List<Evse> evses2;
        Evse evse2;
        List<Connector> connectors2;
        Connector connector2;
        ArrayList<Rate> rate;
        Location location = this.location;
        if (location == null || (evses = location.getEvses()) == null || evses.isEmpty() || (evse = this.location.getEvses().get(0)) == null || (connectors = evse.getConnectors()) == null || connectors.isEmpty()) {
            return false;
        }
        evses2 = this.location.getEvses();
        // Each step of the path is re-read from location rather than reused, so the checks below
        // rely on getEvses returning the same content every time.
        Collection<Rate> rate2 = (evses2 == null || (evse2 = evses2.get(0)) == null || (connectors2 = evse2.getConnectors()) == null || (connector2 = connectors2.get(0)) == null) ? null : connector2.getRate();
        if (rate2 == null || rate2.isEmpty()) {
            return false;
        }
        List<Evse> evses4 = this.location.getEvses();
        // The null check on getFree comes first because free.booleanValue() below would throw on a
        // null Boolean.
        if (((evses4 == null || (evse2 = evses4.get(0)) == null || (connectors2 = evse2.getConnectors()) == null || (connector2 = connectors2.get(0)) == null || (rate = connector2.getRate()) == null) ? null : rate.get(0)).getFree() == null) {
            return false;
        }
        List<Evse> evses5 = this.location.getEvses();
        Rate firstRate = (evses5 == null || (evse = evses5.get(0)) == null || (connectors = evse.getConnectors()) == null || (connector = connectors.get(0)) == null || (rate = connector.getRate()) == null) ? null : rate.get(0);
        free = firstRate.getFree();
        return free.booleanValue();
    }

    // Walks the tariff details without evaluating them, so this always returns false.
    private final boolean isFreeChargerForTMLUsers() {
        List<Evse> evses = this.location.getEvses();
        if (evses != null && evses.size() > 0) {
            // Unlike the other helpers, this one visits every connector of the first EVSE and
            // every tariff of each connector, not just the first.
            for (Connector connector : evses.get(0).getConnectors()) {
                if (connector != null && connector.getHybridTariffs() != null) {
                    HybridTariffs hybridTariffs = connector.getHybridTariffs();
                    List<Tariff> tariffs = hybridTariffs != null ? hybridTariffs.getTariffs() : null;
                    if (tariffs != null) {
                        for (Tariff tariff : connector.getHybridTariffs().getTariffs()) {
                            PriceComponent priceComponent;
                            List<TariffDetail> tariffDetails = (tariff == null || (priceComponent = tariff.getPriceComponent()) == null) ? null : priceComponent.getTariffDetails();
                            if (tariffDetails != null) {
                                tariffDetails.isEmpty();
                            }
                        }
                    }
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Requires the first EVSE's user-authentication value to be non-null; the result is true only
     * when it contains "OTP".
     */
    private final boolean isOtpMode() {
        List<Evse> evses = this.location.getEvses();
        return evses != null && evses.size() > 0 && evses.get(0).getUserAuthentication().contains("OTP");
    }

    // Reads the first tariff detail but never evaluates it, so this always returns false.
    private final boolean isTimeAsUnittype() {
        List<TariffDetail> tariffDetails = null;
        List<Evse> evses = this.location.getEvses();
        if (evses != null && evses.size() > 0) {
            List<Connector> connectors = evses.get(0).getConnectors();
            if (connectors != null && connectors.size() > 0) {
                Connector connector = connectors.get(0);
                HybridTariffs hybridTariffs;
                List<Tariff> tariffs = (connector == null || (hybridTariffs = connector.getHybridTariffs()) == null) ? null : hybridTariffs.getTariffs();
                if ((tariffs == null || tariffs.isEmpty()) || tariffs.get(0) == null) {
                    return false;
                }
                Tariff tariff = tariffs.get(0);
                PriceComponent priceComponent;
                if (tariff != null && (priceComponent = tariff.getPriceComponent()) != null) {
                    tariffDetails = priceComponent.getTariffDetails();
                }
                if (tariffDetails != null && !tariffDetails.isEmpty()) {
                    tariffDetails.get(0);
                }
            }
        }
        return false;
    }

    /**
     * Returns the connector's own discount list object, not a copy, so changes through it reach
     * the tariff data. An empty list is reported as null, the same as a missing one.
     */
    public final List<DiscountItem> fetchDiscountArray() {
        List<Evse> evses = this.location.getEvses();
        if (evses != null && evses.size() > 0) {
            Evse evse = evses.get(0);
            List<Connector> connectors;
            Connector connector;
            HybridTariffs hybridTariffs;
            List<DiscountItem> discount = (evse == null || (connectors = evse.getConnectors()) == null || (connector = connectors.get(0)) == null || (hybridTariffs = connector.getHybridTariffs()) == null) ? null : hybridTariffs.getDiscount();
            if (discount != null && (!discount.isEmpty())) {
                return discount;
            }
        }
        return null;
    }

    /**
     * Returns the first connector's rate list object itself, which may be null; a new empty list
     * is returned only when the EVSE or connector level is missing.
     */
    public final ArrayList<Rate> fetchRateArray() {
        List<Connector> connectors;
        List<Evse> evses = this.location.getEvses();
        ArrayList<Rate> arrayList = new ArrayList<>();
        if (evses != null && evses.size() > 0 && (connectors = evses.get(0).getConnectors()) != null && connectors.size() > 0) {
            return connectors.get(0).getRate();
        }
        return arrayList;
    }

    /**
     * Collects every rate's user group in list order, keeping duplicates and nulls; rates with
     * groups G1, G2, G1 give [G1, G2, G1]. Always returns a list, empty when nothing is found.
     */
    public final ArrayList<String> fetchUserGroup() {
        List<Connector> connectors;
        List<Evse> evses = this.location.getEvses();
        ArrayList<String> arrayList = new ArrayList<>();
        if (evses != null && evses.size() > 0 && (connectors = evses.get(0).getConnectors()) != null && connectors.size() > 0) {
            ArrayList<Rate> rate = connectors.get(0).getRate();
            if (rate == null || rate.isEmpty()) {
                return arrayList;
            }
            for (Rate rate2 : rate) {
                arrayList.add(rate2.getUserGroup());
            }
        }
        return arrayList;
    }

    public final ArrayList<GetAllAdvancedBookingResponse.AdvanceBooking> getAdvanceBookingsList() {
        return this.advanceBookingsList;
    }

    public final String getAllowanceName() {
        return this.allowanceName;
    }

    public final String getAllowanceRate() {
        return this.allowanceRate;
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

    /**
     * Reads the first EVSE's code rather than any connector field, and turns a null code into "".
     */
    public final String getConnectorID() {
        return (this.location.getEvses().get(0) == null || this.location.getEvses().get(0).getEvseCode() == null) ? "" : this.location.getEvses().get(0).getEvseCode();
    }

    public final String getConnectorId() {
        return this.connectorId;
    }

    public final String getConnectorType() {
        return this.connectorType;
    }

    public final String getConnectorTypeChargingPoint() {
        return this.connectorTypeChargingPoint;
    }

    public final int getConnectorTypeImageId() {
        return this.connectorTypeImageId;
    }

    /**
     * Returns the first booking, in list order, whose window contains the current moment and whose
     * status contains "SCHEDULED"; otherwise null.
     */
    public final GetAllAdvancedBookingResponse.AdvanceBooking getCurrentBookings() {
        Collection<GetAllAdvancedBookingResponse.AdvanceBooking> collection = this.advanceBookingsList;
        // Returns null for a null or empty list, so callers need no separate check before the
        // loop.
        if ((collection == null || collection.isEmpty()) || this.advanceBookingsList == null) {
            return null;
        }
        for (GetAllAdvancedBookingResponse.AdvanceBooking advanceBooking : this.advanceBookingsList) {
            Date startDate = BookingTimeUtils.getStartDate(advanceBooking);
            Date endDate = BookingTimeUtils.getEndDate(advanceBooking);
            // The current time is taken again for each booking, and both comparisons include the
            // edges: a booking ending exactly now still counts.
            Date date = new Date();
            if (date.compareTo(startDate) >= 0 && date.compareTo(endDate) <= 0) {
                // When simultaneous charging is off, any qualifying booking on this EVSE matches.
                // When it is on, the booking's connector id must contain this connectorId, so a
                // booking for another connector is skipped even when its window and status
                // qualify.
                if ((advanceBooking.getBookingStatus().contains("SCHEDULED") || advanceBooking.getBookingStatus().contains("SCHEDULED_CHARGING_IN_PROGRESS")) && (!getSimultaneousFlag() || advanceBooking.getConnectorId().contains(getConnectorId()))) {
                    return advanceBooking;
                }
            }
        }
        return null;
    }

    public final List<DiscountItem> getDiscountArray() {
        return this.discountArray;
    }

    public final String getDiscountName() {
        return this.discountName;
    }

    public final String getDiscountRate() {
        return this.discountRate;
    }

    public final String getEvseId() {
        return this.evseId;
    }

    public final HybridTariffs getHybridTariffs() {
        return this.hybridTariffs;
    }

    public final Location getLocation() {
        return this.location;
    }

    public final String getMaxElectricPower() {
        return this.maxElectricPower;
    }

    public final String getPowerType() {
        return this.powerType;
    }

    public final Rate getRate() {
        return this.rate;
    }

    public final ArrayList<Rate> getRateArray() {
        return this.rateArray;
    }

    public final Reservation getReservation() {
        return this.reservation;
    }

    /**
     * Read by getCurrentBookings, so setSimultaneousFlag changes which bookings that method
     * accepts.
     */
    public final boolean getSimultaneousFlag() {
        return this.simultaneousFlag;
    }

    /**
     * May return null once setSocFlag has been given null.
     */
    public final Boolean getSocFlagObject() {
        return this.socFlag;
    }

    public final String getStandardTypeName() {
        return this.standardTypeName;
    }

    public final String getStatus() {
        return this.status;
    }

    public final ArrayList<Tariff> getTariffDiscoutPresent() {
        return this.tariffDiscoutPresent;
    }

    public final ArrayList<String> getUserGroup() {
        return this.userGroup;
    }

    public final boolean isBookingAllowed() {
        return this.isBookingAllowed;
    }

    public final boolean isDCCharger() {
        return this.isDCCharger;
    }

    public final boolean isEnergyUnitType() {
        return this.isEnergyUnitType;
    }

    public final boolean isFreeCharger() {
        return this.isFreeCharger;
    }

    public final boolean isFreeChargerForTML() {
        return this.isFreeChargerForTML;
    }

    public final boolean isOtp() {
        return this.isOtp;
    }

    public final boolean isRatingsAllowed() {
        return this.isRatingsAllowed;
    }

    public final boolean isTimeUnitType() {
        return this.isTimeUnitType;
    }

    /**
     * A null list is accepted; getCurrentBookings then returns null.
     */
    public final void setAdvanceBookingsList(ArrayList<GetAllAdvancedBookingResponse.AdvanceBooking> advanceBookingsList) {
        this.advanceBookingsList = advanceBookingsList;
    }

    public final void setAllowanceName(String allowanceName) {
        this.allowanceName = allowanceName;
    }

    public final void setAllowanceRate(String allowanceRate) {
        this.allowanceRate = allowanceRate;
    }

    public final void setBookingAllowed(boolean isBookingAllowed) {
        this.isBookingAllowed = isBookingAllowed;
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

    /**
     * Changes the id that getCurrentBookings matches against when simultaneous charging is on;
     * evseId is not updated with it.
     */
    public final void setConnectorId(String connectorId) {
        this.connectorId = connectorId;
    }

    public final void setConnectorType(String connectorType) {
        this.connectorType = connectorType;
    }

    public final void setConnectorTypeChargingPoint(String connectorTypeChargingPoint) {
        this.connectorTypeChargingPoint = connectorTypeChargingPoint;
    }

    /**
     * Overrides the drawable chosen in the constructor without touching standardTypeName or
     * connectorType.
     */
    public final void setConnectorTypeImageId(int connectorTypeImageId) {
        this.connectorTypeImageId = connectorTypeImageId;
    }

    public final void setDCCharger(boolean isDCCharger) {
        this.isDCCharger = isDCCharger;
    }

    public final void setDiscountArray(List<DiscountItem> discountArray) {
        this.discountArray = discountArray;
    }

    public final void setDiscountName(String discountName) {
        this.discountName = discountName;
    }

    public final void setDiscountRate(String discountRate) {
        this.discountRate = discountRate;
    }

    public final void setEnergyUnitType(boolean isEnergyUnitType) {
        this.isEnergyUnitType = isEnergyUnitType;
    }

    public final void setEvseId(String evseId) {
        this.evseId = evseId;
    }

    public final void setFreeCharger(boolean isFreeCharger) {
        this.isFreeCharger = isFreeCharger;
    }

    public final void setFreeChargerForTML(boolean isFreeChargerForTML) {
        this.isFreeChargerForTML = isFreeChargerForTML;
    }

    public final void setMaxElectricPower(String maxElectricPower) {
        this.maxElectricPower = maxElectricPower;
    }

    public final void setOtp(boolean isOtp) {
        this.isOtp = isOtp;
    }

    public final void setPowerType(String powerType) {
        this.powerType = powerType;
    }

    /**
     * Replaces only the single stored rate; rateArray, userGroup and the free-charger flag keep
     * the values derived at construction.
     */
    public final void setRate(Rate rate) {
        this.rate = rate;
    }

    public final void setRateArray(ArrayList<Rate> rateArray) {
        this.rateArray = rateArray;
    }

    public final void setRatingsAllowed(boolean isRatingsAllowed) {
        this.isRatingsAllowed = isRatingsAllowed;
    }

    public final void setReservation(Reservation reservation) {
        this.reservation = reservation;
    }

    public final void setSimultaneousFlag(boolean simultaneousFlag) {
        this.simultaneousFlag = simultaneousFlag;
    }

    /**
     * Accepts null, which getSocFlagObject then returns as is.
     */
    public final void setSocFlag(Boolean socFlag) {
        this.socFlag = socFlag;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final void setTimeUnitType(boolean isTimeUnitType) {
        this.isTimeUnitType = isTimeUnitType;
    }

    public final void setUserGroup(ArrayList<String> userGroup) {
        this.userGroup = userGroup;
    }
}
