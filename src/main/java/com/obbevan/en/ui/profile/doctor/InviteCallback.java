/*
 * Handles the response to AddDoctorActivity's invitation request. A zero errcode posts a
 * RefreshEvent and closes the activity, and any other errcode shows a fixed invalid-code message
 * instead of the server's text. onComplete hides the activity's loading.
 */
package com.obbevan.en.ui.profile.doctor;

import lib.base.core.data.net.ApiException;
import lib.base.core.data.net.ApiObserver;
import lib.base.core.util.AppLog;
import app.profile.RefreshEvent;

import com.galrilio.baselibrary.data.entity.BaseData;
import com.obbevan.en.R;

import org.greenrobot.eventbus.EventBus;

public class InviteCallback extends ApiObserver<BaseData> {
	public final AddDoctorActivity activity;
	public final String invitationCode;

	public InviteCallback(AddDoctorActivity activity, String invitationCode) {
		this.activity = activity;
		this.invitationCode = invitationCode;
	}

	@Override
	public void onRetry() {
		// The retry is posted to the UI thread through RetryRunnable, which submits the same
		// stored code again.
		activity.runOnUiThread(new RetryRunnable(this));
	}

	@Override
	public void onFailure(ApiException e) {
		activity.showToast(e.getMessage());
	}

	@Override
	public void onTokenInvalid() {
		AppLog.log("token fail");
	}

	@Override
	public void onSuccess(BaseData data) {
		if (data.getErrcode() == 0) {
			EventBus.getDefault().post(new RefreshEvent());
			activity.finish();
		} else {
			activity.showToast(activity.getResString(R.string.invitation_code_invalid));
		}
	}

	@Override
	public void onComplete() {
		activity.hideLoading();
	}
}
