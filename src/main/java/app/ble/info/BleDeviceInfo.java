/*
 * Holds five strings describing one device and exposes them through getters. The fields are public
 * and can also be changed directly.
 */
package app.ble.info;

public class BleDeviceInfo {
    public String batteryLevel;
    public String deviceAddress;
    public String deviceName;
    public String firmwareVersion;
    public String model;

    /**
     * The arguments come in the order name, address, model, firmware, battery, which differs from
     * the field order above.
     */
    public BleDeviceInfo(String deviceName2, String deviceAddress2, String model2, String firmwareVersion2, String batteryLevel2) {
        this.deviceName = deviceName2;
        this.deviceAddress = deviceAddress2;
        this.model = model2;
        this.firmwareVersion = firmwareVersion2;
        this.batteryLevel = batteryLevel2;
    }

    public String getDeviceAddress() {
        return this.deviceAddress;
    }

    public String getDeviceName() {
        return this.deviceName;
    }

    public String getFirmwareVersion() {
        return this.firmwareVersion;
    }

    public String getModel() {
        return this.model;
    }

    public String getBatteryLevel() {
        return this.batteryLevel;
    }
}
