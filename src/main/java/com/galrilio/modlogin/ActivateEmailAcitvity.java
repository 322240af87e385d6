package com.galrilio.modlogin;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.lib.base.data.net.ApiClient;
import app.lib.base.data.net.ApiException;
import app.lib.base.data.net.ApiObserver;
import app.lib.base.data.net.RxSchedulers;
import app.lib.base.util.ActivityNavigator;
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
    public void initListener() {
    }

    @Override
    public void initView() {
        initTitleBar();
        email = getIntent().getStringExtra("key_email");
        getTitleView().setText(getContext().getResources().getString(R.string.title_activate_email));
        if (!isEmptyText(email)) {
            binding.emailText.setText(email);
        }
        binding.sendButton.setOnClickListener(new View.OnClickListener() {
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
        ApiClient.create(ApiService.class)
            .sendVerifyEmail(new VerifyEmailJsonEntity(email))
            .f(RxSchedulers.applySchedulers())
            .f(bindUntilEvent(ActivityEvent.DESTROY))
            .a(new ApiObserver<BaseData>() {
                @Override
                public void onPrepare() {

                }

                @Override
                public void onFailure(ApiException e) {
                    showToast(e.getErrorMessage());
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onSuccess(BaseData d) {
                    Bundle bundle;
                    if (d.getErrcode() == 0) {
                        bundle = new Bundle();
                        bundle.putString("10086", ActivateEmailAcitvity.this.email);
                        bundle.putInt("45646", 1);
                    } else {
                        if (d.getErrcode() == 1002) {
                            showToast(getStringById(R.string.system_exception));
                        } else if (d.getErrcode() == 100000) {
                            showToast(getFormatErrorTip(R.string.email));
                        } else if (d.getErrcode() == 100006) {
                            showToast(getStringById(R.string.activation_fail_account_activated));
                        }
                        bundle = new Bundle();
                        bundle.putString("10086", ActivateEmailAcitvity.this.email);
                        bundle.putInt("45646", 0);
                    }
                    ActivityNavigator.navigate(getContext(), SendEmailActivity.class, bundle);
                    finish();
                }

                @Override
                public void onComplete() {
                    dismissLoading();
                }
            });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_email_send;
    }
}
