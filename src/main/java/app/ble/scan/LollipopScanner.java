/*
 * Scans through the BluetoothLeScanner API. The constructor fetches the scanner once from the
 * adapter, startScan runs an unfiltered low-latency scan, and the shared scanCallback turns each
 * single result into reportDevice and each failure code into reportError.
 */
package app.ble.scan;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.util.Log;

import app.ble.GlucoseCallback;

import java.util.List;

/** ********************** Lollipop Scanner, System >= Lollipop *********************** **/
@TargetApi(21)
public class LollipopScanner extends BaseScanner {
    public static final String TAG = "e";

    public BluetoothLeScanner leScanner;//用来扫描外部BLE设备

    public LollipopScanner(BluetoothAdapter adapter, GlucoseCallback listener) {
        this.adapter = adapter;
        this.listener = listener;

        // With a null adapter, or when the platform returns no scanner (it does so while Bluetooth
        // is off), leScanner stays null and startScan returns without scanning.
        if (adapter != null) {
            leScanner = adapter.getBluetoothLeScanner();
        }
    }

    public void startScan() {
        if (!isAdapterEnabled() || leScanner == null) { return; }
        ScanSettings scanSettings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
                                                                                    //高频率快扫描,耗电快
        leScanner.startScan(null, scanSettings, scanCallback);
    }

    public void stopScan() {
        if (!isAdapterEnabled()) { return; }
        if (leScanner != null) {
            // The same callback instance that started the scan must be passed here for the
            // platform to stop it.
            leScanner.stopScan(scanCallback);
        }
    }

    public ScanCallback scanCallback = new ScanCallback() {//蓝牙扫描回调
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);
            if (result == null) { return; }
            String deviceName = result.getDevice().getName();
            ScanRecord scanRecord = result.getScanRecord();
            // Results without a scan record are only logged, so the listener does not see them.
            if (scanRecord != null) {
                reportDevice(result.getDevice(), result.getRssi(), scanRecord.getBytes());
            } else {
                Log.i(TAG, "onScanResult: " + result.getDevice().getName());
            }
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            // Batched results go only to the superclass and are not reported to the listener.
            super.onBatchScanResults(results);
        }

        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
            reportError(errorCode);
        }
    };
}
