/*
 * Screen that pulls stored measurements from a Bluetooth meter, shows them grouped by day for one
 * measurement kind at a time, and uploads the chosen kinds to the server. initView registers a
 * BleCallback whose handlers chain four steps: connect, device-info read with serial number, clock
 * sync, then record read. History records land in the shared records list. The radio group sets
 * dataType (1 glucose, 2 ketones, 3 uric acid), and refreshList filters a copy of records by it,
 * groups it by date through groupByDate and hands the result to the adapter. The sync icon opens a
 * dialog whose ticked kinds feed uploadRecords, which posts one batch and, on success, broadcasts
 * refresh events through resetAfterUpload.
 */
package com.obbevan.en.ui.add.gluco;

import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lib.base.core.adapter.BaseAdapter;
import lib.base.core.adapter.BaseViewHolder;
import lib.base.core.data.net.ApiClient;
import lib.base.core.data.net.ApiException;
import lib.base.core.data.net.ApiObserver;
import lib.base.core.data.net.RxSchedulers;
import lib.base.core.data.local.UserManager;
import app.dialog.OptionConfirmDialog;
import lib.base.core.util.ActivityNavigator;
import lib.base.core.util.AppLog;
import lib.ble.sdk.core.manager.BleConfig;
import lib.ble.sdk.core.manager.BleManager;
import lib.ble.sdk.core.manager.callback.BleCallback;
import app.glucose.main.SessionManager;
import app.api.DrugTagApi;
import app.databinding.DeviceDataBaseBinding;
import app.glucose.main.event.DeviceDisconnectedEvent;
import app.profile.RefreshEvent;
import app.util.TimeFormatUtils;
import app.glucose.chart.RefreshToken;
import app.logbook.LogBookEvent;
import app.chart.TimeSlotPicker;

import org.greenrobot.eventbus.EventBus;

import com.galrilio.baselibrary.data.entity.BaseData;
import com.galrilio.baselibrary.data.entity.UserInfoEntity;
import com.galrilio.baselibrary.ui.BaseActivity;
import com.obbevan.en.R;
import com.obbevan.en.data.entity.DateGlucoseEntity;
import com.obbevan.en.data.entity.POSTBatchEntity;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.vivachek.ble.sdk.outer.entity.BaseGlucoseEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ListIterator;

public class SyncDeviceDataActivity extends BaseActivity<DeviceDataBaseBinding> {
    /**
     * Set from onSnReceived; it must be non-empty before onTimeSyncResult starts reading records.
     */
    public String serialNumber = "";
    /**
     * Set from onDeviceConnected and read back in onTimeSyncResult, where the callback's
     * unqualified connectedMac resolves to this field because that method has no parameter of the
     * same name.
     */
    public String connectedMac = "";
    /**
     * Becomes true on a successful clock sync and is not set back to false anywhere in this class,
     * so it stays true for the life of the activity.
     */
    public Boolean timeSynced = false;
    /**
     * Selected measurement kind, compared against each record's getItemType(). It defaults to 1 to
     * match the radio button checked in initView.
     */
    public int dataType = 1;
    public UserInfoEntity.DevicesBean device;
    public BleCallback bleCallback;
    /**
     * Created in initRecyclerView, which initView runs first, so refreshList can call setData on
     * it once records arrive.
     */
    public BaseAdapter<DateGlucoseEntity, BaseViewHolder> recordAdapter;

    /**
     * Last history batch from the meter, unfiltered by kind. It is replaced wholesale on each
     * history read and shared by refreshList and uploadRecords.
     */
    public List<BaseGlucoseEntity> records = new ArrayList<>();


    public Float beforeMealMin,beforeMealMax;
    public Float afterMealMin,afterMealMax;

    public TimeSlotPicker tagManager;

    public SyncDeviceDataActivity() {
        new ArrayList<>();
    }

    /**
     * Static forwarders take the activity explicitly and delegate to its fields or instance
     * methods. setDataType returns the value it stored but does not refresh the list.
     */
    public static int getDataType(SyncDeviceDataActivity activity) {
        return activity.dataType;
    }

    public static int setDataType(SyncDeviceDataActivity activity, int dataType) {
        activity.dataType = dataType;
        return dataType;
    }

    public static void refreshView(SyncDeviceDataActivity activity) {
        activity.refreshList();
    }

    public static String getUnitText(SyncDeviceDataActivity activity, int code) {
        return activity.unitForCode(code);
    }

