/*
 * Hosts four tabs and links the app to a Bluetooth glucose meter. Checking a tab button shows or
 * adds the fragment named by the button's tag and colours its divider. Unchecking hides that
 * fragment and whitens the divider. On start, with a saved token, the user's profile is fetched, a
 * saved device address is restored and a scan begins. A found device with that address is
 * connected, and connection resets the handshake fields and syncs time. Once the serial code, the
 * model code and a successful time sync are all held, a measurement starts, and its first
 * non-type-1 record opens the real-time record screen.
 */
package com.obbevan.en;

import android.Manifest;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.glucose.main.DeviceConnectedEvent;
import app.glucose.main.SessionManager;
import app.api.ProfileApi;
import app.databinding.CheckedGroupBinding;
import app.glucose.main.event.DeviceDisconnectedEvent;
import app.profile.RefreshEvent;
import app.glucose.chart.ChartsFragment;
import app.glucose.chart.RefreshToken;
import app.chart.HomeFragment;
import app.logbook.LogBookEvent;
import app.logbook.LogBookFragment;
import app.profile.ProfileFragment;
import app.ble.device.BleAddressStore;
import app.login.model.LoginSuccessEvent;
import shared.base.common.data.event.TabSwitchEvent;
import lib.base.core.data.local.UserManager;
import app.base.data.store.TokenStore;
import lib.base.core.data.net.ApiClient;
import lib.base.core.data.net.ApiException;
import lib.base.core.data.net.ApiObserver;
import lib.base.core.data.net.RxSchedulers;
import lib.base.core.util.ActivityNavigator;
import lib.ble.sdk.core.manager.BleConfig;
import lib.ble.sdk.core.manager.BleManager;
import lib.ble.sdk.core.manager.callback.BleCallback;

