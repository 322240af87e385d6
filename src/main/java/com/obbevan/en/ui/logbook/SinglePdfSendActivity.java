/*
 * Shows one report file, PDF or CSV, whose path arrives in the "path" extra, as a single item with
 * thumbnail, name, modified time and size, and can share it. initView closes the screen when the
 * path is empty, picks the thumbnail from the suffix and then asks for storage access; only after
 * access is granted is the shared fileItem filled and bound to the layout. Tapping the item opens
 * CsvPreviewActivity or PdfPreviewActivity. The send icon builds FileProvider URIs from fileItem's
 * path and hands them to shareFiles.
 */
package com.obbevan.en.ui.logbook;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.databinding.ViewDataBinding;

import app.databinding.PdfFileSelectBinding;
import app.glucose.chart.ChartsFragment;

import app.util.TimeFormatUtils;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import com.galrilio.baselibrary.ui.BaseActivity;
import com.obbevan.en.R;
import com.obbevan.en.ui.profile.pdf.CsvPreviewActivity;
import com.obbevan.en.ui.profile.pdf.FileItem;

import lib.base.core.data.local.PreferenceStore;

import lib.base.core.util.ActivityNavigator;
import lib.base.core.util.ParamsBuilder;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class SinglePdfSendActivity extends BaseActivity<PdfFileSelectBinding> {
    /**
     * Set in initView and read later by both click listeners.
     */
    public String filePath = "";
    /**
     * Stays unfilled until the permission callback grants access; the send button reads its path.
     */
    public FileItem fileItem = new FileItem();
    /**
     * True when the stored "Time24" preference equals 0.
     */
    public boolean use24Hour;

    public static boolean isUse24Hour(SinglePdfSendActivity activity) {
        return activity.use24Hour;
    }

    public static ViewDataBinding getBindingOf(SinglePdfSendActivity activity) {
        return activity.binding;
    }

    @Override
    public void initData() {
        binding.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an exact lowercase ".csv" suffix goes to the CSV preview, and only when it
                // names an existing regular file. Every other path, ".CSV" included, goes to the
                // PDF preview, which checks existence itself.
                if (filePath.endsWith(".csv")) {
                    File file = new File(filePath);
                    if (file.isFile() && file.exists()) {
                        ActivityNavigator.start(getContext(), CsvPreviewActivity.class, new ParamsBuilder().put("path", filePath));
                    }
                } else {
                    ActivityNavigator.start(getContext(), PdfPreviewActivity.class, new ParamsBuilder().put("path", filePath));
                }
            }
        });
        getRightImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list always holds just this screen's fileItem. Files that don't exist are
                // skipped, so files can end up empty.
                List<FileItem> selectList = new ArrayList<>();
                selectList.add(fileItem);
                ArrayList<Uri> files = new ArrayList<>();
                String[] to = {"first.recipient@mail.example", "second.recipient@mail.example"};
                for (FileItem selectedFile : selectList) {
                    File file = new File(selectedFile.getPath());
                    if (file.exists()) {
                        // 获取FileProvider的URI
                        Uri fileURI = FileProvider.getUriForFile(getContext(), "com.obbevan.en.fileprovider", file);
                        // 添加文件到Intent
                        files.add(fileURI);
                    }
                }

                // 准备发送Intent

                shareFiles(to, "test", "HAHAHA", files);
            }

        });
    }

    @Override
    public void initView() {
        initTitleBar();
        getRightImage().setVisibility(View.VISIBLE);
        getTitleView().setText(getResString(R.string.report_files));
        getRightImage().setImageResource(R.mipmap.ic_send_white);
        getRightImage().setContentDescription(getResString(R.string.send));
        // The stored value is cast to int. 0 gives true and the 24-hour text; any other value
        // takes the TimeFormatUtils branch below.
        use24Hour = ((int)PreferenceStore.get("Time24",0)) == 0 ;
        filePath = getIntent().getStringExtra("path");
        // The return stops the rest of setup from running on a screen that is already finishing.
        if (isEmpty(filePath)) {
            finish();
            return;
        }
        if (filePath.endsWith(".csv")) {
            binding.thumbnail.setImageResource(R.mipmap.ic_csv);
        } else {
            binding.thumbnail.setImageResource(R.mipmap.ic_pdf_rgb_big);
        }
        requestStoragePermission(getActivity(),  new ChartsFragment.PermissionCallback() {
            @Override
            public void onResult(Boolean granted) {
                if (!granted) {
                    showToast(getResString(R.string.permission_not_granted));
                } else {
                    File file = new File(filePath);
                    fileItem.setChecked(false);
                    fileItem.setPath(file.getAbsolutePath());
                    fileItem.setShowRadioButton(false);
                    // SimpleDateFormat.format accepts the millisecond long from lastModified as a
                    // Number.
                    String lastModified = new SimpleDateFormat("yyyy/MM/dd HH:mm").format(file.lastModified());
                    if (use24Hour) {
                        fileItem.setLastModified(lastModified);
                    } else {
                        // The 24-hour string is parsed back, and TimeFormatUtils builds the date
                        // part and the time part, joined by a space.
                        fileItem.setLastModified(String.format("%s %s", TimeFormatUtils.formatDate(TimeFormatUtils.parseDate(lastModified)), TimeFormatUtils.formatTime(lastModified)));
                    }
                    // Combines the localized label with formatFileSize's result.
                    fileItem.setSizeDiscritpion(getResString(R.string.file_size)+formatFileSize(file.length()));
                    fileItem.setName(file.getName());
                    ((PdfFileSelectBinding)binding).setFile(fileItem);
                }

            }
        });
    }

    /**
     * Integer division truncates toward zero. 1,572,864 bytes gives 1572864/1048576 = 1, so "1MB";
     * 2048 gives "2KB"; 1023 gives "1023B".
     */
    public String formatFileSize(Long size) {
        if (size >= 1024*1024) {
            return "" + (size/(1024*1024))+"MB";
        } else if (size >= 1024) {
            return "" + (size/(1024))+"KB";
        } else if (size >= 1024) {
            return "" + 0 +"KB";
        } else {
            return "" + size+"B";
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_single_pdf_send;
    }

        /**
         * The callback receives exactly one Boolean, either at once or after the user answers the
         * system dialog.
         */
        public void requestStoragePermission(BaseActivity baseActivity, ChartsFragment.PermissionCallback callback) {
            // Get the SDK version of the system
            int androidVersion = Build.VERSION.SDK_INT;
            // Get the targetSdk version of the application
            int targetVersion = baseActivity.getApplicationInfo().targetSdkVersion;

            // If the system version is 33 or higher, and the targetSdk version is 33 or higher
            if (androidVersion >= 33 && targetVersion >= 33) {
                // When both the device and the target SDK are 33 or higher, no request is made and
                // access counts as granted.
                callback.onResult(true);

            } else {
                RxPermissions rxPermissions = new RxPermissions(baseActivity);
                rxPermissions.setLogging(true);
                // When several permissions are requested together, RxPermissions emits a single
                // true only if every one is granted; otherwise it emits false.
                rxPermissions.request(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(
                        new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                callback.onResult(aBoolean);
                            }
                        }
                );
            }
    }

    public void shareFiles(String[] to, String subject, String text, ArrayList<Uri> files) {
        // The chooser is built only from the URI list and a wildcard MIME type.
        Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        shareIntent.setType("*/*"); // This will show all apps regardless of the file type
        shareIntent.putExtra(Intent.EXTRA_STREAM, files);

        // When no installed app handles the intent, the method returns silently with no message.
        if (shareIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(Intent.createChooser(shareIntent, "Share"));
        }
    }
}