    public static List<BaseGlucoseEntity> getRecords(SyncDeviceDataActivity activity) {
        return activity.records;
    }

    public static void uploadSelectedRecords(SyncDeviceDataActivity activity, boolean glucose, boolean ketones, boolean uricAcid) {
        activity.uploadRecords(glucose, ketones, uricAcid);
    }

    public static void afterUpload(SyncDeviceDataActivity activity) {
        activity.resetAfterUpload();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sync_device;
    }

    @Override
    public void initData() {
        tagManager = new TimeSlotPicker(getContext());

    }
    @Override
    public void initView() {

        // The adapter must exist before anything can call refreshList, so it is built before the
        // BLE callback is registered below.
        initRecyclerView();

        initTitleBar();
        findViewById(R.id.v_title_line).setVisibility(View.GONE);
        getRightImage().setVisibility(View.VISIBLE);
        getRightImage().setImageResource(R.mipmap.ic_sync_to_server);
        getRightImage().setContentDescription(getResString(R.string.synchronous_records));
        getTitleView().setText(getResString(R.string.synchronous_records));

        // The thresholds are read only when an archive is present; otherwise the four fields keep
        // their null defaults.
        if (UserManager.getInstance().getArchive()!=null){

            beforeMealMin = UserManager.getInstance().getArchive().getBeforeMealMin();
            beforeMealMax = UserManager.getInstance().getArchive().getBeforeMealMax();

            afterMealMax = UserManager.getInstance().getArchive().getAfterMealMax();
            afterMealMin = UserManager.getInstance().getArchive().getAfterMealMin();
        }


        // 初始化 BLE SDK
        initBleSdk();

        // 获取设备信息
        device = (UserInfoEntity.DevicesBean) getIntent()
                .getSerializableExtra("bean");

        // Reconnect only when the session's remembered MAC equals this device's MAC; otherwise
        // this screen starts no connection of its own.
        if (!isEmpty(SessionManager.getConnectedMac())
                && SessionManager.getConnectedMac().equals(this.device.getMac())) {
            BleManager.getInstance().reconnect();
        }

        // 设置默认选中血糖
        ( ( DeviceDataBaseBinding) binding).bloodGlucoseRb.setChecked(true);

        // 点击切换显示内容
        ((DeviceDataBaseBinding)binding).deviceAllDataRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each branch stores the kind code and rebuilds the list from records. The default
                // button is checked before this listener is attached, so that first check does not
                // trigger a refresh and dataType stays at its default of 1.
                switch (checkedId) {
                    case R.id.blood_glucose_rb:
                        dataType = 1;
                        refreshList();
                        break;

                    case R.id.blood_ketones_rb:
                        dataType = 2;
                        refreshList();
                        break;
                    case R.id.uric_acid_rb:
                        dataType = 3;
                        refreshList();
                        break;
                    default:
                        break;
                }
            }
        });

    }

    /**
     * Builds the SDK configuration and registers one callback whose handlers form a chain. A
     * connection triggers readDeviceInfo, a serial number triggers syncTime, and a successful sync
     * triggers readRecords, each step gated on the previous value being non-empty.
     */
    public final void initBleSdk() {

        // 配置SDK参数
        BleConfig.Builder config = BleConfig.builder();
        config.setScanInterval(200);
        config.setReconnectInterval(200);
        config.setScanTimeout(5 * 1000);
        config.setConnectTimeout(10 * 1000);
        config.setReadTimeout(30 * 1000);
        config.setWriteTimeout(5000);
        // Log files go under the app's private files directory. The size cap is 50 * 1024 = 51200
        // in whatever unit the SDK uses.
        config.setLogDirectory(getFilesDir().getAbsolutePath() + "/VivachekBleSdkDemo/");
        config.setLogEnabled(true);
        config.setMaxLogSize(50 * 1024);
        // 应用配置
        config.build();

        // 设置回调监听
        bleCallback = new BleCallback() {

            // Scan, state, test, data-ready, error and device-found events are ignored; this
            // screen reacts only to the connect, serial, time, record and disconnect steps.
            @Override
            public void onScanFinished() {

            }

            @Override
            public void onDeviceConnected(String scanDeviceMac, String connectedMac) {
                // The parameter shadows the field, so the qualified outer reference is needed to
                // store it.
                SyncDeviceDataActivity.this.connectedMac = connectedMac;
                if (!isEmpty(connectedMac)) {
                    BleManager.getInstance().readDeviceInfo();
                }
            }

            @Override
            public void onSnReceived(String scanDeviceMac, String serialNumber) {

                // Same shadowing as in onDeviceConnected: the qualifier writes the activity's
                // field, not the parameter.
                SyncDeviceDataActivity.this.serialNumber = serialNumber;
                if (!isEmpty(serialNumber)) {
                    BleManager.getInstance().syncTime();
                }
            }

            @Override
            public void onTimeSyncResult(String address, int state) {
                // State 1 is handled as success and state 0 as failure; any other state does
                // nothing.
                if (state == 1) {
                    SyncDeviceDataActivity.this.timeSynced = true;
                    // 看MAC和序列号是否都读取到
                    if (!isEmpty(connectedMac) && !isEmpty(serialNumber)) {
                        // 如果已经同步好时间了，就读取数据
                        if (timeSynced) {
                            // 读取数据
                            showLoading("Reading data..");
                            // The loading indicator shown just before is cleared by hideLoading at
                            // the top of onRecordReceived.
                            BleManager.getInstance().readRecords();

                        }
                    }

                } else if (state == 0) {
                    Toast.makeText(
                            SyncDeviceDataActivity.this.getContext(),
                            SyncDeviceDataActivity.this
                                    .getString(R.string.ble_toast_set_time_failure_text), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onRecordReceived(String scanDeviceMac, List<BaseGlucoseEntity> list, int dataRegion) {

                // Hidden first, so both regions, including an empty history, clear the indicator.
                hideLoading();
                // 0 打开实时记录，1 显示历史记录
                if (dataRegion == 0) {
                    // Only the first entry of a real-time batch is passed on to
                    // RealTimeRecordActivity.
                    if (list.size() > 0) {
                        BaseGlucoseEntity baseGlucoseEntity = list.get(0);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("bean", baseGlucoseEntity);

                        ActivityNavigator.start(SyncDeviceDataActivity.this.getContext(), RealTimeRecordActivity.class, bundle);
                    }
                } else if (dataRegion == 1) {
                    // An empty history leaves the previous records and the list unchanged and only
                    // shows a toast.
                    if (list == null || list.isEmpty()) {
                        Toast.makeText(SyncDeviceDataActivity.this.getContext(), getString(R.string.ble_data_no_history_measure_glucose_data_text),
                                Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Replace rather than append, so repeated reads do not duplicate records;
                    // refreshList then filters by the current tab.
                    records.clear();
                    records.addAll(list);
                    refreshList();

                }
            }

            @Override
            public void onBleStateChanged(int i) {

            }

            @Override
            public void onScanStarted() {

            }

            @Override
            public void onTestStatus(String s, int i) {

            }

            @Override
            public void onDataReady(String address, int dataRegion) {

            }

            @Override
            public void onBleError(int i) {

            }

            @Override
            public void onConnectStateChanged(String address, int state) {
                // State 0 is handled as a disconnect. Session data is cleared and other screens
                // are notified only if the manager still reports a connected MAC at that moment.
                if (state == 0) {
                    if (!isEmpty(BleManager.getInstance().getConnectedMac())) {
                        SessionManager.clear();
                        EventBus.getDefault().post(new DeviceDisconnectedEvent());
                    }
                }

            }

            @Override
            public void onDeviceFound(BluetoothDevice scanDeviceMac, int reason, byte[] scanRecord) {

            }
        };

        BleManager.getInstance().register(bleCallback);
    }

    // 把所有数据按日期分组
    public final List<DateGlucoseEntity> groupByDate(List<BaseGlucoseEntity> records) {
        // Groups in three passes: collect distinct day strings in order of first appearance,
        // create one empty DateGlucoseEntity per day, then append each record to the group whose
        // date matches. Example: records on days A, B, A give [A: first, third] and [B: second],
        // each group keeping input order. Empty input returns an empty list.
        List<DateGlucoseEntity> result = new ArrayList<>();
        for(BaseGlucoseEntity r:records){
            AppLog.log(r.toString());
        }
        // SimpleDateFormat uses the device's default time zone, so the day a record falls on
        // follows the phone's zone setting.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

        // 收集所有日期
        List<String> dates = new ArrayList<>();
        for (BaseGlucoseEntity r : records) {
            // getMeasureTime is passed to new Date, which reads it as milliseconds since the
            // epoch.
            String date = dateFormat.format(new Date(r.getMeasureTime()));
            if (!dates.contains(date)) {
                dates.add(date);
            }
        }

        // 为每个日期创建一个 DateGlucoseEntity
        for (String date : dates) {
            DateGlucoseEntity dateEntity = new DateGlucoseEntity();
            dateEntity.setDate(date);
            dateEntity.setDayGlucoses( new ArrayList<>());
            result.add(dateEntity);
        }

        // 把每条记录放到对应日期中
        for (BaseGlucoseEntity r : records) {
            String date = dateFormat.format(new Date(r.getMeasureTime()));

            // Dates are unique after the first pass, so each record matches exactly one group.
            for (DateGlucoseEntity d : result) {
                if (date.equals(d.getDate())) {
                    d.getDayGlucoses().add(r);

                }
            }
        }
        for(DateGlucoseEntity drec:result){

            for(BaseGlucoseEntity record:drec.getDayGlucoses()){

                AppLog.log("return :"+record.toString());
            }

        }
        return result;
    }
    /**
     * Builds one POSTBatchEntity per record whose item type is among the ticked kinds and whose
     * getDataType() is not 1, the same filter refreshList uses, then sends them all in one call.
     * Each record enters at most one branch because itemType has a single value, so the shared
     * entity is added once. It works from all of records, not only the tab on screen.
     */
    public final void uploadRecords(boolean glucose, boolean ketones, boolean uricAcid) {
        List<POSTBatchEntity> uploadList = new ArrayList<>();
        for (BaseGlucoseEntity item : records) {
            POSTBatchEntity entity = new POSTBatchEntity();
            // 血糖 itemType: 1 glucose 2 ketones 3 uric acid
            if(glucose){
            // Glucose rows carry type 0 and a unit code. The time slot is the stored one for
            // modified records; otherwise it is derived from the measure time.
            if (item.getDataType() != 1 && item.getItemType() == 1) {
                int measureUnit = unitToCode(item.getGlucoseMeasureUnit());//#measure_unit 1=mg/dl 0=mmol
                entity.setValue(item.getValue());
                int timeType = item.isModified() ? item.getTimeType() : TimeFormatUtils.getTimeType(item.getMeasureTime());
                entity.setTimeType(timeType);

                entity.setMeasureUnit(measureUnit);
                entity.setDeviceSn(item.getDeviceSn());
                entity.setMeasureTime(item.getMeasureTime());
                entity.setType(0);
                uploadList.add(entity);

            }
            }
            // 酮
            if(ketones){
            // Ketone rows carry type 5 with no unit or time slot set.
            if (item.getDataType() != 1 && item.getItemType() == 2) {
                entity.setValue(item.getValue());

                entity.setDeviceSn(item.getDeviceSn());
                entity.setMeasureTime(item.getMeasureTime());
                entity.setType(5);
                uploadList.add(entity);

            }
            }
            // 尿酸
            if(uricAcid){

            // Uric acid rows carry type 6 and a unit code from uricUnitToCode.
            if (item.getDataType() != 1 && item.getItemType() == 3) {

                entity.setValue(item.getValue());
                entity.setMeasureUnit(uricUnitToCode(item.getUricAcidMeasureUnit()));
                entity.setDeviceSn(item.getDeviceSn());
                entity.setMeasureTime(item.getMeasureTime());
                entity.setType(6);

                uploadList.add(entity);

            }
            }
        }
        // bindUntilEvent ends the subscription when the activity is destroyed, so no observer
        // callbacks run after that.
        ApiClient.create(DrugTagApi.class)
                .uploadBatch(uploadList)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiObserver<BaseData>() {

                    @Override
                    public void onRetry() {
                        // Retry rebuilds the batch from the current records with the same ticked
                        // kinds.
                        uploadRecords(glucose, ketones, uricAcid);

                    }

                    @Override
                    public void onSuccess(BaseData data) {

                        // errcode 0 is treated as success; any other code shows the server's
                        // message, and no refresh events are posted.
                        if (data.getErrcode() == 0) {
                            showToast(getResString(R.string.information_edit_ok));
                            resetAfterUpload();


                        } else {
                            showToast(data.getErrmsg());
                        }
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
                    public void onComplete() {
                        // Closes the indicator opened by showLoading in doClick's dialog listener.
                        hideLoading();

                    }
                });
    }

    /**
     * Exact, case-sensitive match: only "mmol/L" gives 0, so "mg/dL" or any other text gives 1.
     */
    public int unitToCode(String unit){
        if(unit.equals("mmol/L")){
            return 0;
        }
        return  1;
    }

    /**
     * Only the exact string "μmol/L" gives 0; every other unit text gives 1.
     */
    public int uricUnitToCode(String unit){
        if(unit.equals("μmol/L")){
            return 0;
        }
        return  1;
    }

    /**
     * Display counterpart of unitToCode: 0 gives mmol/L and every other code gives mg/dL; for
     * example, 1 gives mg/dL.
     */
    public final String unitForCode(int code){
        if(code ==0)
            return "mmol/L";
        return "mg/dL";

    }
    /**
     * Maps slot codes 0 to 7 to localized labels and returns an empty string for any other code;
     * the label depends only on timeCode.
     */
    public String getMealTimeLabel(int timeCode,int orderInDay) {
        switch (timeCode) {
            case 0:  return getResources().getString(R.string.mid_night);
            case 1:  return getResources().getString(R.string.before_breakfast);
            case 2:  return getResources().getString(R.string.after_breakfast);
            case 3:  return getResources().getString(R.string.before_lunch);
            case 4:  return getResources().getString(R.string.after_lanch);
            case 5:  return getResources().getString(R.string.before_dinner);
            case 6:  return getResources().getString(R.string.after_dinner);
            case 7:  return getResources().getString(R.string.before_sleep);
            default: return "";
        }
    }
    /**
     * Posts three refresh events for other screens; records and the list here stay as they are.
     */
    public final void resetAfterUpload() {
        EventBus.getDefault().post(new RefreshEvent());
        EventBus.getDefault().post(new LogBookEvent());
        EventBus.getDefault().post(new RefreshToken());

    }

    @Override
    public void doClick(View v) {
        super.doClick(v);
        int vId = v.getId();
        // The upload flow starts from this view. The dialog asks which kinds to save and hands the
        // three checkbox states to the listener.
        if (vId == R.id.iv_setting) {
            // 同步到服务器
            OptionConfirmDialog  dialog = new OptionConfirmDialog(this);
            dialog.setMessage(getResString(R.string.please_select_the_data_you_want_to_save));
            dialog.setCheckBoxLabels(getString(R.string.bg), getString(R.string.blood_ketones), getString(R.string.uric_acid));


            dialog.setListener((glucose, ketones, uricAcid) -> {
                // The listener returns without doing anything when the adapter has no items or
                // when no kind is ticked, before any loading indicator appears.
                if(recordAdapter.getItemCount()<=0)
                    return;
                if(!glucose&&!ketones&&!uricAcid)
                    return;

                showLoading("");
                uploadRecords(glucose, ketones, uricAcid);
            });

            dialog.show();
        }
    }

    /**
     * Filters a copy so records keeps every kind for later tab switches and uploads. An entry is
     * kept when its getDataType() is not 1 and its item type equals dataType. Example: with
     * dataType 2, a ketone record with data type 0 stays, while any glucose record is dropped.
     */
    public final void refreshList() {
        List<BaseGlucoseEntity> temp = new ArrayList<>(records);
        ListIterator<BaseGlucoseEntity> iter = temp.listIterator();
        while(iter.hasNext()) {
            BaseGlucoseEntity r = iter.next();
            if (r.getDataType() != 1 && r.getItemType() == this.dataType) {
                // 如果该类数据和已选类型一致，则继续执行
            } else {
                // 否则移除该数据
                iter.remove();
            }
        }

        List<DateGlucoseEntity> dayItems = groupByDate(temp);
        AppLog.log("size: "+dayItems.size());


        recordAdapter.setData(dayItems);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers again on every resume, including the first one right after initView registered
        // it; onDestroy is the only place it is removed.
        BleManager.getInstance().register(bleCallback);
    }

    @Override
    public void onDestroy() {
        // Unregister before the superclass teardown, so the SDK stops calling into this activity
        // before it is torn down.
        BleManager.getInstance().unregister(bleCallback);
        super.onDestroy();
    }

    public final void initRecyclerView() {
        RecyclerView recyclerView =  binding
                .rv;
        recyclerView.setLayoutManager(new LinearLayoutManager(
                SyncDeviceDataActivity.this.getContext()));
        // The adapter receives the activity itself as well as a context.
        recordAdapter = new DateGlucoseAdapter(SyncDeviceDataActivity.this,this.getContext());
        recyclerView.setAdapter(recordAdapter);

    }


}
