/*
 * Groups a date string, a list of BaseGlucoseEntity readings from the imported SDK, and a
 * BaseAdapter typed to those readings. All three fields are public and also have accessors. The
 * class neither fills the list nor links it to the adapter, and getDayGlucoses returns the stored
 * list itself.
 */
package com.obbevan.en.data.entity;

import lib.base.core.adapter.BaseAdapter;
import lib.base.core.adapter.BaseViewHolder;

import com.vivachek.ble.sdk.outer.entity.BaseGlucoseEntity;

import java.util.List;

public class DateGlucoseEntity {
    public String date;
    public List<BaseGlucoseEntity> dayGlucoses;
    public BaseAdapter<BaseGlucoseEntity,BaseViewHolder> adapter;

    public BaseAdapter<BaseGlucoseEntity, BaseViewHolder> getAdapter() {
        return adapter;
    }

    public String getDate() {
        return date;
    }

    public List<BaseGlucoseEntity> getDayGlucoses() {
        return dayGlucoses;
    }

    public void setAdapter(BaseAdapter<BaseGlucoseEntity, BaseViewHolder> adapter) {
        this.adapter = adapter;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDayGlucoses(List<BaseGlucoseEntity> dayGlucoses) {
        this.dayGlucoses = dayGlucoses;
    }
}
