/*
 * Robolectric tests for the Charts tab statistics and the report exports. setUp posts glucose and
 * ketone records dated relative to today, then each test taps through Home, the date chooser and
 * the report list and checks the numbers, files and share intents that result. Activities started
 * for a result are built by next() from the recorded intent and answered by deliver(), which needs
 * request and screen still pointing at the asking screen. make() keeps report and sendPage across
 * calls, so one test can export several files in a row from the same report list.
 */
package com.obbevan.en.ui.profile.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import app.api.DrugTagApi;
import app.api.ProfileApi;
import app.dialog.ConfirmDialog;
import app.glucose.chart.ChartsFragment;
import com.bigkoo.pickerview.TimePickerView;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.obbevan.en.R;
import com.obbevan.en.Screens;
import com.obbevan.en.data.entity.PostCountryEntitiy;
import com.obbevan.en.data.entity.PostGlucoEntity;
import com.obbevan.en.ui.logbook.LogBookPdfDateChooseActivity;
import com.obbevan.en.ui.logbook.PdfPreviewActivity;
import com.obbevan.en.ui.logbook.SinglePdfSendActivity;
import com.obbevan.server.ObbevanServer;
import lib.base.core.data.net.ApiClient;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs 35-40 (jobs.md E, F): the Charts tab and the report files, against the server stand-in, records put in first. */
@RunWith(RobolectricTestRunner.class)
public class ReportJobsTest {
    /**
     * Indexes used by make(): the first three pick the measurement checkbox, the last four the
     * report-type checkbox, and CSV is also the position of the type box shown only for glucose.
     */
    private static final int GLUCOSE = 0, KETONE = 1, URIC_ACID = 2, LOGBOOK = 0, TABLE = 1, SUMMARY = 2, CSV = 3;
    private ObbevanServer server;
    private Activity main, screen; // screen: the Charts tab's activity or the report list
    /**
     * Set by make() on first use and reused, so later exports and the list helpers all work on one
     * PdfReportActivity.
     */
    private PdfReportActivity report;
    /**
     * The page shown after the latest export; make() finishes it before starting the next one.
     */
    private SinglePdfSendActivity sendPage;
    /**
     * Intent of the activity next() started most recently; deliver() answers that one.
     */
    private Intent request;

