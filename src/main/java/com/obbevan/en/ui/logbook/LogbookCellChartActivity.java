/*
 * Shows logbook readings for a date range as a table, one row per day, and can export a PDF of a
 * newly chosen range. initView reads the range from the intent and sets up the tabs and list, then
 * initData loads the table through loadCellChart. The reduce option opens
 * LogBookPdfDateChooseActivity, and its result flows through onActivityResult, the storage
 * permission check and requestPdf. downloadFile writes the PDF to saveDir/fileName and then calls
 * openPdfPreview. Checking a tab either keeps this screen or posts a TabSwitchEvent and closes it.
 */
package com.obbevan.en.ui.logbook;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.widget.CompoundButton;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lib.base.core.adapter.BaseAdapter;
import shared.base.common.data.event.TabSwitchEvent;
import lib.base.core.data.net.ApiClient;
import lib.base.core.data.net.ApiException;
import lib.base.core.data.net.ApiObserver;
import lib.base.core.data.net.RxSchedulers;
import lib.base.core.util.ActivityNavigator;
import lib.base.core.util.AppLog;
import core.base.lib.util.DecimalFormatter;
import lib.base.core.util.ParamsBuilder;
import app.api.LogBookApi;
import app.databinding.ChartOptionsBinding;
import app.util.PdfFile;
import app.glucose.chart.ChartsFragment;

