/*
 * Lets the user view and change four display settings: blood glucose unit, measurement unit, uric
 * acid unit and 24-hour time. showUnits fills three labels and a switch from the user info cached
 * by UserManager. Tapping a row opens a ListChooseWindow, and the picked position, or the switch
 * state, goes through submitUnit. Every request carries all four settings, copying the unchanged
 * ones from the cached user info, so only one field differs from the cache. On a successful reply,
 * the cache and the matching label are updated, the label pulses through the shared animatorSet,
 * and three EventBus events are posted.
 */
package com.obbevan.en.ui.profile;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.util.Log;
import android.view.View;

import lib.base.core.data.net.ApiClient;
import lib.base.core.data.net.ApiException;
import lib.base.core.data.net.ApiObserver;
import lib.base.core.data.net.RxSchedulers;
import lib.base.core.data.local.PreferenceStore;
import lib.base.core.data.local.UserManager;
import lib.base.core.util.AppLog;
import modules.base.common.util.ToastUtil;
import app.api.ProfileApi;
import app.databinding.GenderSelectBinding;
import app.glucose.chart.RefreshToken;
import app.logbook.LogBookEvent;
import app.profile.RefreshEvent;
import com.google.gson.Gson;
import org.greenrobot.eventbus.EventBus;

import com.galrilio.baselibrary.data.entity.BaseData;
import com.galrilio.baselibrary.data.entity.UserInfoEntity;
import com.galrilio.baselibrary.ui.BaseActivity;
import com.galrilio.baselibrary.widget.GenderSwitch;
import com.obbevan.en.R;
import com.obbevan.en.data.entity.MeasureUnitEntity;
import com.obbevan.en.data.entity.PostUnitEntity;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.lxj.xpopup.XPopup;

public class UnitFormatActivity extends BaseActivity<GenderSelectBinding> {
    /**
     * Shared by the three label pulses and by onStop. A new pulse therefore cancels any running
     * one before reconfiguring the set.
     */
    public AnimatorSet animatorSet = new AnimatorSet();


    @Override
    public int getLayoutId() {
        return R.layout.activity_unit_format;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        initTitleBar();
        getTitleView().setText(getResString(R.string.units_and_formatting));
        // Runs after the title is set and before the switch listener is attached.
        showUnits();
        binding.genderSwitch.setOnCheckedClickListener(new GenderSwitch.CheckedClickListener() {
            @Override
            public void onCheckedClick(boolean ischecked) {
                // Without cached user info there are no other settings to copy into the request,
                // so nothing is sent.
                if (UserManager.getInstance().getUserInfo() == null) {
                    ToastUtil.show("can not process user Info");
                    return;
                }
                final UserInfoEntity.UserInfoBean userInfo = UserManager.getInstance().getUserInfo();
                showLoading("");
                // Checked maps to use24Time 0 and unchecked to 1, the same mapping showUnits reads
                // back. Type 4 is not 1, 2 or 3, so the reply takes the default branch. The stored
                // units-of-measurement string must hold integer text, or parseInt throws before
                // any request is made.
                submitUnit(new PostUnitEntity(userInfo.getMeasureUnit(), userInfo.getUaMeasureUnit(), Integer.parseInt(userInfo.getUnitsOfMeasurement()), ischecked ? 0 : 1), 4);

            }
        });
    }

