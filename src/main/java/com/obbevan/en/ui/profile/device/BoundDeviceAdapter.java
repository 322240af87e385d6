/*
 * Lists bound devices (UserInfoEntity.DevicesBean) with the item_device_added layout and a
 * BoundDeviceViewHolder for every row. Each holder gets this adapter, so it can read items and
 * reach the owning AddedDeviceActivity.
 */
package com.obbevan.en.ui.profile.device;

import android.content.Context;

import androidx.databinding.ViewDataBinding;

import lib.base.core.adapter.BaseAdapter;
import lib.base.core.adapter.BaseViewHolder;

import com.galrilio.baselibrary.data.entity.UserInfoEntity;
import com.obbevan.en.R;

public class BoundDeviceAdapter extends BaseAdapter<UserInfoEntity.DevicesBean, BaseViewHolder> {

    /**
     * The holders read this for the context, strings, toasts and the device list.
     */
    public final AddedDeviceActivity activity;

    public BoundDeviceAdapter(AddedDeviceActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_device_added;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewDataBinding binding) {
        return new BoundDeviceViewHolder(this, binding);
    }
}
