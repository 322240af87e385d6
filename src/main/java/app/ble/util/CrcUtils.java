/*
 * Computes a 16-bit checksum over a byte array.
 */
package app.ble.util;

public class CrcUtils {
    /** CRC-16/MODBUS */
    public static int calculateCrc(byte[] data) {
        // Starts at 0xFFFF and shifts right one bit at a time, XORing 0xA001 whenever the low bit
        // was set, with no final XOR. An empty array returns 0xFFFF.
        int crc = 0xFFFF;
        for (byte b : data) {
            crc ^= b & 0xFF;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xA001 : crc >>> 1;
            }
        }
        return crc;
    }
}
