/*
 * Mutable record of a Bluetooth device with name, MAC address, serial number and an int connection
 * state, all filled through setters.
 */
package com.obbevan.en.data.entity;

public class BleDeviceEntity {
    private String name;
    private String mac;
    private String sn;
    /**
     * Reads 0 after the no-argument constructor until setConnectState is called; the values carry
     * no meaning inside this class.
     */
    private int connectState;

    public BleDeviceEntity() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public int getConnectState() {
        return connectState;
    }

    public void setConnectState(int connectState) {
        this.connectState = connectState;
    }

}
