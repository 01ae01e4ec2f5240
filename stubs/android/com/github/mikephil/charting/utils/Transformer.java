// Stand-in for MPAndroidChart (not served by the registry): keeps the data it is given, draws nothing.
package com.github.mikephil.charting.utils;

/** Value-to-pixel transform of one axis side; nothing is drawn, so it holds nothing. */
public class Transformer {
    public Transformer(ViewPortHandler viewPortHandler) { }
}
