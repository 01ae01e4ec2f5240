/*
 * Holds one display line of text plus flags: a price text, an amount text, and six booleans
 * marking a discount, allowance, total, paid or refund item and whether a divider is needed. All
 * values come in through the single constructor and can be changed later through setters. Nothing
 * checks that only one kind flag is set, so readers decide how to treat combinations.
 */
package com.melnoto.evapp.features.charger.model;

public class ChargingFeeEntity {
   private String priceInfo;
   private String amount;
   private boolean isDividerNeeded;
   private boolean isDiscountItem;
   private boolean isAllowanceItem;
   private boolean isTotalAmount;
   private boolean isPaidAmount;
   private boolean isRefundAmount;

   public final String getPriceInfo() {
      return this.priceInfo;
   }

   public final void setPriceInfo(String priceInfo) {
      this.priceInfo = priceInfo;
   }

   /**
    * Unlike most accessors here, the amount and divider accessors are not final, so a subclass can
    * override them.
    */
   public String getAmount() {
      return this.amount;
   }

   public void setAmount(String amount) {
      this.amount = amount;
   }

   public boolean isDividerNeeded() {
      return this.isDividerNeeded;
   }

   public void setDividerNeeded(boolean isDividerNeeded) {
      this.isDividerNeeded = isDividerNeeded;
   }

   public final boolean isDiscountItem() {
      return this.isDiscountItem;
   }

   public final void setDiscountItem(boolean isDiscountItem) {
      this.isDiscountItem = isDiscountItem;
   }

   public final boolean isAllowanceItem() {
      return this.isAllowanceItem;
   }

   public final void setAllowanceItem(boolean isAllowanceItem) {
      this.isAllowanceItem = isAllowanceItem;
   }

   public final boolean isTotalAmount() {
      return this.isTotalAmount;
   }

   public final void setTotalAmount(boolean isTotalAmount) {
      this.isTotalAmount = isTotalAmount;
   }

   public final boolean isPaidAmount() {
      return this.isPaidAmount;
   }

   public final void setPaidAmount(boolean isPaidAmount) {
      this.isPaidAmount = isPaidAmount;
   }

   public final boolean isRefundAmount() {
      return this.isRefundAmount;
   }

   public final void setRefundAmount(boolean isRefundAmount) {
      this.isRefundAmount = isRefundAmount;
   }

   /**
    * Eight positional arguments, six of them booleans, so swapping two flags still compiles. Keep
    * the order priceInfo, amount, isDividerNeeded, isDiscountItem, isAllowanceItem, isTotalAmount,
    * isPaidAmount, isRefundAmount.
    */
   public ChargingFeeEntity(String priceInfo, String amount, boolean isDividerNeeded, boolean isDiscountItem, boolean isAllowanceItem, boolean isTotalAmount, boolean isPaidAmount, boolean isRefundAmount) {
      super();
      this.priceInfo = priceInfo;
      this.amount = amount;
      this.isDividerNeeded = isDividerNeeded;
      this.isDiscountItem = isDiscountItem;
      this.isAllowanceItem = isAllowanceItem;
      this.isTotalAmount = isTotalAmount;
      this.isPaidAmount = isPaidAmount;
      this.isRefundAmount = isRefundAmount;
   }
}