import com.galrilio.baselibrary.data.entity.BaseData;
import com.galrilio.baselibrary.ui.BaseActivity;
import com.obbevan.en.R;
import com.obbevan.en.data.entity.CellChartEntity;
import com.obbevan.en.data.entity.PostTimeRangeEntity;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class LogbookCellChartActivity extends BaseActivity<ChartOptionsBinding> {

    /**
     * Currently checked tab. onTabSelected unchecks it before replacing it, so only one tab stays
     * checked.
     */
    public CompoundButton selectedTab;
    /**
     * Dividers indexed by each tab's string tag, 0 to 3; the selected tab's divider is
     * highlighted.
     */
    public List<View> tabViews = new ArrayList<>();
    public BaseAdapter adapter;
    public RecyclerView chartRecycler;
    /**
     * Range used for the table and later the PDF. initView replaces it from the intent, and
     * onActivityResult replaces it from the date chooser.
     */
    public String startDate = "", endDate = "";
    public PdfFile pdfFile;
    /**
     * Set in onActivityResult before requestPdf, and read by downloadFile and openPdfPreview.
     */
    public String saveDir;
    public String fileName;

    /**
     * Static entry point forwarding to isSuccessResponse; reading the body there consumes it.
     */
    public static boolean supportsRange(LogbookCellChartActivity activity, ResponseBody body) throws IOException {
        return activity.isSuccessResponse(body);
    }

    /**
     * Static entry point forwarding to downloadFile.
     */
    public static void saveResponse(LogbookCellChartActivity activity, ResponseBody body) {
        activity.downloadFile(body);
    }

    @Override
    public void initData() {
        if (isFinishing()) return; // no range: initView has closed the screen
        loadCellChart(startDate, endDate);

        binding.llOptionReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), LogBookPdfDateChooseActivity.class);
                // Request code 1 is the one onActivityResult handles.
                startActivityForResult(intent, 1);
            }
        });

        binding.llOptionAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initView() {

        tabViews.add(binding.dividerOne);
        tabViews.add(binding.dividerTwo);
        tabViews.add(binding.divider3);
        tabViews.add(binding.divider4);

        // Tags index tabViews. optionThree maps to 1 and optionTwo to 2, so optionTwo highlights
        // divider3.
        binding.optionOne.setTag("0");
        binding.optionThree.setTag("1");
        binding.optionTwo.setTag("2");
        binding.optionFour.setTag("3");

        binding.setCheckedListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    onTabSelected(buttonView);
                } else {
                    resetTabBackground(buttonView);
                }
            }
        });
        // Executing pending bindings attaches the checked listener now, so the setChecked below
        // reaches onTabSelected and highlights this screen's tab.
        binding.executePendingBindings();


        // optionTwo carries tag 2, the one index onTabSelected does not treat as leaving this
        // screen.
        binding.optionTwo.setChecked(true);

        startDate = getIntent().getStringExtra("start");
        endDate = getIntent().getStringExtra("end");

        // Without both ends of the range the screen closes, and initData then returns early
        // because isFinishing is true.
        if (isEmpty(startDate) || isEmpty(endDate)) {
            showToast("wrong date range ");
            finish();
            return;
        }

        chartRecycler = binding.rv;
        chartRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new DailyCellAdapter(this, getContext());
        chartRecycler.setAdapter(adapter);

    }

    public void requestStoragePermission(BaseActivity activity, ChartsFragment.PermissionCallback callback) {
        // On Android 13 and up, with a target SDK of 13 or up, no legacy storage permission is
        // requested and the callback gets true directly. Otherwise RxPermissions asks for read and
        // write together and reports true only if both are granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && activity.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.TIRAMISU) {
            callback.onResult(true);
        } else {
            RxPermissions rxPermissions = new RxPermissions(activity);
            rxPermissions.setLogging(true);
            rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            callback.onResult(aBoolean);
                        }
                    });
        }
    }


    public final void loadCellChart(String startDate, String endDate) {
        ApiClient.create(LogBookApi.class).getCellChart(new PostTimeRangeEntity(startDate, endDate, 0))
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiObserver<BaseData<List<CellChartEntity>>>() {
                    @Override
                    public void onRetry() {
                        // Retrying reissues the request with the same range.
                        loadCellChart(startDate, endDate);
                    }

                    @Override
                    public void onFailure(ApiException exception) {
                        showToast(exception.getMessage());
                    }

                    @Override
                    public void onTokenInvalid() {
                        showToast("token invalid");
                    }

                    @Override
                    public void onSuccess(BaseData<List<CellChartEntity>> baseData) {
                        // An errcode of 0 replaces the table data; any other value shows the
                        // server's message instead.
                        if (baseData.getErrcode() == 0) {
                            adapter.setData(baseData.getData());
                        } else {
                            showToast(baseData.getErrmsg());
                        }
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });
    }

    public final void requestPdf(String startDate, String endDate) {

        ApiClient.create(LogBookApi.class).fetchTable(new PostTimeRangeEntity(startDate, endDate, 0))
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DownloadObserver(this, startDate, endDate));
    }

    /**
     * Reads the whole body as a string, which consumes it. Returns true only when the JSON "code"
     * parses to 1000; malformed JSON or a missing code gives false through the caught
     * JSONException.
     */
    public final boolean isSuccessResponse(ResponseBody result) throws IOException {
        String bodyStr = result.string();
        try {
            JSONObject entity = new JSONObject(bodyStr);

            if (entity.getString("code") == null) {
                return false;
            }
            int code = Integer.parseInt(entity.getString("code"));
            if (code == 1000) {
                return true;
            }
        } catch (JSONException ignored) {

        }
        return false;
    }

    public final void updateProgress(String percent, long progress, long max, float speed) {
    }

    public final void resetTabBackground(CompoundButton buttonView) {
        // The unchecked tab's divider goes back to white, picked by its tag as in onTabSelected.
        View targetView = tabViews.get(Integer.parseInt((String) buttonView.getTag()));
        targetView.setBackground(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.white)));
    }

    public final void openPdfPreview() {
        hideLoading();

        // saveDir and fileName must already have been set by onActivityResult.
        String filePath = saveDir + "/" + fileName;
        ActivityNavigator.start(getContext(), SinglePdfSendActivity.class, new ParamsBuilder().put("path", filePath));
    }

    /**
     * Returns a new body holding at most byteCount bytes from the start of responseBody, without
     * consuming the original. The buffered data is cloned, and if more than byteCount bytes are
     * buffered only the first byteCount are copied. For example, 8192 buffered bytes with a
     * byteCount of 1024 give a 1024-byte body.
     */
    public ResponseBody peekBody(final ResponseBody responseBody, final long byteCount) throws IOException {
        BufferedSource source = responseBody.source();
        source.request(byteCount);
        Buffer buffer = source.buffer().clone();
        long bufferSize = buffer.size();
        if(bufferSize > byteCount){
            Buffer result = new Buffer();
            result.write(buffer, byteCount);
            buffer.clear();
            buffer = result;
        }

        return ResponseBody.create(responseBody.contentType(), buffer.size(), buffer);
    }

    public final void downloadFile(ResponseBody entity) {
        // Copies the body to saveDir/fileName in 2048-byte chunks, reporting progress after each
        // chunk.
        byte[] buf = new byte[2048];
        File file = new File(saveDir, fileName);
        AppLog.log("文件下载路径：" + file.getAbsolutePath());
        InputStream is = null;
        int len = 0;
        FileOutputStream fos = null;
        try {
            is = entity.byteStream();
            long total = entity.contentLength();
            fos = new FileOutputStream(file);
            long sum = 0;
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                sum += len;

                // The percentage uses float division, so 512 of 2048 bytes gives 25. The sizes
                // passed on are whole megabytes by integer division, so 3,500,000 bytes gives 3.
                String p = DecimalFormatter.format(sum * 1.0f / total * 100);
                updateProgress(p, sum / 1024 / 1024, total / 1024 / 1024, 0);
            }
            fos.flush();
            // The preview opens only after the whole body has been written and flushed.
            openPdfPreview();
            showToast("File" + fileName + "downloadedat" + saveDir);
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

    public final void onTabSelected(CompoundButton buttonView) {
        if (selectedTab != null) {
            // Unchecking the old tab fires the listener with false, which resets its divider to
            // white.
            selectedTab.setChecked(false);
        }
        selectedTab = buttonView;
        View targetView = tabViews.get(Integer.parseInt((String) buttonView.getTag()));
        targetView.setBackground(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.color_themegreen)));

        int tabIndex = Integer.parseInt((String) buttonView.getTag());
        // Tags 0, 1 and 3 switch the host tab to rb_add, rb_logbook and rb_profile and close this
        // screen; tag 2 stays here.
        if (tabIndex != 2) {

            int selectedTabHost = tabIndex == 0 ? R.id.rb_add : (tabIndex == 1 ? R.id.rb_logbook : R.id.rb_profile);
            EventBus.getDefault().post(new TabSwitchEvent(selectedTabHost));
            finish();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only results from the date chooser started with request code 1, and only when
        // both dates are present.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (!(isEmpty(data.getStringExtra("start")) || isEmpty(data.getStringExtra("end")))) {

                startDate = data.getStringExtra("start");
                endDate = data.getStringExtra("end");

                // The file name is the current time as yyyyMMddHHmmss plus ".pdf", so each export
                // gets a new name, down to the second.
                pdfFile = new PdfFile(null, "logbookPdf", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".pdf");
                requestStoragePermission(this, new ChartsFragment.PermissionCallback() {
                    @Override
                    public void onResult(Boolean granted) {
                        if (granted) {
                            // The download starts only when permission is granted and prepare
                            // succeeds. saveDir and fileName are recorded first because
                            // downloadFile and openPdfPreview read them.
                            if (pdfFile.prepare(LogbookCellChartActivity.this)) {
                                saveDir = pdfFile.getAppDirPath();
                                fileName = pdfFile.getFileName();
                                showLoading("");
                                requestPdf(startDate, endDate);
                            }
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Zero for both animations turns off the transition when the screen pauses.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_logbook_cell_chart;
    }
}
