/*
 * Immutable Gson model of one price entry, carrying a unit, a price and a type as strings under
 * the JSON keys of the same names.
 */
package com.melnoto.evapp.features.charger.entity.chargingsummaryentity;

import app.validation.ArgChecks;

import com.google.gson.annotations.SerializedName;

public final class UnitPrice {
    @SerializedName("unit")
    private final String unit;
    @SerializedName("price")
    private final String price;
    @SerializedName("type")
    private final String type;

    public UnitPrice(String unit, String price, String type) {
        // Each value is passed beside its field name, in the order unit, price, type, before any
        // field is set.
        ArgChecks.checkPairs(unit, "unit", price, "price", type, "type");
        this.unit = unit;
        this.price = price;
        this.type = type;
    }

    public final String getPrice() {
        return this.price;
    }

    public final String getType() {
        return this.type;
    }

    public final String getUnit() {
        return this.unit;
    }
}
