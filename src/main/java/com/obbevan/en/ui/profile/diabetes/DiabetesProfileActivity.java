/*
 * Loads the user's diabetes profile from the server, shows it in an editable form and sends the
 * edited profile back. The shared draft postEntity is first filled from the loaded DiabetesEntity
 * by fillForm. After that, the text watchers, the height, date and type pickers and the save
 * handler update it, and submitDiabetes sends that same object. Glucose and weight fields take
 * their input from an in-layout keyboardView opened in onTouch instead of the system keyboard. The
 * two height pickers are built only in the load's onComplete, and the height row does nothing
 * until then. Saving is refused until a load has succeeded and stored diabetesEntity.
 */
package com.obbevan.en.ui.profile.diabetes;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.dialog.ConfirmDialog;
import lib.base.core.data.net.ApiClient;
import lib.base.core.data.net.ApiException;
import lib.base.core.data.net.ApiObserver;
import lib.base.core.data.net.RxSchedulers;
import app.databinding.FormBaseBinding;
import app.profile.RefreshEvent;
import app.glucose.chart.RefreshToken;
import app.logbook.LogBookEvent;
import app.api.ProfileApi;
import app.util.DecimalInputFilter;
import app.util.KeyboardUtils;

import com.galrilio.baselibrary.data.entity.BaseData;
import com.galrilio.baselibrary.data.entity.BaseEntity;
import com.galrilio.baselibrary.ui.BaseActivity;
import com.obbevan.en.R;
import com.obbevan.en.data.entity.DiabetesEntity;
import com.obbevan.en.data.entity.PostDiabetesEntity;
import com.trello.rxlifecycle2.android.ActivityEvent;

import org.greenrobot.eventbus.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;

/**
 * The activity registers itself in initView as the touch listener of the five numeric fields, so
 * all their taps arrive in onTouch.
 */
public class DiabetesProfileActivity extends BaseActivity<FormBaseBinding> implements View.OnTouchListener {

    /**
     * Centimetre height picker with values 50 to 299. It is null until showCmPicker runs after the
     * profile load, which is why the height row click checks it before showing.
     */
    public OptionsPickerView cmPicker;

    /**
     * Feet-and-inches height picker. Its own custom finish and cancel buttons call back into this
     * field, which is assigned by build() before the picker can be shown and tapped.
     */
    public OptionsPickerView heightPicker;

    /**
     * Feet part of a stored imperial height. fillForm sets it when the height text contains a dot,
     * and showFeetInchPicker reads it to preselect the feet column.
     */
    public String heightFeet;

    /**
     * Inches part of that height with one leading zero dropped. For example "5.03" yields "3", the
     * same text that showFeetInchPicker encodes back to ".03".
     */
    public String heightInches;

    /**
     * Date picker created on the first tap of the date row and reused afterwards, so its initial
     * date is the one parsed in fillForm when it was first built.
     */
    public TimePickerView datePicker;

    /**
     * The five type labels in popup order, filled in initView; setTypeLabel indexes into this list
     * when showing a server type code.
     */
    public List<String> typeNames = new ArrayList<>();

    /**
     * Type code to send. Popup positions 0 to 2 keep their value, while positions 3 and 4 become
     * codes 4 and 5.
     */
    public int diabetesType;

    /**
     * Profile as last loaded from the server. It stays null until loadDiabetes gets errcode 0, and
     * the save handler stops with a toast while it is null.
     */
    public DiabetesEntity diabetesEntity;

    /**
     * Draft sent on save. It is created once and changed in place by fillForm, the watchers, the
     * pickers and the save handler; it is never replaced.
     */
    public PostDiabetesEntity postEntity = new PostDiabetesEntity();

    @Override
    public int getLayoutId() {
        return R.layout.activity_diabetes_profile;
    }

