/*
 * Lists the user's bound meters, keeps each row's connection marker in step with a BLE SDK, and
 * unbinds devices through a server call. The adapter created in initView is filled in initData. If
 * the session has no connected MAC, initData schedules a disconnect and a fresh scan, and a scan
 * hit whose MAC equals connectedMac is connected. Connect state 3 stores the address and session
 * MAC, starts a time sync and posts events. The SN and units callbacks each fill a pending value,
 * and a successful time sync starts a measurement only once both are non-empty.
 */
package com.obbevan.en.ui.profile.device;

import android.Manifest;
import android.bluetooth.BluetoothDevice;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import lib.base.core.adapter.BaseAdapter;
import lib.base.core.adapter.BaseViewHolder;
import shared.base.common.data.event.TabSwitchEvent;
import lib.base.core.data.net.ApiClient;
import lib.base.core.data.net.ApiException;
import lib.base.core.data.net.ApiObserver;
import lib.base.core.data.net.RxSchedulers;
import lib.base.core.data.local.UserManager;
import lib.base.core.util.ActivityNavigator;
import lib.base.core.util.AppLog;
import lib.base.core.util.ParamsBuilder;
import app.glucose.main.DeviceConnectedEvent;
import app.glucose.main.SessionManager;
import app.api.ProfileApi;
import app.databinding.RecyclerBinding;
import app.glucose.main.event.DeviceDisconnectedEvent;
import app.ble.device.BleAddressStore;
import app.ble.device.PostIdSubmitter;
import lib.ble.sdk.core.manager.BleConfig;
import lib.ble.sdk.core.manager.BleManager;
import lib.ble.sdk.core.manager.callback.BleCallback;

import com.galrilio.baselibrary.data.entity.BaseData;
import com.galrilio.baselibrary.data.entity.UserInfoEntity;
import com.galrilio.baselibrary.ui.BaseActivity;
import com.obbevan.en.R;
import com.obbevan.en.data.entity.BleDeviceEntity;
import com.obbevan.en.data.entity.PostIdEntity;
import com.obbevan.en.ui.add.gluco.RealTimeRecordActivity;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.vivachek.ble.sdk.outer.entity.BaseGlucoseEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Device Binding Activity
 */

public class AddedDeviceActivity extends BaseActivity<RecyclerBinding> implements BleCallback {

    /**
     * Adapter rows. initData replaces this with UserManager's list when that is non-null;
     * otherwise it stays empty, and the loops in initData and onConnectStateChanged do nothing.
     */
    public List<UserInfoEntity.DevicesBean> devices = new ArrayList<>();
    /**
     * MACs seen in the current scan, used to keep one bleDevices entry per address; startBleScan
     * clears both lists.
     */
    public List<String> scannedMacs = new ArrayList<>();
    public List<BleDeviceEntity> bleDevices = new ArrayList();

    /**
     * Address read from BleAddressStore in initView; a scan result with this MAC is connected
     * automatically. It is emptied when that device is unbound.
     */
    public String connectedMac = "";
    /**
     * Set by onSnReceived and onUnitsReceived and emptied on connect (state 3) and disconnect
     * (state 0); both must be non-empty before a time-sync success starts a measurement.
     */
    public String pendingSn = "";
    public String pendingName = "";
    /**
     * Only the success case of onTimeSyncResult sets this, and only connect state 3 resets it.
     */
    public boolean timeSet = false;

