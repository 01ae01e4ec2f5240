/*
 * Wraps a ChargingSummary and, once in the constructor, flattens it into display-ready strings and
 * flags: start date and times, duration in hours and minutes, consumed units, the first unit price
 * as a rate, negative balance date, discount and allowance values and names, invoice and profile
 * IDs, and refund rows. The private helpers read the wrapped summary and guard against a missing
 * ActualPrice, EvBookingMst or unit price list and against empty strings, falling back to "", "0"
 * or null. Timestamps are parsed with one fixed pattern and reformatted. The results live in plain
 * fields whose setters change them without touching the wrapped summary.
 */
package com.melnoto.evapp.features.charger.model;

import com.melnoto.evapp.features.charger.entity.chargingsummaryentity.ActualPrice;
import com.melnoto.evapp.features.charger.entity.chargingsummaryentity.ChargingSummary;
import com.melnoto.evapp.features.charger.entity.chargingsummaryentity.EvBookingMst;
import com.melnoto.evapp.features.charger.entity.chargingsummaryentity.FreeUsageSplit;
import com.melnoto.evapp.features.charger.entity.chargingsummaryentity.NegativeBalance;
import com.melnoto.evapp.features.charger.entity.chargingsummaryentity.RefundDetails;
import com.melnoto.evapp.features.charger.entity.chargingsummaryentity.UnitPrice;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Final, so it cannot be subclassed; the wrapped summary is fixed at construction while every
 * derived field stays mutable through its setter.
 */
public final class ChargerSummary {
   /**
    * Source for every private helper; it must be assigned before any of them runs, which is why
    * the constructor sets it first.
    */
   private final ChargingSummary chargingSummary;
   /**
    * Both start at "0" and keep it when the booking or either timestamp is missing;
    * getSummaryDuration replaces them with computed values, or with "" on a parse failure.
    */
   private String durationInHrs = "0";
   private String durationInMins = "0";
   private String startDate;
   private String startTime;
   private String endTime;
   private String units;
   private String consumedValue;
   private String rate;
   private String rateUnit;
   private String negativeBalanceDate;
   private boolean isFreeChargerForNormalUsers;
   private boolean isDiscountPresent;
   private boolean isAllowancePresent;
   private String inVoiceId;
   /**
    * These start empty, but the constructor overwrites them with booking values, which are null
    * when there is no booking.
    */
   private String profileId = "";
   private String discountName = "";
   private String allowanceName = "";
   private String discountRate;
   private String allowanceRate;
   private ActualPrice actualPrice;
   private String userField2;
   private NegativeBalance negativeBalance;
   private ConnectorDetail connectorDetailsForThisSummary;
   /**
    * Replaced in the constructor by the summary's refund list or a new empty list, so it is
    * non-null unless a caller passes null to the setter.
    */
   private ArrayList<RefundDetails.RefundAmountDetails> refundAmountDetails = new ArrayList<>();

   private final boolean isTMLRatePresent() {
      Collection<UnitPrice> unitPrices = this.chargingSummary.getUnitPrice();
      if (unitPrices != null) {
         unitPrices.isEmpty();
      }

      return false;
   }

   /**
    * Gives the same result as getRateDetails.
    */
   private final String getTmlRateDetails() {
      List<UnitPrice> unitPrices = this.chargingSummary.getUnitPrice();
      if (unitPrices != null && !unitPrices.isEmpty()) {
         Iterator<UnitPrice> iterator = unitPrices.iterator();
         if (iterator.hasNext()) {
            UnitPrice price = iterator.next();
            return price.getPrice() + "/" + price.getUnit();
         }
      }

      return "";
   }

   /**
    * Units here come from ActualPrice, not from the booking as in getConsumedValues; "" when there
    * is no ActualPrice.
    */
   private final String getSummaryUnits() {
      String units;
      if (this.chargingSummary.getActualPrice() != null) {
         units = this.chargingSummary.getActualPrice().getUnits();
      } else {
         units = "";
      }

      return units;
   }

