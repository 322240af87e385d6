/*
 * Lists the report files (PDF or CSV) saved in a logbook folder, filtered by the measurement type
 * chosen with three radio buttons, and lets the user select, delete or share them in an edit mode.
 * A date-range screen returns a range, report kind and test type; the activity then builds a file
 * name, asks for storage permission and starts one of four server requests. `saveDownloadedFile`
 * writes the response into `pdfDirectory`/`pdfFileName`, which must be set before the request.
 * `onPdfCreated` then rescans the folder and opens the send screen. `fileItems`, `fileAdapter` and
 * `selectedType` are shared by the click handlers, the folder scan and the export flow, and
 * `initRecyclerView` must run before any scan because the scan ends in `fileAdapter.setData`.
 */
package com.obbevan.en.ui.profile.pdf;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding.RecordListBaseBinding;
import app.dialog.ConfirmDialog;
import app.glucose.chart.ChartsFragment;
import lib.base.core.data.net.ApiClient;
import lib.base.core.data.net.RxSchedulers;
import lib.base.core.adapter.BaseAdapter;
import lib.base.core.adapter.BaseViewHolder;
import app.api.ApiService;
import app.api.LogBookApi;
import app.util.PdfFile;
import app.util.TimeFormatUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.galrilio.baselibrary.ui.BaseActivity;
import com.obbevan.en.R;
import com.obbevan.en.data.entity.PostTimeRangeEntity;
import com.obbevan.en.ui.logbook.LogBookPdfDateChooseActivity;
import com.obbevan.en.ui.logbook.SinglePdfSendActivity;
import com.trello.rxlifecycle2.android.ActivityEvent;
import io.reactivex.functions.Consumer;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import lib.base.core.data.local.PreferenceStore;
import lib.base.core.util.ActivityNavigator;
import lib.base.core.util.AppLog;
import core.base.lib.util.DecimalFormatter;
import lib.base.core.util.ParamsBuilder;
import modules.common.base.util.PdfTypeNames;

