// Stand-in for Android-PickerView (not on Maven Central): the year/month/day/hour/minute/second wheels of a time picker, kept inside the allowed range.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.adapter.NumericWheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.Calendar;
import java.util.Date;

public class WheelTime {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final WheelView[] wheels;
    private final Calendar startDate;
    private final Calendar endDate;
    private final int[] minValues = new int[6];

    public WheelTime(WheelView[] wheels, boolean[] type, String[] labels, Calendar startDate, Calendar endDate) {
        this.wheels = wheels;
        this.startDate = startDate;
        this.endDate = endDate;
        for (int i = 0; i < 6; i++) {
            wheels[i].setVisibility(type[i] ? View.VISIBLE : View.GONE);
            wheels[i].setLabel(labels[i]);
            wheels[i].setOnItemSelectedListener(index -> setPicker(getCalendar()));
        }
    }

    /** Shows c (moved into the range) on the wheels; each wheel offers only the values that stay in the range. */
    public void setPicker(Calendar c) {
        Calendar date = (Calendar) c.clone();
        if (date.before(startDate)) date = (Calendar) startDate.clone();
        if (date.after(endDate)) date = (Calendar) endDate.clone();
        int day = date.get(Calendar.DAY_OF_MONTH);
        date.set(Calendar.DAY_OF_MONTH, 1);
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < 6; i++) {
            int field = FIELDS[i];
            int min = atStart ? startDate.get(field) : date.getActualMinimum(field);
            int max = atEnd ? endDate.get(field) : date.getActualMaximum(field);
            int value = Math.max(min, Math.min(max, field == Calendar.DAY_OF_MONTH ? day : date.get(field)));
            date.set(field, value);
            int shown = field == Calendar.MONTH ? 1 : 0;
            minValues[i] = min;
            wheels[i].setAdapter(new NumericWheelAdapter(min + shown, max + shown));
            wheels[i].setCurrentItem(value - min);
            atStart &= value == startDate.get(field);
            atEnd &= value == endDate.get(field);
        }
    }

    public Calendar getCalendar() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            int value = minValues[i] + wheels[i].getCurrentItem();
            if (FIELDS[i] == Calendar.DAY_OF_MONTH) {
                value = Math.min(value, c.getActualMaximum(Calendar.DAY_OF_MONTH));
            }
            c.set(FIELDS[i], value);
        }
        return c;
    }

    /**
     * This stub returns a Date directly, whereas the library's WheelTime.getTime returns the
     * selection as a formatted string, which its TimePickerView parses into a Date.
     */
    public Date getTime() {
        return getCalendar().getTime();
    }
}
