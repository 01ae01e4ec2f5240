package com.melnoto.evapp.features.charger.model;

import app.validation.ArgChecks;

import checks.NullChecks;

/**
 * The overrides read and write this class's own amount and isDividerNeeded fields, not the values
 * handed to the superclass constructor.
 */
public final class BookingFeeItem extends ChargingFeeEntity {
    private String amount;
    private boolean isDividerNeeded;
    private String title;
    private String walletInfoText;

    public BookingFeeItem(String amount, boolean isDividerNeeded, String title, String walletInfoText) {
        // These checks run before the superclass call, so a null amount, title or wallet text
        // fails before the superclass receives anything.
        ArgChecks.requireAllNonNull(amount, "amount", title, "title", walletInfoText, "walletInfoText");
        super("", amount, isDividerNeeded, false, false, false, false, false);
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
        // Keeps amount non-null after construction, matching the constructor check.
        NullChecks.requireNonNull(amount, "<set-?>");
        this.amount = amount;
    }

    @Override
    public void setDividerNeeded(boolean isDividerNeeded) {
        this.isDividerNeeded = isDividerNeeded;
    }

    public final void setTitle(String title) {
        NullChecks.requireNonNull(title, "<set-?>");
        this.title = title;
    }

    public final void setWalletInfoText(String walletInfoText) {
        NullChecks.requireNonNull(walletInfoText, "<set-?>");
        this.walletInfoText = walletInfoText;
    }
}
