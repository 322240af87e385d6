package com.obbevan.en.ui.logbook;

import android.content.Context;

import androidx.databinding.ViewDataBinding;

import core.base.lib.adapter.BaseBindingAdapter;
import core.base.lib.adapter.BaseBindingViewHolder;

import com.obbevan.en.R;
import com.obbevan.en.data.entity.CellChartEntity;

public class DailyCellAdapter extends BaseBindingAdapter<CellChartEntity, BaseBindingViewHolder> {

    public final LogbookCellChartActivity activity;

    public DailyCellAdapter(LogbookCellChartActivity cellChartFragment, Context context) {
        super(context);
        activity = cellChartFragment;
    }

    @Override
    public BaseBindingViewHolder createBindingHolder(ViewDataBinding binding) {
        return new DailyCellViewHolder(this, binding);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_daily_cell_list;
    }
}
