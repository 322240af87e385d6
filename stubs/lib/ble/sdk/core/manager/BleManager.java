package lib.ble.sdk.core.manager;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.ble.GlucoseCallback;
import app.ble.scan.ScanManager;
import app.ble.util.HexUtils;
import app.ble.util.LocationUtils;
import app.ble.util.LogFileUtils;
import app.config.BleConfig;
import app.device.CommandSender;
import app.glucose.parser.GlucoseFrameParser;
import lib.ble.sdk.core.manager.callback.BleCallback;

import com.vivachek.ble.sdk.outer.entity.BaseGlucoseEntity;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/*
 * Stands in for the VivaChek BLE SDK's manager (the vendor library is not served anywhere).
 * Scans through ScanManager, writes the meter's commands (GlucoseFrameParser.buildCommand) one at a time over a Link,
 * parses the meter's notifications with GlucoseFrameParser and hands the results to the registered BleCallback on
 * the main thread. As the SDK does, it holds one callback, the one registered last (the screen in front).
 * The Link is the GATT connection (GattLink); a stand-in meter may take its place.
 */
public class BleManager implements GlucoseCallback, CommandSender {
    public static final int REQUEST_ENABLE_BT = 4001;
    public static final int REQUEST_PERMISSIONS = 4002;

    /** transport to one meter; it reports through onLinkState (3 ready, 0 gone), onLinkData and onLinkWritten */
    public interface Link {
        void open(Context context, BluetoothDevice device);

        void write(byte[] frame);

        void close();
    }

    public static BleManager instance;

    public Link link = new GattLink();
    /** the one callback registered last, or none */
    public BleCallback callback;
    public ScanManager scanManager;
    public GlucoseFrameParser parser = new GlucoseFrameParser();
    public Handler handler = new Handler(Looper.getMainLooper());
    public Context context;
    public String connectingMac = "";
    public String connectedMac = "";
    public String lastMac = "";
    public int retry;
    public LinkedList<byte[]> pending = new LinkedList<>();
    public boolean writing;

    public static BleManager getInstance() {
        if (instance == null) {
            instance = new BleManager();
        }
        return instance;
    }

    public void register(BleCallback callback) {
        this.callback = callback;
    }

    /** drops the callback held if it is the owner's; a Context owner also drops its scan receiver */
    public void unregister(Object owner) {
        if (callback == owner) {
            callback = null;
        }
        if (owner instanceof Context && scanManager != null) {
            scanManager.pause((Context) owner);
        }
    }

    public void release(Object owner) {
        unregister(owner);
        stopScan();
    }

