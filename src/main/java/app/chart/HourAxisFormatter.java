/*
 * Labels chart x-axis positions as 12-hour clock strings, reading each axis value as hours after
 * this moment one day ago. getFormattedValue takes the base hour from hourOf, which goes through
 * toCalendar, and builds the hour number and the A/P suffix separately.
 */
package app.chart;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import com.github.mikephil.charting.formatter.ValueFormatter;

public class HourAxisFormatter extends ValueFormatter {
    /**
     * Returns the formatter's calendar once format has set it to the given date, or null for a
     * null date.
     */
    public static Calendar toCalendar(Date date) {
        if (date == null) {
            return null;
        } else {
            DateFormat df = DateFormat.getDateInstance();
            df.format(date);

            return df.getCalendar();
        }
    }

    public static Integer hourOf(Date d) {
        return d == null ? null : toCalendar(d).get(Calendar.HOUR_OF_DAY);
    }

    @Override
    public String getFormattedValue(float value) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        cal.add(Calendar.DATE, -1);

        // Example: yesterday at 15:xx with value 3 gives 18, which the steps below cut to 6; the
        // suffix check then finds hour 18 and yields 06:00P.
        int hourValue = (int) (hourOf(new Date(cal.getTimeInMillis())) + value);
        if (hourValue > 24) {
            hourValue = hourValue - 24;
        }

        if (hourValue > 12) {
            hourValue = hourValue - 12;
        }

        long currentTimeInMillis = cal.getTimeInMillis();
        long totalTimeInMillis = currentTimeInMillis + (int) value * 60 * 60 * 1000;
        boolean isPm = false;
        Date hDate = new Date(totalTimeInMillis);
        Integer hHour = hourOf(hDate);
        if (12 <= hHour) {
            isPm = true;
        }

        String timeString = "";
        String temphour = String.valueOf(hourValue);
        if (isPm == true) {
            if (temphour.length() <= 1) {
                timeString = String.format("0%s:00P", temphour);
            } else {
                timeString = String.format("%s:00P", temphour);
            }
        } else {
            if (temphour.length() <= 1) {
                timeString = String.format("0%s:00A", temphour);
            } else {
                timeString = String.format("%s:00A", temphour);
            }
        }

        return timeString;
    }
}
