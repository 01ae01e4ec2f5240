/*
 * A mutable holder that pairs a Date with a text label, neither of which is checked for null.
 */
package chart.data;

import java.util.Date;

public final class DateStamp {

    public Date date;

    public String label;

    public DateStamp(Date date, String label) {
        this.date = date;
        this.label = label;
    }
}
