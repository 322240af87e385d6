/*
 * Drives the Home tab's add, edit and delete screens for each record kind through their views,
 * with a local ObbevanServer per test. Results are read back both from the texts on screen and
 * from the server's main-data call. Helpers wrap the shared steps: open taps a Home view and
 * follows to the started screen, save and refused press the title-bar save and check whether the
 * screen closed or a toast refused it, and delete opens a record and confirms its removal.
 * Sub-screens started for a result are built in sub and answered in back, which share the request
 * field. Numbers are typed on the app's own keypad, on the small screen size that @Config fixes.
 */
package com.obbevan.en.ui.add;

import static com.obbevan.en.Screens.fill;
import static com.obbevan.en.Screens.press;
import static com.obbevan.en.Screens.text;
import static com.obbevan.en.Screens.texts;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.*;
import android.widget.*;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.api.DrugTagApi;
import app.api.ProfileApi;
import app.chart.HomeFragment;
import app.login.api.ApiService;
import com.contrarywind.view.WheelView;
import com.galrilio.baselibrary.data.entity.BaseEntity;
import com.galrilio.modlogin.data.entity.RegisterJsonEntity;
import com.obbevan.en.R;
import com.obbevan.en.Screens;
import com.obbevan.en.data.entity.MainDataEntity;
import com.obbevan.en.data.entity.PostAddMedEntity;
import com.obbevan.en.data.entity.PostGlucoEntity;
import com.obbevan.en.ui.add.gluco.*;
import com.obbevan.server.ObbevanServer;
import lib.base.core.data.local.PreferenceStore;
import lib.base.core.data.net.ApiClient;

import java.lang.reflect.Field;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.*;

