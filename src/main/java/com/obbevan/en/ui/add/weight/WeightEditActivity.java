/*
 * Edits or deletes an existing weight record passed in under the "WEIGHT_BEAN" extra, using the
 * add screen's layout and custom keyboard. initData fills the value field and measureTime from the
 * record. initView reads the Time24 preference and the unit parameter, and it wires up save,
 * delete, the time picker and the keyboard. The save text calls updateWeight, which validates the
 * input and sends the record id, value and measureTime. The delete icon asks for confirmation and
 * then calls deleteWeight. Both requests post refresh events on errcode 0; an update closes two
 * seconds later only on success, while a delete closes two seconds after onComplete either way.
 */
package com.obbevan.en.ui.add.weight;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import lib.base.core.data.local.PreferenceStore;
import lib.base.core.data.net.ApiClient;
import lib.base.core.data.net.ApiException;
import lib.base.core.data.net.ApiObserver;
import lib.base.core.data.net.RxSchedulers;
import app.base.core.util.StringUtils;
import app.dialog.ConfirmDialog;
import app.api.DrugTagApi;
import app.databinding.KeyboardInputBinding;
import app.profile.RefreshEvent;
import app.glucose.chart.RefreshToken;
import app.logbook.LogBookEvent;
import app.util.DecimalInputFilter;
import app.util.KeyboardUtils;
import app.util.TimeFormatUtils;

import com.bigkoo.pickerview.TimePickerView;
import com.galrilio.baselibrary.data.entity.BaseData;
import com.galrilio.baselibrary.ui.BaseActivity;
import com.obbevan.en.R;
import com.obbevan.en.data.entity.MainDataEntity;
import com.obbevan.en.data.entity.PostEditWeightEntity;
import com.obbevan.en.data.entity.PostIdEntity;
import com.trello.rxlifecycle2.android.ActivityEvent;

import org.greenrobot.eventbus.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

/**
 * Reuses the add screen's layout, and turns the title bar's right image into a delete button.
 */
public class WeightEditActivity extends BaseActivity<KeyboardInputBinding> {

    /**
     * The record being edited. It is required, and its id keys both the edit request and the
     * delete request.
     */
    public MainDataEntity.WeightBean weightBean;
    public boolean isDefaultTimeFormat;
    /**
     * Starts as the record's own time string and is replaced by each picker selection. It is sent
     * with updateWeight.
     */
    public String measureTime;
    /**
     * Unit settings from "param". Code "1" selects the lbs label and the higher limit; any other
     * code, or null, keeps the kg limit.
     */
    public MainDataEntity.GlobalParameteBean globalParameter;


    @Override
    public int getLayoutId() {
        return R.layout.activity_weight_add;
    }

