/*
 * Shows a screen for editing one saved medicine record: it fills the form from the record passed
 * in the launching intent, lets the user change time, name, dose and type, then saves the changes
 * or deletes the record through DrugTagApi. It also loads the user's drug tags from the server and
 * lays them out in a grid whose cell widths follow each tag's text. Each network call shows a
 * loading state, reports server error codes as toasts and, after a successful save or delete,
 * posts refresh events on the default EventBus and closes the screen 2 seconds later. The dose
 * field uses an in-layout custom keyboard instead of the system one, so the focus, click and back
 * handlers coordinate which keyboard is open.
 */
package com.obbevan.en.ui.add.medicine;

import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.DrugTagApi;
import app.databinding.InsulinEditBinding;
import app.glucose.chart.RefreshToken;
import app.logbook.LogBookEvent;
import app.profile.RefreshEvent;
import app.util.DecimalInputFilter;
import app.util.KeyboardUtils;
import app.util.TimeFormatUtils;
import lib.base.core.adapter.BaseAdapter;
import lib.base.core.data.net.ApiClient;
import lib.base.core.data.net.ApiException;
import lib.base.core.data.net.ApiObserver;
import lib.base.core.data.net.RxSchedulers;
import lib.base.core.data.local.PreferenceStore;
import app.dialog.ConfirmDialog;
import app.base.core.util.StringUtils;

import com.galrilio.baselibrary.data.entity.BaseData;
import com.galrilio.baselibrary.data.entity.BaseEntity;
import com.galrilio.baselibrary.ui.BaseActivity;
import com.obbevan.en.R;
import com.obbevan.en.data.entity.DrugTagEntity;
import com.obbevan.en.data.entity.MainDataEntity;
import com.obbevan.en.data.entity.PostEditMedEntity;
import com.obbevan.en.data.entity.PostIdEntity;
import com.trello.rxlifecycle2.android.ActivityEvent;

import org.greenrobot.eventbus.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import com.bigkoo.pickerview.TimePickerView;

public class MedicineEditActivity extends BaseActivity<InsulinEditBinding> implements View.OnClickListener, View.OnFocusChangeListener {
    /**
     * Record being edited, read from the "MED_BEAN" intent extra; its id is what the save and
     * delete requests target.
     */
    public MainDataEntity.MedBean medBean;
    /**
     * Time in the "yyyy/MM/dd HH:mm:ss" form that the picker parses and writes back; this value,
     * not the displayed text, is what the save request sends.
     */
    public String measureTime;
    /**
     * "0" for normal medicine and "1" for insulin once the user taps a type; it is parsed with
     * Integer.parseInt when saving.
     */
    public String medType = "";
    public boolean is24Hour;
    /**
     * Stays null until loadDrugTags succeeds, and is replaced by each later successful load.
     */
    public List<DrugTagEntity> drugTags;
    public RecyclerView tagRecyclerView;
    public BaseAdapter tagAdapter;
    public DrugTagEntity selectedTag;

    /**
     * These static accessors give code outside the class the activity's binding; each one returns
     * the same object.
     */
    public static ViewDataBinding getBindingThree(MedicineEditActivity activity) {
        return activity.binding;
    }

    public static ViewDataBinding getBindingFour(MedicineEditActivity activity) {
        return activity.binding;
    }

    public static ViewDataBinding getBindingFive(MedicineEditActivity activity) {
        return activity.binding;
    }

    public static ViewDataBinding getBindingSix(MedicineEditActivity activity) {
        return activity.binding;
    }

    public static ViewDataBinding getBindingSeven(MedicineEditActivity activity) {
        return activity.binding;
    }

    public static ViewDataBinding getBindingEight(MedicineEditActivity activity) {
        return activity.binding;
    }

    public static ViewDataBinding getBindingNine(MedicineEditActivity activity) {
        return activity.binding;
    }

