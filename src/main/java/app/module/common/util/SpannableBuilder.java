/*
 * Builds styled text by appending pieces and colouring only the most recent one, using lastStart
 * to remember where that piece began.
 */
package app.module.common.util;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

/** Text built piece by piece; the colour applies to the last appended piece. */
public class SpannableBuilder {
    private final SpannableStringBuilder text = new SpannableStringBuilder();
    private int lastStart;

    public SpannableBuilder append(CharSequence piece) {
        // For example, append("Hi ") sets lastStart to 0 and append("Bob") sets it to 3, so a
        // colour then spans 3 to 6.
        lastStart = text.length();
        text.append(piece);
        return this;
    }

    public SpannableBuilder setForegroundColor(Context context, @ColorRes int colorRes) {
        // EXCLUSIVE_EXCLUSIVE keeps later appends uncoloured; before any append the span covers 0
        // to 0 and colours nothing.
        text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorRes)), lastStart, text.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public CharSequence build() {
        // Returns the builder's own text object.
        return text;
    }
}
