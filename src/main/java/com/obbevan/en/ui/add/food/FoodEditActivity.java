/*
 * Shows an existing food record for editing, then sends either the changed record or a delete
 * request to the server. initData reads the record from the launching Intent and fills the form.
 * It wires the four nutrient fields to an in-layout numeric keyboard instead of the system one,
 * and sets up a date-time picker that rewrites the shared measureTime field. saveFood checks the
 * form, posts an edit request and, on errcode 0, broadcasts three refresh events through EventBus
 * before closing the screen after a two-second delay; deleteFood follows the same path with a
 * delete request. The click and focus handlers decide when the custom keyboard is bound to a field
 * and shown.
 */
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

import app.api.DrugTagApi;
import app.databinding.FoodItemBinding;
import app.profile.RefreshEvent;
import app.glucose.chart.RefreshToken;
import app.logbook.LogBookEvent;
import app.util.DecimalInputFilter;
import app.util.KeyboardUtils;
import app.util.TimeFormatUtils;
import lib.base.core.data.local.PreferenceStore;
import lib.base.core.data.net.ApiClient;
import lib.base.core.data.net.ApiException;
import lib.base.core.data.net.ApiObserver;
import lib.base.core.data.net.RxSchedulers;
import app.base.core.util.StringUtils;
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
    /**
     * Record being edited, read from the FOOD_BEAN Intent extra in initData; its id keys both the
     * edit and the delete request.
     */
    public MainDataEntity.FoodBean foodBean;
    /**
     * True when the Time24 preference is 0 or unset, since the default passed is 0; then times are
     * shown as the raw measureTime string, otherwise they are reformatted through TimeFormatUtils.
     */
    public boolean is24Hour;
    /**
     * Time of the record as a string, first copied from foodBean and later overwritten by the
     * picker in the yyyy/MM/dd HH:mm:ss pattern; saveFood sends it as is.
     */
    public String measureTime;

    /**
     * Left empty; all view setup happens in initData.
     */
    @Override
    public void initView() {

    }


    @Override
    public void initData() {
        // The launching Intent must carry FOOD_BEAN, because foodBean is dereferenced below
        // without a null check.
        foodBean = (MainDataEntity.FoodBean) getIntent().getSerializableExtra("FOOD_BEAN");

        binding.setFood(foodBean);
        is24Hour = (int) PreferenceStore.get("Time24", 0) == 0;
        // The delete icon only opens a confirmation dialog; deleteFood runs only from that
        // dialog's confirm button.
        getRightImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //弹出确定框
                ConfirmDialog confirmDialog = new ConfirmDialog(getContext());
                confirmDialog.setContentText(getResString(R.string.sure_to_delete_record));
                confirmDialog.setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteFood();
                    }
                });
                confirmDialog.show();
            }
        });
        initTitleBar();
        getTitleView().setText(getResString(R.string.Edit_food));
        getRightImage().setImageResource(R.mipmap.ic_add_delete);
        getRightView().setText(getResString(R.string.save));
        MainDataEntity.GlobalParameteBean globalParameteBean = (MainDataEntity.GlobalParameteBean) getIntent().getSerializableExtra("param");
        binding.foodInput.setText(foodBean.getDescription());
        measureTime = foodBean.getMeasureTime();
        // In 24-hour mode the stored string is displayed unchanged; otherwise its date and time
        // parts are formatted separately and joined with one space.
        binding.tvTime.setText(is24Hour ? measureTime : String.format("%s %s", TimeFormatUtils.formatDate(TimeFormatUtils.parseDate(measureTime)), TimeFormatUtils.formatTime(measureTime)));

        // Taps on the nutrient fields go to onClick, which binds the custom keyboard to the tapped
        // field.
        binding.caloriesInput.setOnClickListener(this);
        binding.carbsInput.setOnClickListener(this);
        binding.proteinsInput.setOnClickListener(this);
        binding.fatsInput.setOnClickListener(this);

        // The description field is registered too, so that focus moving to or from it hides the
        // custom keyboard.
        binding.caloriesInput.setOnFocusChangeListener(this);
        binding.carbsInput.setOnFocusChangeListener(this);
        binding.proteinsInput.setOnFocusChangeListener(this);
        binding.fatsInput.setOnFocusChangeListener(this);
        binding.foodInput.setOnFocusChangeListener(this);


        // Nutrient fields take input from the in-layout keyboard, not the system one.
        KeyboardUtils.disableSystemKeyboard(binding.caloriesInput);
        KeyboardUtils.disableSystemKeyboard(binding.carbsInput);
        KeyboardUtils.disableSystemKeyboard(binding.proteinsInput);
        KeyboardUtils.disableSystemKeyboard(binding.fatsInput);

        // One filter array is shared by all four nutrient fields; the 10000 given here matches the
        // upper bound checked again in saveFood.
        InputFilter[] inputFilter = {new DecimalInputFilter(2, 10000)};
        binding.caloriesInput.setFilters(inputFilter);
        binding.carbsInput.setFilters(inputFilter);
        binding.proteinsInput.setFilters(inputFilter);
        binding.fatsInput.setFilters(inputFilter);

        //时间范围

        Calendar startDate = Calendar.getInstance();
        // The earliest selectable time is 100 years before initData ran; the latest is set when
        // the picker opens.
        startDate.add(Calendar.YEAR, -100);
        binding.rlTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both the custom keyboard and the system keyboard are dismissed before the picker
                // is shown.
                if (binding.keyboard.getKeyboardShow()) {
                    binding.keyboard.hideKeyboard();
                }
                hideSoftInput();
                Calendar calendar = Calendar.getInstance();

                // The picker starts at the stored time; if measureTime is empty or does not match
                // the pattern, the calendar keeps the current time.
                try {
                    if (!measureTime.isEmpty())
                        calendar.setTime(new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").parse(measureTime));

                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Picking a date overwrites measureTime, which saveFood sends, and refreshes the
                // label with the same 12/24-hour rule used in initData.
                TimePickerView.Builder builder = new TimePickerView.Builder(getContext(), new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        String timeString = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(date);
                        measureTime = timeString;
                        binding.tvTime.setText(is24Hour ? timeString : String.format("%s %s", TimeFormatUtils.formatDate(TimeFormatUtils.parseDate(timeString)), TimeFormatUtils.formatTime(timeString)));

                    }
                });
                builder.setTitleColor(ContextCompat.getColor(getContext(), R.color.white));
                builder.setTitleText(" ");
                // The end of the range is the moment the picker opens, so the latest choice is the
                // current time.
                builder.setRangDate(startDate, Calendar.getInstance());
                builder.setSubmitText(getResString(R.string.confirm));
                builder.setSubmitColor(ContextCompat.getColor(getContext(), R.color.color_themegreen));
                builder.setLabel(getResString(R.string.y), getResString(R.string.m), getResString(R.string.d), getResString(R.string.h), getResString(R.string.minutes), getResString(R.string.s));
                TimePickerView build = builder.build();
                build.show();
                build.setDate(calendar);
            }
        });

        // Save in the title bar runs validation and the edit request.
        getRightView().setOnClickListener(new View.OnClickListener() {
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

        // Checks run in order: description, each nutrient for emptiness, time, then each nutrient
        // against 10000; the first failure shows a toast and stops the save.
        if (description.isEmpty()) {
            showToast(getResString(R.string.please_enter_description));
            return;
        }
        if (!StringUtils.isNotEmpty(calories)) {
            showToast(StringUtils.format(getResString(R.string.format_can_not_be_empty), getResString(R.string.calories)));
            return;
        }
        if (!StringUtils.isNotEmpty(carbs)) {
            showToast(StringUtils.format(getResString(R.string.format_can_not_be_empty), getResString(R.string.carbs)));
            return;
        }
        if (!StringUtils.isNotEmpty(proteins)) {
            showToast(StringUtils.format(getResString(R.string.format_can_not_be_empty), getResString(R.string.proteins)));
            return;
        }
        if (!StringUtils.isNotEmpty(fats)) {
            showToast(StringUtils.format(getResString(R.string.format_can_not_be_empty), getResString(R.string.fats)));
            return;
        }
        if (TextUtils.isEmpty(measureTimed)) {
            showToast(StringUtils.format(getResString(R.string.format_can_not_be_empty), getResString(R.string.time)));
            return;
        }
        // Example: "10000" passes this check, while "10000.5" is rejected with the calories
        // message.
        if (Float.parseFloat(calories) > 10000) {
            showToast(getResString(R.string.calories_invalid));
            return;
        }
        if (Float.parseFloat(carbs) > 10000) {
            showToast(getResString(R.string.carbs_invalid));
            return;
        }
        if (Float.parseFloat(proteins) > 10000) {
            showToast(getResString(R.string.proteins_invalid));
            return;
        }
        if (Float.parseFloat(fats) > 10000) {
            showToast(getResString(R.string.fats_invalid));
            return;
        }


        // The loading indicator is hidden in onComplete, either at once or after the two-second
        // delay.
        showLoading("");
        // The four nutrient strings are converted by StringUtils.parseNumber; bindUntilEvent ends
        // the subscription when the activity is destroyed.
        ApiClient.create(DrugTagApi.class).editFood(new PostEditFoodEntity(foodBean.getId(), description, StringUtils.parseNumber(calories), StringUtils.parseNumber(carbs), StringUtils.parseNumber(proteins), StringUtils.parseNumber(fats), measureTimed)).compose(RxSchedulers.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiObserver<BaseData>() {
                    // Set only when the server answers errcode 0; onComplete uses it to choose
                    // between staying on the screen and closing it.
                    private boolean saved;

                    @Override
                    public void onRetry() {
                        // Retry runs saveFood again on the main thread, which re-reads the form
                        // and checks it again before sending a new request.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                saveFood();
                            }
                        });

                    }

                    @Override
                    public void onFailure(ApiException e) {
                        showToast(e.getMessage());
                    }

                    @Override
                    public void onTokenInvalid() {
                        showToast(getResString(R.string.token_invalid));
                    }

                    @Override
                    public void onSuccess(BaseData result) {
                        // A reply can arrive without a transport error and still carry a nonzero
                        // errcode; its errmsg is shown and saved stays false.
                        if (result.getErrcode() == 0) {
                            saved = true;
                            postRefreshEvents();
                        } else {
                            showToast(result.getErrmsg());
                        }
                    }

                    @Override
                    public void onComplete() {
                        // When the save was not accepted, the indicator goes away at once and the
                        // form stays open for correction.
                        if (!saved) {
                            hideLoading();
                            return;
                        }
                        // After an accepted save, the indicator stays up for two seconds before
                        // the screen closes.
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
        // Uses the same observer path as saveFood, but sends only the record id.
        showLoading("");
        ApiClient.create(DrugTagApi.class).delete(new PostIdEntity(foodBean.getId())).compose(RxSchedulers.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiObserver<BaseData>() {

                    @Override
                    public void onRetry() {
                        // Retry repeats the delete request for the same id on the main thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                deleteFood();
                            }
                        });

                    }

                    @Override
                    public void onFailure(ApiException e) {
                        showToast(e.getMessage());
                    }

                    @Override
                    public void onTokenInvalid() {
                        showToast(getResString(R.string.token_invalid));
                    }

                    @Override
                    public void onSuccess(BaseData result) {

                        // Refresh events are posted only for errcode 0; any other code shows the
                        // server message.
                        if (result.getErrcode() == 0) {
                            postRefreshEvents();
                        } else {
                            showToast(result.getErrmsg());
                        }

                    }

                    @Override
                    public void onComplete() {
                        // No success flag is kept here: each time onComplete runs, the screen
                        // closes after two seconds, whatever errcode was returned.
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
        // Posted to the default EventBus after a successful save or delete, before the delayed
        // finish.
        EventBus.getDefault().post(new RefreshEvent());
        EventBus.getDefault().post(new LogBookEvent());
        EventBus.getDefault().post(new RefreshToken());
    }

    @Override
    public void onBackPressed() {
        // Back first closes the custom keyboard if it is open; only a press while it is hidden
        // leaves the screen.
        if (binding.keyboard.getKeyboardShow()) {
            binding.keyboard.hideKeyboard();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // The system keyboard is hidden before a nutrient field takes over the custom one.
        hideSoftInput();
        switch (v.getId()) {
            // Each nutrient case rebinds the keyboard to its field and returns early if it is
            // already visible, so showKeyboard runs only to open it; any other view id returns
            // without showing it.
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
        KeyboardUtils.showKeyboard(this, binding.keyboard, binding.foodInput);

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        hideSoftInput();
        // The cast holds because only EditText fields are registered for focus changes in
        // initData.
        EditText editText = (EditText) v;
        switch (v.getId()) {
            // Any focus change on the description field, gained or lost, hides the custom keyboard
            // and shows nothing.
            case R.id.et_food:
                if (binding.keyboard.getKeyboardShow()) {
                    binding.keyboard.hideKeyboard();
                }
                return;
            case R.id.et_cal:
                // Focus state is updated on both gain and loss, but the keyboard is opened only
                // when the field gains focus while the keyboard is hidden.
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
        // Reached only when a nutrient field gains focus while the custom keyboard is hidden.
        KeyboardUtils.showKeyboard(this, binding.keyboard, binding.foodInput);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_food;
    }
}
