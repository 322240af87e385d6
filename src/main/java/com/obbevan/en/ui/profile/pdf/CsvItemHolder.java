/*
 * Fills one row of the CSV preview table from the CsvRecord at the holder's position. It uses the
 * owning activity for the user name, the screen density and the width helper, and it shows the
 * divider only on the last row.
 */
package com.obbevan.en.ui.profile.pdf;

import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.databinding.StatsTableBinding;
import app.profile.csv.CsvRecord;

import lib.base.core.adapter.BaseViewHolder;

public class CsvItemHolder extends BaseViewHolder {

    public final CsvAdapter adapter;

    public CsvItemHolder(CsvAdapter adapter, ViewDataBinding binding) {
        super(binding);
        this.adapter = adapter;
    }


    @Override
    public void bind(Object o) {
        super.bind(o);

        // The record is read from the adapter by position, not from the bound object o.
        CsvRecord item = adapter.getItem(position);

        TextPaint textPaint = new TextPaint();
        // This is 14 scaled pixels. At a scaledDensity of 3.0 the paint measures text at 42 px.
        textPaint.setTextSize((float) 14 * adapter.activity.getResources().getDisplayMetrics().scaledDensity);

        float userNameWidth = textPaint.measureText(CsvPreviewActivity.getUserName(adapter.activity));
        float headerLabelWidth = textPaint.measureText("Name");

        StatsTableBinding statsBinding = (StatsTableBinding) getBinding();
        // The user name appears only when it measures wider than the word Name. A shorter name is
        // replaced by Name itself.
        statsBinding.lunchValue.setText(userNameWidth > headerLabelWidth ? CsvPreviewActivity.getUserName(adapter.activity) : "Name");
        statsBinding.breakfastValue.setText(item.getName());

        String dateLabel = "06/17/2020";
        // The width comes from a fixed sample date string, not from the record's own date, so
        // every row gets the same date column width.
        float dateLabelWidth = textPaint.measureText(dateLabel);
        TextView parent = statsBinding.dateLabel;
        ViewGroup.LayoutParams layoutParams = parent.getLayoutParams();
        CsvPreviewActivity.resizeParams(adapter.activity, layoutParams, dateLabelWidth);
        // The params are set again so that the view takes the changed width.
        parent.setLayoutParams(layoutParams);

        statsBinding.dateLabel.setText(item.getDate());
        statsBinding.averageValue.setText(item.getAverage());
        statsBinding.dinnerValue.setText(item.getDinner());
        statsBinding.totalValue.setText(item.getTotal());
        // Only the index size minus one shows the divider. With 5 items, only position 4 shows it.
        statsBinding.divider.setVisibility(position == adapter.getItems().size() - 1 ? View.VISIBLE : View.GONE);
    }
}
