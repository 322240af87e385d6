/*
 * Checks, under Robolectric, that the table of layouts and binding classes agrees with the
 * generated data-binding mappers, and that each listed layout really inflates to its class. The
 * test first reads every layout id the mappers register, through reflection on their static
 * SparseIntArray fields, and fails with the sorted resource names of any id the table lacks. It
 * then inflates each table layout under the app theme and checks the binding's class. Last, it
 * requires every public, non-static view or nested-binding field of that binding to be filled.
 */
package com.obbevan.en;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.util.SparseIntArray;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.databinding.*;
import app.login.databinding.BasePhoneLoginBinding;
import app.login.databinding.BaseRegisterBinding;
import app.login.databinding.BaseSignInBinding;
import app.login.databinding.BaseSignUpBinding;
import app.login.databinding.BaseThreeTextBinding;
import app.login.databinding.BaseTwoButtonBinding;
import app.login.databinding.ButtonEditTextBinding;
import app.login.databinding.ButtonTextBinding;
import app.login.databinding.LoginBaseBinding;
import app.login.databinding.LoginBindingBase;
import app.login.databinding.RegisterFormBinding;
import baselib.databinding.TitleBarBinding;

/** Every layout the data-binding mappers list inflates to the binding class its users cast it to, all views bound. */
@RunWith(RobolectricTestRunner.class)
public class LayoutBindingTest {

    /** layout -> the class its users expect (BaseActivity/BaseFragment type argument or holder cast). */
    private static final Object[][] EXPECTED = {
        {R.layout.activity_about, AboutBinding.class},
        {R.layout.activity_add_doctor, InputDialogBinding.class},
        {R.layout.activity_add_food, FoodItemBinding.class},
        {R.layout.activity_add_food1, TitleBarBaseBinding.class},
        {R.layout.activity_add_gluco, ValueInputBinding.class},
        {R.layout.activity_add_medicine, InsulinEditBinding.class},
        {R.layout.activity_add_sports, BaseEditDurationBinding.class},
        {R.layout.activity_added_device, RecyclerBinding.class},
        {R.layout.activity_bind_email, CodeVerifyBindingBase.class},
        {R.layout.activity_bind_phone, PhoneLoginBaseBinding.class},
        {R.layout.activity_change_password, EditBaseBinding.class},
        {R.layout.activity_choose_logbook_pdf_date, ReminderSettingsBinding.class},
        {R.layout.activity_connect_device, EmptyBinding.class},
        {R.layout.activity_consolidated_account, SelectContactBinding.class},
        {R.layout.activity_csv_preview, PdfViewerBinding.class},
        {R.layout.activity_diabetes_profile, FormBaseBinding.class},
        {R.layout.activity_feed_back, ContentBinding.class},
        {R.layout.activity_logbook_cell_chart, ChartOptionsBinding.class},
        {R.layout.activity_main, CheckedGroupBinding.class},
        {R.layout.activity_my_device, BaseButtonBarBinding.class},
        {R.layout.activity_my_doctor, XRecyclerBinding.class},
        {R.layout.activity_pdf_preview, PdfBindingBase.class},
        {R.layout.activity_pdf_report, RecordListBaseBinding.class},
        {R.layout.activity_profile_edit, ProfileBaseBinding.class},
        {R.layout.activity_real_time_gluco, RecordListBinding2.class},
        {R.layout.activity_report_files, RecyclerBinding.class},
        {R.layout.activity_send_pdf, MailAddressBinding.class},
        {R.layout.activity_single_pdf_send, PdfFileSelectBinding.class},
        {R.layout.activity_sync_device, DeviceDataBaseBinding.class},
        {R.layout.activity_transitions, FrameBinding.class},
        {R.layout.activity_unit_format, GenderSelectBinding.class},
        {R.layout.activity_weight_add, KeyboardInputBinding.class},
        {R.layout.add_device, BaseLoadingListBinding.class},
        {R.layout.fragment_add, GlucoseBaseBinding.class},
        {R.layout.fragment_charts, ChartBindingBase.class},
        {R.layout.fragment_log_book, ListBaseBinding2.class},
        {R.layout.fragment_profile, ProfileBinding.class},
        {R.layout.item_add, LogBookItemBinding2.class},
        {R.layout.item_cell_gluco, CellChartBaseBinding.class},
        {R.layout.item_cell_text, CellMarkBinding.class},
        {R.layout.item_csv, StatsTableBinding.class},
        {R.layout.item_daily_cell_list, ListBaseBinding.class},
        {R.layout.item_device_added, DeviceItemBinding.class},
        {R.layout.item_doc, DoctorBinding.class},
        {R.layout.item_drug_tag, DrugTagBinding.class},
        {R.layout.item_feed_back, BaseImageButtonBinding.class},
        {R.layout.item_find_device, DeviceItemBinding2.class},
        {R.layout.item_food, FoodItemBindingBase.class},
        {R.layout.item_gluco, GlucoseItemBaseBinding.class},
        {R.layout.item_gluco_food_med, LogBookItemBinding2.class},
        {R.layout.item_gluco_med, MedicationItemBinding.class},
        {R.layout.item_gluco_with_food_med, LogBookItemBinding2.class},
        {R.layout.item_logbook, LogBookBinding.class},
        {R.layout.item_pdf_file, PdfFileItemBinding.class},
        {R.layout.item_sports_tag, SportsTagItemBaseBinding.class},
        {R.layout.item_sync_gluco, DateGlucoseItemBinding.class},
        {R.layout.item_unit, ChooseBinding.class},
        {R.layout.item_weight_sport, LogBookGroupBinding.class},
        {R.layout.layout_activity_detail, BaseExpandableTextBinding.class},
        {R.layout.layout_activity_single_time_peroid_glucose, SimpleRecyclerBinding.class},
        {R.layout.window_before, RangeSeekBarBindingBase.class},
        {R.layout.window_height, RulerDialogBaseBinding.class},
        {R.layout.window_input_sn, EditDialogBinding.class},
        {R.layout.window_log_filter, FilterSettingsBinding.class},
        {R.layout.window_profile_edit, DateInputBaseBinding.class},
        {R.layout.window_weight, RulerBinding.class},
        {R.layout.activity_accout_create, LoginBindingBase.class},
        {R.layout.activity_email_send, ButtonTextBinding.class},
        {R.layout.activity_reset_password, ButtonEditTextBinding.class},
        {R.layout.activity_retrieve_password, RegisterFormBinding.class},
        {R.layout.activity_send_email, BaseTwoButtonBinding.class},
        {R.layout.activity_third_login, BaseThreeTextBinding.class},
        {R.layout.fragment_code_number_login, BasePhoneLoginBinding.class},
        {R.layout.fragment_email, BaseSignUpBinding.class},
        {R.layout.fragment_email_login, BaseSignInBinding.class},
        {R.layout.fragment_mobile, BaseRegisterBinding.class},
        {R.layout.fragment_mobile_number_login, LoginBaseBinding.class},
        {R.layout.baselib_include_title_bar, TitleBarBinding.class},
    };

