/*
 * Holds a single list of StatusEntity items, read through one getter.
 */
package com.melnoto.evapp.features.home.entity;

import com.melnoto.evapp.apimodule.entity.StatusEntity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class LogoutResponseEntity {

    @SerializedName("statusList")
    private final List<StatusEntity> statusList;

    /**
     * statusList is stored as passed, not copied, under the SerializedName key "statusList".
     */
    public LogoutResponseEntity(List<StatusEntity> statusList) {
        Intrinsics.checkNotNullParameter(statusList, "statusList");
        this.statusList = statusList;
    }

    /**
     * Returns the stored list itself, so any change a caller makes to it shows here too.
     */
    public final List<StatusEntity> getStatusList() {
        return this.statusList;
    }
}
