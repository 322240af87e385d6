/*
 * Writes lines to one SDK log file when BleConfig enables logging. writeLog picks the path,
 * creates the folder and file, and writes the line. isFileLarge decides whether that write
 * replaces the file instead of appending. I/O failures are printed and not rethrown.
 */
package app.ble.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import app.config.BleConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class LogFileUtils {
    public static String logFilePath; // 写入日志文件的路径地址

    /** 写入日志内容 */
    public static void writeLog(Context context, String content) {
        if (!BleConfig.isLogEnabled()) return;
        if (context == null) {
            // The null check runs only while logging is enabled, so a null context passes silently
            // when logging is off.
            throw new IllegalArgumentException("LogFileUitls's Context is null");
        }
        if (TextUtils.isEmpty(content)) return;

        StringBuffer logInfo = new StringBuffer();
        FileOutputStream stream = null; // 文件输出流
        try {
            //日志目录，未设置时使用SD卡或内部存储目录
            String logDirectory = BleConfig.getLogDirectory();
            //判断是SD卡 还是内部存储目录
            logFilePath = TextUtils.isEmpty(logDirectory) ?
                    (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ?
                            Environment.getExternalStorageDirectory() + "/samplecoBleSdk/log/ble-sdk-log.txt" :
                            context.getApplicationContext().getFilesDir().getAbsolutePath() + "/samplecoBleSdk/log/ble-sdk-log.txt")
                    : logDirectory + "samplecoBleSdk/log/ble-sdk-log.txt";

            File file = new File(logFilePath);
            File parent = file.getParentFile();
            if (!parent.exists()) {
                parent.mkdirs();
            }
                // Without WRITE_EXTERNAL_STORAGE nothing is written, even to the internal
                // directory, though the folders may already have been created.
                if(ContextCompat.checkSelfPermission(context.getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED){
                    return;
                }
                if (!file.exists()) {
                    file.createNewFile();
                }
            //文件过大时覆盖写入，否则追加
            stream = new FileOutputStream(logFilePath, !isFileLarge(file));
            stream.write(logInfo.append(content).append("\n").toString().getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /** 日志文件是否大于 maxSize(Kb) */
    public static boolean isFileLarge(File logFile) {
        FileInputStream stream = null;
        boolean tag = false;
        try {
            stream = new FileInputStream(logFile);
            // The byte count is floored to whole kilobytes: with a limit of 1, 2047 bytes counts
            // as 1 and is not large, while 2048 counts as 2 and is. A read error leaves false.
            tag = stream.available() / 1024 > BleConfig.getMaxLogSize();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (stream != null){
                try {
                    stream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return tag;
    }
}
