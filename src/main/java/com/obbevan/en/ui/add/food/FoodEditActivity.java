package com.obbevan.en.ui.add.food;

import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.TimePickerView;
import com.galrilio.baselibrary.data.entity.BaseData;
import com.galrilio.baselibrary.ui.BaseActivity;
import com.obbevan.en.R;
import com.obbevan.en.data.entity.MainDataEntity;
import com.obbevan.en.data.entity.PostEditFoodEntity;
import com.obbevan.en.data.entity.PostIdEntity;
import com.trello.rxlifecycle2.android.ActivityEvent;

import core.app.health.data.api.DrugTagApi;
import app.databinding.FoodItemBinding;
import core.app.health.event.RefreshEvent;
import app.glucose.chart.RefreshToken;
import app.logbook.LogBookEvent;
import core.app.health.util.DecimalInputFilter;
import core.app.health.util.KeyboardUtils;
import core.app.health.util.TimeFormatUtils;
import core.base.kit.data.local.PreferenceStore;
import core.base.kit.data.remote.ApiClient;
import core.base.kit.data.remote.ApiException;
import core.base.kit.data.remote.ApiObserver;
import core.base.kit.data.remote.RxSchedulers;
import core.base.kit.util.StringUtils;
import app.dialog.ConfirmDialog;

import org.greenrobot.eventbus.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 编辑、删除食物记录
 */
public class FoodEditActivity extends BaseActivity<FoodItemBinding> implements View.OnClickListener, View.OnFocusChangeListener {
    public MainDataEntity.FoodBean foodBean;
    public boolean is24Hour;
    public String measureTime;

    @Override
    public void onEmptyCallback() {

    }


