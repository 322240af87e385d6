/*
 * Handles the server reply to saving glucose, blood ketone and uric acid readings from the edit
 * screen. A reply with errcode 0 sets saved and posts refresh events. onComplete reads that flag:
 * unsaved means hiding loading, saved means scheduling FinishRunnable after 2000 ms. A retry
 * reruns SaveRunnable on the UI thread with this same callback.
 */
package com.obbevan.en.ui.add.gluco;

import android.os.Handler;

import lib.base.core.data.net.ApiException;
import lib.base.core.data.net.ApiObserver;

import com.galrilio.baselibrary.data.entity.BaseData;
import com.obbevan.en.data.entity.MainDataEntity;

/**
 * 保存数据回调
 */
public class SaveCallback extends ApiObserver<BaseData> {

    public final GlucoEditActivity activity;
    public final MainDataEntity.GlucoseBean glucoseBean;
    public final MainDataEntity.BloodKetoneBean bloodKetoneBean;
    public final MainDataEntity.UricAcidBean uricAcidBean;
    /**
     * Set only on errcode 0; onComplete uses it to choose between hiding loading and closing.
     */
    public boolean saved;

    public SaveCallback(GlucoEditActivity activity, MainDataEntity.GlucoseBean glucosebean,
                        MainDataEntity.BloodKetoneBean bloodketonebean, MainDataEntity.UricAcidBean uricacidbean) {
        this.activity = activity;
        this.glucoseBean = glucosebean;
        this.bloodKetoneBean = bloodketonebean;
        this.uricAcidBean = uricacidbean;
    }

    @Override
    public void onRetry() {
        activity.runOnUiThread(new SaveRunnable(this));
    }

    @Override
    public void onFailure(ApiException exception) {
        activity.showToast(exception.getMessage());
    }

    @Override
    public void onTokenInvalid() {
        activity.showToast("token invalid");
    }

    @Override
    public void onSuccess(BaseData value) {
        // A nonzero errcode shows errmsg and leaves saved false, so the page stays open.
        if (value.getErrcode() == 0) {
            saved = true;
            activity.postRefreshEvents();
        } else {
            activity.showToast(value.getErrmsg());
        }
    }

    @Override
    public void onComplete() {
        if (!saved) {
            activity.hideLoading();
            return;
        }
        // 2 秒后关闭页面
        Handler handler = new Handler();
        handler.postDelayed(new FinishRunnable(this), 2000L);
    }
}
