/*
 * Robolectric tests that walk the app's meter screens end to end: each test logs in against an
 * ObbevanServer started in setUp, installs a StandInMeter for one Bluetooth device, and taps
 * through real activities while the meter advertises, connects, measures or powers off. Results
 * are read back from the server through the same ApiClient interfaces the app uses, so assertions
 * check what was stored as well as what is shown. BleManager.instance, SessionManager and
 * BleAddressStore.address are static and outlive an activity, so they are reset before and after
 * every test. Helpers chain the taps in the order the screens need them.
 */
package com.obbevan.en.ui.profile.device;

import static com.obbevan.en.Screens.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import app.api.DrugTagApi;
import app.api.ProfileApi;
import app.ble.device.BleAddressStore;
import app.glucose.main.SessionManager;
import com.contrarywind.view.WheelView;
import com.galrilio.baselibrary.data.entity.BaseEntity;
import com.galrilio.baselibrary.data.entity.UserInfoEntity;
import com.obbevan.en.MainActivity;
import com.obbevan.en.R;
import com.obbevan.en.Screens;
import com.obbevan.en.data.entity.MainDataEntity;
import com.obbevan.en.data.entity.PostDeviceEntity;
import com.obbevan.en.data.entity.PostIdEntity;
import com.obbevan.en.ui.add.gluco.RealTimeRecordActivity;
import com.obbevan.en.ui.add.gluco.SyncDeviceDataActivity;
import com.obbevan.server.ObbevanServer;
import com.vivachek.ble.sdk.outer.entity.BaseGlucoseEntity;
import com.vivachek.meter.StandInMeter;
import lib.base.core.data.net.ApiClient;
import lib.ble.sdk.core.manager.BleManager;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 24-29 (jobs.md C): meters over BLE, with the stand-in meter and the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MeterJobsTest {
    /**
     * Account credentials for setUp, plus two addresses; MAC belongs to the meter installed for
     * every test, while MAC2 is only bound and installed in the switching test.
     */
    private static final String EMAIL = "ann@example.org", PW = "secret12", MAC = "00:11:22:33:44:55", MAC2 = "00:11:22:33:44:66";
    private ObbevanServer server;
    private StandInMeter meter;

    @Before
    public void setUp() throws Exception {
        // A server per test; tearDown stops it.
        server = Screens.startServer();
        Screens.account(server, EMAIL, PW);
        Screens.login(EMAIL, PW);
        // The BLE manager, session and saved meter address are cleared so no test starts with a
        // meter connected or remembered; the new-install test relies on the saved address being
        // empty.
        BleManager.instance = null;
        SessionManager.clear();
        BleAddressStore.address = null;
        // Bluetooth is switched on, LE support is reported and the scan and connect permissions
        // are granted, so nothing on the device side holds back scanning.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The meter reports serial VC12345678901; the bind test expects 12345678901 stored and
        // types 78901, its last five digits, as the match, so these values must change together.
        meter = new StandInMeter(device(MAC, "BLE-Glucose"), "VC12345678901").install();
    }

    @After
    public void tearDown() {
        server.stop();
        // Any scan still running on the current BleManager is stopped before the reference is
        // cleared.
        BleManager.getInstance().stopScan();
        BleManager.instance = null;
        SessionManager.clear();
        BleAddressStore.address = null;
    }

    @Test
    public void job24BindAMeterByItsSerialNumberFromTheProfile() throws Exception {
        // screens holds the empty page, the add page and the SN window, in that order.
        Activity[] screens = scanAndConnect();
        Activity add = confirmSn(screens[1], screens[2], "78901");

        assertEquals(AddedDeviceActivity.class, add.getClass());
        // The empty-device page is finishing once binding succeeds.
        assertTrue(screens[0].isFinishing());
        List<UserInfoEntity.DevicesBean> devices = user().getDevices();
        assertEquals(1, devices.size());
        assertEquals(MAC, devices.get(0).getMac());
        // The serial is stored without its VC prefix, and the MAC is also kept locally in
        // BleAddressStore.
        assertEquals("12345678901", devices.get(0).getSn());
        assertEquals(MAC, BleAddressStore.getAddress());
        assertEquals(1, ((RecyclerView) add.findViewById(R.id.rv)).getAdapter().getItemCount());
    }

    @Test
    public void job24AWrongSerialNumberBindsNothing() throws Exception {
        Activity[] screens = scanAndConnect();
        // 00000 does not match the last five digits 78901, so the add page stays on top with the
        // matching-SN toast and nothing is bound.
        Activity top = confirmSn(screens[1], screens[2], "00000");

        assertEquals(AddDeviceActivity.class, top.getClass());
        assertEquals(top.getString(R.string.enter_matched_sn), ShadowToast.getTextOfLatestToast());
        assertTrue(user().getDevices().isEmpty());
    }

    @Test
    public void job24AddingASecondMeterLeavesTheBoundOneAlone() throws Exception {
        // With MAC already bound and connected, the settings button on the device list opens the
        // add page, and the bound meter then advertises again.
        Activity added = openDevices(connectedMain());
        added.findViewById(R.id.iv_setting).performClick();
        Activity add = Screens.follow(added);
        meter.advertise(-50);

        // The add page is still the screen followed, and BleManager reports an empty connected MAC
        // rather than MAC.
        assertEquals(AddDeviceActivity.class, Screens.follow(add).getClass());
        assertEquals("", BleManager.getInstance().getConnectedMac());
    }

    @Test
    public void job25SeeMyMetersConnectOneAndSwitchToTheOther() throws Exception {
        // Both meters are bound on the server before launch, so the device list opens as
        // AddedDeviceActivity with two rows.
        bind(MAC, "12345678901");
        bind(MAC2, "12345678902");
        MainActivity main = (MainActivity) Screens.launch();
        Activity added = openDevices(main);
        assertEquals(AddedDeviceActivity.class, added.getClass());
        assertEquals(2, ((RecyclerView) added.findViewById(R.id.rv)).getAdapter().getItemCount());

        // Tapping the first row connects MAC: its tick shows, session and saved address both take
        // MAC, the server marks that device state 0, and Home switches to the add tab with its
        // device bar shown.
        row(added, 0).findViewById(R.id.rl_content).performClick();
        Screens.settle();
        assertEquals(View.VISIBLE, row(added, 0).findViewById(R.id.iv_connected).getVisibility());
        assertEquals(MAC, SessionManager.getConnectedMac());
        assertEquals(MAC, BleAddressStore.getAddress());
        assertEquals(0, user().getDevices().get(0).getState());
        assertTrue(((RadioButton) main.findViewById(R.id.rb_add)).isChecked());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_connected).getVisibility());

        // Tapping the second row raises a confirm dialog; the second StandInMeter is installed
        // only after the confirm and then advertises at -60, which completes the switch.
        row(added, 1).findViewById(R.id.rl_content).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        StandInMeter other = new StandInMeter(device(MAC2, "BLE-Glucose"), "VC12345678902").install();
        Screens.settle();
        other.advertise(-60);
        Screens.settle();
        assertEquals(View.VISIBLE, row(added, 1).findViewById(R.id.iv_connected).getVisibility());
        assertEquals(View.GONE, row(added, 0).findViewById(R.id.iv_connected).getVisibility());
        assertEquals(MAC2, SessionManager.getConnectedMac());
        assertEquals(MAC2, BleAddressStore.getAddress());
        // Device state on the server follows the connection: after the switch the first device
        // reads 1 and the second 0.
        assertEquals(1, user().getDevices().get(0).getState());
        assertEquals(0, user().getDevices().get(1).getState());
    }

    @Test
    public void job25OnANewInstallTheMeterInUseConnectsByItself() throws Exception {
        bind(MAC, "12345678901");
        // postId with the bound device's server id marks it as the meter in use, while
        // BleAddressStore stays empty, so the connection that follows has no local address to
        // start from.
        ApiClient.create(ProfileApi.class).postId(new PostIdEntity(user().getDevices().get(0).getId())).blockingFirst();
        MainActivity main = (MainActivity) Screens.launch(); // no meter address kept on this phone
        meter.advertise(-50);
        Screens.settle();
        assertEquals(MAC, SessionManager.getConnectedMac());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_connected).getVisibility());
    }

    @Test
    public void job26UnbindTheConnectedMeter() throws Exception {
        MainActivity main = connectedMain();
        Activity added = openDevices(main);
        assertEquals(View.VISIBLE, row(added, 0).findViewById(R.id.iv_connected).getVisibility());

        // The row's button and the dialog's confirm unbind the meter.
        row(added, 0).findViewById(R.id.bt).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        Screens.settle();

        // Unbinding clears every place that held the meter: the server list, the adapter, the
        // session's connected MAC and the saved address, and Home hides its device bar.
        assertTrue(user().getDevices().isEmpty());
        assertEquals(0, ((RecyclerView) added.findViewById(R.id.rv)).getAdapter().getItemCount());
        assertEquals("", SessionManager.getConnectedMac());
        assertEquals("", BleAddressStore.getAddress());
        assertEquals(View.GONE, main.findViewById(R.id.ll_connected).getVisibility());
    }

    @Test
    public void job27And28AMeasurementOnTheMeterOpensTheRealTimeRecordWhichSaves() throws Exception {
        MainActivity main = connectedMain();
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_connected).getVisibility());
        // The app has put the connected meter into real-time mode before any measurement is sent.
        assertTrue(meter.realTime);

        // reading(1, 6.8f, 0) is a type 1 value with measure time 0; Home reacts by opening
        // RealTimeRecordActivity and showing the strip-inserted toast.
        meter.measure(reading(1, 6.8f, 0));
        Activity record = Screens.follow(main);
        assertEquals(RealTimeRecordActivity.class, record.getClass());
        assertTrue(ShadowToast.showedToast(main.getString(R.string.ble_toast_inserted_test_strip_text)));
        assertTrue(Screens.visibleTexts(record.getWindow().getDecorView()).contains("6.8"));
        record.findViewById(R.id.rl_tag).performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Wheel index 6 is saved as time type 6 and shown with the after-dinner label; the sync
        // test sees the same match with index 2 and after breakfast.
        find(picker, WheelView.class).setCurrentItem(6);
        click(picker, record.getString(R.string.confirm));
        Screens.settle();
        assertEquals(record.getString(R.string.after_dinner), ((TextView) record.findViewById(R.id.tv_tag)).getText().toString());

        // tv_setting saves the reading and finishes the screen; the server overview then holds 6.8
        // with time type 6.
        record.findViewById(R.id.tv_setting).performClick();
        Screens.settle();
        assertTrue(record.isFinishing());
        MainDataEntity overview = overview();
        assertEquals(6.8f, overview.getGlucose().getValue(), 0.01f);
        assertEquals(6, overview.getGlucose().getTimeType());
    }

    @Test
    public void job29SyncTheMeterHistoryAndUploadTheChosenTypes() throws Exception {
        // History readings timed from one hour back, one minute apart: 7.2 at time, 0.4 at time
        // plus 60 s, 5.1 at time plus 120 s.
        long time = System.currentTimeMillis() - 3600000L;
        meter.addReading(reading(1, 7.2f, time));
        meter.addReading(reading(2, 0.4f, time + 60000L));
        meter.addReading(reading(3, 5.1f, time + 120000L));
        meter.addReading(reading(1, 6.1f, time)); // another value in the same minute
        MainActivity main = connectedMain();
        main.findViewById(R.id.tv_sync).performClick();
        Activity sync = Screens.follow(main);
        assertEquals(SyncDeviceDataActivity.class, sync.getClass());
        assertTrue(Screens.visibleTexts(sync.getWindow().getDecorView()).contains("7.2"));
        // The first reading row inside the first group of the sync list opens the time-slot wheel;
        // index 2 is later read back as time type 2.
        row(find(row(sync, 0), RecyclerView.class), 0).performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        find(picker, WheelView.class).setCurrentItem(2);
        click(picker, sync.getString(R.string.confirm));
        Screens.settle();
        assertTrue(Screens.visibleTexts(sync.getWindow().getDecorView()).contains(sync.getString(R.string.after_breakfast)));

        sync.findViewById(R.id.iv_setting).performClick();
        Dialog options = ShadowDialog.getLatestDialog();
        // The upload dialog's glucose and ketone boxes are ticked and uric acid is left out, so
        // the overview has no uric-acid value and getUa is null.
        options.findViewById(R.id.blood_glucose_cb).performClick();
        options.findViewById(R.id.blood_ketones_cb).performClick();
        options.findViewById(R.id.tv_confirm).performClick();
        Screens.settle();

        assertEquals(sync.getString(R.string.information_edit_ok), ShadowToast.getTextOfLatestToast());
        MainDataEntity overview = overview();
        assertNull(overview.getUa());
        assertEquals(2, overview.getGlucose().getTimeType());
        assertEquals(2, overview.getGlucoses().size());
        sync.finish();
        Screens.settle();
        List<String> home = Screens.visibleTexts(main.getWindow().getDecorView());
        // Home is read after the sync screen closes; passing the list as the message prints every
        // visible text if the check fails.
        assertTrue(home.toString(), home.contains("7.2") && home.contains("0.4"));

        uploadGlucose(main); // the same readings sent again are not stored twice
        assertEquals(2, overview().getGlucoses().size());
    }

    @Test
    public void job27AUricAcidReadingInMicromolesWithinItsRangeRaisesNoHighAlarm() throws Exception {
        meter.unitCode = "22"; // mmol/L, μmol/L
        MainActivity main = connectedMain();
        // 400 is shown as sent under the unit code set before connecting, and the too-high toast
        // must not appear for it.
        meter.measure(reading(3, 400f, 0));
        Activity record = Screens.follow(main);
        assertTrue(Screens.visibleTexts(record.getWindow().getDecorView()).contains("400"));
        assertFalse(ShadowToast.showedToast(main.getString(R.string.ble_toast_the_test_result_is_too_high_please_retest_it_text)));
    }

    @Test
    public void job29AfterASyncTheMeterStillSendsMeasurementsAndASavedReadingIsStoredOnce() throws Exception {
        // Worked example: at 10:15:42 the division gives the minute count, minus one and times
        // 60000 is 10:14:00, plus 10000 ms is 10:14:10.
        long first = (System.currentTimeMillis() / 60000L - 1) * 60000L + 10000L; // hh:mm:10 of the last minute
        MainActivity main = connectedMain();
        meter.measure(reading(1, 6.8f, first));
        Screens.follow(main).findViewById(R.id.tv_setting).performClick(); // saved with its seconds
        Screens.settle();
        Activity sync = uploadGlucose(main); // the history holds it by the minute
        // The saved real-time reading and the history reading of the same minute count as one
        // record.
        assertEquals(1, overview().getGlucoses().size());

        sync.finish();
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main); // back to Home
        meter.measure(reading(1, 6.8f, first + 5000L)); // the same value five seconds later
        Screens.settle();
        // Exactly one activity start follows the new measurement: a RealTimeRecordActivity intent,
        // with nothing queued after it.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RealTimeRecordActivity.class.getName(), opened.getComponent().getClassName());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Home only asked Android to start the record screen, so it is built from the captured
        // intent and its save is pressed here.
        Robolectric.buildActivity(RealTimeRecordActivity.class, opened).setup().get().findViewById(R.id.tv_setting).performClick();
        Screens.settle();
        assertEquals(2, overview().getGlucoses().size()); // a second measurement, not the first again
    }

    @Test
    public void aMeterThatDisconnectsHidesTheDeviceBar() throws Exception {
        MainActivity main = connectedMain();
        meter.powerOff();
        Screens.settle();

        // Powering off hides the bar and clears the session's connected MAC, while the saved
        // address keeps MAC.
        assertEquals(View.GONE, main.findViewById(R.id.ll_connected).getVisibility());
        assertEquals("", SessionManager.getConnectedMac());
        assertEquals(MAC, BleAddressStore.getAddress());
    }

    /** Profile, device row (no meter yet), BLE button, the scanned meter tapped: returns the empty page, the add page and the SN window. */
    private Activity[] scanAndConnect() throws Exception {
        Activity main = Screens.launch();
        Activity empty = openDevices(main);
        assertEquals(EmptyDeviceActivity.class, empty.getClass());
        empty.findViewById(R.id.ble).performClick();
        Activity add = Screens.follow(empty);
        assertEquals(AddDeviceActivity.class, add.getClass());
        // The meter advertises only after the add page is open, and row 0 of that page's list is
        // then tapped.
        meter.advertise(-50);
        Screens.settle();
        row(add, 0).performClick();
        Activity window = Screens.follow(add);
        assertEquals(SnInputWindowActivity.class, window.getClass());
        return new Activity[]{empty, add, window};
    }

    /**
     * The SN window's result is handed to the add page with receiveResult, as Robolectric does not
     * deliver it on its own, before following what the add page starts next.
     */
    private static Activity confirmSn(Activity add, Activity window, String digits) throws Exception {
        ((EditText) window.findViewById(R.id.et)).setText(digits);
        window.findViewById(R.id.tv_confirm).performClick();
        shadowOf(add).receiveResult(window.getIntent(), Activity.RESULT_OK, shadowOf(window).getResultIntent());
        return Screens.follow(add);
    }

    /**
     * Switches Home to the profile tab and opens the device entry; the tests see
     * EmptyDeviceActivity with no meter bound and AddedDeviceActivity once one is.
     */
    private static Activity openDevices(Activity main) throws Exception {
        ((RadioButton) main.findViewById(R.id.rb_profile)).setChecked(true);
        Screens.settle();
        main.findViewById(R.id.tv_device).performClick();
        return Screens.follow(main);
    }

    /** The meter bound and saved: the app connects to it at start. */
    private MainActivity connectedMain() throws Exception {
        bind(MAC, "12345678901");
        // Both the server binding and the local address are set before launch, as on a phone that
        // already used this meter.
        BleAddressStore.setAddress(MAC);
        MainActivity main = (MainActivity) Screens.launch();
        assertEquals(View.GONE, main.findViewById(R.id.ll_connected).getVisibility()); // no device bar before the meter connects
        meter.advertise(-50);
        Screens.settle();
        assertEquals(MAC, SessionManager.getConnectedMac());
        return main;
    }

    /** Sync Records from Home, then the meter's glucose readings uploaded; returns the sync screen. */
    private static Activity uploadGlucose(Activity main) throws Exception {
        main.findViewById(R.id.tv_sync).performClick();
        Activity sync = Screens.follow(main);
        sync.findViewById(R.id.iv_setting).performClick();
        // Only the glucose box is ticked here, unlike the sync test's glucose and ketone upload.
        ShadowDialog.getLatestDialog().findViewById(R.id.blood_glucose_cb).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        Screens.settle();
        return sync;
    }

    /**
     * Reads Home's overview from the server with a blocking call, so the values asserted are what
     * was stored rather than what a screen shows.
     */
    private static MainDataEntity overview() {
        return ApiClient.create(DrugTagApi.class).getMainData(new BaseEntity()).blockingFirst().getData();
    }

    private static void bind(String mac, String sn) {
        // Binds through the API directly, skipping the scan and serial screens; the name matches
        // the one every installed meter advertises.
        ApiClient.create(ProfileApi.class).bindDevice(new PostDeviceEntity(sn, mac, 0, 1, "BLE-Glucose")).blockingFirst();
    }

    /**
     * Type 1 is read back as glucose and type 3 is the uric-acid type in these tests.
     */
    private static BaseGlucoseEntity reading(int itemType, float value, long time) {
        BaseGlucoseEntity reading = new BaseGlucoseEntity();
        reading.setItemType(itemType);
        reading.setValue(value);
        reading.setMeasureTime(time);
        return reading;
    }

    private static BluetoothDevice device(String mac, String name) {
        // The shadow adapter hands back a device for the MAC, and its shadow sets the advertised
        // name.
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        shadowOf(device).setName(name);
        return device;
    }

    private static View row(Activity activity, int position) {
        return row((RecyclerView) activity.findViewById(R.id.rv), position);
    }

    private static View row(RecyclerView list, int position) {
        // A RecyclerView creates no view holders until measured and laid out, so it is forced to
        // 1000x2000; a row outside that area has no holder and itemView then throws.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Depth-first walk from view that clicks every TextView whose text equals text exactly; it
     * does not stop at the first match, so two views with the same label are both clicked.
     */
    private static void click(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            view.performClick();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            click(((ViewGroup) view).getChildAt(i), text);
        }
    }

    /**
     * Fetches the account's profile, including bound devices and their state, from the server with
     * a blocking call.
     */
    private static UserInfoEntity user() {
        return ApiClient.create(ProfileApi.class).getUserInfo(new BaseEntity()).blockingFirst().getData();
    }
}
