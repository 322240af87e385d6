/*
 * Stores sn, mac, name and two unit codes exactly as passed to its one constructor. The codes are
 * primitive ints, so copying them from GlobalParameteBean's Integer getters throws
 * NullPointerException when those getters return null. The strings may be null, since nothing
 * checks them.
 */
package com.obbevan.en.data.entity;

public class PostDeviceEntity {
    private String sn;
    private String mac;
    private int measureUnit;
    private int uaMeasureUnit;
    private String name;

    public PostDeviceEntity(String sn, String mac, int measureUnit, int uaMeasureUnit, String name) {
        this.sn = sn;
        this.mac = mac;
        this.measureUnit = measureUnit;
        this.uaMeasureUnit = uaMeasureUnit;
        this.name = name;
    }

    public String getMac() {
        return mac;
    }

    public int getMeasureUnit() {
        return measureUnit;
    }

    public String getName() {
        return name;
    }

    public String getSn() {
        return sn;
    }

    public int getUaMeasureUnit() {
        return uaMeasureUnit;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setMeasureUnit(int measureUnit) {
        this.measureUnit = measureUnit;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setUaMeasureUnit(int uaMeasureUnit) {
        this.uaMeasureUnit = uaMeasureUnit;
    }
}
