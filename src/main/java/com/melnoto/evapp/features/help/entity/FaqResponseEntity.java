/*
 * Holds a parsed reply made of a list of status entries and a list of FaqEntity items, each read
 * from its own Gson key.
 */
package com.melnoto.evapp.features.help.entity;

import com.melnoto.evapp.apimodule.entity.StatusEntity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class FaqResponseEntity {

    @SerializedName("faqList")
    private final List<FaqEntity> faqList;

    @SerializedName("statusList")
    private final List<StatusEntity> statusList;

    /**
     * Both lists must be non-null and are kept by reference, so later changes the caller makes to
     * them show through the getters.
     */
    public FaqResponseEntity(List<StatusEntity> statusList, List<FaqEntity> faqList) {
        Intrinsics.checkNotNullParameter(statusList, "statusList");
        Intrinsics.checkNotNullParameter(faqList, "faqList");
        this.statusList = statusList;
        this.faqList = faqList;
    }

    public final List<FaqEntity> getFaqList() {
        return this.faqList;
    }

    public final List<StatusEntity> getStatusList() {
        return this.statusList;
    }
}
