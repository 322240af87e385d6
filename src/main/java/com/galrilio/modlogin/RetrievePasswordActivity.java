/*
 * Resets a forgotten password through an SMS verification code. The user can pick a country from a
 * popup, which writes "+code" into linkText; tipText sends the code and starts a 60-second
 * countdown; btGetCode validates the four fields and submits the reset. Before sending, both
 * passwords are RSA-encrypted with the public key stored in AppConfig, and if none is stored the
 * key is fetched, saved, and the reset then proceeds. The request methods share the binding's text
 * fields, the timer and the loading indicator, and every request is bound to the activity's
 * DESTROY event.
 */
package com.galrilio.modlogin;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableBoolean;

import lib.base.core.data.net.ApiClient;
import lib.base.core.data.net.ApiException;
import lib.base.core.data.net.ApiObserver;
import lib.base.core.data.net.RxSchedulers;
import app.common.base.data.storage.AppConfig;
import app.common.base.util.RsaUtil;
import app.base.core.util.StringUtils;
import app.login.view.CountryPopup;
import app.login.view.CountrySelectListener;
import app.login.api.ApiService;
import app.login.databinding.RegisterFormBinding;

import com.galrilio.baselibrary.data.entity.BaseData;
import com.galrilio.baselibrary.data.entity.BaseEntity;
import com.galrilio.baselibrary.ui.BaseActivity;
import com.galrilio.modlogin.data.entity.CountryEntity;
import com.galrilio.modlogin.data.entity.RetrievePasswordJsonEntity;
import com.galrilio.modlogin.data.entity.SendCodeJsonEntity;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.security.PublicKey;
import java.util.List;
import java.util.regex.Pattern;