import org.greenrobot.eventbus.EventBus;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 9-23 (jobs.md B): records added, edited and deleted from the Home tab against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class RecordJobsTest {
    private static final String EMAIL = "ann@example.org", PW = "secret12";
    private ObbevanServer server;
    /**
     * Set by home or by a direct launch. It stays null if a test fails before launching, which
     * tearDown checks.
     */
    private Activity main;
    /**
     * Intent of the last sub-screen built by sub. back passes it to receiveResult, so each back
     * must follow the sub call for the same screen.
     */
    private Intent request;

    @Before
    public void setUp() throws Exception {
        server = Screens.startServer();
        Screens.account(server, EMAIL, PW);
        // With checkActivities on, Robolectric fails when a started activity is not declared in
        // the manifest, so every screen opened here must be registered.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }

    @After
    public void tearDown() {
        // Fragments are unregistered before their activity. unregister checks isRegistered first,
        // so screens that never registered are passed over.
        if (main != null) { // screens of this test stop listening to the app's events
            for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) unregister(f);
            unregister(main);
        }
        // Undoes the 12-hour clock setting that the weight test switches on, so later tests start
        // from 0.
        PreferenceStore.put("Time24", 0);
        server.stop();
    }

    @Test
    public void job9To14GlucoseWithSlotFoodAndMedicineIsAddedEditedAndDeleted() throws Exception {
        home();
        // With no record yet, the glucose tile shows its hint. The same hint must return after the
        // delete at the end.
        assertTrue(shows(main.getString(R.string.add_gluco_hint)));
        Activity add = open(R.id.iv_add_gluco);
        assertEquals(GlucoAddActivity.class, add.getClass());
        // Three presses are refused in turn: an empty value, then 40, which is over the glucose
        // maximum of 33.3, with the range in the toast.
        refused(add, add.getString(R.string.please_enter_bg_value));
        type(add, R.id.et_value, "40");
        refused(add, "Value must be between 1.1 and 33.3");
        // Cleared so that the food and medicine rows are added first. The value 6.5 is typed only
        // once those rows sit above it.
        fill(add, R.id.et_value, "");
        press(add, R.id.rl_tag);
        // Wheel row 2 is the after-breakfast slot. Row 5, picked later, is before dinner, which
        // the server stores as timeType 5.
        pick(2);
        assertEquals(add.getString(R.string.after_breakfast), text(add, R.id.tv_tag));
        press(add, R.id.bt_food);
        // The food button starts GlucoMedFoodActivity for a result. sub builds it from the
        // recorded intent, and back returns its result to the add screen.
        Activity food = sub(GlucoMedFoodActivity.class);
        fill(food, R.id.et_food, "Toast");
        fill(food, R.id.et_cal, "250.5"); // decimals, as the field lets through
        fill(food, R.id.et_carb, "20");
        fill(food, R.id.et_proteins, "5");
        fill(food, R.id.et_fats, "3.5");
        back(add, food);
        press(add, R.id.bt_med);
        Activity med = sub(GlucoMedAddActivity.class);
        press(med, R.id.tv_insulin);
        fill(med, R.id.et_med_name, "Novorapid");
        fill(med, R.id.et_dose, "4");
        back(add, med);
        assertTrue(texts(add).containsAll(Arrays.asList("Toast", "Novorapid")));
        type(add, R.id.et_value, "6.5"); // under a food and a medicine row
        save(add);
        // 250.5 calories show as 250 cal and a dose of 4 as 4.0 dose. The failure message lists
        // every text on Home.
        assertTrue(texts(main).toString(), shows("6.5", add.getString(R.string.after_breakfast), "Toast", "250 cal", "Novorapid", "4.0 dose"));
        // The first entry of the chart's first data set carries the saved 6.5, within 0.01.
        assertEquals(6.5f, ((CustomBgChart) main.findViewById(R.id.chart)).getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0.01f);
        Activity edit = open(R.id.rl_gluco);
        assertEquals(GlucoEditActivity.class, edit.getClass());
        fill(edit, R.id.et_value, "7.2");
        press(edit, R.id.rl_tag);
        pick(5);
        save(edit);
        assertTrue(shows("7.2", main.getString(R.string.before_dinner)));
        // The server's main data confirms the slot picked on wheel row 5.
        assertEquals(5, mainData().getGlucose().getTimeType());
        delete(R.id.rl_gluco);
        // The delete ends with the information_edit_ok toast, then Home falls back to the hint.
        assertEquals(main.getString(R.string.information_edit_ok), ShadowToast.getTextOfLatestToast());
        assertTrue(shows(main.getString(R.string.add_gluco_hint)));
    }

    @Test
    public void job11AGlucoseWithARefusedMedicineStoresNothing() throws Exception {
        home();
        Activity add = open(R.id.iv_add_gluco);
        type(add, R.id.et_value, "6.5");
        press(add, R.id.bt_med);
        Activity med = sub(GlucoMedAddActivity.class);
        press(med, R.id.tv_insulin);
        fill(med, R.id.et_med_name, "Novorapid");
        fill(med, R.id.et_dose, "60"); // over 50: the server refuses it
        back(add, med);
        // Save on the add screen: the server's refusal message comes back as the toast, and the
        // screen stays open.
        press(add, R.id.tv_setting);
        assertEquals("dose out of range", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        // Neither the glucose nor the medicine is stored, so the two records are saved together or
        // not at all.
        assertNull(mainData().getGlucose());
        assertNull(mainData().getMed());
    }

    @Test
    public void job9PullToRefreshShowsARecordSavedElsewhere() throws Exception {
        home();
        PostGlucoEntity record = new PostGlucoEntity();
        // The ketone reading is posted straight through the API with the current time, so Home has
        // not loaded it yet.
        record.setKet(new PostGlucoEntity.BloodKetonesBean(new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date()), 0.4f));
        ApiClient.create(DrugTagApi.class).postGluco(record).blockingFirst();
        assertFalse(shows("0.4"));
        // a pull ends in the spinner's animation, which Robolectric does not run: the test calls the pull's listener
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(main.findViewById(R.id.refresh_data_srl))).onRefresh();
        Screens.settle();
        assertTrue(shows("0.4"));
    }

    @Test
    public void job10TheFirstUseGenderPromptSavesTheChoice() throws Exception {
        // Registers a second account through the login API, with the password passed through
        // Screens.rsa. The trailing 3 and -1 are passed as given.
        ApiClient.create(ApiService.class).register(new RegisterJsonEntity("Eve", "eve@example.org", Screens.rsa(PW), 3, -1)).blockingFirst();
        // Fetching the activation URL with the code the server last issued for this address
        // activates the account before the login.
        new URL(server.baseUrl() + "api/user/activate?code=" + server.lastCode("eve@example.org")).openStream().close();
        Screens.login("eve@example.org", PW);
        main = Screens.launch();
        // A fresh account opens the gender prompt on the main screen, read here as the latest
        // dialog.
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.select_gender), ((TextView) prompt.findViewById(R.id.tv_msg)).getText().toString());
        prompt.findViewById(R.id.tv_confirm).performClick(); // nothing chosen: the prompt stays
        assertTrue(prompt.isShowing());
        prompt.findViewById(R.id.female_rb).performClick();
        prompt.findViewById(R.id.tv_confirm).performClick();
        Screens.settle();
        assertFalse(prompt.isShowing());
        // After the female choice, the server reports gender 1.
        assertEquals(1, ApiClient.create(ProfileApi.class).getUserInfo(new BaseEntity()).blockingFirst().getData().getUserInfo().getGender());
    }

    @Test
    public void job12To14KetoneAndUricAcidRecords() throws Exception {
        home();
        Activity add = open(R.id.iv_add_blood_ketones);
        assertFalse(add.findViewById(R.id.rl_tag).isShown()); // no time slot, food or medicine
        type(add, R.id.et_value, "9");
        // 9 is over the ketone maximum of 8.0, so the toast gives the allowed range.
        refused(add, "Value must be between 0.0 and 8.0");
        fill(add, R.id.et_value, "0.4");
        save(add);
        add = open(R.id.iv_add_uric_acid);
        fill(add, R.id.et_value, "1200");
        // 1200 is over the uric acid maximum of 1190.0.
        refused(add, "Value must be between 0.0 and 1190.0");
        fill(add, R.id.et_value, "300");
        save(add);
        assertTrue(shows("0.4", "300"));
        Activity edit = open(R.id.rl_uric_acid);
        // The edit screen opens filled with the saved 300.
        assertEquals("300", text(edit, R.id.et_value));
        fill(edit, R.id.et_value, "350");
        save(edit);
        delete(R.id.rl_ketones);
        // After the ketone delete, its tile shows the add prompt again, while the edited uric acid
        // value 350 stays.
        assertTrue(shows(main.getString(R.string.increase_blood_ketones), "350"));
    }

    @Test
    public void job15To17MedicineIsAddedEditedAndDeletedAndItsTagRemoved() throws Exception {
        home();
        Activity add = open(R.id.iv_add_medicine);
        // Refusals come in this order: first no type chosen, then an empty dose, then 60, which is
        // an invalid dose.
        refused(add, add.getString(R.string.choose_type));
        press(add, R.id.tv_insulin);
        fill(add, R.id.et_med_name, "Novorapid");
        fill(add, R.id.et_dose, "");
        refused(add, add.getString(R.string.please_enter_drug_dose));
        fill(add, R.id.et_dose, "60");
        refused(add, add.getString(R.string.dose_of_drug_invalid));
        fill(add, R.id.et_dose, "4");
        save(add);
        assertTrue(shows("Novorapid", "4.0 dose"));
        Activity edit = open(R.id.rl_edit_med);
        // On the edit screen the tag chip shows name, dose and unit with no separator, for example
        // Novorapid4.0 U.
        assertTrue(texts(edit).contains("Novorapid4.0 U"));
        fill(edit, R.id.et_dose, "6");
        save(edit);
        assertTrue(shows("6.0 dose"));
        edit = open(R.id.rl_edit_med);
        assertTrue(texts(edit).contains("Novorapid6.0 U"));
        // The delete icon in the edit screen's list removes the tag after confirmation. The
        // server's drug tags become empty, while the record itself stays until it is deleted from
        // Home.
        Screens.tap(edit.findViewById(R.id.rv).findViewById(R.id.iv_delete));
        confirm();
        assertFalse(texts(edit).contains("Novorapid6.0 U"));
        assertTrue(ApiClient.create(DrugTagApi.class).getDrugTags(new BaseEntity()).blockingFirst().getData().isEmpty());
        edit.finish();
        delete(R.id.rl_edit_med);
        assertTrue(shows(main.getString(R.string.add_medicine)));
    }

    @Test
    public void job18And19FoodIsAddedEditedWithDecimalsAndDeleted() throws Exception {
        home();
        Activity add = open(R.id.iv_add_food);
        refused(add, add.getString(R.string.please_enter_description));
        fill(add, R.id.et_food, "Apple");
        fill(add, R.id.et_cal, "20000"); // over 10000: the field's filter refuses it
        fill(add, R.id.et_carb, "25");
        fill(add, R.id.et_proteins, "0.5");
        fill(add, R.id.et_fats, "0.3");
        // The filter kept 20000 out, so the calories field is empty and save is refused with this
        // message.
        refused(add, "Calories cannot be empty");
        fill(add, R.id.et_cal, "95");
        save(add);
        assertTrue(shows("Apple", "95 cal"));
        Activity edit = open(R.id.rl_add_food);
        fill(edit, R.id.et_cal, "120.5");
        fill(edit, R.id.et_carb, "30.25");
        save(edit);
        // 120.5 shows as 120 cal, and 30.25 carbs come back from the server as 30.
        assertTrue(shows("120 cal"));
        assertEquals(30f, mainData().getFood().getCarbs(), 0f);
        delete(R.id.rl_add_food);
        assertTrue(shows(main.getString(R.string.add_log_food)));
    }

    @Test
    public void job20And21SportKeepsItsIntensityFromAddToEdit() throws Exception {
        home();
        Activity add = open(R.id.iv_add_sports);
        refused(add, add.getString(R.string.choose_strength));
        press(add, R.id.tv_high);
        // Only the pressed intensity label is lit.
        assertTrue(lit(add, R.id.tv_high) && !lit(add, R.id.tv_low));
        fill(add, R.id.et_name, "Run");
        refused(add, add.getString(R.string.please_enter_sport_duration));
        type(add, R.id.et_duration, "30");
        assertFalse(pointShown(add)); // whole minutes
        save(add);
        assertTrue(shows("Run", "30 min"));
        // High is stored as strength 2. After the edit, low is stored as 0.
        assertEquals(2, mainData().getSport().getStrength());
        Activity edit = open(R.id.rl_sports);
        // The edit screen restores the saved intensity.
        assertTrue(lit(edit, R.id.tv_high) && !lit(edit, R.id.tv_medium));
        press(edit, R.id.tv_low);
        // Cleared first, so the keypad writes 45 into an empty field and does not append it to 30.
        fill(edit, R.id.et_duration, "");
        type(edit, R.id.et_duration, "45");
        assertFalse(pointShown(edit));
        save(edit);
        assertTrue(shows("45 min"));
        assertEquals(0, mainData().getSport().getStrength());
        delete(R.id.rl_sports);
        assertTrue(shows(main.getString(R.string.sports_program)));
    }

    @Test
    public void job22And23WeightIsAddedEditedOnA12HourClockAndDeleted() throws Exception {
        home();
        Activity add = open(R.id.iv_add_weight);
        // An empty weight and 400 are refused with the same message.
        refused(add, add.getString(R.string.weight_invalid));
        type(add, R.id.et, "400");
        refused(add, add.getString(R.string.weight_invalid));
        fill(add, R.id.et, "70.5");
        save(add);
        assertTrue(shows("70.5 kg"));
        // Kept to check that an edit made while the 12-hour clock is shown leaves the stored time
        // as it was.
        String time = mainData().getWeight().getMeasureTime();
        // Time24 set to 1 shows times on the 12-hour clock, as the AM/PM pattern below checks.
        // tearDown puts it back to 0.
        PreferenceStore.put("Time24", 1);
        Activity edit = open(R.id.rl_weight);
        assertTrue(text(edit, R.id.tv_time).matches(".* [AP]M")); // shown on the 12-hour clock
        fill(edit, R.id.et, "71");
        save(edit);
        assertEquals(71f, mainData().getWeight().getValue(), 0f);
        assertEquals(time, mainData().getWeight().getMeasureTime());
        delete(R.id.rl_weight);
        assertTrue(shows(main.getString(R.string.enter_current_weight)));
    }

    @Test
    public void theOtherRecordScreensKeepTheKeypadInTheWindowAndEachFieldInReach() throws Exception {
        home();
        String now = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date());
        for (int i = 0; i < 12; i++) { // a tag chip each, under the form
            ApiClient.create(DrugTagApi.class).addMedicine(new PostAddMedEntity(1, "Medicine number " + i, 1, now)).blockingFirst();
        }
        // Each form is checked and then finished, so the next open starts from Home.
        Activity add = open(R.id.iv_add_medicine);
        reach(add, R.id.rl_time, R.id.tv_insulin, R.id.tv_normal, R.id.et_med_name, R.id.et_dose);
        add.finish();
        add = open(R.id.iv_add_sports);
        reach(add, R.id.rl_time, R.id.tv_low, R.id.tv_medium, R.id.tv_high, R.id.et_name, R.id.et_duration);
        add.finish();
        add = open(R.id.iv_add_weight);
        reach(add, R.id.rl, R.id.et);
        add.finish();
        add = open(R.id.iv_add_food);
        reach(add, R.id.rl_time, R.id.et_food, R.id.et_cal, R.id.et_carb, R.id.et_proteins, R.id.et_fats);
        for (int id : new int[]{R.id.et_food, R.id.et_cal, R.id.et_carb, R.id.et_proteins, R.id.et_fats}) fill(add, id, "1");
        // A food record is saved so that its Home tile opens the food edit form, which is then
        // checked the same way.
        save(add);
        reach(open(R.id.rl_add_food), R.id.rl_time, R.id.et_food, R.id.et_cal, R.id.et_carb, R.id.et_proteins, R.id.et_fats);
    }

    /**
     * Logs in, launches, checks that Home is visible, and sets main, which the other helpers and
     * tearDown use.
     */
    private void home() throws Exception {
        Screens.login(EMAIL, PW);
        main = Screens.launch();
        assertTrue(Screens.visibleFragments(main).contains(HomeFragment.class.getName()));
    }

    /** Taps a Home tile or "+" and returns the screen it opens. */
    private Activity open(int id) throws Exception {
        Screens.tap(main.findViewById(id));
        // follow returns the activity that the tap started from main.
        return Screens.follow(main);
    }

    /** "Save" in the title bar: the screen closes and Home is on top again. */
    private void save(Activity a) throws Exception {
        press(a, R.id.tv_setting);
        // The save counts only if following from the form lands back on main.
        assertEquals(main, Screens.follow(a));
    }

    /**
     * Presses save and expects this toast. A form that is not finishing shows the input was
     * rejected, not saved.
     */
    private static void refused(Activity a, String toast) {
        press(a, R.id.tv_setting);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }

    /** Opens the record from its Home tile, deletes it and confirms. */
    private void delete(int tile) throws Exception {
        Activity edit = open(tile);
        // The title bar's iv_setting starts the delete, and confirm accepts the dialog it opens.
        press(edit, R.id.iv_setting);
        confirm();
        assertEquals(main, Screens.follow(edit));
    }

    /** Starts the sub-screen the last tap asked for (startActivityForResult). */
    private Activity sub(Class<? extends Activity> type) {
        // getNextStartedActivity takes the intent the tap recorded. setup then runs the new
        // activity through create, start and resume.
        request = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), request.getComponent().getClassName());
        return Robolectric.buildActivity(type, request).setup().get();
    }

    /** Saves the sub-screen and hands its result to the screen that opened it. */
    private void back(Activity parent, Activity sub) {
        press(sub, R.id.tv_setting);
        assertTrue(sub.isFinishing());
        // The sub-screen was built apart from the parent, so its result code and intent are handed
        // over explicitly with the intent that started it.
        shadowOf(parent).receiveResult(request, shadowOf(sub).getResultCode(), shadowOf(sub).getResultIntent());
        Screens.settle();
    }

    /**
     * The server's current main data for the logged-in account, the stored values behind the Home
     * tiles.
     */
    private MainDataEntity mainData() { return ApiClient.create(DrugTagApi.class).getMainData(new BaseEntity()).blockingFirst().getData(); }
    /**
     * True only if every given text is visible on the main screen.
     */
    private boolean shows(String... texts) { return texts(main).containsAll(Arrays.asList(texts)); }

    /** Types on the app's own number keyboard, which a touch on the field brings up, with a finger on its keys. */
    private static void type(Activity a, int id, String value) {
        Screens.touch(a.findViewById(id));
        View keyboard = a.findViewById(R.id.key_board);
        assertKeysOnScreen(keyboard);
        // Each character is found as a key by its label and touched. Typing 6.5, for example,
        // touches the 6, . and 5 keys, and the assert checks that the field ends with exactly that
        // text.
        for (char c : value.toCharArray()) Screens.touch(Screens.tapTarget(keyboard, String.valueOf(c)));
        assertEquals(value, text(a, id));
    }

    /**
     * Whether the keypad's decimal point key is visible. On the sports duration field it must be
     * hidden.
     */
    private static boolean pointShown(Activity a) { return Screens.tapTarget(a.findViewById(R.id.key_board), ".").isShown(); }

    /** Touches each field, then, with the keypad that a number field brought up in the window, the time row. */
    private static void reach(Activity a, int timeRow, int... fields) {
        // Each field is first scrolled into the form's visible part, then touched. The keypad
        // check follows the last field of each call here.
        for (int id : fields) Screens.touch(scrolledTo(a.findViewById(id)));
        assertKeysOnScreen(a.findViewById(R.id.key_board));
        Screens.touch(scrolledTo(a.findViewById(timeRow)));
    }

    /** The view scrolled into the form's visible part, as a drag of the form would. */
    private static View scrolledTo(View view) {
        // The rectangle covers the whole view in its own coordinates. immediate=true makes the
        // parents scroll at once, without an animated scroll.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        return view;
    }

    /** The keypad is shown and each of its keys lies on screen, where a finger can reach it. */
    private static void assertKeysOnScreen(View view) {
        assertTrue(view.isShown());
        // Only visible children are walked, so hidden keys such as a hidden point key are skipped.
        // Each label that is a TextView must pass Screens.reachable.
        if (view instanceof TextView) assertTrue(view.toString(), Screens.reachable(view));
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View child = ((ViewGroup) view).getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) assertKeysOnScreen(child);
        }
    }

    private static boolean lit(Activity a, int id) { // the chosen label is white on green
        return ((TextView) a.findViewById(id)).getCurrentTextColor() == ContextCompat.getColor(a, R.color.white);
    }

    /** Turns the wheel of the open picker to this row and confirms. */
    private static void pick(int row) {
        // The picker is the latest dialog. Its WheelView is set directly instead of being dragged,
        // then the view showing the confirm string is clicked.
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Screens.find(root, WheelView.class).setCurrentItem(row);
        Screens.tapTarget(root, root.getContext().getString(R.string.confirm)).performClick();
        Screens.settle();
    }

    /**
     * Accepts the latest dialog through its tv_confirm view and lets the resulting work finish.
     */
    private static void confirm() { ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick(); Screens.settle(); }
    private static void unregister(Object o) { if (EventBus.getDefault().isRegistered(o)) EventBus.getDefault().unregister(o); }
}