    @Before
    public void setUp() throws Exception {
        Field roots = FileProvider.class.getDeclaredField("sCache"); // static; each test has other storage directories
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // a device with storage
        server = Screens.startServer();
        Screens.account(server, "ann@example.org", "secret12");
        Screens.login("ann@example.org", "secret12");
        ApiClient.create(ProfileApi.class).updateCountry(new PostCountryEntitiy(2)).blockingFirst(); // Guatemala: CSV offered
        gluco(3.5f, 1, day(0) + " 00:10:00");  // before breakfast, low
        gluco(6.5f, 1, day(0) + " 00:20:00");  // before breakfast, within
        gluco(9.0f, 2, day(0) + " 00:30:00");  // after breakfast, within
        gluco(13.0f, 4, day(-2) + " 13:00:00"); // after lunch, high
        gluco(8.0f, 3, day(-40) + " 10:00:00"); // before lunch (above 7.0), more than a month back
        // Two ketone records, each pair being a day offset and a value: 0.4 one day back, 1.2
        // three days back.
        for (String[] k : new String[][]{{"-1", "0.4"}, {"-3", "1.2"}}) {
            PostGlucoEntity ket = new PostGlucoEntity();
            ket.setKet(new PostGlucoEntity.BloodKetonesBean(day(Integer.parseInt(k[0])) + " 09:00:00", Float.parseFloat(k[1])));
            ApiClient.create(DrugTagApi.class).postGluco(ket).blockingFirst();
        }
        // screen starts as Home; make() moves it to the report list, which tap() and deliver()
        // then use.
        screen = main = Screens.launch();
        ResolveInfo mailApp = new ResolveInfo(); // an app that takes the shared files
        mailApp.activityInfo = new ActivityInfo();
        mailApp.activityInfo.packageName = "org.example.mail";
        mailApp.activityInfo.name = "org.example.mail.Compose";
        // Registering an app for ACTION_SEND_MULTIPLE on any type gives the share chooser a
        // target.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND_MULTIPLE).setType("*/*"), mailApp);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void job35StatisticsOfThePeriodWithMealFilterTypeAndChartStyle() {
        tap(R.id.rb_charts); // today, all meals: 3.5 low, 6.5 and 9.0 within 4.4-10.0
        assertEquals("Today", text(R.id.tv_days));
        // Worked numbers: below 1 of 3 is 33.3%, within 2 of 3 is 66.7%, mean 19/3 shown as 6.3,
        // and the last figure is the population deviation sqrt(15.17/3) = 2.25.
        assertStats("Below 33.3%", "1", "Within 66.7%", "2", "Above 0.0%", "0", "3.5mmol/L", "9.0mmol/L", "6.3mmol/L", "2.25");
        tap(R.id.tv_before_meal); // slots 0,1,3,5,7 against the before-meal target 4.4-7.0
        // 9.0 is slot 2, outside the before-meal slots, leaving 3.5 below and 6.5 within; mean
        // 5.0, deviation 1.5.
        assertStats("Below 50.0%", "1", "Within 50.0%", "1", "Above 0.0%", "0", "3.5mmol/L", "6.5mmol/L", "5.0mmol/L", "1.5");
        tap(R.id.tv_all);
        tap(R.id.tv_days);
        choose("7 days");
        assertEquals("7 days", text(R.id.tv_days));
        // 13.0 from two days back joins: mean 32/4 = 8.0, deviation sqrt(48.5/4) = 3.48; the
        // 40-day-old 8.0 is outside the range.
        assertStats("Below 25.0%", "1", "Within 50.0%", "2", "Above 25.0%", "1", "3.5mmol/L", "13.0mmol/L", "8.0mmol/L", "3.48");
        IPieDataSet slices = ((PieChart) main.findViewById(R.id.pie_chart)).getData().getDataSet();
        // Pie slices hold the below, within and above counts, in that order.
        assertEquals(List.of(1f, 2f, 1f), List.of(slices.getEntryForIndex(0).getValue(), slices.getEntryForIndex(1).getValue(), slices.getEntryForIndex(2).getValue()));

        assertEquals(3, charts().chart.getData().getDataSetCount()); // line view: one series per band
        tap(R.id.data_chart_iv); // scatter view: one series coloured point by point
        LineDataSet points = (LineDataSet) charts().chart.getData().getDataSetByIndex(0);
        assertEquals(1, charts().chart.getData().getDataSetCount());
        int blue = main.getColor(R.color.color_pie_blue), green = main.getColor(R.color.color_themegreen), red = main.getColor(R.color.color_chart_red);
        List<Integer> colours = new ArrayList<>();
        for (int i = 0; i < points.getEntryCount(); i++) colours.add(points.getCircleColor(i));
        assertEquals(List.of(red, blue, green, green), colours); // by time: 13.0 two days back, then today's 3.5, 6.5, 9.0
        assertTrue(List.of(blue, green, red).contains(points.getCircleHoleColor())); // a colour, not a resource id

        tap(R.id.blood_ketones_rb); // ketones: 7 days, target 0-0.6, no meal filter
        assertEquals("7 days", text(R.id.tv_days));
        assertEquals(View.GONE, main.findViewById(R.id.ll_meal_tab).getVisibility());
        // 0.4 is within and 1.2 above 0-0.6; mean 0.8 and deviation 0.4 by the same population
        // formula.
        assertStats("Below 0.0%", "0", "Within 50.0%", "1", "Above 50.0%", "1", "0.4mmol/L", "1.2mmol/L", "0.8mmol/L", "0.4");
    }

