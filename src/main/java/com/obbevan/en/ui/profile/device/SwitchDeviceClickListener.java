/*
 * A click handler that switches the connection to the bound device with the given mac. It reaches
 * the owning activity through holder.adapter.activity and works on that activity's device list and
 * fields. It disconnects BLE, clears the session and posts DeviceDisconnectedEvent, then marks
 * each device's connect state, restarts scanning and stores the target mac as connectedMac.
 */
package com.obbevan.en.ui.profile.device;

import android.view.View;

import app.glucose.main.SessionManager;
import app.glucose.main.event.DeviceDisconnectedEvent;
import lib.ble.sdk.core.manager.BleManager;

import com.galrilio.baselibrary.data.entity.UserInfoEntity;

import org.greenrobot.eventbus.EventBus;

public class SwitchDeviceClickListener implements View.OnClickListener {

    private final BoundDeviceViewHolder holder;
    private final String mac;

    public SwitchDeviceClickListener(BoundDeviceViewHolder holder, String mac) {
        this.holder = holder;
        this.mac = mac;
    }

    @Override
    public void onClick(View v) {
        BleManager.getInstance().disconnect(holder.adapter.activity.getContext());

        SessionManager.clear();
        EventBus.getDefault().post(new DeviceDisconnectedEvent());
        // Only the entry whose mac equals the target gets state 1; all others, including those
        // with an empty mac, get 0. For macs A and B with target B, A becomes 0 and B becomes 1.
        for (UserInfoEntity.DevicesBean devices : holder.adapter.activity.devices) {
            if (holder.adapter.activity.isEmpty(devices.getMac())) {
                devices.setConnectState(0);
                // Entries with an empty mac skip the list refresh and the selectedDevice reset
                // below.
                continue;
            }

            String connectedMac = devices.getMac();

            if (mac.equals(connectedMac)) {
                devices.setConnectState(1);
            } else {
                devices.setConnectState(0);
            }
            holder.adapter.activity.adapter.notifyDataSetChanged();
            holder.adapter.activity.selectedDevice = null;
        }
        holder.adapter.activity.startBleScan();
        holder.adapter.activity.connectedMac = mac;
    }
}
