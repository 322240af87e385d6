/*
 * Converts between millisecond timestamps and date strings with SimpleDateFormat. Each call builds
 * a new formatter in the Canadian locale and the default time zone, and any failure becomes a
 * fallback value.
 */
package app.ble.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    /**
     * 按指定格式解析时间字符串为时间戳
     * @param source 时间字符串
     * @param pattern 时间格式
     * @return 时间戳，解析失败返回0
     */
    public static long parseDate(String source, String pattern) {
        long time = 0;
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CANADA);
            // A null source, an invalid pattern or unparseable text lands in the catch, so the
            // caller gets 0, which equals the epoch instant.
            time = format.parse(source).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * 按指定格式获取时间字符串
     * @param ts 时间戳
     * @param pattern 时间格式
     * @return 时间字符串，失败返回null
     */
    public static String formatDate(long ts, String pattern) {
        String timeStr = null;
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CANADA);
            // An invalid pattern throws in the constructor and leaves timeStr null.
            timeStr = format.format(new Date(ts));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeStr;
    }
}
