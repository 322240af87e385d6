// Stand-in for MPAndroidChart 3.1.0 (not on Maven Central): a data set drawn by the PieChart.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.PieEntry;

public interface IPieDataSet extends IDataSet<PieEntry> {
    float getSliceSpace();

    float getSelectionShift();
}
