/*
 * Supplies the nine cells of one day's row in the logbook grid, inflating item_cell_text for each
 * and binding it through CellTextViewHolder. It keeps the owning row holder and that day's entity,
 * so a cell can reach the activity context and the day's full readings when tapped.
 */
package com.obbevan.en.ui.logbook;

import android.content.Context;

import androidx.databinding.ViewDataBinding;

import lib.base.core.adapter.BaseAdapter;
import lib.base.core.adapter.BaseViewHolder;

import com.obbevan.en.R;
import com.obbevan.en.data.entity.CellChartEntity;

public class CellTextAdapter extends BaseAdapter<CellChartEntity.AfterBreakfastBean, BaseViewHolder> {

    public final DailyCellViewHolder dailyViewHolder;
    public final CellChartEntity entity;

    public CellTextAdapter(DailyCellViewHolder dailyCellViewHolder, Context context, CellChartEntity entity) {
        super(context);
        dailyViewHolder = dailyCellViewHolder;
        this.entity = entity;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewDataBinding binding) {
        return new CellTextViewHolder(this, binding);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_cell_text;
    }
}
