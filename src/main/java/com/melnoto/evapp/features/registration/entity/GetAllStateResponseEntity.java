/*
 * Holds a list of status entries together with a list of state strings. The constructor rejects
 * null for either list, and the getters return the same list objects that were passed in, so every
 * holder of this entity shares them.
 */
package com.melnoto.evapp.features.registration.entity;

import com.melnoto.evapp.apimodule.entity.StatusEntity;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class GetAllStateResponseEntity {
    private final List<StatusEntity> statusList;
    private final ArrayList<String> state;

    /**
     * Intrinsics.checkNotNullParameter throws at once if either argument is null, so both getters
     * always return non-null lists.
     */
    public GetAllStateResponseEntity(List<StatusEntity> statusList, ArrayList<String> state) {
        Intrinsics.checkNotNullParameter(statusList, "statusList");
        Intrinsics.checkNotNullParameter(state, "state");
        this.statusList = statusList;
        this.state = state;
    }

    public final ArrayList<String> getState() {
        return this.state;
    }

    public final List<StatusEntity> getStatusList() {
        return this.statusList;
    }
}
