/*
 * Turns an hour-axis value into a clock-hour label by adding the time of day of the moment 24
 * hours ago and wrapping past midnight; the Polish locale gets HH:00, and others get a two-digit
 * hour followed by H.
 */
package app.chart;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import com.github.mikephil.charting.formatter.ValueFormatter;

public class HourLabelFormatter extends ValueFormatter {
    @Override
    public String getFormattedValue(float value) {
        String languageCode = Locale.getDefault().getLanguage();
        Date today = new Date();
        Calendar c = Calendar.getInstance();
        // set date
        c.setTime(today);

        long cTime = c.getTimeInMillis();
        // 86,400,000 ms fits in an int; the hour and minute read from this instant match the
        // current ones except across a clock shift.
        cTime = cTime - 1000 * 60 * 60 * 24;
        c.setTimeInMillis(cTime);

        int cTimeHour = c.get(Calendar.HOUR_OF_DAY);

        float sepMin = Integer.valueOf(c.get(Calendar.MINUTE)).floatValue();

        float min = sepMin / 60;
        // At 14:30, value 3 gives 3 + 14.5 = 17.5, truncated to 17 and shown as 17H; value 12
        // gives 26.5, which wraps to 2.5 and shows as 02H.
        float tmp_value = ((float) value) + ((float) cTimeHour + min);
        // Subtracts 24 only once, which brings sums below 48 into the 0 to 24 range.
        if (tmp_value >= 24) {
            tmp_value -= 24;
        }
        int tmp_value_int = new Float(tmp_value).intValue();
        String temphour = String.valueOf(tmp_value_int);

        if ("pl".equals(languageCode)) {
            if (temphour.length() == 1) {
                return String.format("0%s:00", temphour);
            }
            return String.format("%s:00", tmp_value_int);
        } else {
            if (temphour.length() == 1) {
                return String.format("0%sH", temphour);
            }
            return String.format("%sH", tmp_value_int);
        }
    }
}