    @Test
    public void job35CustomPeriodAcrossMonthsAndAnEmptyPeriod() throws Exception {
        tap(R.id.rb_charts);
        tap(R.id.tv_days);
        choose("Custom");
        LogBookPdfDateChooseActivity chooser = (LogBookPdfDateChooseActivity) next();
        // Only the start is moved 40 days back; the end keeps the chooser's own value, and today
        // is still the last day drawn.
        pick(chooser.binding.rlEarliest, chooser.startPicker, day(-40));
        chooser.binding.saveButton.performClick();
        deliver(chooser);
        assertEquals("Custom", text(R.id.tv_days));
        // All five glucose records: mean 40/5 = 8.0, deviation sqrt(48.5/5) = 3.11, and above
        // counts 13.0 and the before-lunch 8.0.
        assertStats("Below 20.0%", "1", "Within 40.0%", "2", "Above 40.0%", "2", "3.5mmol/L", "13.0mmol/L", "8.0mmol/L", "3.11");
        assertEquals(42f, charts().chart.getXAxis().getAxisMaximum(), 0f); // 41 days counted across the months
        LineDataSet low = (LineDataSet) charts().chart.getData().getDataSetByIndex(0);
        assertEquals(3.5f, low.getEntryForIndex(0).getY(), 0f);
        assertTrue(low.getEntryForIndex(0).getX() > 40 && low.getEntryForIndex(0).getX() <= 42); // today is the last day
        LineDataSet within = (LineDataSet) charts().chart.getData().getDataSetByIndex(1); // the band drawn is 4.4-10.0
        assertEquals(8.0f, within.getEntryForIndex(0).getY(), 0f);
        assertTrue(within.getEntryForIndex(0).getX() > 1 && within.getEntryForIndex(0).getX() < 3); // 40 days back is day 1

        tap(R.id.uric_acid_rb); // no uric-acid records in the last 7 days
        // With no records each percent reads a bare 0% and every value --.
        assertStats("Below 0%", "0", "Within 0%", "0", "Above 0%", "0", "--μmol/L", "--μmol/L", "--μmol/L", "--");
    }

    @Test
    public void job36And40ExportFromTheChartsTabThenPreviewAndSend() throws Exception {
        tap(R.id.rb_charts);
        tap(R.id.iv_pdf);
        LogBookPdfDateChooseActivity chooser = (LogBookPdfDateChooseActivity) next();
        chooser.binding.saveButton.performClick(); // the chooser wants a measurement and a report type ticked
        assertEquals(main.getString(R.string.please_select_items_to_export), ShadowToast.getTextOfLatestToast());
        // checkAll is the glucose box and checkSound the logbook type, the same mapping make()
        // uses.
        chooser.binding.checkAll.performClick();
        chooser.binding.checkSound.performClick();
        chooser.binding.saveButton.performClick();
        deliver(chooser);
        // screen is still Home here, so the send page opens from main.
        SinglePdfSendActivity send = (SinglePdfSendActivity) Screens.follow(main);
        File pdf = new File(send.filePath);
        assertTrue(pdf.getPath(), pdf.getPath().matches(".*/obbevan/logbookPdf/\\d{14}\\.pdf"));
        assertIsPdf(pdf);
        List<String> card = Screens.visibleTexts(send.getWindow().getDecorView());
        // Size is whole kilobytes by integer division: a 5,500-byte file shows Size: 5KB.
        assertTrue(card.toString(), card.contains(pdf.getName()) && card.contains("Size: " + pdf.length() / 1024 + "KB"));
        send.findViewById(R.id.iv_setting).performClick();
        // The send button shares exactly this one file through the chooser.
        assertEquals(names(pdf), sharedNames());
        send.findViewById(R.id.rl).performClick(); // the card opens the preview (no page drawn here: pdfium is Android-only)
        assertEquals(pdf.getPath(), ((PdfPreviewActivity) Screens.follow(send)).filePath);
    }

