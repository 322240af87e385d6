/*
 * Builds command frames for a Bluetooth meter and rebuilds the meter's notifications, which arrive
 * as hex text, into a device serial, unit settings, a data-state flag, measurement status and
 * readings. buildCommand chooses a fixed byte frame, or a frame stamped with the current time, and
 * passes it with a text description to a CommandSender. parse appends each notification to a
 * shared buffer. It then checks for known frame headers in a fixed order, cuts each frame at the
 * next "7D", decodes it and reports it through GlucoseCallback, and removes or clears what it
 * used. The units read from a unit frame stay in fields and steer convertValue for every later
 * reading, so the unit reply needs to be parsed before readings arrive.
 */
package app.glucose.parser;

import android.text.TextUtils;

import app.ble.GlucoseCallback;
import app.device.CommandSender;
import app.ble.util.HexUtils;
import app.ble.util.CrcUtils;
import app.ble.util.DateUtils;

import com.vivachek.ble.sdk.outer.entity.BaseGlucoseEntity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Keeps state for one connection across calls. One instance should serve one device stream,
 * because parse reads buffer, deviceSn and the unit fields left by earlier calls.
 */
public class GlucoseFrameParser {
    /**
     * Holds notification text not yet used, carried between parse calls. Headers are found with
     * case-sensitive indexOf against uppercase hex, so notifications must arrive as uppercase hex
     * digits with no separators.
     */
    public String buffer = "";
    /**
     * Holds the text of the last command frame built; buildCommand passes it to the sender
     * together with the bytes.
     */
    public String description;
    /**
     * Holds the serial decoded from the SN frame. Entities receive it with the first two
     * characters dropped once it is longer than 11 characters, so a 13-character serial is stored
     * as 11.
     */
    public String deviceSn = "";
    /**
     * Set only by the unit frame. While it is still empty, glucose values take the non-mmol/L
     * branch in convertValue.
     */
    public String glucoseUnit = "";
    /**
     * Set only by the unit frame. While it is still empty, uric acid values take the mg/dL
     * multiplication in convertValue and raise no range status.
     */
    public String uricAcidUnit = "";
    /**
     * A result list that is reused. It is cleared before each reading or history batch, and the
     * same instance is passed to onGlucoseDataReceived, so a receiver that keeps the reference
     * sees it emptied and refilled by later frames. reset leaves it untouched.
     */
    public List<BaseGlucoseEntity> entities = new ArrayList<>();


