// Stand-in for MPAndroidChart 3.1.0 (not on Maven Central): the legend (one coloured square and label per data set).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