    @Test
    public void job37And38EachReportTypeWritesItsFileListedUnderItsType() throws Exception {
        // Each make() call exports one measurement and type: glucose logbook, ketone table,
        // uric-acid summary, glucose CSV.
        File logbook = make(GLUCOSE, LOGBOOK, null, null);
        assertEquals("The PDF file has been successfully created.", ShadowToast.getTextOfLatestToast());
        File table = make(KETONE, TABLE, null, null);
        File summary = make(URIC_ACID, SUMMARY, null, null);
        File csv = make(GLUCOSE, CSV, null, null);
        assertEquals("The CSV file has been successfully created.", ShadowToast.getTextOfLatestToast());
        // Names carry the report type and, for ketone and uric acid, a (Ket) or (Ua) tag before
        // the 14 digits.
        assertTrue(logbook.getName().matches("Logbook\\d{14}\\.pdf"));
        assertTrue(table.getName().matches("Logbook\\(table\\)\\(Ket\\)\\d{14}\\.pdf"));
        assertTrue(summary.getName().matches("Summary\\(Ua\\)\\d{14}\\.pdf"));
        for (File pdf : Arrays.asList(logbook, table, summary)) assertIsPdf(pdf);
        List<String> lines = Files.readAllLines(csv.toPath()); // the header and the four glucose records of the last 7 days
        // Each line is cut at ,mmol/L so only the account name, date, time and value are compared;
        // 13.0 and 9.0 are written without a trailing zero.
        assertEquals(List.of("Ann," + day(-2) + ",13:00,13", "Ann," + day(0) + ",00:10,3.5", "Ann," + day(0) + ",00:20,6.5", "Ann," + day(0) + ",00:30,9"),
                lines.subList(1, lines.size()).stream().map(l -> l.split(",mmol/L")[0]).collect(Collectors.toList()));

        assertEquals(names(csv, logbook), listed()); // glucose tab, newest first
        tap(R.id.blood_ketones_rb);
        assertEquals(names(table), listed());
        tap(R.id.uric_acid_rb);
        assertEquals(names(summary), listed());
        tap(R.id.blood_glucose_rb);
        row(logbook.getName()).performClick(); // a PDF opens in the in-app viewer
        assertEquals(logbook.getPath(), ((PdfPreviewActivity) Screens.follow(report)).filePath);
        row(csv.getName()).performClick(); // a CSV goes to an outside app as an Excel sheet
        Intent excel = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND + " application/vnd.ms-excel", excel.getAction() + " " + excel.getType());
        // The stream URI's last segment is the CSV's own file name.
        assertEquals(csv.getName(), ((Uri) excel.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment());
    }

    @Test
    public void job39SelectShareAndDeleteSavedFiles() throws Exception {
        File logbook = make(GLUCOSE, LOGBOOK, null, null);
        File table = make(GLUCOSE, TABLE, null, null);
        // The bottom bar with send and delete stays hidden until edit mode.
        assertEquals(View.GONE, report.findViewById(R.id.rl_bottom).getVisibility());
        tap(R.id.iv_right); // edit mode
        tap(R.id.iv_send);
        // Send with no file ticked only toasts.
        assertEquals(report.getString(R.string.choose_at_least_one_file), ShadowToast.getTextOfLatestToast());
        row(table.getName()).findViewById(R.id.cb_select).performClick();
        // Ticking one of two rows leaves select-all unticked.
        assertFalse(((CheckBox) report.findViewById(R.id.cb_all)).isChecked());
        tap(R.id.iv_send);
        // Only the ticked table file is shared.
        assertEquals(names(table), sharedNames());

        tap(R.id.cb_all);
        tap(R.id.iv_delete);
        ConfirmDialog confirm = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertEquals(report.getString(R.string.sure_to_delete_files), confirm.contentView.getText().toString());
        confirm.confirmView.performClick();
        Screens.settle();
        // Confirming removes both files from disk and the list, and the select-all row is hidden
        // once nothing is left.
        assertFalse(logbook.exists() || table.exists());
        assertEquals(List.of(), listed());
        assertEquals(View.GONE, report.findViewById(R.id.ll_all).getVisibility());
    }

