/*
 * Sorts bulk-estimation reservations by parsing each amount string as a double and comparing the
 * results with Kotlin's null-aware compareValues.
 */
package app.charger.ui;

import com.melnoto.evapp.features.charger.entity.getconnectordetails.ReservationEntityForBulkEstimation;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Orders reservations by their numeric amount; a missing amount sorts first.
 */
public final class AmountComparator<T>
  implements Comparator
{
  public final int compare(Object first, Object second)
  {
    String firstAmount = ((ReservationEntityForBulkEstimation)first).getAmount();
    Double firstValue;
    if (firstAmount == null) {
      firstValue = null;
    } else {
      // A non-numeric amount makes parseDouble throw NumberFormatException, which aborts the whole
      // sort; amounts compare as numbers, so "12.5" ranks above "9" even though it is smaller as a
      // string.
      firstValue = Double.valueOf(Double.parseDouble(firstAmount));
    }
    String secondAmount = ((ReservationEntityForBulkEstimation)second).getAmount();
    Double secondValue;
    if (secondAmount == null) {
      secondValue = null;
    } else {
      secondValue = Double.valueOf(Double.parseDouble(secondAmount));
    }
    // compareValues puts null before any number and treats two nulls as equal.
    return ComparisonsKt.compareValues(firstValue, secondValue);
  }
}
