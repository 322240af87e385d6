/*
 * Fetches glucose, ketone or uric-acid readings for a chosen day range and shows them as text
 * statistics, a three-slice pie and a line or scatter chart with coloured threshold bands. It can
 * also download a summary PDF for a chosen period. A load starts in loadRecentData or
 * requestCustomRange and goes through requestChartData. On success it stores the response in
 * chartData and runs showStatistics, showPercentages, setupPieChart and loadChartData;
 * loadChartData sorts the records, sets limits and bands, fills entries and calls drawChart. The
 * fields rangeDays, todayOffset, customEndDate, chartType, typeFilters and scatterPlot hold the
 * current selection and are read along that path, so UI handlers set them before starting a load.
 * The PDF path runs from onActivityResult through requestPdfData into RefreshSubscriber, and
 * writes the file to pdfDir/pdfName before opening the send screen.
 */
package app.glucose.chart;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;

import androidx.databinding.ObservableInt;

import app.api.ApiService;
import app.chart.ChartHelper;
import app.chart.ThresholdRange;
import app.databinding.ChartBindingBase;
import app.util.PdfFile;
import app.util.TimeFormatUtils;

import app.base.common.ui.BaseFragment;
import lib.base.core.data.net.ApiClient;
import lib.base.core.data.net.ApiException;
import lib.base.core.data.net.ApiObserver;
import lib.base.core.data.net.RxSchedulers;
import lib.base.core.data.local.PreferenceStore;
import lib.base.core.data.local.UserManager;
import lib.base.core.util.ActivityNavigator;
import lib.base.core.util.AppLog;
import core.base.lib.util.DecimalFormatter;
import lib.base.core.util.ParamsBuilder;
import app.base.core.util.StringUtils;

import com.galrilio.baselibrary.data.entity.BaseData;
import com.galrilio.baselibrary.ui.BaseActivity;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.obbevan.en.R;
import com.obbevan.en.data.entity.ChartsEntity;
import com.obbevan.en.data.entity.PostChartsEntity;
import com.obbevan.en.data.entity.PostTimeRangeEntity;
import com.obbevan.en.ui.add.CustomBgChart;
import com.obbevan.en.ui.logbook.LogBookPdfDateChooseActivity;
import com.obbevan.en.ui.logbook.LogbookCellChartActivity;
import com.obbevan.en.ui.logbook.SinglePdfSendActivity;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.functions.Consumer;

