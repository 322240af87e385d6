/*
 * Static helpers that format timestamps, parse date strings, and turn times into chart x-axis
 * positions measured from a point some days back. toRangeAxisX uses currentDateTime to supply the
 * current clock time when a base date is given. getTimeType sorts a timestamp into time-of-day
 * buckets.
 */
package app.util;

import android.util.Log;

import lib.base.core.util.AppLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeFormatUtils {
    public static String formatDate(long _dateTime) {
        // Hours come from the 12-hour hh field, and the output has no AM/PM marker.
        return new SimpleDateFormat("yyyy/MM/dd hh:mm").format(new Date(_dateTime));
    }

    public static String formatTime(String dateTime) {
        // Reads the characters at index 11 and 12, which hold the hour in a "yyyy/MM/dd HH..."
        // layout, so 14:05 gives PM and 09:30 gives AM.
        return Integer.parseInt(dateTime.substring(11, 13)) >= 12 ? "PM" : "AM";
    }

    public static float toDayAxisX(String inputTime, String pattern) throws ParseException {
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        long input = formatter.parse(inputTime).getTime();
        Calendar today = Calendar.getInstance();
        today.setTime(new Date());
        // The result is hours after the moment 24 hours before now. An input six hours ago maps to
        // 18.0, and one from two days ago goes negative.
        long oneDayAgo = today.getTimeInMillis() - 86400000L;
        AppLog.log(String.valueOf(today.getTimeInMillis()));
        today.setTimeInMillis(input);
        return (input - oneDayAgo) / 3600000.0f;
    }

    public static float toRangeAxisX(String inputTime, int rangeDays, int todayOffset, String baseDate) throws ParseException {
        int spanDays = rangeDays + 1;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        long input = formatter.parse(inputTime).getTime();
        Calendar today = Calendar.getInstance();
        today.setTime(new Date());
        // With a non-negative todayOffset, the end point is baseDate at the current clock time;
        // otherwise it is now. The axis origin sits spanDays full days before that end point.
        long base = (todayOffset >= 0 ? formatter.parse(baseDate + " " + currentDateTime().split(" ")[1]).getTime() : today.getTimeInMillis()) - spanDays * 86400L * 1000L;
        AppLog.log(String.valueOf(today.getTimeInMillis()));
        today.setTimeInMillis(input);
        // whole hours (integer division) converted to days
        float result = (input - base) / 1000L / 3600L / 24.0f;
        // For spans of 30 days or more, a gap of 36.5 hours gives 1.5. Shorter spans use exact
        // milliseconds and give about 1.52.
        if (spanDays >= 30) {
            return result;
        }
        return (float) (double) (input - base) / 8.64E7f;
    }

    public static long parseDate(String inputTime) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        Date date = new Date();
        try {
            // If parsing fails, the error is logged and the current time set above is returned
            // instead.
            date = formatter.parse(inputTime);
        } catch (ParseException e) {
            e.printStackTrace();
            Log.e("测试", "转换错误" + e.toString());
        }
        return date.getTime();
    }

    public static String currentDateTime() {
        return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(Long.valueOf(System.currentTimeMillis()));
    }

    public static int getTimeType(long timestamp) {
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(timestamp);
        // Calendar field 11 is HOUR_OF_DAY and 12 is MINUTE, so 9:30 becomes 9.5 and falls in
        // bucket 2.
        int hoursOfDay = instance.get(11);
        float timeFloat = ((float) hoursOfDay) + ((float) (((double) ((float) instance.get(12))) / 60.0d));
        // Neighbouring ranges share their boundaries and the first match wins, so exactly 4:00
        // gives 0 and exactly 20:00 gives 6.
        if (timeFloat >= 0.0f && timeFloat <= 4.0f) {
            return 0;
        }
        if (timeFloat >= 4.0f && timeFloat <= 8.0f) {
            return 1;
        }
        if (timeFloat >= 8.0f && timeFloat <= 10.0f) {
            return 2;
        }
        if (timeFloat >= 10.0f && timeFloat <= 12.0f) {
            return 3;
        }
        if (timeFloat >= 12.0f && timeFloat <= 16.0f) {
            return 4;
        }
        if (timeFloat >= 16.0f && timeFloat <= 18.0f) {
            return 5;
        }
        if (timeFloat >= 18.0f && timeFloat <= 20.0f) {
            return 6;
        }
        if (timeFloat < 20.0f || timeFloat > 24.0f) {
            return -1;
        }
        return 7;
    }
}