    @Test
    public void job40PreviewAJustMadeCsvThenAnEmptyPeriod() throws Exception {
        File csv = make(GLUCOSE, CSV, null, null);
        sendPage.findViewById(R.id.rl).performClick(); // the card opens the in-app table
        Activity sheet = Screens.follow(sendPage);
        Screens.settle();
        List<String> cells = Screens.visibleTexts(sheet.getWindow().getDecorView());
        // The in-app table shows the headers, the four values, both dates and the unit.
        assertTrue(cells.toString(), cells.containsAll(List.of("Date", "Result", "13", "3.5", "6.5", "9", day(-2), day(0), "mmol/L")));
        sheet.finish();

        // An empty period: the export still makes its file, a CSV with its header only; the next export starts from that range
        File empty = make(GLUCOSE, CSV, day(-30), day(-20));
        // One line: the header only.
        assertEquals(1, Files.readAllLines(empty.toPath()).size());
        report.findViewById(R.id.iv_lift).performClick();
        LogBookPdfDateChooseActivity chooser = (LogBookPdfDateChooseActivity) next();
        // The chooser opened next starts from the last exported range.
        assertEquals(day(-30) + " - " + day(-20), chooser.startText + " - " + chooser.endText);
    }

    /** Profile → Report PDF, then an export through the date chooser (a range, or the one it offers); returns the file. */
    private File make(int measurement, int type, String from, String to) throws Exception {
        // Opened once per test through the profile tab; screen moves to the report list so later
        // taps and results go there.
        if (report == null) {
            tap(R.id.rb_profile);
            main.findViewById(R.id.ll_report_pdf).performClick();
            screen = report = (PdfReportActivity) Screens.follow(main);
        }
        if (sendPage != null) sendPage.finish();
        report.findViewById(R.id.iv_lift).performClick();
        LogBookPdfDateChooseActivity chooser = (LogBookPdfDateChooseActivity) next();
        // Without a range the chooser's offered range is kept, which the CSV lines show as the
        // last 7 days.
        if (from != null) {
            pick(chooser.binding.rlEarliest, chooser.startPicker, from);
            pick(chooser.binding.rlLatest, chooser.endPicker, to);
        }
        // Type boxes in LOGBOOK, TABLE, SUMMARY, CSV order, so type indexes this list directly.
        List<CheckBox> types = List.of(chooser.binding.checkSound, chooser.binding.checkMorning, chooser.binding.checkNight, chooser.binding.checkVibrate);
        // checkAll, checkNotify and checkRepeat are the glucose, ketone and uric-acid boxes,
        // picked by measurement.
        List.of(chooser.binding.checkAll, chooser.binding.checkNotify, chooser.binding.checkRepeat).get(measurement).performClick();
        assertEquals(measurement == GLUCOSE, types.get(CSV).getVisibility() == View.VISIBLE); // CSV: Guatemala, glucose only
        types.get(type).performClick();
        chooser.binding.saveButton.performClick();
        deliver(chooser);
        // The chooser's result makes the report list open the send page, whose filePath is the
        // file just written.
        sendPage = (SinglePdfSendActivity) Screens.follow(report);
        File file = new File(sendPage.filePath);
        assertTrue(file.getPath(), file.isFile() && file.getParent().endsWith("/obbevan/logbookPdf"));
        return file;
    }

    private static void assertIsPdf(File pdf) throws Exception { // parses as a PDF: header and end-of-file mark
        // ISO-8859-1 maps each byte to one char, so binary streams in the PDF cannot break
        // decoding and both markers are found by plain text search.
        String content = new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(pdf.getName(), content.startsWith("%PDF-") && content.trim().endsWith("%%EOF"));
    }