    /**
     * 功能描述:保留小数四舍五入
     */
    public static float roundFloat(int digits, double value) {
        // BigDecimal(double) uses the exact binary value, so HALF_UP acts on that value rather
        // than on the decimal text. For example, 12.3f widens to 12.300000190734863 and still
        // rounds to 12.3 at one place.
        return new BigDecimal(value).setScale(digits, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    //重置缓存区
    public void reset() {
        // Empties the buffer and the decoded state so the next parse starts fresh. Because
        // glucoseUnit becomes empty, later readings are converted as if not in mmol/L until a new
        // unit frame arrives.
        buffer = "";
        description = "";
        deviceSn = "";
        glucoseUnit = "";
        uricAcidUnit = "";
    }

    public final String formatTwoDigits(int value) {
        // The fixed locale keeps the zero-padded digits ASCII whatever the device locale is, which
        // the date patterns in parseMeasureTime depend on. For example, 7 gives "07".
        return String.format(Locale.CANADA, "%02d", value);
    }


    //发送命令
    public void buildCommand(CommandSender sender, GlucoseCallback callback, int index) {
        // bufferData stays null when index matches no case, and then nothing is sent. The same
        // happens when sender is null.
        byte[] bufferData = null;
        switch (index) {
            case 1:
                description = "发送获取设备SN串号命令";
                bufferData = new byte[]{123, 1, 16, 1, 32, 119, 85, 0, 0, 1, 11, 11, 4, 125};
                break;
            case 2:
                description = "发送获取设备单位命令";
                bufferData = new byte[]{123, 1, 16, 1, 32, -86, 85, 0, 0, 2, 1, 13, 8, 125};
                break;
            case 3:
                // Builds a set-time frame from the current clock. Dropping the first two
                // characters leaves twelve digits, read as six two-digit decimal fields from year
                // to second.
                String string = DateUtils.formatDate(System.currentTimeMillis(), "yyyyMMddHHmmss");
                string = string.substring(2);
                StringBuilder hexTimeString = new StringBuilder();
                int count = string.length() / 2;
                for (int i = 0; i < count; i++) {
                    int start = i * 2;
                    String substring = string.substring(start, start + 2);
                    // Each field is parsed as a decimal number before hex encoding, so minute "45"
                    // travels as the numeric value 45 rather than as the codes of its two digits.
                    int num = Integer.parseInt(substring);
                    String hex = HexUtils.intToHexUpper(num, 1);
                    hexTimeString.append(hex);
                }
                byte[] timeBytes = HexUtils.hexToBytes(hexTimeString.toString());
                // The CRC covers the frame bytes between the leading 123 and the checksum. These
                // are the same fourteen bytes that sit at positions 1 to 14 of the frame built
                // below.
                byte[] crcOriginal = new byte[]{1, 16, 1, 32, 68, 102, 0, 6, timeBytes[0], timeBytes[1], timeBytes[2], timeBytes[3], timeBytes[4], timeBytes[5]};
                // %04X pads to at least four uppercase hex digits, which the reordering below
                // reads as indices 0 to 3.
                String crcHex = String.format("%04X", CrcUtils.calculateCrc(crcOriginal));
                int crcCount = crcHex.length();
                char[] crcChars = crcHex.toCharArray();
                byte[] crcValue = new byte[crcCount];
                for (int i = 0; i < crcCount; i++) {
                    // Each hex digit of the CRC becomes its own byte with a value from 0 to 15, so
                    // "1A2B" yields {1, 10, 2, 11}.
                    String crcCharString = "0" + crcChars[i];
                    Integer crcCharInteger = Integer.valueOf(crcCharString, 16);
                    byte crcByte = crcCharInteger.byteValue();
                    crcValue[i] = crcByte;
                }
                description = "发送设置当前时间：" + string + "，转换成16进制：" + hexTimeString + "，生成CRC校验码：" + crcHex;
                // The last two CRC digits are sent before the first two. For "1A2B" the frame
                // carries 2, 11, 1, 10 and then the closing 125.
                bufferData = new byte[]{123, 1, 16, 1, 32, 68, 102, 0, 6, timeBytes[0], timeBytes[1], timeBytes[2], timeBytes[3], timeBytes[4], timeBytes[5], crcValue[2], crcValue[3], crcValue[0], crcValue[1], 125};
                break;
            case 9:
                bufferData = new byte[]{123, 1, 16, 1, 32, 34, 85, 0, 0, 0, 10, 7, 8, 125};
                break;
            case 4:
                description = "发送实时测量数据的命令";
                bufferData = new byte[]{123, 1, 16, 1, 32, 18, 85, 0, 0, 0, 5, 7, 8, 125};
                break;
            case 5:
                description = "发送回复命令";
                bufferData = new byte[]{123, 1, 16, 1, 32, 18, -103, 0, 0, 12, 5, 4, 7, 125};
                break;
            case 7:
                description = "发送获取历史数据的命令";
                bufferData = new byte[]{123, 1, 16, 1, 32, -35, 85, 0, 0, 3, 10, 6, 12, 125};
                break;
            case 6:
                description = "发送删除实时测量数据的命令";
                bufferData = new byte[]{123, 1, 16, 1, 32, 86, 102, 0, 1, 17, 8, 6, 13, 4, 125};
                break;
            case 8:
                description = "发送删除历史数据的命令";
                bufferData = new byte[]{123, 1, 16, 1, 32, 85, 102, 0, 1, 17, 12, 2, 13, 4, 125};
                break;
        }
        // Only a frame that was built reaches the sender, and it goes with the description current
        // at that moment.
        if (bufferData != null && sender != null) {
            sender.sendCommand(bufferData, description);
        }
    }

    /**
     * 从帧命令中解析出具体的数据。
     *
     * @param deviceAddress 设备mac地址
     * @param bluetoothData 设备传过来的通知数据
     * @param callback      从数据中解析数据后的回调
     */
    public void parse(String deviceAddress, String bluetoothData, GlucoseCallback callback) {
        // Frames can be split across notifications, so text is accumulated. A header found with no
        // "7D" after it stays in place and is tried again on the next call.
        buffer += bluetoothData;
        // SN frame: the serial comes from the 32 hex characters after the 18-character header,
        // minus their first 6. That leaves 26 hex characters, which decode to 13 characters.
        String deviceSnSignal = "7B0120011077AA0010";
        int deviceSnIndex = buffer.indexOf(deviceSnSignal);
        if (deviceSnIndex >= 0) {
            int frameEndIndex = buffer.indexOf("7D", deviceSnIndex);
            if (frameEndIndex >= 0) {
                String deviceSnFrame = buffer.substring(deviceSnIndex, frameEndIndex + 2);
                // Requiring more than 50 characters keeps substring(18, 50) in range. A shorter
                // frame stays in the buffer.
                if (deviceSnFrame.length() > 50) {
                    String tempDeviceSn = deviceSnFrame.substring(18, 50);
                    String deviceSnString = tempDeviceSn.substring(6);
                    int charCount = deviceSnString.length() / 2;
                    deviceSn = "";
                    for (int i = 0; i < charCount; i++) {
                        int startIndex = i * 2;
                        String charHex = deviceSnString.substring(startIndex, startIndex + 2);
                        int charValue = HexUtils.hexToInt(charHex);
                        // Each hex pair becomes one char by its code value, so every serial
                        // character comes from a single byte.
                        char character = (char) charValue;
                        deviceSn += character;
                    }
                    // replace removes every copy of this frame text, not only the one found at
                    // deviceSnIndex.
                    buffer = buffer.replace(deviceSnFrame, "");
                    //设置当前设备sn
                    callback.onDeviceSnReceived(deviceAddress, deviceSn);
                }
            }
        }
        //获取单位信息
        String checkUnitSignal = "7B01200110AAAA0001";
        // Unit frame: one code pair after the header selects both unit names. Any code other than
        // 11, 12, 21 or 22 keeps the defaults set just below, mmol/L and mg/dL.
        int unitIndex = buffer.indexOf(checkUnitSignal);
        if (unitIndex >= 0) {
            int unitEnd = buffer.indexOf("7D", unitIndex);
            if (unitEnd >= 0) {
                String unitFrame = buffer.substring(unitIndex, unitEnd + 2);
                // The guard keeps the code pair at characters 18 to 20 in range.
                if (unitFrame.length() > 20) {
                    String unitCode = unitFrame.substring(18, 20);
                    glucoseUnit = "mmol/L";
                    uricAcidUnit = "mg/dL";
                    switch (unitCode) {
                        case "11":
                            glucoseUnit = "mg/dL";
                            uricAcidUnit = "mg/dL";
                            break;
                        case "12":
                            glucoseUnit = "mg/dL";
                            uricAcidUnit = "μmol/L";
                            break;
                        case "21":
                            glucoseUnit = "mmol/L";
                            uricAcidUnit = "mg/dL";
                            break;
                        case "22":
                            glucoseUnit = "mmol/L";
                            uricAcidUnit = "μmol/L";
                            break;
                    }
                    buffer = buffer.replace(unitFrame, "");
                    //回调单位值
                    callback.onUnitReceived(deviceAddress, glucoseUnit, uricAcidUnit);
                }
            }
        }
        String dataStateSignal = "7B0120011044990001";
        // Data-state frame: the code "11" at characters 18 to 20 reports 1, and any other code
        // reports 0. The frame is removed before the callback runs.
        int commandStartIndex = buffer.indexOf(dataStateSignal);
        if (commandStartIndex >= 0) {
            int commandEndIndex = buffer.indexOf("7D", commandStartIndex);
            if (commandEndIndex >= 0) {
                String dataStateFrame = buffer.substring(commandStartIndex, commandEndIndex + 2);
                if (dataStateFrame.length() > 20) {
                    String dataStateHex = dataStateFrame.substring(18, 20);
                    buffer = buffer.replace(dataStateFrame, "");
                    if (dataStateHex.equals("11")) {
                        callback.onDataStateReceived(deviceAddress, 1);
                    } else {
                        callback.onDataStateReceived(deviceAddress, 0);
                    }
                }
            }
        }


        String glucoseSignal = "7B0120011012660005";
        // Measurement frame: the pair at characters 18 to 20 marks either a reading (44, 99, DD)
        // or a status code (any other pair).
        int glucoseStartIndex = buffer.indexOf(glucoseSignal);

        if (glucoseStartIndex >= 0) {
            int glucoseEndIndex = buffer.indexOf("7D", glucoseStartIndex);
            if (glucoseEndIndex >= 0) {
                String frameData = buffer.substring(glucoseStartIndex, glucoseEndIndex + 2);
                float measureValue;
                int glucoseType;
                String sensorHex = frameData.substring(18, 20);
                if (sensorHex.equals("44") || sensorHex.equals("99") || sensorHex.equals("DD")) {
                    //测量值帧需与带测量时间的帧一起解析
                    if (buffer.contains("7B0120011044AA0006")) {
                        // A reading is decoded only when the separate time frame with this header
                        // is also buffered. Until then neither frame is removed, so both wait for
                        // a later call.
                        String end = "7B0120011044AA0006";
                        int startIndex = buffer.indexOf(end);
                        if (startIndex >= 0) {
                            int lastIndex = buffer.indexOf("7D", startIndex);
                            if (lastIndex >= 0) {
                                String endData = buffer.substring(startIndex, lastIndex + 2);
                                int currentFrameLength = frameData.length();
                                int endFrameLength = endData.length();
                                // The reading frame must hold characters 20 to 26: the integer
                                // pair, the decimal pair and the data-type pair. The time frame
                                // must hold characters 18 to 30: six pairs read as year to second.
                                if (currentFrameLength > 26 && endFrameLength > 30) {
                                    String valueData = frameData.substring(20, 26);
                                    String measureTimeData = endData.substring(18, 30);
                                    String dataTypeHex = valueData.substring(4, 6);
                                    int dataType;
                                    // The pairs 11, 55 and 77 give data type 0, the pairs 22, 66
                                    // and 88 give 1, and any other pair also gives 0.
                                    if (dataTypeHex.equals("11") || dataTypeHex.equals("55") || dataTypeHex.equals("77")) {
                                        dataType = 0;
                                    } else if (dataTypeHex.equals("22") || dataTypeHex.equals("66") || dataTypeHex.equals("88")) {
                                        dataType = 1;
                                    } else {
                                        dataType = 0;
                                    }
                                    // Twelve characters include a seconds pair, so the time is
                                    // parsed to the second.
                                    long measureTime = parseMeasureTime(measureTimeData);
                                    int itemType;
                                    if (sensorHex.equals("44")) {
                                        //说明是血糖
                                        itemType = 1;
                                    } else if (sensorHex.equals("99")) {
                                        //说明是血酮
                                        itemType = 2;
                                    } else {
                                        //说明是尿酸数据
                                        itemType = 3;
                                    }
                                    // Worked example: the pairs "01" and "17" give 1*100 + 23 =
                                    // 123 before unit scaling in convertValue.
                                    String integerValueHex = valueData.substring(0, 2);
                                    String decimalValueHex = valueData.substring(2, 4);
                                    measureValue = convertValue(itemType, integerValueHex, decimalValueHex, glucoseUnit, uricAcidUnit);
                                    // An out-of-range reading raises onMeasureStatus flagged
                                    // false, with 15 above the upper bound and 16 below the lower.
                                    // The reading is still delivered afterwards. Glucose bounds
                                    // are 33.3 and 0.6 in mmol/L, and 599 and 11 in any other
                                    // unit.
                                    if (itemType == 1) {
                                        int alarmType;
                                        if ("mmol/L".equals(glucoseUnit)) {
                                            if (measureValue > 33.3E0F) {
                                                alarmType = 15;
                                                callback.onMeasureStatus(deviceAddress, alarmType, false);
                                            } else if (measureValue < 0.6E0F) {
                                                alarmType = 16;
                                                callback.onMeasureStatus(deviceAddress, alarmType, false);
                                            }
                                        } else {
                                            if (measureValue > 599.0F) {
                                                alarmType = 15;
                                                callback.onMeasureStatus(deviceAddress, alarmType, false);
                                            } else if (measureValue < 11.0F) {
                                                alarmType = 16;
                                                callback.onMeasureStatus(deviceAddress, alarmType, false);
                                            }
                                        }
                                    } else if (itemType == 2) {
                                        // Ketone bounds do not depend on the unit fields: above
                                        // 8.0 gives 15 and below 0.0 gives 16.
                                        if (measureValue > 8.0F) {
                                            callback.onMeasureStatus(deviceAddress, 15, false);
                                        } else if (measureValue < 0.0F) {
                                            callback.onMeasureStatus(deviceAddress, 16, false);
                                        }
                                    } else {
                                        // Uric acid is checked only for μmol/L (above 1190) and
                                        // mg/dL (above 20). For any other unit name, such as the
                                        // empty string before a unit frame, no status is raised.
                                        if (uricAcidUnit.equals("μmol/L")) {
                                            if (measureValue > 1190.0F) {
                                                callback.onMeasureStatus(deviceAddress, 15, false);
                                            } else if (measureValue < 0.0F) {
                                                callback.onMeasureStatus(deviceAddress, 16, false);
                                            }
                                        } else if (uricAcidUnit.equals("mg/dL")) {
                                            if (measureValue > 20.0F) {
                                                callback.onMeasureStatus(deviceAddress, 15, false);
                                            } else if (measureValue < 0.0F) {
                                                callback.onMeasureStatus(deviceAddress, 16, false);
                                            }
                                        }
                                    }
                                    //回调测量数据到应用层
                                    BaseGlucoseEntity baseGlucoseEntity = new BaseGlucoseEntity();
                                    baseGlucoseEntity.setMeasureTime(measureTime);
                                    baseGlucoseEntity.setValue(measureValue);
                                    baseGlucoseEntity.setAddress(deviceAddress);
                                    baseGlucoseEntity.setDeviceSn(deviceSn.length() > 11 ? deviceSn.substring(2) : deviceSn);
                                    baseGlucoseEntity.setGlucoseMeasureUnit(glucoseUnit);
                                    baseGlucoseEntity.setUricAcidMeasureUnit(uricAcidUnit);
                                    baseGlucoseEntity.setDataType(dataType);
                                    int messageType;
                                    // Items 1, 2 and 3 map to message types 4, 9 and 10. Every
                                    // branch empties the whole buffer, so any other frames
                                    // buffered with this pair are dropped.
                                    if (itemType == 1) {
                                        baseGlucoseEntity.setItemType(itemType);
                                        messageType = 4;
                                        buffer = "";// 处理完缓存片要清除缓存
                                    } else if (itemType == 2) {
                                        baseGlucoseEntity.setItemType(itemType);
                                        messageType = 9;
                                        buffer = "";// 处理完缓存片要清除缓存
                                    } else {
                                        baseGlucoseEntity.setItemType(itemType);
                                        messageType = 10;
                                        buffer = "";// 处理完缓存片要清除缓存
                                    }
                                    // Clearing here also empties any list a receiver kept from an
                                    // earlier callback, since it is the same instance.
                                    entities.clear();
                                    entities.add(baseGlucoseEntity);
                                    callback.onGlucoseDataReceived(deviceAddress, entities, messageType);
                                }
                            }
                        }
                    }
                } else {
                    // Status codes: each group of three pairs maps to 2, 3 or 4. The pair 55 reads
                    // a sub-type, and any other pair gives 1.
                    if (sensorHex.equals("11") || sensorHex.equals("66") || sensorHex.equals("AA")) {
                        glucoseType = 2;
                    } else if (sensorHex.equals("22") || sensorHex.equals("77") || sensorHex.equals("BB")) {
                        glucoseType = 3;
                    } else if (sensorHex.equals("33") || sensorHex.equals("88") || sensorHex.equals("CC")) {
                        glucoseType = 4;
                    } else if (sensorHex.equals("55")) {
                        // The sub-type at characters 26 to 28 needs more than 28 characters. The
                        // values 01 to 08 map to 6 to 13 and 10 maps to 14. Any other value, or a
                        // shorter frame, gives 5.
                        if (frameData.length() > 28) {
                            String subChildTypeInt = frameData.substring(26, 28);
                            switch (subChildTypeInt) {
                                case "01":
                                    glucoseType = 6;
                                    break;
                                case "02":
                                    glucoseType = 7;
                                    break;
                                case "03":
                                    glucoseType = 8;
                                    break;
                                case "04":
                                    glucoseType = 9;
                                    break;
                                case "05":
                                    glucoseType = 10;
                                    break;
                                case "06":
                                    glucoseType = 11;
                                    break;
                                case "07":
                                    glucoseType = 12;
                                    break;
                                case "08":
                                    glucoseType = 13;
                                    break;
                                case "10":
                                    glucoseType = 14;
                                    break;
                                default:
                                    glucoseType = 5;
                                    break;
                            }
                        } else {
                            glucoseType = 5;
                        }

                    } else {
                        glucoseType = 1;
                    }
                    // Only this frame is removed, and the status is then reported flagged true.
                    buffer = buffer.replace(frameData, "");
                    callback.onMeasureStatus(deviceAddress, glucoseType, true);
                }
            }
        }

        // History batch: decoding waits until this complete fixed frame appears, so record frames
        // build up across calls until it arrives.
        String getDeviceSignal = "7B01200110D16600000B0903047D";
        int found = buffer.indexOf(getDeviceSignal);
        if (found >= 0) {
            entities.clear();
            String localData = "7B01200110DDAA0009";
            // Records are read from the first record header up to the fixed frame. If there is no
            // record header, or it lies after the fixed frame, the else branch still clears the
            // buffer and reports the empty list with message type 7.
            int start = buffer.indexOf(localData);
            if (start >= 0 && start <= found) {
                String localFrame = buffer.substring(start, found);
                // Splitting on "7D" drops the end marker, so each piece starts with its
                // 18-character header. Pieces of 36 characters or fewer, such as a trailing
                // fragment, are skipped.
                String[] splits = localFrame.split("7D");
                if (splits != null) {
                    for (String element : splits) {
                        int index = element.length();
                        if (index > 36) {
                            // temp holds nine pairs: five time pairs from year to minute, the
                            // integer pair, the decimal pair, the pair at 14 to 16 and the
                            // sub-type pair at 16 to 18.
                            String temp = element.substring(18, 36);
                            //先解析测量时间
                            long measureTime = parseMeasureTime(temp.substring(0, 10));
                            String checkTimeType = temp.substring(14, 16);
                            if (checkTimeType.equals("00") || checkTimeType.equals("11")) {
                            } else if (checkTimeType.equals("22")) {
                            } else {

                            }
                            //先解析子项类型
                            int glucoseType;
                            // Sub-types 11 and 22 give item 1, 55 and 66 give item 2, and any
                            // other pair gives 3. The same pair also sets dataType below, so 77
                            // yields item 3 with data type 0 and 88 yields item 3 with data type
                            // 1.
                            String subChildTypeInt = temp.substring(16, 18);
                            if (subChildTypeInt.equals("11") || subChildTypeInt.equals("22")) {
                                //血糖
                                glucoseType = 1;
                            } else if (subChildTypeInt.equals("55") || subChildTypeInt.equals("66")) {
                                //血酮
                                glucoseType = 2;
                            } else {
                                //尿酸
                                glucoseType = 3;
                            }
                            //解析值
                            String integerValueHex = temp.substring(10, 12);
                            String decimalValueHex = temp.substring(12, 14);
                            float measureValue = convertValue(glucoseType, integerValueHex, decimalValueHex, glucoseUnit, uricAcidUnit);
                            int dataType;
                            if (subChildTypeInt.equals("11") || subChildTypeInt.equals("55") || subChildTypeInt.equals("77")) {
                                dataType = 0;
                            } else if (subChildTypeInt.equals("22") || subChildTypeInt.equals("66") || subChildTypeInt.equals("88")) {
                                dataType = 1;
                            } else {
                                dataType = 0;
                            }
                            BaseGlucoseEntity baseGlucoseEntity = new BaseGlucoseEntity();
                            baseGlucoseEntity.setMeasureTime(measureTime);
                            baseGlucoseEntity.setValue(measureValue);
                            baseGlucoseEntity.setAddress(deviceAddress);
                            baseGlucoseEntity.setDeviceSn(deviceSn.length() > 11 ? deviceSn.substring(2) : deviceSn);
                            baseGlucoseEntity.setGlucoseMeasureUnit(glucoseUnit);
                            baseGlucoseEntity.setUricAcidMeasureUnit(uricAcidUnit);
                            baseGlucoseEntity.setDataType(dataType);
                            baseGlucoseEntity.setItemType(glucoseType);
                            entities.add(baseGlucoseEntity);
                        }
                    }
                    //解析完一组数据后要把清除缓存
                    buffer = "";
                    // Message type 7 carries the whole batch in one list, in the order the records
                    // appeared in the buffer.
                    callback.onGlucoseDataReceived(deviceAddress, entities, 7);
                }
            } else {
                //解析完一组数据后要把清除缓存
                buffer = "";
                callback.onGlucoseDataReceived(deviceAddress, entities, 7);
            }
        }
    }

    public final float convertValue(int itemType, String integerValueHex, String decimalValueHex, String glucoseUnit, String uricAcidUnit) {
        // If either pair is null or empty, the result is 0 and the unit fields are not consulted.
        if (TextUtils.isEmpty(integerValueHex) || TextUtils.isEmpty(decimalValueHex)) {
            return 0f;
        }
        // Both pairs are read as hex bytes and joined as high*100 + low, not high*256 + low. For
        // example, "01" and "17" give 100 + 23 = 123.
        int high = Integer.valueOf(integerValueHex, 16);
        int low = Integer.valueOf(decimalValueHex, 16);
        float value;
        if (itemType == 1) {
            if (glucoseUnit.equals("mmol/L")) {
                // In mmol/L, 123 becomes 12.3. In any other glucose unit, the empty string
                // included, the raw 123 is kept.
                value = (high * 100 + low) / 10.0F;
                value = roundFloat(1, value);
            } else {
                value = high * 100 + low;
            }
        } else if (itemType == 2) {
            // Ketone values are divided by 100 and then rounded to one place, so 123 becomes 1.23
            // and then 1.2.
            value = (high * 100 + low) / 100f;
            value = roundFloat(1, value);
        } else {
            //尿酸单位
            if ("μmol/L".equals(uricAcidUnit)) {
                // In μmol/L, uric acid keeps the raw value. Otherwise 123 * 0.016811 = 2.0678 is
                // rounded to 2.07.
                value = high * 100 + low;
            } else {
                value = (high * 100 + low) * 0.016811F;
                value = roundFloat(2, value);
            }
        }
        return value;
    }

    public final long parseMeasureTime(String measureTimeData) {
        long measureTime;
        if (TextUtils.isEmpty(measureTimeData)) {
            // With no time text, the current clock is used, so the reading gets the time of
            // parsing.
            measureTime = System.currentTimeMillis();
        } else {
            int timeDataLength = measureTimeData.length();
            // Every pair is read as hex, and the year adds 2000 to the first pair.
            int year = 2000 + Integer.parseInt(measureTimeData.substring(0, 2), 16);
            int month = Integer.parseInt(measureTimeData.substring(2, 4), 16);
            int day = Integer.parseInt(measureTimeData.substring(4, 6), 16);
            int hour = Integer.parseInt(measureTimeData.substring(6, 8), 16);
            int minute = Integer.parseInt(measureTimeData.substring(8, 10), 16);
            // Seconds are read only when at least twelve characters are present. The pattern
            // passed to parseDate changes to match, so both paths give parseDate text in the same
            // layout.
            boolean hasSecond = timeDataLength >= 12;
            int second = hasSecond ? Integer.parseInt(measureTimeData.substring(10, 12), 16) : 0;
            // Worked example: the pairs "17" and "3B" give hour 23 and minute 59, written as
            // "23:59" with each field zero-padded to two digits.
            String timeString = new StringBuilder().append(year).append("-")
                    .append(formatTwoDigits(month)).append("-")
                    .append(formatTwoDigits(day)).append(" ")
                    .append(formatTwoDigits(hour)).append(":")
                    .append(formatTwoDigits(minute))
                    .append(hasSecond ? ":" + formatTwoDigits(second) : "")
                    .toString();
            measureTime = DateUtils.parseDate(timeString, hasSecond ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd HH:mm");
        }
        return measureTime;
    }
}
