/*
 * Edits or deletes one saved blood glucose, blood ketone or uric acid reading, chosen by the
 * itemType extra (1, 2, anything else). initView reads the extras and fills in the value, unit,
 * time and, for glucose, the time-slot label. It also wires the value field to the custom keyboard
 * and the colour indicator, and initData locks the value and time when measureType is not 0. The
 * time and tag pickers write their choice into the record bean, and saveRecord builds the request
 * from that bean plus the typed value. Deleting and saving use server type codes 0, 5 and 6.
 */
package com.obbevan.en.ui.add.gluco;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.api.DrugTagApi;
import app.databinding.ValueInputBinding;
import app.profile.RefreshEvent;
import app.glucose.chart.RefreshToken;
import app.logbook.LogBookEvent;
import app.chart.TimeSlotPicker;
import app.util.DecimalInputFilter;
import app.util.KeyboardUtils;
import app.util.TimeFormatUtils;
import lib.base.core.data.net.ApiClient;
import lib.base.core.data.net.ApiException;
import lib.base.core.data.net.ApiObserver;
import lib.base.core.data.net.RxSchedulers;
import lib.base.core.data.local.PreferenceStore;
import lib.base.core.data.local.UserManager;
import core.base.lib.util.StatusBarUtils;
import app.base.core.util.StringUtils;
import app.dialog.ConfirmDialog;

import com.galrilio.baselibrary.data.entity.BaseData;
import com.galrilio.baselibrary.ui.BaseActivity;
import com.obbevan.en.R;
import com.obbevan.en.data.entity.MainDataEntity;
import com.obbevan.en.data.entity.PostIdEntity;
import com.obbevan.en.data.entity.TagEntity;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import com.bigkoo.pickerview.TimePickerView;
import org.greenrobot.eventbus.EventBus;

public class GlucoEditActivity extends BaseActivity<ValueInputBinding> {
    /**
     * 1 means glucose, 2 means blood ketone, and any other value means uric acid. initView reads
     * it from the intent, and the rest of the class uses it to pick the bean, unit and ranges.
     */
    public int itemType;

    /**
     * Only the bean that matches itemType is read from the intent. The other two stay null and are
     * passed as null to saveRecord and SaveCallback.
     */
    public MainDataEntity.GlucoseBean glucoseBean;// 血糖
    public MainDataEntity.BloodKetoneBean bloodKetoneBean;//血酮
    public MainDataEntity.UricAcidBean uricAcidBean;//尿酸
    /**
     * updateTargetRange overwrites its target min and max, and updateIndicator overwrites its
     * gender.
     */
    public MainDataEntity.GlobalParameteBean globalParam; // 血糖单位设置类型 （0：mmol/L，1：mg/dl）
    /**
     * Created only in the glucose branch. The rl_tag branch of doClick uses it, so that branch
     * needs itemType 1.
     */
    public TimeSlotPicker timeTypeHelper;
    /**
     * For glucose its type starts as the record's measureType. It is replaced with the tag the
     * time-slot picker returns.
     */
    public TagEntity tag = new TagEntity();

