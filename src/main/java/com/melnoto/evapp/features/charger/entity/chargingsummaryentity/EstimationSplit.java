/*
 * Holds one titled line of a charging estimate, made of a title, an optional amount and a key, all
 * of which can be changed after construction. Title and key are checked non-null in the
 * constructor and in their setters, while amount accepts null everywhere.
 */
package com.melnoto.evapp.features.charger.entity.chargingsummaryentity;

import kotlin.jvm.internal.Intrinsics;

public final class EstimationSplit {
    private String title;
    private String amount;
    private String key;

    /**
     * Title and key are checked before any assignment, so a null in either throws before the
     * object holds any state.
     */
    public EstimationSplit(String title, String amount, String key) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(key, "key");
        this.title = title;
        this.amount = amount;
        this.key = key;
    }

    public final String getAmount() {
        return this.amount;
    }

    public final String getKey() {
        return this.key;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setAmount(String amount) {
        this.amount = amount;
    }

    public final void setKey(String key) {
        Intrinsics.checkNotNullParameter(key, "<set-?>");
        this.key = key;
    }

    public final void setTitle(String title) {
        Intrinsics.checkNotNullParameter(title, "<set-?>");
        this.title = title;
    }
}
