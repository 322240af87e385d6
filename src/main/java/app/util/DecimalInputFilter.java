/*
 * Restricts text typed into an Android field to a non-negative decimal with at most decimalDigits
 * fractional digits and a value no above maxValue. It checks each proposed edit and either passes
 * the inserted text through, drops it, or keeps the replaced characters.
 */
package app.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DecimalInputFilter implements InputFilter {
    public int decimalDigits;
    public int maxValue = 1000;
    public Pattern numberPattern = Pattern.compile("([0-9]|\\.)*");

    public DecimalInputFilter(int _decimalDigits, int maxValue2) {
        this.decimalDigits = _decimalDigits;
        this.maxValue = maxValue2;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String src = source.toString();
        String dst = dest.toString();
        // A deletion arrives with an empty source, so returning an empty string lets it go ahead.
        if (TextUtils.isEmpty(src)) {
            return "";
        }
        Matcher matcher = this.numberPattern.matcher(source);
        if (dst.contains(".")) {
            if (!matcher.matches()) {
                return "";
            }
            if (".".equals(source.toString())) {
                return "";
            }
            // With decimalDigits 2 and dest "1.23", typing at the end gives 4 - 1 = 3 > 2, so the
            // existing characters are kept and nothing is inserted.
            if (dend - dst.indexOf(".") > this.decimalDigits) {
                return dest.subSequence(dstart, dend);
            }
        } else if (!matcher.matches()) {
            return "";
        } else {
            if (".".equals(source.toString()) && TextUtils.isEmpty(dst)) {
                return "";
            }
            // After a lone "0" only a dot is accepted, which stops values such as "05".
            if (!".".equals(source.toString()) && "0".equals(dst)) {
                return "";
            }
        }
        // Builds the text as it would read after the edit, so the maximum check sees the whole
        // value. Text that does not parse as a double is refused as well.
        String result = dst.substring(0, dstart) + src + dst.substring(dend);
        try {
            if (Double.parseDouble(result) > this.maxValue) {
                return dest.subSequence(dstart, dend);
            }
        } catch (NumberFormatException e) {
            return dest.subSequence(dstart, dend);
        }
        return src;
    }
}
