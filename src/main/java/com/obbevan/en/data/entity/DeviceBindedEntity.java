/*
 * Holds one device record of four strings (sn, mac, version, logourl) and an int id. Each is
 * stored and returned as given with no parsing or checking, and the strings are null and id is 0
 * until set.
 */
package com.obbevan.en.data.entity;

public class DeviceBindedEntity {

    private String sn;
    private String mac;
    private String version;
    private int id;
    private String logourl;

    public String getSn() {
        return sn;
    }


    public String getMac() {
        return mac;
    }


    public String getVersion() {
        return version;
    }


    public int getId() {
        return id;
    }


    public String getLogourl() {
        return logourl;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLogourl(String logourl) {
        this.logourl = logourl;
    }
}
