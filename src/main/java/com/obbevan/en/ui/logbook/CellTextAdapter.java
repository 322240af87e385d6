package com.obbevan.en.ui.logbook;

import android.content.Context;

import androidx.databinding.ViewDataBinding;

import core.base.lib.adapter.BaseBindingAdapter;
import core.base.lib.adapter.BaseBindingViewHolder;

import com.obbevan.en.R;
import com.obbevan.en.data.entity.CellChartEntity;

public class CellTextAdapter extends BaseBindingAdapter<CellChartEntity.AfterBreakfastBean, BaseBindingViewHolder> {

    public final DailyCellViewHolder dailyViewHolder;
    public final CellChartEntity entity;

    public CellTextAdapter(DailyCellViewHolder dailyCellViewHolder, Context context, CellChartEntity entity) {
        super(context);
        dailyViewHolder = dailyCellViewHolder;
        this.entity = entity;
    }

    @Override
    public BaseBindingViewHolder createBindingHolder(ViewDataBinding binding) {
        return new CellTextViewHolder(this, binding);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_cell_text;
    }
}
