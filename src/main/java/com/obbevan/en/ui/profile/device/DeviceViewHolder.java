/*
 * Draws one BLE device row from its connect state and starts a connection when the row is tapped.
 * bind reads the entity at the holder's position through the adapter and toggles the loading
 * spinner and delete icon. doClick sets the tapped device to connecting (1) and every other device
 * in the activity's shared list to 0, refreshes the activity's adapter, stops scanning, clears the
 * activity's current device, then asks BleManager to connect by MAC.
 */
package com.obbevan.en.ui.profile.device;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.databinding.DeviceItemBinding2;

import lib.base.core.adapter.BaseViewHolder;
import lib.ble.sdk.core.manager.BleManager;

import com.obbevan.en.data.entity.BleDeviceEntity;

public class DeviceViewHolder extends BaseViewHolder {
    private final DeviceAdapter adapter;

    public DeviceViewHolder(DeviceAdapter adapter, ViewDataBinding binding) {
        super(binding);
        this.adapter = adapter;
    }

    @Override
    public void bind(Object data) {
        super.bind(data);
        BleDeviceEntity item = (BleDeviceEntity) adapter.getItem(position);
        // 连接状态
        int state = item.getConnectState();
        DeviceItemBinding2 binding = (DeviceItemBinding2) getBinding();
        // Any nonzero state shows both views first, so a state such as 2, which reaches default,
        // keeps both visible.
        binding.loadingIndicator.setVisibility(state == 0 ? View.GONE : View.VISIBLE);
        binding.ivDelete.setVisibility(state == 0 ? View.GONE : View.VISIBLE);
        switch (state) {
            case 0:
                // 未连接
                break;
            case 1:
                // 连接中
                binding.ivDelete.setVisibility(View.GONE);
                binding.loadingIndicator.setVisibility(View.VISIBLE);
                break;
            case 3:
                // 已连接
                binding.ivDelete.setVisibility(View.VISIBLE);
                binding.loadingIndicator.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void doClick(View view) {
        super.doClick(view);
        BleDeviceEntity item = (BleDeviceEntity) adapter.getItem(position);
        String mac = item.getMac();
        //初始化所有状态
        for (BleDeviceEntity i : adapter.activity.devices) {
            // Example: tapping device B in the list [A, B, C] gives A=0, B=1, C=0, so only one row
            // shows the spinner.
            i.setConnectState(mac.equals(i.getMac()) ? 1 : 0);
        }
        // Redraws every row so the new states appear at once.
        adapter.activity.deviceAdapter.notifyDataSetChanged();
        BleManager.getInstance().stopScan();
        adapter.activity.curDevice = null;
        // 连接指定MAC地址设备
        BleManager.getInstance().connect(adapter.activity.getActivity(), mac);
    }
}
