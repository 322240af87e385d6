/*
 * Screen for entering one reading of blood glucose, blood ketones or uric acid, together with
 * optional foods and medicines, and posting it to the server. initData reads units, targets and
 * the item type from the intent, sets up labels, the custom numeric keyboard and a live colour
 * indicator for the typed value. doClick opens pickers for record time and meal tag and launches
 * child screens, whose results onActivityResult appends to the food and medicine lists. The save
 * button checks the value against fixed ranges and calls save, which builds a PostGlucoEntity from
 * recordTime, selectedTag and both lists, posts it, and on success broadcasts refresh events and
 * closes the screen after a delay.
 */
package com.obbevan.en.ui.add.gluco;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.api.DrugTagApi;
import app.databinding.ValueInputBinding;
import app.profile.RefreshEvent;
import app.glucose.chart.RefreshToken;
import app.logbook.LogBookEvent;
import app.chart.TimeSlotPicker;
import app.util.DecimalInputFilter;
import app.util.KeyboardUtils;
import app.util.TimeFormatUtils;
import lib.base.core.adapter.BaseAdapter;
import lib.base.core.adapter.BaseViewHolder;
import lib.base.core.data.local.PreferenceStore;
import lib.base.core.data.local.UserManager;
import lib.base.core.data.net.ApiClient;
import lib.base.core.data.net.ApiException;
import lib.base.core.data.net.ApiObserver;
import lib.base.core.data.net.RxSchedulers;
import core.base.lib.util.StatusBarUtils;
import app.base.core.util.StringUtils;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import com.galrilio.baselibrary.data.entity.BaseData;
import com.galrilio.baselibrary.ui.BaseActivity;
import com.obbevan.en.R;
import com.obbevan.en.data.entity.MainDataEntity;
import com.obbevan.en.data.entity.PostGlucoEntity;
import com.obbevan.en.data.entity.TagEntity;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class GlucoAddActivity extends BaseActivity<ValueInputBinding> {

    /**
     * Created only when itemType is 1; its selected index is kept in step with selectedTag.
     */
    public TimeSlotPicker tagPicker;

    /**
     * Units and target range come from the "param" extra, while gender is overwritten from the
     * logged-in user; the object is also forwarded to the food screen.
     */
    public MainDataEntity.GlobalParameteBean globalParams;

    /**
     * Filled by onActivityResult and converted into request beans in save; more than 7 entries in
     * either list blocks saving.
     */
    public List<MainDataEntity.FoodBean> foods = new ArrayList<>();
    public List<MainDataEntity.MedBean> meds = new ArrayList<>();

    /**
     * Request codes that tell the two child-screen results apart in onActivityResult.
     */
    public int foodRequestCode = 1;
    public int medRequestCode = 2;

    public BaseAdapter<MainDataEntity.FoodBean, BaseViewHolder> foodAdapter;
    public BaseAdapter<MainDataEntity.MedBean, BaseViewHolder> medAdapter;

    /**
     * 1 means glucose and 2 ketones; any other value is handled as uric acid. Read from the extras
     * with default 1, but stays 0 when the extras check in initData fails.
     */
    public int itemType;


    /**
     * Always held in yyyy/MM/dd HH:mm:ss; the time picker parses it back in that format and save
     * sends it unchanged.
     */
    public String recordTime;
    /**
     * Earliest date the time picker allows, 100 years before initView ran.
     */
    public Calendar minDate;
    /**
     * Meal-time tag whose type becomes the time slot of the posted glucose reading.
     */
    public TagEntity selectedTag;

    /**
     * True when the stored "Time24" preference is 0; it changes only how recordTime is displayed,
     * never the stored string.
     */
    public boolean is24Hour;






    @Override
    public int getLayoutId() {
        return R.layout.activity_add_gluco;
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initData() {


        getBackView().setImageResource(R.mipmap.ic_arrow_back_white);

        globalParams = (MainDataEntity.GlobalParameteBean) getIntent().getSerializableExtra("param");
        // Setup runs only when extras, params and both unit fields exist; otherwise labels stay
        // empty and itemType keeps its default of 0.
        if (getIntent().getExtras() != null && globalParams != null
                && globalParams.getMeasureUnit() != null && globalParams.getUaMeasureUnit() != null
        ) {
            itemType = getIntent().getExtras().getInt("itemType", 1);
            globalParams.setGender(UserManager.getInstance().getUserInfo().getGender());
            binding.setEditable(itemType == 1);
            if (itemType == 1) {
                tagPicker = new TimeSlotPicker(getContext());
                // getTimeType yields a slot index or -1; for -1 the picker starts at 0 while the
                // tag keeps type -1 and the empty label from getMealTimeLabel.
                int timeSlot = TimeFormatUtils.getTimeType(System.currentTimeMillis());
                tagPicker.setSelectedIndex(timeSlot == -1 ? 0 : timeSlot);

                selectedTag = new TagEntity();
                selectedTag.setTag(getMealTimeLabel(timeSlot));
                selectedTag.setType(timeSlot);

                binding.tagText.setText(getMealTimeLabel(timeSlot));
                binding.setRequired(true);
                binding.itemNameText.setText(getString(R.string.blood_glucose));
                // Glucose unit 0 shows the mmol/L label with a decimal key; any other unit shows
                // mg/dL and hides the decimal key.
                binding.unitText.setText(globalParams.getMeasureUnit() == 0 ? getResString(R.string.unit_L)
                        : getResString(R.string.unit_dl));
                binding.keyboard.setShowPoint(globalParams.getMeasureUnit() == 0);

            } else if (itemType == 2) {
                binding.itemNameText.setText(getString(R.string.blood_ketones));
                binding.unitText.setText(getResString(R.string.unit_L));
                binding.keyboard.setShowPoint(true);

            } else {
                binding.itemNameText.setText(getString(R.string.uric_acid));
                // Uric acid unit 0 shows µmol/L with no decimal key; unit 1 shows the dl label and
                // enables the decimal key.
                binding.unitText.setText(getResString(globalParams.getUaMeasureUnit() == 0
                        ? R.string.μmol_l : R.string.unit_dl));
                binding.keyboard.setShowPoint(globalParams.getUaMeasureUnit() == 1);
            }


        }

        is24Hour = (Integer) PreferenceStore.get("Time24", 0) == 0;

        StatusBarUtils.setStatusBar(this, 0);
        StatusBarUtils.fitTitleBar(findViewById(R.id.rl_title_bar));
        findViewById(R.id.v_title_line).setVisibility(View.GONE);
        getTitleBar().setBackground(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.transparent)));
        getBackView().setImageResource(R.mipmap.ic_arrow_back_white);
        getTitleView().setText(getResources().getString(R.string.add));
        getTitleView().setTextColor(Color.WHITE);
        getRightView().setTextColor(Color.WHITE);
        getRightView().setText(R.string.save);
        // The reading defaults to the current moment until the user picks another time.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        recordTime = sdf.format(new Date());
        if (is24Hour) {
            binding.timeText.setText(recordTime);
        } else {
            // 12-hour display is rebuilt from the date and time parts of recordTime.
            binding.timeText.setText(String.format("%s %s",
                    TimeFormatUtils.formatDate(TimeFormatUtils.parseDate(recordTime)),
                    TimeFormatUtils.formatTime(recordTime)
            ));
        }


        // Recolours the value circle and text on every edit: red above range, green in range, blue
        // below; empty input resets to the plain white circle.
        binding.valueEdit.addTextChangedListener(new TextWatcher() {
            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                if (isEmpty(s.toString())) {
                    binding.contentLayout.setBackgroundResource(R.mipmap.ic_white_circle);
                } else {
                    // Partial input that is not yet a valid number, such as a lone point, leaves
                    // the previous colour untouched.
                    if (!StringUtils.isValidNumber(binding.valueEdit.getText().toString())) {
                        return;
                    }
                    float inputValue = Float.parseFloat(s.toString());
                   if (globalParams != null){
                       if (itemType == 1) {
                           float minValue = globalParams.getTargetMinValue();
                           float maxValue = globalParams.getTargetMaxValue();
                           // Glucose treats the upper target as already high: with a target range
                           // of 3.9 to 10.0, typing 10.0 turns red and 3.9 turns green.
                           binding.contentLayout.setBackgroundResource(inputValue >= maxValue ? R.mipmap.ic_circle_red :
                                   inputValue >= minValue ? R.mipmap.ic_circle_green : R.mipmap.ic_circle_blue);
                           binding.valueEdit.setTextColor(inputValue >= maxValue ? ContextCompat.getColor(getContext(), R.color.theme_red_dark) :
                                   inputValue >= minValue ? ContextCompat.getColor(getContext(), R.color.color_themegreen) : ContextCompat.getColor(getContext(), R.color.gluco_blue));
                       } else if (itemType == 2 || itemType == 3) {

                           float minValue = 0.0F;
                           float maxValue = 0.0F;

                           // Ketones use the fixed range 0.1 to 0.6 regardless of unit or gender.
                           if (itemType == 2) {
                               minValue = 0.1f;
                               maxValue = 0.6f;
                           } else if (globalParams.getUaMeasureUnit() != null) {
                               // uric acid reference range depends on unit and gender
                               if (globalParams.getUaMeasureUnit() == 0) {
                                   // Gender 0 selects the first pair of bounds; for example unit 0
                                   // with gender 0 gives 208 to 428, otherwise 155 to 357.
                                   if (globalParams.getGender() == 0) {
                                       minValue = 208;
                                       maxValue = 428;
                                   } else {
                                       minValue = 155;
                                       maxValue = 357;
                                   }
                               } else {
                                   if (globalParams.getGender() == 0) {
                                       minValue = 3.5f;
                                       maxValue = 7.2f;
                                   } else {
                                       minValue = 2.6f;
                                       maxValue = 6;
                                   }
                               }
                           }
                           // Unlike glucose, only values strictly above the upper bound are red:
                           // uric acid 428 with range 208 to 428 stays green, 429 turns red.
                           binding.contentLayout.setBackgroundResource(inputValue > maxValue ? R.mipmap.ic_circle_red :
                                   inputValue >= minValue ? R.mipmap.ic_circle_green : R.mipmap.ic_circle_blue);
                           binding.valueEdit.setTextColor(inputValue>maxValue ? ContextCompat.getColor(getContext(), R.color.theme_red_dark) :
                                   inputValue >= minValue ? ContextCompat.getColor(getContext(), R.color.color_themegreen) : ContextCompat.getColor(getContext(), R.color.gluco_blue));
                       }
                   }


                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });

        // Save button: checks that a tag exists for glucose, that a value is present and numeric
        // and inside the allowed range, and only then calls save.
        getRightView().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (itemType == 1) {
                    if (selectedTag == null) {
                        showToast(getResString(R.string.please_choose_tag));
                        return;
                    }
                }


                if (isEmpty(binding.valueEdit.getText().toString())) {
                    showToast(itemType == 1 ?
                            getResString(R.string.please_enter_bg_value) : itemType == 2 ? getString(R.string.please_enter_the_blood_ketone_value)
                            : getString(R.string.please_enter_the_uric_acid_value));
                } else {
                    // Guards Float.parseFloat below, which would throw on text such as a lone
                    // point.
                    if (!StringUtils.isValidNumber(binding.valueEdit.getText().toString())) {
                        showToast("Please input a correct value");
                        return;
                    }
                    float glu = 0.0F;
                    float min = 0.0F;
                    float max = 0.0F;


                    glu = Float.parseFloat(binding.valueEdit.getText().toString());

                    if (itemType == 1) {

                        int measureUnit = UserManager.getInstance().getUserInfo().getMeasureUnit();
                        // These bounds use the user's stored unit: unit 0 allows 1.1 to 33.3, any
                        // other unit 19 to 599; entering 0.9 in unit 0 shows the range toast with
                        // 1.1 and 33.3.
                        min = (float) (measureUnit == 0 ? 1.1 : 19);
                        max = (float) (measureUnit == 0 ? 33.3 : 599);

                    } else if (itemType == 2) {
                        min = 0;
                        max = 8f;

                    } else {
                        min = 0;
                        // When globalParams is null max stays 0, so only a reading of 0 passes the
                        // check below.
                        if (globalParams != null) {
                            if (globalParams.getUaMeasureUnit() != null && globalParams.getUaMeasureUnit() == 0) {
                                max = 1190;
                            } else {
                                max = 20;
                            }
                        }
                    }


                    // Both bounds are inclusive, so the exact min and max are accepted.
                    if (glu < min || glu > max) {
                        showToast(String.format(getResString(R.string.wrong_glucose_value), min, max));
                    } else {
                        save();
                    }
                }

            }
        });




        KeyboardUtils.disableSystemKeyboard(binding.valueEdit);
        // The first filter argument is 2 only for uric acid in unit 1 and 1 in every other case;
        // the second is fixed at 10000.
        InputFilter[] filters = {new DecimalInputFilter(itemType == 3
                && globalParams != null && globalParams.getUaMeasureUnit() != null
                && globalParams.getUaMeasureUnit() == 1 ? 2 : 1, 10000)};
        binding.valueEdit.setFilters(filters);

        // Tapping the field hides the system keyboard, shows the custom keyboard if it is hidden,
        // and binds it to this field.
        binding.valueEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    binding.valueEdit.setCursorVisible(true);
                    // replace the system keyboard with the custom one
                    KeyboardUtils.hideSoftInput(binding.valueEdit);
                    if (!binding.keyboard.getKeyboardShow()) {
                        binding.keyboard.showKeyboard();
                    }
                    KeyboardUtils.bindKeyboard(binding.valueEdit, binding.keyboard);

                }
                // Returning false lets the field handle the touch too, so cursor placement still
                // works.
                return false;
            }
        });

    }

    /**
     * Builds the request from the current field value, recordTime, selectedTag and the food and
     * medicine lists, then posts it; it is also re-entered from onRetry.
     */
    public final void save() {
        PostGlucoEntity entity = new PostGlucoEntity();

        // Without a user profile nothing is sent; a RefreshEvent is posted so other screens reload
        // the profile.
        if (UserManager.getInstance().getUserInfo() == null) {
            showToast("can not process user Info");
            EventBus.getDefault().post(new RefreshEvent());
            return;
        }

        if (!StringUtils.isValidNumber(binding.valueEdit.getText().toString())) {
            showToast("Please input a correct value");
            return;
        }

        // Repeats the 7-item cap here because onActivityResult appends without any limit.
        if (foods.size() > 7 || meds.size() > 7) {
            showToast(getResString(R.string.no_more_than_7));
            return;
        }

        if (itemType == 1) {
            // The glucose reading carries the user's stored unit and the tag's slot type alongside
            // recordTime.
            entity.setGlucose(new PostGlucoEntity.GlucoseBean(Float.parseFloat(binding.valueEdit.getText().toString()),
                    UserManager.getInstance().getUserInfo().getMeasureUnit(), selectedTag.getType(), recordTime
            ));
        } else if (itemType == 2) {
            entity.setKet(new PostGlucoEntity.BloodKetonesBean(recordTime,
                    Float.parseFloat(binding.valueEdit.getText().toString())
            ));
        } else {
            // The uric acid reading is attached only when params and their unit exist; otherwise
            // the request carries no reading.
            if (globalParams != null) {
                if (globalParams.getUaMeasureUnit() != null) {
                    entity.setUa(new PostGlucoEntity.UricAcidBean(recordTime,
                            Float.parseFloat(binding.valueEdit.getText().toString()),
                            globalParams.getUaMeasureUnit()
                    ));
                }
            }

        }


        List<PostGlucoEntity.FoodsBean> foodsBeans = new ArrayList<>();
        for (MainDataEntity.FoodBean bean : foods) {
            // Macronutrients are truncated by the int casts, so 12.8 g of carbs is sent as 12.
            PostGlucoEntity. FoodsBean foodsBean = new PostGlucoEntity.FoodsBean(bean.getDescription(),
                    bean.getCalories(), (int) bean.getCarbs(), (int) bean.getProteins(), (int) bean.getFats());
            foodsBeans.add(foodsBean);

        }
        // Foods and medicines are attached only when non-empty, so an empty list leaves those
        // fields unset.
        if (foodsBeans.size() > 0){
            entity.setFoods(foodsBeans);
        }

        List<PostGlucoEntity.MedsBean> medsBeans = new ArrayList<>();

        for (MainDataEntity.MedBean bean : meds) {
            PostGlucoEntity.MedsBean foodsBean = new PostGlucoEntity.MedsBean(bean.getDose(), bean.getMedicine(), bean.getType());
            medsBeans.add(foodsBean);
        }
        if (medsBeans.size() > 0){
            entity.setMeds(medsBeans);
        }


        // The loading dialog is closed only in onComplete, whether or not the post succeeded.
        showLoading("");
        // bindUntilEvent ends the subscription when the activity is destroyed, so no callbacks
        // reach a finished screen.
        ApiClient.create(DrugTagApi.class).postGluco(entity)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiObserver<BaseData>() {

                    // Set only when the server returns errcode 0; onComplete reads it to decide
                    // whether to close the screen.
                    private boolean saved;

                    @Override
                    public void onRetry() {
                        // Retry rebuilds and resends the whole request on the UI thread, since
                        // save reads views and shows toasts.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                save();
                            }
                        });
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        showToast(e.getMessage());
                    }

                    @Override
                    public void onTokenInvalid() {
                        showToast("token invalid");
                    }

                    @Override
                    public void onSuccess(BaseData data) {

                        // A delivered response can still be a failure: only errcode 0 counts as
                        // saved, otherwise the server message is shown.
                        if (data.getErrcode() == 0) {
                            saved = true;
                            postEvents();
                        } else {
                            showToast(data.getErrmsg());
                        }
                    }

                    @Override
                    public void onComplete() {
                        // On failure the screen stays open with the entered data so the user can
                        // retry.
                        if (!saved) {
                            hideLoading();
                            return;
                        }
                        // Waits 2000 ms after success before hiding the loader and closing.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                hideLoading();
                                finish();
                            }

                        }, 2000);
                    }
                });


    }

    /**
     * Maps slot indexes 0 to 7 to meal-time labels; -1 or any other index yields an empty string.
     */
    public String getMealTimeLabel(int index) {
        switch (index) {
            case 0:
                return getResources().getString(R.string.mid_night);
            case 1:
                return getResources().getString(R.string.before_breakfast);
            case 2:
                return getResources().getString(R.string.after_breakfast);
            case 3:
                return getResources().getString(R.string.before_lunch);
            case 4:
                return getResources().getString(R.string.after_lanch);
            case 5:
                return getResources().getString(R.string.before_dinner);
            case 6:
                return getResources().getString(R.string.after_dinner);
            case 7:
                return getResources().getString(R.string.before_sleep);
            default:
                return "";
        }

    }

    /**
     * Three events are posted so listening screens reload after a successful save.
     */
    public final void postEvents() {
        EventBus.getDefault().post(new RefreshEvent());
        EventBus.getDefault().post(new LogBookEvent());
        EventBus.getDefault().post(new RefreshToken());
    }

    @Override
    public void initView() {
        Date now = new Date();
        minDate = Calendar.getInstance();
        minDate.add(Calendar.YEAR, -100);

        // Both adapters receive this activity as well as the context.
        medAdapter = new MedAdapter(this, getContext());
        binding.secondaryList.setAdapter(medAdapter);
        binding.secondaryList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.primaryList.setLayoutManager(new LinearLayoutManager(getContext()));
        foodAdapter = new FoodAdapter(this, getContext());
        binding.primaryList.setAdapter(foodAdapter);
    }

    @Override
    public void doClick(View v) {
        super.doClick(v);

        // The medicine screen is started without extras; its result arrives under the "med" key.
        if (v.getId() == R.id.bt_med) {
            if (binding.keyboard.getKeyboardShow()) {
                binding.keyboard.hideKeyboard();
            }
            Intent intent = new Intent(getContext(), GlucoMedAddActivity.class);
            startActivityForResult(intent, medRequestCode);
        }
        if (v.getId() == R.id.bt_food) {
            if (binding.keyboard.getKeyboardShow()) {
                binding.keyboard.hideKeyboard();
            }

            // The food screen gets the same params bundle under "param"; its result arrives under
            // the "food" key.
            Bundle bundle = new Bundle();
            bundle.putSerializable("param", globalParams);
            Intent intent = new Intent(getContext(), GlucoMedFoodActivity.class);
            intent.putExtras(bundle);
            startActivityForResult(intent, foodRequestCode);
        }

        if(v.getId() == R.id.rl_time||v.getId() == R.id.tv_time){
            if (binding.keyboard.getKeyboardShow()) {
                binding.keyboard.hideKeyboard();
            }
            hideSoftInput();
            Calendar cal = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            // If recordTime cannot be parsed, cal keeps the current time and the picker opens
            // there.
            try {
                cal.setTime(sdf.parse(recordTime));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            TimePickerBuilder timePickerBuilder = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                    recordTime = sdf.format(date);
                    if (is24Hour) {
                        binding.timeText.setText(recordTime);
                    } else {
                        binding.timeText.setText(String.format("%s %s",
                                TimeFormatUtils.formatDate(TimeFormatUtils.parseDate(recordTime)),
                                TimeFormatUtils.formatTime(recordTime)
                        ));
                    }
                }
            });
            // A single space replaces the cancel label.
            timePickerBuilder.setCancelText(" ");
            // The picker range ends at the moment it opens, so future times cannot be chosen.
            timePickerBuilder.setRangDate(minDate, Calendar.getInstance());
            timePickerBuilder.setSubmitColor(ContextCompat.getColor(getContext(), R.color.white));
            timePickerBuilder.setSubmitText(getResString(R.string.confirm));
            timePickerBuilder.setTitleBgColor(ContextCompat.getColor(getContext(), R.color.color_themegreen));
            timePickerBuilder.setLabel(
                    getResString(R.string.y),
                    getResString(R.string.m),
                    getResString(R.string.d),
                    getResString(R.string.h),
                    getResString(R.string.minutes),
                    getResString(R.string.s));
            TimePickerView timePickerView = timePickerBuilder.build();
            timePickerView.show();
            // The current recordTime is applied after show so the picker opens on the stored
            // value.
            timePickerView.setDate(cal);
        }

        if(v.getId() == R.id.rl_tag){
            if (binding.keyboard.getKeyboardShow()) {
                binding.keyboard.hideKeyboard();
            }
            hideSoftInput();
            tagPicker.showPicker(new TimeSlotPicker.OnTimeSlotSelectedListener() {
                @Override
                public void onSelected(TagEntity tag) {
                    selectedTag = tag;
                    // Keeps the picker's index in step with the chosen tag, so the next opening
                    // starts there.
                    tagPicker.setSelectedIndex(tag.getType());
                    binding.tagText.setText(tag.getTag());
                }
            });
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Each result appends one entry; the same list instance is handed back to the adapter.
        if (requestCode == foodRequestCode && resultCode == RESULT_OK) {
            foods.add((MainDataEntity.FoodBean) data.getSerializableExtra("food"));
            foodAdapter.setData(foods);
        }
        if (requestCode == medRequestCode && resultCode == RESULT_OK) {
            meds.add((MainDataEntity.MedBean) data.getSerializableExtra("med"));
            medAdapter.setData(meds);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes the custom keyboard and leaves the screen only on a later press.
        if (binding.keyboard.getKeyboardShow()) {
            binding.keyboard.hideKeyboard();
        } else {
            super.onBackPressed();
        }
    }
}
