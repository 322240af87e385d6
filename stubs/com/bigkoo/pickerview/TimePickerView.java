// Stand-in for Android-PickerView (not on Maven Central): (3.x API) the date/time picker dialog with its Builder; reports the chosen date on confirm.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.CustomListener;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends com.bigkoo.pickerview.view.TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
    }

    public static class Builder {
        private final PickerOptions mPickerOptions;

        public Builder(Context context, OnTimeSelectListener listener) {
            mPickerOptions = new PickerOptions(context);
            mPickerOptions.type = new boolean[]{true, true, true, true, true, true};
            mPickerOptions.timeSelectListener = listener::onTimeSelect;
        }

        public Builder setCancelText(String textContentCancel) {
            mPickerOptions.textContentCancel = textContentCancel;
            return this;
        }

        public Builder setCancelColor(int textColorCancel) {
            mPickerOptions.textColorCancel = textColorCancel;
            return this;
        }

        public Builder setSubmitText(String textContentConfirm) {
            mPickerOptions.textContentConfirm = textContentConfirm;
            return this;
        }

        public Builder setSubmitColor(int textColorConfirm) {
            mPickerOptions.textColorConfirm = textColorConfirm;
            return this;
        }

        public Builder setTitleText(String textContentTitle) {
            mPickerOptions.textContentTitle = textContentTitle;
            return this;
        }

        public Builder setTitleColor(int textColorTitle) {
            mPickerOptions.textColorTitle = textColorTitle;
            return this;
        }

        public Builder setTitleBgColor(int bgColorTitle) {
            mPickerOptions.bgColorTitle = bgColorTitle;
            return this;
        }

        public Builder setBgColor(int bgColorWheel) {
            mPickerOptions.bgColorWheel = bgColorWheel;
            return this;
        }

        public Builder setLayoutRes(int res, CustomListener customListener) {
            mPickerOptions.layoutRes = res;
            mPickerOptions.customListener = customListener;
            return this;
        }

        public Builder setType(boolean[] type) {
            mPickerOptions.type = type;
            return this;
        }

        public Builder setDate(Calendar date) {
            mPickerOptions.date = date;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            mPickerOptions.startDate = startDate;
            mPickerOptions.endDate = endDate;
            return this;
        }

        public Builder setLabel(String label_year, String label_month, String label_day, String label_hours, String label_mins, String label_seconds) {
            mPickerOptions.labels = new String[]{label_year, label_month, label_day, label_hours, label_mins, label_seconds};
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(mPickerOptions);
        }
    }
}
