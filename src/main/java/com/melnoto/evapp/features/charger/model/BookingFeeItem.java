/*
 * A fee row that extends ChargingFeeEntity, adding a title and wallet info text and keeping its
 * own amount and divider flag. The parent is built with an empty first argument, the amount, the
 * divider flag and five false flags. The overridden getters and setters then read and write this
 * class's own fields.
 */
package com.melnoto.evapp.features.charger.model;

import app.validation.ArgChecks;

import kotlin.jvm.internal.Intrinsics;

public final class BookingFeeItem extends ChargingFeeEntity {
    private String amount;
    private boolean isDividerNeeded;
    private String title;
    private String walletInfoText;

    public BookingFeeItem(String amount, boolean isDividerNeeded, String title, String walletInfoText) {
        // Java requires the parent call to come first, so the parent receives the amount before
        // the check below runs.
        super("", amount, isDividerNeeded, false, false, false, false, false);
        // A null amount, title or wallet text fails here, before any field of this class is set.
        ArgChecks.checkPairs(amount, "amount", title, "title", walletInfoText, "walletInfoText");
        this.amount = amount;
        this.isDividerNeeded = isDividerNeeded;
        this.title = title;
        this.walletInfoText = walletInfoText;
    }

    @Override
    public String getAmount() {
        return this.amount;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getWalletInfoText() {
        return this.walletInfoText;
    }

    @Override
    public boolean isDividerNeeded() {
        return this.isDividerNeeded;
    }

    @Override
    public void setAmount(String amount) {
        // Unlike setDividerNeeded, this setter rejects null, which keeps the amount non-null as
        // the constructor requires.
        Intrinsics.checkNotNullParameter(amount, "<set-?>");
        this.amount = amount;
    }

    @Override
    public void setDividerNeeded(boolean isDividerNeeded) {
        this.isDividerNeeded = isDividerNeeded;
    }

    public final void setTitle(String title) {
        Intrinsics.checkNotNullParameter(title, "<set-?>");
        this.title = title;
    }

    public final void setWalletInfoText(String walletInfoText) {
        Intrinsics.checkNotNullParameter(walletInfoText, "<set-?>");
        this.walletInfoText = walletInfoText;
    }
}
