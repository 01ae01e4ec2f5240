/*
 * Builds rotate, scale and translate view animations that keep their final state and run for a
 * given time, and checks whether two dates fall on the same calendar day.
 */
package app.charger.ui;

import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import java.util.Calendar;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public class AnimationFactory
{
  /**
   * Pivot types and values are passed unchanged to RotateAnimation, so they follow its ABSOLUTE /
   * RELATIVE_TO_SELF / RELATIVE_TO_PARENT rules.
   */
  public static Animation createRotateAnimation(float fromDegrees, float toDegrees, int pivotXType, float pivotXValue, int pivotYType, float pivotYValue, long durationMillis)
  {
    RotateAnimation rotateAnimation = new RotateAnimation(fromDegrees, toDegrees, pivotXType, pivotXValue, pivotYType, pivotYValue);
    // With fill-after on, the view stays at its end transform when the animation stops; without
    // it, the view would snap back to where it started.
    rotateAnimation.setFillAfter(true);
    rotateAnimation.setDuration(durationMillis);
    return rotateAnimation;
  }
  
  public static Animation createScaleAnimation(float fromX, float toX, float fromY, float toY, int pivotXType, float pivotXValue, int pivotYType, float pivotYValue, long durationMillis)
  {
    ScaleAnimation scaleAnimation = new ScaleAnimation(fromX, toX, fromY, toY, pivotXType, pivotXValue, pivotYType, pivotYValue);
    scaleAnimation.setFillAfter(true);
    scaleAnimation.setDuration(durationMillis);
    return scaleAnimation;
  }
  
  public static Animation createTranslateAnimation(int fromXType, float fromXValue, int toXType, float toXValue, int fromYType, float fromYValue, int toYType, float toYValue, long durationMillis)
  {
    TranslateAnimation translateAnimation = new TranslateAnimation(fromXType, fromXValue, toXType, toXValue, fromYType, fromYValue, toYType, toYValue);
    translateAnimation.setFillAfter(true);
    translateAnimation.setDuration(durationMillis);
    return translateAnimation;
  }
  
  /**
   * Both dates are read through Calendar.getInstance, so the day boundary follows the device's
   * default time zone and locale.
   */
  public static final boolean isSameDay(Date date, Date targetDate)
  {
    Intrinsics.checkNotNullParameter(date, "<this>");
    Intrinsics.checkNotNullParameter(targetDate, "targetDate");
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(date);
    Calendar targetCalendar = Calendar.getInstance();
    targetCalendar.setTime(targetDate);
    // Fields 1, 2 and 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH, and all three must match; for
    // example, 23:59 and 00:01 on the next day give false although they are two minutes apart.
    if (calendar.get(1) == targetCalendar.get(1)) {
      if (calendar.get(2) == targetCalendar.get(2)) {
        if (calendar.get(5) == targetCalendar.get(5)) {
          return true;
        }
      }
    }
    return false;
  }
}
