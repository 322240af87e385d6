/*
 * Scans for nearby Bluetooth meters, lists them, and binds the one the user connects to the user's
 * account. initData configures and registers BleManager and starts a scan, directly or after the
 * storage permission request returns. Each advertisement reaching onDeviceFound is filtered,
 * deduplicated by MAC into devices, and shown through DeviceAdapter. When the manager reports
 * state 3 for a listed MAC, scanning stops and SnInputWindowActivity opens for request 1423. Its
 * code is checked against the serial and units that arrived through onSnReceived and
 * onUnitsReceived, then bindDevice posts to ProfileApi, reloads the user info and hands over to
 * AddedDeviceActivity.
 */
package com.obbevan.en.ui.profile.device;

import android.Manifest;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.glucose.main.SessionManager;
import app.api.ProfileApi;
import app.databinding.BaseLoadingListBinding;
import app.glucose.main.event.DeviceDisconnectedEvent;
import app.ble.device.BleAddressStore;
import app.glucose.main.feature.device.ble.event.SnInputDoneEvent;
import app.glucose.main.feature.device.ble.event.FinishPageEvent;

import lib.base.core.adapter.BaseAdapter;
import lib.base.core.adapter.BaseViewHolder;
import lib.base.core.data.local.UserManager;
import lib.base.core.data.net.ApiClient;
import lib.base.core.data.net.ApiException;
import lib.base.core.data.net.ApiObserver;
import lib.base.core.data.net.RxSchedulers;
import lib.base.core.util.ActivityNavigator;
import lib.base.core.util.ActivityStack;
import lib.base.core.util.AppLog;
import lib.base.core.util.ParamsBuilder;

import lib.ble.sdk.core.manager.BleConfig;
import lib.ble.sdk.core.manager.BleManager;
import lib.ble.sdk.core.manager.callback.BleCallback;