   /**
    * Same test as isFreeChargerForRegularUsers.
    */
   private final boolean isFreeChargerForTMLUser() {
      List<UnitPrice> unitPrices = this.chargingSummary.getUnitPrice();
      if (unitPrices != null && !unitPrices.isEmpty()) {
         Iterator<UnitPrice> iterator = unitPrices.iterator();
         if (iterator.hasNext()) {
            String price = iterator.next().getPrice();
            if (price != null && price.length() != 0) {
               return Float.parseFloat(price) <= 0.0F;
            }
         }
      }

      return false;
   }

   /**
    * Only the first unit price counts, and a null or empty price reads as not free. A non-numeric
    * price makes Float.parseFloat throw NumberFormatException, which the constructor does not
    * catch.
    */
   private final boolean isFreeChargerForRegularUsers() {
      List<UnitPrice> unitPrices = this.chargingSummary.getUnitPrice();
      if (unitPrices != null && !unitPrices.isEmpty()) {
         Iterator<UnitPrice> iterator = unitPrices.iterator();
         if (iterator.hasNext()) {
            String price = iterator.next().getPrice();
            if (price != null && price.length() != 0) {
               // A non-positive first unit price means the charger is free
               return Float.parseFloat(price) <= 0.0F;
            }
         }
      }

      return false;
   }

   /**
    * Unit of the first UnitPrice, or "" if the list is null or empty; it may be null when that
    * entry has no unit.
    */
   private final String getRateUnits() {
      List<UnitPrice> unitPrices = this.chargingSummary.getUnitPrice();
      if (unitPrices != null && !unitPrices.isEmpty()) {
         Iterator<UnitPrice> iterator = unitPrices.iterator();
         if (iterator.hasNext()) {
            return iterator.next().getUnit();
         }
      }

      return "";
   }

   /**
    * Joins the first UnitPrice as price/unit; for example, price 12 and unit X give "12/X". String
    * concatenation renders a null price or unit as "null".
    */
   private final String getRateDetails() {
      List<UnitPrice> unitPrices = this.chargingSummary.getUnitPrice();
      if (unitPrices != null && !unitPrices.isEmpty()) {
         Iterator<UnitPrice> iterator = unitPrices.iterator();
         if (iterator.hasNext()) {
            UnitPrice price = iterator.next();
            return price.getPrice() + "/" + price.getUnit();
         }
      }

      return "";
   }

   private final String getTmlUnit() {
      List<UnitPrice> unitPrices = this.chargingSummary.getUnitPrice();
      if (unitPrices != null && !unitPrices.isEmpty()) {
         Iterator<UnitPrice> iterator = unitPrices.iterator();
         if (iterator.hasNext()) {
            return iterator.next().getUnit();
         }
      }

      return "";
   }

   /**
    * Gated on ActualPrice being present, but reads units from the booking; a missing ActualPrice,
    * booking or units string yields "0".
    */
   private final String getConsumedValues() {
      if (this.chargingSummary.getActualPrice() != null) {
         EvBookingMst evBookingMst = this.chargingSummary.getEvBookingMst();
         String units = evBookingMst != null ? evBookingMst.getUnits() : null;
         if (units == null || units.length() == 0) {
            return "0";
         } else {
            return units;
         }
      } else {
         return "0";
      }
   }