import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChartsFragment extends BaseFragment<app.databinding.ChartBindingBase> {
    public static final String TAG = ChartsFragment.class.getName();
    /**
     * Upper and lower target limits for the current data type, set by loadChartData. They are kept
     * in fields so the chart-style toggle can redraw with the same limits without a new request.
     */
    public float limitHigh;
    public float limitLow;
    /**
     * Bound from the layout in initView; loadChartData and drawChart write bands, limits and data
     * into it, so it must be set before either runs.
     */
    public CustomBgChart chart;
    /**
     * End date in "yyyy/MM/dd" of a range picked through the date chooser (request code 2). It is
     * reset to "" when a preset range is picked from the popup and is passed to the x-axis
     * conversion for multi-day charts.
     */
    public String customEndDate;
    public String pdfStartDate = "";
    public String pdfEndDate = "";
    /**
     * Target file for the PDF download; pdfDir and pdfName are copied from it only when prepare
     * reports the directory exists, and saveResponseToFile writes to exactly that pair.
     */
    public PdfFile pdfFile;
    public String pdfDir;
    public String pdfName;
    /**
     * Number of days shown. 0 means a single-day chart with a time-of-day x axis and a single
     * coloured series; any other value selects the range axis and the split drawing in drawChart.
     */
    public int rangeDays = 0;
    /**
     * One-based position of today counted from the start of a custom range, set by computeDayDiff;
     * it is -1 while a preset range from the popup is active.
     */
    public int todayOffset = -1;
    public ChartsEntity chartData;
    /**
     * Day counts indexed by popup position. The glucose list has "today" first, so its positions
     * map directly; ketone and uric-acid lists drop "today", so their positions are shifted by
     * one. Example: ketone position 0 maps to dayRangeOptions[1] = 7.
     */
    public int[] dayRangeOptions = new int[]{0,7, 15,30, 90};
    /**
     * Popup labels: six entries (today, 7, 15, 30, 90 days, others) for glucose, five without
     * "today" for the other two types. The last entry, index 5 or 4, opens the custom date chooser
     * instead of indexing dayRangeOptions.
     */
    public String[] dayOptions;
    /**
     * Type codes sent with every chart request, chosen by the three segment buttons; the ketone
     * and uric-acid branches clear it.
     */
    public List<Integer> typeFilters = new ArrayList<>();
    /**
     * Selected segment index 0 to 2, bound into the layout through setChartType in initView.
     */
    public ObservableInt rangeIndex = new ObservableInt();
    /**
     * Data type sent to the server: 0 for the glucose radio button, 5 for ketones, 6 for the third
     * button; it also picks the unit formatting in showStatistics and the popup index mapping in
     * onClick.
     */
    public int chartType = 0;
    /**
     * Toggled by chartStyleButton; false draws connected series, true draws points.
     */
    public boolean scatterPlot = false;
    /**
     * Chart points built by loadChartData, x from measurement time and y from the reading, in time
     * order. The list is cleared and refilled on each response and read by drawChart.
     */
    public ArrayList<Entry> entries = new ArrayList<>();

    // Accessors used by RefreshSubscriber
    public static boolean invokeIsSuccessResponse(ChartsFragment fragment, ResponseBody response) throws IOException {
        // Reads the body through isSuccessResponse, which consumes it with string(), so the same
        // ResponseBody cannot be read again afterwards.
        return fragment.isSuccessResponse(response);
    }

    public static void invokeSaveResponseToFile(ChartsFragment fragment, ResponseBody response) {
        // Writes the body to pdfDir/pdfName, so both must already be set from pdfFile.
        fragment.saveResponseToFile(response);
    }

    public static void invokeRequestPdfData(ChartsFragment fragment, String start, String end) {
        // Sends the summary request again with the same range and a new RefreshSubscriber.
        fragment.requestPdfData(start, end);
    }


    /**
     * Colours each point blue below low, green from low through high inclusive, and red above
     * high. Example with low 3.9 and high 10.0: 3.8 is blue, 3.9 and 10.0 are green, 10.1 is red.
     * On a single-day chart all points go to showLineData as one series with per-point colours.
     */
    public final void drawChart(float high, float low) {

        if (0 == rangeDays) {

            List<Integer> values = new ArrayList<>();
            for (Entry entry : entries) {
                if (entry.getY()<low) {
                    values.add(getResources().getColor(R.color.color_pie_blue));

                }
                else if(entry.getY()<=high)
                {
                    values.add(getResources().getColor(R.color.color_themegreen));
                }
                else if(entry.getY()>high){
                    values.add(getResources().getColor(R.color.color_chart_red));
                }

            }

            // Reads the 24-hour preference with default 0; the raw int, not the is24 flag, is
            // passed to showLineData.
            int time24 = (int) PreferenceStore.get("Time24", 0);
            boolean is24 = false;
            if (time24 == 0) {

                is24 = true;

            } else {
                is24 = false;
            }
            Log.e("测试", "是否是24小时" + is24);
            ChartHelper.showLineData(getContext(), chart, null, entries, values,time24,scatterPlot);

        }
        else {
            // Multi-day chart: the same three-way rule decides between split series for line mode
            // and one coloured series for scatter mode.
            ArrayList<Entry> normal = new ArrayList<>();
            List<Integer>NormalColor=new ArrayList<>();
            ArrayList<Entry> low_day = new ArrayList<>();
            List<Integer>LowColor=new ArrayList<>();
            ArrayList<Entry> high_day = new ArrayList<>();
            List<Integer>HighColor=new ArrayList<>();
            List<Integer>AllColor=new ArrayList<>();
            if (!scatterPlot) {
                // Line mode: split the entries by range so each part is drawn separately
                for (int i = 0; i < entries.size(); i++) {

                    Entry entry2 = entries.get(i);
                    if (entry2.getY() < low) {
                        low_day.add(entry2);
                    } else if (entry2.getY() <= high) {
                        normal.add(entry2);
                    } else {
                        high_day.add(entry2);
                    }

                }

                // Each list was filtered with the same bounds, so each colour loop yields one
                // colour per entry, all the same: low_day all blue, normal all green, high_day all
                // red. This keeps colour lists the same length as their series.
                for (Entry entry :low_day) {
                    if (entry.getY()<low) {
                        LowColor.add(getResources().getColor(R.color.color_pie_blue));

                    }
                    else if(entry.getY()<=high)
                    {
                        LowColor.add(getResources().getColor(R.color.color_themegreen));
                    }
                    else if(entry.getY()>high){
                        LowColor.add(getResources().getColor(R.color.color_chart_red));
                    }

                }
                for (Entry entry :normal) {
                    if (entry.getY()<low) {
                        NormalColor.add(getResources().getColor(R.color.color_pie_blue));

                    }
                    else if(entry.getY()<=high)
                    {
                        NormalColor.add(getResources().getColor(R.color.color_themegreen));
                    }
                    else if(entry.getY()>high){
                        NormalColor.add(getResources().getColor(R.color.color_chart_red));
                    }

                }
                for (Entry entry :high_day) {
                    if (entry.getY()<low) {
                        HighColor.add(getResources().getColor(R.color.color_pie_blue));

                    }
                    else if(entry.getY()<=high)
                    {
                        HighColor.add(getResources().getColor(R.color.color_themegreen));
                    }
                    else if(entry.getY()>high){
                        HighColor.add(getResources().getColor(R.color.color_chart_red));
                    }

                }
                // Passes the three series with their colour lists, the limits, the style flag,
                // rangeDays and todayOffset, so the range axis matches the one used in
                // loadChartData.
                ChartHelper.showSplitData(getContext(), chart, null, low_day, normal, high_day, LowColor,
                        NormalColor, HighColor, high, low,scatterPlot,rangeDays,todayOffset);

            } else {
                // Scatter mode keeps every point in one time-ordered list with per-point colours,
                // and passes that same list and colour list for all three series slots.
                for (Entry entry :entries) {
                    if (entry.getY()<low) {
                        AllColor.add(getResources().getColor(R.color.color_pie_blue));

                    }
                    else if(entry.getY()<=high)
                    {
                        AllColor.add(getResources().getColor(R.color.color_themegreen));
                    }
                    else if(entry.getY()>high){
                        AllColor.add(getResources().getColor(R.color.color_chart_red));
                    }

                }
                ChartHelper.showSplitData(getContext(), chart, null, entries, entries, entries, AllColor,
                        AllColor, AllColor, high, low,scatterPlot,rangeDays,todayOffset);
            }
        }


    }



    /**
     * On Android 13 or later with a target SDK of 13 or later, the callback reports granted at
     * once without asking, since legacy storage permissions no longer apply there. Otherwise
     * RxPermissions requests read and write together and reports one combined result.
     */
    public  void requestStoragePermission(BaseActivity activity, final PermissionCallback callback) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && activity.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.TIRAMISU) {
            callback.onResult(true);
        } else {
            RxPermissions rxPermissions = new RxPermissions(activity);
            rxPermissions.setLogging(true);
            rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean granted) throws Exception {
                    callback.onResult(granted);
                }
            });
        }
    }

    /**
     * Receives the storage permission result: synchronously on the Android 13 path, and once
     * RxPermissions emits on the other path.
     */
    public interface PermissionCallback {
        void onResult(Boolean granted);
    }

    /**
     * Without endDate the range runs from today minus days to today; days = 7 gives a start seven
     * calendar days back, eight dates inclusive, and days = 0 gives start and end both today. With
     * endDate, the start is endDate minus (days − 1), so exactly days dates are covered; for days
     * = 7 the start is six days before endDate.
     */
    public final void loadRecentData(int days, List<Integer> types, String endDate) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        String today = sdf.format(new Date());
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -days);
        Date startDate = calendar.getTime();
        String start = sdf.format(startDate);
        String end = isEmpty(endDate) ? today : endDate;
        // If endDate does not parse, start keeps the value counted back from today while end stays
        // the unparsed string.
        if (!isEmpty(endDate)) {
            try {
                calendar.setTime(sdf.parse(endDate));
                calendar.add(Calendar.DATE, 1 - days);
                start = sdf.format(calendar.getTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // The loading indicator shown here is hidden in the request's onComplete.
        showLoading("");
        requestChartData(start, end, types);
    }


    public final void requestChartData(String start, String end, List<Integer> types) {
        // Sends the range, types and chartType; bindUntilEvent drops the subscription when the
        // fragment reaches DESTROY, so no callbacks touch the binding after that.
        ApiClient.create(ApiService.class).getChartData(new PostChartsEntity(start, end, types, chartType))
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ApiObserver<BaseData<ChartsEntity>>() {
                    @Override
                    public void onRetry() {
                        // Retry sends the same start, end and types, not the current fields, so a
                        // selection made meanwhile is not picked up.
                        requestChartData(start, end, types);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        showToast(e.getMessage());
                    }

                    @Override
                    public void onTokenInvalid() {
                        AppLog.log("token invalid");
                    }

                    @Override
                    public void onSuccess(BaseData<ChartsEntity> entity) {
                        // Errcode 0 replaces chartData and runs the render steps in order. The
                        // text steps and pie need only chartData; loadChartData must run last
                        // because it sets the limits and entries that drawChart uses.
                        if (entity.getErrcode() == 0) {
                            chartData = entity.getData();
                            try {
                                showStatistics();
                                showPercentages();
                                setupPieChart();
                                loadChartData();
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // On a non-zero errcode the server message is shown and chartData
                            // keeps the previous response, so the chart stays as it was.
                            showToast(entity.getErrmsg());
                        }
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });
    }

    public final void requestCustomRange(List<Integer> types, String endDate, String startDate) {

        // Note the argument order: endDate comes before startDate here and is put back into start,
        // end order for requestChartData.
        requestChartData(startDate, endDate, types);
    }

    public final void requestPdfData(String start, String end) {
        // Asks for the summary of the chosen range with a third argument of 0; the result goes to
        // RefreshSubscriber along with this fragment and the same dates, so it can act on the
        // fragment or repeat the request.
        ApiClient.create(ApiService.class).fetchSummary(new PostTimeRangeEntity(start, end, 0))
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new RefreshSubscriber(this,start,end));
    }

    /**
     * Reads the whole body as a string and returns true only when the JSON field "code" parses to
     * 1000. A body that is not JSON, or has no "code" key, makes JSONException and returns false;
     * a non-numeric code throws NumberFormatException out of this method.
     */
    public final boolean isSuccessResponse(ResponseBody response) throws IOException {
        String string = response.string();
        try {
            JSONObject jsonObject = new JSONObject(string);
            if (jsonObject.getString("code") != null && Integer.parseInt(jsonObject.getString("code")) == 1000) {
                return true;
            } else {
                return false;
            }
        } catch (JSONException e) {
            return false;
        }
    }










    // Copies at most byteCount bytes of the body without consuming the original source
    public ResponseBody peekBody(ResponseBody res, long byteCount) throws IOException {
        BufferedSource source = res.source();
        // request asks the source to buffer up to byteCount bytes. The buffer is cloned, so
        // reading the copy leaves the original body readable. If fewer bytes are available, the
        // whole buffered part is returned.
        source.request(byteCount);
        Buffer buffer = source.buffer().clone();
        long size = buffer.size();
        // Trims the copy when more than byteCount bytes were buffered. Example: byteCount 1024
        // with 4096 buffered gives a body of 1024 bytes.
        if (size > byteCount) {
            Buffer result = new Buffer();
            result.write(buffer, byteCount);
            buffer.clear();
            buffer = result;
        }
        return ResponseBody.create(res.contentType(), buffer.size(), buffer);
    }

    public final void saveResponseToFile(ResponseBody response) {
        // Streams the body in 2 KB chunks into pdfDir/pdfName, replacing any file of that name,
        // and opens the send page only after the loop ends and the stream is flushed.
        byte[] buf = new byte[2048];
        InputStream is = null;
        FileOutputStream fos = null;
        int len = 0;
        File file = new File(pdfDir, pdfName);
        AppLog.log("文件下载路径：" + file.getAbsolutePath());

        try {
            is = response.byteStream();
            long total = response.contentLength();
            fos = new FileOutputStream(file);
            long sum = 0;
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                sum += len;
                // Progress is a percentage of contentLength. Example: total 4 MiB and 1 MiB
                // written gives 25. Sizes are passed in whole MiB by integer division, so 1.5 MiB
                // shows as 1; an unknown length of -1 gives a negative percentage.
                float progress = sum * 1.0f / total * 100;
                // 下载中
                onDownloadProgress(DecimalFormatter.format(progress), sum / 1024 / 1024, total / 1024 / 1024, 0);
            }
            fos.flush();
            openPdfSendPage();

        } catch (Exception e) {
            // 下载失败
            AppLog.log("下载出错：" + e.getMessage());
            showToast(e.getMessage());
        } finally {
            // Both streams are closed in finally whether the copy succeeded or not; a close error
            // only shows a toast.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    showToast(e.getMessage());
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    showToast(e.getMessage());
                }
            }
        }
    }

    public final void onDownloadProgress(String progress,long downloaded, long totalSize, float speed) {
    }

    /**
     * Dates are parsed with the given format. The day count is the rounded difference in days plus
     * one, so it is inclusive: start three days before end gives 4. todayOffset is counted the
     * same way from start to today, so with end equal to today it is also 4. Rounding absorbs
     * daylight-saving hour shifts. A parse failure returns -1, and todayOffset stays unchanged
     * when start or end fails to parse; an end earlier than start gives zero or a negative count.
     */
    public final int computeDayDiff(Calendar calendar, SimpleDateFormat sdf, String start, String end) {
        int days = -1;

        try {

            // Formatting and re-parsing today drops the time of day, so all three values are
            // midnights and their differences are whole days.
            long today = sdf.parse(sdf.format(new Date())).getTime();

            long startDate = sdf.parse(start).getTime();
            long endDate = sdf.parse(end).getTime();
            days = Math.round((endDate - startDate) / 86400000f) + 1;
            todayOffset = Math.round((today - startDate) / 86400000f) + 1;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return days;
    }

    public final String getStartDate() {
        // Counts back rangeDays from today; customEndDate is not used here, so a custom range is
        // always replaced by one ending today.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -rangeDays);
        Date startDate = calendar.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        return sdf.format(startDate);
    }

    public final void openPdfSendPage() {
        hideLoading();
        // Builds the path from pdfDir and pdfName, the same pair saveResponseToFile wrote to, and
        // hands it to the send screen.
        String path = pdfDir + "/" + pdfName;
        ActivityNavigator.start(getContext(), SinglePdfSendActivity.class, new ParamsBuilder()
                .put("path", path)
        );
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_charts;
    }

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy; onModified receives RefreshToken events
        // while registered.
        EventBus.getDefault().register(this);
        // Labels follow dayRangeOptions order, with "others" at index 5 for the custom date
        // chooser.
        dayOptions = new String[]{getString(R.string.today),
                StringUtils.format(getResString(R.string.format_day), 7),
                StringUtils.format(getResString(R.string.format_day), 15),
                StringUtils.format(getResString(R.string.format_day), 30),
                StringUtils.format(getResString(R.string.format_day), 90),
                getResString(R.string.others)};

        // chart must be assigned before loadChartData or drawChart runs.
        chart = binding.chart;


        rangeIndex.set(0);
        binding.setChartType(rangeIndex);
        binding.tvDays.setText(getString(R.string.today));
        binding.setVisible(true);
        binding.bloodGlucoseRb.setChecked(true);

        // The fragment itself handles tv_days and iv_pdf clicks in onClick.
        binding.setClickListener(this);

        binding.leftSegmentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Left segment: a new empty filter list, then a reload of the current range and
                // custom end date.
                typeFilters = new ArrayList<>();
                rangeIndex.set(0);
                showLoading("");
                loadRecentData(rangeDays, typeFilters, customEndDate);
            }
        });
        binding.middleSegmentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Middle segment sends type codes 0, 1, 3, 5 and 7 with the current range.
                rangeIndex.set(1);
                typeFilters = new ArrayList<>();
                typeFilters.add(0);
                typeFilters.add(1);
                typeFilters.add(3);
                typeFilters.add(5);
                typeFilters.add(7);
                showLoading("");
                loadRecentData(rangeDays, typeFilters, customEndDate);
            }
        });
        binding.rightSegmentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Right segment sends type codes 2, 4 and 6 with the current range.
                rangeIndex.set(2);
                typeFilters = new ArrayList<>();
                typeFilters.add(2);
                typeFilters.add(4);
                typeFilters.add(6);
                showLoading("");
                loadRecentData(rangeDays, typeFilters, customEndDate);
            }
        });

        binding.chartRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.blood_glucose_rb) {
                    // Glucose returns to a single-day chart. If "today" was removed (five labels),
                    // it is put back at the front so popup positions map straight onto
                    // dayRangeOptions again. The load passes null as end date, so the range ends
                    // today.
                    chartType = 0;
                    rangeDays = 0;
                    binding.tvDays.setText(getString(R.string.today));

                    if (dayOptions.length == 5) {
                        List<String> options = new ArrayList<>(Arrays.asList(dayOptions));
                        options.add(0, getString(R.string.today));
                        dayOptions = options.toArray(new String[options.size()]);
                    }
                    binding.setVisible(true);
                    loadRecentData(rangeDays, typeFilters, null);

                } else if (checkedId == R.id.blood_ketones_rb) {
                    // Ketones start at seven days and have no single-day option, so "today" is
                    // removed and popup positions shift by one. Filters are cleared in place so a
                    // segment choice made for glucose is not sent.
                    chartType = 5;
                    rangeDays = 7;
                    binding.tvDays.setText(StringUtils.format(getResString(R.string.format_day), rangeDays));
                    if (dayOptions.length >= 6) {
                        List<String> options = new ArrayList<>(Arrays.asList(dayOptions));
                        options.remove(getString(R.string.today));
                        dayOptions = options.toArray(new String[options.size()]);
                    }
                    binding.setVisible(false);
                    typeFilters.clear();
                    loadRecentData(rangeDays, typeFilters, null);

                } else {
                    // Same setup as ketones for the third data type, and it also hides leftPanel.
                    chartType = 6;
                    rangeDays = 7;
                    binding.tvDays.setText(StringUtils.format(getResString(R.string.format_day), rangeDays));
                    if (dayOptions.length >= 6) {
                        List<String> options = new ArrayList<>(Arrays.asList(dayOptions));
                        options.remove(getString(R.string.today));
                        dayOptions = options.toArray(new String[options.size()]);
                    }
                    binding.leftPanel.setVisibility(View.GONE);
                    binding.setVisible(false);
                    typeFilters.clear();
                    loadRecentData(rangeDays, typeFilters, null);
                }


            }
        });
        binding.rightPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the cell chart for today minus rangeDays through today, in "yyyy/MM/dd".
                Bundle bundle = new Bundle();
                bundle.putString("start", getStartDate());
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
                bundle.putString("end", sdf.format(new Date()));
                ActivityNavigator.start(getContext(), LogbookCellChartActivity.class, bundle);
            }
        });
        binding.chartStyleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Flips the style and icon, then redraws from the existing entries and last limits
                // without a new request.
                if (scatterPlot)
                {
                    binding.chartStyleButton.setImageResource(R.drawable.ic_line_chart);
                    scatterPlot=false;
                }
                else {
                    binding.chartStyleButton.setImageResource(R.drawable.ic_scatterplot);
                    scatterPlot=true;
                }

                drawChart(limitHigh, limitLow);
            }
        });
    }

    public final void showPercentages() {
        // Each band's share of all readings. Example: low 2, normal 6, high 2 gives 20%, 60% and
        // 20%. With a total of 0 each division is 0f/0f, NaN, and the checks turn a "NaN%" string
        // into "0%".
        if (chartData != null&& chartData.getStatistics()!=null) {

            int total1 = chartData.getStatistics().getHighCount();
            int total2 = chartData.getStatistics().getLowCount();
            int total3 = chartData.getStatistics().getNormalCount();
            int total = total1 + total2 + total3;

            String low = StringUtils.formatDecimal((double) ((float) chartData.getStatistics().getLowCount() / (float) total) * 100) + "%";
            String normal = StringUtils.formatDecimal((double) ((float) chartData.getStatistics().getNormalCount() / (float) total) * 100) + "%";
            String high = StringUtils.formatDecimal((double) ((float) chartData.getStatistics().getHighCount() / (float) total) * 100) + "%";
            if(low.equals("NaN%"))
            {
               low="0%";
            }
            if(normal.equals("NaN%"))
            {
                normal="0%";
            }
            if(high.equals("NaN%"))
            {
                high="0%";
            }
            binding.belowPercentText.setText(StringUtils.format(getResString(R.string.format_below_percent), low));
            binding.belowTimesText.setText(
                    String.valueOf(chartData.getStatistics().getLowCount()));
            binding.withinPercentText.setText(StringUtils.format(getResString(R.string.format_within_percent), normal));
            binding.withTimesText.setText(
                    String.valueOf(chartData.getStatistics().getNormalCount()));
            binding.highPercentText.setText(StringUtils.format(getResString(R.string.format_Above_percent), high));
             binding.highTimesText.setText(
                     String.valueOf(chartData.getStatistics().getHighCount()));
        }
    }


    @Override
    public void initData() {
        loadRecentData(rangeDays, typeFilters, null);
    }

    public final void setupPieChart() {

        // Styling is applied on every call; hole radius 0 draws a full pie, and slice values and
        // the legend are hidden.
        binding.pieChart.setDrawSlicesUnderHole(false);
        binding.pieChart.setDrawCenterText(false);
        binding.pieChart.setHoleRadius(0f);
        binding.pieChart.setUsePercentValues(true);
        binding.pieChart.setTransparentCircleRadius(0f);
        binding.pieChart.getLegend().setEnabled(false);
        Description desc = new Description();
        desc.setText("");
        binding.pieChart.setDescription(desc);

        // Slices are added in low, normal, high order to match the blue, light green and red
        // colour order. Without statistics the pie keeps its earlier data.
        if (chartData != null && chartData.getStatistics() != null) {
            int low_day = chartData.getStatistics().getLowCount();
            int normal = chartData.getStatistics().getNormalCount();
            int high_day = chartData.getStatistics().getHighCount();
            List<PieEntry> values = new ArrayList<>();
            values.add(new PieEntry(low_day, ""));
            values.add(new PieEntry(normal, ""));
            values.add(new PieEntry(high_day, ""));

            PieDataSet dataSet = new PieDataSet(values, "Label");
            final ArrayList<Integer> colors = new ArrayList<>();
            colors.add(getResources().getColor(R.color.color_pie_blue));
            colors.add(getResources().getColor(R.color.color_themegreen_light));
            colors.add(getResources().getColor(R.color.color_chart_red));
            dataSet.setColors(colors);
            dataSet.setSliceSpace(2f);

            dataSet.setSelectionShift(0f);

            PieData data = new PieData(dataSet);
            data.setDrawValues(false);
            data.setValueTextSize(12f);
            binding.pieChart.setData(data);

            binding.pieChart.invalidate();
        }
    }

    public final void showStatistics() {
        // Needs both statistics and the global parameters; if either is missing, the text fields
        // keep their earlier values. A value of 0 is shown as "--" plus the unit.
        if (chartData != null && chartData.getStatistics() != null && chartData.getGlobalParamete() != null) {
            if (chartType == 0) {
                // Measure unit 0 picks the unit_L string. The match against "mmol/L" decides the
                // format: mmol/L keeps decimals, the other unit is truncated with (int), so 123.7
                // shows as 123.
                String unit = chartData.getGlobalParamete().getMeasureUnit() == 0 ?
                        getResString(R.string.unit_L) : getResString(R.string.unit_dl);

                if ("mmol/L".equals(unit)) {
                    binding.minValueText.setText(chartData.getStatistics().getMinValue() == 0 ? "--" + unit : chartData.getStatistics().getMinValue() + unit);

                    binding.maxValueText.setText(chartData.getStatistics().getMaxValue() == 0 ? "--" + unit : chartData.getStatistics().getMaxValue() + unit);

                    binding.averageValueText.setText(chartData.getStatistics().getAverageValue() == 0 ? "--" + unit : chartData.getStatistics().getAverageValue() + unit);
                } else {
                    binding.minValueText.setText(chartData.getStatistics().getMinValue() == 0 ? "--" + unit : (int) chartData.getStatistics().getMinValue() + unit);

                    binding.maxValueText.setText(chartData.getStatistics().getMaxValue() == 0 ? "--" + unit : (int) chartData.getStatistics().getMaxValue() + unit);

                    binding.averageValueText.setText(chartData.getStatistics().getAverageValue() == 0 ? "--" + unit : (int) chartData.getStatistics().getAverageValue() + unit);
                }
            }

            else if(chartType == 5){

                // Ketones are always shown in mmol/L with decimals.
                binding.minValueText.setText(chartData.getStatistics().getMinValue() == 0 ? "--mmol/L"  : chartData.getStatistics().getMinValue() + "mmol/L");
                    binding.maxValueText.setText(chartData.getStatistics().getMaxValue() == 0 ? "--mmol/L"   : chartData.getStatistics().getMaxValue() + "mmol/L");

                    binding.averageValueText.setText(chartData.getStatistics().getAverageValue() == 0 ? "--mmol/L" : chartData.getStatistics().getAverageValue() + "mmol/L");

            }
            else {
                // Uric-acid unit 0 is μmol/L, shown truncated to whole numbers; otherwise mg/dL
                // keeps decimals.
                String unit = chartData.getGlobalParamete().getUaMeasureUnit() == 0 ? "μmol/L" : "mg/dL";
                if ("μmol/L".equals(unit)) {
                    binding.minValueText.setText(chartData.getStatistics().getMinValue() == 0 ? "--" + unit : (int) chartData.getStatistics().getMinValue() + unit);

                    binding.maxValueText.setText(chartData.getStatistics().getMaxValue() == 0 ? "--" + unit : (int) chartData.getStatistics().getMaxValue() + unit);

                    binding.averageValueText.setText(chartData.getStatistics().getAverageValue() == 0 ? "--" + unit : (int) chartData.getStatistics().getAverageValue() + unit);
                } else {
                    binding.minValueText.setText(chartData.getStatistics().getMinValue() == 0 ? "--" + unit : chartData.getStatistics().getMinValue() + unit);

                    binding.maxValueText.setText(chartData.getStatistics().getMaxValue() == 0 ? "--" + unit : chartData.getStatistics().getMaxValue() + unit);

                    binding.averageValueText.setText(chartData.getStatistics().getAverageValue() == 0 ? "--" + unit : chartData.getStatistics().getAverageValue() + unit);
                }
            }
            // The standard deviation has no unit; 0 shows as "--".
            binding.standardErrorText.setText(chartData.getStatistics().getStandardDeviation() == 0 ? "--"
                    : String.valueOf(chartData.getStatistics().getStandardDeviation()));

        }
    }

    public final void loadChartData() throws ParseException {

        // Uses the first list present in the response: glucoses, then ketones, then uric acid.
        // Limits and the top of the y axis are taken from that list alone.
        if (chartData != null && chartData.getGlobalParamete() != null) {
            final ArrayList<ThresholdRange> bgList = new ArrayList<>();
            limitLow = 0f;
            limitHigh = 0f;
            float maxGlucose = 0f;
            List<ChartsEntity.GlucosesBean> singleDayValues = null;
            List<ChartsEntity.KetonesBean> singleDayValues1 = null;
            List<ChartsEntity.UricAcidBean> singleDayValues2 = null;
            if (chartData.getGlucoses() != null) {
                singleDayValues = chartData.getGlucoses();
                // Sorts the chosen list by measurement time in place before points are built, so
                // entries, and any line drawn through them, run in time order.
                sortRecords(singleDayValues, singleDayValues1, singleDayValues2);
                limitLow = chartData.getGlobalParamete().getTargetMinValue();
                limitHigh = chartData.getGlobalParamete().getTargetMaxValue();

                for (ChartsEntity.GlucosesBean glucosesBean : chartData.getGlucoses()) {
                    float v = (float) glucosesBean.getValue();
                    if (v > maxGlucose) {
                        maxGlucose = v;
                    }
                }
            } else if (chartData.getKets() != null) {
                singleDayValues1 = chartData.getKets();
                sortRecords(singleDayValues, singleDayValues1, singleDayValues2);
                // Ketone limits are fixed at 0.1 and 0.6.
                limitLow = 0.1f;
                limitHigh = 0.6f;
                for (ChartsEntity.KetonesBean glucosesBean : chartData.getKets()) {
                    float v = (float) glucosesBean.getValue();
                    if (v > maxGlucose) {
                        maxGlucose = v;
                    }
                }

            } else {
                singleDayValues2 = chartData.getUas();
                sortRecords(singleDayValues, singleDayValues1, singleDayValues2);
                // Uric acid limits depend on the user's gender and unit
                if (UserManager.getInstance() != null && UserManager.getInstance().getUserInfo() != null) {

                    // Uric-acid limits come from gender and unit. Example: gender 0 with unit 0
                    // gives 208 to 428. Without user info the limits stay 0 and the readings are
                    // not scanned, so the top band is built from zeros.
                    if (UserManager.getInstance().getUserInfo().getGender() == 0) {
                        if (chartData.getGlobalParamete().getUaMeasureUnit() == 0) {
                            limitLow = 208;
                            limitHigh = 428;
                        } else {
                            limitLow = 3.5f;
                            limitHigh = 7.2f;
                        }
                    } else {
                        if (chartData.getGlobalParamete().getUaMeasureUnit() == 0) {
                            limitLow = 155;
                            limitHigh = 357;
                        } else {
                            limitLow = 2.6f;
                            limitHigh = 6.0f;
                        }
                    }
                    for (ChartsEntity.UricAcidBean glucosesBean : chartData.getUas()) {
                        float v = (float) glucosesBean.getValue();
                        if (v > maxGlucose) {
                            maxGlucose = v;
                        }
                    }
                }
            }


            // The axis top is 1.2 times the larger of the highest reading and the upper limit.
            // Example: glucose max 15 with upper limit 10 gives 18. Bands: white between the
            // limits, blue from 0 to the lower limit, pink from the upper limit to the top.
            float max = Math.max(maxGlucose, limitHigh);
            bgList.add(new ThresholdRange(limitLow, limitHigh, getResources().getColor(R.color.colorChartWhite)));

            bgList.add(new ThresholdRange(0, limitLow, getResources().getColor(R.color.colorChartblue)));
            if (rangeDays == 0) {
                // For ketones, a max of 0.6 or less is raised to 0.7, so the pink band still has
                // height: top 0.84 above the 0.6 limit.
                max = singleDayValues1 != null && max <= 0.6f ? 0.7f : max;
                // A single-day chart stores its top in ChartHelper.defaultMax and a range chart in
                // ChartHelper.timeAxisMax; both are static fields on ChartHelper.
                ChartHelper.defaultMax = max * 1.2f;
                bgList.add(new ThresholdRange(limitHigh, ChartHelper.defaultMax, getResources().getColor(R.color.colorChartpink)));
            } else {
                max = singleDayValues1 != null && max <= 0.6f ? 0.7f : max;
                ChartHelper.timeAxisMax = max * 1.2f;
                bgList.add(new ThresholdRange(limitHigh, ChartHelper.timeAxisMax, getResources().getColor(R.color.colorChartpink)));
            }


            chart.getDescription().setTextSize(0f);
            chart.setBgList(bgList);
            chart.setLimitStart(limitLow);
            chart.setLimitStop(limitHigh);

            // Cleared before refilling, so points from an earlier response or type never mix with
            // new ones.
            entries.clear();
            if (singleDayValues != null && singleDayValues.size() >= 1) {

                for (ChartsEntity.GlucosesBean glucosesBean : singleDayValues) {
                    String text = glucosesBean.getMeasureTime();
                    float x = 0;
                    if (rangeDays == 0) {
                        // A single-day chart maps the full timestamp to a time-of-day x. Range
                        // charts map it using rangeDays, todayOffset and customEndDate, the same
                        // values drawChart later passes on.
                        x = TimeFormatUtils.toDayAxisX(text, "yyyy/MM/dd HH:mm:ss");

                    } else {
                        x = TimeFormatUtils.toRangeAxisX(text, rangeDays, todayOffset, customEndDate);
                    }
                    AppLog.log("x:" + String.valueOf(x));
                    entries.add(new Entry(x, (float) glucosesBean.getValue()));
                }
            } else if (singleDayValues1 != null && singleDayValues1.size() >= 1) {
                for (ChartsEntity.KetonesBean glucosesBean : singleDayValues1) {
                    String text = glucosesBean.getMeasureTime();
                    float x = 0;
                    if (rangeDays == 0) {
                        x = TimeFormatUtils.toDayAxisX(text, "yyyy/MM/dd HH:mm:ss");

                    } else {
                        x = TimeFormatUtils.toRangeAxisX(text, rangeDays, todayOffset, customEndDate);
                    }
                    AppLog.log("x:" + String.valueOf(x));
                    entries.add(new Entry(x, (float) glucosesBean.getValue()));
                }
            } else if (singleDayValues2 != null && singleDayValues2.size() >= 1) {
                for (ChartsEntity.UricAcidBean glucosesBean : singleDayValues2) {
                    String text = glucosesBean.getMeasureTime();
                    float x = 0;
                    if (rangeDays == 0) {
                        x = TimeFormatUtils.toDayAxisX(text, "yyyy/MM/dd HH:mm:ss");

                    } else {
                        x = TimeFormatUtils.toRangeAxisX(text, rangeDays, todayOffset, customEndDate);
                    }
                    AppLog.log("x:" + String.valueOf(x));
                    entries.add(new Entry(x, (float) glucosesBean.getValue()));
                }
            } else {
                // No records: add a single point above the visible range
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                // The point is placed one x unit before now and 3 units above the axis top; with a
                // top of 18, y is 21.
                String text = sdf.format(new Date());
                float x = 0;
                if (rangeDays == 0) {
                    x = TimeFormatUtils.toDayAxisX(text, "yyyy/MM/dd HH:mm:ss");
                } else {
                    x = TimeFormatUtils.toRangeAxisX(text, rangeDays, todayOffset, customEndDate);
                }
                if (rangeDays == 0) {
                    entries.add(new Entry(x - 1, ChartHelper.defaultMax + 3));
                } else {
                    entries.add(new Entry(x - 1, ChartHelper.timeAxisMax + 3));
                }
            }

            // Redraws with the limits just set; drawChart keeps the current scatterPlot choice.
            drawChart(limitHigh, limitLow);

        }
    }

    public final void sortRecords(final List<ChartsEntity.GlucosesBean> singleDayValues, final List<ChartsEntity.KetonesBean> singleDayValues1,
                             final List<ChartsEntity.UricAcidBean> singleDayValues2) {
        // Only the first non-null list is sorted, ascending by measurement time. A timestamp that
        // fails to parse compares as equal, so its position relative to other records is left to
        // the sort.
        if (singleDayValues != null) {
            Collections.sort(singleDayValues, new Comparator<ChartsEntity.GlucosesBean>() {
                @Override
                public int compare(ChartsEntity.GlucosesBean o1, ChartsEntity.GlucosesBean o2) {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                    try {
                        long t1 = format.parse(o1.getMeasureTime()).getTime();
                        long t2 = format.parse(o2.getMeasureTime()).getTime();

                       return t1 < t2 ? -1 : (t1 > t2? 1 : 0);
                    } catch (ParseException e) {
                        e.printStackTrace();
                        return 0;
                    }

                }


            });
        } else if (singleDayValues1 != null) {
            Collections.sort(singleDayValues1, new Comparator<ChartsEntity.KetonesBean>() {
                @Override
                public int compare(ChartsEntity.KetonesBean o1, ChartsEntity.KetonesBean o2) {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                    try {
                        long t1 = format.parse(o1.getMeasureTime()).getTime();
                        long t2 = format.parse(o2.getMeasureTime()).getTime();

                        return t1 < t2 ? -1 : (t1 > t2? 1 : 0);
                    } catch (ParseException e) {
                        e.printStackTrace();
                        return 0;
                    }
                }


            });
        } else if (singleDayValues2 != null) {
            Collections.sort(singleDayValues2, new Comparator<ChartsEntity.UricAcidBean>() {
                @Override
                public int compare(ChartsEntity.UricAcidBean o1, ChartsEntity.UricAcidBean o2) {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                    try {
                        long t1 = format.parse(o1.getMeasureTime()).getTime();
                        long t2 = format.parse(o2.getMeasureTime()).getTime();

                        return t1 < t2 ? -1 : (t1 > t2? 1 : 0);
                    } catch (ParseException e) {
                        e.printStackTrace();
                        return 0;
                    }
                }

            });
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (isEmpty(data.getStringExtra("start"))
                    || isEmpty(data.getStringExtra("end"))) {
                return;
            }
            pdfStartDate = data.getStringExtra("start");
            pdfEndDate = data.getStringExtra("end");

            // File name is the current time as yyyyMMddHHmmss plus ".pdf", in the "logbookPdf"
            // folder, so each download gets a new name down to the second.
            pdfFile = new PdfFile(null, "logbookPdf", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".pdf");

            requestStoragePermission((BaseActivity) getActivity(), new PermissionCallback() {
                @Override
                public void onResult(Boolean granted) {
                    if (granted) {
                    }
                }
            });

            // The download starts only when prepare reports the directory is present; pdfDir and
            // pdfName are set first because saveResponseToFile reads them.
            boolean dirExists = pdfFile.prepare(requireContext());
            if (dirExists) {
                pdfDir = pdfFile.getAppDirPath();
                pdfName = pdfFile.getFileName();
                showLoading("");
                requestPdfData(pdfStartDate, pdfEndDate);
            }
        }

        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            if (isEmpty(data.getStringExtra("start"))
                    || isEmpty(data.getStringExtra("end"))) {
                return;
            }

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
            String start = data.getStringExtra("start");
            String end = data.getStringExtra("end");
            // customEndDate is set before the request, so range-axis x values in loadChartData are
            // measured against this end date.
            customEndDate = end;
            try {
                Date date = new Date();
                Calendar calendar = Calendar.getInstance();
                // Returns the inclusive day count and sets todayOffset; -1 means a date failed to
                // parse, and a toast is shown instead of loading.
                int days = computeDayDiff(calendar, sdf, start, end);
                if (days == -1) {

                    showToast(getResString(R.string.time_range_invalid));
                } else {

                    // rangeDays takes the custom length, so loadChartData uses the range axis and
                    // drawChart the split drawing; the label shows "others".
                    rangeDays = days;
                    binding.tvDays.setText(getResString(R.string.others));
                    requestCustomRange(typeFilters, end, start);

                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_days) {

            XPopup.Builder builder = new XPopup.Builder(getContext());

            builder.atView(binding.tvDays);
            builder.asAttachList(dayOptions, new int[]{}, new OnSelectListener() {
                @Override
                public void onSelect(int position, String name) {
                    // The last label opens the date chooser: position 5 in the six-entry glucose
                    // list, position 4 in the five-entry ketone and uric-acid lists. It passes
                    // status "1" and source "chart" and returns with request code 2.
                    if (position == 5 || (chartType == 5 && position == 4)
                            || (chartType == 6 && position == 4)) {
                        Intent intent = new Intent(getContext(), LogBookPdfDateChooseActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("status", "1");
                        bundle.putString("source", "chart");
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 2);
                    } else {
                        if (chartType == 0) {
                            // Glucose positions index dayRangeOptions directly: position 0 gives
                            // 0, a single-day chart, labelled "today".
                            rangeDays = dayRangeOptions[position];
                            if (position == 0) {
                                binding.tvDays.setText(getString(R.string.today));
                            } else {
                                binding.tvDays.setText(StringUtils.format(getResString(R.string.format_day), rangeDays));
                            }

                        } else {
                            // Other types skip the 0 entry. Example: ketone position 3 gives
                            // dayRangeOptions[4] = 90.
                            rangeDays = dayRangeOptions[position + 1];
                            binding.tvDays.setText(StringUtils.format(getResString(R.string.format_day), rangeDays));
                        }
                        // Clearing the custom end and offset makes loadRecentData count back from
                        // today and the range axis treat this as a preset range.
                        customEndDate = "";
                        todayOffset = -1;
                        loadRecentData(rangeDays, typeFilters, customEndDate);
                    }
                }
            }).show();
        }
        if (view.getId() == R.id.iv_pdf) {
            // Opens the date chooser with no extras; its result comes back with request code 1 and
            // starts the PDF download.
            startActivityForResult(new Intent(getContext(), LogBookPdfDateChooseActivity.class), 1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus so events after destruction no longer reach this fragment.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onModified(RefreshToken event) {
        // Reloads with the current rangeDays and typeFilters but a null end date, so the range is
        // counted back from today even after a custom range.
        initData();
    }
}
