package com.obbevan.en.ui.logbook;

import android.content.Context;

import androidx.databinding.ViewDataBinding;

import shared.base.core.adapter.BaseBindingAdapter;
import shared.base.core.adapter.BaseBindingViewHolder;

import com.obbevan.en.R;
import com.obbevan.en.data.entity.CellChartEntity;

public class GlucoseAdapter  extends BaseBindingAdapter<CellChartEntity.AfterBreakfastBean, BaseBindingViewHolder> {
    public final SingleTimePeroidGlucoseActivity activity;

    public GlucoseAdapter(SingleTimePeroidGlucoseActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public BaseBindingViewHolder createViewHolder(ViewDataBinding binding) {
        return new GlucoseViewHolder(this, binding);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_cell_gluco;
    }
}