public class RetrievePasswordActivity extends BaseActivity<RegisterFormBinding> {
    /**
     * Drives whether codeInput, the new-password field, shows plain text; it is bound into the
     * layout so the eye icon can reflect it.
     */
    private final ObservableBoolean passwordVisible = new ObservableBoolean();
    /**
     * Despite its name, this flag toggles masking of emailInput, the confirm-password field,
     * through clearIcon.
     */
    private ObservableBoolean agreementChecked = new ObservableBoolean();
    /**
     * Created in initView, so the send-code handler and onDestroy rely on initView having run
     * first.
     */
    private ResendCodeTimer codeTimer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_retrieve_password;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        initTitleBar();
        getTitleView().setText(getResources().getString(R.string.reset_password));
        getBackView().setImageResource(R.mipmap.ic_arrow_back_white);
        getTitleView().setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        // Both flags start false to match the masked transformation applied to both password
        // fields just below.
        passwordVisible.set(false);
        binding.setPasswordVisible(passwordVisible);
        agreementChecked.set(false);
        binding.setAgreementChecked(agreementChecked);
        binding.eyeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passwordVisible.set(!passwordVisible.get());
                if (passwordVisible.get()) {
                    binding.codeInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    binding.codeInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
        binding.clearIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                agreementChecked.set(!agreementChecked.get());
                if (agreementChecked.get()) {
                    binding.emailInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    binding.emailInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
        // Masks both password fields from the start, so the first tap on either icon reveals its
        // field.
        binding.codeInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        binding.emailInput.setTransformationMethod(PasswordTransformationMethod.getInstance());

        binding.linkText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput();
                // The loading indicator shown here is hidden in loadCountryList's onComplete.
                showLoading("");
                loadCountryList();
            }
        });
        // Counts 60000 ms in 1000 ms ticks, so the button label counts down the remaining seconds.
        codeTimer = new ResendCodeTimer(60000, 1000);
        binding.tipText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone number is read from passwordInput; only emptiness is checked before
                // sending the code.
                String phone = binding.passwordInput.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    showToast(StringUtils.format(getResString(R.string.format_can_not_be_empty), getResString(R.string.phone)));
                    return;
                }
                sendVerificationCode(phone);
            }
        });
        binding.btGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = binding.passwordInput.getText().toString().trim();
                String code = binding.etEmail.getText().toString().trim();
                String password = binding.codeInput.getText().toString().trim();
                String confirmPassword = binding.emailInput.getText().toString().trim();
                // Zero means no error. The checks run in order, so only the first failing one is
                // reported, for example an empty code hides a bad password format.
                int error = 0;
                if (TextUtils.isEmpty(phone)) {
                    error = R.string.please_enter_your_mobile_phone_number;
                } else if (TextUtils.isEmpty(code)) {
                    error = R.string.please_enter_the_verification_code;
                } else if (TextUtils.isEmpty(password)) {
                    error = R.string.Please_enter_a_password;
                } else if (TextUtils.isEmpty(confirmPassword)) {
                    error = R.string.please_confirm_your_password;
                } else if (StringUtils.containsIllegalChars(password) || !Pattern.matches("^[a-zA-Z0-9]{6,18}$", password) ||
                        StringUtils.containsIllegalChars(confirmPassword) || !Pattern.matches("^[a-zA-Z0-9]{6,18}$", confirmPassword)) {
                    // Each password must pass StringUtils.containsIllegalChars and be 6 to 18
                    // ASCII letters or digits; "abc12" fails on length, while "abc123" passes.
                    error = R.string.wrong_password_format;
                } else if (!password.equals(confirmPassword)) {
                    error = R.string.those_passwords_not_match;
                }
                if (error != 0) {
                    showToast(getResString(error));
                    return;
                }
                showLoading("");
                // without a stored public key, fetch one first
                if (!TextUtils.isEmpty(AppConfig.getPublicKey())) {
                    // Parses the verification code as an int for the request body, and encrypts
                    // with the public key already stored.
                    resetPassword(phone, Integer.parseInt(code), password, confirmPassword);
                } else {
                    verifyAccountAndReset();
                }
            }
        });
    }

    private void sendVerificationCode(String phone) {
        // The timer starts and the button is disabled before the request returns, which blocks
        // repeat taps while it is pending; every error path below re-enables it.
        codeTimer.start();
        binding.tipText.setEnabled(false);
        showLoading("");
        // Sends the number as country code without "+", a space, then the phone: "+86" and
        // "13800000000" become "86 13800000000". Binding to DESTROY stops callbacks from touching
        // views after the screen is gone.
        ApiClient.create(ApiService.class).sendSmsCode(new SendCodeJsonEntity(binding.linkText.getText().toString().trim().replace("+", "") + " " + phone, 1)).compose(RxSchedulers.applySchedulers()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new ApiObserver<BaseData<String>>() {
            @Override
            public void onSuccess(BaseData<String> stringBaseData) {
                // Any nonzero errcode restores the label, re-enables the button and stops the
                // countdown. A zero errcode keeps the countdown running and falls to the default
                // branch, which toasts the server's errmsg.
                if (stringBaseData.getErrcode() != 0) {
                    binding.tipText.setText(getResString(R.string.get_verification_code));
                    binding.tipText.setEnabled(true);
                    codeTimer.cancel();
                }
                switch (stringBaseData.getErrcode()) {
                    // Known errcodes are mapped to localized messages; any other code shows the
                    // server text.
                    case 100013:
                        showToast(getResString(R.string.verification_code_is_invalid));
                        break;
                    case 200003:
                        showToast(getResString(R.string.code_upper_limit));
                        codeTimer.cancel();
                        break;
                    case 1000011:
                        showToast(getResString(R.string.this_mobile_number_has_already_been_registered));
                        break;
                    default:
                        showToast(stringBaseData.getErrmsg());
                }
            }

            @Override
            public void onRetry() {

            }

            @Override
            public void onFailure(ApiException apiException) {
                // A failed request restores the button so the user can ask for a code again at
                // once.
                binding.tipText.setText(getResString(R.string.get_verification_code));
                binding.tipText.setEnabled(true);
                codeTimer.cancel();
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

    /**
     * The RSA key is loaded from AppConfig on each call, and the password and its confirmation are
     * encrypted separately, so the server receives two ciphertexts to compare.
     */
    private void resetPassword(String phone, int code, String newPassword, String rePassword) {
        showLoading("");
        PublicKey publicKey = RsaUtil.loadPublicKey(AppConfig.getPublicKey());
        String newPasswordEncrypted = RsaUtil.encrypt(newPassword.getBytes(), publicKey);
        String rePasswordEncrypted = RsaUtil.encrypt(rePassword.getBytes(), publicKey);

        // The phone is formatted the same way as for sending the code, except the linkText value
        // is not trimmed here.
        ApiClient.create(ApiService.class).resetPassword(new RetrievePasswordJsonEntity(binding.linkText.getText().toString().replace("+", "") + " " + phone, code, newPasswordEncrypted, rePasswordEncrypted)).compose(RxSchedulers.applySchedulers()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new ApiObserver<BaseData<String>>() {
            @Override
            public void onSuccess(BaseData<String> stringBaseData) {
                // Only errcode 0 closes the screen; the other known codes map to localized
                // messages, and any unknown code toasts errmsg.
                if (stringBaseData.getErrcode() == 0) {
                    showToast(getResString(R.string.modified_successfully));
                    finish();
                } else if (stringBaseData.getErrcode() == 100014) {
                    showToast(getResString(R.string.those_passwords_not_match));
                } else if (stringBaseData.getErrcode() == 200000) {
                    showToast(getResString(R.string.verification_code_is_invalid));
                } else if (stringBaseData.getErrcode() == 100012) {
                    showToast(getResString(R.string.this_phone_number_is_not_registered));
                } else {
                    showToast(stringBaseData.getErrmsg());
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

    /**
     * Fetches the RSA public key, stores it in AppConfig so later resets skip this step, and then
     * calls resetPassword.
     */
    private void verifyAccountAndReset() {
        showLoading("");
        ApiClient.create(ApiService.class).getRsaKey(new BaseData()).compose(RxSchedulers.applySchedulers()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new ApiObserver<BaseData<String>>() {
            @Override
            public void onSuccess(BaseData<String> stringBaseData) {
                // A nonzero errcode or an empty key stops the flow after a toast, and no reset
                // request is sent.
                if (stringBaseData.getErrcode() != 0 || TextUtils.isEmpty(stringBaseData.getData())) {
                    showToast(stringBaseData.getErrmsg());
                    return;
                }
                // save key
                AppConfig.setPublicKey(stringBaseData.getData());
                // Re-reads all four fields from the binding instead of receiving them, so it reads
                // whatever they hold when the key arrives.
                resetPassword(binding.passwordInput.getText().toString().trim(), Integer.parseInt(binding.etEmail.getText().toString().trim()), binding.codeInput.getText().toString().trim(), binding.emailInput.getText().toString().trim());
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
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops the countdown from writing to tipText after the activity is destroyed.
        codeTimer.cancel();
    }

    /**
     * Fetches the selectable countries and shows them in a popup anchored at llAgree; the caller
     * has already shown the loading indicator.
     */
    private void loadCountryList() {
        ApiClient.create(ApiService.class).getCountryList(new BaseEntity()).compose(RxSchedulers.applySchedulers()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new ApiObserver<BaseData<List<CountryEntity>>>() {
            @Override
            public void onRetry() {
            }

            @Override
            public void onSuccess(BaseData<List<CountryEntity>> data) {
                // A zero errcode with a null list is treated as a failure and toasts errmsg.
                if (data.getErrcode() == 0 && data.getData() != null) {
                    List<CountryEntity> countries = data.getData();
                    CountryPopup.showCountryPopup(countries, RetrievePasswordActivity.this, binding.llAgree, new CountrySelectListener() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void onCountrySelected(CountryEntity country) {
                            // Stores the code with a leading "+", which the request methods strip
                            // again before sending.
                            binding.linkText.setText("+" + country.getCode());
                        }
                    });
                } else {
                    showToast(data.getErrmsg());
                }
            }

            @Override
            public void onFailure(ApiException apiException) {
                showToast(apiException.getMessage());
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
     * Inner, non-static class so each tick can write to the activity's binding; it relabels
     * tipText with whole seconds remaining and re-enables it at the end.
     */
    private class ResendCodeTimer extends CountDownTimer {
        /**
         * Kept so onTick can turn milliseconds into whole ticks; with 1000 ms ticks, 42500 ms
         * remaining displays "42".
         */
        private final long interval;

        public ResendCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.interval = countDownInterval;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            binding.tipText.setText(String.valueOf(millisUntilFinished / interval));
        }

        @Override
        public void onFinish() {
            // Restores the original label and re-enables sending once the full 60 seconds pass
            // without cancellation.
            binding.tipText.setText(getResString(R.string.get_verification_code));
            binding.tipText.setEnabled(true);
        }
    }

}
