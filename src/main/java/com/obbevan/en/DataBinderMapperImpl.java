/*
 * Maps layout keys to binding objects. A static table turns each of 66 registered R.layout keys
 * into a local id from 1 to 66. getDataBinder uses that id to pick one of two switch methods,
 * which check the view's tag and build the matching ViewDataBinding subclass. The table is the
 * only shared state: it is filled once in the static initializer and only read afterwards.
 * getLayoutId goes the other way, turning a tag of the form layout/<name>_0 back into its key by
 * reflection and accepting it only if the table knows it; collectDependencies hands over three
 * further mappers, and convertBrIdToString answers only for id 0.
 */
package com.obbevan.en;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.databinding.AboutBindingImpl;
import app.databinding.SelectContactBindingImpl;
import app.databinding.MailAddressBindingImpl;
import app.databinding.CellMarkBindingImpl;
import app.databinding.LogBookBindingImpl;
import app.databinding.RulerBindingImpl;
import app.databinding.ActivityTextInputBinding;
import app.databinding.PdfViewerBindingImpl;
import app.databinding.PdfFileItemBinding2;
import app.databinding.RecordItemBinding;
import app.databinding.PdfFileSelectItemBinding;
import app.databinding.ActivityRecordFormBinding;
import app.databinding.ActivityDeviceDataBinding;
import app.databinding.ListItemBinding;
import app.databinding.SportsTagItemBindingImpl;
import app.databinding.FoodInputBindingImpl;
import app.databinding.ContentBindingImpl;
import app.databinding.FrameBindingImpl;
import app.databinding.DeviceItemBindingImpl;
import app.databinding.DateGlucoseItemBindingImpl;
import app.databinding.FoodItemBindingImpl;
import app.databinding.ValueInputBindingImpl;
import app.databinding.RadioListBindingImpl;
import app.databinding.MeasurementSettingsBindingImpl;
import app.databinding.DoctorItemBinding;
import app.databinding.ChooseItemBinding;
import app.databinding.InsulinEditBindingImpl;
import app.databinding.RadioGroupBinding;
import app.databinding.MeasurementInputBinding;
import app.databinding.DrugTagBindingImpl;
import app.databinding.LogBookItemBinding;
import app.databinding.EditDurationBinding;
import app.databinding.ButtonBarBinding;
import app.databinding.LoadingListBinding;
import app.databinding.DeleteItemBinding;
import app.databinding.DoctorProfileBinding;
import app.databinding.RecyclerTitleBinding;
import app.databinding.EmptyListBinding;
import app.databinding.GlucoseDataBinding;
import app.databinding.BleDeviceItemBinding;
import app.databinding.ListWithTitleBinding;
import app.databinding.CodeVerifyBinding;
import app.databinding.PdfBinding;
import app.databinding.ChartBinding;
import app.databinding.DoseItemBinding;
import app.databinding.RangeSeekDialogBinding;
import app.databinding.PhoneLoginBinding;
import app.databinding.RecordListBinding;
import app.databinding.GlucoseItemBinding;
import app.databinding.ListBinding;
import app.databinding.RulerDialogBinding;
import app.databinding.ChangePasswordBindingImpl;
import app.databinding.ProfileBindingImpl;
import app.databinding.AccountInfoBindingImpl;
import app.databinding.LogBookItemBindingImpl;
import app.databinding.EditDialogBindingImpl;
import app.databinding.LogExportDialogBinding;
import app.databinding.MedicineItemBinding;
import app.databinding.LogFilterDialogBinding;
import app.databinding.SimpleLinearBinding;
import app.databinding.RecordListBinding2Impl;
import app.databinding.CellChartItemBinding;
import app.databinding.InputDialogBinding2;

import java.util.ArrayList;
import java.util.List;

