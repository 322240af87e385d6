/*
 * Shows one meter reading passed in the intent extra "bean" as a blood glucose, ketone or uric
 * acid record (item type 1, 2 or 3), colours it against a normal range, and lets the user store it
 * on the server. initView reads the entity and closes the screen if it is absent, and initData
 * then fills in the time, the slot and the coloured value. The reading, the picker and selectedTag
 * are shared by these steps and by the click handler. Tapping the setting view first saves the
 * reading's units as the user's units through updateUnit, whose completion starts uploadRecord,
 * which posts refresh events and finishes on success.
 */
package com.obbevan.en.ui.add.gluco;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import org.greenrobot.eventbus.EventBus;

import lib.base.core.data.local.UserManager;
import lib.base.core.data.net.ApiClient;
import lib.base.core.data.net.ApiException;
import lib.base.core.data.net.ApiObserver;
import lib.base.core.data.net.RxSchedulers;
import lib.base.core.util.AppLog;
import core.base.lib.util.StatusBarUtils;
import app.api.DrugTagApi;
import app.api.ProfileApi;
import app.databinding.RecordListBinding2;
import app.profile.RefreshEvent;
import app.glucose.chart.RefreshToken;
import app.logbook.LogBookEvent;
import app.chart.TimeSlotPicker;
import app.util.TimeFormatUtils;

import com.galrilio.baselibrary.data.entity.BaseData;
import com.galrilio.baselibrary.data.entity.UserInfoEntity;
import com.galrilio.baselibrary.ui.BaseActivity;
import com.obbevan.en.R;
import com.obbevan.en.data.entity.PostUnitEntity;
import com.obbevan.en.data.entity.RealTimeEntity;
import com.obbevan.en.data.entity.TagEntity;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.vivachek.ble.sdk.outer.entity.BaseGlucoseEntity;

import java.text.SimpleDateFormat;
import java.util.Objects;

public class RealTimeRecordActivity extends BaseActivity<RecordListBinding2> {

    /**
     * Set once from the intent in initView; read by initData, by doClick and by updateUnit's
     * completion callback.
     */
    public BaseGlucoseEntity glucoseEntity;
    /**
     * Starts empty. initData sets its type to the slot derived from the measure time, and the
     * picker callback replaces the whole object. uploadRecord sends its type as the time type for
     * glucose readings only.
     */
    public TagEntity selectedTag = new TagEntity();
    /**
     * Created only for glucose readings (item type 1) and left null for the other types.
     */
    public TimeSlotPicker timeSlotPicker;

    @Override
    public int getLayoutId() {
        return R.layout.activity_real_time_gluco;
    }

