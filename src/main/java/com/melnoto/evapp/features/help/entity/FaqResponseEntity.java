package com.melnoto.evapp.features.help.entity;

import com.melnoto.evapp.apimodule.entity.StatusEntity;

import java.util.List;

import q.d_2;

import s6.b_2;

public final class FaqResponseEntity {

    @b_2("faqList")
    private final List<FaqEntity> faqList;

    @b_2("statusList")
    private final List<StatusEntity> statusList;

    /**
     * Both lists are stored as passed, not copied. Later changes the caller makes to them show
     * through getFaqList and getStatusList.
     */
    public FaqResponseEntity(List<StatusEntity> statusList, List<FaqEntity> faqList) {
        d_2.j(statusList, "statusList");
        d_2.j(faqList, "faqList");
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
