// Stand-in for MPAndroidChart (not served by the registry): keeps the data it is given, draws nothing.
package com.github.mikephil.charting.data;

import java.util.List;

/** A set of slices; sliceSpace is the gap between slices. */
public class PieDataSet extends DataSet<PieEntry> {
    private float sliceSpace;

    public PieDataSet(List<PieEntry> values, String label) { super(values, label); }
    public float getSliceSpace() { return sliceSpace; }
    public void setSliceSpace(float space) { this.sliceSpace = space; }
}
