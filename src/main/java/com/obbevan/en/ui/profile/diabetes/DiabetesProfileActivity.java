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
import app.base.core.network.rx.ApiClient;
import app.base.core.network.rx.ApiException;
import app.base.core.network.rx.ApiObserver;
import app.base.core.network.rx.RxSchedulers;
import app.databinding.FormBaseBinding;
import app.main.core.event.ProfileUpdateEvent;
import app.glucose.chart.RefreshToken;
import app.logbook.LogBookEvent;
import app.main.core.network.api.ProfileApi;
import app.main.core.util.DecimalInputFilter;
import app.main.core.util.KeyboardUtils;

import com.galrilio.baselibrary.data.entity.BaseData;
import com.galrilio.baselibrary.data.entity.BaseEntity;
import com.galrilio.baselibrary.ui.BaseActivity;
import com.obbevan.en.R;
import com.obbevan.en.data.entity.DiabetesEntity;
import com.obbevan.en.data.entity.PostDiabetesEntity;
import com.trello.rxlifecycle2.android.ActivityEvent;

import g.b.a.c_2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

public class DiabetesProfileActivity extends BaseActivity<FormBaseBinding> implements View.OnTouchListener {

    public b.b.b.a_2 cmPicker;

    public b.b.b.a_2 heightPicker;

    public String heightFeet;

    public String heightInches;

    public b.b.b.b_2 datePicker;

    public List<String> typeNames = new ArrayList<>();

    public int diabetesType;

    public DiabetesEntity diabetesEntity;

    public PostDiabetesEntity postEntity = new PostDiabetesEntity();

    @Override
    public int getLayoutId() {
        return R.layout.activity_diabetes_profile;
    }

