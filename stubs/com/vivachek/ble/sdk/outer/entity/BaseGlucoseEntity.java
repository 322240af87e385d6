package com.vivachek.ble.sdk.outer.entity;

import java.io.Serializable;

/* Stands in for the VivaChek BLE SDK's measurement record (the vendor library is not served anywhere). */
public class BaseGlucoseEntity implements Serializable {
    /** epoch ms */
    private long measureTime;
    private float value;
    /** 1 glucose, 2 ketone, 3 uric acid */
    private int itemType;
    /** 1 control solution */
    private int dataType;
    private String glucoseMeasureUnit;
    private String uricAcidMeasureUnit;
    private String deviceSn;
    private String address;
    private boolean modified;
    private int timeType;
    private String timeTypeString;

    public long getMeasureTime() {
        return measureTime;
    }

    public void setMeasureTime(long measureTime) {
        this.measureTime = measureTime;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public String getGlucoseMeasureUnit() {
        return glucoseMeasureUnit;
    }

    public void setGlucoseMeasureUnit(String glucoseMeasureUnit) {
        this.glucoseMeasureUnit = glucoseMeasureUnit;
    }

    public String getUricAcidMeasureUnit() {
        return uricAcidMeasureUnit;
    }

    public void setUricAcidMeasureUnit(String uricAcidMeasureUnit) {
        this.uricAcidMeasureUnit = uricAcidMeasureUnit;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isModified() {
        return modified;
    }

    public void setModified(boolean modified) {
        this.modified = modified;
    }

    public int getTimeType() {
        return timeType;
    }

    public void setTimeType(int timeType) {
        this.timeType = timeType;
    }

    public String getTimeTypeString() {
        return timeTypeString;
    }

    public void setTimeTypeString(String timeTypeString) {
        this.timeTypeString = timeTypeString;
    }

    @Override
    public String toString() {
        return "BaseGlucoseEntity{measureTime=" + measureTime + ", value=" + value + ", itemType=" + itemType
                + ", dataType=" + dataType + ", glucoseMeasureUnit=" + glucoseMeasureUnit + ", uricAcidMeasureUnit="
                + uricAcidMeasureUnit + ", deviceSn=" + deviceSn + ", address=" + address + ", timeType=" + timeType + "}";
    }
}