    @Override
    public void initData() {
        foodBean = (MainDataEntity.FoodBean) getIntent().getSerializableExtra("FOOD_BEAN");

        binding.setFood(foodBean);
        is24Hour = (int) PreferenceStore.get("Time24", 0) == 0;
        getDeleteButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //弹出确定框
                ConfirmDialog confirmDialog = new ConfirmDialog(getContext());
                confirmDialog.setContentText(getStringById(R.string.sure_to_delete_record));
                confirmDialog.setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteFood();
                    }
                });
                confirmDialog.show();
            }
        });
        initViews();
        getTitleView().setText(getStringById(R.string.Edit_food));
        getDeleteButton().setImageResource(R.mipmap.ic_add_delete);
        getSaveButton().setText(getStringById(R.string.save));
        MainDataEntity.GlobalParameteBean globalParameteBean = (MainDataEntity.GlobalParameteBean) getIntent().getSerializableExtra("param");
        binding.foodInput.setText(foodBean.getDescription());
        measureTime = foodBean.getMeasureTime();
        binding.timeText.setText(is24Hour ? measureTime : String.format("%s %s", TimeFormatUtils.formatPeriod(TimeFormatUtils.parseDate(measureTime)), TimeFormatUtils.formatTime(measureTime)));

        binding.caloriesInput.setOnClickListener(this);
        binding.carbsInput.setOnClickListener(this);
        binding.proteinsInput.setOnClickListener(this);
        binding.fatsInput.setOnClickListener(this);

        binding.caloriesInput.setOnFocusChangeListener(this);
        binding.carbsInput.setOnFocusChangeListener(this);
        binding.proteinsInput.setOnFocusChangeListener(this);
        binding.fatsInput.setOnFocusChangeListener(this);
        binding.foodInput.setOnFocusChangeListener(this);


        KeyboardUtils.disableSystemKeyboard(binding.caloriesInput);
        KeyboardUtils.disableSystemKeyboard(binding.carbsInput);
        KeyboardUtils.disableSystemKeyboard(binding.proteinsInput);
        KeyboardUtils.disableSystemKeyboard(binding.fatsInput);

        InputFilter[] inputFilter = {new DecimalInputFilter(2, 10000)};
        binding.caloriesInput.setFilters(inputFilter);
        binding.carbsInput.setFilters(inputFilter);
        binding.proteinsInput.setFilters(inputFilter);
        binding.fatsInput.setFilters(inputFilter);

        //时间范围

        Calendar startDate = Calendar.getInstance();
        startDate.add(Calendar.YEAR, -100);
        binding.timeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (binding.keyboard.getKeyboardShow()) {
                    binding.keyboard.hide();
                }
                hideKeyboard();
                Calendar calendar = Calendar.getInstance();

                try {
                    if (!measureTime.isEmpty())
                        calendar.setTime(new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").parse(measureTime));

                } catch (ParseException e) {
                    e.printStackTrace();
                }

                TimePickerView.Builder builder = new TimePickerView.Builder(getContext(), new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        String timeString = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(date);
                        measureTime = timeString;
                        binding.timeText.setText(is24Hour ? timeString : String.format("%s %s", TimeFormatUtils.formatPeriod(TimeFormatUtils.parseDate(timeString)), TimeFormatUtils.formatTime(timeString)));

                    }
                });
                builder.setTitleColor(ContextCompat.getColor(getContext(), R.color.white));
                builder.setTitleText(" ");
                builder.setRangDate(startDate, Calendar.getInstance());
                builder.setSubmitText(getStringById(R.string.confirm));
                builder.setSubmitColor(ContextCompat.getColor(getContext(), R.color.color_themegreen));
                builder.setLabel(getStringById(R.string.y), getStringById(R.string.m), getStringById(R.string.d), getStringById(R.string.h), getStringById(R.string.minutes), getStringById(R.string.s));
                TimePickerView build = builder.build();
                build.show();
                build.setDate(calendar);
            }
        });

        getSaveButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveFood();
            }
        });

    }

    /**
     * 保存食物
     */
    public final void saveFood() {

        String description = binding.foodInput.getText().toString();
        String calories = binding.caloriesInput.getText().toString();
        String carbs = binding.carbsInput.getText().toString();
        String proteins = binding.proteinsInput.getText().toString();
        String fats = binding.fatsInput.getText().toString();
        String measureTimed = measureTime;

        if (description.isEmpty()) {
            showToast(getStringById(R.string.please_enter_description));
            return;
        }
        if (!StringUtils.isNotEmpty(calories)) {
            showToast(StringUtils.format(getStringById(R.string.format_can_not_be_empty), getStringById(R.string.calories)));
            return;
        }
        if (!StringUtils.isNotEmpty(carbs)) {
            showToast(StringUtils.format(getStringById(R.string.format_can_not_be_empty), getStringById(R.string.carbs)));
            return;
        }
        if (!StringUtils.isNotEmpty(proteins)) {
            showToast(StringUtils.format(getStringById(R.string.format_can_not_be_empty), getStringById(R.string.proteins)));
            return;
        }
        if (!StringUtils.isNotEmpty(fats)) {
            showToast(StringUtils.format(getStringById(R.string.format_can_not_be_empty), getStringById(R.string.fats)));
            return;
        }
        if (TextUtils.isEmpty(measureTimed)) {
            showToast(StringUtils.format(getStringById(R.string.format_can_not_be_empty), getStringById(R.string.time)));
            return;
        }
        if (Float.parseFloat(calories) > 10000) {
            showToast(getStringById(R.string.calories_invalid));
            return;
        }
        if (Float.parseFloat(carbs) > 10000) {
            showToast(getStringById(R.string.carbs_invalid));
            return;
        }
        if (Float.parseFloat(proteins) > 10000) {
            showToast(getStringById(R.string.proteins_invalid));
            return;
        }
        if (Float.parseFloat(fats) > 10000) {
            showToast(getStringById(R.string.fats_invalid));
            return;
        }


        showLoading("");
        ApiClient.create(DrugTagApi.class).editFood(new PostEditFoodEntity(foodBean.getId(), description, Integer.parseInt(calories), Integer.parseInt(carbs), Integer.parseInt(proteins), Integer.parseInt(fats), measureTimed)).compose(RxSchedulers.ioMain())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiObserver<BaseData>() {

                    @Override
                    public void onRetry() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                saveFood();
                            }
                        });

                    }

                    @Override
                    public void onFailure(ApiException e) {

                    }

                    @Override
                    public void onTokenInvalid() {
                        showToast(getStringById(R.string.token_invalid));
                    }

                    @Override
                    public void onResult(BaseData result) {
                        if (result.getErrcodeJugde() == 0) {
                            postRefreshEvents();
                        } else {
                            showToast(result.getErrmsg());
                        }
                    }

                    @Override
                    public void onComplete() {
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
     * 删除食物
     */
    public final void deleteFood() {
        showLoading("");
        ApiClient.create(DrugTagApi.class).delete(new PostIdEntity(foodBean.getId())).compose(RxSchedulers.ioMain())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiObserver<BaseData>() {

                    @Override
                    public void onRetry() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                deleteFood();
                            }
                        });

                    }

                    @Override
                    public void onFailure(ApiException e) {
                        showToast(e.getErrorMessage());
                    }

                    @Override
                    public void onTokenInvalid() {
                        showToast(getStringById(R.string.token_invalid));
                    }

                    @Override
                    public void onResult(BaseData result) {

                        if (result.getErrcode() == 0) {
                            postRefreshEvents();
                        } else {
                            showToast(result.getErrmsg());
                        }

                    }

                    @Override
                    public void onComplete() {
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
     * 刷新事件
     */
    public final void postRefreshEvents() {
        EventBus.getDefault().post(new RefreshEvent());
        EventBus.getDefault().post(new LogBookEvent());
        EventBus.getDefault().post(new RefreshToken());
    }

    @Override
    public void onBackPressed() {
        if (binding.keyboard.getKeyboardShow()) {
            binding.keyboard.hide();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        hideKeyboard();
        switch (v.getId()) {
            case R.id.et_cal:
                KeyboardUtils.bindKeyboard(binding.caloriesInput, binding.keyboard);
                if (binding.keyboard.getKeyboardShow()) {
                    return;
                }
                break;
            case R.id.et_carb:
                KeyboardUtils.bindKeyboard(binding.carbsInput, binding.keyboard);
                if (binding.keyboard.getKeyboardShow()) {
                    return;
                }
                break;
            case R.id.et_fats:
                KeyboardUtils.bindKeyboard(binding.fatsInput, binding.keyboard);
                if (binding.keyboard.getKeyboardShow()) {
                    return;
                }
                break;
            case R.id.et_proteins:
                KeyboardUtils.bindKeyboard(binding.proteinsInput, binding.keyboard);
                if (binding.keyboard.getKeyboardShow()) {
                    return;
                }
                break;
            default:
                return;
        }
        KeyboardUtils.attachKeyboard(this, binding.keyboard, binding.foodInput);

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        hideKeyboard();
        EditText editText = (EditText) v;
        switch (v.getId()) {
            case R.id.et_food:
                if (binding.keyboard.getKeyboardShow()) {
                    binding.keyboard.hide();
                }
                return;
            case R.id.et_cal:
                KeyboardUtils.setFocusState(editText, hasFocus);
                KeyboardUtils.bindKeyboard(binding.caloriesInput, binding.keyboard);
                if (!hasFocus) {
                    return;
                }
                if (binding.keyboard.getKeyboardShow()) {
                    return;
                }
                break;
            case R.id.et_carb:
                KeyboardUtils.setFocusState(editText, hasFocus);
                KeyboardUtils.bindKeyboard(binding.carbsInput, binding.keyboard);
                if (!hasFocus) {
                    return;
                }
                if (binding.keyboard.getKeyboardShow()) {
                    return;
                }
                break;
            case R.id.et_fats:
                KeyboardUtils.setFocusState(editText, hasFocus);
                KeyboardUtils.bindKeyboard(binding.fatsInput, binding.keyboard);
                if (!hasFocus) {
                    return;
                }
                if (binding.keyboard.getKeyboardShow()) {
                    return;
                }
                break;
            case R.id.et_proteins:
                KeyboardUtils.setFocusState(editText, hasFocus);
                KeyboardUtils.bindKeyboard(binding.proteinsInput, binding.keyboard);
                if (!hasFocus) {
                    return;
                }
                if (binding.keyboard.getKeyboardShow()) {
                    return;
                }
                break;
            default:
                return;
        }
        KeyboardUtils.attachKeyboard(this, binding.keyboard, binding.foodInput);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_food;
    }
}