    // type: 1 blood glucose unit, 2 measurement unit, 3 uric acid unit, otherwise 24-hour time
    public final void submitUnit(final PostUnitEntity unit, final int type) {
        // Runs on the schedulers from RxSchedulers and is unsubscribed at ActivityEvent.DESTROY,
        // so callbacks stop once the activity is destroyed.
        ApiClient.create(ProfileApi.class).updateUnits(unit)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiObserver<BaseData>() {
                    @Override
                    public void onSuccess(BaseData baseData) {
                        // For a non-zero errcode, only the server's errmsg is shown, and the
                        // cached user info and labels stay as they were.
                        if (baseData.getErrcode() == 0) {
                            hideLoading();
                            // If the cached user info is null by the time the reply arrives,
                            // nothing is updated and no events are posted.
                            if (UserManager.getInstance().getUserInfo() != null) {
                                switch (type) {
                                    case 1:
                                        UserManager.getInstance().getUserInfo().setMeasureUnit(unit.getMeasureUnit());
                                        binding.labelLeft.setText(MeasureUnitEntity.getUnitName(unit.getMeasureUnit()));
                                        // Scales the label from 1.2 down to 1.0 on both axes. With
                                        // the 1500 ms duration set below, this gives a slow
                                        // shrink-back pulse on the changed value.
                                        ObjectAnimator animatorX = ObjectAnimator.ofFloat(binding.labelLeft, "scaleX", 1.2f, 1.0f);
                                        ObjectAnimator animatorY = ObjectAnimator.ofFloat(binding.labelLeft, "scaleY", 1.2f, 1.0f);

                                        // The set is shared, so a pulse still playing on another
                                        // label is stopped before this one is configured and
                                        // started.
                                        if (animatorSet.isRunning()) {
                                            animatorSet.cancel();
                                        }
                                        animatorSet.setDuration(1500);
                                        animatorSet.play(animatorX).with(animatorY);
                                        animatorSet.start();
                                        break;
                                    case 2:
                                        // The request holds the unit as an int, but the cache
                                        // holds a string, so 2 is stored as "2".
                                        UserManager.getInstance().getUserInfo().setUnitsOfMeasurement(String.valueOf(unit.getUnitsOfMeasurement()));
                                        binding.labelCenter.setText(MeasureUnitEntity.getMeasurement(UnitFormatActivity.this, unit.getUnitsOfMeasurement()));

                                        animatorX = ObjectAnimator.ofFloat(binding.labelCenter, "scaleX", 1.2f, 1.0f);
                                        animatorY = ObjectAnimator.ofFloat(binding.labelCenter, "scaleY", 1.2f, 1.0f);

                                        if (animatorSet.isRunning()) {
                                            animatorSet.cancel();
                                        }
                                        animatorSet.setDuration(1500);
                                        animatorSet.play(animatorX).with(animatorY);
                                        animatorSet.start();
                                        break;
                                    case 3:
                                        UserManager.getInstance().getUserInfo().setUaMeasureUnit(unit.getUaMeasureUnit());
                                        binding.labelRight.setText(MeasureUnitEntity.getUricAcidUnitName(unit.getUaMeasureUnit()));

                                        animatorX = ObjectAnimator.ofFloat(binding.labelRight, "scaleX", 1.2f, 1.0f);
                                        animatorY = ObjectAnimator.ofFloat(binding.labelRight, "scaleY", 1.2f, 1.0f);

                                        if (animatorSet.isRunning()) {
                                            animatorSet.cancel();
                                        }
                                        animatorSet.setDuration(1500);
                                        animatorSet.play(animatorX).with(animatorY);
                                        animatorSet.start();
                                        break;
                                    default:

                                        // Reached by the switch's type 4. The value is cached as a
                                        // string like the other numeric fields, no label changes,
                                        // and no animation runs.
                                        UserManager.getInstance().getUserInfo().setUse24Time(String.valueOf(unit.getUse24Time()));
                                        ((PreferenceStore) null).put("Time24", unit.getUse24Time());
                                        break;
                                }
                                // These three events are posted after every successful change
                                // type, including the 24-hour switch.
                                EventBus.getDefault().post(new RefreshEvent());
                                EventBus.getDefault().post(new LogBookEvent());
                                EventBus.getDefault().post(new RefreshToken());
                            }
                        } else showToast(baseData.getErrmsg());
                    }

                    @Override
                    public void onRetry() {
                        // Resends the same entity and type, so the retry repeats the original
                        // request unchanged.
                        submitUnit(unit, type);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        showToast(e.getMessage());
                    }

                    @Override
                    public void onTokenInvalid() {
                        // An invalid token is only logged; no message is shown here.
                        AppLog.log("token invalid");
                    }

                    @Override
                    public void onComplete() {
                        // Hides the loading dialog when the call finishes. The errcode-failure
                        // branch of onSuccess does not hide it itself.
                        hideLoading();
                    }
                });
    }

    /**
     * Reads only the cached user info. When it is null, the labels and switch keep whatever the
     * layout set. Both numeric strings must parse as integers.
     */
    public final void showUnits() {
        UserInfoEntity.UserInfoBean userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo != null) {
            binding.labelLeft.setText(MeasureUnitEntity.getUnitName(userInfo.getMeasureUnit()));
            binding.labelRight.setText(MeasureUnitEntity.getUricAcidUnitName(userInfo.getUaMeasureUnit()));
            binding.labelCenter.setText(MeasureUnitEntity.getMeasurement(this, Integer.parseInt(userInfo.getUnitsOfMeasurement())));
            // Checked means use24Time is 0, matching the ischecked ? 0 : 1 mapping in the switch
            // listener.
            binding.genderSwitch.setChecked(Integer.parseInt(userInfo.getUse24Time()) == 0);
        }
    }

    @Override
    public void doClick(View v) {
        super.doClick(v);
        int id = v.getId();
        final XPopup.Builder builder;
        final ListChooseWindow window;
        final UserInfoEntity entity = UserManager.getInstance();
        // Without cached user info, no chooser opens for any row.
        if (entity.getUserInfo() == null) return;
        final UserInfoEntity.UserInfoBean userInfo = UserManager.getInstance().getUserInfo();
        switch (id) {
            case R.id.rl_blood:
                builder = new XPopup.Builder(this);
                window = new ListChooseWindow(this);

                // The stored unit value is used directly as the list position, and the picked
                // position is sent back as the new unit. Unit codes and list positions must
                // therefore line up.
                window.setCheckedPosition(entity.getUserInfo().getMeasureUnit());
                window.setUnitType(1);
                window.setUnitListener(new ListChooseWindow.OnUnitSelectedListener() {
                    @Override
                    public void onUnitSelected(int position) {
                        Log.e("测试", "血糖" + position);
                        // Only the blood glucose unit takes the new position. The other three
                        // values come from userInfo as captured when the row was tapped.
                        submitUnit(new PostUnitEntity(position, userInfo.getUaMeasureUnit(), Integer.parseInt(userInfo.getUnitsOfMeasurement()), Integer.parseInt(userInfo.getUse24Time())), 1);
                    }
                });
                // The window is registered with the XPopup builder before it is shown.
                builder.asCustom(window);
                window.show();
                break;
            case R.id.rl_measurement:
                builder = new XPopup.Builder(this);
                window = new ListChooseWindow(this);

                // Measurement is cached as a string, so it is parsed to get the position.
                // Non-numeric text throws here.
                window.setCheckedPosition(Integer.parseInt(entity.getUserInfo().getUnitsOfMeasurement()));
                window.setUnitType(2);
                window.setUnitListener(new ListChooseWindow.OnUnitSelectedListener() {
                    @Override
                    public void onUnitSelected(int position) {
                        Log.e("测试", "单位" + position);
                        // Only the measurement unit takes the new position; the glucose and uric
                        // acid units and use24Time are copied unchanged.
                        submitUnit(new PostUnitEntity(userInfo.getMeasureUnit(), userInfo.getUaMeasureUnit(), position, Integer.parseInt(userInfo.getUse24Time())), 2);
                    }
                });
                builder.asCustom(window);
                window.show();
                break;
            case R.id.rl_uric_acid_units:
                builder = new XPopup.Builder(this);
                window = new ListChooseWindow(this);

                // The uric acid unit is already an int, so it is used as the position without
                // parsing.
                window.setCheckedPosition(entity.getUserInfo().getUaMeasureUnit());
                window.setUnitType(3);
                window.setUnitListener(new ListChooseWindow.OnUnitSelectedListener() {
                    @Override
                    public void onUnitSelected(int position) {
                        Log.e("测试", "尿酸" + position);
                        // Only the uric acid unit takes the new position; the other three values
                        // are copied from userInfo.
                        submitUnit(new PostUnitEntity(userInfo.getMeasureUnit(), position, Integer.parseInt(userInfo.getUnitsOfMeasurement()), Integer.parseInt(userInfo.getUse24Time())), 3);
                    }
                });
                builder.asCustom(window);
                window.show();
                break;
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops any pulse still playing when the activity is no longer visible.
        if (animatorSet.isRunning()) animatorSet.cancel();
    }
}