    public void startScan(Activity activity) {
        context = activity.getApplicationContext();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            reportError(0);
            return;
        }
        if (!activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            reportError(2);
            return;
        }
        if (!adapter.isEnabled()) {
            activity.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE_BT);
            return;
        }
        String[] permissions = Build.VERSION.SDK_INT >= 31
                ? new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT}
                : new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, permissions, REQUEST_PERMISSIONS);
                return;
            }
        }
        if (Build.VERSION.SDK_INT < 31 && !LocationUtils.isLocationEnabled(activity)) {
            reportError(4);
            return;
        }
        if (scanManager == null) {
            scanManager = new ScanManager(adapter, adapter, this);
        }
        scanManager.resume(context);
        scanManager.restartScans();
        if (callback != null) {
            callback.onScanStarted();
        }
    }

    public void stopScan() {
        if (scanManager == null) {
            return;
        }
        scanManager.stopAllScans();
        if (callback != null) {
            callback.onScanFinished();
        }
    }

    public void handlePermissionResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_PERMISSIONS) {
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                reportError(3);
                return;
            }
        }
        startScan(activity);
    }

    public void handleActivityResult(Activity activity, int requestCode) {
        if (requestCode != REQUEST_ENABLE_BT) {
            return;
        }
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null && adapter.isEnabled()) {
            startScan(activity);
        } else {
            reportError(1);
        }
    }

    /** advertised by VivaChek meters: manufacturer data (AD type 0xFF) = 2-byte company id + ASCII serial number */
    public String parseSn(String mac, byte[] scanRecord) {
        int i = 0;
        while (scanRecord != null && i + 1 < scanRecord.length && scanRecord[i] != 0) {
            int length = scanRecord[i] & 0xFF;
            if ((scanRecord[i + 1] & 0xFF) == 0xFF && length > 3 && i + length < scanRecord.length) {
                return new String(scanRecord, i + 4, length - 3).trim();
            }
            i += length + 1;
        }
        return "";
    }

    public boolean isIgnored(String mac, byte[] scanRecord) {
        return scanRecord == null || !BluetoothAdapter.checkBluetoothAddress(mac);
    }

    public boolean isValidDevice(String mac, byte[] scanRecord) {
        return parseSn(mac, scanRecord).matches("[0-9A-Za-z]+");
    }

    public void connect(Context context, String mac) {
        this.context = context.getApplicationContext();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !BluetoothAdapter.checkBluetoothAddress(mac)) {
            reportState(mac, 2);
            return;
        }
        if (!TextUtils.isEmpty(connectedMac) && !connectedMac.equals(mac)) {
            disconnect(context);
        }
        handler.removeCallbacks(connectTimeout);
        link.close();
        connectedMac = "";
        connectingMac = mac;
        retry = 0;
        openLink();
    }

    /** a link still up is kept and reported connected again, as a new link is; with none, a new link to the last meter */
    public void reconnect() {
        if (!TextUtils.isEmpty(connectedMac)) {
            connectingMac = connectedMac;
            onLinkState(connectedMac, 3);
        } else if (!TextUtils.isEmpty(lastMac) && context != null) {
            connect(context, lastMac);
        }
    }

    public void disconnect(Context context) {
        handler.removeCallbacks(connectTimeout);
        String mac = TextUtils.isEmpty(connectedMac) ? connectingMac : connectedMac;
        link.close();
        connectedMac = "";
        connectingMac = "";
        pending.clear();
        writing = false;
        if (!TextUtils.isEmpty(mac)) {
            LogFileUtils.writeLog(context, "断开连接：" + mac);
            reportState(mac, 0);
        }
    }

    public String getConnectedMac() {
        return connectedMac;
    }

    /** asks the meter's units */
    public void readDeviceInfo() {
        parser.buildCommand(this, this, 2);
    }

    /** sets the meter's clock to now */
    public void syncTime() {
        parser.buildCommand(this, this, 3);
        handler.removeCallbacks(timeSyncTimeout);
        handler.postDelayed(timeSyncTimeout, BleConfig.readTimeout);
    }

    /** asks the meter to send each new measurement */
    public void startMeasure() {
        parser.buildCommand(this, this, 4);
    }

    /** asks the meter's stored history */
    public void readRecords() {
        parser.buildCommand(this, this, 7);
    }

    public void openLink() {
        if (callback != null) {
            callback.onConnecting(retry);
        }
        link.open(context, BluetoothAdapter.getDefaultAdapter().getRemoteDevice(connectingMac));
        handler.postDelayed(connectTimeout, BleConfig.connectTimeout);
    }

    public Runnable connectTimeout = new Runnable() {
        @Override
        public void run() {
            link.close();
            if (retry < BleConfig.reconnectCount) {
                retry++;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(connectingMac)) {
                            openLink();
                        }
                    }
                }, BleConfig.reconnectInterval);
            } else {
                String mac = connectingMac;
                connectingMac = "";
                reportState(mac, 2);
            }
        }
    };

    public Runnable timeSyncTimeout = new Runnable() {
        @Override
        public void run() {
            if (callback != null) {
                callback.onTimeSyncResult(connectedMac, 0);
            }
        }
    };

    public Runnable writeTimeout = new Runnable() {
        @Override
        public void run() {
            pending.poll();
            writing = false;
            writeNext();
        }
    };

    public void onLinkState(final String mac, final int state) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (state == 3 && mac.equals(connectingMac)) {
                    handler.removeCallbacks(connectTimeout);
                    connectingMac = "";
                    connectedMac = mac;
                    lastMac = mac;
                    parser.reset();
                    pending.clear();
                    writing = false;
                    if (callback != null) {
                        callback.onDeviceConnected(mac, mac);
                    }
                    reportState(mac, 3);
                    parser.buildCommand(BleManager.this, BleManager.this, 1);
                } else if (state == 0 && mac.equals(connectedMac)) {
                    connectedMac = "";
                    pending.clear();
                    writing = false;
                    handler.removeCallbacks(writeTimeout);
                    handler.removeCallbacks(timeSyncTimeout);
                    link.close();
                    reportState(mac, 0);
                } else if (state == 0 && mac.equals(connectingMac)) {
                    handler.removeCallbacks(connectTimeout);
                    connectTimeout.run();
                }
            }
        });
    }

    public void onLinkData(final String mac, final byte[] data) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mac.equals(connectedMac)) {
                    parser.parse(mac, HexUtils.bytesToHex(data), BleManager.this);
                }
            }
        });
    }

    public void onLinkWritten(final String mac) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                byte[] frame = pending.poll();
                writing = false;
                handler.removeCallbacks(writeTimeout);
                if (frame != null) {
                    if (callback != null) {
                        callback.onDataReady(mac, frame[5] & 0xFF);
                    }
                }
                writeNext();
            }
        });
    }

    public void writeNext() {
        if (writing || pending.isEmpty() || TextUtils.isEmpty(connectedMac)) {
            return;
        }
        writing = true;
        handler.postDelayed(writeTimeout, BleConfig.writeTimeout);
        link.write(pending.peek());
    }

    public void reportState(String mac, int state) {
        if (callback != null) {
            callback.onConnectStateChanged(mac, state);
        }
    }

    public void reportError(int code) {
        if (callback != null) {
            callback.onBleError(code);
        }
    }

    @Override
    public void sendCommand(byte[] data, String description) {
        if (context != null) {
            LogFileUtils.writeLog(context, description);
        }
        pending.add(data);
        writeNext();
    }

    @Override
    public void onAdapterDisabled() {
        if (callback != null) {
            callback.onBleStateChanged(BluetoothAdapter.STATE_OFF);
        }
    }

    @Override
    public void onError(int errorCode) {
        if (context != null) {
            LogFileUtils.writeLog(context, "扫描失败：" + errorCode);
        }
    }

    @Override
    public void onDeviceFound(final BluetoothDevice device, final int rssi, final byte[] scanRecord) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onDeviceFound(device, rssi, scanRecord);
                }
            }
        });
    }

    @Override
    public void onDeviceSnReceived(String address, String sn) {
        if (callback != null) {
            callback.onSnReceived(address, sn);
        }
    }

    @Override
    public void onUnitReceived(String address, String glucoseUnit, String uricAcidUnit) {
        if (callback != null) {
            callback.onUnitsReceived(address, glucoseUnit, uricAcidUnit);
        }
    }

    @Override
    public void onDataStateReceived(String address, int state) {
        handler.removeCallbacks(timeSyncTimeout);
        if (callback != null) {
            callback.onTimeSyncResult(address, state);
        }
    }

    @Override
    public void onMeasureStatus(String address, int status, boolean inProgress) {
        if (callback != null) {
            callback.onTestStatus(address, status);
        }
    }

    @Override
    public void onGlucoseDataReceived(String address, List<BaseGlucoseEntity> data, int messageType) {
        int region = messageType == 7 ? 1 : 0;
        if (region == 0) {
            parser.buildCommand(this, this, 5);
        }
        if (callback != null) {
            callback.onRecordReceived(address, new ArrayList<>(data), region);
        }
    }
}
