/*
 * Feeds edits to a DecimalInputFilter the way a text field would, expecting the edit back when the
 * result is allowed and an empty string when it is not.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import android.text.SpannedString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DecimalInputFilterTest {

    /**
     * Simulates typing at the end of the shown text: the whole typed string is the source,
     * inserted at the shown text's length.
     */
    private static CharSequence type(DecimalInputFilter filter, String typed, String shown) {
        return filter.filter(typed, 0, typed.length(), new SpannedString(shown), shown.length(), shown.length());
    }

    @Test
    public void takesDigitsUpToTheDecimalsAndTheMaximum() {
        DecimalInputFilter filter = new DecimalInputFilter(2, 100);
        assertEquals("3", type(filter, "3", "1.2").toString());
        // "1.234" would have three decimals.
        assertEquals("", type(filter, "4", "1.23").toString());
        // "101" exceeds the maximum of 100.
        assertEquals("", type(filter, "1", "10").toString());
        assertEquals("", type(filter, "a", "1").toString());
    }

    @Test
    public void checksTheTextThatAPasteAnInsertOrAReplacementMakes() {
        DecimalInputFilter filter = new DecimalInputFilter(2, 30);
        assertEquals("", type(filter, "1.2.3", "").toString());
        // Inserting before "2" makes "52", above 30.
        assertEquals("", filter.filter("5", 0, 1, new SpannedString("2"), 0, 0).toString());
        // Replacing "2" in "12" gives "13", allowed.
        assertEquals("3", filter.filter("3", 0, 1, new SpannedString("12"), 1, 2).toString());
    }
}