    public static ViewDataBinding getBindingTen(MedicineEditActivity activity) {
        return activity.binding;
    }

    public static ViewDataBinding getBindingEleven(MedicineEditActivity activity) {
        return activity.binding;
    }

    public static ViewDataBinding getBindingTwelve(MedicineEditActivity activity) {
        return activity.binding;
    }

    /**
     * Lets code outside the class start the server delete for the tag shown at the given adapter
     * position.
     */
    public static void invokeDeleteDrugTag(MedicineEditActivity activity, DrugTagEntity entity, int position) {
        activity.deleteDrugTag(entity, position);
    }

    /**
     * Returns the live tag list as a raw List; it is null before the first successful tag load.
     */
    public static List getTagList(MedicineEditActivity activity) {
        return activity.drugTags;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_medicine;
    }

    @Override
    public void initView() {
        initTitleBar();
        getRightImage().setImageResource(R.mipmap.ic_add_delete);
        getTitleView().setText(getResString(R.string.Edit_medicine));
        getRightView().setText(getResString(R.string.save));

        // A stored Time24 value of 0, which is also the default given here, makes the screen show
        // measureTime as is; any other value shows it reformatted as a date plus a time.
        is24Hour = ((Integer) ((PreferenceStore) null).get("Time24", Integer.valueOf(0))).intValue() == 0;
        medBean = (MainDataEntity.MedBean) this.getIntent().getSerializableExtra("MED_BEAN");
        if (medBean == null) {
            showToast("Medicine info error");
            finish();
            return;
        }
        measureTime = medBean.getMeasureTime();
        String time = is24Hour ? measureTime :
                String.format("%s %s",
                        TimeFormatUtils.formatDate(TimeFormatUtils.parseDate(measureTime)), TimeFormatUtils.formatTime(measureTime));
        binding.timeText.setText(time);
        binding.medNameEdit.setText(medBean.getMedicine());
        binding.doseEdit.setText(String.valueOf(medBean.getDose()));

        // Any non-zero type keeps its own digit string and gets the insulin highlight below; only
        // 0 gets the normal highlight.
        medType = String.valueOf(medBean.getType());
        if (0 == medBean.getType()) {
            medType = "0";
            binding.normalText.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_green_radius_4dp));
            binding.normalText.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            binding.insulinText.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_gray_radius_4dp));
            binding.insulinText.setTextColor(ContextCompat.getColor(getContext(), R.color.theme_text_gray));
        } else {
            binding.insulinText.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_green_radius_4dp));
            binding.insulinText.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            binding.normalText.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_gray_radius_4dp));
            binding.normalText.setTextColor(ContextCompat.getColor(getContext(), R.color.theme_text_gray));
        }

        // Fixed once per screen opening as the picker's lower bound, 100 years before now; the
        // upper bound is taken fresh on each click, so future times can't be picked.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, -100);
        binding.timeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both the custom keyboard and the soft keyboard are closed first so neither
                // covers the picker.
                if (binding.keyboard.getKeyboardShow()) {
                    binding.keyboard.hideKeyboard();
                }
                hideSoftInput();
                Calendar selectedDate = Calendar.getInstance();
                // If measureTime is empty or not in the expected form, selectedDate keeps the
                // current time and the picker opens there.
                try {
                    if (!measureTime.isEmpty()) {
                        selectedDate.setTime(new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").parse(measureTime));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                TimePickerView.Builder pickerBuilder = new TimePickerView.Builder(MedicineEditActivity.this.getContext(),
                        new TimePickerView.OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(Date date, View view) {
                                // The picked date is stored in the same pattern used for parsing,
                                // so reopening the picker starts from the last choice.
                                measureTime = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
                                        .format(date);
                                String time = is24Hour ? measureTime : String.format("%s %s",
                                        TimeFormatUtils.formatDate(TimeFormatUtils.parseDate(measureTime)), TimeFormatUtils.formatTime(measureTime));
                                binding.timeText.setText(time);
                            }
                        });

                pickerBuilder.setSubmitText(getResString(R.string.confirm));
                // A single space gives the cancel button a blank label.
                pickerBuilder.setCancelText(" ");
                pickerBuilder.setRangDate(calendar, Calendar.getInstance());
                pickerBuilder.setSubmitColor(ContextCompat.getColor(MedicineEditActivity.this.getContext(), R.color.white));
                pickerBuilder.setTitleBgColor(ContextCompat.getColor(MedicineEditActivity.this.getContext(),
                        R.color.color_themegreen));
                pickerBuilder.setLabel(getResString(R.string.y), getResString(R.string.m), getResString(R.string.d),
                        getResString(R.string.h), getResString(R.string.minutes), getResString(R.string.s));

                TimePickerView timePickerView = pickerBuilder.build();

                timePickerView.show();
                // The initial date is applied only after show().
                timePickerView.setDate(selectedDate);
            }
        });

        getRightView().setText(getResString(R.string.save));
        getRightView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveMedicine();
            }
        });

        getRightImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deletion runs only after the user confirms in this dialog.
                ConfirmDialog dialog = new ConfirmDialog(getContext());
                dialog.setCancelText(getResString(R.string.cancal));
                dialog.setConfirmText(getResString(R.string.confirm));
                dialog.setContentText(getResString(R.string.sure_to_delete_record));
                dialog.setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteMedicine();
                    }
                });
                dialog.show();
            }
        });

        binding.doseEdit.setOnClickListener(this);
        binding.doseEdit.setOnFocusChangeListener(this);
        binding.medNameEdit.setOnFocusChangeListener(this);

        // The dose field takes input from binding.keyboard, so the system keyboard is switched off
        // for it.
        KeyboardUtils.disableSystemKeyboard(binding.doseEdit);
        InputFilter[] filters = {new DecimalInputFilter(1, 10000)};
        binding.doseEdit.setFilters(filters);
    }


    @Override
    public void initData() {
        loadDrugTags();
    }

    @Override
    public void doClick(View v) {
        super.doClick(v);
        super.doClick(v);
        // Choosing a type sets medType and swaps the green and gray styles, so exactly one of the
        // two type buttons looks selected.
        if (v.getId() == R.id.tv_normal) {
            medType = "0";
            binding.normalText.setBackground(ContextCompat.getDrawable(this.getContext(), R.drawable.bg_green_radius_4dp));
            binding.normalText.setTextColor(ContextCompat.getColor(this.getContext(), R.color.white));

            binding.insulinText.setBackground(ContextCompat.getDrawable(this.getContext(), R.drawable.bg_gray_radius_4dp));
            binding.insulinText.setTextColor(ContextCompat.getColor(this.getContext(), R.color.theme_text_gray));
        }
        if (v.getId() == R.id.tv_insulin) {
            medType = "1";
            binding.insulinText.setBackground(ContextCompat.getDrawable(this.getContext(), R.drawable.bg_green_radius_4dp));
            binding.insulinText.setTextColor(ContextCompat.getColor(this.getContext(), R.color.white));
            binding.normalText.setBackground(ContextCompat.getDrawable(this.getContext(), R.drawable.bg_gray_radius_4dp));
            binding.normalText.setTextColor(ContextCompat.getColor(this.getContext(), R.color.theme_text_gray));
        }
    }

    /**
     * Sends the record id to the delete endpoint; on errcode 0 the other screens are told to
     * refresh.
     */
    public final void deleteMedicine() {
        showLoading("");
        ApiClient.create(DrugTagApi.class)
                .deleteMedicine(new PostIdEntity(medBean.getId()))
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiObserver<BaseData>() {
                    @Override
                    public void onTokenInvalid() {
                        showToast("token invalid");
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        showToast(e.getMessage());
                    }

                    @Override
                    public void onRetry() {
                        deleteMedicine();
                    }

                    @Override
                    public void onSuccess(BaseData data) {
                        if (data.getErrcode() == 0) {
                            postRefreshEvents();
                        } else {
                            showToast(data.getErrmsg());
                        }
                    }

                    @Override
                    public void onComplete() {
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                MedicineEditActivity.this.hideLoading();
                                finish();
                            }

                        }, 2000L);
                    }
                });
    }

    /**
     * The result is handled by DeleteCallback, which is given this activity, the tag and its
     * position.
     */
    public final void deleteDrugTag(DrugTagEntity entity, final int position) {
        showLoading("");
        ApiClient.create(DrugTagApi.class)
                .deleteDrugTag(new PostIdEntity(entity.getId()))
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DeleteCallback(this, position, entity));
    }

    /**
     * Checks run in this order: dose present, type chosen, name present, dose numeric, dose at
     * most 50. The first failure shows its message and nothing is sent. For example "50" passes,
     * while "50.5" is rejected as an invalid dose.
     */
    public final void saveMedicine() {
        if (TextUtils.isEmpty(binding.doseEdit.getText().toString())) {
            showToast(getResString(R.string.please_enter_drug_dose));
            return;
        }
        if (TextUtils.isEmpty(medType)) {
            showToast(getResString(R.string.choose_type));
            return;
        }
        String medicine = binding.medNameEdit.getText().toString();
        if (TextUtils.isEmpty(medicine)) {
            showToast(getResString(R.string.please_enter_drug_name));
            return;
        }

        String dosage = binding.doseEdit.getText().toString();
        if (!StringUtils.isValidNumber(dosage)) {
            showToast(getResString(R.string.dose_of_drug_invalid));
            return;
        }

        if (TextUtils.isEmpty(dosage)) {
            showToast(getResString(R.string.please_enter_drug_dose));
            return;
        }

        // 50 is the largest dose accepted here, checked after the numeric test so that parseFloat
        // gets a number.
        if (Float.parseFloat(dosage) > 50) {
            showToast(getResString(R.string.dose_of_drug_invalid));
            return;
        }
        float dose = StringUtils.toFloat(binding.doseEdit.getText().toString());
        showLoading("");
        // The request carries the record id, the parsed dose, the name, the type as an int and
        // measureTime in its stored form.
        ApiClient.create(DrugTagApi.class)
                .editMedicine(new PostEditMedEntity(medBean.getId(), dose, medicine, Integer.parseInt(medType), measureTime))
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiObserver<BaseData>() {
                    // Set only on errcode 0, so onComplete can tell a real save from one the
                    // server refused.
                    private boolean saved;

                    @Override
                    public void onTokenInvalid() {
                        showToast("token invalid");
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        showToast(e.getMessage());
                    }

                    @Override
                    public void onRetry() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                saveMedicine();
                            }
                        });
                    }

                    @Override
                    public void onSuccess(BaseData data) {
                        if (data.getErrcode() == 0) {
                            saved = true;
                            postRefreshEvents();
                        } else {
                            showToast(data.getErrmsg());
                        }
                    }

                    @Override
                    public void onComplete() {
                        // If the save was not accepted, the loading state is cleared at once and
                        // the screen stays open for corrections.
                        if (!saved) {
                            hideLoading();
                            return;
                        }
                        // After a save is accepted, the loading state stays up for 2 seconds
                        // before the screen closes.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                MedicineEditActivity.this.hideLoading();
                                finish();
                            }

                        }, 2000L);
                    }
                });
    }

    /**
     * Requests the tag list with a plain BaseEntity body; this is called from initData without
     * showing a loading state, but hides one on completion.
     */
    public final void loadDrugTags() {
        ApiClient.create(DrugTagApi.class)
                .getDrugTags(new BaseEntity())
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiObserver<BaseData<List<DrugTagEntity>>>() {
                    @Override
                    public void onTokenInvalid() {
                        showToast("token invalid");
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        showToast(e.getMessage());
                    }

                    @Override
                    public void onRetry() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadDrugTags();
                            }
                        });
                    }

                    @Override
                    public void onSuccess(BaseData<List<DrugTagEntity>> data) {
                        if (data.getErrcode() == 0) {
                            drugTags = data.getData();
                            // The grid is built only after the list arrives, because the span
                            // sizes are read from drugTags.
                            setupTagGrid();
                        } else {
                            showToast(data.getErrmsg());
                        }
                    }

                    @Override
                    public void onComplete() {
                        MedicineEditActivity.this.hideLoading();
                    }
                });
    }

    /**
     * Three separate events are posted so that whichever parts of the app listen for each one can
     * reload after an edit or delete.
     */
    public final void postRefreshEvents() {
        EventBus.getDefault().post(new RefreshEvent());
        EventBus.getDefault().post(new LogBookEvent());
        EventBus.getDefault().post(new RefreshToken());
    }

    public final void setupTagGrid() {
        // With no tags, no adapter or layout manager is attached and the tag grid stays empty.
        if (drugTags.size() <= 0) {
            return;
        }
        tagRecyclerView = binding.recyclerView;
        tagAdapter = new TagAdapter(this, getContext());
        tagRecyclerView.setAdapter(tagAdapter);

        // each tag spans a width that grows with its text, capped at the full row
        int spanCount = 36;
        // With 36 columns, tags of different lengths can share a row. Each tag takes 7 columns
        // plus its text length.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), spanCount);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Example: "Metformin" becomes "Metformin U", 11 characters, so it spans 18
                // columns, half a row. A 30-character name would give 39 and is capped at 36, a
                // full row.
                String tagName = drugTags.get(position).getMedicine() + " U";
                int length = 7 + tagName.length();
                if (length > spanCount) {
                    length = spanCount;
                }
                return length;
            }
        });
        // The layout manager and span lookup are set before the data, so the first layout already
        // uses the computed widths.
        tagRecyclerView.setLayoutManager(gridLayoutManager);
        tagAdapter.setData(drugTags);
    }

    @Override
    public void onBackPressed() {
        // Back closes the custom keyboard first; only when it is hidden does back leave the
        // screen.
        if (binding.keyboard.getKeyboardShow()) {
            binding.keyboard.hideKeyboard();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        hideSoftInput();
        // Tapping the dose field ties the custom keyboard to it and opens the keyboard if it is
        // closed; clicks from other views only hide the soft input.
        if (v.getId() == R.id.et_dose) {
            hideSoftInput();
            KeyboardUtils.bindKeyboard(binding.doseEdit, binding.keyboard);
            if (!binding.keyboard.getKeyboardShow()) {
                KeyboardUtils.showKeyboard(this, binding.keyboard, binding.medNameEdit);
            }
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        hideSoftInput();
        // The cast holds because this listener is registered only on the dose and name fields.
        EditText editText = (EditText) v;

        if (v.getId() == R.id.et_dose) {
            hideSoftInput();
            // The focus state is applied and the keyboard is bound on both gaining and losing
            // focus, but the keyboard is opened only on gaining focus.
            KeyboardUtils.setFocusState(editText, hasFocus);
            KeyboardUtils.bindKeyboard(binding.doseEdit, binding.keyboard);
            if (hasFocus) {
                if (!binding.keyboard.getKeyboardShow()) {
                    KeyboardUtils.showKeyboard(this, binding.keyboard, binding.medNameEdit);
                }
            }
            return;
        }

        if (v.getId() == R.id.et_med_name){
            // Whether the name field gains or loses focus, the custom keyboard is closed so it
            // does not stay open over the name field.
            if (binding.keyboard.getKeyboardShow()){
                binding.keyboard.hideKeyboard();
            }
        }
    }
}