    /**
     * Row that last reached connect state 3; it is the payload of DeviceConnectedEvent.
     */
    public UserInfoEntity.DevicesBean selectedDevice;
    public BaseAdapter<UserInfoEntity.DevicesBean, BaseViewHolder> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_added_device;
    }

    @Override
    public void initData() {
        // With no stored list, devices stays empty and nothing below marks any row.
        if (UserManager.getInstance().getDevices() != null) {
            devices = UserManager.getInstance().getDevices();
            adapter.setData(devices);
            if (!isEmpty(BleAddressStore.getAddress())) {
                for (UserInfoEntity.DevicesBean bean : devices) {
                    if (isEmpty(bean.getMac())) {
                        continue;
                    }
                    // Only rows with ble 0 use their MAC; any other row compares "" against the
                    // non-empty stored address checked above, so it never submits. Example: a ble
                    // 1 row whose MAC equals the stored address gets no submitPostId.
                    String mac = bean.getBle() == 0 ? bean.getMac() : "";
                    if (mac.equals(BleAddressStore.getAddress())) {
                        PostIdSubmitter.submitPostId(bean.getId(), getActivity());
                    }
                }
            }
        }

        // No session MAC: rows with ble 0 get marker 1 if they match the stored address and 0
        // otherwise; rows with other ble values keep their state.
        if (isEmpty(SessionManager.getConnectedMac())) {

            for (UserInfoEntity.DevicesBean bean : devices) {
                if (isEmpty(bean.getMac())) {
                    continue;
                }

                if (bean.getBle() == 0) {
                    bean.setConnectState(bean.getMac().equals(BleAddressStore.getAddress()) ? 1 : 0);
                }
            }
            adapter.notifyDataSetChanged();
            // After 1000 ms, drop any link and scan again; onDeviceFound then reconnects when it
            // sees connectedMac.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    BleManager.getInstance().disconnect(getContext());
                    startBleScan();
                }
            }, 1000);
        } else {
            // A session MAC exists: that row is marked 3 and the other ble 0 rows 0, and no scan
            // is started.
            String mac = SessionManager.getConnectedMac();
            for (UserInfoEntity.DevicesBean bean : devices) {
                if (isEmpty(bean.getMac())) {
                    continue;
                }

                if (bean.getBle() == 0) {
                    bean.setConnectState(bean.getMac().equals(mac) ? 3 : 0);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initView() {
        // initData uses the adapter and the delayed scan compares against connectedMac, and both
        // are set here, so this must run before initData.
        connectedMac = BleAddressStore.getAddress();
        getRightImage().setVisibility(View.VISIBLE);
        getRightImage().setImageResource(R.mipmap.ic_add_doctor);
        getRightImage().setContentDescription(getResString(R.string.add_device));
        // Leaves this screen, ends the session and the BLE link, and opens AddDeviceActivity with
        // flag from_added.
        getRightImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SessionManager.clear();
                BleManager.getInstance().disconnect(getContext());
                EventBus.getDefault().post(new DeviceDisconnectedEvent());
                ActivityNavigator.start(getContext(), AddDeviceActivity.class,
                        new ParamsBuilder().put("flag", "from_added"));
            }
        });
        initBleSdk();
        // Registers this activity for the BleCallback events handled below; onResume registers it
        // again each time the screen returns.
        BleManager.getInstance().register(this);
        initTitleBar();
        getTitleView().setText(getResString(R.string.my_device));


        binding.recyclerView.setAdapter(adapter = new BoundDeviceAdapter(this, getContext()));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void initBleSdk() {
        // The log limit is 50 * 1024 = 51200, and logs go under the app's private files directory.
        BleConfig.Builder config = BleConfig.builder();
        config.setScanInterval(200);
        config.setReconnectCount(200);
        config.setReconnectInterval(5000);
        config.setConnectTimeout(10000);
        config.setReadTimeout(30000);
        config.setWriteTimeout(5000);
        config.setLogDirectory(getFilesDir().getAbsolutePath() + "/VivachekBleSdkDemo/");
        config.setLogEnabled(true);
        config.setMaxLogSize(50 * 1024);
        config.build();
    }

    @Override
    public void onDeviceFound(BluetoothDevice device, int rssi, byte[] scanRecord) {
        // Results with no name or address, or that the SDK marks as ignored, are dropped before
        // anything is stored.
        if (device == null) return;
        String deviceName = device.getName();
        String macAddress = device.getAddress();

        if (TextUtils.isEmpty(deviceName) || TextUtils.isEmpty(macAddress)) {
            return;
        }

        Log.i("Device", "onBleScan: " + deviceName + " mac :" + macAddress);

        boolean isFiltered = BleManager.getInstance().isIgnored(macAddress, scanRecord);
        if (isFiltered) {
            return;
        }

        // 解析SN
        String sn = BleManager.getInstance().parseSn(macAddress, scanRecord);


        // A known MAC only gains an SN if it had none and this advertisement carries one. Example:
        // the first packet has an empty SN and a later one has an SN, so the entry is filled in
        // then. A new MAC is added with whatever SN was parsed, which may be empty.
        if (scannedMacs.contains(macAddress)) {
            for (BleDeviceEntity deviceBean : bleDevices) {
                if (macAddress.equals(deviceBean.getMac())) {
                    if (TextUtils.isEmpty(deviceBean.getSn()) && !TextUtils.isEmpty(sn)) {
                        deviceBean.setSn(sn);
                    }
                }
            }
        } else {
            scannedMacs.add(macAddress);
            BleDeviceEntity bleDeviceEntity = new BleDeviceEntity();
            bleDeviceEntity.setName(deviceName);
            bleDeviceEntity.setMac(macAddress);
            bleDeviceEntity.setSn(sn);
            bleDevices.add(bleDeviceEntity);

        }

        // Connects when the scanned MAC equals the remembered one; this runs for each matching
        // advertisement the scan reports.
        if (macAddress.equals(connectedMac) && !isEmpty(macAddress)) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                }
            });
            BleManager.getInstance().connect(getContext(), macAddress);

        }


        Log.i(TAG, "搜索到的蓝牙设备信息：name=" + deviceName + "， address=" + macAddress + "，SN=" + sn);

    }

    public final void startBleScan() {

        // Each scan starts from empty lists, so entries from an earlier scan never carry over.
        scannedMacs.clear();
        bleDevices.clear();
        // On Android 13+ with a target of 13+, scan at once. Otherwise WRITE_EXTERNAL_STORAGE must
        // be granted first; request code 1 is matched in onRequestPermissionsResult, which
        // restarts the scan on a grant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.TIRAMISU) {
            BleManager.getInstance().startScan(AddedDeviceActivity.this);
        } else if (ContextCompat.checkSelfPermission(AddedDeviceActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(AddedDeviceActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        } else {
            BleManager.getInstance().startScan(AddedDeviceActivity.this);
        }
    }

    @Override
    public void onTimeSyncResult(String mac, int status) {
        // Status 0 shows a failure toast, 1 marks the time as set, and any other status is
        // ignored.
        switch (status) {
            case 0:
                // 发送同步时间命令失败

                Toast.makeText(getContext(), getString(R.string.ble_toast_set_time_failure_text), Toast.LENGTH_SHORT).show();
                break;
            case 1:
                timeSet = true;
                // Measurement starts only after the SN and name callbacks have both delivered
                // non-empty values since the last connect or disconnect.
                if (!isEmpty(pendingSn)
                        && !isEmpty(pendingName) && timeSet) {

                    BleManager.getInstance().startMeasure();
                }
                break;
            default:
        }
    }

    @Override
    public void onConnectStateChanged(String mac, int connectState) {
        if (TextUtils.isEmpty(mac)) {
            return;
        }


        // Only the first row whose MAC equals the reported one is updated; the break after the
        // switch ends the loop.
        for (UserInfoEntity.DevicesBean bean : devices) {
            String temp = bean.getMac();
            if (isEmpty(temp)) {
                continue;
            }

            if (mac.equals(temp)) {
                switch (connectState) {
                    // Connected: marks the row, submits its id, and stores it as the selected
                    // device. It then requests a time sync, saves the address in both stores and
                    // posts connect and tab-switch events. Pending values are reset so that SN and
                    // name must arrive again for this link.
                    case 3:
                        bean.setConnectState(3);
                        adapter.notifyDataSetChanged();
                        PostIdSubmitter.submitPostId(bean.getId(), getActivity());
                        selectedDevice = bean;
                        BleManager.getInstance().syncTime();
                        BleAddressStore.setAddress(temp);
                        SessionManager.setConnectedMac(temp);

                        EventBus.getDefault().post(new DeviceConnectedEvent(selectedDevice));
                        EventBus.getDefault().post(new TabSwitchEvent(R.id.rb_add));

                        pendingSn = "";
                        pendingName = "";
                        timeSet = false;
                        break;

                    // State 2 only clears the row marker; the session and pending values stay.
                    case 2:
                        bean.setConnectState(0);
                        adapter.notifyDataSetChanged();
                        break;

                    // State 0 clears the marker and the session, posts a disconnect event and
                    // empties the pending values, but leaves timeSet as it was. Other states
                    // change nothing.
                    case 0:
                        bean.setConnectState(0);
                        adapter.notifyDataSetChanged();

                        SessionManager.clear();
                        EventBus.getDefault().post(new DeviceDisconnectedEvent());
                        pendingSn = "";
                        pendingName = "";
                        break;
                }
                break;
            }
        }
    }

    public void onRecordStatus(String mac, int completionStatus) {


    }

    @Override
    public void onTestStatus(String mac, int completionStatus) {

    }

    @Override
    public void onUnitsReceived(String mac, String name, String completionStatus) {
        // The name argument is kept as pendingName, and a non-empty one triggers a time sync.
        pendingName = name;
        if (!isEmpty(pendingName)) {
            BleManager.getInstance().syncTime();
        }
    }

    @Override
    public void onSnReceived(String mac, String sn) {
        // A non-empty SN is kept and triggers a device-info read.
        pendingSn = sn;

        if (!isEmpty(pendingSn)) {
            BleManager.getInstance().readDeviceInfo();
        }
    }

    @Override
    public void onScanFinished() {

    }

    public void onMeasureStarted() {

    }

    @Override
    public void onBleError(int errorCode) {
        // Codes 0 to 4 each show their own toast; every code, listed or not, then disconnects.
        switch (errorCode) {
            case 0:

                Toast.makeText(this, getString(R.string.no_bluetooth_function_text), Toast.LENGTH_SHORT).show();
                break;
            case 1:

                Toast.makeText(this, getString(R.string.bluetooth_unable_text), Toast.LENGTH_SHORT).show();
                break;
            case 2:

                Toast.makeText(this, getString(R.string.un_support_ble_text), Toast.LENGTH_SHORT).show();
                break;
            case 3:

                Toast.makeText(this, getString(R.string.denied_location_permission_text), Toast.LENGTH_SHORT).show();
                break;
            case 4:

                Toast.makeText(this, getString(R.string.denied_gps_permission_text), Toast.LENGTH_SHORT).show();
                break;
        }
        BleManager.getInstance().disconnect(AddedDeviceActivity.this);
    }

    @Override
    public void onRecordReceived(String mac, List<BaseGlucoseEntity> list, int type) {
        // Only type 0 with at least one record opens RealTimeRecordActivity, passing the first
        // record under the key "bean"; an empty list does nothing.
        if (type == 0) {
            if (list.size() > 0) {
                BaseGlucoseEntity entity = list.get(0);
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", entity);
                ActivityNavigator.start(getContext(), RealTimeRecordActivity.class, bundle);
            }
        }
    }

    public void onTemperature(int temperature) {

    }

    @Override
    public void onResume() {
        super.onResume();

        BleManager.getInstance().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public final void deleteDevice(UserInfoEntity.DevicesBean bean, int position) {
        // Unbinds by device id on the server; the result is delivered only until this activity is
        // destroyed.
        ApiClient.create(ProfileApi.class)
                .unbindDevice(new PostIdEntity(bean.getId()))
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiObserver<BaseData>() {
                    @Override
                    public void onRetry() {
                        // Retry re-sends the same request with the same row and position.
                        deleteDevice(bean, position);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        showToast(e.getMessage());
                    }

                    @Override
                    public void onTokenInvalid() {
                        AppLog.log("token invalid");
                    }

                    @Override
                    public void onSuccess(BaseData baseData) {
                        // Errcode 0 means success; any other code shows the server message and
                        // changes nothing locally.
                        if (baseData.getErrcode() == 0) {
                            // Finds the stored entry with the same id (the last match wins) and
                            // removes it from UserManager's list, then removes the adapter row at
                            // the given position.
                            UserInfoEntity.DevicesBean target = new UserInfoEntity.DevicesBean();
                            for (UserInfoEntity.DevicesBean deviceTemp :
                                    UserManager.getInstance().getDevices()) {
                                if (deviceTemp.getId() == bean.getId()) {
                                    target = deviceTemp;
                                }
                            }
                            UserManager.getInstance().getDevices().remove(target);
                            adapter.removeItem(position);

                            // If the removed ble 0 device is the session's device, the session,
                            // the stored address and the BLE link are cleared, and connectedMac is
                            // emptied so later scans do not reconnect to it.
                            if (bean.getBle() == 0) {
                                if (bean.getMac().equals(SessionManager.getConnectedMac())) {
                                    // 删除的是当前连接的设备
                                    SessionManager.clear();
                                    BleAddressStore.clearAddress();
                                    EventBus.getDefault().post(new DeviceDisconnectedEvent());
                                    BleManager.getInstance().disconnect(getContext());
                                    connectedMac = "";
                                }

                            }
                        } else {
                            showToast(baseData.getErrmsg());
                        }
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The SDK sees every permission result first; this screen then restarts the scan only when
        // request code 1 grants storage access.
        BleManager.getInstance().handlePermissionResult(this, requestCode, permissions, grantResults);
        if (requestCode == 1 && permissions.length > 0 && grantResults.length > 0
                && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startBleScan();
        }
    }
}