   /**
    * Returns nothing and writes durationInHrs and durationInMins directly.
    */
   private final void getSummaryDuration() {
      EvBookingMst evBookingMst = this.chargingSummary.getEvBookingMst();
      if (evBookingMst != null) {
         String actualStart = evBookingMst.getActualStart();
         String actualEnd = evBookingMst.getActualEnd();

         try {
            if (actualStart != null && actualStart.length() != 0 && actualEnd != null && actualEnd.length() != 0) {
               // Input that does not match this pattern, including its numeric zone offset after
               // the milliseconds, throws ParseException.
               SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSZ");
               Date start = format.parse(actualStart);
               long duration = format.parse(actualEnd).getTime() - start.getTime();
               // Whole hours and leftover minutes, both truncated: 5130000 ms gives
               // 5130000/3600000 = 1 hour and 85 % 60 = 25 minutes. An end before the start gives
               // negative values.
               this.durationInHrs = String.valueOf(duration / (long)3600000);
               this.durationInMins = String.valueOf(duration / (long)60000 % (long)60);
            }
         } catch (ParseException e) {
            // A bad timestamp clears both fields to "" instead of keeping the "0" defaults.
            this.durationInHrs = "";
            this.durationInMins = "";
         }
      }

   }

   /**
    * Public, unlike getAllowanceValue; the constructor stores its result in discountRate. A charge
    * of "-20" comes back as "20".
    */
   public final String getDiscountValue() {
      ActualPrice actualPrice = this.chargingSummary.getActualPrice();
      String discount = "";
      if (actualPrice != null) {
         List<FreeUsageSplit> freeUsageSplit = this.chargingSummary.getActualPrice().getFreeUsageSplit();
         if (freeUsageSplit != null && !freeUsageSplit.isEmpty()) {
            discount = "";
            // The last discount split wins; its charge is shown without minus signs
            for (FreeUsageSplit split : freeUsageSplit) {
               String type = split.getType();
               if (type != null && type.length() != 0 && type.equalsIgnoreCase("Discount")) {
                  // Each match overwrites the previous one, so only the last Discount split
                  // survives, and a null charge leaves the result null.
                  discount = split.getCharge();
                  if (discount != null && discount.contains("-")) {
                     discount = discount.replace("-", "");
                  }
               }
            }
         }
      }

      return discount;
   }

   /**
    * Mirrors getDiscountValue for type Allowance but keeps any minus sign, so "-20" stays "-20".
    * The last match wins, and a null charge returns null.
    */
   private final String getAllowanceValue() {
      ActualPrice actualPrice = this.chargingSummary.getActualPrice();
      String allowance = "";
      if (actualPrice != null) {
         List<FreeUsageSplit> freeUsageSplit = this.chargingSummary.getActualPrice().getFreeUsageSplit();
         if (freeUsageSplit != null && !freeUsageSplit.isEmpty()) {
            for (FreeUsageSplit split : freeUsageSplit) {
               String type = split.getType();
               if (type != null && type.length() != 0 && type.equalsIgnoreCase("Allowance")) {
                  allowance = split.getCharge();
               }
            }
         }
      }

      return allowance;
   }

   /**
    * True as soon as any split's type equals Discount, ignoring case; these are the same splits
    * getDiscountValue reads.
    */
   private final boolean checkIfDiscountPresent() {
      if (this.chargingSummary.getActualPrice() != null) {
         List<FreeUsageSplit> freeUsageSplit = this.chargingSummary.getActualPrice().getFreeUsageSplit();
         if (freeUsageSplit != null && !freeUsageSplit.isEmpty()) {
            for (FreeUsageSplit split : freeUsageSplit) {
               String type = split.getType();
               if (type != null && type.length() != 0 && type.equalsIgnoreCase("Discount")) {
                  return true;
               }
            }
         }
      }

      return false;
   }

   /**
    * Same check as checkIfDiscountPresent, but for type Allowance.
    */
   private final boolean checkAllowancePresent() {
      if (this.chargingSummary.getActualPrice() != null) {
         List<FreeUsageSplit> freeUsageSplit = this.chargingSummary.getActualPrice().getFreeUsageSplit();
         if (freeUsageSplit != null && !freeUsageSplit.isEmpty()) {
            for (FreeUsageSplit split : freeUsageSplit) {
               String type = split.getType();
               if (type != null && type.length() != 0 && type.equalsIgnoreCase("Allowance")) {
                  return true;
               }
            }
         }
      }

      return false;
   }

   public final ChargingSummary getChargingSummary() {
      return this.chargingSummary;
   }

