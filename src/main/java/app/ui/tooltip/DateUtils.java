/*
 * Parses, reformats and compares dates using SimpleDateFormat patterns in the device's default
 * locale. A parse failure falls back to the current time or to the input string unchanged.
 */
package app.ui.tooltip;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import logging.Logger;
import kotlin.jvm.internal.Intrinsics;

public final class DateUtils {
     public static final Date parseDate(String dateStr, String pattern) {
          SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
          Date result;
          try {
               // Unparsable text gives the current time, which a caller cannot tell apart from a
               // real parse.
               result = sdf.parse(dateStr);
          } catch (Exception e) {
               result = new Date();
          }

          return result;
     }

     public static final String reformatDate(String dateStr, String readPattern, String
             writePattern) {
          Intrinsics.checkNotNullParameter(dateStr, "dateStr");
          // An invalid pattern throws here, outside the try, so it reaches the caller.
          SimpleDateFormat readFormat = new SimpleDateFormat(readPattern, Locale.getDefault());
          SimpleDateFormat writeFormat = new SimpleDateFormat(writePattern, Locale
                  .getDefault());
          Date date = (Date)null;

          try {
               date = readFormat.parse(dateStr);
          } catch (ParseException e) {
               // Only ParseException is caught; the date stays null and the input is returned
               // unchanged.
               Logger.error(e.getMessage());
          }

          if (date != null) {
               String formatted = writeFormat.format(date);
               Intrinsics.checkNotNullExpressionValue(formatted, "writeFormat.format(date)");
               dateStr = formatted;
          }

          return dateStr;
     }

     public static final long minutesBetween(Date startDate, Date endDate) {
          Intrinsics.checkNotNullParameter(startDate, "startDate");
          Intrinsics.checkNotNullParameter(endDate, "endDate");
          Calendar date1 = Calendar.getInstance();
          date1.setTime(startDate);
          // Fields 13 and 14 are Calendar.SECOND and Calendar.MILLISECOND, so both ends are cut to
          // whole minutes before subtracting. For example, 10:00:59 to 10:02:01 becomes 10:00 to
          // 10:02, giving 2.
          date1.set(13, 0);
          date1.set(14, 0);
          Calendar endCalendar = calendarOf(endDate, 13, 0, 14, 0);
          long diffMillis = millisBetween(date1, endCalendar);
          // Division truncates toward zero, so an end before the start gives a negative whole
          // number of minutes.
          return diffMillis / 1000L / 60L;
     }

     /**
      * A Calendar at date with two fields set, e.g. (date, Calendar.SECOND, 0, Calendar.MILLISECOND,
      * 0) to drop the seconds.
      */
     public static final Calendar calendarOf(Date date, int field1, int value1, int field2, int value2) {
          Intrinsics.checkNotNullParameter(date, "date");
          Calendar calendar = Calendar.getInstance();
          calendar.setTime(date);
          calendar.set(field1, value1);
          calendar.set(field2, value2);
          return calendar;
     }

     /**
      * end minus start in milliseconds: negative when end precedes start.
      */
     public static final long millisBetween(Calendar start, Calendar end) {
          return end.getTimeInMillis() - start.getTimeInMillis();
     }
}
