package com.obbevan.en.ui.profile.pdf;

import android.content.Context;

import androidx.databinding.ViewDataBinding;

import app.profile.csv.CsvRecord;

import baselib.adapter.BaseBindingAdapter;
import baselib.adapter.BaseBindingHolder;

import com.obbevan.en.R;

public class CsvAdapter extends BaseBindingAdapter<CsvRecord, BaseBindingHolder> {

    public final CsvPreviewActivity activity;

    public CsvAdapter(CsvPreviewActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_csv;
    }

    @Override
    public BaseBindingHolder createViewHolder(ViewDataBinding binding) {
        return new CsvItemHolder(this, binding);
    }
}
