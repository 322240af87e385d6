/*
 * Holds a deviceSn together with a value, a unit code, a timeType, a measureTime and a type, all
 * stored as given with no checks. measureTime is a long here, unlike the String times in the other
 * request entities of this package, so callers must convert between the two forms when moving data
 * across.
 */
package com.obbevan.en.data.entity;

public class POSTBatchEntity {
    private String deviceSn;
    private float value;
    private int measureUnit;
    private int timeType;
    private long measureTime;
    private int type;

    /**
     * Leaves deviceSn null and every number 0 until the setters run.
     */
    public POSTBatchEntity() {
    }

    public POSTBatchEntity(String deviceSn, float value, int measureUnit, int timeType, long measureTime, int type) {
        this.deviceSn = deviceSn;
        this.value = value;
        this.measureUnit = measureUnit;
        this.timeType = timeType;
        this.measureTime = measureTime;
        this.type = type;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public long getMeasureTime() {
        return measureTime;
    }

    public int getMeasureUnit() {
        return measureUnit;
    }

    public int getTimeType() {
        return timeType;
    }

    public int getType() {
        return type;
    }

    public float getValue() {
        return value;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public void setMeasureTime(long measureTime) {
        this.measureTime = measureTime;
    }

    public void setMeasureUnit(int measureUnit) {
        this.measureUnit = measureUnit;
    }

    public void setTimeType(int timeType) {
        this.timeType = timeType;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setValue(float value) {
        this.value = value;
    }
}