import com.galrilio.baselibrary.data.entity.BaseData;
import com.galrilio.baselibrary.data.entity.BaseEntity;
import com.galrilio.baselibrary.data.entity.UserInfoEntity;
import com.galrilio.baselibrary.ui.BaseActivity;
import com.galrilio.baselibrary.ui.MApplication;
import com.obbevan.en.ui.add.gluco.RealTimeRecordActivity;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.vivachek.ble.sdk.outer.entity.BaseGlucoseEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity<CheckedGroupBinding> implements CompoundButton.OnCheckedChangeListener, BleCallback {

    /**
     * Dividers in tab order, filled in initView; HighLightBackground and resetBackground index
     * them 0 to 3, so all four must be added before any tab is checked.
     */
    public List<View> lineViews = new ArrayList<>();
    /**
     * The one tab button currently treated as checked; showTabFragment unchecks it before
     * replacing it, which keeps at most one tab shown.
     */
    public CompoundButton selectRb;
    /**
     * Address of the meter to connect to, taken from BleAddressStore in restoreSavedDevice; while
     * it is empty, onDeviceFound connects nothing.
     */
    public String mac = "";
    /**
     * Device record of the live connection, set on connect and cleared on disconnect in
     * onConnectStateChanged.
     */
    public UserInfoEntity.DevicesBean curDeces;
    /**
     * ModelStr, HardWareCodeStr and isSetTime are the handshake state for the current connection;
     * each connect clears them, and startMeasure needs all three set.
     */
    public String ModelStr = "";
    public String HardWareCodeStr = "";
    public boolean isSetTime = false;


    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }


    @Override
    public void initView() {


        // The order here fixes the index each tag maps to in HighLightBackground and
        // resetBackground.
        lineViews.add(binding.firstDivider);
        lineViews.add(binding.secondDivider);
        lineViews.add(binding.thirdDivider);
        lineViews.add(binding.fourthDivider);


        // Registered once per activity and unregistered in onDestroy; without it, switchTab and
        // onLoginConnect never receive events.
        EventBus.getDefault().register(this);
        binding.setLifecycleOwner(this);
        binding.setCheckedListener(this);
        binding.executePendingBindings();

        // The tags are passed to Fragment.instantiate as class names, so each TAG constant must
        // hold its fragment's full class name.
        binding.radioFirst.setTag(HomeFragment.TAG);
        binding.radioThird.setTag(LogBookFragment.TAG);
        binding.radioSecond.setTag(ChartsFragment.TAG);
        binding.radioFourth.setTag(ProfileFragment.TAG);
        // Checking the first tab runs onCheckedChanged, so the home fragment is shown and its
        // divider highlighted before any user input.
        binding.radioFirst.setChecked(true);

        // Sets up the SDK and registers this activity for its callbacks; scanning only starts
        // later, from checkStoragePermission.
        initBleSdk();


    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void switchTab(TabSwitchEvent event) {
        // Only these four ids are acted on; any other tabId is ignored. Checking the button goes
        // through onCheckedChanged, just like a tap.
        switch (event.tabId) {
            case R.id.rb_add:
            case R.id.rb_charts:
            case R.id.rb_logbook:
            case R.id.rb_profile:
                RadioButton targetRadioButton = findViewById(event.tabId);
                targetRadioButton.setChecked(true);
                break;
            default:
                break;
        }
    }


    //show the fragment of the chosen tab

    public final void showTabFragment(CompoundButton compoundButton) {

        // The uncheck fires onCheckedChanged with false for the old button, which hides its
        // fragment and whitens its divider before the new one is shown.
        if (selectRb != null)
            selectRb.setChecked(false);
        selectRb = compoundButton;

        FragmentManager my_fragmentManager = getSupportFragmentManager();

        FragmentTransaction my_fragmentTransaction = my_fragmentManager.beginTransaction();



           String my_tag = (String) compoundButton.getTag();

        // A fragment is created only the first time its tab is chosen and reused after that; one
        // that is already visible is left as it is.
        if (my_fragmentManager.findFragmentByTag(my_tag) == null) {

            my_fragmentTransaction.add(R.id.fl_content, Fragment.instantiate(MainActivity.this, my_tag), my_tag);
            my_fragmentTransaction.commit();


        } else if (my_fragmentManager.findFragmentByTag(my_tag).isHidden()) {


            my_fragmentTransaction.show(my_fragmentManager.findFragmentByTag(my_tag));
            my_fragmentTransaction.commit();

            // Shown fragments get onResume called by hand here, so each one re-runs its refresh
            // when its tab returns.
            my_fragmentManager.findFragmentByTag(my_tag).onResume();
        }



    }

    public final void hideTabFragment(CompoundButton compoundButton) {
        // Null on the first selection, when no earlier tab exists.
        if (compoundButton == null) return;


        FragmentManager my_fragmentManager = getSupportFragmentManager();

        FragmentTransaction my_fragmentTransaction = my_fragmentManager.beginTransaction();

         String my_tag = (String) compoundButton.getTag();


        // Nothing to hide if the tab's fragment was never added or is already hidden.
        if (my_fragmentManager.findFragmentByTag(my_tag) == null) return;

        if (my_fragmentManager.findFragmentByTag(my_tag).isHidden()) return;
         my_fragmentTransaction.hide(my_fragmentManager.findFragmentByTag(my_tag));
        my_fragmentTransaction.commit();

    }


    //change color

    public final void HighLightBackground(CompoundButton compoundButton) {
        String my_tag = (String) compoundButton.getTag();
        int index;
        // Tag to divider index: home to 0, logbook to 1, charts to 2, and any other tag, including
        // the profile tag, to 3.
        if (my_tag.equals(HomeFragment.TAG)) index = 0;
        else if (my_tag.equals(LogBookFragment.TAG)) index = 1;
        else if (my_tag.equals(ChartsFragment.TAG)) index = 2;
        else index = 3;

        View available = lineViews.get(index);
        available.setBackground(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.color_themegreen)));
    }

    public final void resetBackground(CompoundButton compoundButton) {
        String my_tag = (String) compoundButton.getTag();
        int index;
        if (my_tag.equals(HomeFragment.TAG)) index = 0;
        else if (my_tag.equals(LogBookFragment.TAG)) index = 1;
        else if (my_tag.equals(ChartsFragment.TAG)) index = 2;
        else index = 3;
        View available = lineViews.get(index);
        available.setBackground(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.white)));
    }

    //init sdk

    public final void initBleSdk() {
        // Builds the SDK config with fixed scan, reconnect, connect, read, write and scan
        // timeouts, and with file logging under the app's files directory, capped by the max log
        // size.
        BleConfig.Builder builder = BleConfig.builder();
        builder.setScanInterval(200L);
        builder.setReconnectInterval(200L);
        builder.setConnectTimeout(5000L);
        builder.setReadTimeout(10000L);
        builder.setWriteTimeout(30000L);
        builder.setScanTimeout(5000L);
        builder.setLogDirectory(getFilesDir().getAbsolutePath() + "/VivachekBleSdkDemo/");
        builder.setLogEnabled(true);
        builder.setMaxLogSize(51200);
        builder.build();
        BleManager bleManager = BleManager.getInstance();
        // Also repeated in onResume, so callbacks come back after the activity returns to the
        // foreground.
        bleManager.register(this);
    }

    //Find my old device

    public final void restoreSavedDevice(UserInfoEntity user) {
        // Picks the first device that has an address, has state 0 and ble 0, and either matches
        // the stored address or finds none stored. It stores that address and stops. For example,
        // with nothing stored and devices A (state 1) and B (state 0, ble 0), B's address is
        // stored. If an address is already stored and none match, it is kept as it is.
        if (user == null) return;
        List<UserInfoEntity.DevicesBean> devices = user.getDevices();
        if (devices != null && devices.size() > 0) {
            for (UserInfoEntity.DevicesBean device : devices) {


                if (isEmpty(device.getMac())) continue;

                if (device.getState() == 0 && device.getBle() == 0) {
                    if (isEmpty(BleAddressStore.getAddress()) || device.getMac().equals(BleAddressStore.getAddress())) {
                        BleAddressStore.setAddress(device.getMac());
                        break;
                    }
                }

            }
        }

        // With a stored address, scanning starts through the permission check; with none, nothing
        // scans.
        mac = BleAddressStore.getAddress();
        if (!isEmpty(mac))
            checkStoragePermission();
    }