    @Override
    public void initView() {
        // With no reading the activity finishes at once; initData repeats the null check because
        // it can still run afterwards.
        glucoseEntity = (BaseGlucoseEntity) getIntent().getSerializableExtra("bean");
        if (glucoseEntity == null) {
            finish();
            return;
        }
        // The empty view is flagged visible only for glucose readings.
        binding.setEmptyVisible(glucoseEntity.getItemType() == 1);

        // Any item type other than 1 or 2 is handled as uric acid here and in every later branch.
        if (glucoseEntity.getItemType() == 1) {
            timeSlotPicker = new TimeSlotPicker(getContext());
            binding.titleText.setText(getString(R.string.blood_glucose));
            binding.emptyText.setText(glucoseEntity.getGlucoseMeasureUnit());
        } else if (glucoseEntity.getItemType() == 2) {
            binding.titleText.setText(getString(R.string.blood_ketones));
            binding.emptyText.setText(getResString(R.string.unit_L));
        } else {
            binding.titleText.setText(getString(R.string.uric_acid));
            binding.emptyText.setText(glucoseEntity.getUricAcidMeasureUnit());
        }

        getBackView().setImageResource(R.mipmap.ic_arrow_back_white);

        // Makes the title bar transparent under the status bar, with white back icon, title and
        // right-hand text.
        StatusBarUtils.setStatusBar(this, 0);
        StatusBarUtils.fitTitleBar(findViewById(R.id.rl_title_bar));
        findViewById(R.id.v_title_line).setVisibility(View.GONE);
        getTitleBar().setBackground(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.transparent)));
        getBackView().setImageResource(R.mipmap.ic_arrow_back_white);
        getTitleView().setText(getResources().getString(R.string.real_time_record));
        getTitleView().setTextColor(Color.WHITE);
        getRightView().setTextColor(Color.WHITE);
        getRightView().setText(R.string.save);
    }

    @Override
    public void initData() {
        if (glucoseEntity == null) {
            return;
        }
        UserInfoEntity userInfoEntity = UserManager.getInstance();

        // Pattern example: 2 March 2024, 08:05:09 is shown as 2024/03/02 08:05:09, in the device's
        // default time zone.
        binding.tvYear.setText(new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(glucoseEntity.getMeasureTime()));

        if (glucoseEntity.getItemType() == 1) {
            // getTimeType may return -1. The picker then falls back to index 0, while the tip text
            // is empty and selectedTag keeps type -1.
            int slot = TimeFormatUtils.getTimeType(glucoseEntity.getMeasureTime());
            timeSlotPicker.setSelectedIndex(slot == -1 ? 0 : slot);
            binding.tvTip.setText(getTimeSlotName(slot));
            selectedTag.setType(slot);

            float value = glucoseEntity.getValue();
            String unit = glucoseEntity.getGlucoseMeasureUnit();
            // The user's stored unit setting maps 0 to mmol/L and every other value to mg/dL.
            String measureUnit = getUnitLabel(userInfoEntity.getUserInfo().getMeasureUnit());
            // Convert the reading into the user's preferred unit (1 mmol/L = 18 mg/dL)
            if (!Objects.equals(unit, measureUnit)) {
                // Example: 5.5 mmol/L becomes 99 mg/dL; in the other direction 108 mg/dL becomes
                // 6.0 mmol/L. Only this local copy changes; the entity keeps its raw value.
                if ("mmol/L".equals(unit) && "mg/dL".equals(measureUnit)) {
                    value = value * 18f;
                }

                if ("mg/dL".equals(unit) && "mmol/L".equals(measureUnit)) {
                    value = value / 18f;
                }
            }
            // Colouring runs only when all four meal bounds are set; otherwise the background and
            // text colour stay as the layout defines them.
            if (userInfoEntity.getArchive() != null && userInfoEntity.getArchive().getAfterMealMax() != null &&
                    userInfoEntity.getArchive().getAfterMealMin() != null &&
                    userInfoEntity.getArchive().getBeforeMealMax() != null &&
                    userInfoEntity.getArchive().getBeforeMealMin() != null) {
                // Midnight and the "before" slots are judged against the before-meal range
                if (slot == 0 || slot == 1 || slot == 3 || slot == 5 || slot == 7) {
                    // Below the minimum gives blue, above the maximum red, and anything in
                    // between, bounds included, green with black text. Example: with a before-meal
                    // range of 4.4 to 7.0, a reading of 3.9 is blue and 8.0 is red. Slots 2, 4 and
                    // 6 fall to the after-meal branch below.
                    binding.content.setBackgroundResource(value < userInfoEntity.getArchive().getBeforeMealMin() ? R.mipmap.ic_circle_blue : (value > userInfoEntity.getArchive().getBeforeMealMax() ? R.mipmap.ic_circle_red : R.mipmap.ic_circle_green));
                    binding.dateText.setTextColor((value < userInfoEntity.getArchive().getBeforeMealMin() ? ContextCompat.getColor(getContext(), R.color.gluco_blue) : (value > userInfoEntity.getArchive().getBeforeMealMax() ? ContextCompat.getColor(getContext(), R.color.theme_red_dark) : ContextCompat.getColor(getContext(), R.color.theme_text_black))));
                } else {
                    binding.content.setBackgroundResource(value < userInfoEntity.getArchive().getAfterMealMin() ? R.mipmap.ic_circle_blue : (value > userInfoEntity.getArchive().getAfterMealMax() ? R.mipmap.ic_circle_red : R.mipmap.ic_circle_green));
                    binding.dateText.setTextColor((value < userInfoEntity.getArchive().getAfterMealMin() ? ContextCompat.getColor(getContext(), R.color.gluco_blue) : (value > userInfoEntity.getArchive().getAfterMealMax() ? ContextCompat.getColor(getContext(), R.color.theme_red_dark) : ContextCompat.getColor(getContext(), R.color.theme_text_black))));
                }
            }
        } else if (glucoseEntity.getItemType() == 2 || glucoseEntity.getItemType() == 3) {
            float value = glucoseEntity.getValue();

            // Ketones use a fixed 0.1 to 0.6 range. Uric acid limits depend on the reading's unit
            // and on gender, with gender 0 getting the higher pair.
            float low, high;

            if (glucoseEntity.getItemType() == 2) {
                low = 0.1f;
                high = 0.6f;
            } else {
                // Without cached user info, gender defaults to 1 and the lower limits apply.
                int gender = UserManager.getInstance().getUserInfo() == null ? 1 : UserManager.getInstance().getUserInfo().getGender();
                if ("μmol/L".equals(glucoseEntity.getUricAcidMeasureUnit())) {
                    low = gender == 0 ? 208f : 155f;
                    high = gender == 0 ? 428f : 357f;
                } else {
                    low = gender == 0 ? 3.5f : 2.6f;
                    high = gender == 0 ? 7.2f : 6f;
                }
            }

            // Both limits count as normal. Example: uric acid of 430 μmol/L for gender 0 exceeds
            // 428 and shows red, while exactly 428 shows green.
            binding.content.setBackgroundResource(value > high ? R.mipmap.ic_circle_red : (value >= low ? R.mipmap.ic_circle_green : R.mipmap.ic_circle_blue));
            binding.dateText.setTextColor(value > high ? ContextCompat.getColor(getContext(), R.color.theme_red_dark) : (value >= low ? ContextCompat.getColor(getContext(), R.color.color_themegreen) : ContextCompat.getColor(getContext(), R.color.gluco_blue)));

        }
        // Shows decimals for glucose in mmol/L, for every ketone reading and for uric acid in
        // mg/dL. Other readings are cut to an int, so 99.9 shows as "99". The raw reading is
        // shown, not the converted value used for colouring.
        String value = (glucoseEntity.getItemType() == 1 ? "mmol/L".equals(glucoseEntity.getGlucoseMeasureUnit()) : (glucoseEntity.getItemType() == 2 || "mg/dL".equals(glucoseEntity.getUricAcidMeasureUnit()))) ?
                String.valueOf(glucoseEntity.getValue()) : String.valueOf((int) glucoseEntity.getValue());
        binding.dateText.setText(value);
    }

    /**
     * Only 0 means mmol/L; any other code, including unknown ones, yields mg/dL.
     */
    public final String getUnitLabel(int measureUnit) {
        if (measureUnit == 0) {
            return "mmol/L";
        }
        return "mg/dL";
    }

    /**
     * Indices 0 to 7 match the slots used in initData's range choice; anything else, such as -1,
     * gives an empty string.
     */
    public String getTimeSlotName(int index) {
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
        }
        return "";
    }

    /**
     * Saves the given units for the user. onRetry repeats the call with the same entity, and the
     * subscription is dropped once the activity is destroyed.
     */
    public final void updateUnit(PostUnitEntity unit) {
        ApiClient.create(ProfileApi.class).updateUnits(unit)
                .compose(RxSchedulers.<BaseData>applySchedulers())
                .compose(this.<BaseData>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiObserver<BaseData>() {

                    @Override
                    public void onRetry() {
                        updateUnit(unit);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        showError(e.getMessage());
                    }

                    @Override
                    public void onTokenInvalid() {
                        AppLog.log("token invalid");
                    }

                    @Override
                    public void onSuccess(BaseData baseData) {
                        // On errcode 0 the cached user info takes the new units, and the same
                        // three events as postRefreshEvents are posted so other screens reload.
                        if (baseData.getErrcode() == 0) {
                            hideLoading();
                            if (UserManager.getInstance().getUserInfo() != null) {
                                UserManager.getInstance().getUserInfo().setMeasureUnit(unit.getMeasureUnit());
                                UserManager.getInstance().getUserInfo().setUaMeasureUnit(unit.getUaMeasureUnit());
                                EventBus.getDefault().post(new RefreshEvent());
                                EventBus.getDefault().post(new LogBookEvent());
                                EventBus.getDefault().post(new RefreshToken());
                            }
                        } else {
                            showError(baseData.getErrmsg());
                        }
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                        showLoading("");
                        uploadRecord(glucoseEntity);
                    }
                });
    }

    /**
     * Maps the reading to the request: type 0, 5 or 6 for glucose, ketone or uric acid. The unit
     * code is 0 for mmol/L glucose or μmol/L uric acid and 1 otherwise. Ketone records carry
     * neither a unit code nor a time type. The value is sent as read, without unit conversion.
     */
    public final void uploadRecord(BaseGlucoseEntity entity) {
        RealTimeEntity realTimeEntity = new RealTimeEntity();
        realTimeEntity.setValue(entity.getValue());
        if (entity.getItemType() == 1) {
            realTimeEntity.setTimeType(selectedTag.getType());
        }
        if (entity.getItemType() == 1) {
            realTimeEntity.setType(0);
            if (!"mmol/L".equals(entity.getGlucoseMeasureUnit())) {
                realTimeEntity.setMeasureUnit(1);
            } else {
                realTimeEntity.setMeasureUnit(0);
            }
        } else if (entity.getItemType() == 2) {
            realTimeEntity.setType(5);
        } else {
            realTimeEntity.setType(6);
            if (!"μmol/L".equals(entity.getUricAcidMeasureUnit())) {
                realTimeEntity.setMeasureUnit(1);
            } else {
                realTimeEntity.setMeasureUnit(0);
            }
        }
        realTimeEntity.setDeviceSn(entity.getDeviceSn());
        realTimeEntity.setMeasureTime(entity.getMeasureTime());

        ApiClient.create(DrugTagApi.class).saveRecord(realTimeEntity)
                .compose(RxSchedulers.<BaseData>applySchedulers())
                .compose(this.<BaseData>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiObserver<BaseData>() {

                    @Override
                    public void onRetry() {
                        uploadRecord(entity);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        showError(e.getMessage());
                    }

                    @Override
                    public void onTokenInvalid() {
                        AppLog.log("token invalid");
                    }

                    @Override
                    public void onSuccess(BaseData baseData) {
                        // Only errcode 0 counts as saved; the screen then closes after listeners
                        // are told to refresh.
                        if (baseData.getErrcode() == 0) {
                            postRefreshEvents();
                            finish();
                        } else {
                            showError(baseData.getErrmsg());
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Hides the loading state that updateUnit's completion turned on.
                        hideLoading();
                    }
                });
    }

    /**
     * Posts the same three refresh events that a successful unit update posts.
     */
    public final void postRefreshEvents() {
        EventBus.getDefault().post(new RefreshEvent());
        EventBus.getDefault().post(new LogBookEvent());
        EventBus.getDefault().post(new RefreshToken());
    }

    @Override
    public void doClick(View v) {
        super.doClick(v);

        // Opening the picker relies on timeSlotPicker, which initView builds only for glucose
        // readings. The chosen item becomes selectedTag, so its type is what uploadRecord sends.
        if (v.getId() == R.id.tv_tag || v.getId() == R.id.rl_tag) {
            timeSlotPicker.showPicker(new TimeSlotPicker.OnTimeSlotSelectedListener() {
                @Override
                public void onSelected(TagEntity item) {
                    timeSlotPicker.setSelectedIndex(item.getType());
                    selectedTag = item;
                    binding.tvTip.setText(item.getTag());
                }
            });
        }
        if (v.getId() == R.id.tv_setting) {
            if (UserManager.getInstance().getUserInfo() == null) {
                return;
            }
            // Derives the unit codes from the reading itself: mmol/L gives 0, anything else 1, and
            // likewise μmol/L gives 0 for uric acid.
            int measureUnit = Objects.equals(glucoseEntity.getGlucoseMeasureUnit(), "mmol/L") ? 0 : 1;
            int uaMeasureUnit = Objects.equals(glucoseEntity.getUricAcidMeasureUnit(), "μmol/L") ? 0 : 1;
            UserInfoEntity.UserInfoBean userInfo = UserManager.getInstance().getUserInfo();
            // Both stored settings are strings, and Integer.parseInt throws NumberFormatException
            // if either is null or not numeric.
            PostUnitEntity postUnitEntity = new PostUnitEntity(measureUnit, uaMeasureUnit,
                    Integer.parseInt(userInfo.getUnitsOfMeasurement()), Integer.parseInt(userInfo.getUse24Time()));
            updateUnit(postUnitEntity);
        }
    }
}