    @Override
    public void bindTextWatchers() {

        //得到数据
        loadDiabetes();
        mViewBinding.tvBeforeRangeMin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String regex = isEmptyString(s.toString()) ? "0" : s.toString();
                if (regex.equals(".")) {
                    regex = "0";
                }
                float level = Float.parseFloat(regex);
                mViewBinding.tvBeforeRangeMin.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                postEntity.setBeforeMealMin(roundToOneDecimal(level));
            }
        });

        mViewBinding.tvBeforeRangeMax.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String regex = isEmptyString(s.toString()) ? "0" : s.toString();
                if (regex.equals(".")) {
                    regex = "0";
                }
                float level = Float.parseFloat(regex);
                mViewBinding.tvBeforeRangeMax.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                postEntity.setBeforeMealMax(roundToOneDecimal(level));

            }
        });

        mViewBinding.tvAfterRangeMin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String regex = isEmptyString(s.toString()) ? "0" : s.toString();
                if (regex.equals(".")) {
                    regex = "0";
                }
                float level = Float.parseFloat(regex);
                mViewBinding.tvAfterRangeMin.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                postEntity.setAfterMealMin(roundToOneDecimal(level));
            }
        });
        mViewBinding.tvAfterRangeMax.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String regex = isEmptyString(s.toString()) ? "0" : s.toString();
                if (regex.equals(".")) {
                    regex = "0";
                }
                float level = Float.parseFloat(regex);
                mViewBinding.tvAfterRangeMax.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                postEntity.setAfterMealMax(roundToOneDecimal(level));
            }
        });

    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void initViews() {
        typeNames.add(getResString(R.string.type1));
        typeNames.add(getResString(R.string.type2));
        typeNames.add(getResString(R.string.type3));
        typeNames.add(getResString(R.string.type4));
        typeNames.add(getResString(R.string.type5));
        mViewBinding.tvWeight.setOnTouchListener(this);
        mViewBinding.tvBeforeRangeMin.setOnTouchListener(this);
        mViewBinding.tvBeforeRangeMax.setOnTouchListener(this);
        mViewBinding.tvAfterRangeMin.setOnTouchListener(this);
        mViewBinding.tvAfterRangeMax.setOnTouchListener(this);


        KeyboardUtils.disableSystemKeyboard(mViewBinding.tvWeight);
        KeyboardUtils.disableSystemKeyboard(mViewBinding.tvBeforeRangeMin);
        KeyboardUtils.disableSystemKeyboard(mViewBinding.tvBeforeRangeMax);
        KeyboardUtils.disableSystemKeyboard(mViewBinding.tvAfterRangeMin);
        KeyboardUtils.disableSystemKeyboard(mViewBinding.tvAfterRangeMax);

        InputFilter[] filtersLevel = new InputFilter[]{new DecimalInputFilter(1, 1000)};
        mViewBinding.tvBeforeRangeMin.setFilters(filtersLevel);
        mViewBinding.tvBeforeRangeMax.setFilters(filtersLevel);
        mViewBinding.tvAfterRangeMin.setFilters(filtersLevel);
        mViewBinding.tvAfterRangeMax.setFilters(filtersLevel);

        InputFilter[] filtersWeight = new InputFilter[]{new DecimalInputFilter(1, 10000)};
        mViewBinding.tvWeight.setFilters(filtersWeight);

        initToolbar();
        getTitleView().setText(getResString(R.string.diabetes_profile));
        getRightView().setText(getResString(R.string.save));
        getRightView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (diabetesEntity == null) {
                    showToast("Failed to obtain information");
                    return;
                }
                if (isEmptyString(postEntity.getTime())) {
                    showToast(getResString(R.string.please_select_diabetes_time));
                    return;
                }

                if (TextUtils.isEmpty(mViewBinding.tvWeight.getText().toString().trim())
                        || Float.parseFloat(postEntity.getHeight()) <= 0) {
                    showToast(getResText(R.string.weight_and_height));
                    return;
                }
                postEntity.setWeight(Float.parseFloat(mViewBinding.tvWeight.getText().toString().trim()));
                float min = 0;
                float max = 0;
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
                if (postEntity.getBeforeMealMin() >= postEntity.getBeforeMealMax()
                        || postEntity.getAfterMealMin() >= postEntity.getAfterMealMax()) {
                    showToast(getResString(R.string.value_invlaid));
                    return;
                }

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
                        showLoading("");

                        submitDiabetes(postEntity);
                    }
                });
                confirmDialog.show();
            }
        });
        mViewBinding.tvWeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    return;
                }
                double num = Double.parseDouble(s.toString());
                if (num >= 1000) {
                    mViewBinding.tvWeight.setText("999.9");
                    mViewBinding.tvWeight.setSelection(mViewBinding.tvWeight.getText().toString().length());
                }
            }
        });
    }


    @Override
    public void onBackPressed() {
        if (mViewBinding.keyboardView.getKeyboardShow()) {
            mViewBinding.keyboardView.hideKeyboard();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
                switch (v.getId()) {
                    case R.id.tv_before_range_min:
                        mViewBinding.tvBeforeRangeMin.setCursorVisible(true);
                        KeyboardUtils.requestInputFocus(mViewBinding.tvBeforeRangeMin);
                        KeyboardUtils.bindKeyboard(mViewBinding.tvBeforeRangeMin, mViewBinding.keyboardView,
                                mViewBinding.nSVScrollView);
                        KeyboardUtils.scrollToView(this, mViewBinding.nSVScrollView, mViewBinding.tvBeforeRangeOutWarning);
                        if (postEntity.getMeasureUnit() == 0) {
                            mViewBinding.keyboardView.setShowPoint(true);
                            mViewBinding.keyboardView.useDecimalMode();
                        } else {
                            mViewBinding.keyboardView.setShowPoint(false);
                            mViewBinding.keyboardView.useIntegerMode();
                        }
                        if (!mViewBinding.keyboardView.getKeyboardShow()) {//当前键盘未显示
                            mViewBinding.keyboardView.showKeyboard();
                            return false;
                        }

                        break;
                    case R.id.tv_before_range_max:
                        mViewBinding.tvBeforeRangeMax.setCursorVisible(true);
                        KeyboardUtils.requestInputFocus(mViewBinding.tvBeforeRangeMax);
                        KeyboardUtils.bindKeyboard(mViewBinding.tvBeforeRangeMax, mViewBinding.keyboardView,
                                mViewBinding.nSVScrollView);
                        KeyboardUtils.scrollToView(this, mViewBinding.nSVScrollView, mViewBinding.tvBeforeRangeOutWarning);
                        if (postEntity.getMeasureUnit() == 0) {
                            mViewBinding.keyboardView.setShowPoint(true);
                            mViewBinding.keyboardView.useDecimalMode();
                        } else {
                            mViewBinding.keyboardView.setShowPoint(false);
                            mViewBinding.keyboardView.useIntegerMode();
                        }
                        if (!mViewBinding.keyboardView.getKeyboardShow()) {//当前键盘未显示
                            mViewBinding.keyboardView.showKeyboard();
                            return false;
                        }
                        break;
                    case R.id.tv_after_range_min:
                        mViewBinding.tvAfterRangeMin.setCursorVisible(true);
                        KeyboardUtils.requestInputFocus(mViewBinding.tvAfterRangeMin);
                        KeyboardUtils.bindKeyboard(mViewBinding.tvAfterRangeMin, mViewBinding.keyboardView,
                                mViewBinding.nSVScrollView);
                        KeyboardUtils.scrollToView(this, mViewBinding.nSVScrollView, mViewBinding.tvRangeOutWarning);
                        if (postEntity.getMeasureUnit() == 0) {
                            mViewBinding.keyboardView.setShowPoint(true);
                            mViewBinding.keyboardView.useDecimalMode();
                        } else {
                            mViewBinding.keyboardView.setShowPoint(false);
                            mViewBinding.keyboardView.useIntegerMode();
                        }
                        if (!mViewBinding.keyboardView.getKeyboardShow()) {//当前键盘未显示
                            mViewBinding.keyboardView.showKeyboard();
                            return false;
                        }
                        break;
                    case R.id.tv_after_range_max:
                        mViewBinding.tvAfterRangeMax.setCursorVisible(true);
                        KeyboardUtils.requestInputFocus(mViewBinding.tvAfterRangeMax);
                        KeyboardUtils.bindKeyboard(mViewBinding.tvAfterRangeMax, mViewBinding.keyboardView,
                                mViewBinding.nSVScrollView);
                        KeyboardUtils.scrollToView(this, mViewBinding.nSVScrollView, mViewBinding.tvRangeOutWarning);
                        if (postEntity.getMeasureUnit() == 0) {
                            mViewBinding.keyboardView.setShowPoint(true);
                            mViewBinding.keyboardView.useDecimalMode();
                        } else {
                            mViewBinding.keyboardView.setShowPoint(false);
                            mViewBinding.keyboardView.useIntegerMode();
                        }
                        if (!mViewBinding.keyboardView.getKeyboardShow()) {//当前键盘未显示
                            mViewBinding.keyboardView.showKeyboard();
                            return false;
                        }
                        break;
                    case R.id.tv_weight:
                        mViewBinding.tvWeight.setCursorVisible(true);
                        KeyboardUtils.requestInputFocus(mViewBinding.tvWeight);
                        KeyboardUtils.bindKeyboard(mViewBinding.tvWeight, mViewBinding.keyboardView,
                                mViewBinding.nSVScrollView);
                        KeyboardUtils.scrollToView(this, mViewBinding.nSVScrollView, mViewBinding.tvRangeOutWarning1);
                        mViewBinding.keyboardView.setShowPoint(true);
                        mViewBinding.keyboardView.useDecimalMode();
                        if (!mViewBinding.keyboardView.getKeyboardShow()) {
                            mViewBinding.keyboardView.showKeyboard();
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


    public final void submitDiabetes(PostDiabetesEntity entity) {
        ApiClient.create(ProfileApi.class)
                .updateDiabetes(entity)
                .f(RxSchedulers.ioToMain())
                .f(bindUntil(ActivityEvent.DESTROY))
                .a(new ApiObserver<BaseData>() {

                    @Override
                    public void onRetry() {
                        submitDiabetes(entity);
                    }

                    @Override
                    public void onFailure(ApiException apiEx) {
                        DiabetesProfileActivity.this.showToast(apiEx.getErrorMessage());
                    }

                    @Override
                    public void onBegin() {

                    }

                    @Override
                    public void onSuccess(BaseData data) {
                        if (data.getErrcodeJugde() == 0) {
                            showToast(getResString(R.string.information_edit_ok));
                            finish();
                            c_2.c().k(new ProfileUpdateEvent());
                            c_2.c().k(new LogBookEvent());
                            c_2.c().k(new RefreshToken());
                        } else {
                            showToast(data.getErrmsg());
                        }
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }
                });
    }

    public final void loadDiabetes() {
        showLoading("");
        ApiClient.create(ProfileApi.class)
                .getDiabetes(new BaseEntity())
                .f(RxSchedulers.ioToMain())
                .f(bindUntil(ActivityEvent.DESTROY))
                .a(new ApiObserver<BaseData<DiabetesEntity>>() {
                    @Override
                    public void onRetry() {
                        loadDiabetes();
                    }

                    @Override
                    public void onFailure(ApiException apiEx) {
                        DiabetesProfileActivity.this.showToast(apiEx.getErrorMessage());
                    }

                    @Override
                    public void onBegin() {
                    }

                    @Override
                    public void onSuccess(BaseData<DiabetesEntity> data) {
                        if (data.getErrcodeJugde() == 0) {
                            diabetesEntity = data.getData();
                            fillForm(data.getData());
                        } else {
                            showToast(data.getErrmsg());
                        }
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                        DiabetesProfileActivity.this.showCmPicker(DiabetesProfileActivity.this);
                        DiabetesProfileActivity.this.showFeetInchPicker(DiabetesProfileActivity.this);
                    }
                });
    }

    public final void showCmPicker(Context content2) {

        ArrayList<String> wList = new ArrayList<>();
        for (int i = 50; i < 300; i++) {
            wList.add(String.valueOf(i));

        }
        int selected = 110;
        String regex = Pattern.compile("[^0-9]").
                matcher(mViewBinding.tvHeight.getText().toString()).replaceAll("").trim();
        if (regex.length() > 0) {
            int index = wList.indexOf(regex);
            selected = index;
        }

        b.b.b.a_2.a_3 builder = new b.b.b.a_2.a_3(content2, new b.b.b.a_2.b_2() {
            @Override
            public void a(int options1, int options2, int options3, View v) {

                mViewBinding.tvHeight.setText(String.format("%s%s", wList.get(options1), getResString(R.string.cm)));
                mViewBinding.tvHeight.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                postEntity.setHeight(wList.get(options1));
            }
        });
        builder.W(ContextCompat.getColor(content2, R.color.color_themegreen));
        builder.V(content2.getString(R.string.confirm));
        builder.U(ContextCompat.getColor(content2, R.color.white));
        builder.O(content2.getString(R.string.cancal));
        builder.N(ContextCompat.getColor(content2, R.color.white));
        builder.P(ContextCompat.getColor(content2, R.color.gray_66));
        com.obbevan.en.R(false);
        builder.S(selected);
        cmPicker = builder.M();
        cmPicker.A(wList);
    }

    public void showFeetInchPicker(Context content) {

        final List<String> feetOptions = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.ft)));
        final List<String> inchOptions = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.in)));

        int selFt = feetOptions.indexOf(heightFeet);

        int selIns = inchOptions.indexOf(heightInches);
        b.b.b.a_2.a_3 builder = new b.b.b.a_2.a_3(content, new b.b.b.a_2.b_2() {
            @Override
            public void a(int options1, int options2, int options3, View v) {
                mViewBinding.tvHeight.setText(String.format("%s %s　%s %s",
                        feetOptions.get(options1),
                        getResString(R.string.ft),
                        inchOptions.get(options2),
                        getResString(R.string.in)));
                mViewBinding.tvHeight.setTextColor(ContextCompat.getColor(getContext(), R.color.black));

                // the height is sent as "feet.inches", e.g. 5 ft 11 in -> 5.11
                String feet = feetOptions.get(options1);
                float ftNum = Float.parseFloat(feet);
                float inNum = Float.parseFloat(inchOptions.get(options2))
                        / (inchOptions.get(options2).length() <= 1 ? 10f : 100f);
                float height = ftNum + inNum;

                postEntity.setHeight(height + "");
                Log.e("测试", "height:" + height + "ftNum:" + ftNum + "inNum:" + inNum);

            }
        });
        builder.Q(R.layout.pickerview_custom_options, new b.b.b.e.a_2() {
            @Override
            public void a(View v) {
                final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                final TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                tvFinish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        heightPicker.y();
                        heightPicker.f();
                    }
                });
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        heightPicker.f();
                    }
                });
            }

        });


        builder.O(" ");
        builder.W(ContextCompat.getColor(content, R.color.color_themegreen));
        builder.V(content.getString(R.string.confirm));
        builder.U(ContextCompat.getColor(content, R.color.white));
        builder.T(selFt, selIns);
        com.obbevan.en.R(false);
        builder.P(ContextCompat.getColor(content, R.color.transparent1));

        heightPicker = builder.M();
        heightPicker.z(feetOptions, inchOptions, null);
    }

    public float roundToOneDecimal(float value) {
        return (float) Math.round(value * 10) / 10;
    }


    // type 3 shows the last label; types 4 and 5 sit one position back in the list
    public final void setTypeLabel(int type) {
        if (type == 3) {
            mViewBinding.tvDiabetesTypeLabel.setText(typeNames.get(4));
        } else if (type == 4 || type == 5) {
            mViewBinding.tvDiabetesTypeLabel.setText(typeNames.get(type - 1));
        } else {
            mViewBinding.tvDiabetesTypeLabel.setText(typeNames.get(type));
        }
    }


    public final void fillForm(DiabetesEntity diabetesEntity) {

        mViewBinding.tvBeforeRangeUnit.setText(diabetesEntity.getMeasureUnit() == 0 ? getResString(R.string.unit_L) : getResString(R.string.unit_dl));
        mViewBinding.tvAfterRangeUnit.setText(diabetesEntity.getMeasureUnit() == 0 ? getResString(R.string.unit_L) : getResString(R.string.unit_dl));
        diabetesType = diabetesEntity.getType();
        postEntity.setType(diabetesEntity.getType());
        postEntity.setTime(diabetesEntity.getTime());
        //此处为什么要 用这个字段 而 使用 UnitsOfMeasurement
        postEntity.setMeasureUnit(diabetesEntity.getMeasureUnit());
        postEntity.setHeight(diabetesEntity.getHeight() != null ? diabetesEntity.getHeight() : "-1");
        postEntity.setBeforeMealMin(diabetesEntity.getBeforeMealMin());
        postEntity.setBeforeMealMax(diabetesEntity.getBeforeMealMax());
        postEntity.setAfterMealMin(diabetesEntity.getAfterMealMin());
        postEntity.setAfterMealMax(diabetesEntity.getAfterMealMax());


        if (diabetesEntity.getMeasureUnit() == 0) {
            mViewBinding.tvBeforeRangeMin.setText(String.valueOf(diabetesEntity.getBeforeMealMin()));
            mViewBinding.tvBeforeRangeMax.setText(String.valueOf(diabetesEntity.getBeforeMealMax()));
            mViewBinding.tvAfterRangeMin.setText(String.valueOf(diabetesEntity.getAfterMealMin()));
            mViewBinding.tvAfterRangeMax.setText(String.valueOf(diabetesEntity.getAfterMealMax()));
        } else {
            mViewBinding.tvBeforeRangeMin.setText(String.valueOf((int) diabetesEntity.getBeforeMealMin()));
            mViewBinding.tvBeforeRangeMax.setText(String.valueOf((int) diabetesEntity.getBeforeMealMax()));
            mViewBinding.tvAfterRangeMin.setText(String.valueOf((int) diabetesEntity.getAfterMealMin()));
            mViewBinding.tvAfterRangeMax.setText(String.valueOf((int) diabetesEntity.getAfterMealMax()));
        }
        mViewBinding.tvBeforeRangeMin.setTextColor(ContextCompat.getColor(getContext(), R.color.theme_text_gray));
        mViewBinding.tvBeforeRangeMax.setTextColor(ContextCompat.getColor(getContext(), R.color.theme_text_gray));
        mViewBinding.tvAfterRangeMin.setTextColor(ContextCompat.getColor(getContext(), R.color.theme_text_gray));
        mViewBinding.tvAfterRangeMax.setTextColor(ContextCompat.getColor(getContext(), R.color.theme_text_gray));
        final Calendar selectedDate = Calendar.getInstance();
        if (!TextUtils.isEmpty(postEntity.getTime())) {
            try {
                selectedDate.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(postEntity.getTime()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        mViewBinding.rlTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mViewBinding.keyboardView.getKeyboardShow()) {
                    mViewBinding.keyboardView.hideKeyboard();
                }
                hideSoftInput();

                if (datePicker == null) {
                    b.b.b.b_2.a_2 builder1 = new b.b.b.b_2.a_2(
                            getContext(), new b.b.b.b_2.b_3() {
                        @Override
                        public void a(Date date, View v) {
                            mViewBinding.tvTime.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
                            mViewBinding.tvTime.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                            postEntity.setTime(new SimpleDateFormat("yyyy-MM-dd").format(date));
                        }
                    });

                    builder1.X(R.layout.pickerview_time1, new b.b.b.e.a_2() {
                        @Override
                        public void a(View v) {
                            final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                            final TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                            tvFinish.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    datePicker.x();
                                    datePicker.f();
                                }
                            });
                            tvCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    datePicker.f();
                                }
                            });
                        }

                    });
                    builder1.c0(new boolean[]{true, true, true, false, false, false});
                    builder1.W("", "", "", "", "", "");
                    builder1.V(selectedDate);
                    datePicker = builder1.T();
                }

                datePicker.u();

            }
        });

        mViewBinding.rlDiebetesType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mViewBinding.keyboardView.getKeyboardShow()) {
                    mViewBinding.keyboardView.hideKeyboard();
                }
                hideSoftInput();
                new b.m.c.a_2.a_3(getContext()).c(getResString(R.string.dm_type),
                        new String[]{
                                getResString(R.string.type1),
                                getResString(R.string.type2),
                                getResString(R.string.type3),
                                getResString(R.string.type4),
                                getResString(R.string.type5)
                        }, new b.m.c.d.f_2() {
                    @Override
                    public void a(int position, String text) {
                        mViewBinding.tvDiabetesTypeLabel.setText(text);
                        mViewBinding.tvDiabetesTypeLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                        diabetesType = position;
                        if (position == 3 || position == 4) {
                            diabetesType = position + 1;
                        }
                        postEntity.setType(diabetesType);
                    }
                }).q();

            }
        });

        setTypeLabel(diabetesEntity.getType());
        if (!isEmptyString(diabetesEntity.getTime())) {
            mViewBinding.tvTime.setText(diabetesEntity.getTime());
        }
        if (diabetesEntity != null) {

            if (diabetesEntity.getUnitsOfMeasurement() == 0) {

                if (Float.parseFloat(postEntity.getHeight()) > 0) {

                    mViewBinding.tvHeight.setText(
                            String.format("%s %s", diabetesEntity.getHeight(), getResString(R.string.cm)));
                } else {

                    mViewBinding.tvHeight.setText(
                            String.format("%s", getResString(R.string.cm)));
                }
            } else {
                if (Float.parseFloat(postEntity.getHeight()) > 0) {
                    if (diabetesEntity.getHeight().contains(".")) {
                        heightFeet = diabetesEntity.getHeight().substring(0, diabetesEntity.getHeight().indexOf("."));
                        heightInches = diabetesEntity.getHeight().substring(diabetesEntity.getHeight().indexOf(".") + 1);
                        if (heightInches.startsWith("0") && heightInches.length() > 1) {
                            heightInches = heightInches.substring(1);
                        }

                        mViewBinding.tvHeight.setText(
                                String.format("%s %s　%s %s ", heightFeet, getResString(R.string.ft),
                                        heightInches,
                                        getResString(R.string.in)));

                    } else {
                        mViewBinding.tvHeight.setText(
                                String.format("%s %s　%s %s ", diabetesEntity.getHeight(), getResString(R.string.ft),
                                        "0",
                                        getResString(R.string.in)));
                    }
                } else {
                    mViewBinding.tvHeight.setText(
                            String.format("%s　%s", getResString(R.string.ft), getResString(R.string.in)));
                }

                mViewBinding.tvWeightUnit.setText(getResString(R.string.lbs));
            }
        }


        if (diabetesEntity != null) {
            if (diabetesEntity.getUnitsOfMeasurement() != 0) {

                if (diabetesEntity.getWeight() > 0) {

                    mViewBinding.tvWeight.setText(String.valueOf(diabetesEntity.getWeight()));
                }
                mViewBinding.tvWeightUnit.setText(getResString(R.string.lbs));
            } else {
                mViewBinding.tvWeightUnit.setText(getResString(R.string.kg));

                if (diabetesEntity.getWeight() > 0) {

                    mViewBinding.tvWeight.setText(String.valueOf(diabetesEntity.getWeight()));
                }
            }
        }

        mViewBinding.rlSelector1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mViewBinding.keyboardView.getKeyboardShow()) {
                    mViewBinding.keyboardView.hideKeyboard();
                }
                hideSoftInput();
                if (DiabetesProfileActivity.this.diabetesEntity != null) {
                    if (DiabetesProfileActivity.this.diabetesEntity.getUnitsOfMeasurement() == 0) {
                        if (cmPicker == null) {
                            return;
                        }
                        cmPicker.u();
                    } else {
                        if (heightPicker == null) {
                            return;
                        }
                        heightPicker.u();
                    }
                }
            }
        });
    }


}
