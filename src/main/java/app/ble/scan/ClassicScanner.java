/*
 * Finds Bluetooth devices by classic discovery. startScan and stopScan drive the adapter. A
 * broadcast receiver, registered in resume, turns each ACTION_FOUND broadcast into a reportDevice
 * call. receiverContext doubles as the registration flag, so resume and pause must be paired, and
 * results arrive only between them.
 */
package app.ble.scan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.ble.GlucoseCallback;

/** ********************** Classic Scanner (discovery) *********************** **/
public class ClassicScanner extends BaseScanner {
    public Context receiverContext;

    public ClassicScanner(BluetoothAdapter adapter, GlucoseCallback listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    public void startScan() {
        // Returns silently while isAdapterEnabled reports false; stopScan below does the same.
        if (!isAdapterEnabled()) { return; }
        adapter.startDiscovery();
    }

    public void stopScan() {
        if (!isAdapterEnabled()) { return; }
        adapter.cancelDiscovery();
    }

    public boolean isScanActive() {
        return adapter != null && adapter.isDiscovering();
    }

    public void resume(Context context) {
        // Non-null means the receiver is already registered, so a second resume cannot register it
        // twice.
        if (receiverContext != null) { return; }
        // Uses the application context so the registration holds no activity; pause must
        // unregister through this same context.
        receiverContext = context.getApplicationContext();
        receiverContext.registerReceiver(foundReceiver, new IntentFilter(BluetoothDevice.ACTION_FOUND));
    }

    public void pause(Context context) {
        if (receiverContext == null) { return; }
        receiverContext.unregisterReceiver(foundReceiver);
        receiverContext = null;
    }

    public BroadcastReceiver foundReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            if (device != null) {
                // RSSI falls back to Short.MIN_VALUE when the broadcast lacks it. The scan record
                // is null because discovery broadcasts carry none.
                reportDevice(device, intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, Short.MIN_VALUE), null);
            }
        }
    };
}