    @Override
    public void initData() {

        Intent intent = this.getIntent();
        weightBean = (MainDataEntity.WeightBean) intent.getSerializableExtra("WEIGHT_BEAN");
        // A missing extra throws NullPointerException with this message.
        Objects.requireNonNull(weightBean, " weight bean is null");
        // The picker later parses this with "yyyy/MM/dd HH:mm:ss". A record time in another form
        // makes the picker open on the current time instead.
        measureTime = weightBean.getMeasureTime();
        // isDefaultTimeFormat is assigned only in initView, so which branch runs here depends on
        // the base class calling initView before initData.
        if (isDefaultTimeFormat) {
            binding.hintText.setText(measureTime);
        } else {
            binding.hintText.setText(String.format("%s %s", TimeFormatUtils.formatDate(TimeFormatUtils.parseDate(measureTime)), TimeFormatUtils.formatTime(measureTime)));
        }
        binding.valueEdit.setText(String.valueOf(weightBean.getValue()));
        // Places the cursor after the prefilled value so typing continues from its end.
        binding.valueEdit.setSelection(binding.valueEdit.getText().toString().length());

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initView() {
        initTitleBar();
        findViewById(R.id.v_title_line).setVisibility(View.GONE);

        //设置标题
        getTitleView().setText(getResString(R.string.edit_weight));
        getRightView().setText(getResString(R.string.save));

        //是否24小时制
        int format = (int) PreferenceStore.get("Time24", 0);
        isDefaultTimeFormat = format == 0;
        // The right image gets the delete icon, and it sits next to the save text.
        getRightImage().setImageResource(R.mipmap.ic_add_delete);


        getRightView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateWeight();
            }
        });

        Intent intent = getIntent();
        globalParameter = (MainDataEntity.GlobalParameteBean) intent.getSerializableExtra("param");
        if (globalParameter != null) {
            //单位显示
            String unitMsg = getString(R.string.kg);
            if ("0".equals(globalParameter.getUnitsOfMeasurement())) {
                unitMsg = getString(R.string.kg);
            } else if ("1".equals(globalParameter.getUnitsOfMeasurement())) {
                unitMsg = getString(R.string.lbs);
            }
            binding.titleText.setText(unitMsg);
        }

        //设置可选时间范围
        final Calendar startDate = Calendar.getInstance();// 系统当前时间
        // Lower bound of the picker, fixed when the view is built. The upper bound is recomputed
        // on each click.
        startDate.add(Calendar.YEAR, -100);

        // 点击rootLayout：隐藏键盘并选择时间
        binding.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.keyboard.getKeyboardShow()) {
                    binding.keyboard.hideKeyboard();
                }

                // A fresh formatter is made on each click and captured by the picker callback, so
                // picked times are written back in the same pattern used to parse measureTime.
                final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                Calendar selectedData = Calendar.getInstance();
                try {
                    // If parsing fails, the stack trace is printed and the picker starts at the
                    // current time, because selectedData keeps Calendar.getInstance().
                    selectedData.setTime(simpleDateFormat.parse(measureTime));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                TimePickerView.Builder TimePickerViewBuilder = new TimePickerView.Builder(getContext(), new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        String selectedTime = simpleDateFormat.format(date);
                        measureTime = selectedTime;
                        if (isDefaultTimeFormat) {
                            binding.hintText.setText(selectedTime);
                        } else {
                            binding.hintText.setText(String.format("%s %s", TimeFormatUtils.formatDate(TimeFormatUtils.parseDate(selectedTime)), TimeFormatUtils.formatTime(selectedTime)));
                        }
                    }
                });
                // The cancel label is a single space, so that button shows no visible text.
                TimePickerViewBuilder.setCancelText(" ");
                // Times can be picked from 100 years back up to the moment of this click, never in
                // the future.
                TimePickerViewBuilder.setRangDate(startDate, Calendar.getInstance());
                TimePickerViewBuilder.setSubmitColor(ContextCompat.getColor(getContext(), R.color.white));
                TimePickerViewBuilder.setSubmitText(getResString(R.string.confirm));
                TimePickerViewBuilder.setTitleBgColor(ContextCompat.getColor(getContext(), R.color.color_themegreen));
                TimePickerViewBuilder.setLabel(getResString(R.string.y), getResString(R.string.m), getResString(R.string.d), getResString(R.string.h),
                        getResString(R.string.minutes), getResString(R.string.s));

                TimePickerView TimePickerView = TimePickerViewBuilder.build();
                TimePickerView.show();

                //  设置选中的时间
                TimePickerView.setDate(selectedData);
            }
        });

        getRightImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deleting needs a second confirmation; only the dialog's confirm button calls
                // deleteWeight.
                final ConfirmDialog dialog = new ConfirmDialog(getContext());
                dialog.setContentText(getResString(R.string.sure_to_delete_record));
                dialog.setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //删除此条数据
                        deleteWeight();
                    }
                });
                dialog.show();

            }
        });

        // 输入之前对取值过滤
        KeyboardUtils.disableSystemKeyboard(binding.valueEdit);
        // The typed text is filtered before it reaches the field; the 300 kg upper limit is
        // checked in updateWeight.
        InputFilter[] filters = {
                new DecimalInputFilter(1, 1000)
        };
        binding.valueEdit.setFilters(filters);

        binding.valueEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On finger-up the system soft input is hidden and the custom keyboard is shown
                // and rebound to this field.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    binding.valueEdit.setCursorVisible(true);
                    KeyboardUtils.hideSoftInput(binding.valueEdit);
                    if (!binding.keyboard.getKeyboardShow()) {
                        binding.keyboard.showKeyboard();
                    }

                    // 重新配置键盘给EditText
                    KeyboardUtils.bindKeyboard(binding.valueEdit, binding.keyboard);
                }
                // Returning false lets the EditText still handle the touch itself, such as placing
                // the cursor.
                return false;
            }
        });


    }

    @Override
    public void onBackPressed() {
        // Back closes the custom keyboard first; the screen is left only when the keyboard is
        // already hidden.
        if (binding.keyboard.getKeyboardShow()) {
            binding.keyboard.hideKeyboard();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Deletes the record by its id. onRetry calls this method again on the main thread, which
     * sends a new request.
     */
    public final void deleteWeight() {
        showLoading("");
        ApiClient
                .create(DrugTagApi.class)
                .deleteWeightRecord(new PostIdEntity(weightBean.getId()))
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiObserver<BaseData>() {
                    @Override
                    public void onRetry() {
                        // token 刷新后重新提交
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                deleteWeight();
                            }
                        });
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        showToast(e.getMessage());
                    }

                    @Override
                    public void onTokenInvalid() {
                        String tokenMsg = "token invalid";
                        showToast(tokenMsg);
                    }

                    @Override
                    public void onSuccess(BaseData baseData) {
                        // Refresh events go out only for errcode 0; otherwise the server's message
                        // is shown.
                        if (baseData.getErrcode() == 0) {
                            postRefreshEvents();
                        } else {
                            showToast(baseData.getErrmsg());
                        }
                    }

                    @Override
                    public void onComplete() {
                        // There is no saved flag here, so once onComplete runs the screen waits
                        // 2000 ms and closes whatever errcode came back.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                hideLoading();
                                finish();
                            }
                        }, 2000);
                    }
                });
    }


    /**
     * Runs the same checks as saving a new weight, then sends the record id with the new value and
     * measureTime.
     */
    public final void updateWeight() {
        String input = binding.valueEdit.getText().toString();
        if (!StringUtils.isValidNumber(input)) {
            showToast(getResString(R.string.weight_invalid));
            return;
        }

        if (TextUtils.isEmpty(input)) {
            String msg = getEmptyTip(R.string.weight);
            showToast(msg);
            return;
        }

        // The limit is 300 in kg, or 300 × 2.2046226 ≈ 661.39 for unit code "1". For example,
        // "500" passes in lbs but fails in kg.
        float maxWeight = 300;
        if (globalParameter != null && "1".equals(globalParameter.getUnitsOfMeasurement())) {
            maxWeight = 300 * 2.2046226f;
        }
        if (Float.parseFloat(input) > maxWeight) {
            String msg = getResString(R.string.weight_invalid);
            showToast(msg);
            return;
        }

        // The field text is parsed again here; it is the same text that passed the checks above.
        float value = Float.parseFloat(binding.valueEdit.getText().toString());
        String time = measureTime;

        showLoading("");
        ApiClient
                .create(DrugTagApi.class)
                .editWeightRecord(new PostEditWeightEntity(weightBean.getId(), value, time))
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiObserver<BaseData>() {
                    // Set only on errcode 0. onComplete reads it to decide whether to close the
                    // screen.
                    private boolean saved;

                    // updateWeight reads views and shows UI, so the retry is posted to the main
                    // thread.
                    @Override
                    public void onRetry() {
                        // token 刷新后重新提交
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                updateWeight();
                            }
                        });
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        showToast(e.getMessage());
                    }

                    @Override
                    public void onTokenInvalid() {
                        String tokenMsg = "token invalid";
                        showToast(tokenMsg);
                    }

                    @Override
                    public void onSuccess(BaseData baseData) {
                        // A non-zero errcode shows the server's message and leaves saved false.
                        if (baseData.getErrcode() == 0) {
                            saved = true;
                            postRefreshEvents();
                        } else {
                            showToast(baseData.getErrmsg());
                        }
                    }

                    @Override
                    public void onComplete() {
                        // On failure or a rejected edit, the loading indicator is hidden at once
                        // and the screen stays open for another try.
                        if (!saved) {
                            hideLoading();
                            return;
                        }
                        // After a successful edit, loading stays visible for 2000 ms before the
                        // screen closes.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                hideLoading();
                                finish();
                            }
                        }, 2000);
                    }
                });
    }

    /**
     * Posts three events on the default EventBus so registered subscribers can reload after an
     * edit or delete with errcode 0.
     */
    public final void postRefreshEvents() {
        EventBus.getDefault().post(new RefreshEvent());
        EventBus.getDefault().post(new LogBookEvent());
        EventBus.getDefault().post(new RefreshToken());
    }
}
