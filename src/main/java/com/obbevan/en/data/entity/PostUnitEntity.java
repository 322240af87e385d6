/*
 * Holds four integer settings: a glucose unit code, a uric acid unit code, a general measurement
 * unit code and a 24-hour clock flag. All four are set together by the constructor and can be read
 * or replaced one at a time.
 */
package com.obbevan.en.data.entity;

/**
 * 描述 单位实体类
 */
public class PostUnitEntity {
    /**
     * measureUnit : 血糖单位
     * uaMeasureUnit : 尿酸单位
     * unitsOfMeasurement : 计量单位
     */
    private int measureUnit;
    /**
     * Each setting is an int code stored exactly as passed; nothing here maps codes to names or
     * rejects unknown values.
     */
    private int uaMeasureUnit;
    private int unitsOfMeasurement;
    /**
     * 是否使用24小时制
     */
    private int use24Time;

    /**
     * use24Time is an int rather than a boolean, so what each value means depends on the code that
     * sets and reads it.
     */
    public PostUnitEntity(int measureUnit, int uaMeasureUnit, int unitsOfMeasurement, int use24Time) {
        this.measureUnit = measureUnit;
        this.uaMeasureUnit = uaMeasureUnit;
        this.unitsOfMeasurement = unitsOfMeasurement;
        this.use24Time = use24Time;
    }

    public int getMeasureUnit() {
        return measureUnit;
    }

    public int getUaMeasureUnit() {
        return uaMeasureUnit;
    }

    public int getUnitsOfMeasurement() {
        return unitsOfMeasurement;
    }

    public int getUse24Time() {
        return use24Time;
    }

    public void setMeasureUnit(int measureUnit) {
        this.measureUnit = measureUnit;
    }

    public void setUaMeasureUnit(int uaMeasureUnit) {
        this.uaMeasureUnit = uaMeasureUnit;
    }

    public void setUnitsOfMeasurement(int unitsOfMeasurement) {
        this.unitsOfMeasurement = unitsOfMeasurement;
    }

    public void setUse24Time(int use24Time) {
        this.use24Time = use24Time;
    }
}