/**
 * Every mapping method reads layoutIds and none of them writes to it, so instances carry no state
 * of their own and any number of them behave the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Keys are the R.layout ints registered below; values are the local ids 1 to 66 used by the
     * switch methods. SparseIntArray.get returns 0 for an absent key, which is why local ids start
     * at 1: a result of 0 means the key is not handled here. The initial capacity of 66 equals the
     * number of puts, so the array should not need to grow while the static block runs.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(66);

    static {
        // The local ids are consecutive and follow the order of the cases in the two create
        // methods. An id added here must also get a case in the method chosen by (id - 1) / 50.
        // Ids above 100 would need a third group and a new case in getDataBinder's switch, or they
        // would fall through to null.
        layoutIds.put(R.layout.activity_about, 1);
        layoutIds.put(R.layout.activity_add_doctor, 2);
        layoutIds.put(R.layout.activity_add_food, 3);
        layoutIds.put(R.layout.activity_add_food1, 4);
        layoutIds.put(R.layout.activity_add_gluco, 5);
        layoutIds.put(R.layout.activity_add_medicine, 6);
        layoutIds.put(R.layout.activity_add_sports, 7);
        layoutIds.put(R.layout.activity_added_device, 8);
        layoutIds.put(R.layout.activity_bind_email, 9);
        layoutIds.put(R.layout.activity_bind_phone, 10);
        layoutIds.put(R.layout.activity_change_password, 11);
        layoutIds.put(R.layout.activity_choose_logbook_pdf_date, 12);
        layoutIds.put(R.layout.activity_connect_device, 13);
        layoutIds.put(R.layout.activity_consolidated_account, 14);
        layoutIds.put(R.layout.activity_csv_preview, 15);
        layoutIds.put(R.layout.activity_diabetes_profile, 16);
        layoutIds.put(R.layout.activity_feed_back, 17);
        layoutIds.put(R.layout.activity_logbook_cell_chart, 18);
        layoutIds.put(R.layout.activity_main, 19);
        layoutIds.put(R.layout.activity_my_device, 20);
        layoutIds.put(R.layout.activity_my_doctor, 21);
        layoutIds.put(R.layout.activity_pdf_preview, 22);
        layoutIds.put(R.layout.activity_pdf_report, 23);
        layoutIds.put(R.layout.activity_profile_edit, 24);
        layoutIds.put(R.layout.activity_real_time_gluco, 25);
        layoutIds.put(R.layout.activity_report_files, 26);
        layoutIds.put(R.layout.activity_send_pdf, 27);
        layoutIds.put(R.layout.activity_single_pdf_send, 28);
        layoutIds.put(R.layout.activity_sync_device, 29);
        layoutIds.put(R.layout.activity_transitions, 30);
        layoutIds.put(R.layout.activity_unit_format, 31);
        layoutIds.put(R.layout.activity_weight_add, 32);
        layoutIds.put(R.layout.add_device, 33);
        layoutIds.put(R.layout.fragment_add, 34);
        layoutIds.put(R.layout.fragment_charts, 35);
        layoutIds.put(R.layout.fragment_log_book, 36);
        layoutIds.put(R.layout.fragment_profile, 37);
        layoutIds.put(R.layout.item_add, 38);
        layoutIds.put(R.layout.item_cell_gluco, 39);
        layoutIds.put(R.layout.item_cell_text, 40);
        layoutIds.put(R.layout.item_csv, 41);
        layoutIds.put(R.layout.item_daily_cell_list, 42);
        layoutIds.put(R.layout.item_device_added, 43);
        layoutIds.put(R.layout.item_doc, 44);
        layoutIds.put(R.layout.item_drug_tag, 45);
        layoutIds.put(R.layout.item_feed_back, 46);
        layoutIds.put(R.layout.item_find_device, 47);
        layoutIds.put(R.layout.item_food, 48);
        layoutIds.put(R.layout.item_gluco, 49);
        layoutIds.put(R.layout.item_gluco_food_med, 50);
        layoutIds.put(R.layout.item_gluco_med, 51);
        layoutIds.put(R.layout.item_gluco_with_food_med, 52);
        layoutIds.put(R.layout.item_logbook, 53);
        layoutIds.put(R.layout.item_pdf_file, 54);
        layoutIds.put(R.layout.item_sports_tag, 55);
        layoutIds.put(R.layout.item_sync_gluco, 56);
        layoutIds.put(R.layout.item_unit, 57);
        layoutIds.put(R.layout.item_weight_sport, 58);
        layoutIds.put(R.layout.layout_activity_detail, 59);
        layoutIds.put(R.layout.layout_activity_single_time_peroid_glucose, 60);
        layoutIds.put(R.layout.window_before, 61);
        layoutIds.put(R.layout.window_height, 62);
        layoutIds.put(R.layout.window_input_sn, 63);
        layoutIds.put(R.layout.window_log_filter, 64);
        layoutIds.put(R.layout.window_profile_edit, 65);
        // Id 66 is the last one and lands in group two, since (66 - 1) / 50 is 1.
        layoutIds.put(R.layout.window_weight, 66);
    }

    /**
     * Builds a fresh list with exactly three mappers on every call, sized to 3 so it does not
     * grow. Each call creates new mapper instances rather than reusing earlier ones. This mapper
     * never delegates to them itself; it only returns them alongside its own table.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        // The list order is the order of these add calls, with the androidx base adapters mapper
        // first.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.galrilio.baselibrary.DataBinderMapperImpl());
        result.add(new com.galrilio.modlogin.DataBinderMapperImpl());
        return result;
    }

    /**
     * Resolves the key to a local id, rejects an untagged view, then splits ids into blocks of 50
     * so each switch method stays smaller. Example: local id 38 gives (38 - 1) / 50 = 0, group
     * one; 51 gives 50 / 50 = 1, group two; 50 gives 49 / 50 = 0 and stays in group one. A key not
     * in layoutIds gives 0, fails the > 0 test and returns null without touching the view, so the
     * view is only dereferenced for known layouts.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is read once and passed down, so the group methods compare exactly the value
            // checked here.
            final Object tag = view.getTag();
            if(tag == null) {
                // Thrown for a known layout whose root view carries no tag; an unknown layout with
                // an untagged view returns null instead.
                throw new RuntimeException("view must have a tag");
            }
            // Integer division puts ids 1 to 50 in case 0 and 51 to 100 in case 1. Since the table
            // stops at 66, every registered id reaches one of the two cases, and the null below is
            // reached only for unregistered keys.
            switch((localizedLayoutId - 1) / 50) {
                case 0: {
                    return createGroupOneBinding(component, view, localizedLayoutId, tag);
                }
                case 1: {
                    return createGroupTwoBinding(component, view, localizedLayoutId, tag);
                }
            }
        }
        // Null tells the caller that this mapper has no binding for the key; that case throws no
        // exception.
        return null;
    }

    /**
     * Handles a layout given as several root views. A null or empty array returns null before
     * views[0] is indexed, so the tag check never sees an empty array. For a registered key the
     * first view must be tagged, or it throws. Every path that does not throw ends in null, so
     * this mapper builds no binding from an array.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        //Check for tag
        if(layoutIds.get(layoutId) > 0 && views[0].getTag() == null) {
            // Only the first view's tag is checked; the remaining views are not inspected.
            throw new RuntimeException("view must have a tag");
        }
        // Reached both for unregistered keys and for registered keys whose first view is tagged.
        return null;
    }

    /**
     * Covers local ids 1 to 50. For each id the tag must equal the literal layout/<name>_0 for
     * that layout. The literal sits on the left of equals, so a null tag gives false and leads to
     * the IllegalArgumentException rather than a NullPointerException. A match constructs the
     * binding with the component and view as given. An id outside 1 to 50 matches no case and
     * returns null, which matters because the method is public and can be called without going
     * through getDataBinder.
     */
    public final ViewDataBinding createGroupOneBinding(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
        switch(localizedLayoutId) {
            case 1: {
                // Example: with localizedLayoutId 1 and tag "layout/activity_about_0" this returns
                // a new AboutBindingImpl. With any other tag, such as "layout/activity_about_1",
                // the exception names the expected layout and prints the tag it received.
                if ("layout/activity_about_0".equals(tag)) {
                    return new AboutBindingImpl(component, view);
                }
                // Each case ends in a throw when the tag does not match, so no case falls through
                // into the next one.
                throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
            }
            case 2: {
                if ("layout/activity_add_doctor_0".equals(tag)) {
                    return new ActivityTextInputBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_add_doctor is invalid. Received: " + tag);
            }
            case 3: {
                if ("layout/activity_add_food_0".equals(tag)) {
                    return new FoodItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_add_food is invalid. Received: " + tag);
            }
            case 4: {
                if ("layout/activity_add_food1_0".equals(tag)) {
                    return new FoodInputBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_add_food1 is invalid. Received: " + tag);
            }
            case 5: {
                if ("layout/activity_add_gluco_0".equals(tag)) {
                    return new ValueInputBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_add_gluco is invalid. Received: " + tag);
            }
            case 6: {
                if ("layout/activity_add_medicine_0".equals(tag)) {
                    return new InsulinEditBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_add_medicine is invalid. Received: " + tag);
            }
            case 7: {
                if ("layout/activity_add_sports_0".equals(tag)) {
                    return new EditDurationBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_add_sports is invalid. Received: " + tag);
            }
            case 8: {
                // RecyclerTitleBinding is built here and again for id 26; one binding class serves
                // both layouts, each still checked against its own tag.
                if ("layout/activity_added_device_0".equals(tag)) {
                    return new RecyclerTitleBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_added_device is invalid. Received: " + tag);
            }
            case 9: {
                if ("layout/activity_bind_email_0".equals(tag)) {
                    return new CodeVerifyBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_bind_email is invalid. Received: " + tag);
            }
            case 10: {
                if ("layout/activity_bind_phone_0".equals(tag)) {
                    return new PhoneLoginBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_bind_phone is invalid. Received: " + tag);
            }
            case 11: {
                if ("layout/activity_change_password_0".equals(tag)) {
                    return new ChangePasswordBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_change_password is invalid. Received: " + tag);
            }
            case 12: {
                if ("layout/activity_choose_logbook_pdf_date_0".equals(tag)) {
                    return new LogExportDialogBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_choose_logbook_pdf_date is invalid. Received: " + tag);
            }
            case 13: {
                if ("layout/activity_connect_device_0".equals(tag)) {
                    return new SimpleLinearBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_connect_device is invalid. Received: " + tag);
            }
            case 14: {
                if ("layout/activity_consolidated_account_0".equals(tag)) {
                    return new SelectContactBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_consolidated_account is invalid. Received: " + tag);
            }
            case 15: {
                if ("layout/activity_csv_preview_0".equals(tag)) {
                    return new PdfViewerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_csv_preview is invalid. Received: " + tag);
            }
            case 16: {
                if ("layout/activity_diabetes_profile_0".equals(tag)) {
                    return new ActivityRecordFormBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_diabetes_profile is invalid. Received: " + tag);
            }
            case 17: {
                if ("layout/activity_feed_back_0".equals(tag)) {
                    return new ContentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_feed_back is invalid. Received: " + tag);
            }
            case 18: {
                if ("layout/activity_logbook_cell_chart_0".equals(tag)) {
                    return new RadioListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_logbook_cell_chart is invalid. Received: " + tag);
            }
            case 19: {
                if ("layout/activity_main_0".equals(tag)) {
                    return new RadioGroupBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
            }
            case 20: {
                if ("layout/activity_my_device_0".equals(tag)) {
                    return new ButtonBarBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_my_device is invalid. Received: " + tag);
            }
            case 21: {
                if ("layout/activity_my_doctor_0".equals(tag)) {
                    return new EmptyListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_my_doctor is invalid. Received: " + tag);
            }
            case 22: {
                if ("layout/activity_pdf_preview_0".equals(tag)) {
                    return new PdfBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_pdf_preview is invalid. Received: " + tag);
            }
            case 23: {
                if ("layout/activity_pdf_report_0".equals(tag)) {
                    return new RecordListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_pdf_report is invalid. Received: " + tag);
            }
            case 24: {
                if ("layout/activity_profile_edit_0".equals(tag)) {
                    return new AccountInfoBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_profile_edit is invalid. Received: " + tag);
            }
            case 25: {
                if ("layout/activity_real_time_gluco_0".equals(tag)) {
                    return new RecordListBinding2Impl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_real_time_gluco is invalid. Received: " + tag);
            }
            case 26: {
                if ("layout/activity_report_files_0".equals(tag)) {
                    // Same binding class as id 8, guarded by this layout's own tag literal.
                    return new RecyclerTitleBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_report_files is invalid. Received: " + tag);
            }
            case 27: {
                if ("layout/activity_send_pdf_0".equals(tag)) {
                    return new MailAddressBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_send_pdf is invalid. Received: " + tag);
            }
            case 28: {
                if ("layout/activity_single_pdf_send_0".equals(tag)) {
                    return new PdfFileItemBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_single_pdf_send is invalid. Received: " + tag);
            }
            case 29: {
                if ("layout/activity_sync_device_0".equals(tag)) {
                    return new ActivityDeviceDataBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_sync_device is invalid. Received: " + tag);
            }
            case 30: {
                if ("layout/activity_transitions_0".equals(tag)) {
                    return new FrameBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_transitions is invalid. Received: " + tag);
            }
            case 31: {
                if ("layout/activity_unit_format_0".equals(tag)) {
                    return new MeasurementSettingsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_unit_format is invalid. Received: " + tag);
            }
            case 32: {
                if ("layout/activity_weight_add_0".equals(tag)) {
                    return new MeasurementInputBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_weight_add is invalid. Received: " + tag);
            }
            case 33: {
                if ("layout/add_device_0".equals(tag)) {
                    return new LoadingListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for add_device is invalid. Received: " + tag);
            }
            case 34: {
                if ("layout/fragment_add_0".equals(tag)) {
                    return new GlucoseDataBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_add is invalid. Received: " + tag);
            }
            case 35: {
                if ("layout/fragment_charts_0".equals(tag)) {
                    return new ChartBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_charts is invalid. Received: " + tag);
            }
            case 36: {
                if ("layout/fragment_log_book_0".equals(tag)) {
                    return new ListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_log_book is invalid. Received: " + tag);
            }
            case 37: {
                if ("layout/fragment_profile_0".equals(tag)) {
                    return new ProfileBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
            }
            case 38: {
                if ("layout/item_add_0".equals(tag)) {
                    // LogBookItemBindingImpl is constructed for ids 38, 50 and 52, each guarded by
                    // its own tag literal, so the same class backs three layouts.
                    return new LogBookItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_add is invalid. Received: " + tag);
            }
            case 39: {
                if ("layout/item_cell_gluco_0".equals(tag)) {
                    return new CellChartItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_cell_gluco is invalid. Received: " + tag);
            }
            case 40: {
                if ("layout/item_cell_text_0".equals(tag)) {
                    return new CellMarkBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_cell_text is invalid. Received: " + tag);
            }
            case 41: {
                if ("layout/item_csv_0".equals(tag)) {
                    return new RecordItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_csv is invalid. Received: " + tag);
            }
            case 42: {
                if ("layout/item_daily_cell_list_0".equals(tag)) {
                    return new ListItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_daily_cell_list is invalid. Received: " + tag);
            }
            case 43: {
                if ("layout/item_device_added_0".equals(tag)) {
                    return new DeviceItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_device_added is invalid. Received: " + tag);
            }
            case 44: {
                if ("layout/item_doc_0".equals(tag)) {
                    return new DoctorItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_doc is invalid. Received: " + tag);
            }
            case 45: {
                if ("layout/item_drug_tag_0".equals(tag)) {
                    return new DrugTagBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_drug_tag is invalid. Received: " + tag);
            }
            case 46: {
                if ("layout/item_feed_back_0".equals(tag)) {
                    return new DeleteItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_feed_back is invalid. Received: " + tag);
            }
            case 47: {
                if ("layout/item_find_device_0".equals(tag)) {
                    return new BleDeviceItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_find_device is invalid. Received: " + tag);
            }
            case 48: {
                if ("layout/item_food_0".equals(tag)) {
                    return new DoseItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_food is invalid. Received: " + tag);
            }
            case 49: {
                if ("layout/item_gluco_0".equals(tag)) {
                    return new GlucoseItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_gluco is invalid. Received: " + tag);
            }
            // Id 50 is the last one in this method: (50 - 1) / 50 is 0, so getDataBinder sends it
            // here and not to createGroupTwoBinding.
            case 50: {
                if ("layout/item_gluco_food_med_0".equals(tag)) {
                    return new LogBookItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_gluco_food_med is invalid. Received: " + tag);
            }
        }
        // Reached only for ids outside 1 to 50. Through getDataBinder that cannot happen, since it
        // sends only ids 1 to 50 here.
        return null;
    }

    /**
     * Covers local ids 51 to 66, the ones getDataBinder sends here because (id - 1) / 50 is 1. It
     * follows the same rule as createGroupOneBinding. An exact tag match builds the binding, a
     * mismatched or null tag throws IllegalArgumentException, and an id without a case returns
     * null.
     */
    public final ViewDataBinding createGroupTwoBinding(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
        switch(localizedLayoutId) {
            case 51: {
                if ("layout/item_gluco_med_0".equals(tag)) {
                    return new MedicineItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_gluco_med is invalid. Received: " + tag);
            }
            case 52: {
                if ("layout/item_gluco_with_food_med_0".equals(tag)) {
                    // Same class as ids 38 and 50; only the tag literal tells these layouts apart.
                    return new LogBookItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_gluco_with_food_med is invalid. Received: " + tag);
            }
            case 53: {
                if ("layout/item_logbook_0".equals(tag)) {
                    return new LogBookBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_logbook is invalid. Received: " + tag);
            }
            case 54: {
                if ("layout/item_pdf_file_0".equals(tag)) {
                    return new PdfFileSelectItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_pdf_file is invalid. Received: " + tag);
            }
            case 55: {
                if ("layout/item_sports_tag_0".equals(tag)) {
                    return new SportsTagItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_sports_tag is invalid. Received: " + tag);
            }
            case 56: {
                if ("layout/item_sync_gluco_0".equals(tag)) {
                    return new DateGlucoseItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_sync_gluco is invalid. Received: " + tag);
            }
            case 57: {
                if ("layout/item_unit_0".equals(tag)) {
                    return new ChooseItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_unit is invalid. Received: " + tag);
            }
            case 58: {
                if ("layout/item_weight_sport_0".equals(tag)) {
                    // LogBookItemBinding here is a different class from the LogBookItemBindingImpl
                    // used for ids 38, 50 and 52.
                    return new LogBookItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_weight_sport is invalid. Received: " + tag);
            }
            case 59: {
                if ("layout/layout_activity_detail_0".equals(tag)) {
                    return new DoctorProfileBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_activity_detail is invalid. Received: " + tag);
            }
            case 60: {
                // The literal has to repeat the layout name exactly as the R.layout field is
                // named, because getLayoutId turns the same text back into that field name by
                // reflection.
                if ("layout/layout_activity_single_time_peroid_glucose_0".equals(tag)) {
                    return new ListWithTitleBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_activity_single_time_peroid_glucose is invalid. Received: " + tag);
            }
            case 61: {
                if ("layout/window_before_0".equals(tag)) {
                    return new RangeSeekDialogBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for window_before is invalid. Received: " + tag);
            }
            case 62: {
                if ("layout/window_height_0".equals(tag)) {
                    return new RulerDialogBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for window_height is invalid. Received: " + tag);
            }
            case 63: {
                if ("layout/window_input_sn_0".equals(tag)) {
                    return new EditDialogBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for window_input_sn is invalid. Received: " + tag);
            }
            case 64: {
                if ("layout/window_log_filter_0".equals(tag)) {
                    return new LogFilterDialogBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for window_log_filter is invalid. Received: " + tag);
            }
            case 65: {
                if ("layout/window_profile_edit_0".equals(tag)) {
                    return new InputDialogBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for window_profile_edit is invalid. Received: " + tag);
            }
            case 66: {
                if ("layout/window_weight_0".equals(tag)) {
                    // Id 66 is the highest id in layoutIds, so a layout added after it would need
                    // both a put in the static block and a case here.
                    return new RulerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for window_weight is invalid. Received: " + tag);
            }
        }
        // Reached only when the id is not 51 to 66, for example when the method is called directly
        // with an id from group one.
        return null;
    }

    /**
     * Turns a tag back into its R.layout key. The prefix layout/ (7 characters) and the suffix _0
     * (2 characters) are cut off, and the rest is looked up as a static field of R.layout by
     * reflection. Example: layout/item_food_0 gives substring(7, length - 2) = item_food, and its
     * int value is returned if layoutIds holds it. A tag that fails the format, names no such
     * field, or names a field not in layoutIds gives 0.
     */
    @Override
    public int getLayoutId(String tag) {
        // layout/ ends in a slash and _0 begins with an underscore, so a string passing both
        // checks has at least 9 characters. The call to substring(7, length - 2) below therefore
        // always gets a valid range.
        if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
            return 0;
        }
        try {
            // getInt(null) reads a static field, so no instance is needed. A missing field raises
            // NoSuchFieldException, which the catch turns into 0.
            int layoutId = R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
            // A field can exist on R.layout without being registered here, and such keys also give
            // 0. This keeps the method consistent with getDataBinder, which ignores unregistered
            // keys.
            return layoutIds.get(layoutId) > 0 ? layoutId : 0;
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    /**
     * Only local id 0 has a name here, _all; every other id gives null.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return localId == 0 ? "_all" : null;
    }
}
