/*
 * Logs in by phone number and SMS code. One tap requests a code, another submits the phone number
 * and code, and a third loads the country list to set the dialing prefix. Every request goes
 * through ApiService with RxSchedulers, is tied to the fragment's DESTROY event, and ends its
 * loading state in onComplete. The send-code view, regionText, doubles as the countdown label:
 * ResendTimer writes the seconds left into it and re-enables it at the end, while failures cancel
 * the timer and restore it at once. The send and login requests join the prefix in codeText, minus
 * its plus sign, with the typed phone number.
 */
package app.login.email;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.text.TextUtils;

import lib.base.core.data.net.ApiClient;
import lib.base.core.data.net.ApiException;
import lib.base.core.data.net.ApiObserver;
import lib.base.core.data.net.RxSchedulers;
import app.base.data.store.AccessTokenStore;
import lib.base.core.data.local.PreferenceStore;
import app.base.data.store.TokenStore;
import lib.base.core.data.local.UserManager;
import app.base.common.ui.BaseFragment;
import lib.base.core.util.AppLog;
import app.base.core.util.StringUtils;
import app.login.view.CountryPopup;
import app.login.view.CountrySelectListener;
import app.login.api.ApiService;
import app.login.databinding.BasePhoneLoginBinding;
import app.login.model.LoginSuccessEvent;