// get the user data and saveUser

    public final void fetchUserInfo() {
        // The request is disposed when the activity is destroyed, so no callback runs against a
        // dead activity.
        ApiClient.create(ProfileApi.class)
                .getUserInfo(new BaseEntity())
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiObserver<BaseData<UserInfoEntity>>() {
                    @Override
                    public void onSuccess(BaseData<UserInfoEntity> userEntityBaseData) {
                        // Errcode 0 saves the user and restores the device, errcode 10 is handled
                        // as an invalid token, and any other errcode shows the server message.
                        if (userEntityBaseData.getErrcode() == 0) {
                            UserManager.saveUserInfo(userEntityBaseData.getData());

                            restoreSavedDevice(userEntityBaseData.getData());
                        } else if (userEntityBaseData.getErrcode() == 10) {
                            onTokenInvalid();
                        } else {
                            showToast(userEntityBaseData.getErrmsg());
                        }
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        showToast(e.getMessage());
                    }

                    @Override
                    public void onTokenInvalid() {
                        showToast("token invalid");
                        MApplication.getInstance().gotoLogin();
                    }

                    @Override
                    public void onRetry() {
                        // Reissues the whole request on the UI thread, with the same handling as
                        // the first call.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                fetchUserInfo();
                            }
                        });
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @Override
    public void initData() {
        // With no token there is no profile fetch; login is opened instead, and onLoginConnect
        // calls this again after login succeeds.
        if (isEmpty(TokenStore.getToken())) {
            MApplication.getInstance().gotoLogin();
            return;
        }
        fetchUserInfo();
    }

    public final void checkStoragePermission() {

        // On API 33 or later, with target SDK 33 or later, the storage permission is not checked
        // at all and the scan starts at once. Otherwise the scan needs the permission not to be
        // denied, or else it is requested with code 1, which onRequestPermissionsResult handles.
        if ((Build.VERSION.SDK_INT >= 33

                &&

                getApplicationInfo().targetSdkVersion >= 33)

                ||

                ContextCompat.checkSelfPermission(MainActivity.this,

                Manifest.permission.WRITE_EXTERNAL_STORAGE)

                != PackageManager.PERMISSION_DENIED)

            BleManager.getInstance().startScan(this);

        else {

            ActivityCompat.requestPermissions(

                    MainActivity.this,


                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1
            );

        }

    }

    /**
     * Run after login so the profile, logbook and chart screens refresh for the new user.
     */
    public final void postInitialEvents() {
        EventBus.getDefault().post(new RefreshEvent());
        EventBus.getDefault().post(new LogBookEvent());
        EventBus.getDefault().post(new RefreshToken());
    }


    @Override
    public void onResume() {
        super.onResume();
        BleManager.getInstance().register(this);
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        BleManager.getInstance().unregister(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onScanStarted() {

    }

    @Override
    public void onScanFinished() {

    }

    @Override
    public void onBleError(int error) {
        // Each known error code shows the message whose resource name the code maps to. Unknown
        // codes show nothing.
        switch (error) {
            case 2:
                Toast.makeText(this, getString(R.string.un_support_ble_text), Toast.LENGTH_SHORT).show();
                break;
            case 0:
                Toast.makeText(this, getString(R.string.no_bluetooth_function_text), Toast.LENGTH_SHORT).show();
                break;
            case 1:
                Toast.makeText(this, getString(R.string.bluetooth_unable_text), Toast.LENGTH_SHORT).show();
                break;
            case 3:
                Toast.makeText(this, getString(R.string.denied_location_permission_text), Toast.LENGTH_SHORT).show();
                break;
            case 4:
                Toast.makeText(this, getString(R.string.denied_gps_permission_text), Toast.LENGTH_SHORT).show();
                break;
        }
        // Scanning stops after any error, even an unknown code.
        BleManager.getInstance().stopScan();
    }

    @Override
    public void onBleStateChanged(int state) {

    }

    @Override
    public void onDeviceFound(BluetoothDevice device, int rssi, byte[] scanRecord) {
        if (device == null) {
            return;
        }
        String deviceName = device.getName();
        String deviceMac = device.getAddress();
        // Devices without a name or address are skipped.
        if (TextUtils.isEmpty(deviceName) || TextUtils.isEmpty(deviceMac)) {
            return;
        }

        // Since deviceMac is not empty here, an empty saved mac never matches, so nothing connects
        // until an address has been restored.
        if (deviceMac.equals(mac)) {
            if (!isEmpty(deviceMac)) {
                BleManager.getInstance().connect(getContext(), deviceMac);
            }
        }

    }

    @Override
    public void onSnReceived(String deviceMac, String deviceCode) {
        // Stored even when empty, which blocks startMeasure in onTimeSyncResult; a non-empty code
        // goes on to read the device info.
        HardWareCodeStr = deviceCode;
        if (!isEmpty(deviceCode)) {
            BleManager.getInstance().readDeviceInfo();
        }
    }

    @Override
    public void onUnitsReceived(String deviceMac, String modelCode, String modelParams) {
        // Stored even when empty; a non-empty model code leads to another time sync, so
        // startMeasure can run once a later sync succeeds.
        ModelStr = modelCode;
        if (!isEmpty(modelCode)) {
            BleManager.getInstance().syncTime();
        }
    }

    @Override
    public void onTimeSyncResult(String deviceMac, int code) {
        // Code 0 reports a failed sync. Code 1 marks the time as set, and other codes are ignored.
        switch (code) {

            case 0:

                Toast.makeText(getContext(), getString(R.string.ble_toast_set_time_failure_text), Toast.LENGTH_SHORT).show();


                break;

            case 1:
                isSetTime = true;

                // Measuring starts only once this connection has given a serial code and a model
                // code as well; if either is still empty, a later successful sync must start it.
                if (!isEmpty(HardWareCodeStr) && !isEmpty(ModelStr) && isSetTime) {

                    BleManager.getInstance().startMeasure();

                }

                break;
        }
    }

    @Override
    public void onDataReady(String deviceMac, int entityType) {

    }

    @Override
    public void onTestStatus(String deviceMac, int status) {

        // Statuses 11 and 12 keep this default retest message; any status not listed returns
        // without a toast.
        int toastId = R.string.ble_toast_please_retest_if_equipment_is_abnormal_text;

        switch (status) {
            case 3:
                toastId = R.string.ble_toast_waiting_collection_blood_text;
                break;
            case 4:
                toastId = R.string.ble_toast_finish_collection_blood_text;
                break;
            case 5:
                toastId = R.string.ble_toast_measure_error_text;
                break;
            case 6:
            case 9:
                toastId = R.string.ble_toast_please_replace_the_new_test_strip_and_retest_it_text;
                break;
            case 14:
                toastId = R.string.ble_toast_please_replace_the_new_test_strip_and_retest_it_to_ensure_adequate_sample_addition_text;
                break;
            case 10:
                toastId = R.string.ble_toast_please_move_to_the_appropriate_temperature_environment_and_wait_20_minutes_to_retest_text;
                break;
            case 7:
                toastId = R.string.ble_toast_the_test_strip_has_been_used_please_replace_the_new_test_strip_and_retest_it_text;
                break;
            case 8:
                toastId = R.string.ble_toast_please_replace_the_matching_new_test_strip_and_retest_it_text;
                break;
            case 13:
                toastId = R.string.ble_toast_please_unplug_the_charging_line_of_the_blood_glucose_meter_reboot_it_and_conduct_blood_glucose_test_text;
                break;
            case 15:
                toastId = R.string.ble_toast_the_test_result_is_too_high_please_retest_it_text;
                break;
            case 16:
                toastId = R.string.ble_toast_the_test_result_is_too_low_please_retest_it_text;
                break;
            case 1:
                toastId = R.string.ble_toast_last_time_measure_text;
                break;
            case 2:
                toastId = R.string.ble_toast_inserted_test_strip_text;
                break;
            case 11:
            case 12:
                break;
            default:
                return;
        }
        Toast.makeText(this, getString(toastId), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRecordReceived(String deviceMac, List<BaseGlucoseEntity> baseGlucoseEntities, int status) {
        // Only status 0 with a non-empty list is used, and of that list only the first entry. A
        // type-1 entry opens nothing.
        if (status == 0) {

            if (baseGlucoseEntities.size() > 0) {
                BaseGlucoseEntity bean = baseGlucoseEntities.get(0);
                if (bean.getDataType() != 1) {
                    Bundle bundle = new Bundle();
                    // The "bean" key and Serializable type must match what RealTimeRecordActivity
                    // reads.
                    bundle.putSerializable("bean", bean);
                    ActivityNavigator.start(getContext(), RealTimeRecordActivity.class, bundle);
                }


            }
        }

    }

    @Override
    public void onConnectStateChanged(String sn, int state) {

        // A null device list is treated as empty, so no device updates. The sn is compared with
        // each device's address, and the loop does not break, so every device with that address is
        // updated.
        List<UserInfoEntity.DevicesBean> devices = UserManager.getInstance().getDevices() == null ? new ArrayList<>() : UserManager.getInstance().getDevices();
        for (int i = 0; i < devices.size(); i++) {
            if (isEmpty(devices.get(i).getMac())) {
                continue;
            }
            if (devices.get(i).getMac().equals(sn)) {

                // State 3 is handled as connected: the address is saved for reconnecting, the
                // session and listeners are updated, and the handshake fields are reset so values
                // from an earlier device cannot start a measurement.
                if (state == 3) {

                    devices.get(i).setConnectState(3);
                    BleAddressStore.setAddress(devices.get(i).getMac());
                    curDeces = devices.get(i);
                    SessionManager.setConnectedMac(sn);
                    EventBus.getDefault().post(new DeviceConnectedEvent(curDeces));
                    HardWareCodeStr = "";
                    ModelStr = "";
                    isSetTime = false;


                    // Starts the handshake that onTimeSyncResult finishes.
                    BleManager.getInstance().syncTime();

                }

                // State 0 is handled as disconnected: the session is cleared, and
                // restoreSavedDevice may start scanning again, so the saved meter reconnects when
                // it is seen next.
                if (state == 0) {


                    devices.get(i).setConnectState(0);
                    curDeces = null;
                    SessionManager.clear();
                    EventBus.getDefault().post(new DeviceDisconnectedEvent());
                    UserInfoEntity user = UserManager.getInstance();
                    if (user!=null){
                        restoreSavedDevice(user);
                    }

                }

            }
        }

        if (TextUtils.isEmpty(sn)) {

        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // A check shows the fragment and highlights its divider; an uncheck, including the one
        // from showTabFragment, hides it and resets the divider.
        if (b) {
            showTabFragment(compoundButton);
            HighLightBackground(compoundButton);
        } else {


            hideTabFragment(compoundButton);
            resetBackground(compoundButton);


        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The SDK gets every result's request code, so it can react to its own requests.
        BleManager.getInstance().handleActivityResult(this, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The SDK sees every permission result first; code 1 is this activity's storage request.
        BleManager.getInstance().handlePermissionResult(this, requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // an interrupted request delivers empty arrays
            if (permissions.length > 0 && grantResults.length > 0
                    && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                // Re-entering the check now passes, and the scan starts.
                checkStoragePermission();
            }
        }

    }
    /**
     * No thread mode is given, so this runs on the posting thread. initData runs before the
     * refresh events are posted, so the profile fetch has started before screens are told to
     * refresh.
     */
    @Subscribe
    public void onLoginConnect(LoginSuccessEvent event) {
        initData();
        postInitialEvents();
    }

}
