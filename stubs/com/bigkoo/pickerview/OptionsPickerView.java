// Stand-in for Android-PickerView (not on Maven Central): (3.x API) the options picker dialog (one to three wheels of items) with its Builder; reports the chosen indexes on confirm.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.view.BasePickerView;
import com.bigkoo.pickerview.view.WheelOptions;
import com.contrarywind.view.WheelView;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener optionsSelectListener;
    private final WheelOptions<T> wheelOptions;

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    OptionsPickerView(PickerOptions pickerOptions, OnOptionsSelectListener listener) {
        super(pickerOptions);
        optionsSelectListener = listener;
        wheelOptions = new WheelOptions<>(new WheelView[]{wheel("options1"), wheel("options2"), wheel("options3")});
    }

    public void setPicker(List<T> optionsItems) {
        setNPicker(optionsItems, null, null);
    }

    /** Independent (not linked) wheels; a null list hides its wheel. */
    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        wheelOptions.setNPicker(options1Items, options2Items, options3Items);
        wheelOptions.setCurrentItems(mPickerOptions.option1, mPickerOptions.option2, mPickerOptions.option3);
    }

    @Override
    public void returnData() {
        if (optionsSelectListener != null) {
            int[] items = wheelOptions.getCurrentItems();
            // This stub passes null as the view, unlike Android-PickerView, which passes the view
            // that was clicked (the confirm button).
            optionsSelectListener.onOptionsSelect(items[0], items[1], items[2], null);
        }
    }

    public static class Builder {
        private final PickerOptions mPickerOptions;
        private final OnOptionsSelectListener listener;

        public Builder(Context context, OnOptionsSelectListener listener) {
            mPickerOptions = new PickerOptions(context);
            this.listener = listener;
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

        public Builder setDividerColor(int dividerColor) {
            mPickerOptions.dividerColor = dividerColor;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            mPickerOptions.cancelable = cancelable;
            return this;
        }

        public Builder setLayoutRes(int res, CustomListener customListener) {
            mPickerOptions.layoutRes = res;
            mPickerOptions.customListener = customListener;
            return this;
        }

        public Builder setSelectOptions(int option1) {
            mPickerOptions.option1 = option1;
            return this;
        }

        public Builder setSelectOptions(int option1, int option2) {
            mPickerOptions.option1 = option1;
            mPickerOptions.option2 = option2;
            return this;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(mPickerOptions, listener);
        }
    }
}
