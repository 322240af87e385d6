/*
 * Lets the user enter a weight reading with a custom on-screen keyboard and a date-time picker,
 * then posts it to the server. initView reads the Time24 preference and the unit parameter from
 * the launching intent, and it seeds measureTime with the current time. It also wires up the save
 * button, the picker and the keyboard. measureTime is the shared state: the picker rewrites it,
 * and saveWeight sends it along with the typed value. After a save with errcode 0, refresh events
 * go out on the EventBus and the screen closes two seconds later.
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
import com.obbevan.en.data.entity.PostWeightEntity;
import com.trello.rxlifecycle2.android.ActivityEvent;

import org.greenrobot.eventbus.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * initData is empty, so all setup for this screen happens in initView.
 */
public class WeightAddActivity extends BaseActivity<KeyboardInputBinding> {

    /**
     * Unit settings from the "param" extra, possibly null. When it is null, the unit label isn't
     * set here and the 300 kg limit applies in saveWeight.
     */
    public MainDataEntity.GlobalParameteBean globalParameter;
    /**
     * The selected measurement time as a "yyyy/MM/dd HH:mm:ss" string. It is both the picker's
     * starting point and the time sent with the weight.
     */
    public String measureTime;
    /**
     * True when the Time24 preference is 0. In that case measureTime is shown as it is, otherwise
     * it is shown through TimeFormatUtils.
     */
    public boolean isDefaultTimeFormat;


    @Override
    public int getLayoutId() {
        return R.layout.activity_weight_add;
    }

