/*
 * Feeds CellChartEntity.AfterBreakfastBean readings into list rows built from item_cell_gluco. The
 * adapter keeps its owning activity so the view holders can use that activity's display settings
 * and strings.
 */
package com.obbevan.en.ui.logbook;

import android.content.Context;

import androidx.databinding.ViewDataBinding;

import lib.base.core.adapter.BaseAdapter;
import lib.base.core.adapter.BaseViewHolder;

import com.obbevan.en.R;
import com.obbevan.en.data.entity.CellChartEntity;

public class GlucoseAdapter  extends BaseAdapter<CellChartEntity.AfterBreakfastBean, BaseViewHolder> {
    public final SingleTimePeroidGlucoseActivity activity;

    public GlucoseAdapter(SingleTimePeroidGlucoseActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    /**
     * Every row gets a GlucoseViewHolder that holds this adapter, so it can read items and reach
     * the activity.
     */
    @Override
    public BaseViewHolder createViewHolder(ViewDataBinding binding) {
        return new GlucoseViewHolder(this, binding);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_cell_gluco;
    }
}