   public final String getDurationInHrs() {
      return this.durationInHrs;
   }

   public final void setDurationInHrs(String durationInHrs) {
      this.durationInHrs = durationInHrs;
   }

   public final String getDurationInMins() {
      return this.durationInMins;
   }

   public final void setDurationInMins(String durationInMins) {
      this.durationInMins = durationInMins;
   }

   public final String getProfileId() {
      return this.profileId;
   }

   public final void setProfileId(String profileId) {
      this.profileId = profileId;
   }

   public final String getDiscountName() {
      return this.discountName;
   }

   public final void setDiscountName(String discountName) {
      this.discountName = discountName;
   }

   public final String getAllowanceName() {
      return this.allowanceName;
   }

   public final void setAllowanceName(String allowanceName) {
      this.allowanceName = allowanceName;
   }

   /**
    * Returns the held list itself, so changes made through it are seen by later callers.
    */
   public final ArrayList<RefundDetails.RefundAmountDetails> getRefundAmountDetails() {
      return this.refundAmountDetails;
   }

   public final void setRefundAmountDetails(ArrayList<RefundDetails.RefundAmountDetails> refundAmountDetails) {
      this.refundAmountDetails = refundAmountDetails;
   }

   public final String getStartDate() {
      return this.startDate;
   }

   public final void setStartDate(String startDate) {
      this.startDate = startDate;
   }

   public final String getStartTime() {
      return this.startTime;
   }

   public final void setStartTime(String startTime) {
      this.startTime = startTime;
   }

   public final String getEndTime() {
      return this.endTime;
   }

   public final void setEndTime(String endTime) {
      this.endTime = endTime;
   }

   public final String getUnits() {
      return this.units;
   }

   public final void setUnits(String units) {
      this.units = units;
   }

   public final String getConsumedValue() {
      return this.consumedValue;
   }

   public final void setConsumedValue(String consumedValue) {
      this.consumedValue = consumedValue;
   }

   public final String getRate() {
      return this.rate;
   }

   public final void setRate(String rate) {
      this.rate = rate;
   }

   public final String getRateUnit() {
      return this.rateUnit;
   }

   public final void setRateUnit(String rateUnit) {
      this.rateUnit = rateUnit;
   }

   public final ActualPrice getActualPrice() {
      return this.actualPrice;
   }

   public final void setActualPrice(ActualPrice actualPrice) {
      this.actualPrice = actualPrice;
   }

   public final String getNegativeBalanceDate() {
      return this.negativeBalanceDate;
   }

   public final void setNegativeBalanceDate(String negativeBalanceDate) {
      this.negativeBalanceDate = negativeBalanceDate;
   }

   public final NegativeBalance getNegativeBalance() {
      return this.negativeBalance;
   }

   public final void setNegativeBalance(NegativeBalance negativeBalance) {
      this.negativeBalance = negativeBalance;
   }

   public final boolean isFreeChargerForNormalUsers() {
      return this.isFreeChargerForNormalUsers;
   }

   public final void setFreeChargerForNormalUsers(boolean isFreeChargerForNormalUsers) {
      this.isFreeChargerForNormalUsers = isFreeChargerForNormalUsers;
   }

   public final String getUserField2() {
      return this.userField2;
   }

   public final void setUserField2(String userField2) {
      this.userField2 = userField2;
   }

   public final boolean isDiscountPresent() {
      return this.isDiscountPresent;
   }

   public final void setDiscountPresent(boolean isDiscountPresent) {
      this.isDiscountPresent = isDiscountPresent;
   }

   public final boolean isAllowancePresent() {
      return this.isAllowancePresent;
   }

   public final void setAllowancePresent(boolean isAllowancePresent) {
      this.isAllowancePresent = isAllowancePresent;
   }

   public final String getDiscountRate() {
      return this.discountRate;
   }

   public final void setDiscountRate(String discountRate) {
      this.discountRate = discountRate;
   }

   public final String getAllowanceRate() {
      return this.allowanceRate;
   }

