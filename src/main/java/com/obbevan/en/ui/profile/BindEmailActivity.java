/*
 * Lets the user enter an e-mail address, request a numeric code for it and submit both to bind the
 * address. Requesting a code starts a 60-second ResendTimer and disables the request link until
 * the timer ends or the request fails; both cases go through resetCodeButton. Submitting calls
 * bindEmail, whose errcode decides between updating the cached user e-mail and closing, opening
 * ConsolidatedAccountActivity, or showing a toast. Both requests are bound to the activity's
 * DESTROY event, and onDestroy cancels the timer, so no callback writes to the views after the
 * screen is gone.
 */
package com.obbevan.en.ui.profile;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;

import lib.base.core.data.local.UserManager;
import lib.base.core.data.net.ApiClient;
import lib.base.core.data.net.ApiException;
import lib.base.core.data.net.ApiObserver;
import lib.base.core.data.net.RxSchedulers;
import app.base.core.util.StringUtils;
import app.databinding.CodeVerifyBinding;
import app.login.api.ApiService;

import com.galrilio.baselibrary.data.entity.BaseData;
import com.galrilio.baselibrary.ui.BaseActivity;
import com.galrilio.modlogin.data.entity.BindEmailCodeJsonEntity;
import com.galrilio.modlogin.data.entity.BindEmailJsonEntity;
import com.obbevan.en.R;
import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * Binds an e-mail address to the account or changes it: a code is sent to the address, then address and code are
 * posted. An address that belongs to another account leads to ConsolidatedAccountActivity.
 */
public class BindEmailActivity extends BaseActivity<CodeVerifyBinding> {
    /**
     * Comes from the start extra, with a default of true; it only picks between the two titles.
     */
    public boolean isNew = true;
    /**
     * Created in initView and then shared by sendCode, resetCodeButton and onDestroy.
     */
    public ResendTimer resendTimer;

    public static void start(Context context, boolean isNew) {
        Intent intent = new Intent(context, BindEmailActivity.class);
        intent.putExtra("isNew", isNew);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_email;
    }

    @Override
    public void initView() {
        // Runs 60000 ms in total with one tick every 1000 ms, so the link shows a countdown in
        // whole seconds before it is re-enabled.
        resendTimer = new ResendTimer(60000, 1000);
        binding.getCodeText.setText(getResString(R.string.get_verification_code));
        binding.confirmButton.setText(getResString(R.string.confirm));
        binding.getCodeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String email = binding.emailInput.getText().toString().trim();
                if (checkEmail(email)) {
                    sendCode(email);
                }
            }
        });
        binding.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String email = binding.emailInput.getText().toString().trim();
                String code = binding.codeInput.getText().toString().trim();
                if (!checkEmail(email)) {
                    return;
                }
                // Accepts one to nine digits only. The largest such value, 999999999, is below
                // Integer.MAX_VALUE, so the parseInt below cannot overflow or meet a non-digit.
                if (!code.matches("\\d{1,9}")) {
                    showToast(getResString(R.string.please_enter_the_verification_code));
                    return;
                }
                hideSoftInput();
                bindEmail(email, Integer.parseInt(code));
            }
        });
    }

    @Override
    public void initData() {
        // An absent extra counts as a new binding, which gives the plain e-mail title.
        isNew = getIntent().getBooleanExtra("isNew", true);
        getTitleView().setText(getResString(isNew ? R.string.email : R.string.change_email));
    }

    /**
     * For an empty or malformed address it shows the matching toast and returns false, so callers
     * only need to stop when it returns false.
     */
    public boolean checkEmail(String email) {
        if (isEmpty(email)) {
            showToast(getResString(R.string.please_enter_mail));
            return false;
        }
        if (!StringUtils.isEmail(email)) {
            showToast(getResString(R.string.mail_invalid));
            return false;
        }
        return true;
    }

    /**
     * The timer starts and the link is disabled before the request goes out, so a repeated tap
     * cannot send twice. A non-zero errcode or a transport failure undoes both through
     * resetCodeButton, while errcode 0 leaves the countdown running.
     */
    public final void sendCode(String email) {
        showLoading("");
        resendTimer.start();
        binding.getCodeText.setEnabled(false);
        ApiClient.create(ApiService.class)
                .sendBindCode(new BindEmailCodeJsonEntity(email))
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiObserver<BaseData<String>>() {
                    @Override
                    public void onSuccess(BaseData<String> data) {
                        if (data.getErrcode() != 0) {
                            resetCodeButton();
                            showToast(data.getErrmsg());
                        }
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        resetCodeButton();
                        showToast(e.getMessage());
                    }

                    @Override
                    public void onRetry() {
                    }

                    @Override
                    public void onTokenInvalid() {
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });
    }

    /**
     * On errcode 0, the cached user info, when present, takes the new address before the screen
     * closes, so the in-memory profile matches what was bound. Errcode 100000 hands the address to
     * ConsolidatedAccountActivity and keeps this screen open. Errcodes 100013 and 200000 share the
     * invalid-code toast, and any other code shows the server's errmsg.
     */
    public final void bindEmail(String email, int code) {
        showLoading("");
        ApiClient.create(ApiService.class)
                .bindEmail(new BindEmailJsonEntity(email, code))
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiObserver<BaseData<String>>() {
                    @Override
                    public void onSuccess(BaseData<String> data) {
                        switch (data.getErrcode()) {
                            case 0:
                                if (UserManager.getInstance().getUserInfo() != null) {
                                    UserManager.getInstance().getUserInfo().setEmail(email);
                                }
                                showToast(getResString(R.string.modify_success));
                                finish();
                                break;
                            case 100000:
                                ConsolidatedAccountActivity.start(BindEmailActivity.this, false, "", email);
                                break;
                            case 100013:
                            case 200000:
                                showToast(getResString(R.string.verification_code_is_invalid));
                                break;
                            default:
                                showToast(data.getErrmsg());
                        }
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        showToast(e.getMessage());
                    }

                    @Override
                    public void onRetry() {
                    }

                    @Override
                    public void onTokenInvalid() {
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });
    }

    /**
     * Cancels the timer first, so a pending tick cannot overwrite the restored label.
     */
    public void resetCodeButton() {
        resendTimer.cancel();
        binding.getCodeText.setText(getResString(R.string.get_verification_code));
        binding.getCodeText.setEnabled(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops ticks that would otherwise keep writing to the binding after destroy.
        resendTimer.cancel();
    }

    /**
     * An inner class, so it can reach binding. onTick shows the whole seconds left (42500 ms shows
     * 42), and onFinish restores the link.
     */
    public class ResendTimer extends CountDownTimer {
        public ResendTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            binding.getCodeText.setText(String.valueOf(millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            resetCodeButton();
        }
    }
}
