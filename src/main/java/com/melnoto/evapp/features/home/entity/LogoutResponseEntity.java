package com.melnoto.evapp.features.home.entity;

import com.melnoto.evapp.apimodule.entity.StatusEntity;

import java.util.List;

import q.d_2;

import s6.b_2;

public final class LogoutResponseEntity {

    @b_2("statusList")
    private final List<StatusEntity> statusList;

    /**
     * statusList is stored as passed, not copied, under the b_2 key "statusList".
     */
    public LogoutResponseEntity(List<StatusEntity> statusList) {
        d_2.j(statusList, "statusList");
        this.statusList = statusList;
    }

    public final List<StatusEntity> getStatusList() {
        return this.statusList;
    }
}
