/*
 * Shows BLE device entities in rows built from the item_find_device layout, creating a
 * DeviceViewHolder for each binding and passing along the owning AddDeviceActivity so rows can
 * reach its device list, adapter and current device.
 */
package com.obbevan.en.ui.profile.device;

import android.content.Context;

import androidx.databinding.ViewDataBinding;

import lib.base.core.adapter.BaseAdapter;
import lib.base.core.adapter.BaseViewHolder;

import com.obbevan.en.R;
import com.obbevan.en.data.entity.BleDeviceEntity;

public class DeviceAdapter extends BaseAdapter<BleDeviceEntity, BaseViewHolder> {
    /**
     * Rows read devices, deviceAdapter and curDevice from this activity when tapped.
     */
    public final AddDeviceActivity activity;
    public DeviceAdapter(AddDeviceActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_find_device;
    }


    @Override
    public BaseViewHolder createViewHolder(ViewDataBinding binding) {
        return new DeviceViewHolder(this, binding);
    }
}
