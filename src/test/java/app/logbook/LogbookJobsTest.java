/*
 * Robolectric UI tests that log in to a local ObbevanServer, post a fixed set of records through
 * DrugTagApi, then drive the Logbook tab of the main screen and the screens it opens: the
 * day-grouped list, the filter, the cell chart with its per-slot readings, and the PDF export.
 * Records are dated relative to today with day(), so the expected texts can be built from the same
 * strings. Helper methods find views by type or text in the view tree and turn date-picker wheels.
 * The list assertions on texts(...) fix the full order of visible text, bottom tab labels
 * included.
 */
package app.logbook;

import static com.obbevan.en.Screens.text;
import static com.obbevan.en.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.DrugTagApi;
import com.contrarywind.view.WheelView;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import com.obbevan.en.R;
import com.obbevan.en.Screens;
import com.obbevan.en.data.entity.PostAddMedEntity;
import com.obbevan.en.data.entity.PostFoodEntity;
import com.obbevan.en.data.entity.PostGlucoEntity;
import com.obbevan.en.data.entity.PostWeightEntity;
import com.obbevan.en.ui.add.gluco.GlucoEditActivity;
import com.obbevan.en.ui.logbook.LogBookPdfDateChooseActivity;
import com.obbevan.en.ui.logbook.LogbookCellChartActivity;
import com.obbevan.en.ui.logbook.PdfPreviewActivity;
import com.obbevan.en.ui.logbook.SinglePdfSendActivity;
import com.obbevan.en.ui.logbook.SingleTimePeroidGlucoseActivity;
import com.obbevan.en.ui.logbook.TransparentLogbookFilterActivity;
import com.obbevan.server.ObbevanServer;
import lib.base.core.data.local.PreferenceStore;
import lib.base.core.data.net.ApiClient;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs 30-34 (jobs.md D) from the Logbook tab against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // tall enough to show every row
public class LogbookJobsTest {
    /**
     * Credentials of the account set up before each test.
     */
    private static final String EMAIL = "ann@example.org", PW = "secret12";
    private ObbevanServer server;
    /**
     * Dates in yyyy/MM/dd form, the same form the screens show and pick() splits.
     */
    private String yesterday, threeDaysAgo;

    @Before
    public void setUp() throws Exception {
        server = Screens.startServer();
        Screens.account(server, EMAIL, PW);
        Screens.login(EMAIL, PW);
        yesterday = day(-1);
        threeDaysAgo = day(-3);
        DrugTagApi api = ApiClient.create(DrugTagApi.class);
        // Slot numbers map to the labels the lists show: 1 is Before breakfast, 4 is After lunch
        // and 7 is Before bed.
        gluco(api, 6.5f, 1, yesterday + " 08:00:00");
        gluco(api, 7.2f, 1, yesterday + " 08:30:00");
        gluco(api, 9.8f, 4, yesterday + " 13:00:00");
        // Nine days back falls outside what the logbook shows by default, so this reading is
        // absent from every list and chart below.
        gluco(api, 5.1f, 1, day(-9) + " 08:00:00");
        // This noon meal is also what the 12-hour test reads as 12:00 PM.
        api.addFood(new PostFoodEntity("Oatmeal", 300, 50, 10, 5, yesterday + " 12:00:00")).blockingFirst();
        api.addMedicine(new PostAddMedEntity(2f, "Metformin", 0, threeDaysAgo + " 09:00:00")).blockingFirst();
        PostGlucoEntity withInsulin = new PostGlucoEntity(); // a glucose entry with an attached medicine (a combined row)
        withInsulin.setGlucose(new PostGlucoEntity.GlucoseBean(5.6f, 0, 7, threeDaysAgo + " 22:00:00"));
        withInsulin.setMeds(Collections.singletonList(new PostGlucoEntity.MedsBean(4f, "Novorapid", 1)));
        api.postGluco(withInsulin).blockingFirst();
        api.postWeight(new PostWeightEntity(70f, threeDaysAgo + " 19:00:00")).blockingFirst();
    }

