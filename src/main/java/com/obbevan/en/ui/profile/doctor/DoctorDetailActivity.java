package com.obbevan.en.ui.profile.doctor;

import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;

import lib.base.core.data.net.ApiClient;
import lib.base.core.data.net.ApiException;
import lib.base.core.data.net.ApiObserver;
import lib.base.core.data.net.RxSchedulers;
import lib.base.core.util.AppLog;
import app.image.transform.ImageLoader;
import app.dialog.ConfirmDialog;
import app.databinding.BaseExpandableTextBinding;
import app.api.ProfileApi;
import app.profile.RefreshEvent;

import com.galrilio.baselibrary.data.entity.BaseData;
import com.galrilio.baselibrary.ui.BaseActivity;
import com.obbevan.en.R;
import com.obbevan.en.data.entity.DoctorEntity;
import com.obbevan.en.data.entity.PostIdEntity;
import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows one doctor's avatar, name, email and introduction, and lets the user cancel that doctor's
 * authorization. The doctor arrives as a serializable "bean" extra, as put there by
 * DoctorViewHolder. Confirming the dialog shows loading and calls cancelAuthorization, which posts
 * the doctor's id to ProfileApi.removeDoctor. On success the screen broadcasts a RefreshEvent so
 * list screens can reload, and then closes.
 */
public class DoctorDetailActivity extends BaseActivity<BaseExpandableTextBinding> {
	public DoctorEntity doctor;

	@Override
	public int getLayoutId() {
		return R.layout.layout_activity_detail;
	}

	@Override
	public void initData() {
	}

	@Override
	public void initView() {
		Intent is = getIntent();
		findViewById(R.id.v_title_line).setVisibility(View.GONE);
		// The "bean" key must match the one DoctorViewHolder uses when opening this screen.
		this.doctor = (DoctorEntity) is.getSerializableExtra("bean");
		// Without a doctor there is nothing to show or cancel, so the screen closes before any
		// view is filled.
		if (doctor == null) {
			finish();
			return;
		}
		initTitleBar();
		getTitleView().setText(getResString(R.string.doctor_detail));
		// Loads the avatar as a circle with a white border of width 2, and falls back to the
		// default head image.
		ImageLoader.loadCircleImage(getContext(), doctor.getAvatarUrl(), binding.expandIcon, 2, ContextCompat.getColor(getContext(), R.color.white), R.mipmap.ic_head_default);
		binding.contentText.setText(doctor.getName());
		binding.titleText.setText(doctor.getEmail());
		ExpandableTextView expTv1 = (ExpandableTextView) findViewById(R.id.expandable_text_view);
		expTv1.setText(doctor.getPersonalIntroduction());
		binding.actionButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ConfirmDialog dialog = new ConfirmDialog(getContext());
				dialog.setContentText(getResString(R.string.confirm_cancel_authrization));
				dialog.setConfirmListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						showLoading("");
						cancelAuthorization(doctor.getId());
					}
				});
				dialog.show();
			}
		});
	}

	/**
	 * onRetry sends the same request again with the same id. A zero errcode posts a RefreshEvent
	 * and closes the screen, any other errcode shows the server's errmsg, and onComplete hides the
	 * loading that the confirm click showed.
	 */
	public final void cancelAuthorization(int id) {
		ApiClient.create(ProfileApi.class)
				.removeDoctor(new PostIdEntity(id))
				.compose(RxSchedulers.applySchedulers()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new ApiObserver<BaseData>() {
					@Override
					public void onRetry() {
						cancelAuthorization(id);
					}

					@Override
					public void onFailure(ApiException e) {
						showToast(e.getMessage());
					}

					@Override
					public void onTokenInvalid() {
						AppLog.log("token invalid");
					}

					@Override
					public void onSuccess(BaseData data) {
						if (data.getErrcode() == 0) {
							EventBus.getDefault().post(new RefreshEvent());
							finish();
						} else {
							showToast(data.getErrmsg());
						}
					}

					@Override
					public void onComplete() {
						hideLoading();
					}
				});
	}
}
