/*
 * Draws one bound-device row and handles its taps. The unbind button asks for confirmation, and a
 * tap on the row starts or switches the BLE connection. The row's look follows connectState on the
 * item; doClick sets that state on the activity's device list before the adapter is refreshed. The
 * connection itself goes through BleManager and SessionManager, and the chosen MAC is stored on
 * the activity.
 */
package com.obbevan.en.ui.profile.device;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import lib.base.core.adapter.BaseViewHolder;
import app.dialog.ConfirmDialog;
import app.glucose.main.SessionManager;
import app.databinding.DeviceItemBinding;
import lib.ble.sdk.core.manager.BleManager;

import com.galrilio.baselibrary.data.entity.UserInfoEntity;
import com.obbevan.en.R;

public class BoundDeviceViewHolder extends BaseViewHolder {

    public final BoundDeviceAdapter adapter;

    public BoundDeviceViewHolder(BoundDeviceAdapter adapter, ViewDataBinding binding) {
        super(binding);
        this.adapter = adapter;
    }

    @Override
    public void bind(Object object) {
        super.bind(object);
        // Takes the item from the adapter by position, not from the bound object.
        UserInfoEntity.DevicesBean bean = (UserInfoEntity.DevicesBean) adapter.getItem(position);
        int status = bean.getConnectState();
        DeviceItemBinding binding = (DeviceItemBinding) getBinding();
        // State 0 hides both icons, state 1 shows only the spinner and state 3 shows only the
        // connected icon. Any other non-zero state keeps both visible from these two lines.
        binding.loadingIndicator.setVisibility(status == 0 ? View.GONE : View.VISIBLE);
        binding.connectedIcon.setVisibility(status == 0 ? View.GONE : View.VISIBLE);
        switch(status) {
            case 1:
                binding.connectedIcon.setVisibility(View.GONE);
                binding.loadingIndicator.setVisibility(View.VISIBLE);
                break;

            case 3:
                binding.connectedIcon.setVisibility(View.VISIBLE);
                binding.loadingIndicator.setVisibility(View.GONE);
                break;

            default:
                break;
        }

    }

    @Override
    public void doClick(View v) {
        super.doClick(v);
        UserInfoEntity.DevicesBean bean = (UserInfoEntity.DevicesBean) adapter.getItem(position);
        // The unbind button only shows a confirm dialog; the work is left to UnbindClickListener
        // when the user confirms.
        if (v.getId() == R.id.bt) {
            ConfirmDialog dialog = new ConfirmDialog(adapter.activity.getContext());
            dialog.setContentText(adapter.activity.getResString(R.string.content_unbind));
            dialog.setConfirmListener(new UnbindClickListener(this, bean));
            dialog.show();
            return;
        }

        // Rows whose ble value is 1, or that have no MAC, are not connected from here.
        if (bean.getBle() == 1 || adapter.activity.isEmpty(bean.getMac())) {
            return;
        }

        String mac = bean.getMac();

        // Tapping the device already in the session only marks it as state 3 and shows a toast,
        // without reconnecting.
        if (SessionManager.getConnectedMac().equals(mac)) {
            // select the connected device
            bean.setConnectState(3);
            adapter.activity.showToast(adapter.activity.getResString(R.string.you_have_already_connect_to));
            return;
        }

        // there was device connected
        if (!adapter.activity.isEmpty(SessionManager.getConnectedMac())) {
            for (UserInfoEntity.DevicesBean devicesBean : adapter.activity.devices) {
                if (devicesBean.getConnectState() == 3) {
                    String deviceName = devicesBean.getName();
                }
            }
            ConfirmDialog dialog = new ConfirmDialog(adapter.activity.getContext());
            dialog.setContentText(adapter.activity.getResString(R.string.confirm_switch_device));
            dialog.setConfirmListener(new SwitchDeviceClickListener(this, mac));
            dialog.show();
        } else {
            // No connection yet: the tapped MAC becomes state 1 (spinner) and every other row
            // state 0. Then any old link is dropped, the session is cleared and the MAC is
            // recorded on the activity before connecting.
            for (UserInfoEntity.DevicesBean devicesBean : adapter.activity.devices) {
                if (adapter.activity.isEmpty(devicesBean.getMac())) {
                    devicesBean.setConnectState(0);
                    continue;
                }
                if (mac.equals(devicesBean.getMac())) {
                    devicesBean.setConnectState(1);
                } else {
                    devicesBean.setConnectState(0);
                }
                adapter.activity.adapter.notifyDataSetChanged();
                adapter.activity.selectedDevice = null;
            }
            BleManager.getInstance().disconnect(adapter.activity.getContext());
            SessionManager.clear();
            adapter.activity.connectedMac = mac;
            BleManager.getInstance().connect(adapter.activity.getActivity(), mac);

        }
    }
}