    /**
     * Mapper classes loaded by name with Class.forName, so a name that does not resolve makes the
     * test throw ClassNotFoundException before any check runs.
     */
    private static final String[] MAPPERS = {
        "com.obbevan.en.DataBinderMapperImpl",
        "com.galrilio.modlogin.DataBinderMapperImpl",
        "com.galrilio.baselibrary.DataBinderMapperImpl",
    };

    @Test
    public void everyMappedLayoutInflatesToTheBindingItsUsersExpect() throws Exception {
        // The table becomes a map keyed by layout id; a layout listed twice would keep only its
        // last class, and a row of the wrong shape fails here with a ClassCastException.
        Map<Integer, Class<?>> expected = new HashMap<>();
        for (Object[] row : EXPECTED) {
            expected.put((Integer) row[0], (Class<?>) row[1]);
        }
        // A TreeSet keeps the missing names sorted and free of repeats, so the failure message is
        // stable and a layout registered by two mappers appears once.
        TreeSet<String> unlisted = new TreeSet<>();
        for (String mapper : MAPPERS) {
            // getDeclaredFields includes private fields of the mapper itself but not inherited
            // ones.
            for (Field field : Class.forName(mapper).getDeclaredFields()) {
                // Only static SparseIntArray fields are read, and their keys are taken as layout
                // ids; every other field of the mapper is ignored.
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == SparseIntArray.class) {
                    // The field may be private, so access is opened before reading; get(null)
                    // works because the field is static.
                    field.setAccessible(true);
                    SparseIntArray layouts = (SparseIntArray) field.get(null);
                    for (int i = 0; i < layouts.size(); i++) {
                        if (!expected.containsKey(layouts.keyAt(i))) {
                            // The resource entry name, such as activity_main, is recorded instead
                            // of the integer id so the message is readable.
                            unlisted.add(RuntimeEnvironment.getApplication().getResources().getResourceEntryName(layouts.keyAt(i)));
                        }
                    }
                }
            }
        }
        // Comparing with "[]" rather than asserting emptiness puts the missing names, for example
        // [item_new], into the failure message.
        assertEquals("mapped layouts missing from the table", "[]", unlisted.toString());

        // The inflater's context carries AppTheme, so theme attributes the layouts refer to
        // resolve as they would inside the app.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        // A FrameLayout parent lets each root's layout parameters be built. Passing attachToRoot
        // as false keeps every inflated tree out of it, so the same parent stays empty across the
        // loop.
        FrameLayout parent = new FrameLayout(inflater.getContext());
        for (Map.Entry<Integer, Class<?>> entry : expected.entrySet()) {
            String layout = RuntimeEnvironment.getApplication().getResources().getResourceEntryName(entry.getKey());
            // A layout with no data-binding mapping yields null here, which the next assertion
            // reports by its name.
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, entry.getKey(), parent, false);
            assertNotNull(layout + " is not bound", binding);
            // isInstance accepts subclasses, so a generated class that extends the expected one
            // passes; on failure the message names the class actually produced.
            assertTrue(layout + " gives " + binding.getClass().getName(), entry.getValue().isInstance(binding));
            // getFields lists only public fields, inherited ones included.
            for (Field field : binding.getClass().getFields()) {
                // A field counts when it holds a View or a nested ViewDataBinding, such as the
                // binding of an included layout.
                boolean bound = View.class.isAssignableFrom(field.getType()) || ViewDataBinding.class.isAssignableFrom(field.getType());
                if (bound && !Modifier.isStatic(field.getModifiers())) {
                    // A null value means the inflated layout supplied nothing for that field, and
                    // the message names both the layout and the field.
                    assertNotNull(layout + ": " + field.getName() + " is null", field.get(binding));
                }
            }
        }
    }
}