    /**
     * Starts the profile load, then attaches one watcher to each of the four glucose fields. Each
     * watcher rewrites its matching postEntity value on every text change, whether typed or set by
     * code.
     */
    @Override
    public void initData() {

        //得到数据
        loadDiabetes();
        binding.tvBeforeRangeMin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text and a lone "." both count as 0, so Float.parseFloat does not throw
                // while the user is mid-edit. For example "" gives 0.0, and "5.67" gives 5.7 after
                // rounding.
                String regex = isEmpty(s.toString()) ? "0" : s.toString();
                if (regex.equals(".")) {
                    regex = "0";
                }
                float level = Float.parseFloat(regex);
                // Black marks a value as edited. fillForm applies gray after its own setText
                // calls, so loaded values stay gray and only later edits turn black.
                binding.tvBeforeRangeMin.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                postEntity.setBeforeMealMin(roundToOneDecimal(level));
            }
        });

        binding.tvBeforeRangeMax.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same handling as the before-meal minimum, but it writes the before-meal maximum.
                String regex = isEmpty(s.toString()) ? "0" : s.toString();
                if (regex.equals(".")) {
                    regex = "0";
                }
                float level = Float.parseFloat(regex);
                binding.tvBeforeRangeMax.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                postEntity.setBeforeMealMax(roundToOneDecimal(level));

            }
        });

        binding.tvAfterRangeMin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same handling, but for the after-meal minimum.
                String regex = isEmpty(s.toString()) ? "0" : s.toString();
                if (regex.equals(".")) {
                    regex = "0";
                }
                float level = Float.parseFloat(regex);
                binding.tvAfterRangeMin.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                postEntity.setAfterMealMin(roundToOneDecimal(level));
            }
        });
        binding.tvAfterRangeMax.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same handling, but for the after-meal maximum.
                String regex = isEmpty(s.toString()) ? "0" : s.toString();
                if (regex.equals(".")) {
                    regex = "0";
                }
                float level = Float.parseFloat(regex);
                binding.tvAfterRangeMax.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                postEntity.setAfterMealMax(roundToOneDecimal(level));
            }
        });

    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void initView() {
        // This order must match the popup list in fillForm, because setTypeLabel turns server
        // codes into indices of this list.
        typeNames.add(getResString(R.string.type1));
        typeNames.add(getResString(R.string.type2));
        typeNames.add(getResString(R.string.type3));
        typeNames.add(getResString(R.string.type4));
        typeNames.add(getResString(R.string.type5));
        // All five numeric fields send touches to onTouch, which opens the in-layout keyboard.
        binding.tvWeight.setOnTouchListener(this);
        binding.tvBeforeRangeMin.setOnTouchListener(this);
        binding.tvBeforeRangeMax.setOnTouchListener(this);
        binding.tvAfterRangeMin.setOnTouchListener(this);
        binding.tvAfterRangeMax.setOnTouchListener(this);


        // The system keyboard is turned off for these fields, so only keyboardView supplies their
        // input.
        KeyboardUtils.disableSystemKeyboard(binding.tvWeight);
        KeyboardUtils.disableSystemKeyboard(binding.tvBeforeRangeMin);
        KeyboardUtils.disableSystemKeyboard(binding.tvBeforeRangeMax);
        KeyboardUtils.disableSystemKeyboard(binding.tvAfterRangeMin);
        KeyboardUtils.disableSystemKeyboard(binding.tvAfterRangeMax);

        // The four glucose fields share one filter array; weight gets its own array with a larger
        // second argument.
        InputFilter[] filtersLevel = new InputFilter[]{new DecimalInputFilter(1, 1000)};
        binding.tvBeforeRangeMin.setFilters(filtersLevel);
        binding.tvBeforeRangeMax.setFilters(filtersLevel);
        binding.tvAfterRangeMin.setFilters(filtersLevel);
        binding.tvAfterRangeMax.setFilters(filtersLevel);

        InputFilter[] filtersWeight = new InputFilter[]{new DecimalInputFilter(1, 10000)};
        binding.tvWeight.setFilters(filtersWeight);

        initTitleBar();
        getTitleView().setText(getResString(R.string.diabetes_profile));
        getRightView().setText(getResString(R.string.save));
        // Save runs its checks in order and stops at the first failure with a toast: profile
        // loaded, date chosen, weight entered and height above 0, then range order, then range
        // bounds. Only after all of them pass is a confirm dialog shown.
        getRightView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (diabetesEntity == null) {
                    showToast("Failed to obtain information");
                    return;
                }
                if (isEmpty(postEntity.getTime())) {
                    showToast(getResString(R.string.please_select_diabetes_time));
                    return;
                }

                // A height of "-1", which fillForm stores when the server sends none, fails the
                // above-zero test here, so a height must be picked before saving.
                if (TextUtils.isEmpty(binding.tvWeight.getText().toString().trim())
                        || Float.parseFloat(postEntity.getHeight()) <= 0) {
                    showToast(getResString(R.string.weight_and_height));
                    return;
                }
                // Weight is read from the field only here, not by a watcher. It is stored before
                // the range checks, so a later failed check still leaves the new weight in
                // postEntity.
                postEntity.setWeight(Float.parseFloat(binding.tvWeight.getText().toString().trim()));
                float min = 0;
                float max = 0;
                // The bounds depend on the glucose unit: unit 0 allows 1.1 to 33.3, and any other
                // unit allows 19 to 599.
                int measureUnit1 = diabetesEntity.getMeasureUnit();
                if (measureUnit1 == 0) {
                    min = 1.1f;
                } else {
                    min = 19;
                }
                if (measureUnit1 == 0) {
                    max = 33.3f;
                } else {
                    max = 599;
                }
                // Each range needs its minimum strictly below its maximum; for example a
                // before-meal range of 7.0 to 7.0 is rejected here.
                if (postEntity.getBeforeMealMin() >= postEntity.getBeforeMealMax()
                        || postEntity.getAfterMealMin() >= postEntity.getAfterMealMax()) {
                    showToast(getResString(R.string.value_invlaid));
                    return;
                }

                // Example for unit 0: before-meal 4.0 to 7.0 and after-meal 5.0 to 10.0 pass, but
                // an after-meal maximum of 35 is above 33.3 and is rejected.
                if (postEntity.getBeforeMealMin() < min
                        || postEntity.getAfterMealMin() < min
                        || postEntity.getBeforeMealMax() > max
                        || postEntity.getAfterMealMax() > max) {
                    showToast(getResString(R.string.value_invlaid));
                    return;
                }

                ConfirmDialog confirmDialog = new ConfirmDialog(getContext());
                confirmDialog.setContentText(getResString(R.string.confirm_to_commit));
                confirmDialog.setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The loading indicator shown here is hidden by onComplete in
                        // submitDiabetes.
                        showLoading("");

                        submitDiabetes(postEntity);
                    }
                });
                confirmDialog.show();
            }
        });
        // Caps the weight: any value of 1000 or more is replaced by "999.9". That setText fires
        // this watcher again, and the second pass stops because 999.9 is below 1000.
        binding.tvWeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString()) || s.toString().equals(".")) {
                    return;
                }
                double num = Double.parseDouble(s.toString());
                if (num >= 1000) {
                    binding.tvWeight.setText("999.9");
                    // Puts the cursor after the replaced text, at position 5.
                    binding.tvWeight.setSelection(binding.tvWeight.getText().toString().length());
                }
            }
        });
    }


    @Override
    public void onBackPressed() {
        // Back first closes the in-layout keyboard; only a second press leaves the screen.
        if (binding.keyboardView.getKeyboardShow()) {
            binding.keyboardView.hideKeyboard();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_UP does any work. Every path, including the early returns, ends in false, so
        // the EditText still handles the touch itself.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
                // For each field the steps are: show the cursor, take focus, attach keyboardView
                // together with the scroll view, scroll to the field's section, then open the
                // keyboard if it is hidden.
                switch (v.getId()) {
                    case R.id.tv_before_range_min:
                        binding.tvBeforeRangeMin.setCursorVisible(true);
                        KeyboardUtils.requestInputFocus(binding.tvBeforeRangeMin);
                        KeyboardUtils.bindKeyboard(binding.tvBeforeRangeMin, binding.keyboardView,
                                binding.nSVScrollView);
                        KeyboardUtils.scrollToView(this, binding.nSVScrollView, binding.beforeLayout);
                        // The decimal key appears only for glucose unit 0. This matches fillForm,
                        // which shows whole numbers for the other unit.
                        if (postEntity.getMeasureUnit() == 0) {
                            binding.keyboardView.setShowPoint(true);
                        } else {
                            binding.keyboardView.setShowPoint(false);
                        }
                        if (!binding.keyboardView.getKeyboardShow()) {//当前键盘未显示
                            binding.keyboardView.showKeyboard();
                            return false;
                        }

                        break;
                    // Same steps as the before-meal minimum, with the same section scroll.
                    case R.id.tv_before_range_max:
                        binding.tvBeforeRangeMax.setCursorVisible(true);
                        KeyboardUtils.requestInputFocus(binding.tvBeforeRangeMax);
                        KeyboardUtils.bindKeyboard(binding.tvBeforeRangeMax, binding.keyboardView,
                                binding.nSVScrollView);
                        KeyboardUtils.scrollToView(this, binding.nSVScrollView, binding.beforeLayout);
                        if (postEntity.getMeasureUnit() == 0) {
                            binding.keyboardView.setShowPoint(true);
                        } else {
                            binding.keyboardView.setShowPoint(false);
                        }
                        if (!binding.keyboardView.getKeyboardShow()) {//当前键盘未显示
                            binding.keyboardView.showKeyboard();
                            return false;
                        }
                        break;
                    // Same steps, but it scrolls to the after-meal section.
                    case R.id.tv_after_range_min:
                        binding.tvAfterRangeMin.setCursorVisible(true);
                        KeyboardUtils.requestInputFocus(binding.tvAfterRangeMin);
                        KeyboardUtils.bindKeyboard(binding.tvAfterRangeMin, binding.keyboardView,
                                binding.nSVScrollView);
                        KeyboardUtils.scrollToView(this, binding.nSVScrollView, binding.afterLayout);
                        if (postEntity.getMeasureUnit() == 0) {
                            binding.keyboardView.setShowPoint(true);
                        } else {
                            binding.keyboardView.setShowPoint(false);
                        }
                        if (!binding.keyboardView.getKeyboardShow()) {//当前键盘未显示
                            binding.keyboardView.showKeyboard();
                            return false;
                        }
                        break;
                    // Same steps as the after-meal minimum.
                    case R.id.tv_after_range_max:
                        binding.tvAfterRangeMax.setCursorVisible(true);
                        KeyboardUtils.requestInputFocus(binding.tvAfterRangeMax);
                        KeyboardUtils.bindKeyboard(binding.tvAfterRangeMax, binding.keyboardView,
                                binding.nSVScrollView);
                        KeyboardUtils.scrollToView(this, binding.nSVScrollView, binding.afterLayout);
                        if (postEntity.getMeasureUnit() == 0) {
                            binding.keyboardView.setShowPoint(true);
                        } else {
                            binding.keyboardView.setShowPoint(false);
                        }
                        if (!binding.keyboardView.getKeyboardShow()) {//当前键盘未显示
                            binding.keyboardView.showKeyboard();
                            return false;
                        }
                        break;
                    // Weight always offers the decimal key, whatever the glucose unit.
                    case R.id.tv_weight:
                        binding.tvWeight.setCursorVisible(true);
                        KeyboardUtils.requestInputFocus(binding.tvWeight);
                        KeyboardUtils.bindKeyboard(binding.tvWeight, binding.keyboardView,
                                binding.nSVScrollView);
                        KeyboardUtils.scrollToView(this, binding.nSVScrollView, binding.weightLayout);
                        binding.keyboardView.setShowPoint(true);
                        if (!binding.keyboardView.getKeyboardShow()) {
                            binding.keyboardView.showKeyboard();
                            return false;
                        }
                        break;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
        }
        return false;

    }


    /**
     * Sends the draft through ProfileApi.updateDiabetes. bindUntilEvent(DESTROY) stops delivery to
     * this observer once the activity is destroyed.
     */
    public final void submitDiabetes(PostDiabetesEntity entity) {
        ApiClient.create(ProfileApi.class)
                .updateDiabetes(entity)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiObserver<BaseData>() {

                    @Override
                    public void onRetry() {
                        // Retry resends the same entity object, including any edits made since the
                        // first attempt.
                        submitDiabetes(entity);
                    }

                    @Override
                    public void onFailure(ApiException apiEx) {
                        DiabetesProfileActivity.this.showToast(apiEx.getMessage());
                    }

                    @Override
                    public void onTokenInvalid() {

                    }

                    @Override
                    public void onSuccess(BaseData data) {
                        // With errcode 0 the screen finishes and then posts three EventBus events
                        // for subscribers elsewhere. A nonzero errcode shows the server message
                        // and keeps the form open for another try.
                        if (data.getErrcode() == 0) {
                            showToast(getResString(R.string.information_edit_ok));
                            finish();
                            EventBus.getDefault().post(new RefreshEvent());
                            EventBus.getDefault().post(new LogBookEvent());
                            EventBus.getDefault().post(new RefreshToken());
                        } else {
                            showToast(data.getErrmsg());
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Hides the loading indicator that the confirm listener showed.
                        hideLoading();
                    }
                });
    }

    /**
     * Fetches the profile with an empty BaseEntity request and shows loading until onComplete.
     */
    public final void loadDiabetes() {
        showLoading("");
        ApiClient.create(ProfileApi.class)
                .getDiabetes(new BaseEntity())
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiObserver<BaseData<DiabetesEntity>>() {
                    @Override
                    public void onRetry() {
                        // Retry restarts the whole load, including showLoading.
                        loadDiabetes();
                    }

                    @Override
                    public void onFailure(ApiException apiEx) {
                        DiabetesProfileActivity.this.showToast(apiEx.getMessage());
                    }

                    @Override
                    public void onTokenInvalid() {
                    }

                    @Override
                    public void onSuccess(BaseData<DiabetesEntity> data) {
                        if (data.getErrcode() == 0) {
                            // Stored before fillForm runs, so the save handler and the height row
                            // click can see it.
                            diabetesEntity = data.getData();
                            fillForm(data.getData());
                        } else {
                            showToast(data.getErrmsg());
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Both pickers are built here, whichever unit is in use, after fillForm
                        // has set the values they read: tvHeight, heightFeet and heightInches. The
                        // height row later chooses which one to show.
                        hideLoading();
                        DiabetesProfileActivity.this.showCmPicker(DiabetesProfileActivity.this);
                        DiabetesProfileActivity.this.showFeetInchPicker(DiabetesProfileActivity.this);
                    }
                });
    }

    public final void showCmPicker(Context content2) {

        // Holds the values "50" to "299", 250 entries, so an option's index equals its centimetres
        // minus 50.
        ArrayList<String> wList = new ArrayList<>();
        for (int i = 50; i < 300; i++) {
            wList.add(String.valueOf(i));

        }
        // The default index 110 selects "160". Non-digits are stripped from the label; for example
        // "170 cm" becomes "170", which is found at index 120.
        int selected = 110;
        String regex = Pattern.compile("[^0-9]").
                matcher(binding.tvHeight.getText().toString()).replaceAll("").trim();
        if (regex.length() > 0) {
            int index = wList.indexOf(regex);
            selected = index;
        }

        OptionsPickerView.Builder builder = new OptionsPickerView.Builder(content2, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {

                // The label is written without a space, for example "170cm", while the height
                // holds only the number "170".
                binding.tvHeight.setText(String.format("%s%s", wList.get(options1), getResString(R.string.cm)));
                binding.tvHeight.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                postEntity.setHeight(wList.get(options1));
            }
        });
        builder.setTitleBgColor(ContextCompat.getColor(content2, R.color.color_themegreen));
        builder.setSubmitText(content2.getString(R.string.confirm));
        builder.setSubmitColor(ContextCompat.getColor(content2, R.color.white));
        builder.setCancelText(content2.getString(R.string.cancal));
        builder.setCancelColor(ContextCompat.getColor(content2, R.color.white));
        builder.setDividerColor(ContextCompat.getColor(content2, R.color.gray_66));
        builder.setOutSideCancelable(false);
        builder.setSelectOptions(selected);
        cmPicker = builder.build();
        cmPicker.setPicker(wList);
    }

    public void showFeetInchPicker(Context content) {

        // The feet and inch option texts come from resource arrays. The label and the saved height
        // are both built from these texts.
        final List<String> feetOptions = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.ft)));
        final List<String> inchOptions = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.in)));

        // Preselects the columns using the parts that fillForm split from the stored height.
        int selFt = feetOptions.indexOf(heightFeet);

        int selIns = inchOptions.indexOf(heightInches);
        OptionsPickerView.Builder builder = new OptionsPickerView.Builder(content, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                binding.tvHeight.setText(String.format("%s %s　%s %s",
                        feetOptions.get(options1),
                        getResString(R.string.ft),
                        inchOptions.get(options2),
                        getResString(R.string.in)));
                binding.tvHeight.setTextColor(ContextCompat.getColor(getContext(), R.color.black));

                // the height is sent as "feet.inches", e.g. 5 ft 11 in -> 5.11
                String feet = feetOptions.get(options1);
                // ftNum, inNum and height are used only in the log line below; postEntity receives
                // the string built two statements later.
                float ftNum = Float.parseFloat(feet);
                float inNum = Float.parseFloat(inchOptions.get(options2))
                        / (inchOptions.get(options2).length() <= 1 ? 10f : 100f);
                float height = ftNum + inNum;

                // One-digit inches are padded, for example 5 ft 3 in becomes "5.03". fillForm's
                // split and zero strip turn that back into "5" and "3".
                postEntity.setHeight(feet + (inchOptions.get(options2).length() <= 1 ? ".0" : ".") + inchOptions.get(options2));
                Log.e("测试", "height:" + height + "ftNum:" + ftNum + "inNum:" + inNum);

            }
        });
        // A custom layout replaces the default buttons. Finish calls returnData, which fires the
        // select listener above, and then dismisses; cancel only dismisses.
        builder.setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                final TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                tvFinish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        heightPicker.returnData();
                        heightPicker.dismiss();
                    }
                });
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        heightPicker.dismiss();
                    }
                });
            }

        });


        builder.setCancelText(" ");
        builder.setTitleBgColor(ContextCompat.getColor(content, R.color.color_themegreen));
        builder.setSubmitText(content.getString(R.string.confirm));
        builder.setSubmitColor(ContextCompat.getColor(content, R.color.white));
        // Preselects two columns, feet and then inches.
        builder.setSelectOptions(selFt, selIns);
        builder.setOutSideCancelable(false);
        builder.setDividerColor(ContextCompat.getColor(content, R.color.transparent1));

        heightPicker = builder.build();
        // Non-linked columns, so the inch list does not depend on the chosen feet; there is no
        // third column.
        heightPicker.setNPicker(feetOptions, inchOptions, null);
    }

    public float roundToOneDecimal(float value) {
        // Multiplies by 10, rounds to the nearest int and divides back. For example 5.67 becomes
        // 56.7, then 57, then 5.7.
        return (float) Math.round(value * 10) / 10;
    }


    // type 3 shows the last label; types 4 and 5 sit one position back in the list
    public final void setTypeLabel(int type) {
        // Reverses the popup mapping in fillForm: code 5 shows typeNames[4], the label at popup
        // position 4, which sends code 5.
        if (type == 3) {
            binding.tvDiabetesTypeLabel.setText(typeNames.get(4));
        } else if (type == 4 || type == 5) {
            binding.tvDiabetesTypeLabel.setText(typeNames.get(type - 1));
        } else if (type >= 0) { // -1: no type chosen yet (a new account)
            binding.tvDiabetesTypeLabel.setText(typeNames.get(type));
        }
    }


    /**
     * Copies the loaded values into postEntity, renders each field, and wires the date, type and
     * height row clicks. Every click handler writes its result back into postEntity.
     */
    public final void fillForm(DiabetesEntity diabetesEntity) {

        // The glucose unit label comes from getMeasureUnit. The height and weight units below use
        // getUnitsOfMeasurement, a separate field.
        binding.beforeUnitText.setText(diabetesEntity.getMeasureUnit() == 0 ? getResString(R.string.unit_L) : getResString(R.string.unit_dl));
        binding.afterUnitText.setText(diabetesEntity.getMeasureUnit() == 0 ? getResString(R.string.unit_L) : getResString(R.string.unit_dl));
        diabetesType = diabetesEntity.getType();
        postEntity.setType(diabetesEntity.getType());
        postEntity.setTime(diabetesEntity.getTime());
        //此处为什么要 用这个字段 而 使用 UnitsOfMeasurement
        postEntity.setMeasureUnit(diabetesEntity.getMeasureUnit());
        // A missing height is stored as "-1", so later Float.parseFloat calls get a number and the
        // save check rejects it.
        postEntity.setHeight(!isEmpty(diabetesEntity.getHeight()) ? diabetesEntity.getHeight() : "-1");
        postEntity.setBeforeMealMin(diabetesEntity.getBeforeMealMin());
        postEntity.setBeforeMealMax(diabetesEntity.getBeforeMealMax());
        postEntity.setAfterMealMin(diabetesEntity.getAfterMealMin());
        postEntity.setAfterMealMax(diabetesEntity.getAfterMealMax());


        // Unit 0 shows decimals; other units are cut to an int, for example 126.0 shows as "126".
        if (diabetesEntity.getMeasureUnit() == 0) {
            binding.tvBeforeRangeMin.setText(String.valueOf(diabetesEntity.getBeforeMealMin()));
            binding.tvBeforeRangeMax.setText(String.valueOf(diabetesEntity.getBeforeMealMax()));
            binding.tvAfterRangeMin.setText(String.valueOf(diabetesEntity.getAfterMealMin()));
            binding.tvAfterRangeMax.setText(String.valueOf(diabetesEntity.getAfterMealMax()));
        } else {
            binding.tvBeforeRangeMin.setText(String.valueOf((int) diabetesEntity.getBeforeMealMin()));
            binding.tvBeforeRangeMax.setText(String.valueOf((int) diabetesEntity.getBeforeMealMax()));
            binding.tvAfterRangeMin.setText(String.valueOf((int) diabetesEntity.getAfterMealMin()));
            binding.tvAfterRangeMax.setText(String.valueOf((int) diabetesEntity.getAfterMealMax()));
        }
        // Gray is applied after the setText calls above, so it overwrites the black that the
        // watchers set during those calls.
        binding.tvBeforeRangeMin.setTextColor(ContextCompat.getColor(getContext(), R.color.theme_text_gray));
        binding.tvBeforeRangeMax.setTextColor(ContextCompat.getColor(getContext(), R.color.theme_text_gray));
        binding.tvAfterRangeMin.setTextColor(ContextCompat.getColor(getContext(), R.color.theme_text_gray));
        binding.tvAfterRangeMax.setTextColor(ContextCompat.getColor(getContext(), R.color.theme_text_gray));
        // Defaults to today. A time in "yyyy-MM-dd" format replaces it; a parse failure is only
        // printed and leaves today.
        final Calendar selectedDate = Calendar.getInstance();
        if (!TextUtils.isEmpty(postEntity.getTime())) {
            try {
                selectedDate.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(postEntity.getTime()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        binding.dateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the in-layout keyboard and the soft keyboard are closed before the picker
                // opens.
                if (binding.keyboardView.getKeyboardShow()) {
                    binding.keyboardView.hideKeyboard();
                }
                hideSoftInput();

                if (datePicker == null) {
                    TimePickerView.Builder builder1 = new TimePickerView.Builder(
                            getContext(), new TimePickerView.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            binding.tvTime.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
                            binding.tvTime.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                            // The time is stored in the same pattern that fillForm parses, so a
                            // saved date reopens in the picker.
                            postEntity.setTime(new SimpleDateFormat("yyyy-MM-dd").format(date));
                        }
                    });

                    builder1.setLayoutRes(R.layout.pickerview_time1, new CustomListener() {
                        @Override
                        public void customLayout(View v) {
                            final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                            final TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                            tvFinish.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    datePicker.returnData();
                                    datePicker.dismiss();
                                }
                            });
                            tvCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    datePicker.dismiss();
                                }
                            });
                        }

                    });
                    // Shows only the year, month and day columns, with empty unit labels.
                    builder1.setType(new boolean[]{true, true, true, false, false, false});
                    builder1.setLabel("", "", "", "", "", "");
                    builder1.setDate(selectedDate);
                    datePicker = builder1.build();
                }

                datePicker.show();

            }
        });

        binding.typeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.keyboardView.getKeyboardShow()) {
                    binding.keyboardView.hideKeyboard();
                }
                hideSoftInput();
                // The popup lists the type labels in the same order as typeNames.
                new XPopup.Builder(getContext()).asCenterList(getResString(R.string.dm_type),
                        new String[]{
                                getResString(R.string.type1),
                                getResString(R.string.type2),
                                getResString(R.string.type3),
                                getResString(R.string.type4),
                                getResString(R.string.type5)
                        }, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        binding.tvDiabetesTypeLabel.setText(text);
                        binding.tvDiabetesTypeLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                        diabetesType = position;
                        // Positions 3 and 4 send codes 4 and 5. Code 3 is never produced here; it
                        // is only displayed, by setTypeLabel.
                        if (position == 3 || position == 4) {
                            diabetesType = position + 1;
                        }
                        postEntity.setType(diabetesType);
                    }
                }).show();

            }
        });

        // The type label is shown from the loaded code. The time text is set only when the server
        // sent one; otherwise the layout's own text stays.
        setTypeLabel(diabetesEntity.getType());
        if (!isEmpty(diabetesEntity.getTime())) {
            binding.tvTime.setText(diabetesEntity.getTime());
        }
        if (diabetesEntity != null) {

            // Metric heights show as, for example, "170 cm"; with no height only the unit is
            // shown.
            if (diabetesEntity.getUnitsOfMeasurement() == 0) {

                if (Float.parseFloat(postEntity.getHeight()) > 0) {

                    binding.tvHeight.setText(
                            String.format("%s %s", diabetesEntity.getHeight(), getResString(R.string.cm)));
                } else {

                    binding.tvHeight.setText(
                            String.format("%s", getResString(R.string.cm)));
                }
            } else {
                if (Float.parseFloat(postEntity.getHeight()) > 0) {
                    // An imperial "5.11" shows as "5 ft 11 in" and sets heightFeet and
                    // heightInches. A value with no dot, such as "6", shows as "6 ft 0 in" and
                    // leaves both fields unset.
                    if (diabetesEntity.getHeight().contains(".")) {
                        heightFeet = diabetesEntity.getHeight().substring(0, diabetesEntity.getHeight().indexOf("."));
                        heightInches = diabetesEntity.getHeight().substring(diabetesEntity.getHeight().indexOf(".") + 1);
                        // Only one leading zero is dropped, and only when more digits follow, so
                        // "0" stays "0" and "03" becomes "3".
                        if (heightInches.startsWith("0") && heightInches.length() > 1) {
                            heightInches = heightInches.substring(1);
                        }

                        binding.tvHeight.setText(
                                String.format("%s %s　%s %s ", heightFeet, getResString(R.string.ft),
                                        heightInches,
                                        getResString(R.string.in)));

                    } else {
                        binding.tvHeight.setText(
                                String.format("%s %s　%s %s ", diabetesEntity.getHeight(), getResString(R.string.ft),
                                        "0",
                                        getResString(R.string.in)));
                    }
                } else {
                    binding.tvHeight.setText(
                            String.format("%s　%s", getResString(R.string.ft), getResString(R.string.in)));
                }

                binding.tvWeightUnit.setText(getResString(R.string.lbs));
            }
        }


        if (diabetesEntity != null) {
            if (diabetesEntity.getUnitsOfMeasurement() != 0) {

                // Weight is filled in only when it is above 0. Otherwise the field stays empty,
                // and save rejects an empty weight.
                if (diabetesEntity.getWeight() > 0) {

                    binding.tvWeight.setText(String.valueOf(diabetesEntity.getWeight()));
                }
                binding.tvWeightUnit.setText(getResString(R.string.lbs));
            } else {
                binding.tvWeightUnit.setText(getResString(R.string.kg));

                if (diabetesEntity.getWeight() > 0) {

                    binding.tvWeight.setText(String.valueOf(diabetesEntity.getWeight()));
                }
            }
        }

        // The height row opens the centimetre or feet-and-inches picker according to
        // getUnitsOfMeasurement. Taps before the load's onComplete has built the pickers do
        // nothing.
        binding.heightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.keyboardView.getKeyboardShow()) {
                    binding.keyboardView.hideKeyboard();
                }
                hideSoftInput();
                if (DiabetesProfileActivity.this.diabetesEntity != null) {
                    if (DiabetesProfileActivity.this.diabetesEntity.getUnitsOfMeasurement() == 0) {
                        if (cmPicker == null) {
                            return;
                        }
                        cmPicker.show();
                    } else {
                        if (heightPicker == null) {
                            return;
                        }
                        heightPicker.show();
                    }
                }
            }
        });
    }


}