    @After
    public void tearDown() {
        // Puts back the Time24 value that the 12-hour test sets to 1.
        PreferenceStore.put("Time24", 0);
        server.stop();
    }

    @Test
    public void job30LogbookListsRecordsByDayAndOpensAnEntry() throws Exception {
        Activity main = logbook();
        // Days run newest first, and so do the rows within a day; the combined entry shows as a
        // medicine row and then a glucose row at 22:00, and the four bottom tab labels close the
        // list.
        assertEquals(Arrays.asList(yesterday, "13:00", "9.8", "After lunch", "mmol/L", "12:00", "Oatmeal", "300 kcal",
                "08:30", "7.2", "Before breakfast", "mmol/L", "08:00", "6.5", "Before breakfast", "mmol/L",
                threeDaysAgo, "22:00", "Novorapid", "4.0 U", "22:00", "5.6", "Before bed", "mmol/L", "19:00", "70.0 kg", "09:00", "Metformin", "2.0 U",
                "Home", "Logbook", "Charts", "Profile"), texts(main));

        // Taps the 08:30 reading to open its editor.
        tap(main.getWindow().getDecorView(), "7.2");
        Activity edit = Screens.follow(main);
        assertEquals(GlucoEditActivity.class, edit.getClass());
        assertTrue(texts(edit).contains("7.2"));
    }

    @Test
    public void job30OnThe12HourClockNoonIsPm() throws Exception {
        // 1 selects the 12-hour clock.
        PreferenceStore.put("Time24", 1);
        assertTrue(texts(logbook()).contains("12:00 PM")); // the Oatmeal eaten at noon
    }

    @Test
    public void job31FilterNarrowsTheLogbookToOneDayAndTheCheckedTypes() throws Exception {
        Activity main = logbook();
        Screens.tap(main.findViewById(R.id.iv_filter));
        Activity filter = Screens.follow(main);
        assertEquals(TransparentLogbookFilterActivity.class, filter.getClass());
        // The filter's start fields, joined with slashes, read six days back.
        assertEquals(day(-6), text(filter, R.id.tv_start_year) + "/" + text(filter, R.id.tv_start_month) + "/" + text(filter, R.id.tv_start_day));

        pick(filter, R.id.rl_start, yesterday);
        pick(filter, R.id.rl_end, threeDaysAgo);
        filter.findViewById(R.id.tv_confirm).performClick();
        // A start after the end is refused with a toast, and the filter stays open.
        assertEquals(filter.getString(R.string.from_must_earlier), ShadowToast.getTextOfLatestToast());
        assertFalse(filter.isFinishing());

        pick(filter, R.id.rl_end, yesterday); // a one-day range
        ((CheckBox) filter.findViewById(R.id.cb_1)).setChecked(true); // glucose only
        filter.findViewById(R.id.tv_confirm).performClick();
        Screens.settle();
        // A valid range with glucose ticked closes the filter.
        assertTrue(filter.isFinishing());
        // Only yesterday's glucose rows remain: the Oatmeal row and the older day are filtered
        // out.
        assertEquals(Arrays.asList(yesterday, "13:00", "9.8", "After lunch", "mmol/L", "08:30", "7.2", "Before breakfast", "mmol/L",
                "08:00", "6.5", "Before breakfast", "mmol/L", "Home", "Logbook", "Charts", "Profile"), texts(main));
    }

