/*
 * Static helpers that format numbers and validate or parse user-typed text. The parsers return 0
 * on bad input instead of throwing.
 */
package app.base.core.util;

import android.text.TextUtils;

import java.util.Locale;
import java.util.regex.Pattern;

public class StringUtils {
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    private static final Pattern PASSWORD_CHARS = Pattern.compile("^[a-zA-Z0-9]*$");

    public static String format(String format, Object... args) {
        // Uses the device locale, so number separators follow it, for example a comma in "%.1f"
        // under some locales.
        return String.format(Locale.getDefault(), format, args);
    }

    /** The number without a trailing ".0". */
    public static String formatNumber(float value) {
        // 5.0f gives "5" and 5.5f gives "5.5". Beyond the long range the cast saturates, so 1e20f
        // fails this test and prints "1.0E20".
        if (value == (long) value) return String.valueOf((long) value);
        return String.valueOf(value);
    }

    /** One decimal ("NaN" for NaN). */
    public static String formatDecimal(double value) {
        // Locale.US fixes the point as the separator: 3.14159 gives "3.1".
        return String.format(Locale.US, "%.1f", value);
    }

    public static boolean isNotEmpty(String s) {
        return !TextUtils.isEmpty(s);
    }

    /** True when the password holds characters other than letters and digits. */
    public static boolean containsIllegalChars(String s) {
        // Null and "" both give false; "" passes because the pattern's * accepts zero characters.
        // "ab_c" gives true.
        return s != null && !PASSWORD_CHARS.matcher(s).matches();
    }

    public static boolean isEmail(String s) {
        return s != null && EMAIL.matcher(s.trim()).matches();
    }

    public static boolean isValidNumber(String s) {
        if (TextUtils.isEmpty(s)) return false;
        try {
            Double.parseDouble(s.trim());
            // Parsing alone is not enough. "12." and ".5" parse but fail here, and so does "-3",
            // because the first character must be a digit. " 7 " passes after trimming.
            return !s.trim().endsWith(".") && Character.isDigit(s.trim().charAt(0));
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static float toFloat(String s) {
        try {
            // Null text (the NullPointerException from trim) and unparsable text both yield 0, the
            // same as a real zero.
            return Float.parseFloat(s.trim());
        } catch (RuntimeException e) {
            return 0f;
        }
    }

    public static int parseNumber(String s) {
        try {
            // The value is parsed as a double, then truncated toward zero: "3.9" gives 3 and
            // "-3.9" gives -3. "1e10" saturates to Integer.MAX_VALUE.
            return (int) Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
