/*
 * Rotates device discovery among up to three scanners on one Handler: an LE scanner, a Lollipop
 * scanner and a classic scanner, all built with the same GlucoseCallback. restartScans stops
 * whatever is running and seeds the cycle with the LE scanner. Each stop runnable then ends its
 * scanner and posts both the next scanner's start and the next stop, giving the order LE, Lollipop
 * (or classic when it is absent), classic, then LE again. The three running flags feed isScanning,
 * and stopAllScans clears every pending post so the cycle ends.
 */
package app.ble.scan;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Build;
import android.os.Handler;

import app.ble.GlucoseCallback;
import app.config.BleConfig;

/** ********************** Scan Manager *********************** **/
public class ScanManager {
    /**
     * Each scanner is null when the API level is below what it needs; classicScanner is created on
     * every level.
     */
    public LeScanner leScanner;
    public ClassicScanner classicScanner;
    public LollipopScanner lollipopScanner;

    /**
     * Set true when a posted start runs, not when it is posted, so isScanning reads false during
     * the pause between one stop and the next start.
     */
    public boolean leScanRunning = false;
    public boolean lollipopScanRunning = false;
    public boolean classicScanRunning = false;

    /**
     * The no-arg Handler binds to the Looper of the constructing thread, so every start, stop and
     * flag write happens on that thread.
     */
    public Handler handler = new Handler();
    public Runnable leScanRunnable = new Runnable() {
        @Override
        public void run() {
            if (leScanner != null) {
                leScanner.stopScan();
                leScanRunning = false;
                if (lollipopScanner != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Both delays count from this moment, so the next scanner starts after the
                    // pause and stops after the duration; with 10000 and 1000 it runs 9000 ms.
                    handler.postDelayed(lollipopScanRunnable, BleConfig.getScanDuration());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            lollipopScanner.startScan();
                            lollipopScanRunning = true;
                        }
                    }, BleConfig.getScanPause());
                } else if (classicScanner != null) {
                    // The classic phase gets three fifths of the duration: 10000 puts the stop at
                    // 6000, and with a 1000 pause classic runs 5000 ms.
                    handler.postDelayed(classicScanRunnable, BleConfig.getScanDuration() * 3 / 5);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            classicScanner.startScan();
                            classicScanRunning = true;
                        }
                    }, BleConfig.getScanPause());
                }
            }
        }
    };
    public Runnable lollipopScanRunnable = new Runnable() {
        @Override
        public void run() {
            if (lollipopScanner != null) {
                lollipopScanner.stopScan();
                lollipopScanRunning = false;
                if (classicScanner != null) {
                    handler.postDelayed(classicScanRunnable, BleConfig.getScanDuration() * 3 / 5);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            classicScanner.startScan();
                            classicScanRunning = true;
                        }
                    }, BleConfig.getScanPause());
                }
            }
        }
    };
    public Runnable classicScanRunnable = new Runnable() {
        @Override
        public void run() {
            if (classicScanner != null) {
                classicScanner.stopScan();
                classicScanRunning = false;
                // Closes the loop back to LE; below API 18 the rotation ends here after one
                // classic pass.
                if (leScanner != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    handler.postDelayed(leScanRunnable, BleConfig.getScanDuration());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            leScanner.startScan();
                            leScanRunning = true;
                        }
                    }, BleConfig.getScanPause());
                }
            }
        }
    };

    /**
     * Both LE scanners share leAdapter, and the classic scanner uses its own adapter.
     */
    public ScanManager(BluetoothAdapter classicAdapter, BluetoothAdapter leAdapter, GlucoseCallback listener) {
        classicScanner = new ClassicScanner(classicAdapter, listener);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            leScanner = new LeScanner(leAdapter, listener);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            lollipopScanner = new LollipopScanner(leAdapter, listener);
        }
    }

    public boolean isScanning() {
        return leScanRunning || lollipopScanRunning || classicScanRunning;
    }

    /**
     * Lifecycle calls reach only the classic scanner.
     */
    public void resume(Context context) {
        if (classicScanner != null) {
            classicScanner.resume(context);
        }
    }

    public void pause(Context context) {
        if (classicScanner != null) {
            classicScanner.pause(context);
        }
    }

    /**
     * Resets the rotation by stopping any running scanner and its pending stop, then starting a
     * fresh cycle with LE, timed by the LE delays rather than the scan duration and pause.
     */
    public void restartScans() {
        int androidVersion = Build.VERSION.SDK_INT;
        //先移除之前的扫描，然后开启当前的扫描
        if (classicScanRunning && classicScanner != null) {
            handler.removeCallbacks(classicScanRunnable);
            classicScanner.stopScan();
            classicScanRunning = false;
        } else if (classicScanner != null && classicScanner.isScanActive()) {
            handler.removeCallbacks(classicScanRunnable);
            classicScanner.stopScan();
            classicScanRunning = false;
        }

        if (leScanRunning && leScanner != null && androidVersion >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            handler.removeCallbacks(leScanRunnable);
            leScanner.stopScan();
            leScanRunning = false;
        }
        if (lollipopScanRunning && lollipopScanner != null && androidVersion >= Build.VERSION_CODES.LOLLIPOP) {
            handler.removeCallbacks(lollipopScanRunnable);
            lollipopScanner.stopScan();
            lollipopScanRunning = false;
        }

        // Only LE is started here; the other scanners are reached later through the chain, and
        // without leScanner nothing starts.
        if (leScanner != null && androidVersion >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            handler.postDelayed(leScanRunnable, BleConfig.getLeDelay());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    leScanner.startScan();
                    leScanRunning = true;
                }
            }, BleConfig.getLeStartDelay());
        }
    }

    public void stopAllScans() {
        int androidVersion = Build.VERSION.SDK_INT;
        // Passing null drops every pending callback on this handler, including the anonymous start
        // runnables that the named removeCallbacks calls below cannot match.
        handler.removeCallbacksAndMessages(null);
        if (classicScanner != null) {//先停掉handler，然后再停掉扫描
            handler.removeCallbacks(classicScanRunnable);
            classicScanner.stopScan();
            classicScanRunning = false;
        }
        if (leScanner != null && androidVersion >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            handler.removeCallbacks(leScanRunnable);
            leScanner.stopScan();
            leScanRunning = false;
        }
        if (lollipopScanner != null && androidVersion >= Build.VERSION_CODES.LOLLIPOP) {
            handler.removeCallbacks(lollipopScanRunnable);
            lollipopScanner.stopScan();
            lollipopScanRunning = false;
        }
    }
}