   public final void setAllowanceRate(String allowanceRate) {
      this.allowanceRate = allowanceRate;
   }

   public final String getInVoiceId() {
      return this.inVoiceId;
   }

   public final void setInVoiceId(String inVoiceId) {
      this.inVoiceId = inVoiceId;
   }

   public final ConnectorDetail getConnectorDetailsForThisSummary() {
      return this.connectorDetailsForThisSummary;
   }

   public final void setConnectorDetailsForThisSummary(ConnectorDetail connectorDetailsForThisSummary) {
      this.connectorDetailsForThisSummary = connectorDetailsForThisSummary;
   }

   /**
    * Each derived field is computed once here, so later changes to the wrapped summary are not
    * reflected. A null chargingSummary throws NullPointerException at the first helper call.
    */
   public ChargerSummary(ChargingSummary chargingSummary) {
      super();
      this.chargingSummary = chargingSummary;
      // Sets only the two duration fields, so its place among the following steps does not affect
      // them.
      this.getSummaryDuration();
      this.startDate = this.getChargingSummaryStartDate();
      this.startTime = this.getChargingSummaryStartTime();
      this.endTime = this.getChargingSummaryEndTime();
      this.units = this.getSummaryUnits();
      this.consumedValue = this.getConsumedValues();
      this.rate = this.getRateDetails();
      this.rateUnit = this.getRateUnits();
      // Holds the same ActualPrice reference the summary holds.
      this.actualPrice = this.chargingSummary.getActualPrice();
      this.negativeBalanceDate = this.fetchNegativeBalanceDate();
      ActualPrice price = this.chargingSummary.getActualPrice();
      this.negativeBalance = price != null ? price.getNegativeBalance() : null;
      this.isFreeChargerForNormalUsers = this.isFreeChargerForRegularUsers();
      this.userField2 = this.chargingSummary.getEvBookingMst() != null ? this.chargingSummary.getEvBookingMst().getUserField2() : null;
      this.isDiscountPresent = this.checkIfDiscountPresent();
      this.isAllowancePresent = this.checkAllowancePresent();
      this.discountRate = this.getDiscountValue();
      this.allowanceRate = this.getAllowanceValue();
      // Comes from the booking and is null without one; profileId on the following lines is taken
      // from the booking's userField4 in the same way.
      this.inVoiceId = this.chargingSummary.getEvBookingMst() != null ? this.chargingSummary.getEvBookingMst().getInVoiceId() : null;
      EvBookingMst evBookingMst = this.chargingSummary.getEvBookingMst();
      String value;
      if (evBookingMst != null) {
         value = evBookingMst.getUserField4();
      } else {
         value = null;
      }

      this.profileId = value;
      // The booking is read again for each tariff; a missing booking gives a null name even though
      // the field default is "".
      evBookingMst = this.chargingSummary.getEvBookingMst();
      if (evBookingMst != null) {
         value = evBookingMst.getDiscountTariff();
      } else {
         value = null;
      }

      // Tariff names carry a "_COMP_1" suffix that is not shown
      if (value != null && value.endsWith("_COMP_1")) {
         value = value.substring(0, value.length() - "_COMP_1".length());
      }
      this.discountName = value;
      evBookingMst = this.chargingSummary.getEvBookingMst();
      if (evBookingMst != null) {
         value = evBookingMst.getAllowanceTariff();
      } else {
         value = null;
      }

      // Same suffix strip for the allowance tariff: "ABC_COMP_1" becomes "ABC", and a tariff equal
      // to the suffix becomes "".
      if (value != null && value.endsWith("_COMP_1")) {
         value = value.substring(0, value.length() - "_COMP_1".length());
      }
      this.allowanceName = value;
      RefundDetails refundDetails = this.chargingSummary.getRefundDetails();
      ArrayList<RefundDetails.RefundAmountDetails> refundList = null;
      if (refundDetails != null) {
         refundList = refundDetails.getRefundDetails();
      }

      // A missing RefundDetails and a null list both become an empty list, so callers can iterate
      // without a null check.
      if (refundList == null) {
         refundList = new ArrayList<>();
      }

      this.refundAmountDetails = refundList;
   }

