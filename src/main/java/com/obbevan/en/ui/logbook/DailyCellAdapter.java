/*
 * Outer list adapter of the logbook table. Each CellChartEntity item, one per day, is inflated
 * from item_daily_cell_list and bound by a DailyCellViewHolder, which uses the activity field for
 * its context.
 */
package com.obbevan.en.ui.logbook;

import android.content.Context;

import androidx.databinding.ViewDataBinding;

import lib.base.core.adapter.BaseAdapter;
import lib.base.core.adapter.BaseViewHolder;

import com.obbevan.en.R;
import com.obbevan.en.data.entity.CellChartEntity;

public class DailyCellAdapter extends BaseAdapter<CellChartEntity, BaseViewHolder> {

    public final LogbookCellChartActivity activity;

    public DailyCellAdapter(LogbookCellChartActivity cellChartFragment, Context context) {
        super(context);
        activity = cellChartFragment;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewDataBinding binding) {
        return new DailyCellViewHolder(this, binding);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_daily_cell_list;
    }
}
