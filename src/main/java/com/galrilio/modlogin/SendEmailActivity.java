/*
 * Lets the user request a verification email for an address passed in the launching intent, and
 * limits resends with a 60-second countdown on the first button. initView reads the mode and email
 * extras and wires both buttons; initData then either enables resending at once or starts the
 * countdown. A successful send locks resending again and restarts the countdown, and the timer's
 * finish unlocks it. The network call is bound to the activity's destroy event.
 */
package com.galrilio.modlogin;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import lib.base.core.data.net.ApiClient;
import lib.base.core.data.net.ApiException;
import lib.base.core.data.net.ApiObserver;
import lib.base.core.data.net.RxSchedulers;
import app.base.core.util.StringUtils;
import app.login.api.ApiService;
import app.login.databinding.BaseTwoButtonBinding;

import com.galrilio.baselibrary.data.entity.BaseData;
import com.galrilio.baselibrary.ui.BaseActivity;
import com.galrilio.modlogin.data.entity.VerifyEmailJsonEntity;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class SendEmailActivity extends BaseActivity<BaseTwoButtonBinding> {

    /**
     * Address read from the intent in initView and sent on every resend tap.
     */
    private String email;
    private int verifyMode;
    /**
     * Gate checked by the first button: set in initData from verifyMode, cleared after a
     * successful send, and set again when the countdown finishes.
     */
    private boolean canResend;

    @Override
    public int getLayoutId() {
        return R.layout.activity_send_email;
    }

    @Override
    public void initView() {
        initTitleBar();
        getTitleView().setText(getContext().getResources().getString(R.string.title_activate_email));
        // An absent mode extra yields 0, which initData treats as resend allowed immediately.
        verifyMode = getIntent().getIntExtra("45646", 0);
        email = getIntent().getStringExtra("10086");
        if (TextUtils.isEmpty(email)){
            showToast(StringUtils.format(getResString(R.string.format_can_not_be_empty), getResString(R.string.email)));
            finish();
        }
        binding.firstButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps while the countdown runs are ignored, so at most one request goes out per
                // 60-second window.
                if (!canResend) return;
                sendVerifyEmail(email);
            }
        });
        binding.secondButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void sendVerifyEmail(String email) {
        // The loading indicator shown here is hidden in onComplete.
        showLoading("");
        ApiClient.create(ApiService.class).sendVerifyEmail(new VerifyEmailJsonEntity(email)).compose(RxSchedulers.applySchedulers()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new ApiObserver<BaseData>() {
            @Override
            public void onSuccess(BaseData data) {
                // Only errcode 0 counts as sent; any other code shows the server message and
                // leaves canResend true, so the user can retry at once.
                if (data.getErrcode() == 0) {
                    canResend = false;
                    showToast(getResString(R.string.we_have_send_emial_to_you));
                    startCountdown();
                } else {
                    showToast(data.getErrmsg());
                }
            }

            @Override
            public void onRetry() {
            }

            @Override
            public void onFailure(ApiException apiException) {
                showToast(apiException.getMessage());
            }

            @Override
            public void onComplete() {
                hideLoading();
            }

            @Override
            public void onTokenInvalid() {
            }
        });
    }

    @Override
    public void initData() {
        // mode 1 starts with the resend button locked until the countdown ends
        canResend = verifyMode != 1;
        if (canResend) {
            showResendButton();
        } else {
            startCountdown();
        }
    }

    private void startCountdown() {
        binding.firstButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.baselib_gray_radius));
        // Counts 60000 ms down in 1000 ms ticks; the label truncates, so 42700 ms remaining shows
        // "42s".
        CountDownTimer timer = new CountDownTimer(60000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                binding.firstButton.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                // Re-enables the gate before restoring the resend label and green background.
                canResend = true;
                showResendButton();
            }
        };
        timer.start();
    }

    private void showResendButton() {
        binding.firstButton.setText(getContext().getResources().getString(R.string.resend_mail));
        binding.firstButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.baselib_bg_green_stroke_radius));
    }
}
