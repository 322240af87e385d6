/*
 * Lists synced glucose readings grouped by date: each DateGlucoseEntity row uses the
 * item_sync_gluco layout and is bound by a DateGlucoseHolder, which reaches the owning
 * SyncDeviceDataActivity through this adapter.
 */
package com.obbevan.en.ui.add.gluco;

import android.content.Context;

import androidx.databinding.ViewDataBinding;

import com.obbevan.en.R;
import com.obbevan.en.data.entity.DateGlucoseEntity;

import lib.base.core.adapter.BaseAdapter;
import lib.base.core.adapter.BaseViewHolder;

public class DateGlucoseAdapter extends BaseAdapter<DateGlucoseEntity, BaseViewHolder> {
    /**
     * Each holder reads this to get the Context for the nested list it builds.
     */
    public final SyncDeviceDataActivity activity;

    public DateGlucoseAdapter(SyncDeviceDataActivity syncDeviceDataActivity, Context context) {
        super(context);
        this.activity = syncDeviceDataActivity;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewDataBinding viewDataBinding) {
        return new DateGlucoseHolder(this, viewDataBinding);
    }

    @Override
    public int getLayoutId(int i) {
        return R.layout.item_sync_gluco;
    }
}
