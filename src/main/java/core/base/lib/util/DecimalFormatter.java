/*
 * Formats a float with two decimals and a dot, e.g. 3.14159f gives "3.14".
 */
package core.base.lib.util;

import java.util.Locale;

public class DecimalFormatter {

    public static String format(float value) {
        return String.format(Locale.US, "%.2f", value);
    }
}
