/*
 * Binds one date row by filling its inner RecyclerView with that day's readings, shown as a
 * vertical list through a fresh GlucoseAdapter.
 */
package com.obbevan.en.ui.add.gluco;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obbevan.en.data.entity.DateGlucoseEntity;
import com.vivachek.ble.sdk.outer.entity.BaseGlucoseEntity;

import java.util.List;

import app.databinding.DateGlucoseItemBinding;
import lib.base.core.adapter.BaseViewHolder;

public class DateGlucoseHolder extends BaseViewHolder {
    public final DateGlucoseAdapter dateAdapter;

    public DateGlucoseHolder(DateGlucoseAdapter adapter, ViewDataBinding viewDataBinding) {
        super(viewDataBinding);
        this.dateAdapter = adapter;
    }

    @Override
    public void bind(Object obj) {
        super.bind(obj);
        // The entity is read from the adapter at the holder's position rather than from obj.
        List<BaseGlucoseEntity> dayGlucoses = ((DateGlucoseEntity) this.dateAdapter.getItem(position)).getDayGlucoses();
        RecyclerView recyclerView = ((DateGlucoseItemBinding) getBinding()).rv;
        recyclerView.setLayoutManager(new LinearLayoutManager(this.dateAdapter.activity.getContext()));
        // A new layout manager and adapter are built on every bind, so a recycled row never keeps
        // the previous date's readings; the holder itself is passed as the inner adapter's owner.
        GlucoseAdapter glucoseAdapter = new GlucoseAdapter(this, this.dateAdapter.activity.getContext());
        recyclerView.setAdapter(glucoseAdapter);
        glucoseAdapter.setData(dayGlucoses);
    }
}
