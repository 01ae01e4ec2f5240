/*
 * Turns numeric chart axis positions into text from a fixed label list, so a point at x = 2 shows
 * labels.get(2).
 */
package app.usage.ui;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

import java.util.ArrayList;
import kotlin.math.MathKt;

public final class AxisLabelFormatter extends IndexAxisValueFormatter {
    public AxisLabelFormatter(ArrayList<String> arrayList) {
        this.labels = arrayList;
    }

    public ArrayList<String> labels;

    @Override // com.github.mikephil.charting.formatter.IndexAxisValueFormatter, com.github.mikephil.charting.formatter.ValueFormatter
    public String getAxisLabel(float f, AxisBase axisBase) {
        // The axis value is rounded to the nearest label index
        int index = MathKt.roundToInt(f);
        // An index outside the list gives an empty label. With three labels, 2.4 rounds to 2 and
        // shows labels.get(2), but 2.6 rounds to 3 and shows nothing.
        return index >= 0 && index < this.labels.size() ? this.labels.get(index) : "";
    }
}
