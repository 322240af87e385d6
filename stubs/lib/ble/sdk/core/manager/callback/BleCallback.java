package lib.ble.sdk.core.manager.callback;

import android.bluetooth.BluetoothDevice;

import com.vivachek.ble.sdk.outer.entity.BaseGlucoseEntity;

import java.util.List;

/*
 * Stands in for the VivaChek BLE SDK's event callback (the vendor library is not served anywhere).
 * Error codes: 0 no Bluetooth, 1 Bluetooth off, 2 no BLE, 3 permission denied, 4 location off.
 * Connection states: 0 disconnected, 2 failed, 3 connected. Record regions: 0 real-time, 1 history.
 */
public interface BleCallback {
    default void onScanStarted() {
    }

    default void onScanFinished() {
    }

    default void onDeviceFound(BluetoothDevice device, int rssi, byte[] scanRecord) {
    }

    default void onBleError(int code) {
    }

    default void onBleStateChanged(int state) {
    }

    default void onConnecting(int retry) {
    }

    default void onDeviceConnected(String scanMac, String connectedMac) {
    }

    default void onConnectStateChanged(String mac, int state) {
    }

    default void onSnReceived(String mac, String sn) {
    }

    default void onUnitsReceived(String mac, String glucoseUnit, String uricAcidUnit) {
    }

    /** 0 failed, 1 set */
    default void onTimeSyncResult(String mac, int result) {
    }

    /** strip/measure status 1-14, value alarm 15 too high, 16 too low */
    default void onTestStatus(String mac, int status) {
    }

    default void onRecordReceived(String mac, List<BaseGlucoseEntity> records, int region) {
    }

    /** a command frame was written to the meter; command = its command byte */
    default void onDataReady(String mac, int command) {
    }
}
