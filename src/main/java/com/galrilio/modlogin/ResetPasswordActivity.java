package com.galrilio.modlogin;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import app.lib.base.data.net.ApiClient;
import app.lib.base.data.net.ApiException;
import app.lib.base.data.net.ApiObserver;
import app.lib.base.data.net.RxSchedulers;
import app.lib.base.util.StringUtils;
import app.login.api.ApiService;
import app.login.databinding.ButtonEditTextBinding;

import com.galrilio.baselibrary.data.entity.BaseData;
import com.galrilio.baselibrary.ui.BaseActivity;
import com.galrilio.modlogin.data.entity.VerifyEmailJsonEntity;
import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * 重置密码
 */
public class ResetPasswordActivity extends BaseActivity<ButtonEditTextBinding> {

    public boolean canSendReset = true;

    @Override
    public void initListener() {
        binding.sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canSendReset) {
                    sendResetEmail();
                }
            }
        });
    }

    @Override
    public void initView() {
        initTitleBar();
        getTitleView().setText(getResources().getString(R.string.reset_password));
        getBackView().setImageResource(R.mipmap.ic_arrow_back_white);
        getTitleView().setTextColor(a.j.b.a_2.b(getContext(), R.color.white));
        Button sendButton = binding.sendButton;
    }

    public final void startCountdown() {
        canSendReset = false;
        CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long l) {
                binding.sendButton.setText(l / 1000 + "s");
            }

            @Override
            public void onFinish() {
                binding.sendButton.setText(getResources().getString(R.string.send_reset_password_email));
                canSendReset = true;
            }
        };
        countDownTimer.start();
    }

    public final void sendResetEmail() {
        String email = binding.emailInput.getText().toString();
        if (TextUtils.isEmpty(email)) {
            showToast(getStringById(R.string.please_enter_mail));
            return;
        }
        if (!StringUtils.isEmail(email)) {
            showToast(getStringById(R.string.mail_invalid));
            return;
        }
        showLoading("");
        ApiClient.create(ApiService.class)
            .sendPasswordEmail(new VerifyEmailJsonEntity(email))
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
                    if (d.getErrcode() ==
                        0) {
                        showToast(getStringById(R.string.we_have_send_emial_to_you_reset_pass));
                        startCountdown();
                    }
                    if (d.getErrcode() ==
                        1002) {
                        showToast(getStringById(R.string.email));
                    } else if (d.getErrcode() == 100000) {
                        showToast(getFormatErrorTip(R.string.email));
                    } else if (d.getErrcode() == 100004) {
                        showToast(getStringById(R.string.account_not_exist));
                    }
                }

                @Override
                public void onComplete() {
                    dismissLoading();
                }
            });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_password;
    }
}
