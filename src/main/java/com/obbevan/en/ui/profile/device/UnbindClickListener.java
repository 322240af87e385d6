/*
 * A click handler that shows a loading state and asks the owning activity to delete this bound
 * device at the holder's position.
 */
package com.obbevan.en.ui.profile.device;

import android.view.View;

import com.galrilio.baselibrary.data.entity.UserInfoEntity;

public class UnbindClickListener implements View.OnClickListener {

    private final BoundDeviceViewHolder holder;
    private final UserInfoEntity.DevicesBean bean;

    public UnbindClickListener(BoundDeviceViewHolder holder, UserInfoEntity.DevicesBean bean) {
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // The loading state is shown before the delete request starts.
        holder.adapter.activity.showLoading("");
        holder.adapter.activity.deleteDevice(bean, holder.position);
    }
}
