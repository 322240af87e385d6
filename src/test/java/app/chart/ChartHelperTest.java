/*
 * Robolectric tests of how ChartHelper fills an MPAndroidChart LineChart, checked through the
 * chart's LineData. showLineData must keep every record in one data set, in order and as the same
 * Entry objects. showSplitData must make one data set per non-empty band, range first, and with
 * the pie-mode flag set it must keep only the range band.
 */
package app.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Color;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChartHelperTest {

    private final LineChart chart = new LineChart(RuntimeEnvironment.getApplication());

    /**
     * Reads the arguments as x,y pairs: entries(1f, 6f, 2f, 7f) gives (1,6) and (2,7); an odd
     * count throws on the last x.
     */
    private static ArrayList<Entry> entries(float... xy) {
        ArrayList<Entry> list = new ArrayList<>();
        for (int i = 0; i < xy.length; i += 2) {
            list.add(new Entry(xy[i], xy[i + 1]));
        }
        return list;
    }

    private static List<Integer> colors(int color) {
        // A mutable one-element list, unlike the fixed-size view Arrays.asList returns.
        return new ArrayList<>(Arrays.asList(color));
    }

    @Test
    public void lineDataPutsEveryRecordOnOneSeries() {
        ArrayList<Entry> records = entries(8.5f, 5.2f, 12f, 9.8f, 20.25f, 3.1f);
        ChartHelper.showLineData(RuntimeEnvironment.getApplication(), chart, new ArrayList<String>(), records,
                Arrays.asList(Color.GREEN, Color.RED, Color.BLUE), 0, false);

        LineData data = chart.getData();
        assertEquals(1, data.getDataSetCount());
        ILineDataSet set = data.getDataSetByIndex(0);
        assertEquals(3, set.getEntryCount());
        // assertSame shows the chart keeps the caller's Entry objects, not copies.
        assertSame(records.get(1), set.getEntryForIndex(1));
        assertEquals(9.8f, set.getEntryForIndex(1).getY(), 0f);
        // 20.25 comes back as x unchanged, so x values are not rounded.
        assertEquals(20.25f, set.getEntryForIndex(2).getX(), 0f);
    }

    @Test
    public void splitDataMakesOneSeriesPerNonEmptyBand() {
        ArrayList<Entry> range = entries(1f, 6f, 2f, 7f);
        ArrayList<Entry> warning = entries(3f, 14f);
        // The second band is empty, so two data sets are expected: range, then warning.
        ChartHelper.showSplitData(RuntimeEnvironment.getApplication(), chart, new ArrayList<String>(),
                range, new ArrayList<Entry>(), warning, colors(Color.GREEN), colors(Color.YELLOW), colors(Color.RED),
                10f, 4f, false, 7, 0);

        LineData data = chart.getData();
        assertEquals(2, data.getDataSetCount());
        assertEquals(2, data.getDataSetByIndex(0).getEntryCount());
        // Index 1 of range is the (2, 7) entry.
        assertEquals(7f, data.getDataSetByIndex(0).getEntryForIndex(1).getY(), 0f);
        assertEquals(1, data.getDataSetByIndex(1).getEntryCount());
        assertEquals(14f, data.getDataSetByIndex(1).getEntryForIndex(0).getY(), 0f);
    }

    @Test
    public void splitDataInPieModeShowsOnlyTheRangeBand() {
        ArrayList<Entry> range = entries(1f, 6f, 2f, 3f, 3f, 12f);
        // All three bands hold entries here, yet with the true flag only the range band is drawn,
        // 12 included.
        ChartHelper.showSplitData(RuntimeEnvironment.getApplication(), chart, new ArrayList<String>(),
                range, entries(4f, 9f), entries(5f, 15f), colors(Color.GREEN), colors(Color.YELLOW), colors(Color.RED),
                10f, 4f, true, 7, 0);

        LineData data = chart.getData();
        assertEquals(1, data.getDataSetCount());
        assertEquals(3, data.getDataSetByIndex(0).getEntryCount());
        assertEquals(12f, data.getDataSetByIndex(0).getEntryForIndex(2).getY(), 0f);
    }
}
