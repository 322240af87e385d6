package lib.ble.sdk.core.manager;

/* Stands in for the VivaChek BLE SDK's configuration (the vendor library is not served anywhere): build() installs the values. */
public class BleConfig {
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public long scanInterval = app.config.BleConfig.scanPause;
        public long scanTimeout = app.config.BleConfig.scanDuration;
        public long connectTimeout = app.config.BleConfig.connectTimeout;
        public long readTimeout = app.config.BleConfig.readTimeout;
        public long writeTimeout = app.config.BleConfig.writeTimeout;
        public long reconnectInterval = app.config.BleConfig.reconnectInterval;
        public int reconnectCount = app.config.BleConfig.reconnectCount;
        public String logDirectory = app.config.BleConfig.logDirectory;
        public boolean logEnabled = app.config.BleConfig.logEnabled;
        public long maxLogSize = app.config.BleConfig.maxLogSize;

        public Builder setScanInterval(long scanInterval) {
            this.scanInterval = scanInterval;
            return this;
        }

        public Builder setScanTimeout(long scanTimeout) {
            this.scanTimeout = scanTimeout;
            return this;
        }

        public Builder setConnectTimeout(long connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        public Builder setReadTimeout(long readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }

        public Builder setWriteTimeout(long writeTimeout) {
            this.writeTimeout = writeTimeout;
            return this;
        }

        public Builder setReconnectInterval(long reconnectInterval) {
            this.reconnectInterval = reconnectInterval;
            return this;
        }

        public Builder setReconnectCount(int reconnectCount) {
            this.reconnectCount = reconnectCount;
            return this;
        }

        public Builder setLogDirectory(String logDirectory) {
            this.logDirectory = logDirectory;
            return this;
        }

        public Builder setLogEnabled(boolean logEnabled) {
            this.logEnabled = logEnabled;
            return this;
        }

        /** KB */
        public Builder setMaxLogSize(long maxLogSize) {
            this.maxLogSize = maxLogSize;
            return this;
        }

        public BleConfig build() {
            app.config.BleConfig.scanPause = scanInterval;
            app.config.BleConfig.scanDuration = scanTimeout;
            app.config.BleConfig.connectTimeout = connectTimeout;
            app.config.BleConfig.readTimeout = readTimeout;
            app.config.BleConfig.writeTimeout = writeTimeout;
            app.config.BleConfig.reconnectInterval = reconnectInterval;
            app.config.BleConfig.reconnectCount = reconnectCount;
            app.config.BleConfig.logDirectory = logDirectory;
            app.config.BleConfig.logEnabled = logEnabled;
            app.config.BleConfig.maxLogSize = maxLogSize;
            return new BleConfig();
        }
    }
}
