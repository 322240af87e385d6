/*
 * Binds one day of the logbook table: buildRow turns the day's entity into a nine-cell row, shown
 * in a nested nine-column grid backed by a new CellTextAdapter. buildRow and groupByPeriod keep
 * the same period order, and the cells depend on it. Cell n displays the first reading of period
 * n-1, and tapping it opens the whole list that groupByPeriod returns at index n-1.
 */
package com.obbevan.en.ui.logbook;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lib.base.core.adapter.BaseViewHolder;
import app.databinding.ListBaseBinding;

import com.obbevan.en.data.entity.CellChartEntity;

import java.util.ArrayList;
import java.util.List;

public class DailyCellViewHolder extends BaseViewHolder {

    public final DailyCellAdapter dailyAdapter;

    public DailyCellViewHolder(DailyCellAdapter dailyCellAdapter, ViewDataBinding viewDataBinding) {
        super(viewDataBinding);
        dailyAdapter = dailyCellAdapter;
    }

    @Override
    public void bind(Object bindData) {
        super.bind(bindData);

        CellChartEntity cellChartEntity = (CellChartEntity) dailyAdapter.getItem(this.position);
        List<CellChartEntity.AfterBreakfastBean> beans = buildRow(cellChartEntity);

        ListBaseBinding binding = (ListBaseBinding) getBinding();
        RecyclerView recycler = binding.recyclerView;
        // Date column plus eight time periods.
        GridLayoutManager manager = new GridLayoutManager(dailyAdapter.activity.getContext(), 9);
        recycler.setLayoutManager(manager);
        ((CellChartEntity) dailyAdapter.getItem(this.position)).getAdapter();
        // A fresh adapter is created on every bind. It holds this holder and the current day's
        // entity, so its cells can reach the activity and the full period lists.
        CellTextAdapter adapter = new CellTextAdapter(this, dailyAdapter.activity.getContext(), cellChartEntity);
        recycler.setAdapter(adapter);
        adapter.setData(beans);
    }

    @Override
    public void doClick(View view) {
        super.doClick(view);
    }

    /**
     * Builds the row as the date bean followed by the first reading of each of the eight periods,
     * in fixed order. An empty period gets a bare bean, whose null value the cell shows blank. The
     * first reading is flagged unique when its period holds two or more readings, which lets that
     * cell keep its mark; with a single reading the flag is left as it is. This changes beans
     * inside the passed entity.
     */
    public List<CellChartEntity.AfterBreakfastBean> buildRow(CellChartEntity entity) {
        List<CellChartEntity.AfterBreakfastBean> beans = new ArrayList<>();

        beans.add(new CellChartEntity.AfterBreakfastBean(entity.getDate()));

        beans.add(entity.getBeforeDawn().size() > 0 ? entity.getBeforeDawn().get(0) : new CellChartEntity.AfterBreakfastBean());
        if(entity.getBeforeDawn().size() > 1){
            entity.getBeforeDawn().get(0).setUnique(true);
        }

        beans.add(entity.getEmptyStomach().size() > 0 ? entity.getEmptyStomach().get(0) : new CellChartEntity.AfterBreakfastBean());
        if(entity.getEmptyStomach().size() > 1){
            entity.getEmptyStomach().get(0).setUnique(true);
        }

        beans.add(entity.getAfterBreakfast().size() > 0 ? entity.getAfterBreakfast().get(0) : new CellChartEntity.AfterBreakfastBean());
        if(entity.getAfterBreakfast().size() > 1){
            entity.getAfterBreakfast().get(0).setUnique(true);
        }

        beans.add(entity.getBeforeLunch().size() > 0 ? entity.getBeforeLunch().get(0) : new CellChartEntity.AfterBreakfastBean());
        if(entity.getBeforeLunch().size() > 1){
            entity.getBeforeLunch().get(0).setUnique(true);
        }

        beans.add(entity.getAfterLunch().size() > 0 ? entity.getAfterLunch().get(0) : new CellChartEntity.AfterBreakfastBean());
        if(entity.getAfterLunch().size() > 1){
            entity.getAfterLunch().get(0).setUnique(true);
        }

        beans.add(entity.getBeforeDinner().size() > 0 ? entity.getBeforeDinner().get(0) : new CellChartEntity.AfterBreakfastBean());
        if(entity.getBeforeDinner().size() > 1){
            entity.getBeforeDinner().get(0).setUnique(true);
        }

        beans.add(entity.getAfterDinner().size() > 0 ? entity.getAfterDinner().get(0) : new CellChartEntity.AfterBreakfastBean());
        if(entity.getAfterDinner().size() > 1){
            entity.getAfterDinner().get(0).setUnique(true);
        }

        beans.add(entity.getBeforeBedtime().size() > 0 ? entity.getBeforeBedtime().get(0) : new CellChartEntity.AfterBreakfastBean());
        if(entity.getBeforeBedtime().size() > 1){
            entity.getBeforeBedtime().get(0).setUnique(true);
        }

        return beans;
    }

    /**
     * Returns the eight period lists themselves, not copies, in the same order as buildRow, so
     * index n corresponds to row cell n+1.
     */
    public List<List<CellChartEntity.AfterBreakfastBean>> groupByPeriod(CellChartEntity entity) {
        List<List<CellChartEntity.AfterBreakfastBean>> result = new ArrayList<>();
        result.add(entity.getBeforeDawn());
        result.add(entity.getEmptyStomach());
        result.add(entity.getAfterBreakfast());
        result.add(entity.getBeforeLunch());
        result.add(entity.getAfterLunch());
        result.add(entity.getBeforeDinner());
        result.add(entity.getAfterDinner());
        result.add(entity.getBeforeBedtime());
        return result;
    }
}
