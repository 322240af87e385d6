/*
 * Holds one device reading: a float value, unit and time-type codes, the device serial string, a
 * numeric timestamp and an int type. The five-argument constructor fills everything except type,
 * and the empty constructor leaves all fields at their defaults for setters to fill later.
 */
package com.obbevan.en.data.entity;

/**
 * 描述 上传设备返回 实体类
 */
public class RealTimeEntity {

    /**
     * value : 血糖值
     * measureUnit : 血糖单位
     * timeType : 测量时间类型
     * measureTime : 测量时间戳
     * deviceSn : 设备唯一标识
     * type 类型
     */

    private float value;
    private int measureUnit;
    private int timeType;
    private String deviceSn;
    /**
     * measureTime is a long here, unlike the String times used by the other entities in this
     * package.
     */
    private long measureTime;
    private int type;

    /**
     * Leaves every field at its Java default: 0 for the numbers and null for deviceSn.
     */
    public RealTimeEntity() {
    }

    /**
     * type is not a parameter, so after this constructor it stays 0 until setType is called.
     */
    public RealTimeEntity(float value, int measureUnit, int timeType, String deviceSn, long measureTime) {
        this.value = value;
        this.measureUnit = measureUnit;
        this.timeType = timeType;
        this.deviceSn = deviceSn;
        this.measureTime = measureTime;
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
