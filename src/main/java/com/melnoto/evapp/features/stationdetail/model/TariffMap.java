/*
 * Holds one tariff entry: a numeric category, a price with its unit, and a start and end time kept
 * as strings. Every field has a setter with no checks, so the values are stored exactly as given,
 * nulls and any price included.
 */
package com.melnoto.evapp.features.stationdetail.model;

public final class TariffMap {
    private int category;
    private String endTime;
    private double price;
    private String startTime;
    private String unit;

    /**
     * Argument order differs from field order: category, price and unit come first, then start
     * time and end time.
     */
    public TariffMap(int category, double price, String unit, String startTime, String endTime) {
        this.category = category;
        this.price = price;
        this.unit = unit;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public final int getCategory() {
        return this.category;
    }

    public final String getEndTime() {
        return this.endTime;
    }

    public final double getPrice() {
        return this.price;
    }

    public final String getStartTime() {
        return this.startTime;
    }

    public final String getUnit() {
        return this.unit;
    }

    public final void setCategory(int category) {
        this.category = category;
    }

    public final void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public final void setPrice(double price) {
        this.price = price;
    }

    public final void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public final void setUnit(String unit) {
        this.unit = unit;
    }
}
