/*
 * Collects a food entry (a description, four numeric nutrient values and a date-time) and sends it
 * to the server through DrugTagApi.addFood. initView wires the fields: the four numeric inputs
 * share a decimal filter and drive an in-layout custom keyboard through onClick and onFocusChange,
 * while the date-time header opens a picker that rewrites dateTime. Tapping the title bar's right
 * view calls submitFood, which validates in a fixed order and stops at the first failure with a
 * toast. On a zero errcode it posts three EventBus events and finishes the screen two seconds
 * later.
 */
package com.obbevan.en.ui.add.food;

import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import lib.base.core.data.net.ApiClient;
import lib.base.core.data.net.ApiException;
import lib.base.core.data.net.ApiObserver;
import lib.base.core.data.net.RxSchedulers;
import lib.base.core.data.local.PreferenceStore;
import app.base.core.util.StringUtils;
import app.databinding.TitleBarBaseBinding;
import app.profile.RefreshEvent;
import app.glucose.chart.RefreshToken;
import app.logbook.LogBookEvent;
import app.api.DrugTagApi;
import app.util.DecimalInputFilter;
import app.util.KeyboardUtils;
import app.util.TimeFormatUtils;
import com.bigkoo.pickerview.TimePickerView;

import com.galrilio.baselibrary.data.entity.BaseData;
import com.galrilio.baselibrary.ui.BaseActivity;
import com.obbevan.en.R;
import com.obbevan.en.data.entity.MainDataEntity;
import com.obbevan.en.data.entity.PostFoodEntity;
import com.trello.rxlifecycle2.android.ActivityEvent;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FoodAddActivity extends BaseActivity<TitleBarBaseBinding> implements View.OnClickListener, View.OnFocusChangeListener {
    /**
     * Selected entry time in yyyy/MM/dd HH:mm:ss form; set to the current time in initView,
     * replaced by each picker confirmation, and sent unchanged as the date in submitFood.
     */
    public String dateTime;
    /**
     * Decides only how the header text is built; dateTime keeps the same pattern either way.
     */
    public boolean on;

    @Override
    public void initData() {
        // The right title view is labeled save in initView; each tap runs the full validation and
        // upload.
        getRightView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitFood();
            }
        });
    }

    @Override
    public void initView() {
        initTitleBar();
        getTitleView().setText(getResString(R.string.add_food));
        getRightView().setText(getResString(R.string.save));
        MainDataEntity.GlobalParameteBean param = (MainDataEntity.GlobalParameteBean) getIntent().getSerializableExtra("param");
        // Time24 为 0 时按 24 小时制显示
        on = (int) PreferenceStore.get("Time24", 0) == 0;
        // Same pattern as the picker callback, so dateTime has one format whether or not the user
        // picks a time.
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        dateTime = (format.format(new Date()));

        // In the non-24-hour case the date part and time part are formatted separately and joined
        // with a space.
        binding.titleText.setText(on ? dateTime : String.format("%s %s", TimeFormatUtils.formatDate(TimeFormatUtils.parseDate(dateTime)), TimeFormatUtils.formatTime(dateTime)));
        binding.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The custom keyboard and the system soft input are both closed before the picker
                // opens.
                if (binding.keyboard.getKeyboardShow()) {
                    binding.keyboard.hideKeyboard();
                }
                hideSoftInput();
                TimePickerView.Builder builder = new TimePickerView.Builder(getContext(), new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                        String s1 = format.format(date);
                        dateTime = s1;
                        binding.titleText.setText(on ? s1 : String.format("%s %s", TimeFormatUtils.formatDate(TimeFormatUtils.parseDate(s1)), TimeFormatUtils.formatTime(s1)));
                    }
                });
                // A single-space cancel label shows no text, leaving confirm as the only labeled
                // button.
                builder.setCancelText(" ");
                builder.setCancelColor(ContextCompat.getColor(getContext(), R.color.white));
                builder.setSubmitText(getResString(R.string.confirm));//确定按钮文字
                builder.setSubmitColor(ContextCompat.getColor(getContext(), R.color.color_themegreen));
                builder.setLabel(getResString(R.string.y), getResString(R.string.m), getResString(R.string.d), getResString(R.string.h), getResString(R.string.minutes), getResString(R.string.s));
                builder.build().show();
            }
        });
        // Only the four numeric fields get the click listener; maxInput gets just the focus
        // listener below.
        binding.valueInput.setOnClickListener(this);
        binding.unitInput.setOnClickListener(this);
        binding.noteInput.setOnClickListener(this);
        binding.minInput.setOnClickListener(this);
        binding.valueInput.setOnFocusChangeListener(this);
        binding.unitInput.setOnFocusChangeListener(this);
        binding.noteInput.setOnFocusChangeListener(this);
        binding.minInput.setOnFocusChangeListener(this);
        binding.maxInput.setOnFocusChangeListener(this);
        // maxInput is left out of both this call and the decimal filter below.
        KeyboardUtils.disableSystemKeyboard(binding.valueInput);
        KeyboardUtils.disableSystemKeyboard(binding.unitInput);
        KeyboardUtils.disableSystemKeyboard(binding.noteInput);
        KeyboardUtils.disableSystemKeyboard(binding.minInput);
        // One filter array is shared by all four numeric fields; submitFood still re-checks each
        // value against 10000 on its own.
        InputFilter[] filters = new InputFilter[]{new DecimalInputFilter(2, 10000)};
        binding.valueInput.setFilters(filters);
        binding.unitInput.setFilters(filters);
        binding.noteInput.setFilters(filters);
        binding.minInput.setFilters(filters);
    }

    public final void submitFood() {
        // Field names do not match their roles: maxInput holds the description, valueInput
        // calories, unitInput carbs, noteInput proteins and minInput fats, as the toasts below
        // show.
        String food = binding.maxInput.getText().toString();
        String cal = binding.valueInput.getText().toString();
        String carb = binding.unitInput.getText().toString();
        String note = binding.noteInput.getText().toString();
        String fat = binding.minInput.getText().toString();
        String date = dateTime;
        // Checks run in a fixed order (description, the four nutrients, then date), and the first
        // empty one shows its toast and ends the call with nothing sent.
        if (food.isEmpty()) {
            showToast(getResString(R.string.please_enter_description));
            return;
        }
        if (!StringUtils.isNotEmpty(cal)) {
            showToast(StringUtils.format(getResString(R.string.format_can_not_be_empty),
                    getResString(R.string.calories)));
            return;
        }
        if (!StringUtils.isNotEmpty(carb)) {
            showToast(StringUtils.format(getResString(R.string.format_can_not_be_empty),
                    getResString(R.string.carbs)));
            return;
        }
        if (!StringUtils.isNotEmpty(note)) {
            showToast(StringUtils.format(getResString(R.string.format_can_not_be_empty),
                    getResString(R.string.proteins)));
            return;
        }
        if (!StringUtils.isNotEmpty(fat)) {
            showToast(StringUtils.format(getResString(R.string.format_can_not_be_empty),
                    getResString(R.string.fats)));
            return;
        }
        if (TextUtils.isEmpty(date)) {
            showToast(StringUtils.format(getResString(R.string.format_can_not_be_empty),
                    getResString(R.string.date)));
            return;
        }
        // The limit uses strictly greater, so 10000 is accepted and 10000.5 is rejected; parsing
        // happens only after every field has been confirmed non-empty.
        if (Float.parseFloat(cal) > 10000) {
            showToast(getResString(R.string.calories_invalid));
            return;
        }
        if (Float.parseFloat(carb) > 10000) {
            showToast(getResString(R.string.carbs_invalid));
            return;
        }
        if (Float.parseFloat(note) > 10000) {
            showToast(getResString(R.string.proteins_invalid));
            return;
        }
        if (Float.parseFloat(fat) > 10000) {
            showToast(getResString(R.string.fats_invalid));
            return;
        }
        // Within this class the loading indicator is hidden only in onComplete below.
        showLoading("");
        // bindUntilEvent(DESTROY) drops the subscription when the activity is destroyed, so no
        // callback runs against a finished screen.
        ApiClient.create(DrugTagApi.class).addFood(
                new PostFoodEntity(food, StringUtils.parseNumber(cal)
                        , StringUtils.parseNumber(carb)
                        , StringUtils.parseNumber(note)
                        , StringUtils.parseNumber(fat), date))
                .compose(RxSchedulers.applySchedulers())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiObserver<BaseData>() {
                    // Set only when the server answers with errcode 0; onComplete reads it to
                    // choose between hiding the loader at once and the delayed finish.
                    private boolean saved;

                    @Override
                    public void onRetry() {
                        // The retry runs on the UI thread and reruns submitFood from the top, so
                        // it re-reads the fields and revalidates before sending a new request.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                submitFood();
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
                    public void onSuccess(BaseData data) {
                        // A non-zero errcode is a server-side rejection: its message is toasted,
                        // saved stays false and the screen stays open.
                        if (data.getErrcode() == 0) {
                            saved = true;
                            postEvents();
                        } else {
                            showToast(data.getErrmsg());
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Without a saved result the loader is hidden immediately and the user can
                        // edit and resubmit.
                        if (!saved) {
                            hideLoading();
                            return;
                        }
                        // After a save the loader stays up for 2000 ms, then it is hidden and the
                        // activity finishes.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                hideLoading();
                                FoodAddActivity.this.finish();
                            }
                        }, 2000);
                    }
                });

    }

    /**
     * Called only from onSuccess after errcode 0, so these events go out only when an entry was
     * stored.
     */
    public final void postEvents() {
        EventBus.getDefault().post(new RefreshEvent());
        EventBus.getDefault().post(new LogBookEvent());
        EventBus.getDefault().post(new RefreshToken());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_food1;
    }

    @Override
    public void onBackPressed() {
        // The first back press only closes the custom keyboard; a second one leaves the screen.
        if (this.binding.keyboard.getKeyboardShow()) {
            this.binding.keyboard.hideKeyboard();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // Each tapped numeric field is first bound as the keyboard's target; if the keyboard is
        // already showing the method returns after the bind, so showKeyboard runs only when it was
        // hidden.
        hideSoftInput();
        switch (v.getId()) {
            case R.id.et_cal:
                KeyboardUtils.bindKeyboard(this.binding.valueInput, this.binding.keyboard);
                if (this.binding.keyboard.getKeyboardShow()) return;
                break;
            case R.id.et_carb:
                KeyboardUtils.bindKeyboard(this.binding.unitInput, this.binding.keyboard);
                if (this.binding.keyboard.getKeyboardShow()) return;
                break;
            case R.id.et_proteins:
                KeyboardUtils.bindKeyboard(this.binding.noteInput, this.binding.keyboard);
                if (this.binding.keyboard.getKeyboardShow()) return;
                break;
            case R.id.et_fats:
                KeyboardUtils.bindKeyboard(this.binding.minInput, this.binding.keyboard);
                if (this.binding.keyboard.getKeyboardShow()) return;
                break;
            // Any other view id returns with nothing bound or shown.
            default:
                return;
        }
        KeyboardUtils.showKeyboard(this, this.binding.keyboard, this.binding.maxInput);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        hideSoftInput();
        // The cast assumes every view given this listener is an EditText.
        EditText editText = (EditText) v;
        switch (v.getId()) {
            case R.id.et_cal:
                KeyboardUtils.setFocusState(editText, hasFocus);
                KeyboardUtils.bindKeyboard(this.binding.valueInput, this.binding.keyboard);
                // On focus loss the field's focus state is still updated and the keyboard rebound,
                // but the method returns before showing anything.
                if (!hasFocus) return;
                if (this.binding.keyboard.getKeyboardShow()) return;
                break;
            case R.id.et_carb:
                KeyboardUtils.setFocusState(editText, hasFocus);
                KeyboardUtils.bindKeyboard(this.binding.unitInput, this.binding.keyboard);
                if (!hasFocus) return;
                if (this.binding.keyboard.getKeyboardShow()) return;
                break;
            // The et_food case only closes the custom keyboard, on both gaining and losing focus,
            // and never binds or shows it.
            case R.id.et_food:
                if (this.binding.keyboard.getKeyboardShow())
                    this.binding.keyboard.hideKeyboard();
                return;
            case R.id.et_proteins:
                KeyboardUtils.setFocusState(editText, hasFocus);
                KeyboardUtils.bindKeyboard(this.binding.noteInput, this.binding.keyboard);
                if (!hasFocus) return;
                if (this.binding.keyboard.getKeyboardShow()) return;
                break;
            case R.id.et_fats:
                KeyboardUtils.setFocusState(editText, hasFocus);
                KeyboardUtils.bindKeyboard(this.binding.minInput, this.binding.keyboard);
                if (!hasFocus) return;
                if (this.binding.keyboard.getKeyboardShow()) return;
                break;
            default:
                return;
        }
        // Reached only when a numeric field gained focus while the keyboard was hidden.
        KeyboardUtils.showKeyboard(this, this.binding.keyboard, this.binding.maxInput);
    }

}
