/*
 * Listener for Bluetooth events around glucose data: adapter state, errors, found devices, and
 * device readings, each keyed by the device's address string. ClassicScanner takes one as its
 * listener.
 */
package app.ble;

import android.bluetooth.BluetoothDevice;

import com.vivachek.ble.sdk.outer.entity.BaseGlucoseEntity;

import java.util.List;

public interface GlucoseCallback {
    void onAdapterDisabled();

    void onError(int errorCode);

    /**
     * scanRecord may be null: ClassicScanner passes null for it to reportDevice.
     */
    void onDeviceFound(BluetoothDevice device, int rssi, byte[] scanRecord);

    void onDeviceSnReceived(String address, String sn);

    void onUnitReceived(String address, String glucoseUnit, String uricAcidUnit);

    void onDataStateReceived(String address, int state);

    void onMeasureStatus(String address, int status, boolean inProgress);

    void onGlucoseDataReceived(String address, List<BaseGlucoseEntity> data, int messageType);
}
