// Stand-in for MPAndroidChart (not served by the registry): keeps the data it is given, draws nothing.
package com.github.mikephil.charting.formatter;

/** Labels by index; this base holds no labels, so every value gets "" (subclasses map their own). */
public class IndexAxisValueFormatter extends ValueFormatter {
    public IndexAxisValueFormatter() { }

    @Override
    public String getFormattedValue(float value) { return ""; }
}
