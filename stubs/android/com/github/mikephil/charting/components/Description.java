// Stand-in for MPAndroidChart (not served by the registry): keeps the data it is given, draws nothing.
package com.github.mikephil.charting.components;

/** A chart's description label (only its enabled flag is used). */
public class Description extends ComponentBase {
}