    private static void pick(View field, TimePickerView picker, String date) throws Exception {
        field.performClick();
        Calendar c = Calendar.getInstance();
        // Same yyyy/MM/dd pattern as day(); the picker takes a Calendar and the dialog's tv_finish
        // commits it.
        c.setTime(new SimpleDateFormat("yyyy/MM/dd").parse(date));
        picker.setDate(c);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish).performClick();
    }

    /** Starts the activity asked for with a result, as Android does. */
    private Activity next() throws ClassNotFoundException {
        // Robolectric only records started activities; the recorded intent is turned back into its
        // class and built through the lifecycle by setup(), and kept in request for deliver().
        request = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity a = Robolectric.buildActivity(Class.forName(request.getComponent().getClassName()).asSubclass(Activity.class), request).setup().get();
        Screens.settle();
        return a;
    }

    /** Hands the finished activity's result back to the screen that asked for it. */
    private void deliver(Activity callee) {
        assertTrue(callee.isFinishing());
        // receiveResult looks up the request by the intent it was started with, so request must be
        // that intent and screen the activity that asked.
        shadowOf(screen).receiveResult(request, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        Screens.settle();
    }

    private static List<String> sharedNames() {
        // The share goes out as a chooser wrapping ACTION_SEND_MULTIPLE; each stream must be a
        // content URI of the app's file provider, and the names returned are the URIs' last
        // segments.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        List<Uri> files = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertTrue(files.stream().allMatch(u -> u.toString().startsWith("content://com.obbevan.en.fileprovider/")));
        return files.stream().map(Uri::getLastPathSegment).collect(Collectors.toList());
    }

    private ChartsFragment charts() {
        // get() throws if Home holds no ChartsFragment, so this is only called after the Charts
        // tab is selected.
        return (ChartsFragment) ((FragmentActivity) main).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ChartsFragment).findFirst().get();
    }

    private void tap(int id) {
        View v = screen.findViewById(id);
        // RadioButtons are set checked directly, other views clicked; Screens.settle runs after
        // each tap before the next assertion.
        if (v instanceof RadioButton) ((RadioButton) v).setChecked(true);
        else v.performClick();
        Screens.settle();
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Expected values in screen order: below percent and count, within, above, then min, max,
     * average and the deviation figure.
     */
    private void assertStats(String... expected) {
        int[] ids = {R.id.tv_below_percent, R.id.tv_below_times, R.id.tv_within_percent, R.id.tv_with_times, R.id.tv_high_percent,
                R.id.tv_high_times, R.id.tv_min_value, R.id.tv_max_value, R.id.tv_average_value, R.id.tv_standard_error};
        assertEquals(List.of(expected), Arrays.stream(ids).mapToObj(this::text).collect(Collectors.toList()));
    }

    /** Taps an item of the open list popup. */
    private static void choose(String item) {
        View list = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ArrayList<View> found = new ArrayList<>();
        // Searches the latest dialog for the text; get(0) throws if no view has it, and only the
        // first match is clicked.
        list.findViewsWithText(found, item, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        Screens.settle();
    }

    /** The file names the report list shows, in its order. */
    private List<String> listed() {
        ViewGroup list = report.findViewById(R.id.rv);
        List<String> names = new ArrayList<>();
        // The first visible text of each child is taken as its file name; only children the
        // RecyclerView has laid out are seen.
        for (int i = 0; i < list.getChildCount(); i++) names.add(Screens.visibleTexts(list.getChildAt(i)).get(0));
        return names;
    }

    private static List<String> names(File... files) {
        return Arrays.stream(files).map(File::getName).collect(Collectors.toList());
    }

    private View row(String name) {
        ViewGroup list = report.findViewById(R.id.rv);
        for (int i = 0; i < list.getChildCount(); i++) {
            // A row matches when any of its visible texts equals name; otherwise the failure lists
            // what is shown.
            if (Screens.visibleTexts(list.getChildAt(i)).contains(name)) return list.getChildAt(i);
        }
        throw new AssertionError(name + " not listed in " + listed());
    }

    private static void gluco(float value, int slot, String time) {
        PostGlucoEntity record = new PostGlucoEntity();
        // Posts one glucose record with its time slot and a yyyy/MM/dd HH:mm:ss time.
        record.setGlucose(new PostGlucoEntity.GlucoseBean(value, 0, slot, time));
        ApiClient.create(DrugTagApi.class).postGluco(record).blockingFirst();
    }

    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        // Calendar.add rolls across months, so -2 on the 1st gives a date in the previous month,
        // formatted in the default time zone.
        c.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy/MM/dd").format(c.getTime());
    }
}