    @Test
    public void job32And33CellChartPlacesReadingsByDayAndSlotAndACellShowsItsReadings() throws Exception {
        Activity main = logbook();
        Screens.tap(main.findViewById(R.id.iv_change));
        Activity chart = Screens.follow(main);
        assertEquals(LogbookCellChartActivity.class, chart.getClass());
        RecyclerView days = chart.findViewById(R.id.rv);
        // Two rows, one per day with glucose in range; the reading nine days back adds none.
        assertEquals(2, days.getChildCount());
        // Cell 0 is the date without its year (substring(5) drops yyyy/), and slot n lands in cell
        // n+1: slot 1 in cell 2, 4 in 5, 7 in 8. Cell 2 shows 6.5 even though the slot also holds
        // 7.2.
        assertEquals(Arrays.asList(yesterday.substring(5), "", "6.5", "", "", "9.8", "", "", ""), cells(days.getChildAt(0)));
        assertEquals(Arrays.asList(threeDaysAgo.substring(5), "", "", "", "", "", "", "", "5.6"), cells(days.getChildAt(1)));
        // Only cell 2 holds two readings, so only it shows the mark.
        assertEquals(Arrays.asList(false, false, true, false, false, false, false, false, false), marks(days.getChildAt(0)));

        ((ViewGroup) days.getChildAt(0)).getChildAt(2).performClick();
        Activity cell = Screens.follow(chart);
        assertEquals(SingleTimePeroidGlucoseActivity.class, cell.getClass());
        // Opening cell 2 lists that slot's readings for the day, oldest first.
        assertEquals(Arrays.asList(yesterday.substring(5), "08:00", "6.5", "mmol/L", "Before breakfast", "08:30", "7.2", "mmol/L", "Before breakfast"),
                texts(cell));
    }

    @Test
    public void job34PdfExportOfARangeWritesThePdfAndOpensTheSendScreen() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity main = logbook();
        Screens.tap(main.findViewById(R.id.iv_change));
        Activity chart = Screens.follow(main);
        Screens.tap(chart.findViewById(R.id.iv_pdf));
        Activity chooser = Screens.follow(chart);
        assertEquals(LogBookPdfDateChooseActivity.class, chooser.getClass());
        pick(chooser, R.id.rl_start, yesterday);
        pick(chooser, R.id.rl_end, threeDaysAgo);
        chooser.findViewById(R.id.tv_confirm).performClick();
        // The chooser applies the same start-before-end check as the filter.
        assertEquals(chooser.getString(R.string.from_must_earlier), ShadowToast.getTextOfLatestToast());

        pick(chooser, R.id.rl_start, threeDaysAgo);
        pick(chooser, R.id.rl_end, yesterday);
        chooser.findViewById(R.id.tv_confirm).performClick();
        // A valid range with nothing ticked is refused with another toast.
        assertEquals(chooser.getString(R.string.please_select_items_to_export), ShadowToast.getTextOfLatestToast());
        ((CheckBox) chooser.findViewById(R.id.cb_glucose)).setChecked(true); // the chooser asks for the ticks, the export ignores them
        ((CheckBox) chooser.findViewById(R.id.cb_type_logbook)).setChecked(true);
        chooser.findViewById(R.id.tv_confirm).performClick();
        // Confirming with ticks finishes the chooser with a result.
        assertTrue(chooser.isFinishing());
        // Robolectric does not deliver the finished chooser's result on its own, so it is handed
        // to the chart screen, which then starts the send screen.
        shadowOf(chart).receiveResult(chooser.getIntent(), shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        Activity send = Screens.follow(chart);
        assertEquals(SinglePdfSendActivity.class, send.getClass());
        File pdf = new File(((SinglePdfSendActivity) send).filePath);
        // The PDF lands in a logbookPdf folder, and the toast text runs straight from File into
        // the file name.
        assertEquals("logbookPdf", pdf.getParentFile().getName());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("File" + pdf.getName()));
        assertTrue(texts(send).contains(pdf.getName()));
        byte[] bytes = Files.readAllBytes(pdf.toPath());
        // The first four bytes must be the %PDF header of a real PDF file.
        assertEquals("%PDF", new String(bytes, 0, 4, StandardCharsets.US_ASCII));
        // Page 1 names the exported range as start - end, oldest date first.
        assertTrue(new PdfTextExtractor(new PdfReader(bytes)).getTextFromPage(1).contains(threeDaysAgo + " - " + yesterday));