   /**
    * Reformats the booking's actual start as a 12-hour clock time with AM/PM. Output uses the JVM
    * default time zone and locale, so the clock time can differ from the input's own offset. An
    * empty, missing or unparsable value returns "".
    */
   public final String getChargingSummaryStartTime() {
      EvBookingMst evBookingMst = this.chargingSummary.getEvBookingMst();
      String result = "";
      if (evBookingMst != null) {
         CharSequence actualStart = evBookingMst.getActualStart();
         boolean isEmpty;
         if (actualStart != null && actualStart.length() != 0) {
            isEmpty = false;
         } else {
            isEmpty = true;
         }

         if (isEmpty ^ true) {
            String dateString = evBookingMst.getActualStart();

            try {
               SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSZ");
               SimpleDateFormat output = new SimpleDateFormat("hh:mm a");
               Date date = simpleDateFormat.parse(dateString);
               // A ParseException is swallowed, leaving result as "".
               result = output.format(date);
            } catch (ParseException e) {
            }
         }
      }

      return result;
   }

   /**
    * Same conversion as getChargingSummaryStartTime, applied to the actual end.
    */
   public final String getChargingSummaryEndTime() {
      EvBookingMst evBookingMst = this.chargingSummary.getEvBookingMst();
      String result = "";
      if (evBookingMst != null) {
         CharSequence actualEnd = evBookingMst.getActualEnd();
         boolean isEmpty;
         if (actualEnd != null && actualEnd.length() != 0) {
            isEmpty = false;
         } else {
            isEmpty = true;
         }

         if (isEmpty ^ true) {
            String dateString = evBookingMst.getActualEnd();

            try {
               SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSZ");
               SimpleDateFormat output = new SimpleDateFormat("hh:mm a");
               Date date = simpleDateFormat.parse(dateString);
               result = output.format(date);
            } catch (ParseException e) {
            }
         }
      }

      return result;
   }

   /**
    * Uses the start timestamp again but outputs day, abbreviated month and year; month names
    * follow the default locale.
    */
   public final String getChargingSummaryStartDate() {
      EvBookingMst evBookingMst = this.chargingSummary.getEvBookingMst();
      String result = "";
      if (evBookingMst != null) {
         CharSequence actualStart = evBookingMst.getActualStart();
         boolean isEmpty;
         if (actualStart != null && actualStart.length() != 0) {
            isEmpty = false;
         } else {
            isEmpty = true;
         }

         if (isEmpty ^ true) {
            String dateString = evBookingMst.getActualStart();

            try {
               SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSZ");
               SimpleDateFormat output = new SimpleDateFormat("dd MMM yyyy");
               Date date = simpleDateFormat.parse(dateString);
               result = output.format(date);
            } catch (ParseException e) {
            }
         }
      }

      return result;
   }

   /**
    * Formats the negative balance date like the start date. A missing ActualPrice, NegativeBalance
    * or date string, or a parse failure, returns "".
    */
   public final String fetchNegativeBalanceDate() {
      ActualPrice actualPrice = this.chargingSummary.getActualPrice();
      String result = "";
      if (actualPrice != null) {
         NegativeBalance negativeBalance = actualPrice.getNegativeBalance();
         String dateString = negativeBalance != null ? negativeBalance.getDate() : null;
         boolean isEmpty;
         if (dateString != null && dateString.length() != 0) {
            isEmpty = false;
         } else {
            isEmpty = true;
         }

         if (isEmpty ^ true) {
            try {
               SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSZ");
               SimpleDateFormat output = new SimpleDateFormat("dd MMM yyyy");
               Date date = simpleDateFormat.parse(dateString);
               result = output.format(date);
            } catch (ParseException e) {
            }
         }
      }

      return result;
   }
}
