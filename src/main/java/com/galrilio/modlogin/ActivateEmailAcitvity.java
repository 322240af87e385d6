/*
 * Lets the user request a new activation email for the address passed in the intent, then hands
 * off to SendEmailActivity. initView reads the address and wires the button. requestActivation
 * posts the address through ApiService and binds the call to the activity's lifetime. On any
 * server reply it opens SendEmailActivity with the address and a success flag, then finishes this
 * screen.
 */
package com.galrilio.modlogin;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import lib.base.core.data.net.ApiClient;
import lib.base.core.data.net.ApiException;
import lib.base.core.data.net.ApiObserver;
import lib.base.core.data.net.RxSchedulers;
import lib.base.core.util.ActivityNavigator;
import app.login.api.ApiService;
import app.login.databinding.ButtonTextBinding;

import com.galrilio.baselibrary.data.entity.BaseData;
import com.galrilio.baselibrary.ui.BaseActivity;
import com.galrilio.modlogin.data.entity.VerifyEmailJsonEntity;
import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * 重新请求邮箱激活
 */

public class ActivateEmailAcitvity extends BaseActivity<ButtonTextBinding> {
    public String email;

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        initTitleBar();
        // May be null when the caller omits the extra. The label then stays as laid out, and the
        // button click does nothing.
        email = getIntent().getStringExtra("key_email");
        getTitleView().setText(getContext().getResources().getString(R.string.title_activate_email));
        if (!isEmpty(email)) {
            binding.textView.setText(email);
        }
        binding.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(email)) {
                    requestActivation(email);
                }
            }
        });
    }

    public final void requestActivation(String email) {
        showLoading("");
        // The subscription is disposed on DESTROY, so callbacks stop once the activity is gone.
        // onComplete clears the loading indicator shown just above.
        ApiClient.create(ApiService.class)
            .sendVerifyEmail(new VerifyEmailJsonEntity(email))
            .compose(RxSchedulers.applySchedulers())
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(new ApiObserver<BaseData>() {
                @Override
                public void onRetry() {

                }

                @Override
                public void onFailure(ApiException e) {
                    showToast(e.getMessage());
                }

                @Override
                public void onTokenInvalid() {

                }

                @Override
                public void onSuccess(BaseData d) {
                    Bundle bundle;
                    // Errcode 0 passes flag 1. Any other code passes flag 0 after an optional
                    // toast: for example, 100006 shows the already-activated message, while an
                    // unlisted code shows nothing.
                    if (d.getErrcode() == 0) {
                        bundle = new Bundle();
                        bundle.putString("10086", ActivateEmailAcitvity.this.email);
                        bundle.putInt("45646", 1);
                    } else {
                        if (d.getErrcode() == 1002) {
                            showToast(getResString(R.string.system_exception));
                        } else if (d.getErrcode() == 100000) {
                            showToast(getFormatErrorTip(R.string.email));
                        } else if (d.getErrcode() == 100006) {
                            showToast(getResString(R.string.activation_fail_account_activated));
                        }
                        bundle = new Bundle();
                        bundle.putString("10086", ActivateEmailAcitvity.this.email);
                        bundle.putInt("45646", 0);
                    }
                    // Reached for every server reply, so the user always moves on to
                    // SendEmailActivity and this activity closes. onFailure instead stays on this
                    // screen and only shows a toast.
                    ActivityNavigator.start(getContext(), SendEmailActivity.class, bundle);
                    finish();
                }

                @Override
                public void onComplete() {
                    hideLoading();
                }
            });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_email_send;
    }
}
