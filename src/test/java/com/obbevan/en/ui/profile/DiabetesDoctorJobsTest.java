/*
 * Drives the Profile tab's diabetes profile form and the doctor list, add and detail screens
 * through their views against a local ObbevanServer. Both what the screens show and what
 * ProfileApi returns are checked. setUp logs in before each test, so fromProfileTab can launch
 * straight to the main screen, switch to the Profile tab and open one entry. Pickers are driven by
 * turning their WheelViews and clicking their finish or confirm views. Height shows and is stored
 * per the unit setting: centimetres in metric, and feet, a dot and two-digit inches in US units.
 */
package com.obbevan.en.ui.profile;

import static com.obbevan.en.Screens.dialogClick;
import static com.obbevan.en.Screens.fill;
import static com.obbevan.en.Screens.lastDialog;
import static com.obbevan.en.Screens.layout;
import static com.obbevan.en.Screens.press;
import static com.obbevan.en.Screens.tapTarget;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.ProfileApi;
import app.dialog.ProgressDialogHelper;
import com.contrarywind.view.WheelView;
import com.galrilio.baselibrary.data.entity.BaseEntity;
import com.obbevan.en.MainActivity;
import com.obbevan.en.R;
import com.obbevan.en.Screens;
import com.obbevan.en.data.entity.DiabetesEntity;
import com.obbevan.en.data.entity.DoctorEntity;
import com.obbevan.en.data.entity.PostUnitEntity;
import com.obbevan.en.ui.profile.diabetes.DiabetesProfileActivity;
import com.obbevan.en.ui.profile.doctor.AddDoctorActivity;
import com.obbevan.en.ui.profile.doctor.DoctorDetailActivity;
import com.obbevan.en.ui.profile.doctor.MyDoctorActivity;
import com.obbevan.server.ObbevanServer;
import lib.base.core.data.net.ApiClient;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs 50-53 (diabetes profile, doctors) from the Profile tab against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DiabetesDoctorJobsTest {
    private static final String EMAIL = "ann@example.org", PW = "secret12";
    private ObbevanServer server;
    /**
     * Used to read back what the screens saved and to set units before a screen opens.
     */
    private ProfileApi api;
    private Activity main;

    @Before
    public void setUp() throws Exception {
        server = Screens.startServer();
        Screens.account(server, EMAIL, PW);
        Screens.login(EMAIL, PW);
        api = ApiClient.create(ProfileApi.class);
        // Starting an activity not declared in the manifest fails the test.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Starts the app, opens the Profile tab and taps the entry with this id; returns the screen it opened. */
    private Activity fromProfileTab(int entry) throws Exception {
        // setUp has logged in, so the launch must land on MainActivity. Checking the radio button
        // switches tabs, and settle lets the fragment appear before the entry is clicked.
        main = Screens.launch();
        assertEquals(MainActivity.class, main.getClass());
        ((RadioButton) main.findViewById(R.id.rb_profile)).setChecked(true);
        Screens.settle();
        main.findViewById(entry).performClick();
        return Screens.follow(main);
    }

    @Test
    public void job50DiabetesProfileInMetricUnitsIsSavedAndShownAgain() throws Exception {
        Activity form = fromProfileTab(R.id.tv_diabetes_profile);
        assertEquals(DiabetesProfileActivity.class, form.getClass());
        // With the default units the form shows mmol/L and kg. The weight unit is read from the
        // view with id iv_arrow.
        assertEquals("mmol/L", text(form, R.id.tv_unit));
        assertEquals("kg", text(form, R.id.iv_arrow));

        press(form, R.id.rl_type);
        // The Type 2 row is stored as type 1, as the server check below shows.
        tap(lastDialog(), "Type 2");
        press(form, R.id.rl_date);
        // Finishing the date picker without turning it keeps today's date, shown as yyyy-MM-dd.
        dialogClick(R.id.tv_finish);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(today, text(form, R.id.tv_time));
        press(form, R.id.rl_height);
        // The first height wheel starts at 50 cm, so row 120 is 170 cm.
        turn(0, 170 - 50);
        tap(lastDialog(), form.getString(R.string.confirm));
        assertEquals("170cm", text(form, R.id.tv_height));
        fill(form, R.id.tv_weight, "70.5");
        fill(form, R.id.tv_before_range_min, "7.0");
        // A before-meal minimum of 7.0 over a maximum of 4.0 makes save show the value_invlaid
        // toast, and the form stays open.
        fill(form, R.id.tv_before_range_max, "4.0");
        fill(form, R.id.tv_after_range_min, "5.0");
        fill(form, R.id.tv_after_range_max, "9.0");
        save(form);
        assertEquals(form.getString(R.string.value_invlaid), ShadowToast.getTextOfLatestToast());
        fill(form, R.id.tv_before_range_min, "4.0");
        fill(form, R.id.tv_before_range_max, "7.5");
        save(form);
        // Save first asks for confirmation. Only after tv_confirm does the form finish with the
        // success toast.
        dialogClick(R.id.tv_confirm);
        assertEquals(form.getString(R.string.information_edit_ok), ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());

        DiabetesEntity saved = api.getDiabetes(new BaseEntity()).blockingFirst().getData();
        assertEquals(1, saved.getType());
        // In metric units the height is stored as the string 170.
        assertEquals("170", saved.getHeight());
        assertEquals(7.5f, saved.getBeforeMealMax(), 0.01f);

        main.findViewById(R.id.tv_diabetes_profile).performClick();
        Activity again = Screens.follow(main);
        List<String> texts = Screens.visibleTexts(again.getWindow().getDecorView());
        // Reopened, the form shows the saved values, with height now written as 170 cm, with a
        // space, unlike the 170cm shown right after picking.
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("Type 2", today, "170 cm", "70.5", "4.0", "7.5", "5.0", "9.0")));

        again.finish();
        main.findViewById(R.id.rl_unit).performClick();
        Activity units = Screens.follow(main);
        press(units, R.id.rl_measurement); // to US units: the same height in feet and inches
        // layout runs a layout pass on the dialog before its US row is looked up.
        layout(lastDialog());
        tapTarget(lastDialog(), units.getString(R.string.us)).performClick(); // the row's check box
        dialogClick(R.id.tv_confirm);
        units.finish();
        main.findViewById(R.id.tv_diabetes_profile).performClick();
        Activity imperial = Screens.follow(main);
        // 170 cm is about 66.9 inches, shown as 5 ft 7 in, with an ideographic space (U+3000)
        // between the parts and a trailing space.
        assertEquals("5 ft\u30007 in ", text(imperial, R.id.tv_height));
    }

    @Test
    public void job50HeightInFeetAndInchesKeepsTheInches() throws Exception {
        api.updateUnits(new PostUnitEntity(1, 0, 1, 0)).blockingFirst(); // mg/dL, lbs and ft/in
        Activity form = fromProfileTab(R.id.tv_diabetes_profile);
        assertEquals("mg/dL", text(form, R.id.tv_unit));
        assertEquals("lbs", text(form, R.id.iv_arrow));

        press(form, R.id.rl_type);
        tap(lastDialog(), "Other");
        press(form, R.id.rl_date);
        dialogClick(R.id.tv_finish);
        press(form, R.id.rl_height);
        turn(0, 4);  // 5 ft
        turn(1, 10); // 10 in
        dialogClick(R.id.tv_finish);
        fill(form, R.id.tv_weight, "150");
        fill(form, R.id.tv_before_range_min, "80");
        fill(form, R.id.tv_before_range_max, "130");
        fill(form, R.id.tv_after_range_min, "90");
        fill(form, R.id.tv_after_range_max, "180");
        save(form);
        dialogClick(R.id.tv_confirm);
        assertTrue(form.isFinishing());
        // 5 ft 10 in is stored as the string 5.10: feet, a dot, then the inches.
        assertEquals("5.10", api.getDiabetes(new BaseEntity()).blockingFirst().getData().getHeight());

        main.findViewById(R.id.tv_diabetes_profile).performClick();
        Activity again = Screens.follow(main);
        assertEquals("5 ft\u300010 in ", text(again, R.id.tv_height));
        // A weight of 150 lbs comes back shown as 150.0.
        assertEquals("150.0", text(again, R.id.tv_weight));
        assertEquals("Other", text(again, R.id.tv_type));
        assertEquals("130", text(again, R.id.tv_before_range_max));

        press(again, R.id.rl_height); // the picker opens on the saved height: 5 ft 1 in is another height
        // Only the inch wheel turns, keeping 5 ft. The stored 5.01 has two-digit inches, so 1 in
        // stays apart from the earlier 5.10 for 10 in.
        turn(1, 1);
        dialogClick(R.id.tv_finish);
        save(again);
        dialogClick(R.id.tv_confirm);
        assertEquals("5.01", api.getDiabetes(new BaseEntity()).blockingFirst().getData().getHeight());
    }

    @Test
    public void jobs51To53DoctorAddedListedShownAndRevoked() throws Exception {
        Activity list = fromProfileTab(R.id.tv_doctor);
        assertEquals(MyDoctorActivity.class, list.getClass());
        // With no doctor yet, the empty view shows.
        assertTrue(list.findViewById(R.id.v_no_data).isShown());

        list.findViewById(R.id.iv_setting).performClick();
        Activity add = Screens.follow(list);
        assertEquals(AddDoctorActivity.class, add.getClass());
        // A known invitation code adds the doctor and closes the add screen, and the list under it
        // updates without being reopened.
        fill(add, R.id.et, "OBB-2002");
        press(add, R.id.bt);
        assertTrue(add.isFinishing());
        assertFalse(list.findViewById(R.id.v_no_data).isShown());
        RecyclerView rows = list.findViewById(R.id.rv);
        // The layout pass creates the RecyclerView's row views before they are read.
        layout(rows);
        assertEquals(1, rows.getAdapter().getItemCount());
        // The last laid-out child is the one row. Its visible texts are exactly the doctor's name
        // and email.
        List<String> row = Screens.visibleTexts(rows.getChildAt(rows.getChildCount() - 1));
        assertEquals(java.util.Arrays.asList("Dr. Luis Pereda", "luis.pereda@clinic.example"), row);

        rows.getChildAt(rows.getChildCount() - 1).performClick();
        Activity detail = Screens.follow(list);
        assertEquals(DoctorDetailActivity.class, detail.getClass());
        List<String> texts = Screens.visibleTexts(detail.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList(detail.getString(R.string.doctor_detail),
                "Dr. Luis Pereda", "luis.pereda@clinic.example", "Family doctor with a focus on type 2 diabetes.")));

        press(detail, R.id.bt);
        // Revoking first shows the confirm_cancel_authrization text in a dialog.
        assertEquals(detail.getString(R.string.confirm_cancel_authrization), text(lastDialog(), R.id.tv_content));
        dialogClick(R.id.tv_confirm);
        assertTrue(detail.isFinishing());
        // After the confirm, the server lists no doctors. The list screen, still open under the
        // detail, has an empty adapter and shows the empty view again.
        assertTrue(api.getDoctors(new BaseEntity()).blockingFirst().getData().isEmpty());
        assertEquals(0, rows.getAdapter().getItemCount());
        assertTrue(list.findViewById(R.id.v_no_data).isShown());
    }

    @Test
    public void anUnknownOrEmptyInvitationCodeAddsNoDoctor() throws Exception {
        Activity list = fromProfileTab(R.id.tv_doctor);
        list.findViewById(R.id.iv_setting).performClick();
        Activity add = Screens.follow(list);

        // An empty code is refused with a toast, and no progress spinner is left showing.
        press(add, R.id.bt);
        assertEquals(add.getString(R.string.please_enter_invitation_code), ShadowToast.getTextOfLatestToast());
        assertFalse(spinnerShown());
        // An unknown code is refused with the invitation_code_invalid toast, with no spinner left
        // showing, and the add screen stays open.
        fill(add, R.id.et, "OBB-9999");
        press(add, R.id.bt);
        assertEquals(add.getString(R.string.invitation_code_invalid), ShadowToast.getTextOfLatestToast());
        assertFalse(spinnerShown());
        assertFalse(add.isFinishing());
        List<DoctorEntity> doctors = api.getDoctors(new BaseEntity()).blockingFirst().getData();
        assertTrue(doctors.isEmpty());
    }

    private static boolean spinnerShown() {
        // ProgressDialogHelper keeps its dialog in a static field, which is null until one is
        // created.
        return ProgressDialogHelper.progressDialog != null && ProgressDialogHelper.progressDialog.isShowing();
    }

    private static void save(Activity form) {
        // Clicks the title-bar save and lets pending work finish. Callers then check the toast or
        // answer the confirmation dialog.
        form.findViewById(R.id.tv_setting).performClick();
        Screens.settle();
    }

    /** Turns the n-th visible wheel of the open picker to this row. */
    private static void turn(int n, int row) {
        // Visible wheels are gathered in view-tree order, so n counts among them. In the height
        // picker, 0 turns the feet and 1 the inches.
        List<WheelView> wheels = new java.util.ArrayList<>();
        collect(lastDialog(), wheels);
        wheels.get(n).setCurrentItem(row);
    }

    private static void collect(View view, List<WheelView> out) {
        if (view instanceof WheelView && view.getVisibility() == View.VISIBLE) out.add((WheelView) view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Clicks the text (or the clickable view holding it). */
    private static void tap(View view, String text) {
        View hit = tapTarget(view, text);
        // A missing text fails with the list of visible texts, which shows what the view held.
        if (hit == null) throw new AssertionError("no \"" + text + "\" in " + Screens.visibleTexts(view));
        while (!hit.hasOnClickListeners() && hit.getParent() instanceof View) hit = (View) hit.getParent();
        hit.performClick();
        Screens.settle();
    }
}
