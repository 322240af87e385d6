package com.vivachek.meter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import app.ble.scan.ScanManager;
import app.ble.util.CrcUtils;
import app.ble.util.HexUtils;
import lib.ble.sdk.core.manager.BleManager;

import com.vivachek.ble.sdk.outer.entity.BaseGlucoseEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/*
 * Stand-in for a VivaChek glucose meter (a device): it advertises its serial number to the SDK's scanners and answers
 * the meter protocol (frames 7B ... CRC-16/MODBUS 7D) on the SDK's link. Readings kept in memory are its history;
 * measure() takes a new one and, while real-time mode is on, sends it as the meter does.
 */
public class StandInMeter implements BleManager.Link {
    public BluetoothDevice device;
    public String sn;
    /** units: 11 mg/dL + mg/dL, 12 mg/dL + μmol/L, 21 mmol/L + mg/dL, 22 mmol/L + μmol/L */
    public String unitCode = "21";
    public List<BaseGlucoseEntity> readings = new ArrayList<>();
    public boolean on = true;
    public boolean connected;
    public boolean realTime;
    public long clockOffset;

    public StandInMeter(BluetoothDevice device, String sn) {
        this.device = device;
        this.sn = sn;
    }

    /** takes the SDK's link, as a meter in range would */
    public StandInMeter install() {
        BleManager.getInstance().link = this;
        return this;
    }

    public void advertise(int rssi) {
        ScanManager scanManager = BleManager.getInstance().scanManager;
        if (on && scanManager != null && scanManager.isScanning() && scanManager.leScanner != null) {
            byte[] serial = sn.getBytes();
            byte[] record = new byte[7 + serial.length];
            record[0] = 2;
            record[1] = 1;
            record[2] = 6;
            record[3] = (byte) (serial.length + 3);
            record[4] = (byte) 0xFF;
            record[5] = 0x01;
            record[6] = 0x01;
            System.arraycopy(serial, 0, record, 7, serial.length);
            scanManager.leScanner.scanCallback.onLeScan(device, rssi, record);
        }
    }

    public void addReading(BaseGlucoseEntity reading) {
        readings.add(reading);
    }

    /** a new measurement (time 0 = now on the meter's clock): kept, and sent with the strip status frames while real-time mode is on */
    public void measure(BaseGlucoseEntity reading) {
        if (reading.getMeasureTime() == 0) {
            reading.setMeasureTime(System.currentTimeMillis() + clockOffset);
        }
        readings.add(reading);
        if (!connected || !realTime) {
            return;
        }
        notify("0120011012660005" + "11" + "00000000");
        notify("0120011012660005" + "22" + "00000000");
        notify("0120011012660005" + "33" + "00000000");
        notify("0120011044AA0006" + time(reading.getMeasureTime(), true));
        String sensor = reading.getItemType() == 1 ? "44" : reading.getItemType() == 2 ? "99" : "DD";
        notify("0120011012660005" + sensor + value(reading) + type(reading, "11", "22") + "00");
    }

    public void powerOff() {
        on = false;
        if (connected) {
            connected = false;
            realTime = false;
            BleManager.getInstance().onLinkState(device.getAddress(), 0);
        }
    }

    @Override
    public void open(Context context, BluetoothDevice remote) {
        if (on && remote.getAddress().equals(device.getAddress())) {
            connected = true;
            BleManager.getInstance().onLinkState(device.getAddress(), 3);
        }
    }

    @Override
    public void close() {
        connected = false;
        realTime = false;
    }

    @Override
    public void write(byte[] frame) {
        if (!connected) {
            return;
        }
        BleManager.getInstance().onLinkWritten(device.getAddress());
        int n = frame.length;
        if (n < 14 || frame[0] != 0x7B || frame[n - 1] != 0x7D) {
            return;
        }
        byte[] body = Arrays.copyOfRange(frame, 1, n - 5);
        String crc = String.format("%04X", CrcUtils.calculateCrc(body));
        String sent = "" + Character.forDigit(frame[n - 3], 16) + Character.forDigit(frame[n - 2], 16)
                + Character.forDigit(frame[n - 5], 16) + Character.forDigit(frame[n - 4], 16);
        if (!crc.equalsIgnoreCase(sent)) {
            return;
        }
        String command = HexUtils.bytesToHex(Arrays.copyOfRange(body, 4, 6));
        switch (command) {
            case "7755":
                String serial = String.format("%-13s", sn).substring(0, 13);
                notify("0120011077AA0010" + "000000" + HexUtils.bytesToHex(serial.getBytes()));
                break;
            case "AA55":
                notify("01200110AAAA0001" + unitCode);
                break;
            case "4466":
                Calendar clock = Calendar.getInstance();
                clock.set(2000 + body[8], body[9] - 1, body[10], body[11], body[12], body[13]);
                clockOffset = clock.getTimeInMillis() - System.currentTimeMillis();
                notify("0120011044990001" + "11");
                break;
            case "1255":
                realTime = true;
                break;
            case "DD55":
                for (BaseGlucoseEntity reading : readings) {
                    String item = reading.getItemType() == 1 ? type(reading, "11", "22")
                            : reading.getItemType() == 2 ? type(reading, "55", "66") : type(reading, "77", "88");
                    notify("01200110DDAA0009" + time(reading.getMeasureTime(), false) + value(reading) + "00" + item);
                }
                notify("01200110D1660000");
                break;
            case "5566":
                readings.clear();
                break;
        }
    }

    public String type(BaseGlucoseEntity reading, String normal, String control) {
        return reading.getDataType() == 1 ? control : normal;
    }

    public String time(long millis, boolean seconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        String time = HexUtils.intToHexUpper(calendar.get(Calendar.YEAR) - 2000, 1)
                + HexUtils.intToHexUpper(calendar.get(Calendar.MONTH) + 1, 1)
                + HexUtils.intToHexUpper(calendar.get(Calendar.DAY_OF_MONTH), 1)
                + HexUtils.intToHexUpper(calendar.get(Calendar.HOUR_OF_DAY), 1)
                + HexUtils.intToHexUpper(calendar.get(Calendar.MINUTE), 1);
        return seconds ? time + HexUtils.intToHexUpper(calendar.get(Calendar.SECOND), 1) : time;
    }

    /** the reading in the meter's units as the two bytes high, low with value = high * 100 + low (scaled) */
    public String value(BaseGlucoseEntity reading) {
        float value = reading.getValue();
        long raw;
        if (reading.getItemType() == 1) {
            raw = Math.round(unitCode.startsWith("2") ? value * 10 : value);
        } else if (reading.getItemType() == 2) {
            raw = Math.round(value * 100);
        } else {
            raw = Math.round(unitCode.endsWith("2") ? value : value / 0.016811F);
        }
        return HexUtils.intToHexUpper((int) (raw / 100), 1) + HexUtils.intToHexUpper((int) (raw % 100), 1);
    }

    /** sends one frame: 7B, body, CRC nibbles (third, fourth, first, second), 7D */
    public void notify(String bodyHex) {
        String crc = String.format("%04X", CrcUtils.calculateCrc(HexUtils.hexToBytes(bodyHex)));
        String frame = "7B" + bodyHex + "0" + crc.charAt(2) + "0" + crc.charAt(3) + "0" + crc.charAt(0) + "0" + crc.charAt(1) + "7D";
        BleManager.getInstance().onLinkData(device.getAddress(), HexUtils.hexToBytes(frame));
    }
}