import java.io.File;
import java.io.FileFilter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PdfReportActivity extends BaseActivity<RecordListBaseBinding> {

    /**
     * 文件列表
     */
    public List<FileItem> fileItems = new ArrayList<>();

    /**
     * Created in `initRecyclerView`; the folder scan hands it `fileItems`, and the delete handler
     * removes entries from both this adapter and `fileItems` so the two stay in step.
     */
    public BaseAdapter<FileItem, BaseViewHolder> fileAdapter;

    /**
     * Result of `listFiles` in `scanPdfFiles`, holding only names that pass the type filter; it is
     * null when the folder could not be listed, and `loadFileItems` treats null and empty
     * differently.
     */
    public File[] sourceFiles;//展示文件列表

    /**
     * Set in `initData` from the stored "Time24" preference; when it is false, `loadFileItems`
     * rebuilds each date through `TimeFormatUtils`, otherwise the plain "yyyy/MM/dd HH:mm" text is
     * kept.
     */
    public boolean use12HourClock; //true使用12小时制  false 使用24小时制

    /**
     * Both start empty and are filled from the date chooser's result; they are sent back to the
     * chooser on the next visit so it opens with the previous range.
     */
    private String rangeStart = "";//选择导出的开始时间
    private String rangeEnd = "";//选择导出的结束时间
    /**
     * Toggled by the right-hand icon; the radio listeners clear it before calling `exitEditMode`,
     * so switching type always leaves edit mode.
     */
    private boolean isEditMode = false;//编辑模式
    /**
     * Flipped on each click of the select-all box and recomputed by `isAllFilesCheckedOf` from the
     * adapter's items.
     */
    private boolean isAllSelected = false; //全选按钮

    /**
     * Only read by `onActivityResult` for request code 97, where it receives whether all-files
     * access is now granted; while it is null that result is dropped.
     */
    public ChartsFragment.PermissionCallback permissionCallback = null;

    /**
     * Dispatches by view id: back closes the screen, the right icon toggles edit mode, and the
     * left icon opens the date chooser.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.ll_back) {
            finish();
        } else if (v.getId() == R.id.iv_right) {
            //这里是编辑按钮
            isEditMode = !isEditMode;

            // Entering edit mode reveals the select-all row and the bottom bar with delete and
            // send, and shows each item's radio; leaving goes through `exitEditMode`, which also
            // clears every check.
            if (isEditMode) {
                binding.allLayout.setVisibility(View.VISIBLE);
                binding.bottomLayout.setVisibility(View.VISIBLE);
                List<FileItem> items = fileAdapter.getItems();
                for (FileItem item : items) {
                    item.setShowRadioButton(true);
                    fileAdapter.notifyDataSetChanged();
                }
            } else {
                exitEditMode();
            }
        } else if (v.getId() == R.id.iv_lift) {
            //跳转到时间选择
            Intent intent = new Intent(this, LogBookPdfDateChooseActivity.class);
            // The chooser gets the current range plus a "source" tag; request code 1 is the one
            // `onActivityResult` matches to read its answer.
            Bundle bundle = new Bundle();
            bundle.putString("start", rangeStart);
            bundle.putString("end", rangeEnd);
            bundle.putString("source", "exportPdf");
            intent.putExtras(bundle);
            startActivityForResult(intent, 1);
            return;
        }

    }

    @Override
    public void initView() {

    }

    /**
     * The glucose radio is checked before its listener is attached, so this does not trigger a
     * scan; the explicit `refreshPdfDirectory` call below does, with `selectedType` still at its
     * default of 1.
     */
    @Override
    public void initData() {
        //血糖按钮
        binding.bloodGlucoseRadio.setChecked(true);
        getResString(R.string.cancal);
        initRecyclerView();
        refreshPdfDirectory(selectedType);
        // A missing preference reads as 0, which makes the 12-hour flag true.
        use12HourClock = (int) PreferenceStore.get("Time24", 0) == 0;

        //全选
        binding.selectAllCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //全选
                isAllSelected = !isAllSelected;
                binding.selectAllCheck.setChecked(isAllSelected);
                List<FileItem> items = fileAdapter.getItems();
                for (FileItem item : items) {
                    item.setChecked(binding.selectAllCheck.isChecked());
                }
                fileAdapter.notifyDataSetChanged();
            }
        });

        //删除
        binding.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //找到被选中的文件
                List<FileItem> selectedFiles = new ArrayList<>();
                for (FileItem item : fileItems) {
                    if (item.isChecked()) {
                        selectedFiles.add(item);
                    }
                }
                // 判断选中的文件是否为0
                if (selectedFiles.size() == 0) {
                    showToast(getResString(R.string.choose_at_least_one_file));
                    return;
                }
                //弹出提示框
                ConfirmDialog confirmDialog = new ConfirmDialog(getContext());
                confirmDialog.setContentText(getResString(R.string.sure_to_delete_files));
                confirmDialog.setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The selection is collected again when the user confirms, instead of
                        // reusing the list built before the dialog opened.
                        List<FileItem> selectedFiles = new ArrayList<>();
                        for (FileItem item : fileItems) {
                            if (item.isChecked()) {
                                selectedFiles.add(item);
                            }
                        }
                        //删除File文件
                        for (FileItem file : selectedFiles) {
                            // Only paths that still exist are deleted; the list removal below runs
                            // for every selected item either way.
                            File delFile = new File(file.getPath());
                            if (delFile.exists()) {
                                delFile.delete();
                            }
                        }
                        // Each item is removed from both the adapter and `fileItems`, so later
                        // selection loops no longer see it.
                        for (FileItem fileItem : selectedFiles) {
                            fileAdapter.removeItem(fileItem);
                            fileItems.remove(fileItem);
                        }
                        // Checks on the remaining items are cleared, while edit mode and the
                        // bottom bar stay as they were.
                        for (FileItem fileItem : fileItems) {
                            fileItem.setChecked(false);
                        }
                        // Once the adapter is empty, the select-all row is hidden and its box
                        // unchecked.
                        if (fileAdapter.getItems().size() == 0) {
                            binding.allLayout.setVisibility(View.GONE);
                            binding.selectAllCheck.setChecked(false);
                        }

                    }
                });
                confirmDialog.show();

            }
        });

        //分享
        binding.sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //找到被选中的文件
                ArrayList<FileItem> selectedFiles = new ArrayList<>();
                for (FileItem item : fileItems) {
                    if (item.isChecked()) {
                        selectedFiles.add(item);
                    }
                }
                // 判断选中的文件是否为0
                if (selectedFiles.size() == 0) {
                    showToast(getResString(R.string.choose_at_least_one_file));
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("items", selectedFiles);
                ArrayList<Uri> files = new ArrayList<>();
                //选择你需要发送的文件的路径，最好是使用uri的路径
                for (FileItem file : selectedFiles) {
                    // Each existing file is turned into a content URI through the app's
                    // FileProvider authority; paths that no longer exist are skipped without
                    // notice.
                    File sendfile = new File(file.getPath());
                    if (sendfile.exists()) {
                        files.add(FileProvider.getUriForFile(getContext(), "com.obbevan.en.fileprovider", sendfile));
                    }
                }

                //分享文件
                shareFiles(new String[]{"recipient.one@mail.example", "recipient.two@mail.example"}, "test", "HAHAHA", files);
                //对选中文件的状态进行复位
                for (FileItem item : fileItems) {
                    item.setChecked(false);
                }
                fileAdapter.notifyDataSetChanged();
            }
        });

        //监听血糖单选
        binding.bloodGlucoseRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // This fires on both check and uncheck, so only the newly checked radio acts: 1 is
                // glucose, 2 ketones and 3 uric acid, as used by the filter in `scanPdfFiles`.
                if (isChecked) {
                    selectedType = 1;
                    refreshPdfDirectory(selectedType);
                    //退出编辑模式
                    if (isEditMode) {
                        isEditMode = false;
                        exitEditMode();
                    }
                }
            }
        });
        //监听血酮单选
        binding.bloodKetonesRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    selectedType = 2;
                    refreshPdfDirectory(selectedType);
                    //退出编辑模式
                    if (isEditMode) {
                        isEditMode = false;
                        exitEditMode();
                    }
                }
            }
        });
        //监听尿酸单选
        binding.uricAcidRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    selectedType = 3;
                    refreshPdfDirectory(selectedType);
                    //退出编辑模式
                    if (isEditMode) {
                        isEditMode = false;
                        exitEditMode();
                    }
                }
            }
        });
    }

    /**
     * 格式化文件大小显示
     */
    public String formatFileSize(Long fileSizeInBytes) {

        // Integer division truncates toward the lower unit: 1,572,864 bytes gives "1MB", 1,536
        // gives "1KB" and 500 gives "500B".
        if (fileSizeInBytes >= 1024 * 1024) {
            // 大于等于1MB
            return fileSizeInBytes / (1024 * 1024) + "MB";
        } else if (fileSizeInBytes >= 1024) {
            // 小于1MB且大于等于1KB
            return fileSizeInBytes / 1024 + "KB";
        } else if (fileSizeInBytes >= 1024) {
            return "0KB";
        }
        // 小于1KB
        return fileSizeInBytes + "B";
    }

    /**
     * 退出编辑模式
     */
    private void exitEditMode() {
        // Resets the select-all box, hides both edit-mode bars, and hides and unchecks every
        // item's radio.
        binding.selectAllCheck.setChecked(false);
        binding.allLayout.setVisibility(View.GONE);
        binding.bottomLayout.setVisibility(View.GONE);
        List<FileItem> items = fileAdapter.getItems();
        for (FileItem item : items) {
            item.setShowRadioButton(false);
            item.setChecked(false);
            fileAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 请求访问外部存储的权限
     */
    @SuppressLint("CheckResult")
    public void requestStoragePermission(BaseActivity activity, ChartsFragment.PermissionCallback callback) {
        // On Android 13 and later with a target of 33 or more, nothing is requested and the
        // callback runs at once on the calling thread with true.
        if (Build.VERSION.SDK_INT >= 33 && activity.getApplicationInfo().targetSdkVersion >= 33) {
            callback.onResult(true);
        } else {
            // RxPermissions asks for read and write together and emits one boolean, true only when
            // both are granted.
            RxPermissions requester = new RxPermissions(activity);

            requester.setLogging(true);
            requester.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean hasPermission) throws Exception {
                    callback.onResult(hasPermission);
                }
            });
        }
    }

    /**
     * 分享多个文件
     */
    public void shareFiles(String[] addressee, String title, String content, ArrayList<Uri> uris) {
        // Sends every URI as a stream extra of a multiple-send intent; when no app can handle it,
        // the chooser is not shown and nothing happens.
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("*/*");

        intent.putExtra(Intent.EXTRA_STREAM, uris);
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(Intent.createChooser(intent, "Share"));
        }
    }

    /**
     * Builds one item per scanned file, newest first, and replaces `fileItems` with the result. If
     * `sourceFiles` is null, `fileItems` is left as it was; if it is an empty array, `fileItems`
     * becomes the new empty list.
     */
    private List<FileItem> loadFileItems() {
        List<FileItem> items = new ArrayList<>();
        if (sourceFiles == null || sourceFiles.length == 0) {
            // 没有扫描结果时保留原列表
            if (sourceFiles != null) {
                fileItems = items;
            }
            return items;
        }

        for (File file : sourceFiles) {

            FileItem item = new FileItem();
            item.setChecked(false);
            item.setPath(file.getAbsolutePath());
            item.setShowRadioButton(false);

            // The raw modification time in milliseconds is kept as text only so the sort below can
            // parse it back into a long.
            item.setOriginalTime(String.valueOf(file.lastModified()));
            String date = new SimpleDateFormat("yyyy/MM/dd HH:mm").format(Long.valueOf(file.lastModified()));
            if (!use12HourClock) {
                // In that case the date is parsed back and rebuilt as the date text from
                // `TimeFormatUtils.formatDate` followed by its time text.
                date = String.format("%s %s", TimeFormatUtils.formatDate(TimeFormatUtils.parseDate(date)), TimeFormatUtils.formatTime(date));
            }
            item.setLastModified(date);


            // The label is the localized size prefix followed by the truncated size from
            // `formatFileSize`.
            item.setSizeDiscritpion(getResString(R.string.file_size) + formatFileSize(file.length()));
            item.setName(file.getName());
            items.add(item);
        }

        // Ascending sort followed by `reverse` gives newest first: times 100, 300 and 200 sort to
        // 100, 200, 300 and then become 300, 200, 100.
        Collections.sort(items, new Comparator<FileItem>() {
            @Override
            public int compare(FileItem obj1, FileItem obj2) {
                // 按照修改时间升序排序
                return Long.valueOf(obj1.getOriginalTime()).compareTo(Long.valueOf(obj2.getOriginalTime()));
            }
        });

        Collections.reverse(items);
        fileItems = items;
        return items;
    }

    /**
     * Used for report kind "4" (CSV). Like the other fetch methods, it posts the range and test
     * type, runs through the shared schedulers, disposes on DESTROY, and hands the response to an
     * observer built with this activity and the same arguments.
     */
    void fetchKetPdf(String start, String end, int testTimeType) {
        LogBookApi service = ApiClient.create(LogBookApi.class);
        service.fetchKet(new PostTimeRangeEntity(start, end, testTimeType))
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ReloginObserver(this, start, end, testTimeType));
    }

    /**
     * Used for report kind "2", the table form of the logbook.
     */
    void fetchLogbookTablePdf(String start, String end, int testTimeType) {
        LogBookApi service = ApiClient.create(LogBookApi.class);
        service.fetchTable(new PostTimeRangeEntity(start, end, testTimeType))
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ReauthObserver(this, start, end, testTimeType));
    }

    /**
     * Used for report kind "1", the plain logbook.
     */
    void fetchLogbookPdf(String start, String end, int testTimeType) {
        LogBookApi service = ApiClient.create(LogBookApi.class);
        service.fetchLogbook(new PostTimeRangeEntity(start, end, testTimeType))
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ReauthRetryObserver(this, start, end, testTimeType));
    }

    /**
     * Handles two requests: code 1 is the date chooser's answer, which starts an export, and code
     * 97 is the return from the all-files-access settings on Android 11 and later.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            // LogBookPdfDateChooseActivity页面回传的数据
            if (resultCode == RESULT_OK) {
                // All three extras must be present and non-empty; otherwise the result is ignored
                // without feedback.
                if (data != null && !isEmpty(data.getStringExtra("start")) && !isEmpty(data.getStringExtra("end")) && !isEmpty(data.getStringExtra("typePdf"))) {
                    String typePdf = data.getStringExtra("typePdf");
                    rangeStart = data.getStringExtra("start");
                    rangeEnd = data.getStringExtra("end");
                    // Test type 5 adds "(Ket)" and 6 adds "(Ua)"; those markers are what the type
                    // filter in `scanPdfFiles` looks for, so, for example, kind "3" with type 6
                    // becomes "Summary(Ua)" plus a 14-digit timestamp and ".pdf", and it appears
                    // only under the uric acid radio.
                    int testType = data.getIntExtra("testType", 0);
                    String name = "未知";
                    switch (typePdf) {
                        case "1":
                            name = "Logbook";
                            break;
                        case "2":
                            name = "Logbook(table)";
                            break;
                        case "3":
                            name = "Summary";
                            break;
                        case "4":
                            name = ((PdfTypeNames) null).getName();
                            break;
                        default:
                            break;
                    }
                    if (testType == 5) name = name + "(Ket)";
                    if (testType == 6) name = name + "(Ua)";

                    String timeStr = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
                    name = String.format("%s%s", name, timeStr);
                    Log.e("测试", "筛选数据" + name);

                    // Kind "4" gets a ".csv" extension and every other kind ".pdf"; the file goes
                    // into the "logbookPdf" folder handled by `PdfFile`.
                    pdfExporter = new PdfFile(null, "logbookPdf", name + (typePdf.equals("4") ? ".csv" : ".pdf"));

                    int finalTestType1 = testType;
                    requestStoragePermission(PdfReportActivity.this, new ChartsFragment.PermissionCallback() {
                        @Override
                        public void onResult(Boolean isPass) {
                            if (!isPass) {
                                return;
                            }
                            // The request starts only if `prepare` succeeds; the directory and
                            // name it reports are stored in fields because `saveDownloadedFile`
                            // and `onPdfCreated` read them later. The loading indicator shown here
                            // is hidden in `onPdfCreated`.
                            if (pdfExporter.prepare(PdfReportActivity.this)) {
                                pdfDirectory = pdfExporter.getAppDirPath();
                                pdfFileName = pdfExporter.getFileName();
                                showLoading("");
                                // The same kind codes as the naming switch above choose the
                                // request: 1 logbook, 2 table, 3 summary and 4 CSV.
                                switch (typePdf) {
                                    case "1":
                                        // 获取Logbook
                                        fetchLogbookPdf(rangeStart, rangeEnd, finalTestType1);
                                        break;
                                    case "2":
                                        // 获取Logbook表格
                                        fetchLogbookTablePdf(rangeStart, rangeEnd, finalTestType1);
                                        break;
                                    case "3":
                                        // 获取摘要
                                        fetchSummaryPdf(rangeStart, rangeEnd, finalTestType1);
                                        break;
                                    case "4":
                                        // 获取CSV
                                        fetchKetPdf(rangeStart, rangeEnd, finalTestType1);
                                        break;
                                }
                            }
                        }
                    });

                }
            }
        } else if (requestCode == 97 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // The callback is given the current all-files-access state, whether the user changed
            // it or not.
            if (Environment.isExternalStorageManager()) {
                if (permissionCallback == null) {
                    return;
                }
                permissionCallback.onResult(true);
            } else {
                if (permissionCallback == null) {
                    return;
                }
                permissionCallback.onResult(false);
            }
        }
    }

    /**
     * Summary reports go through `ApiService` rather than `LogBookApi`, but are otherwise wired
     * like the other fetches.
     */
    void fetchSummaryPdf(String start, String end, int testTimeType) {
        ApiService service = ApiClient.create(ApiService.class);
        service.fetchSummary(new PostTimeRangeEntity(start, end, testTimeType))
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new RefreshTokenObserver(this, start, end, testTimeType));
    }

    /**
     * 根据code码判断后台是否返回成功信息
     */
    boolean parseResponseOk(ResponseBody body) throws IOException {
        // `string()` reads the whole body, so the caller cannot read this body again afterward.
        String responseResult = body.string();
        // The result is true only when the body is JSON whose "code" parses to 1000. Invalid JSON
        // or a missing "code" key ends in a `JSONException` and false, while a non-numeric code
        // throws `NumberFormatException` out of the method.
        try {
            JSONObject responseJson = new JSONObject(responseResult);

            if (responseJson.getString("code") == null) {
                return false;
            }
            if (Integer.parseInt(responseJson.getString("code")) != 1000) {
                return false;
            }
        } catch (JSONException e) {
            return false;
        }
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pdf_report;
    }

    /**
     * 更新下载进度
     */
    private void updateDownloadProgress(String progress, long curr, long total, float precent) {
    }

    /**
     * 导出类型切换时，重新计算pdf目录
     */
    private void refreshPdfDirectory(int typeName) {
        // From Android 11 the folder lives in the app's own documents directory; before that it is
        // under the shared external storage root; both end in "/obbevan/logbookPdf".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            logbookDir = getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath() + "/obbevan/logbookPdf";
        } else {
            logbookDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/obbevan/logbookPdf";
        }
        //检验文件是否存在

        File file = new File(logbookDir);
        // The scan runs only for an existing directory; otherwise the adapter keeps whatever it
        // showed before.
        if (file.exists() && !isEmpty(logbookDir) && file.isDirectory()) {//判断文件是否存在，文件名是否为空
            scanPdfFiles(logbookDir, typeName);//扫描、获取文件
        }
    }

    /**
     * Counts checked adapter items and sets `isAllSelected` as a side effect; an empty list counts
     * 0 of 0 and so reports true.
     */
    boolean isAllFilesCheckedOf() {

        int count = 0;
        for (int i = 0; i < fileAdapter.getItems().size(); i++) {
            if (fileAdapter.getItems().get(i).checked) {
                count++;
            }
        }

        if (count == fileAdapter.getItems().size()) {
            isAllSelected = true;
            return true;
        }
        isAllSelected = false;
        return false;
    }

    /**
     * 根据导出类型获取要展示的pdf列表
     */
    private void scanPdfFiles(String path, int type) {
        // The listing happens inside the permission callback, so on older Android it runs only
        // after the user answers; a denial gives only a toast.
        requestStoragePermission(PdfReportActivity.this, new ChartsFragment.PermissionCallback() {
            @Override
            public void onResult(Boolean isPass) {
                if (isPass) {
                    File file = new File(path);
                    if (file.isDirectory()) {
                        Log.e("测试", "我本地路径" + path);
                        sourceFiles = file.listFiles(new FileFilter() {

                            @Override
                            public boolean accept(File pathname) {
                                // Every kind must end in ".pdf" or ".csv". Type 1 takes names
                                // without "(Ket)" or "(Ua)", type 2 needs "(Ket)", and any other
                                // type needs "(Ua)".
                                if (type == 1) {
                                    return !pathname.getPath().contains("(Ket)") && !pathname.getPath().contains("(Ua)") && (pathname.getPath().endsWith(".pdf") || pathname.getPath().endsWith
                                            (".csv"));
                                } else if (type == 2) {
                                    return pathname.getPath().contains("(Ket)") && (pathname.getPath().endsWith(".pdf") || pathname.getPath().endsWith(".csv"));
                                } else {
                                    return pathname.getPath().contains("(Ua)") && (pathname.getPath().endsWith(".pdf") || pathname.getPath().endsWith(".csv"));
                                }
                            }
                        });
                        // `loadFileItems` replaces `fileItems`, and the new list is then handed to
                        // the adapter.
                        loadFileItems();
                        fileAdapter.setData(fileItems);
                    }
                } else {
                    showToast(getResString(R.string.permission_not_granted));
                }

            }
        });
    }

    /**
     * Set together with `pdfFileName` from `pdfExporter` after a successful `prepare`; the
     * download writes to this directory and name, and `onPdfCreated` builds the sent path from
     * them.
     */
    public String pdfDirectory;

    public String pdfFileName;

    /**
     * A new instance is made for each export, carrying that export's file name.
     */
    private PdfFile pdfExporter;//导出pdf的下载类

    /**
     * Recomputed on every `refreshPdfDirectory` call according to the Android version.
     */
    public String logbookDir;//导出文件存放的目录

    /**
     * Starts at 1 to match the glucose radio checked in `initData`, and is changed only by the
     * radio listeners.
     */
    private int selectedType = 1;//选择的导出类型（血糖、血酮、尿酸）

    /**
     * Runs after a download is fully written: it hides loading, empties `fileItems` and rescans,
     * so the new file appears first. It then shows a CSV or PDF toast based on the extension and
     * opens the send screen with the full path.
     */
    private void onPdfCreated() {
        hideLoading();
        fileItems.clear();
        refreshPdfDirectory(selectedType);
        //跳转出现pdf页面的显示按钮
        String result = pdfDirectory + "/" + pdfFileName;
        //弹层提示
        if (result.endsWith(".csv")) {
            showToast("The CSV file has been successfully created.");
        } else {
            showToast("The PDF file has been successfully created.");
        }
        ParamsBuilder params = new ParamsBuilder().put("path", result);
        ActivityNavigator.start(getContext(), SinglePdfSendActivity.class, new ParamsBuilder().put("path", result));
    }

    /**
     * 限制返回流的大小
     *
     * @param hrb      响应流
     * @param maxBytes 最大字节数
     */
    public ResponseBody limitResponseBody(ResponseBody hrb, long maxBytes) throws IOException {
        // `request(maxBytes)` asks the source to buffer at least that much when the stream has it,
        // and the buffer is cloned so the original source's bytes are not consumed. Reads arrive
        // in whole segments and can overshoot, so with `maxBytes` 1024 and 8192 bytes buffered,
        // only the first 1024 are copied into the result; a shorter body is returned as is.
        BufferedSource source = hrb.source();
        source.request(maxBytes);
        Buffer buffer = source.buffer().clone();
        Buffer result;
        if (buffer.size() > maxBytes) {
            result = new Buffer();
            result.write(buffer, maxBytes);
            buffer.clear();
        } else {
            result = buffer;
        }
        return ResponseBody.create(hrb.contentType(), result.size(), result);
    }

    /**
     * @param body logbook响应下载的表体
     */
    void saveDownloadedFile(ResponseBody body) {
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len = 0;
        FileOutputStream fos = null;

        // Writes into the folder and name chosen by `pdfExporter.prepare`, so it depends on
        // `onActivityResult` having set both fields first.
        File file = new File(pdfDirectory, pdfFileName);
        AppLog.log("文件下载路径：" + file.getAbsolutePath());
        try {
            is = body.byteStream();
            long total = body.contentLength();
            fos = new FileOutputStream(file);
            long sum = 0;
            float _percent;

            // Copies in 2 KB chunks and computes the percent after each: with a length of 4096,
            // the first full chunk gives 50.0. When the content length is unknown (-1), the
            // percent comes out negative.
            while ((len = is.read(buf)) != -1) {
                sum += len;
                fos.write(buf, 0, len);
                _percent = sum * 1.0f / total * 100f;
                String progress = DecimalFormatter.format(_percent);
                updateDownloadProgress(progress, sum / 1024 / 1024, total / 1024 / 1024, 0.0f);
            }
            fos.flush();

            // Reached only after every chunk is written and flushed; any exception skips it and
            // shows the message as a toast instead.
            onPdfCreated();

        } catch (Exception e) {
            AppLog.log("下载出错：" + e.getMessage());
            showToast(e.getMessage());
        } finally {
            // Each stream is closed in its own try, so a failure closing the input still lets the
            // output be closed.
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                showToast(e.getMessage());
            }
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                showToast(e.getMessage());
            }
        }
    }

    /**
     * Static accessor that hands the activity's view binding to code outside this class.
     */
    public static RecordListBaseBinding getBindingAux(PdfReportActivity activity) {
        return activity.binding;
    }

    /**
     * Must run before any folder scan, because the scan ends by calling `fileAdapter.setData`; the
     * adapter gets this activity as well as a context.
     */
    private void initRecyclerView() {
        binding.recordRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        fileAdapter = new PdfFileAdapter(this, getContext());
        binding.recordRecycler.setAdapter(fileAdapter);
    }

}
