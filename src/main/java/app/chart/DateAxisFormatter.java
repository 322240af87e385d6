package app.chart;

import android.util.Log;

import lib.base.core.util.AppLog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import com.github.mikephil.charting.formatter.ValueFormatter;

public class DateAxisFormatter extends ValueFormatter {
    public int daysBack;
    public int maxDays;
    public boolean isRecent;

    public DateAxisFormatter(int daysBack, boolean isRecent, int maxDays) {
        this.daysBack = daysBack;
        this.maxDays = maxDays;
        this.isRecent = isRecent;
    }

    @Override
    public String getFormattedValue(float value) {
        Log.e("测试", "" + value);
        Date today = new Date();
        Calendar c = Calendar.getInstance();
        // set date
        c.setTime(today);
        // go back daysBack + 1 days; the axis value is then added as days
        c.add(Calendar.DAY_OF_MONTH, -(daysBack + 1));
        long todayMs = c.getTimeInMillis();

        SimpleDateFormat startFormat = new SimpleDateFormat("MM-dd");
        AppLog.log(startFormat.format(todayMs));

        long millis = todayMs + (long) ((double) value * 1000 * 24) * 3600;
        c.setTimeInMillis(millis);
        if (isRecent) {//if it is within the current N days
            if (value >= 2) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd");
                return dateFormat.format(millis);
            } else {
                return "";
            }
        } else {//if it is the historical data of N days
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd");
            Log.e("测试", dateFormat.format(millis));
            // no label for the first position (value == 1.0)
            if (value == 1) {
                return "";
            }
            if (value > maxDays + 1) {
                return "";
            }
            dateFormat = new SimpleDateFormat("MM-dd");
            return dateFormat.format(millis);
        }

    }
}
