/*
 * Immutable Gson target holding one attribute's id and value under the JSON keys attributeId and
 * attributeValue; the constructor and the getters pass the strings through unchanged.
 */
package com.melnoto.evapp.features.myvehicles.entity;

import com.google.gson.annotations.SerializedName;

public final class AttributeEntity {
    public AttributeEntity(String attributeId, String attributeValue) {
        this.attributeId = attributeId;
        this.attributeValue = attributeValue;
    }

    @SerializedName("attributeId")
    private final String attributeId;
    @SerializedName("attributeValue")
    private final String attributeValue;

    public final String getAttributeId() {
        return attributeId;
    }

    public final String getAttributeValue() {
        return attributeValue;
    }
}
