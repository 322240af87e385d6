/*
 * Observes the feedback submit request. It stores the activity, the text and the files so that a
 * retry can resend the same feedback, and it reports the outcome through toasts.
 */
package com.obbevan.en.ui.profile;

import lib.base.core.data.net.ApiException;
import lib.base.core.data.net.ApiObserver;
import com.galrilio.baselibrary.data.entity.BaseData;
import com.obbevan.en.R;

import java.util.List;

public class SubmitObserver extends ApiObserver<BaseData> {
    public final FeedBackActivity activity;
    public final String content;
    public final List files;

    public SubmitObserver(FeedBackActivity activity, String content, List values) {
        this.activity = activity;
        this.content = content;
        this.files = values;
    }

    @Override
    public void onRetry() {
        // A retry runs submitFeedBack again through ShowResultRunnable on the UI thread, with the
        // stored content and files.
        activity.runOnUiThread(new ShowResultRunnable(this));
    }

    @Override
    public void onFailure(ApiException ex) {
        activity.showToast(ex.getMessage());
    }

    @Override
    public void onTokenInvalid() {

    }

    @Override
    public void onSuccess(BaseData responseBodyAction) {
        // Errcode 0 means the feedback was accepted, so a toast is shown and the screen closes;
        // any other code shows the server's errmsg and keeps the screen open.
        if (responseBodyAction.getErrcode() == 0) {
            activity.showToast(activity.getResString(R.string.feedback_ok));
            activity.finish();
        } else {
            activity.showToast(responseBodyAction.getErrmsg());
        }
    }

    @Override
    public void onComplete() {
        activity.hideLoading();
    }
}
