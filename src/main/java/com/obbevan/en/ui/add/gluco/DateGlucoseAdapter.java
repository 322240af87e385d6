package com.obbevan.en.ui.add.gluco;

import android.content.Context;

import androidx.databinding.ViewDataBinding;

import com.obbevan.en.R;
import com.obbevan.en.data.entity.DateGlucoseEntity;

import modules.base.library.adapter.BaseBindingAdapter;
import modules.base.library.adapter.BaseBindingHolder;

public class DateGlucoseAdapter extends BaseBindingAdapter<DateGlucoseEntity, BaseBindingHolder> {
    public final SyncDeviceDataActivity activity;

    public DateGlucoseAdapter(SyncDeviceDataActivity syncDeviceDataActivity, Context context) {
        super(context);
        this.activity = syncDeviceDataActivity;
    }

    @Override
    public BaseBindingHolder createViewHolder(ViewDataBinding viewDataBinding) {
        return new DateGlucoseHolder(this, viewDataBinding);
    }

    @Override
    public int getItemLayout(int i) {
        return R.layout.item_sync_gluco;
    }
}
