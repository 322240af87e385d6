// Stand-in for Android-PickerView (not on Maven Central): (4.x API) the date/time picker dialog; reports the chosen date on confirm.
package com.bigkoo.pickerview.view;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private final WheelTime wheelTime;

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        WheelView[] wheels = {wheel("year"), wheel("month"), wheel("day"), wheel("hour"), wheel("min"), wheel("second")};
        Calendar start = pickerOptions.startDate;
        if (start == null) {
            start = Calendar.getInstance();
            start.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
        }
        Calendar end = pickerOptions.endDate;
        if (end == null) {
            end = Calendar.getInstance();
            end.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        }
        wheelTime = new WheelTime(wheels, pickerOptions.type, pickerOptions.labels, start, end);
        setDate(pickerOptions.date);
    }

    /** Shows this date on the wheels (now if null). */
    public void setDate(Calendar date) {
        wheelTime.setPicker(date == null ? Calendar.getInstance() : date);
    }

    @Override
    public void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(wheelTime.getTime(), null);
        }
    }
}