import com.galrilio.baselibrary.data.entity.AccessToken;
import com.galrilio.baselibrary.data.entity.BaseData;
import com.galrilio.baselibrary.data.entity.BaseEntity;
import com.galrilio.baselibrary.data.entity.TokenEntity;
import com.galrilio.baselibrary.data.entity.UserInfoEntity;
import com.galrilio.modlogin.R;
import com.galrilio.modlogin.ThirdLoginActivity;
import com.galrilio.modlogin.data.entity.CodeLoginJsonEntity;
import com.galrilio.modlogin.data.entity.CountryEntity;
import com.galrilio.modlogin.data.entity.SendCodeJsonEntity;
import com.trello.rxlifecycle2.android.FragmentEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class CodeNumberLoginFragment extends BaseFragment<BasePhoneLoginBinding> {

    /**
     * Created in initView and cancelled in onDestroy; sendVerificationCode starts it and failed
     * sends cancel it.
     */
    public ResendTimer resendTimer;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_code_number_login;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        // 国家编号点击
        binding.codeText.setOnClickListener(v -> {
            ((ThirdLoginActivity) requireActivity()).hideSoftInput();
            showLoading("");
            loadCountries();
        });

        // 登录按钮
        binding.firstButton.setOnClickListener(v -> {
            // Only emptiness is checked, and the phone number is checked first, so with both
            // fields empty only the phone message appears. Unlike the send-code handler, this one
            // does not trim the phone number.
            String phone = binding.secondEditText.getText().toString();
            String code = binding.firstEditText.getText().toString();

            if (TextUtils.isEmpty(phone)) {
                showToast(getResString(R.string.please_enter_your_mobile_phone_number));
            } else if (TextUtils.isEmpty(code)) {
                showToast(getResString(R.string.please_enter_the_verification_code));
            } else {
                showLoading("");
                loginWithPhone(phone, code);
            }
        });

        // 初始化重发验证码计时器
        resendTimer = new ResendTimer(60000, 1000);

        // 发送验证码按钮
        binding.regionText.setOnClickListener(v -> {
            // Trimmed before the empty check, so a field holding only spaces counts as empty.
            String phone = binding.secondEditText.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                showToast(StringUtils.format(getResString(R.string.format_can_not_be_empty),
                        getResString(R.string.phone)));
            } else {
                sendVerificationCode(phone);
            }
        });
    }

    public final void sendVerificationCode(String phone) {
        showLoading("");
        // The timer starts and the view is disabled before the request goes out, so further taps
        // cannot resend until the timer finishes or a failure re-enables it.
        resendTimer.start();
        binding.regionText.setEnabled(false);

        // Example: codeText "+1" and phone "5550100" give "1 5550100".
        SendCodeJsonEntity entity = new SendCodeJsonEntity(
                binding.codeText.getText().toString().trim().replace("+", "") + " " + phone, 3);

        ApiClient.create(ApiService.class)
                .sendSmsCode(entity)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ApiObserver<BaseData<String>>() {
                    @Override
                    public void onRetry() {
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        // A failed call undoes the countdown right away, so the user can request a
                        // code again.
                        binding.regionText.setText(getResString(R.string.get_verification_code));
                        binding.regionText.setEnabled(true);
                        resendTimer.cancel();
                        showToast(e.getMessage());
                    }

                    @Override
                    public void onTokenInvalid() {
                    }

                    @Override
                    public void onSuccess(BaseData<String> response) {
                        int errcode = response.getErrcode();
                        // Any nonzero code undoes the countdown in the same way as onFailure.
                        if (errcode != 0) {
                            binding.regionText.setText(getResString(R.string.get_verification_code));
                            binding.regionText.setEnabled(true);
                            resendTimer.cancel();
                        }
                        // Maps three known codes to local strings. Any other code, including 0 on
                        // success, reaches default and toasts the server's errmsg. Example: 200003
                        // shows code_upper_limit with the view already re-enabled.
                        switch (errcode) {
                            case 1000011:
                                showToast(getResString(R.string.this_mobile_number_has_already_been_registered));
                                break;
                            case 100013:
                                showToast(getResString(R.string.verification_code_is_invalid));
                                break;
                            case 200003:
                                showToast(getResString(R.string.code_upper_limit));
                                break;
                            default:
                                showToast(response.getErrmsg());
                                break;
                        }
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });
    }

    public final void loginWithPhone(String phone, String code) {
        showLoading("");
        // The code goes through Integer.parseInt and is sent as a number, so a typed "0123" is
        // sent as 123.
        CodeLoginJsonEntity entity = new CodeLoginJsonEntity(
                binding.codeText.getText().toString().trim().replace("+", "") + " " + phone,
                Integer.parseInt(code)
        );

        ApiClient.create(ApiService.class)
                .loginByCode(entity)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ApiObserver<BaseData<UserInfoEntity>>() {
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
                    public void onSuccess(BaseData<UserInfoEntity> response) {
                        // Success needs both errcode 0 and non-null data. Errcode 0 with null data
                        // falls to the else branch, which logs unknown_exception and toasts
                        // username_or_password_is_incorrect.
                        if (response.getErrcode() == 0 && response.getData() != null) {
                            UserInfoEntity userInfo = response.getData();
                            UserManager.saveUserInfo(response.getData());
                            AccessToken accessToken = new AccessToken();
                            accessToken.setToken(userInfo.getUserInfo().getAccess_token());
                            ((AccessTokenStore) null).save(accessToken);
                            TokenEntity tokenEntity = new TokenEntity();
                            tokenEntity.setToken(userInfo.getUserInfo().getToken());
                            ((TokenStore) null).save(tokenEntity);
                            EventBus.getDefault().post(new LoginSuccessEvent());
                            ((PreferenceStore) null).put("Time24",
                                    TextUtils.isEmpty(userInfo.getUserInfo().getUse24Time()) ? 0 :
                                            Integer.parseInt(userInfo.getUserInfo().getUse24Time()));
                            ((PreferenceStore) null).put("countryId",
                                    String.valueOf(userInfo.getUserInfo().getCountryId()));
                            ((PreferenceStore) null).put("Login", phone);
                            requireActivity().finish();
                        } else {
                            // Two separate lookups run on the same code: the first only writes a
                            // log line and the second picks the toast. Example: 100004 logs
                            // account_not_registered but toasts username_or_password_is_incorrect,
                            // because the second switch knows only 100012 and 200000.
                            int errcode = response.getErrcode();
                            switch (errcode) {
                                case 1002:
                                    AppLog.log(getResString(R.string.system_exception));
                                    break;
                                case 1003:
                                    AppLog.log(getResString(R.string.wrong_params));
                                    break;
                                case 100004:
                                    AppLog.log(getResString(R.string.account_not_registered));
                                    break;
                                case 100002:
                                    AppLog.log(getResString(R.string.user_pass_uncorrect));
                                    break;
                                case 100010:
                                    AppLog.log(getResString(R.string.not_patient_account));
                                    break;
                                default:
                                    AppLog.log(getResString(R.string.unknown_exception));
                                    break;
                            }
                            switch (errcode) {
                                case 100012:
                                    showToast(getResString(R.string.this_phone_number_is_not_registered));
                                    break;
                                case 200000:
                                    showToast(getResString(R.string.Verification_code_error));
                                    break;
                                default:
                                    showToast(getResString(R.string.username_or_password_is_incorrect));
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });
    }

    public final void loadCountries() {
        // An empty BaseEntity is the whole request body. hideLoading in onComplete ends the
        // loading state that the codeText click started.
        BaseEntity entity = new BaseEntity();
        ApiClient.create(ApiService.class)
                .getCountryList(entity)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ApiObserver<BaseData<List<CountryEntity>>>() {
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
                    public void onSuccess(BaseData<List<CountryEntity>> response) {
                        // The list is used only with errcode 0 and non-null data; otherwise the
                        // server's errmsg is toasted and no popup opens.
                        if (response.getErrcode() == 0 && response.getData() != null) {
                            // The popup is anchored to phoneLayout. A picked country writes "+"
                            // and its code into codeText, which is the prefix the send and login
                            // requests read.
                            CountryPopup.showCountryPopup(response.getData(), requireContext(),
                                    binding.phoneLayout, new CountrySelectListener() {
                                        @SuppressLint("SetTextI18n")
                                        @Override
                                        public void onCountrySelected(CountryEntity country) {
                                            binding.codeText.setText("+" + country.getCode());
                                        }
                                    });
                        } else {
                            showToast(response.getErrmsg());
                        }
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so that onTick and onFinish do not keep writing into regionText
        // after the fragment is destroyed.
        resendTimer.cancel();
    }

    /**
     * An inner class, so its callbacks reach the fragment's binding. Its only effects are the text
     * and enabled state of regionText.
     */
    public class ResendTimer extends CountDownTimer {
        /**
         * Kept so that onTick can turn the remaining time into whole steps.
         */
        public final long countDownInterval;

        public ResendTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.countDownInterval = countDownInterval;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division: 42300 ms left with 1000 ms steps shows "42".
            binding.regionText.setText(String.valueOf(millisUntilFinished / countDownInterval));
        }

        @Override
        public void onFinish() {
            // Runs only when the full time elapses without a cancel. It restores the label and
            // re-enables sending.
            binding.regionText.setText(getResString(R.string.get_verification_code));
            binding.regionText.setEnabled(true);
        }
    }
}
