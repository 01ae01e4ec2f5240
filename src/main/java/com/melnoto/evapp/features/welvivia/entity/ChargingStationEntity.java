package com.melnoto.evapp.features.welvivia.entity;

/**
 * model class to represent the charging history details
 */
public final class ChargingStationEntity {
    /**
     * charging station address
     */
    private String stationAddress;

    /**
     * amount for that booking(charging history)
     */
    private String amount;

    /**
     * connector type which was used for booking(charging history)
     */
    private String connectorType;

    /**
     * unit for booking(charging history)
     */
    private String unit;
    /**
     * date for that booking(charging history)
     */
    private String date;

    /**
     * All values are stored as strings exactly as passed in. Nothing is parsed or checked, so null
     * or preformatted text comes back unchanged.
     */
    public ChargingStationEntity(String stationAddress, String amount, String connectorType, String unit, String date) {
        this.stationAddress = stationAddress;
        this.amount = amount;
        this.connectorType = connectorType;
        this.unit = unit;
        this.date = date;
    }

    /**
     * The fields can still be changed after construction through these setters.
     */
    public final String getStationAddress() {
        return stationAddress;
    }

    public final void setStationAddress(String stationAddress) {
        this.stationAddress = stationAddress;
    }

    public final String getAmount() {
        return amount;
    }

    public final void setAmount(String amount) {
        this.amount = amount;
    }

    public final String getConnectorType() {
        return connectorType;
    }

    public final void setConnectorType(String connectorType) {
        this.connectorType = connectorType;
    }

    public final String getUnit() {
        return unit;
    }

    public final void setUnit(String unit) {
        this.unit = unit;
    }

    public final String getDate() {
        return date;
    }

    public final void setDate(String date) {
        this.date = date;
    }

}
