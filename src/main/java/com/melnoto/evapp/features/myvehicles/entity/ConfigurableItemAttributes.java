/*
 * Gson target for the JSON array under the key "attribute", held as a list of AttributeEntity
 * pairs; the getter returns the stored list itself, not a copy.
 */
package com.melnoto.evapp.features.myvehicles.entity;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class ConfigurableItemAttributes {
    public ConfigurableItemAttributes(List<AttributeEntity> attribute) {
        this.attribute = attribute;
    }

    @SerializedName("attribute")
    private final List<AttributeEntity> attribute;

    public final List<AttributeEntity> getAttribute() {
        return attribute;
    }
}
