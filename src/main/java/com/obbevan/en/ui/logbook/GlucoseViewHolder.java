/*
 * Fills one glucose row with the reading's time, unit, value, time-of-day tag and colour. It looks
 * up the item by the holder's position instead of using the bound object. It reads the unit choice
 * from UserManager and the 24-hour flag and labels from the adapter's activity.
 */
package com.obbevan.en.ui.logbook;

import androidx.databinding.ViewDataBinding;

import androidx.core.content.ContextCompat;

import app.databinding.CellChartBaseBinding;

import lib.base.core.data.local.UserManager;
import lib.base.core.adapter.BaseViewHolder;
import app.util.TimeFormatUtils;

import com.obbevan.en.R;

public class GlucoseViewHolder extends BaseViewHolder {
    public final GlucoseAdapter adapter;

    public GlucoseViewHolder(GlucoseAdapter adapter, ViewDataBinding binding) {
        super(binding);
        this.adapter = adapter;
    }

    @Override
    public void bind(Object item) {
        super.bind(item);
        CellChartBaseBinding binding = (CellChartBaseBinding) getBinding();
        // The 24-hour branch shows characters 11 to 15 of this string. For a value laid out as
        // yyyy-MM-dd HH:mm:ss, that is the HH:mm part.
        String timeStr = adapter.getItem(position).getMeasureTime();
        if (SingleTimePeroidGlucoseActivity.isUse24Hour(adapter.activity)) {
            binding.hourText.setText(timeStr.substring(11,16));
        } else {
            binding.hourText.setText(String.format("%s %s", TimeFormatUtils.formatDate(TimeFormatUtils.parseDate(timeStr)).substring(11,16), TimeFormatUtils.formatTime(timeStr)));
        }
        String unit;
        // A measure unit of 0 selects the per-litre label and shows the value as stored. Any other
        // unit selects the per-decilitre label and rounds the value, so 126.4 shows as 126.
        if (UserManager.getInstance().getUserInfo().getMeasureUnit() == 0) {
            unit = adapter.activity.getResString(R.string.unit_L);
        } else {
            unit = adapter.activity.getResString(R.string.unit_dl);
        }
        binding.unitText.setText(unit);
        if (UserManager.getInstance().getUserInfo().getMeasureUnit() == 0) {
            binding.valueText.setText(String.valueOf(adapter.getItem(position).getValue()));
        } else {
            binding.valueText.setText(String.valueOf(Math.round(adapter.getItem(position).getValue().floatValue())));
        }

        binding.tagText.setText(adapter.activity.getTimeTypeName(adapter.getItem(position).getTimeType()));
        // A level of 0 is coloured blue and 1 is coloured black. Any other level, such as 2 or -1,
        // falls through to red.
        int glucoseSate = adapter.getItem(position).getLevel();
        int color;
        if (glucoseSate == 0) {
            color = ContextCompat.getColor(adapter.activity.getContext(), R.color.color_pie_blue);
        } else if(glucoseSate == 1) {
            color = ContextCompat.getColor(adapter.activity.getContext(), R.color.theme_text_black);
        } else{
            color = ContextCompat.getColor(adapter.activity.getContext(), R.color.color_chart_red);
        }
        binding.valueText.setTextColor(color);
    }
}
