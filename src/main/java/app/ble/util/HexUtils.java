/*
 * Converts between byte arrays, ints and hexadecimal strings that use two digits per byte.
 */
package app.ble.util;

public class HexUtils {
    /**
     * 字节转16进制字符串（大写）
     */
    public static String bytesToHex(byte[] bytes) {
        if (bytes == null) return "";
        StringBuffer sb = new StringBuffer();
        String hex;
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF reads the byte as unsigned, so -1 becomes 255 and then "ff". After
            // padding and uppercasing, {0x0A, -1} yields "0AFF".
            hex = Integer.toHexString(0xFF & bytes[i]);
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            sb.append(hex.toUpperCase());
        }
        return sb.toString();
    }

    /**
     * 16进制字符串转字节
     */
    public static byte[] hexToBytes(String hexStr) {
        // Each byte takes two characters, so an odd trailing character is dropped; a pair that is
        // not hex throws NumberFormatException.
        byte[] bytes = new byte[hexStr.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = Integer.valueOf(hexStr.substring(2 * i, 2 * i + 2), 16).byteValue();
        }
        return bytes;
    }

    /**
     * 16进制字符串转int类型值
     */
    public static int hexToInt(String hexStr) {
        return Integer.valueOf(hexStr, 16);
    }

    /**
     * 转换为指定字节数的十六进制字符串，不足位数前面补0
     */
    public static String intToHex(int num, int length) {
        String cmdId = Integer.toHexString(num);
        // length counts bytes, giving two digits per byte: intToHex(26, 2) gives "1a", fills 4 - 2
        // = 2 zeros and returns "001a". Longer output is not cut.
        int fillLength = (length << 1) - cmdId.length();
        if (fillLength > 0) {
            for (int i = 0; i < fillLength; i++) {
                cmdId = '0' + cmdId;
            }
        }
        return cmdId;
    }

    public static String intToHexUpper(int num, int length) {
        return intToHex(num, length).toUpperCase();
    }
}
