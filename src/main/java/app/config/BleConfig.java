/*
 * Static Bluetooth settings for scanning, connection timing and logging, read through the getters.
 * The fields are public and mutable, so a write anywhere changes every later read.
 */
package app.config;

public class BleConfig {
    public static long scanPause = 200;
    public static long scanDuration = 10000;
    public static long connectTimeout = 10000;
    public static long readTimeout = 10000;
    public static long writeTimeout = 5000;
    public static long reconnectInterval = 200;
    public static int reconnectCount = 3;
    public static boolean logEnabled;
    public static String logDirectory = "";
    /**
     * 50 * 1024 = 51200.
     */
    public static long maxLogSize = 50 * 1024;

    public static long getScanPause() {
        return scanPause;
    }

    public static long getScanDuration() {
        return scanDuration;
    }

    public static long getLeStartDelay() {
        // Returns the same value as getScanPause.
        return scanPause;
    }

    public static long getLeDelay() {
        // Pause plus duration: with the defaults, 200 + 10000 = 10200.
        return scanPause + scanDuration;
    }

    public static boolean isLogEnabled() {
        return logEnabled;
    }

    public static String getLogDirectory() {
        return logDirectory;
    }

    public static long getMaxLogSize() {
        return maxLogSize;
    }
}
