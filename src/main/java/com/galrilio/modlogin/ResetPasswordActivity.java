/*
 * Sends a password reset email for the typed address, after checking that it is non-empty and well
 * formed. Each click on the send button is gated by canSendReset. sendResetEmail validates the
 * input and posts the request. A reply with errcode 0 starts a countdown that clears the flag and
 * shows the remaining seconds on the button, then restores the label and the flag.
 */
package com.galrilio.modlogin;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import lib.base.core.data.net.ApiClient;
import lib.base.core.data.net.ApiException;
import lib.base.core.data.net.ApiObserver;
import lib.base.core.data.net.RxSchedulers;
import app.base.core.util.StringUtils;
import app.login.api.ApiService;
import app.login.databinding.ButtonEditTextBinding;

import com.galrilio.baselibrary.data.entity.BaseData;
import com.galrilio.baselibrary.ui.BaseActivity;
import com.galrilio.modlogin.data.entity.VerifyEmailJsonEntity;
import com.trello.rxlifecycle2.android.ActivityEvent;
import androidx.core.content.ContextCompat;

/**
 * 重置密码
 */
public class ResetPasswordActivity extends BaseActivity<ButtonEditTextBinding> {

    /**
     * Cleared by startCountdown and set again only when the timer finishes. While it is false,
     * button clicks are ignored.
     */
    public boolean canSendReset = true;

    @Override
    public void initData() {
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
        getTitleView().setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        Button sendButton = binding.sendButton;
    }

    public final void startCountdown() {
        canSendReset = false;
        // Runs for 60000 ms and ticks every 1000 ms. A tick with 42500 ms left shows "42s" because
        // integer division truncates.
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
        String email = binding.editText.getText().toString();
        // Empty input is checked before the format, so each case gets its own message. Neither
        // case calls the server.
        if (TextUtils.isEmpty(email)) {
            showToast(getResString(R.string.please_enter_mail));
            return;
        }
        if (!StringUtils.isEmail(email)) {
            showToast(getResString(R.string.mail_invalid));
            return;
        }
        showLoading("");
        ApiClient.create(ApiService.class)
            .sendPasswordEmail(new VerifyEmailJsonEntity(email))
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
                    // Success shows a confirmation and starts the cooldown. The chain below is a
                    // separate if, and code 0 matches none of its branches.
                    if (d.getErrcode() ==
                        0) {
                        showToast(getResString(R.string.we_have_send_emial_to_you_reset_pass));
                        startCountdown();
                    }
                    // Only 1002, 100000 and 100004 have messages. Any other non-zero code shows
                    // nothing and leaves the button usable.
                    if (d.getErrcode() ==
                        1002) {
                        showToast(getResString(R.string.system_exception));
                    } else if (d.getErrcode() == 100000) {
                        showToast(getFormatErrorTip(R.string.email));
                    } else if (d.getErrcode() == 100004) {
                        showToast(getResString(R.string.account_not_exist));
                    }
                }

                @Override
                public void onComplete() {
                    hideLoading();
                }
            });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_password;
    }
}