    @Override
    public void initData() {

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initView() {

        initTitleBar();
        findViewById(R.id.v_title_line).setVisibility(View.GONE);
        //设置标题
        getTitleView().setText(getResString(R.string.add_weight));
        getRightView().setText(getResString(R.string.save));

        //是否24小时制
        int format = (int) PreferenceStore.get("Time24", 0);
        isDefaultTimeFormat = format == 0;

        Intent intent = getIntent();
        globalParameter = (MainDataEntity.GlobalParameteBean) intent.getSerializableExtra("param");
        if (globalParameter != null) {
            //单位显示
            String unitMsg = getString(R.string.kg);
            // A unit code other than "0" or "1" falls through and keeps the kg label.
            if ("0".equals(globalParameter.getUnitsOfMeasurement())) {
                unitMsg = getString(R.string.kg);
            } else if ("1".equals(globalParameter.getUnitsOfMeasurement())) {
                unitMsg = getString(R.string.lbs);
            }
            binding.titleText.setText(unitMsg);

        }

        //设置可选时间范围
        final Calendar startDate = Calendar.getInstance();// 系统当前时间
        // Lower bound of the picker, 100 years before the screen was built. It is fixed once here,
        // while the upper bound is taken fresh on each click.
        startDate.add(Calendar.YEAR, -100);

        //设置默认时间
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date currentData = new Date();
        // This starts as the moment the screen opened, so saving without touching the picker
        // records that time.
        measureTime = simpleDateFormat.format(currentData);
        if (isDefaultTimeFormat) {
            binding.hintText.setText(measureTime);
        } else {
            binding.hintText.setText(String.format("%s %s", TimeFormatUtils.formatDate(TimeFormatUtils.parseDate(measureTime)), TimeFormatUtils.formatTime(measureTime)));
        }

        getRightView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveWeight();
            }
        });

        // 点击rootLayout：隐藏键盘并选择时间
        binding.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any tap on the root layout closes the custom keyboard before the picker opens.
                if (binding.keyboard.getKeyboardShow()) {
                    binding.keyboard.hideKeyboard();
                }


                Calendar selectedData = Calendar.getInstance();
                try {
                    // If parsing fails, the stack trace is printed and selectedData keeps
                    // Calendar.getInstance(), so the picker opens on the current time.
                    selectedData.setTime(simpleDateFormat.parse(measureTime));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                TimePickerView.Builder TimePickerViewBuilder = new TimePickerView.Builder(getContext(), new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Reuses the formatter that built measureTime, so the picked value keeps
                        // the pattern that the parse above and the request expect.
                        String selectedTime = simpleDateFormat.format(date);
                        measureTime = selectedTime;
                        if (isDefaultTimeFormat) {
                            binding.hintText.setText(selectedTime);
                        } else {
                            binding.hintText.setText(String.format("%s %s", TimeFormatUtils.formatDate(TimeFormatUtils.parseDate(selectedTime)), TimeFormatUtils.formatTime(selectedTime)));
                        }
                    }
                });

                // The range runs from 100 years back up to this click's moment, so future times
                // can't be picked.
                TimePickerViewBuilder.setRangDate(startDate, Calendar.getInstance());
                // The cancel label is a single space, so that button shows no visible text.
                TimePickerViewBuilder.setCancelText(" ");
                TimePickerViewBuilder.setSubmitColor(ContextCompat.getColor(getContext(), R.color.white));
                TimePickerViewBuilder.setSubmitText(getResString(R.string.confirm));
                TimePickerViewBuilder.setTitleBgColor(ContextCompat.getColor(getContext(), R.color.color_themegreen));

                // 设置单位
                TimePickerViewBuilder.setLabel(getResString(R.string.y), getResString(R.string.m), getResString(R.string.d), getResString(R.string.h), getResString(R.string.minutes), getResString(R.string.s));
                TimePickerView TimePickerView = TimePickerViewBuilder.build();
                TimePickerView.show();
                //  设置选中的时间
                TimePickerView.setDate(selectedData);
            }
        });

        // 输入之前对取值过滤
        KeyboardUtils.disableSystemKeyboard(binding.valueEdit);
        // The typed text passes through DecimalInputFilter before it reaches the field; the 300 kg
        // upper limit is checked separately in saveWeight.
        InputFilter[] filters = {
                new DecimalInputFilter(1, 1000)
        };
        binding.valueEdit.setFilters(filters);
        binding.valueEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only on finger-up: the cursor is shown, the system soft input is hidden, the
                // custom keyboard opens if hidden, and it is rebound to this field.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    binding.valueEdit.setCursorVisible(true);
                    KeyboardUtils.hideSoftInput(binding.valueEdit);
                    if (!binding.keyboard.getKeyboardShow()) {
                        binding.keyboard.showKeyboard();
                    }

                    // 重新配置键盘给EditText
                    KeyboardUtils.bindKeyboard(binding.valueEdit, binding.keyboard);
                }
                // Returning false leaves the event unconsumed, so the EditText still handles the
                // touch itself, for example placing the cursor.
                return false;
            }
        });

    }

    @Override
    public void onBackPressed() {
        // The first back press closes the custom keyboard; only a back press with the keyboard
        // hidden leaves the screen.
        if (binding.keyboard.getKeyboardShow()) {
            binding.keyboard.hideKeyboard();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Validates the typed value and posts it with measureTime. onRetry runs this again, which
     * re-reads and re-checks the field before sending a new request.
     */
    public final void saveWeight() {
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

        // The limit is 300 in kg, or 300 × 2.2046226 ≈ 661.39 when the unit code is "1" (lbs). For
        // example, "650" passes in lbs but fails in kg, and "700" fails in both. With no param the
        // kg limit applies.
        float maxWeight = 300;
        if (globalParameter != null && "1".equals(globalParameter.getUnitsOfMeasurement())) {
            // 300 kg 换算为磅
            maxWeight = 300 * 2.2046226f;
        }
        if (Float.parseFloat(input) > maxWeight) {
            String msg = getResString(R.string.weight_invalid);
            showToast(msg);
            return;
        }

        // The loading indicator stays up until onComplete hides it.
        showLoading("");
        ApiClient
                .create(DrugTagApi.class)
                .postWeight(new PostWeightEntity(Float.parseFloat(input), measureTime))
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiObserver<BaseData>() {
                    // Set only when the server answers with errcode 0. onComplete uses it to
                    // choose between staying on the screen and closing it.
                    private boolean saved;

                    // saveWeight reads views and shows UI, so the retry is posted to the main
                    // thread.
                    @Override
                    public void onRetry() {
                        // token 刷新后重新提交
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                saveWeight();
                            }
                        });
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        showToast(e.getMessage());
                    }

                    @Override
                    public void onTokenInvalid() {
                        String tokenMsg = "token failed";
                        showToast(tokenMsg);
                    }

                    @Override
                    public void onSuccess(BaseData baseData) {
                        // A non-zero errcode shows the server's message and leaves saved false, so
                        // the screen stays open for another try.
                        if (baseData.getErrcode() == 0) {
                            saved = true;
                            postRefreshEvents();
                        } else {
                            showToast(baseData.getErrmsg());
                        }
                    }

                    @Override
                    public void onComplete() {
                        // On failure or a rejected save, the loading indicator is hidden at once
                        // and the user stays on the screen.
                        if (!saved) {
                            hideLoading();
                            return;
                        }
                        // After a successful save, loading stays visible for 2000 ms before
                        // hideLoading and finish run.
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
     * Posts three events on the default EventBus so registered subscribers can reload; called only
     * after errcode 0.
     */
    public final void postRefreshEvents() {
        EventBus.getDefault().post(new RefreshEvent());
        EventBus.getDefault().post(new LogBookEvent());
        EventBus.getDefault().post(new RefreshToken());
    }
}