import com.galrilio.baselibrary.data.entity.BaseData;
import com.galrilio.baselibrary.data.entity.BaseEntity;
import com.galrilio.baselibrary.data.entity.UserInfoEntity;
import com.galrilio.baselibrary.ui.BaseActivity;
import com.obbevan.en.R;
import com.obbevan.en.data.entity.BleDeviceEntity;
import com.obbevan.en.data.entity.DeviceBindedEntity;
import com.obbevan.en.data.entity.PostDeviceEntity;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.vivachek.ble.sdk.outer.entity.BaseGlucoseEntity;
import com.wang.avi.AVLoadingIndicatorView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class AddDeviceActivity extends BaseActivity<BaseLoadingListBinding> implements BleCallback {


    /**
     * Serial reported by onSnReceived for the connected meter, cleared when state 0 arrives;
     * verifySnAndBind compares its last five characters with what the user typed.
     */
    public String sn = "";
    /**
     * Both unit strings are filled by onUnitsReceived and cleared on disconnect; binding is
     * refused while either is empty.
     */
    public String glucoseUnit = "";
    public String uricAcidUnit = "";
    /**
     * Read from the "flag" intent extra; when it is non-empty, the title click and the back key
     * return to AddedDeviceActivity instead of the default behaviour.
     */
    public String flag = "";
    /** 设备广播名前缀 */
    public String BLE_PREFER_NAME_GLUCOSE = "BLE-Glucose";
    public String BLE_PREFER_NAME_OBBEVAN = "BLE-Obbevan";
    public String BLE_PREFER_NAME_VIVACHEK = "BLE-Vivachek";
    public String BLE_PREFER_NAME_VIVACHEK2 = "Vivachek";
    public String BLE_PREFER_NAME_KETO_MOJO = "Keto-mojo";

    /** 设备名称过滤器 */

    public List<String> deviceNames = new ArrayList<>();

    /** 接受到广播的设备的MAC列表 */
    public List<String> macs = new ArrayList<>();

    /**
     * One entry per unique MAC, in discovery order; it is the list handed to the adapter, so rows
     * are edited in place and then refreshed with notifyDataSetChanged.
     */
    public List<BleDeviceEntity> devices = new ArrayList<>();
    public RecyclerView recyclerView;
    public BaseAdapter<BleDeviceEntity, BaseViewHolder> deviceAdapter;
    /**
     * Row whose MAC last reached state 3; cleared only when state 0 arrives for that same MAC, and
     * required before any bind attempt.
     */
    public BleDeviceEntity curDevice;

    @Override
    public int getLayoutId() {
        return R.layout.add_device;
    }

    @Override
    public void initData() {
        // Any earlier registration of this activity is dropped and the session cleared before the
        // new configuration is built, so the registration below starts from an empty session.
        BleManager.getInstance().unregister(this);
        SessionManager.clear();

        // 蓝牙配置
        BleConfig.Builder builder = BleConfig.builder();
        builder.setScanInterval(200L);
        builder.setReconnectInterval(200L);
        builder.setConnectTimeout(5000L);
        builder.setScanTimeout(10000L);
        builder.setReadTimeout(30000L);
        builder.setWriteTimeout(5000L);
        builder.setLogDirectory(getFilesDir().getAbsolutePath() + "/VivachekBleSdkDemo/");
        builder.setLogEnabled(true);
        builder.setMaxLogSize(50 * 1024);
        builder.build();
        BleManager.getInstance().register(this);
        // Posted right after SessionManager.clear so event-bus subscribers see the same
        // disconnected state as the session.
        EventBus.getDefault().post(new DeviceDisconnectedEvent());
        // 请求存储权限
        requestStoragePermission();
    }

    @Override
    public void initView() {
        // Registration is needed for onClose to receive SnInputDoneEvent; it is undone in
        // onDestroy.
        EventBus.getDefault().register(this);
        flag = getIntent().getStringExtra("flag");
        initRecyclerView();
        initTitleBar();
        AVLoadingIndicatorView progressBar = binding.loadingIndicator;
        getTitleView().setText(getResString(R.string.add_device));
        deviceNames.add(BLE_PREFER_NAME_GLUCOSE);
        deviceNames.add(BLE_PREFER_NAME_OBBEVAN);
        deviceNames.add(BLE_PREFER_NAME_VIVACHEK);
        deviceNames.add(BLE_PREFER_NAME_VIVACHEK2);
        deviceNames.add(BLE_PREFER_NAME_KETO_MOJO);
    }

    @Override
    public void doClick(View view) {
        // With a non-empty flag, any existing AddedDeviceActivity is finished and a fresh one
        // started before this page closes.
        if (!isEmpty(flag)) {
            ActivityStack.getInstance().finishActivity(AddedDeviceActivity.class);
            ActivityNavigator.start(getContext(), AddedDeviceActivity.class);
            finish();
        } else {
            super.doClick(view);
        }
    }

    @Override
    public void finish() {
        // Every route out through finish, including the bind-success path and the flag branches,
        // stops BLE callbacks to this activity and clears the session.
        BleManager.getInstance().unregister(this);
        SessionManager.clear();
        super.finish();
    }

    /**
     * On SnInputDoneEvent the activity stops receiving BLE callbacks and sets every listed row
     * back to connect state 0; sn, the units and curDevice keep their values.
     */
    @Subscribe
    public void onClose(SnInputDoneEvent event) {
        BleManager.getInstance().unregister(this);
        for (BleDeviceEntity i : devices) {
            i.setConnectState(0);
        }
        deviceAdapter.notifyDataSetChanged();
    }

    public final void initRecyclerView() {
        recyclerView = binding.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(deviceAdapter = new DeviceAdapter(this, getContext()));
    }

    /**
     * 请求存储权限
     * 如果已授权，则直接开始扫描，否则请求授权
     */
    public final void requestStoragePermission() {
        // && binds tighter than ||, so the scan starts at once on Android 13 or later when the app
        // also targets 13 or later, or on any version where the write permission is not denied;
        // otherwise request code 1 is used and the scan starts from onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.TIRAMISU ||
                ContextCompat.checkSelfPermission(
                        this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_DENIED) {
            // 开始扫描
            BleManager.getInstance().startScan(this);
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration is repeated on every resume, which restores callbacks after onBleError or
        // onClose have unregistered this activity.
        BleManager.getInstance().register(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every result is first forwarded to BleManager; then for request code 1 with the storage
        // permission first, the scan starts whatever grantResults hold.
        BleManager.getInstance().handlePermissionResult(this, requestCode, permissions, grantResults);
        if (requestCode == 1 && permissions.length > 0
                && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // 授权结果返回后开始扫描
            BleManager.getInstance().startScan(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1423 is the request code used when opening SnInputWindowActivity in
        // onConnectStateChanged; other results, or a cancelled input, are passed to BleManager.
        if (resultCode == RESULT_OK && requestCode == 1423) {
            verifySnAndBind(data.getStringExtra("sn"));
        } else {
            BleManager.getInstance().handleActivityResult(this, requestCode);
        }
    }

    /**
     * Checks run in order and the first failing one sets the toast: no connected row, no serial
     * from the meter, a missing unit, then a code mismatch.
     */
    public final void verifySnAndBind(String sn2) {
        String toastStr;
        if (curDevice == null) {
            toastStr = "device not connected";
        } else if (isEmpty(sn)) {
            toastStr = getResString(R.string.make_sure_you_choose_the_right_device);
        } else if (isEmpty(glucoseUnit) || isEmpty(uricAcidUnit)) {
            toastStr = "get glucoseUnit or uricAcidUnit failed ,please retry";
        } else {
            // The typed code must equal the serial's last five characters; for sn "AB12345678" the
            // length is 10, so substring(5, 10) gives "45678" and only "45678" proceeds to
            // binding.
            int index = sn.length();
            if (sn.substring(index - 5, index).equals(sn2)) {
                bindSelectedDevice();
                return;
            } else {
                toastStr = getResString(R.string.enter_matched_sn);
            }
        }

        showToast(toastStr);
    }

    public final void bindSelectedDevice() {
        if (curDevice == null) {
            showToast("please check device connection");
            return;
        }
        String mac = curDevice.getMac();
        showLoading("");
        // The row's serial is sent without its first two characters, so "AB12345" is posted as
        // "12345"; the loading indicator shown here is hidden in the request's onComplete.
        bindDevice(curDevice.getSn().substring(2), mac, glucoseUnit, uricAcidUnit, curDevice.getName());
    }

    /**
     * 绑定设备。
     */
    public final void bindDevice(String sn, String mac, String recordGlucoseUnit,
                                 String recordUricAcidUnit, String deviceType) {
        AppLog.log(recordGlucoseUnit);
        AppLog.log(recordUricAcidUnit);
        int recordGlucoseUnitV = 0;
        // Only the exact string "mmol/L" maps to 0; any other glucose unit, such as "mg/dL", is
        // sent as 1.
        if (!recordGlucoseUnit.equals("mmol/L")) {
            recordGlucoseUnitV = 1;
        }
        int recordUricAcidUnitV = 0;
        // Likewise only "μmol/L" maps to 0 for uric acid, and every other string becomes 1.
        if (!recordUricAcidUnit.equals("\u03bcmol/L")) {
            recordUricAcidUnitV = 1;
        }

        // The request is dropped once the activity reaches DESTROY, so its callbacks never run on
        // a destroyed page.
        ApiClient.create(ProfileApi.class).bindDevice(new PostDeviceEntity(sn, mac, recordGlucoseUnitV, recordUricAcidUnitV, deviceType))
                .compose(RxSchedulers.applySchedulers()).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiObserver<BaseData<DeviceBindedEntity>>() {
                    @Override
                    public void onFailure(ApiException e) {
                        AddDeviceActivity.this.showToast(e.getMessage());
                    }

                    @Override
                    public void onTokenInvalid() {
                        AppLog.log("token invalid");
                    }

                    @Override
                    public void onSuccess(BaseData<DeviceBindedEntity> data) {
                        // errcode 0 means the server accepted the bind: the MAC is saved to
                        // BleAddressStore and the user profile reload drives the hand-off; any
                        // other code just shows errmsg.
                        if (data.getErrcode() == 0) {
                            fetchUserInfo(AddDeviceActivity.this);
                            BleAddressStore.setAddress(mac);
                        } else {
                            AddDeviceActivity.this.showToast(data.getErrmsg());
                        }
                    }

                    @Override
                    public void onRetry() {
                        // A retry re-sends the request with exactly the same serial, MAC, units
                        // and device name.
                        retryBindDevice(AddDeviceActivity.this, sn,
                                mac, recordGlucoseUnit,
                                recordUricAcidUnit, deviceType);
                    }

                    @Override
                    public void onComplete() {
                        AddDeviceActivity.this.hideLoading();
                    }
                });
    }

    /**
     * 重新获取用户信息。
     *
     * @param activity 当前Activity实例
     */
    public static void fetchUserInfo(AddDeviceActivity activity) {
        // Thin static entry point used by both the bind success and the retry path of the profile
        // reload.
        activity.loadUserAndOpenList();
    }

    /**
     * Reloads the user profile after a successful bind and, when that succeeds, tears down the BLE
     * session and navigates to the device list.
     */
    public final void loadUserAndOpenList() {
        ApiClient.create(ProfileApi.class).getUserInfo(new BaseEntity())
                .compose(RxSchedulers.applySchedulers()).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiObserver<BaseData<UserInfoEntity>>() {

                    @Override
                    public void onRetry() {
                        // The retry is posted to the UI thread before the request is issued again.
                        AddDeviceActivity.this.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                fetchUserInfo(AddDeviceActivity.this);
                            }
                        });
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        AddDeviceActivity.this.showToast(e.getMessage());
                    }

                    @Override
                    public void onTokenInvalid() {
                        AddDeviceActivity.this.showToast("token invalid");
                    }

                    @Override
                    public void onSuccess(BaseData<UserInfoEntity> data) {
                        if (data.getErrcode() == 0) {
                            // The saved profile comes first; then any old AddedDeviceActivity is
                            // closed, FinishPageEvent and DeviceDisconnectedEvent are posted, BLE
                            // is released, and a new AddedDeviceActivity starts with
                            // from_add_activity = 1 before this page finishes.
                            UserManager.saveUserInfo(data.getData());
                            ActivityStack.getInstance().finishActivity(AddedDeviceActivity.class);
                            EventBus.getDefault().post(new FinishPageEvent());
                            SessionManager.clear();
                            BleManager.getInstance().unregister(AddDeviceActivity.this.getContext());
                            EventBus.getDefault().post(new DeviceDisconnectedEvent());
                            ActivityNavigator.start(AddDeviceActivity.this.getContext(), AddedDeviceActivity.class, new ParamsBuilder().put("from_add_activity", 1));
                            AddDeviceActivity.this.finish();
                        } else {
                            AddDeviceActivity.this.showToast(data.getErrmsg());
                        }
                    }

                    @Override
                    public void onComplete() {
                        AddDeviceActivity.this.hideLoading();
                    }
                });
    }

    public static void retryBindDevice(AddDeviceActivity activity,
                                       String sn,
                                       String mac, String recordGlucoseUnit,
                                       String recordUricAcidUnit, String deviceType) {
        // Static wrapper that lets the anonymous observer repeat a bind with the original
        // arguments.
        activity.bindDevice(sn, mac, recordGlucoseUnit, recordUricAcidUnit, deviceType);
    }


    //
    // ########################################################################################
    // #################################### ↓ SDK Begin ↓ ######################################
    // ########################################################################################
    //

    @Override
    public void onBleError(int code) {
        // Codes 0 to 4 each show their own message, unknown codes show nothing; in every case
        // callbacks to this activity stop until the next onResume registers again.
        switch (code) {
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
            default:
                break;
        }
        // 取消注册
        BleManager.getInstance().unregister(this);
    }

    @Override
    public void onScanStarted() {
        // The loading indicator and empty text stay visible from scan start until a connection
        // succeeds in onDeviceConnected.
        binding.loadingIndicator.setVisibility(View.VISIBLE);
        binding.emptyText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDeviceFound(BluetoothDevice device, int rssi, byte[] scanRecord) {
        // An advertisement is dropped when the device is null, has no name or address, is ignored
        // by the manager, or is not a valid device, in that order.
        if (device == null) {
            return;
        }

        String name = device.getName();
        String mac = device.getAddress();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(mac)) {
            return;
        }

        if (BleManager.getInstance().isIgnored(mac, scanRecord)) {
            return;
        }

        // The serial is parsed before the validity check and may be empty; an empty value can be
        // filled in by a later advertisement.
        String sn = BleManager.getInstance().parseSn(mac, scanRecord);

        // 解析广播
        if (!BleManager.getInstance().isValidDevice(mac, scanRecord)) {
            return;
        }
        AppLog.log(name + "address:" + mac + "sn:" + sn);
        // macs records every MAC already listed, so each MAC adds at most one row however often it
        // advertises.
        boolean uniqueMac = false;
        // 去重 Mac
        if (!macs.contains(mac)) {
            macs.add(mac);
            uniqueMac = true;
        }

        if (uniqueMac) {
            BleDeviceEntity deviceEntity = new BleDeviceEntity();
            deviceEntity.setName(name);
            deviceEntity.setMac(mac);
            deviceEntity.setSn(sn);
            devices.add(deviceEntity);
            // A MAC that matches the session's connected MAC is shown as connected (state 3) as
            // soon as it appears.
            if (SessionManager.getConnectedMac().equals(mac)) {
                deviceEntity.setConnectState(3);
            }
            deviceAdapter.setData(devices);
        } else {
            // Repeat advertisements only supply a serial that was empty before; an existing serial
            // is never replaced here.
            boolean changed = false;
            for (BleDeviceEntity i : devices) {
                if (mac.equals(i.getMac()) && TextUtils.isEmpty(i.getSn()) && !TextUtils.isEmpty(sn)) {
                    i.setSn(sn);
                    changed = true;
                }
            }
            if (changed) {
                deviceAdapter.notifyDataSetChanged();
            }
        }
        Log.i(TAG, "搜索到的蓝牙设备信息：name=" + name + "， address=" + mac + "，SN=" + sn);
    }

    @Override
    public void onDataReady(String mac, int what) {
    }

    @Override
    public void onConnecting(int retry) {
        // Connection attempts reuse the scanning indicator; retry is not used.
        binding.loadingIndicator.setVisibility(View.VISIBLE);
        binding.emptyText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDeviceConnected(String scanMac, String connectedMac) {
        binding.loadingIndicator.setVisibility(View.GONE);
        binding.emptyText.setVisibility(View.GONE);
    }

    @Override
    public void onConnectStateChanged(String mac, int state) {
        if (TextUtils.isEmpty(mac)) {
            return;
        }
        for (BleDeviceEntity i : devices) {
            if (!mac.equals(i.getMac())) {
                continue;
            }
            switch (state) {
                case 0:
                    // 连接已断开
                    i.setConnectState(0);
                    // State 0 clears the session, posts a disconnect, and clears curDevice, sn and
                    // both units so a stale serial or unit cannot be used for binding.
                    SessionManager.clear();
                    EventBus.getDefault().post(new DeviceDisconnectedEvent());
                    deviceAdapter.notifyDataSetChanged();
                    if (curDevice != null && curDevice.getMac().equals(i.getMac())) {
                        curDevice = null;
                    }

                    sn = "";
                    glucoseUnit = "";
                    uricAcidUnit = "";
                    break;
                case 2:
                    // State 2 only marks the row as 0 in the list; session and the shared fields
                    // stay as they were.
                    i.setConnectState(0);
                    deviceAdapter.notifyDataSetChanged();
                    break;
                case 3:
                    // 已连接
                    i.setConnectState(3);
                    deviceAdapter.notifyDataSetChanged();
                    curDevice = i;
                    // Scanning stops once a device is connected, and the code dialog's result
                    // returns through onActivityResult with request code 1423.
                    BleManager.getInstance().stopScan();
                    startActivityForResult(new Intent(getContext(), SnInputWindowActivity.class), 1423);
                    break;
            }
            break;
        }
    }

    @Override
    public void onTimeSyncResult(String mac, int status) {
        // Only status 0 shows the time-setting failure toast; other statuses are ignored.
        if (status == 0) {
            // push 时间失败
            Toast.makeText(this, getString(R.string.ble_toast_set_time_failure_text), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onUnitsReceived(String mac, String glucoseUnit, String uricAcidUnit) {
        // The last reported units are kept whatever the MAC, since only one device is expected to
        // be connected at a time.
        this.glucoseUnit = glucoseUnit;
        this.uricAcidUnit = uricAcidUnit;
    }

    @Override
    public void onRecordReceived(String mac, List<BaseGlucoseEntity> data, int type) {
        switch (type) {
            case 0:
                if (data != null && data.isEmpty()) {
                }
                break;
            case 1:
                if (data == null || data.isEmpty()) {
                    return;
                }

                break;

        }
    }

    @Override
    public void onTestStatus(String mac, int state) {
    }

    @Override
    public void onSnReceived(String mac, String sn) {
        // The serial is stored even when empty, but device info is read only for a non-empty
        // serial; the connected row's serial is replaced with this value.
        this.sn = sn;
        if (!isEmpty(sn)) {
            BleManager.getInstance().readDeviceInfo();
        }
        if (curDevice != null) {
            curDevice.setSn(sn);
        }
    }

    @Override
    public void onPause() {
        // Both transition animations are set to 0 so leaving this page shows no animation.
        overridePendingTransition(0, 0);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // The event-bus subscription and the BLE manager's hold on this activity are both released
        // before the base teardown.
        BleManager.getInstance().release(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With a non-empty flag, the back key finishes this page and opens a fresh
            // AddedDeviceActivity, consuming the key.
            if (!isEmpty(flag)) {
                ActivityStack.getInstance().finishActivity(AddedDeviceActivity.class);
                finish();
                ActivityNavigator.start(getContext(), AddedDeviceActivity.class);
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    //
    // ########################################################################################
    // #################################### ↑  SDK End ↑   ######################################
    // ########################################################################################
    //
}