        // Tapping the file name opens the preview.
        tap(send.getWindow().getDecorView(), pdf.getName());
        assertEquals(PdfPreviewActivity.class, Screens.follow(send).getClass());
    }

    @Test
    public void cellChartWithoutARangeSaysSoAndCloses() {
        // Started with no date range, the chart screen shows a toast and finishes at once.
        LogbookCellChartActivity chart = Screens.open(LogbookCellChartActivity.class);
        assertEquals("wrong date range ", ShadowToast.getTextOfLatestToast());
        assertTrue(chart.isFinishing());
    }

    private Activity logbook() throws Exception {
        // Launches the main screen and switches tabs by checking the Logbook RadioButton.
        Activity main = Screens.launch();
        ((RadioButton) main.findViewById(R.id.rb_logbook)).setChecked(true);
        Screens.settle();
        return main;
    }

    /** Opens the date picker behind this field, turns its wheels to the date and confirms. */
    private static void pick(Activity a, int field, String date) {
        // The click opens the date dialog, which pick() reaches as the latest dialog shown.
        a.findViewById(field).performClick();
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<WheelView> wheels = new ArrayList<>();
        // The first three WheelViews in tree order are taken as year, month and day, matching the
        // order of the date parts.
        collect(root, WheelView.class, wheels);
        String[] parts = date.split("/");
        for (int i = 0; i < 3; i++) {
            WheelView wheel = wheels.get(i);
            for (int j = 0; j < wheel.getAdapter().getItemsCount(); j++) {
                // Parsing drops leading zeros, so 03 matches an item shown as 3; if no item
                // matches, the wheel keeps its position.
                if (String.valueOf(wheel.getAdapter().getItem(j)).equals(String.valueOf(Integer.parseInt(parts[i])))) wheel.setCurrentItem(j);
            }
        }
        // tv_finish confirms the dialog, filling the field.
        root.findViewById(R.id.tv_finish).performClick();
        Screens.settle();
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
        // Checks the view before its children, so results come in depth-first tree order.
        if (type.isInstance(view)) found.add(type.cast(view));
        // The instanceof test in the loop condition stops at views that are not groups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), type, found);
        }
    }

    /** Clicks the row (or other clickable view) holding this text. */
    private static void tap(View root, String text) {
        List<TextView> views = new ArrayList<>();
        collect(root, TextView.class, views);
        for (TextView view : views) {
            // Only shown views count, and the first match in tree order wins.
            if (view.isShown() && text.equals(view.getText().toString())) {
                View target = view;
                while (!target.isClickable()) target = (View) target.getParent();
                target.performClick();
                return;
            }
        }
        // Reached only when no shown TextView has exactly this text.
        throw new AssertionError("no " + text);
    }

    /** The text of each cell of a cell-chart row, empty cells included. */
    private static List<String> cells(View row) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++) {
            List<TextView> views = new ArrayList<>();
            collect(((ViewGroup) row).getChildAt(i), TextView.class, views);
            // The first TextView of each cell: the date in cell 0, otherwise the reading or an
            // empty text.
            texts.add(views.get(0).getText().toString());
        }
        return texts;
    }

    /** Whether each cell of a cell-chart row shows the several-readings mark. */
    private static List<Boolean> marks(View row) {
        List<Boolean> marks = new ArrayList<>();
        for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++) {
            // Assumes each cell holds an R.id.mv view; the mark counts only when VISIBLE, not
            // INVISIBLE or GONE.
            marks.add(((ViewGroup) row).getChildAt(i).findViewById(R.id.mv).getVisibility() == View.VISIBLE);
        }
        return marks;
    }

    private static void gluco(DrugTagApi api, float value, int slot, String time) {
        PostGlucoEntity record = new PostGlucoEntity();
        record.setGlucose(new PostGlucoEntity.GlucoseBean(value, 0, slot, time));
        // blockingFirst waits for the server's answer, so setUp ends with every record stored.
        api.postGluco(record).blockingFirst();
    }

    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        // Calendar.add carries into month and year, so offset -3 on the 2nd of a month gives a day
        // in the previous month.
        c.add(Calendar.DAY_OF_MONTH, offset);
        // A new SimpleDateFormat on each call uses the default locale and time zone.
        return new SimpleDateFormat("yyyy/MM/dd").format(c.getTime());
    }
}
