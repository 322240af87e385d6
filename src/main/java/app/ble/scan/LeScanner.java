/*
 * Scans through the older adapter LE scan API: startScan and stopScan both pass the one
 * scanCallback instance, and its hits go to reportDevice with the signal strength and raw
 * advertisement bytes.
 */
package app.ble.scan;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import app.ble.GlucoseCallback;

/** ********************** LE Scanner, System Version >= Jelly Bean MR2 *********************** **/
@TargetApi(18)//JELLY_BEAN_MR2
public class LeScanner extends BaseScanner {
    public LeScanner(BluetoothAdapter adapter, GlucoseCallback listener){
        this.adapter = adapter;
        this.listener = listener;
    }

    public void startScan() {
        if (!isAdapterEnabled()){ return; }
        adapter.startLeScan(scanCallback);
    }

    public void stopScan() {
        if (!isAdapterEnabled()){ return; }
        // Stopping needs the same callback object that was given to startLeScan, which the shared
        // field provides; while the adapter is disabled, the stop is skipped.
        adapter.stopLeScan(scanCallback);
    }

    public BluetoothAdapter.LeScanCallback scanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice bluetoothDevice, int i, byte[] bytes) {
            reportDevice(bluetoothDevice, i, bytes);
        }
    };
}
