/*
 * Screen for recording a medicine dose. The user picks one of two types, types a name, enters the
 * dose through an in-app keyboard and picks a time, and the screen then posts the entry to the
 * server. initData sets the earliest pickable date and fetches drug tags, which fill a grid sized
 * by label length; initView fills defaults and wires the listeners. The dateTime string is the
 * shared time value: initView and the picker write it, and saveDrug and the picker read it, while
 * drugType is set only by doClick. A successful save posts three refresh events on the default
 * EventBus, then closes the screen after 2 seconds.
 */
package com.obbevan.en.ui.add.medicine;

import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galrilio.baselibrary.data.entity.BaseData;
import com.galrilio.baselibrary.data.entity.BaseEntity;
import com.galrilio.baselibrary.ui.BaseActivity;
import com.obbevan.en.R;
import com.obbevan.en.data.entity.DrugTagEntity;
import com.obbevan.en.data.entity.PostAddMedEntity;
import com.trello.rxlifecycle2.android.ActivityEvent;

import org.greenrobot.eventbus.EventBus;
import app.api.DrugTagApi;
import app.databinding.InsulinEditBinding;
import app.profile.RefreshEvent;
import app.glucose.chart.RefreshToken;
import app.logbook.LogBookEvent;
import app.util.DecimalInputFilter;
import app.util.KeyboardUtils;
import app.util.TimeFormatUtils;
import lib.base.core.adapter.BaseAdapter;
import lib.base.core.adapter.BaseViewHolder;
import lib.base.core.data.net.ApiClient;
import lib.base.core.data.net.ApiException;
import lib.base.core.data.net.ApiObserver;
import lib.base.core.data.net.RxSchedulers;
import lib.base.core.data.local.PreferenceStore;
import app.base.core.util.StringUtils;
import com.bigkoo.pickerview.TimePickerView;
import androidx.core.content.ContextCompat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MedicineAddActivity extends BaseActivity<InsulinEditBinding> implements View.OnClickListener, View.OnFocusChangeListener {
    public BaseAdapter<DrugTagEntity, BaseViewHolder> adapter;
    /**
     * Lower bound for the time picker range, set once in initData; the upper bound is taken fresh
     * as "now" each time the picker opens.
     */
    public Calendar calendar;
    /**
     * Always kept in "yyyy/MM/dd HH:mm:ss" form, because it is parsed back to preset the picker
     * and sent as-is in the save request; the on-screen text may differ in 12-hour mode.
     */
    public String dateTime = "";
    /**
     * Stays empty until a type tag is tapped; doClick sets only "0" or "1", so the
     * Integer.parseInt in saveDrug gets a digit once the empty check has passed.
     */
    public String drugType = "";
    public List<DrugTagEntity> drugTags = new ArrayList();
    /**
     * Read from the "from_gluco" intent extra with 0 as the default; the Save button only calls
     * saveDrug while it is 0.
     */
    public int fromGluco = 0;
    public boolean is24Hour;
    public RecyclerView recyclerView;
    public DrugTagEntity selectedDrug;

    // Binding accessors used by DrugTagHolder
    public static ViewDataBinding access$000(MedicineAddActivity activity) {
        return activity.binding;
    }

    public static ViewDataBinding access$100(MedicineAddActivity activity) {
        return activity.binding;
    }

    public static ViewDataBinding access$200(MedicineAddActivity activity) {
        return activity.binding;
    }

    public static ViewDataBinding access$300(MedicineAddActivity activity) {
        return activity.binding;
    }

    public static ViewDataBinding access$400(MedicineAddActivity activity) {
        return activity.binding;
    }

    public static ViewDataBinding access$500(MedicineAddActivity activity) {
        return activity.binding;
    }

    public static ViewDataBinding access$600(MedicineAddActivity activity) {
        return activity.binding;
    }

    public static ViewDataBinding access$700(MedicineAddActivity activity) {
        return activity.binding;
    }

    public static ViewDataBinding access$800(MedicineAddActivity activity) {
        return activity.binding;
    }

    public static ViewDataBinding access$900(MedicineAddActivity activity) {
        return activity.binding;
    }

    @Override // com.galrilio.baselibrary.ui.BaseActivity
    public void initData() {
        // Taken when the screen starts and moved back in initData only; later picker opens reuse
        // this fixed lower bound.
        Calendar instance = Calendar.getInstance();
        this.calendar = instance;
        // earliest selectable date: 100 years back
        instance.add(1, -100);
        // Tags load asynchronously; the grid stays empty until onSuccess fills drugTags and calls
        // setupDrugGrid.
        loadDrugTags();
    }

    @Override // com.galrilio.baselibrary.ui.BaseActivity
    public void initView() {
        // True when the stored "Time24" value is 0, with 0 also passed as the default, so the
        // 24-hour layout is used unless the setting holds another value.
        this.is24Hour = (int) PreferenceStore.get("Time24", 0) == 0;
        this.binding.doseEdit.setText(String.valueOf(0.0d));
        long currentTimeMillis = System.currentTimeMillis();
        // Seeds dateTime with the current time so a save without opening the picker submits the
        // moment the screen opened.
        String format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(Long.valueOf(currentTimeMillis));
        this.dateTime = format;
        if (this.is24Hour) {
            this.binding.timeText.setText(format);
        } else {
            // In 12-hour mode, the date part and time part are formatted separately by
            // TimeFormatUtils and joined with a space, while dateTime keeps the 24-hour string.
            this.binding.timeText.setText(String.format("%s %s", TimeFormatUtils.formatDate(TimeFormatUtils.parseDate(format)), TimeFormatUtils.formatTime(this.dateTime)));
        }
        this.fromGluco = getIntent().getIntExtra("from_gluco", 0);
        initTitleBar();
        getTitleView().setText(getResString(R.string.add_medicine));
        getRightView().setText(getResString(R.string.save));
        getRightView().setOnClickListener(new View.OnClickListener() {

            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                if (MedicineAddActivity.this.fromGluco == 0) {
                    MedicineAddActivity.this.saveDrug();
                }
            }
        });
        this.binding.timeText.setOnClickListener(new View.OnClickListener() {

            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                // Closes the custom dose keyboard and the system keyboard so neither covers the
                // picker.
                if (((InsulinEditBinding) MedicineAddActivity.this.binding).keyboard.getKeyboardShow()) {
                    ((InsulinEditBinding) MedicineAddActivity.this.binding).keyboard.hideKeyboard();
                }
                MedicineAddActivity.this.hideSoftInput();
                Calendar instance = Calendar.getInstance();
                try {
                    // Presets the picker to the last chosen time; if parsing fails, the calendar
                    // keeps the current time.
                    instance.setTime(new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").parse(MedicineAddActivity.this.dateTime));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                TimePickerView.Builder builder = new TimePickerView.Builder(MedicineAddActivity.this.getContext(), new TimePickerView.OnTimeSelectListener() {

                    @Override // com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener
                    public void onTimeSelect(Date date, View view) {
                        String format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(date);
                        // Updates the shared value first, so a later picker open presets to this
                        // choice and saveDrug sends it.
                        MedicineAddActivity.this.dateTime = format;
                        if (MedicineAddActivity.this.is24Hour) {
                            ((InsulinEditBinding) MedicineAddActivity.this.binding).timeText.setText(format);
                        } else {
                            ((InsulinEditBinding) MedicineAddActivity.this.binding).timeText.setText(String.format("%s %s", TimeFormatUtils.formatDate(TimeFormatUtils.parseDate(format)), TimeFormatUtils.formatTime(format)));
                        }
                    }
                });
                builder.setSubmitText(MedicineAddActivity.this.getResString(R.string.confirm));
                builder.setCancelText(" ");
                // Range runs from 100 years back to the moment the picker opens, so future times
                // cannot be chosen.
                builder.setRangDate(MedicineAddActivity.this.calendar, Calendar.getInstance());
                builder.setSubmitColor(ContextCompat.getColor(MedicineAddActivity.this.getContext(), R.color.white));
                builder.setTitleBgColor(ContextCompat.getColor(MedicineAddActivity.this.getContext(), R.color.color_themegreen));
                builder.setLabel(MedicineAddActivity.this.getResString(R.string.y), MedicineAddActivity.this.getResString(R.string.m), MedicineAddActivity.this.getResString(R.string.d), MedicineAddActivity.this.getResString(R.string.h), MedicineAddActivity.this.getResString(R.string.minutes), MedicineAddActivity.this.getResString(R.string.s));
                TimePickerView picker = builder.build();
                picker.show();
                // The preset date is applied after show(), using the calendar parsed from dateTime
                // above.
                picker.setDate(instance);
            }
        });
        this.binding.doseEdit.setOnClickListener(this);
        this.binding.doseEdit.setOnFocusChangeListener(this);
        this.binding.medNameEdit.setOnFocusChangeListener(this);
        // The dose field takes input only from the custom keyboard, and onResume repeats this.
        KeyboardUtils.disableSystemKeyboard(this.binding.doseEdit);
        InputFilter[] inputFilterArr = {new DecimalInputFilter(1, 10000)};
        this.binding.doseEdit.setFilters(inputFilterArr);
    }

    public final void saveDrug() {
        // Checks run in order and stop at the first failure: type chosen, name non-empty, dose a
        // valid number, dose present, dose at most 50. For example "60" gives the invalid-dose
        // toast, while "12.5" goes on to the request.
        if (TextUtils.isEmpty(this.drugType)) {
            showToast(getResString(R.string.choose_type));
            return;
        }
        String medName = this.binding.medNameEdit.getText().toString();
        if (TextUtils.isEmpty(medName)) {
            showToast(getResString(R.string.please_enter_drug_name));
        } else {
            String dose = this.binding.doseEdit.getText().toString();
            if (!TextUtils.isEmpty(dose) && !StringUtils.isValidNumber(dose)) {
                showToast(getResString(R.string.dose_of_drug_invalid));
            } else if (TextUtils.isEmpty(dose)) {
                showToast(getResString(R.string.please_enter_drug_dose));
            } else if (Float.parseFloat(dose) > 50.0f) {
                showToast(getResString(R.string.dose_of_drug_invalid));
            } else {
                float doseValue = StringUtils.toFloat(this.binding.doseEdit.getText().toString());
                if (TextUtils.isEmpty(this.binding.doseEdit.getText().toString())) {
                    showToast(getResString(R.string.please_enter_drug_dose));
                    return;
                }
                // The loading overlay is cleared in onComplete, either at once or after the
                // 2-second delay.
                showLoading("");
                // bindUntilEvent(DESTROY) disposes the request when the activity is destroyed, so
                // no callback runs on a finished screen. The type goes as an int (0 or 1) and the
                // time as the dateTime string.
                ApiClient.create(DrugTagApi.class).addMedicine(new PostAddMedEntity(doseValue, medName, Integer.parseInt(this.drugType), this.dateTime)).compose(RxSchedulers.applySchedulers()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new ApiObserver<BaseData>() {
                    // Set per observer; each retry runs saveDrug again and gets a new observer
                    // with it reset to false.
                    private boolean saved;

                    @Override // lib.base.core.data.net.ApiObserver
                    public void onRetry() {
                        // Re-runs the full validation and shows loading again before resending.
                        MedicineAddActivity.this.saveDrug();
                    }

                    @Override // lib.base.core.data.net.ApiObserver
                    public void onFailure(ApiException apiException) {
                        MedicineAddActivity.this.showToast(apiException.getMessage());
                    }

                    @Override // lib.base.core.data.net.ApiObserver
                    public void onTokenInvalid() {
                        MedicineAddActivity.this.showToast("token invalid");
                    }

                    @Override // lib.base.core.data.net.ApiObserver
                    public void onSuccess(BaseData baseData) {
                        // A response can succeed at the transport level yet carry a non-zero
                        // errcode; only errcode 0 counts as saved.
                        if (baseData.getErrcode() == 0) {
                            saved = true;
                            // Events go out before the delayed finish, so listening screens can
                            // start reloading while this one is still visible.
                            MedicineAddActivity.this.postRefreshEvents();
                        } else {
                            MedicineAddActivity.this.showToast(baseData.getErrmsg());
                        }
                    }

                    @Override // lib.base.core.data.net.ApiObserver
                    public void onComplete() {
                        // On failure the overlay is dropped at once and the screen stays open for
                        // another try.
                        if (!saved) {
                            MedicineAddActivity.this.hideLoading();
                            return;
                        }
                        // Keeps the loading overlay up for 2000 ms after a save, then hides it and
                        // closes the activity.
                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                MedicineAddActivity.this.hideLoading();
                                MedicineAddActivity.this.finish();
                            }
                        }, 2000);
                    }
                });
            }
        }
    }

    @Override
    public void doClick(View view) {
        super.doClick(view);
        // Independent ifs rather than else-if; a view can only match one id, so at most one branch
        // runs.
        if (view.getId() == R.id.tv_normal) {
            this.drugType = "0";
            this.binding.normalText.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_green_radius_4dp));
            this.binding.normalText.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            this.binding.insulinText.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_gray_radius_4dp));
            this.binding.insulinText.setTextColor(ContextCompat.getColor(getContext(), R.color.theme_text_gray));
        }
        if (view.getId() == R.id.tv_insulin) {
            this.drugType = "1";
            this.binding.insulinText.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_green_radius_4dp));
            this.binding.insulinText.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            this.binding.normalText.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_gray_radius_4dp));
            this.binding.normalText.setTextColor(ContextCompat.getColor(getContext(), R.color.theme_text_gray));
        }
    }

    public final void loadDrugTags() {
        // Fetches the tag list with an empty request body and is tied to activity destruction like
        // the save request.
        ApiClient.create(DrugTagApi.class).getDrugTags(new BaseEntity()).compose(RxSchedulers.applySchedulers()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new ApiObserver<BaseData<List<DrugTagEntity>>>() {

            @Override // lib.base.core.data.net.ApiObserver
            public void onRetry() {
                // A retry re-issues the same request and rebuilds the grid on success.
                MedicineAddActivity.this.loadDrugTags();
            }

            @Override // lib.base.core.data.net.ApiObserver
            public void onFailure(ApiException apiException) {
                MedicineAddActivity.this.showToast(apiException.getMessage());
            }

            @Override // lib.base.core.data.net.ApiObserver
            public void onTokenInvalid() {
                MedicineAddActivity.this.showToast("token invalid");
            }

            @Override // lib.base.core.data.net.ApiObserver
            public void onSuccess(BaseData<List<DrugTagEntity>> baseData) {
                if (baseData.getErrcode() == 0) {
                    // The server list replaces the initial empty list, and the span lookup below
                    // reads this field on each layout pass.
                    MedicineAddActivity.this.drugTags = baseData.getData();
                    MedicineAddActivity.this.setupDrugGrid();
                    return;
                }
                MedicineAddActivity.this.showToast(baseData.getErrmsg());
            }

            @Override // lib.base.core.data.net.ApiObserver
            public void onComplete() {
                MedicineAddActivity.this.hideLoading();
            }
        });
    }

    public final void postRefreshEvents() {
        EventBus.getDefault().post(new RefreshEvent());
        EventBus.getDefault().post(new LogBookEvent());
        EventBus.getDefault().post(new RefreshToken());
    }

    public final void setupDrugGrid() {
        // With no tags, no adapter or layout manager is set and the grid stays empty.
        if (this.drugTags.size() > 0) {
            this.recyclerView = this.binding.recyclerView;
            // The adapter receives the activity itself, which the tag holders reach through the
            // static binding accessors.
            DrugTagAdapter drugTagAdapter = new DrugTagAdapter(this, getContext());
            this.adapter = drugTagAdapter;
            this.recyclerView.setAdapter(drugTagAdapter);
            // A 36-column grid lets each tag claim a share of the row sized to its text, so short
            // tags pack several to a row.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 36);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

                // tag width follows its label length, capped at the full row
                @Override // androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup
                public int getSpanSize(int i) {
                    String label = MedicineAddActivity.this.drugTags.get(i).getMedicine() + " U";
                    // Span equals label length plus 7, capped at 36. For example, name "abcde"
                    // gives "abcde U" (7 chars) and spans 14; any name longer than 27 chars fills
                    // a whole row.
                    return label.length() + 7 <= 36 ? label.length() + 7 : 36;
                }
            });
            this.recyclerView.setLayoutManager(gridLayoutManager);
            // Data is set after the layout manager so the span lookup and the list match from the
            // first layout.
            this.adapter.setData(this.drugTags);
        }
    }

    @Override
    public void onBackPressed() {
        // The first back press closes the custom keyboard; only when it is hidden does back leave
        // the screen.
        if (this.binding.keyboard.getKeyboardShow()) {
            this.binding.keyboard.hideKeyboard();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        hideSoftInput();
        // Tapping the dose field binds the custom keyboard to it and shows the keyboard if hidden.
        // A tap on an already focused field also reopens it, which focus change alone would not
        // do.
        if (view.getId() == R.id.et_dose) {
            hideSoftInput();
            KeyboardUtils.bindKeyboard(this.binding.doseEdit, this.binding.keyboard);
            if (!this.binding.keyboard.getKeyboardShow()) {
                KeyboardUtils.showKeyboard(this, this.binding.keyboard, this.binding.medNameEdit);
            }
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        hideSoftInput();
        // The cast holds because this listener is registered only on the dose and name fields.
        EditText editText = (EditText) view;
        if (view.getId() == R.id.et_dose) {
            hideSoftInput();
            // Both gaining and losing focus update the field's state; the keyboard opens only on
            // gain.
            KeyboardUtils.setFocusState(editText, hasFocus);
            KeyboardUtils.bindKeyboard(this.binding.doseEdit, this.binding.keyboard);
            if (hasFocus && !this.binding.keyboard.getKeyboardShow()) {
                KeyboardUtils.showKeyboard(this, this.binding.keyboard, this.binding.medNameEdit);
            }
        } else if (view.getId() == R.id.et_med_name && this.binding.keyboard.getKeyboardShow()) {
            this.binding.keyboard.hideKeyboard();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applied again on every resume, in case returning to the screen brought back the system
        // keyboard for the dose field.
        KeyboardUtils.disableSystemKeyboard(this.binding.doseEdit);
    }

    @Override // com.galrilio.baselibrary.ui.BaseActivity
    public int getLayoutId() {
        return R.layout.activity_add_medicine;
    }
}
