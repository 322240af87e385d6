/*
 * Shared base for the scanners: subclasses set the adapter and listener fields, and these helpers
 * pass adapter state, errors and found devices to the listener, doing nothing when no listener is
 * set.
 */
package app.ble.scan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import app.ble.GlucoseCallback;

/** ********************** Base Scanner *********************** **/
public abstract class BaseScanner {
    public BluetoothAdapter adapter;
    public GlucoseCallback listener;

    /**
     * A null adapter returns false with no callback; a present but disabled adapter also fires
     * onAdapterDisabled, so every guarded start or stop call notifies again.
     */
    public boolean isAdapterEnabled() {
        if (adapter == null) {
            return false;
        }
        boolean isEnabled = adapter.isEnabled();
        if (!isEnabled && listener != null) {
            //是当bluetoothAdapter的disable之后才会回调
            listener.onAdapterDisabled();
        }
        return isEnabled;
    }

    public void reportError(int errorCode) {
        if (listener == null) {
            return;
        }
        listener.onError(errorCode);
    }

    public void reportDevice(BluetoothDevice device, int rssi, byte[] scanRecord) {
        if (listener == null) {
            return;
        }
        listener.onDeviceFound(device, rssi, scanRecord);
    }
}