    public boolean timeFormatFlag;//true:24，false:12
    /**
     * The record's time in the form "yyyy/MM/dd HH:mm:ss". doClick parses it to preset the picker
     * and rewrites it on every pick.
     */
    public String measureTime;
    /**
     * Lower bound of the time picker, set 100 years before initData ran; the upper bound is the
     * moment the picker is opened.
     */
    public Calendar minDate;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_gluco;
    }


    @Override
    public void initData() {
        minDate = Calendar.getInstance();
        minDate.add(Calendar.YEAR, -100);

        // Reads measureType from the bean that matches itemType, so this needs initView to have
        // set itemType and that bean already.
        int measureType;
        if (itemType == 1) {
            measureType = glucoseBean.getMeasureType();
        } else {
            if (itemType == 2) {
                measureType = bloodKetoneBean.getMeasureType();
            } else {
                measureType = uricAcidBean.getMeasureType();
            }
        }

        if (measureType != 0) {// measureType 不为 0 时禁止编辑数值和时间
            // 值
            binding.valueEdit.setEnabled(false);
            // 时间
            binding.timeLayout.setBackground(new ColorDrawable(0));
            // ColorDrawable(0) is fully transparent, so the locked time row loses its background
            // as well as its click handling.
            binding.timeLayout.setEnabled(false);
            binding.timeText.setEnabled(false);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initView() {
        StatusBarUtils.setStatusBar(this, 0);
        StatusBarUtils.fitTitleBar(findViewById(R.id.rl_title_bar));
        getTitleView().setTextColor(Color.WHITE);
        getRightView().setTextColor(Color.WHITE);
        getRightImage().setImageResource(R.mipmap.ic_add_delete);
        getRightImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfirmDialog dialog = new ConfirmDialog(getContext());
                dialog.setContentText(getResString(R.string.sure_to_delete_record));
                dialog.setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The loading indicator stays until deleteRecord's completion handler
                        // hides it, one second after the request ends.
                        showLoading("");
                        int recordId;
                        int itemType;
                        // The local itemType hides the field, which is why the field is named in
                        // full here. Field values 1, 2 and anything else map to server codes 0, 5
                        // and 6.
                        if (GlucoEditActivity.this.itemType == 1) {
                            recordId = glucoseBean.getId();
                            itemType = 0;
                        } else {
                            if (GlucoEditActivity.this.itemType == 2) {
                                recordId = bloodKetoneBean.getId();
                                itemType = 5;
                            } else {
                                recordId = uricAcidBean.getId();
                                itemType = 6;
                            }
                        }
                        deleteRecord(recordId, itemType);
                    }
                });
                dialog.show();
            }
        });
        // A stored value of 0 makes timeFormatFlag true. The timestamp is then shown as it is,
        // while false shows TimeFormatUtils' date and time.
        timeFormatFlag = ((int) PreferenceStore.get("Time24", 0) == 0);
        getBackView().setImageResource(R.mipmap.ic_arrow_back_white);
        getTitleBar().setBackground(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.transparent)));
        findViewById(R.id.v_title_line).setVisibility(View.GONE);
        // requireNonNull throws a NullPointerException when the activity was started without
        // extras.
        itemType = Objects.requireNonNull(getIntent().getExtras()).getInt("itemType");
        // Without the param extra no bean is read, the value stays empty and the time field shows
        // the current time.
        globalParam = (MainDataEntity.GlobalParameteBean) getIntent().getSerializableExtra("param");

        // The default time is now, in the same pattern the picker and the parser use; each branch
        // below replaces it with the record's own time.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        String timeNow = simpleDateFormat.format(new Date());
        if (globalParam != null) {
            float value;
            if (itemType == 1) {
                glucoseBean = (MainDataEntity.GlucoseBean) getIntent().getSerializableExtra("glucose_bean");
                timeTypeHelper = new TimeSlotPicker(getContext());
                timeTypeHelper.setSelectedIndex(glucoseBean.getTimeType());
                binding.itemNameText.setText(getString(R.string.blood_glucose_full_name));
                // Unit 0 is mmol/L and gets a decimal point on the custom keypad; any other unit
                // is shown as mg/dl with no point.
                binding.unitText.setText(globalParam.getMeasureUnit() == 0 ? getResString(R.string.unit_L) : getResString(R.string.unit_dl));
                binding.keyboard.setShowPoint((globalParam.getMeasureUnit() == 0));
                if (glucoseBean == null) {
                    showToast("item to be edited is null");
                    finish();
                }
                // Copies the before- or after-meal target for the record's time slot into
                // globalParam before updateIndicator reads it at the end of this branch.
                initTargetRange();
                if (globalParam.getMeasureUnit() != null) {
                    binding.unitText.setText(globalParam.getMeasureUnit() == 0 ? getString(R.string.unit_L) : getString(R.string.unit_dl));
                    binding.keyboard.setShowPoint(globalParam.getMeasureUnit() == 0);
                }
                tag.setType(glucoseBean.getMeasureType());
                binding.tagText.setText(timeTypeHelper.labelAt(glucoseBean.getTimeType()));
                timeNow = glucoseBean.getMeasureTime();
                // mg/dl values are cut to an int for display, so 126.0 shows as "126" and 99.9 as
                // "99".
                if (globalParam.getMeasureUnit() == 0) {//mmol/L
                    binding.valueEdit.setText(String.valueOf(glucoseBean.getValue()));
                } else {
                    binding.valueEdit.setText(String.valueOf((int) glucoseBean.getValue()));
                }
                // The colour is computed from the stored float, not from the shortened text.
                value = glucoseBean.getValue();
                updateIndicator(value);
            } else if (itemType == 2) {
                // Blood ketone has only mmol/L, so decimals are always allowed.
                bloodKetoneBean = (MainDataEntity.BloodKetoneBean) getIntent().getSerializableExtra("blood_ketones_bean");
                binding.unitText.setText(getResString(R.string.unit_L));
                binding.keyboard.setShowPoint(true);
                binding.itemNameText.setText(getString(R.string.blood_ketones_2));
                if (bloodKetoneBean == null) {
                    showToast("item to be edited is null");
                    finish();
                }
                binding.unitText.setText(getString(R.string.unit_L));
                binding.keyboard.setShowPoint(true);
                timeNow = bloodKetoneBean.getMeasureTime();
                binding.valueEdit.setText(String.valueOf(bloodKetoneBean.getValue()));
                value = bloodKetoneBean.getValue();
                updateIndicator(value);
            } else {
                uricAcidBean = (MainDataEntity.UricAcidBean) getIntent().getSerializableExtra("uric_acid_bean");
                binding.itemNameText.setText(getString(R.string.uric_acid_2));
                // Uric acid unit 0 is μmol/L with no decimal point on the keypad; unit 1 is mg/dl
                // with a point.
                binding.unitText.setText(globalParam.getUaMeasureUnit() == 0? getResString(R.string.μmol_l): getResString(R.string.unit_dl));
                binding.keyboard.setShowPoint(globalParam.getUaMeasureUnit() == 1);
                if (uricAcidBean == null) {
                    showToast("item to be edited is null");
                    finish();
                }
                if (globalParam.getUaMeasureUnit() != null) {
                    binding.unitText.setText(globalParam.getUaMeasureUnit() == 0 ? getString(R.string.μmol_l) : getString(R.string.unit_dl));
                    binding.keyboard.setShowPoint(globalParam.getUaMeasureUnit() == 1);
                }
                timeNow = uricAcidBean.getMeasureTime();
                // μmol/L values are shown as whole numbers, so 420.6 shows as "420"; mg/dl values
                // keep the float text.
                if (globalParam.getUaMeasureUnit() == 0) {//μmol/L
                    binding.valueEdit.setText(String.valueOf((int) uricAcidBean.getValue()));
                } else {
                    binding.valueEdit.setText(String.valueOf(uricAcidBean.getValue()));
                }
                value = uricAcidBean.getValue();
                updateIndicator(value);
            }
        }
        if (itemType == 1)
            binding.setEditable(true);
        else
            binding.setEditable(false);
        binding.setRequired(false);

        getTitleView().setText(getResString(R.string.edit_gluco));
        getRightView().setText(getResString(R.string.save));
        // Starts as the record's time, or as the current time when no param extra was given.
        measureTime = timeNow;
        if (timeFormatFlag) {
            binding.timeText.setText(timeNow);
        } else {
            // In 12-hour form, TimeFormatUtils renders the date and the time separately and they
            // are joined with a space.
            binding.timeText.setText(String.format("%s %s", TimeFormatUtils.formatDate(TimeFormatUtils.parseDate(timeNow)), TimeFormatUtils.formatTime(timeNow)));
        }
        binding.valueEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isEmpty(s.toString())) {//为空时
                    binding.contentLayout.setBackgroundResource(R.mipmap.ic_white_circle);
                } else {
                    if (!StringUtils.isValidNumber(s.toString())) {//不是正确数字
                        return;
                    }
                    // Each edit that passes isValidNumber recolours the circle and the text. Text
                    // that fails the check leaves the last colour in place.
                    updateIndicator(Float.parseFloat(s.toString()));
                }

            }
        });
        // 保存
        getRightView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty value is rejected with a warning that names the kind being edited.
                if (isEmpty(binding.valueEdit.getText().toString())) {
                    String warning;
                    if (itemType == 1) {
                        warning = getResString(R.string.please_enter_bg_value);
                    } else {
                        if (itemType == 2) {
                            warning = getString(R.string.please_enter_the_blood_ketone_value);
                        } else {
                            warning = getString(R.string.please_enter_the_uric_acid_value);
                        }
                    }
                    showToast(warning);
                    return;
                }
                if (!StringUtils.isValidNumber(binding.valueEdit.getText().toString())) {
                    showToast("Please input a correct value");
                    return;
                }
                float value = Float.parseFloat(binding.valueEdit.getText().toString());
                float min = 0;
                float max = 0;
                // Allowed ranges are as follows. Glucose is 1.1 to 33.3 in mmol/L or 19 to 599 in
                // mg/dl, with the unit taken from the user profile rather than from globalParam.
                // Ketone is 0 to 8. Uric acid is 0 to 1190 in μmol/L and 0 to 20 otherwise.
                if (GlucoEditActivity.this.itemType == 1) {
                    int glucoseUnit = UserManager.getInstance().getUserInfo().getMeasureUnit();
                    min = (float) (glucoseUnit == 0 ? 1.1 : 19);
                    max = (float) (glucoseUnit == 0 ? 33.3 : 599);
                } else {
                    if (GlucoEditActivity.this.itemType == 2) {
                        min = 0;
                        max = 8;
                    } else {
                        // Without globalParam both bounds stay 0, so only a value of 0 passes.
                        if (globalParam != null) {
                            if (globalParam.getUaMeasureUnit() != null && globalParam.getUaMeasureUnit() == 0) {//μmol/L
                                min = 0;
                                max = 1190;
                            } else {
                                min = 0;
                                max = 20;
                            }
                        }
                    }
                }
                // Both ends are inclusive. For example, glucose 35 in mmol/L is above 33.3, so the
                // toast shows "1.1" and "33.3" and nothing is sent.
                if (value < min || value > max) {
                    showToast(String.format(getResString(R.string.wrong_glucose_value), String.valueOf(min), String.valueOf(max)));
                } else {
                    // All three beans are passed; only the one for itemType is non-null.
                    saveRecord(glucoseBean, bloodKetoneBean, uricAcidBean);
                }
            }
        });
        // The system keyboard is turned off for the value, so text comes from binding.keyboard,
        // which the touch handler below binds to the field.
        KeyboardUtils.disableSystemKeyboard(binding.valueEdit);
        InputFilter inputFilters[] = new InputFilter[1];
        inputFilters[0] = new DecimalInputFilter(1, 10000);
        binding.valueEdit.setFilters(inputFilters);
        binding.valueEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // When the finger lifts, the cursor is shown, any system keyboard is hidden, and
                // the custom keyboard is shown and bound to the field.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    binding.valueEdit.setCursorVisible(true);
                    KeyboardUtils.hideSoftInput(binding.valueEdit);
                    if (!binding.keyboard.getKeyboardShow()) {
                        binding.keyboard.showKeyboard();
                    }
                    KeyboardUtils.bindKeyboard(binding.valueEdit, binding.keyboard);
                }
                // Returning false lets the EditText also handle the touch itself, for focus and
                // cursor placement.
                return false;
            }
        });
    }

    @Override
    public void doClick(View v) {
        super.doClick(v);
        // Both the time row and its text open the date-time picker.
        if (v.getId() == R.id.rl_time || v.getId() == R.id.tv_time) {
            // Both the custom keyboard and the system keyboard are closed before the picker opens.
            if (binding.keyboard.getKeyboardShow()) {
                binding.keyboard.hideKeyboard();
            }
            hideSoftInput();
            Calendar currentDate = Calendar.getInstance();
            // If measureTime does not parse, the stack trace is printed and currentDate stays at
            // now, so the picker opens on the current time.
            try {
                Date date = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").parse(measureTime);
                currentDate.setTime(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            TimePickerView.Builder pvTime = new TimePickerView.Builder(getContext(), new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                    String timeNow = simpleDateFormat.format(date);
                    // The chosen time is written to measureTime, the label and the bean.
                    // saveRecord sends the bean's time, which is how a new time reaches the
                    // server.
                    measureTime = timeNow;
                    if (timeFormatFlag) {
                        binding.timeText.setText(timeNow);
                    } else {
                        binding.timeText.setText(String.format("%s %s", TimeFormatUtils.formatDate(TimeFormatUtils.parseDate(timeNow)), TimeFormatUtils.formatTime(timeNow)));
                    }
                    if (GlucoEditActivity.this.itemType == 1) {
                        glucoseBean.setMeasureTime(measureTime);
                    } else {
                        if (GlucoEditActivity.this.itemType == 2) {
                            bloodKetoneBean.setMeasureTime(measureTime);
                        } else {
                            uricAcidBean.setMeasureTime(measureTime);
                        }
                    }
                }
            });
            pvTime.setSubmitText(getResString(R.string.confirm))
                    .setRangDate(minDate, Calendar.getInstance())
                    .setCancelText(" ")
                    .setSubmitColor(ContextCompat.getColor(getContext(), R.color.white))
                    .setTitleBgColor(ContextCompat.getColor(getContext(), R.color.color_themegreen))
                    .setLabel(getResString(R.string.y), getResString(R.string.m), getResString(R.string.d),
                            getResString(R.string.h), getResString(R.string.minutes), getResString(R.string.s));
            TimePickerView tp = pvTime.build();
            tp.show();
            // Calling setDate after show puts the wheels on the record's time instead of the
            // picker's default.
            tp.setDate(currentDate);
        }
        if (v.getId() == R.id.rl_tag) {
            if (binding.keyboard.getKeyboardShow()) {
                binding.keyboard.hideKeyboard();
            }
            hideSoftInput();
            // A chosen slot updates the label, the glucose bean's timeType, the picker's selection
            // and the target range that updateIndicator reads.
            timeTypeHelper.showPicker(new TimeSlotPicker.OnTimeSlotSelectedListener() {
                @Override
                public void onSelected(TagEntity tagEntity) {
                    tag = tagEntity;
                    binding.tagText.setText(tag.getTag());
                    glucoseBean.setTimeType(tag.getType());
                    timeTypeHelper.setSelectedIndex(tagEntity.getType());
                    updateTargetRange(tagEntity.getType());
                }
            });
        }
    }

    /**
     * Colours the value circle and the text against a target range: red above max, green from min
     * to max inclusive, blue below min. Glucose uses globalParam's target, ketone uses 0.1 to 0.6,
     * and uric acid uses a range that depends on unit and gender. For example, uric acid 450
     * μmol/L with gender 0 is above 428, so it is red. Nothing happens when globalParam is null.
     * With no uric acid unit both bounds stay 0.
     */
    public final void updateIndicator(float value) {
        if (globalParam != null) {
            float min = 0;
            float max = 0;
            if (itemType == 1) {
                min = globalParam.getTargetMinValue();
                max = globalParam.getTargetMaxValue();
            } else {
                if (itemType == 2) {
                    min = (float) 0.1;
                    max = (float) 0.6;
                } else {
                    // The profile's gender is copied into globalParam on every call before it is
                    // used to pick the range.
                    globalParam.setGender(UserManager.getInstance().getUserInfo().getGender());//男|女
                    if (globalParam.getUaMeasureUnit() != null) {
                        if (globalParam.getUaMeasureUnit() == 0) {//μmol/L
                            if (globalParam.getGender() == 0) {//男
                                min = 208;
                                max = 428;
                            } else {//女
                                min = 155;
                                max = 357;
                            }
                        } else {//mg/dl
                            if (globalParam.getGender() == 0) {//男
                                min = (float) 3.5;
                                max = (float) 7.2;
                            } else {//女
                                min = (float) 2.6;
                                max = 6;
                            }
                        }
                    }
                }
            }
            binding.contentLayout.setBackgroundResource(value > max ?
                    R.mipmap.ic_circle_red : value >= min ? R.mipmap.ic_circle_green : R.mipmap.ic_circle_blue);
            binding.valueEdit.setTextColor(ContextCompat.getColor(getContext(),value > max ?
                    R.color.theme_red_dark : value >= min ? R.color.color_themegreen : R.color.gluco_blue));
        }
    }

    //删除记录
    public final void deleteRecord(final int id, final int type) {
        // Sends the id and the server type code to DrugTagApi.deleteRecord.
        // bindUntilEvent(DESTROY) drops any result that arrives after the activity is destroyed.
        ApiClient.create(DrugTagApi.class)
                .deleteRecord(new PostIdEntity(id, type))
                .compose(RxSchedulers.applySchedulers())
                .compose(this.<BaseData>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiObserver<BaseData>() {
                    @Override
                    public void onTokenInvalid() {
                    }

                    @Override
                    public void onRetry() {
                        // Retrying repeats the delete with the same id and type.
                        deleteRecord(id, type);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        showToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(BaseData baseData) {
                        // An errcode of 0 shows the success toast and posts the refresh events;
                        // any other errcode shows the server's errmsg instead.
                        if (baseData.getErrcode() == 0) {
                            showToast(getResString(R.string.information_edit_ok));
                            postRefreshEvents();
                        } else {
                            showToast(baseData.getErrmsg());
                        }
                    }

                    @Override
                    public void onComplete() {
                        // On completion, after 1000 ms, loading is hidden and the screen closes
                        // whatever the errcode was.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                hideLoading();
                                finish();
                            }
                        }, 1000);
                    }
                });
    }

    /**
     * Builds one GlucoseBean as the payload for every kind. It carries the typed value, the bean's
     * id and measureTime, the server type 0, 5 or 6, and a unit for glucose and uric acid only. It
     * then shows loading and subscribes a SaveCallback that holds this activity and the beans,
     * which SaveRunnable uses to call this method again. The value is therefore checked here as
     * well as in the save button.
     */
    public final void saveRecord(MainDataEntity.GlucoseBean glucoseBean, MainDataEntity.BloodKetoneBean bloodKetoneBean, MainDataEntity.UricAcidBean uricAcidBean) {
        // Without user info nothing is sent, and a RefreshEvent is posted instead.
        if (UserManager.getInstance().getUserInfo() == null) {
            showToast("can not process user Info");
            EventBus.getDefault().post(new RefreshEvent());
            return;
        }
        if (isEmpty(binding.valueEdit.getText().toString())) {
            showToast(getEmptyTip(R.string.glucose_value));
            return;
        }
        if (!StringUtils.isValidNumber(binding.valueEdit.getText().toString())) {
            showToast("Please input a correct value");
            return;
        }
        MainDataEntity.GlucoseBean record = new MainDataEntity.GlucoseBean();
        int itemType;

        if (this.itemType == 1) {
            itemType = 0;
            record.setId(glucoseBean.getId());
            record.setValue(Float.parseFloat(binding.valueEdit.getText().toString()));
            record.setTimeType(glucoseBean.getTimeType());
            // The unit sent comes from the user profile, not from globalParam.
            record.setMeasureUnit(UserManager.getInstance().getUserInfo().getMeasureUnit());
            // The bean's time, which the time picker keeps equal to measureTime.
            record.setMeasureTime(glucoseBean.getMeasureTime());
        } else {
            if (this.itemType == 2) {
                itemType = 5;
                record.setId(bloodKetoneBean.getId());
                record.setValue(Float.parseFloat(binding.valueEdit.getText().toString()));
                // Ketone records are sent without a unit.
                record.setMeasureTime(bloodKetoneBean.getMeasureTime());
            } else {
                itemType = 6;
                record.setId(uricAcidBean.getId());
                record.setValue(Float.parseFloat(binding.valueEdit.getText().toString()));
                record.setMeasureUnit(UserManager.getInstance().getUserInfo().getUaMeasureUnit());
                record.setMeasureTime(uricAcidBean.getMeasureTime());
            }
        }
        record.setType(itemType);
        showLoading("");
        ApiClient.create(DrugTagApi.class)
                .updateRecord(record)
                .compose(RxSchedulers.applySchedulers())
                .compose(this.<BaseData>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new SaveCallback(GlucoEditActivity.this,glucoseBean,bloodKetoneBean,uricAcidBean));
    }

    /**
     * Needs glucoseBean, so it is only called from initView's glucose branch.
     */
    public final void initTargetRange() {
        updateTargetRange(glucoseBean.getTimeType());
    }

    /**
     * Posts three events on the default EventBus after a successful delete.
     */
    public final void postRefreshEvents() {
        EventBus.getDefault().post(new RefreshEvent());
        EventBus.getDefault().post(new LogBookEvent());
        EventBus.getDefault().post(new RefreshToken());
    }

    /**
     * Time-slot ids 0, 1, 3, 5 and 7 use the archive's before-meal range, and every other id uses
     * the after-meal range. For example, slot 2 copies getAfterMealMin and getAfterMealMax into
     * globalParam. With no archive, globalParam's targets are left as they were.
     */
    public final void updateTargetRange(int timeStepId) {
        List<Integer> before = new ArrayList<>();
        before.add(0);
        before.add(1);
        before.add(3);
        before.add(5);
        before.add(7);
        if (before.contains(timeStepId)) {//餐前
            if (UserManager.getInstance().getArchive() == null) {
                return;
            }
            globalParam.setTargetMinValue(UserManager.getInstance().getArchive().getBeforeMealMin());
            globalParam.setTargetMaxValue(UserManager.getInstance().getArchive().getBeforeMealMax());
        } else {//餐后
            if (UserManager.getInstance().getArchive() == null) {
                return;
            }
            globalParam.setTargetMinValue(UserManager.getInstance().getArchive().getAfterMealMin());
            globalParam.setTargetMaxValue(UserManager.getInstance().getArchive().getAfterMealMax());
        }
    }

    @Override
    public void onBackPressed() {
        // A first back press closes the custom keyboard; only a back press with the keyboard
        // already hidden leaves the screen.
        if (binding.keyboard.getKeyboardShow()) {
            binding.keyboard.hideKeyboard();
        } else {
            super.onBackPressed();
        }
    }
}
