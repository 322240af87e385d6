/*
 * Prepares a directory on external storage for saving files. prepare checks storage permissions,
 * finds a storage root, then creates "obbevan" under it and folderName under that. ensureDirectory
 * records each directory it reaches in appDirPath. The second path is built from that field, so
 * the calls must run in this order. Failures show a toast and return false.
 */
package app.util;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import lib.base.core.util.AppLog;
import modules.base.common.util.ToastUtil;

import com.galrilio.baselibrary.ui.MApplication;
import com.obbevan.en.R;

import java.io.File;

public class PdfFile {
    public String appDirPath;
    public String appName;
    public String folderName;
    public String rootPath;
    /**
     * These are checked only on API levels 23 to 32; hasStoragePermissions skips them on every
     * other level.
     */
    public String[] storagePermissions = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

    public PdfFile(String rootPath2) {
    }

    public PdfFile(String rootPath2, String folderName2, String appName2) {
        this(rootPath2);
        this.folderName = folderName2;
        this.appName = appName2;
    }

    /**
     * Returns true without touching the disk when appDirPath is already set, so repeated calls
     * reuse the first result.
     */
    public boolean prepare(Context context) {
        if (!hasStoragePermissions()) {
            ToastUtil.show(MApplication.getInstance().getString(R.string.file_read_and_write_permissions));
            return false;
        }
        resolveRootPath(context);
        if (TextUtils.isEmpty(this.rootPath)) {
            ToastUtil.show(MApplication.getInstance().getString(R.string.sd_card_does_not));
            return false;
        }
        if (TextUtils.isEmpty(this.appDirPath)) {
            // On success this sets appDirPath to root/obbevan. The next line builds on it, for
            // example "/x/obbevan" becoming "/x/obbevan/pdf".
            if (!ensureDirectory(new File(this.rootPath + "/obbevan"))) {
                return false;
            }
            if (!ensureDirectory(new File(this.appDirPath + "/" + this.folderName))) {
                return false;
            }
        }
        return true;
    }

    public final boolean hasStoragePermissions() {
        // Below API 23 permissions are granted at install, and from API 33 these two permissions
        // are not checked, so both cases return true.
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        if (Build.VERSION.SDK_INT < 33) {
            for (String permission : this.storagePermissions) {
                // A result other than 0 (PERMISSION_GRANTED) for either permission fails the whole
                // check.
                if (ContextCompat.checkSelfPermission(MApplication.getContext(), permission) != 0) {
                    return false;
                }
            }
            return true;
        }
        return true;
    }

    public String resolveRootPath(Context context) {
        // If storage is not mounted, rootPath keeps its previous value, which prepare then treats
        // as missing when it is empty.
        if (Environment.getExternalStorageState().equals("mounted")) {
            // From API 30 the app's own Documents directory is used instead of the shared storage
            // root.
            File rootDir = Build.VERSION.SDK_INT >= 30 ? context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) : Environment.getExternalStorageDirectory();
            this.rootPath = rootDir.getAbsolutePath();
            AppLog.log("手机根目录：" + this.rootPath);
        }
        return this.rootPath;
    }

    public final boolean ensureDirectory(File file) {
        String message;
        if (!file.exists()) {
            AppLog.log("路径不存在，创建文件夹:" + file.getAbsolutePath());
            if (!file.mkdirs()) {
                ToastUtil.show(MApplication.getInstance().getString(R.string.pef_creation_failed));
                return false;
            }
            // appDirPath is set whether the directory was just created or already existed, but it
            // is left unchanged if mkdirs fails.
            this.appDirPath = file.getAbsolutePath();
            message = "文件夹创建成功:" + this.appDirPath;
        } else {
            this.appDirPath = file.getAbsolutePath();
            message = "文件夹已存在:" + file.getAbsolutePath();
        }
        AppLog.log(message);
        return true;
    }

    public String getAppDirPath() {
        return this.appDirPath;
    }

    public String getFileName() {
        return this.appName;
    }
}
