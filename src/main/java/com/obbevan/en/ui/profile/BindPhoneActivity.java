/*
 * Binds or changes the account's mobile number, which is sent to the server as the area code, one
 * space, then the local number. The region label is filled from the stored number at start and
 * from a country popup that loadCountries fetches. getPhone joins that label with the typed number
 * for both the SMS request and the bind request. Requesting a code starts a 60-second ResendTimer
 * and disables the link until it finishes or the request fails. bindPhone's errcode then decides
 * between updating the cached phone and closing, opening ConsolidatedAccountActivity, or a toast.
 * All three requests end with the DESTROY event, and onDestroy cancels the timer.
 */
package com.obbevan.en.ui.profile;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;

import java.util.List;

import lib.base.core.data.local.UserManager;
import lib.base.core.data.net.ApiClient;
import lib.base.core.data.net.ApiException;
import lib.base.core.data.net.ApiObserver;
import lib.base.core.data.net.RxSchedulers;
import app.databinding.PhoneLoginBinding;
import app.login.api.ApiService;
import app.login.view.CountryPopup;
import app.login.view.CountrySelectListener;

import com.galrilio.baselibrary.data.entity.BaseData;
import com.galrilio.baselibrary.data.entity.BaseEntity;
import com.galrilio.baselibrary.ui.BaseActivity;
import com.galrilio.modlogin.data.entity.BindPhoneJsonEntity;
import com.galrilio.modlogin.data.entity.CountryEntity;
import com.galrilio.modlogin.data.entity.SendCodeJsonEntity;
import com.obbevan.en.R;
import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * Binds a mobile number ("area code" + " " + number) to the account or changes it, with an SMS code. A number that
 * belongs to another account leads to ConsolidatedAccountActivity.
 */
public class BindPhoneActivity extends BaseActivity<PhoneLoginBinding> {
    /**
     * Comes from the start extra, with a default of true; it only chooses the title.
     */
    public boolean isNew = true;
    /**
     * Built in initView and then shared by sendCode, resetCodeButton and onDestroy.
     */
    public ResendTimer resendTimer;

    public static void start(Context context, boolean isNew) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        intent.putExtra("isNew", isNew);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void initView() {
        resendTimer = new ResendTimer(60000, 1000);
        binding.codeText.setText(getResString(R.string.get_verification_code));
        binding.confirmButton.setText(getResString(R.string.confirm));
        // Hides the keyboard before the country list is fetched; each tap issues a new request.
        binding.regionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput();
                loadCountries();
            }
        });
        binding.codeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the typed number is checked here, not the region label.
                if (isEmpty(binding.phoneInput.getText().toString().trim())) {
                    showToast(getResString(R.string.please_enter_your_mobile_phone_number));
                    return;
                }
                sendCode(getPhone());
            }
        });
        binding.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = binding.codeInput.getText().toString().trim();
                if (isEmpty(binding.phoneInput.getText().toString().trim())) {
                    showToast(getResString(R.string.please_enter_your_mobile_phone_number));
                } else if (!code.matches("\\d{1,9}")) {
                    showToast(getResString(R.string.please_enter_the_verification_code));
                } else {
                    hideSoftInput();
                    bindPhone(getPhone(), Integer.parseInt(code));
                }
            }
        });
    }

    @Override
    public void initData() {
        isNew = getIntent().getBooleanExtra("isNew", true);
        getTitleView().setText(getResString(isNew ? R.string.phone : R.string.change_phone_number));
        // Reads the cached profile null-safely. With no user info or no stored phone, the region
        // label keeps whatever the layout set.
        String phone = UserManager.getInstance().getUserInfo() == null ? null : UserManager.getInstance().getUserInfo().getPhone();
        // Stored numbers use getPhone's format, so the part before the first space is the area
        // code: "44 7700900123" shows "+44". A number without a space leaves the label alone.
        if (phone != null && phone.contains(" ")) {
            binding.regionText.setText("+" + phone.split(" ")[0]);
        }
    }

    /**
     * Works as the inverse of the prefill: it strips every "+" from the region label and joins it
     * to the trimmed number with one space, so "+44" and "7700900123" give "44 7700900123".
     */
    public String getPhone() {
        return binding.regionText.getText().toString().trim().replace("+", "") + " " + binding.phoneInput.getText().toString().trim();
    }

    /**
     * Starts the countdown and disables the link before the request, so a second tap cannot fire
     * while the first one runs.
     */
    public final void sendCode(String phone) {
        showLoading("");
        resendTimer.start();
        binding.codeText.setEnabled(false);
        ApiClient.create(ApiService.class)
                .sendSmsCode(new SendCodeJsonEntity(phone, 2))
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiObserver<BaseData<String>>() {
                    @Override
                    public void onSuccess(BaseData<String> data) {
                        // On success the countdown keeps going; only errors fall through to the
                        // reset and the matching message.
                        if (data.getErrcode() == 0) {
                            return;
                        }
                        resetCodeButton();
                        switch (data.getErrcode()) {
                            // Here 1000011 only yields a toast, while the same code from bindPhone
                            // opens ConsolidatedAccountActivity.
                            case 1000011:
                                showToast(getResString(R.string.this_mobile_number_has_already_been_registered));
                                break;
                            case 200003:
                                showToast(getResString(R.string.code_upper_limit));
                                break;
                            default:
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
     * On errcode 0, the cached profile, if loaded, takes the new number in the same format sent to
     * the server, and then the screen closes. Errcode 1000011 passes true, the number and an empty
     * e-mail to ConsolidatedAccountActivity, the reverse of the e-mail screen's call. Errcodes
     * 100013 and 200000 give the invalid-code toast, and any other code shows errmsg.
     */
    public final void bindPhone(String phone, int code) {
        showLoading("");
        ApiClient.create(ApiService.class)
                .bindPhone(new BindPhoneJsonEntity(phone, code))
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiObserver<BaseData<String>>() {
                    @Override
                    public void onSuccess(BaseData<String> data) {
                        switch (data.getErrcode()) {
                            case 0:
                                if (UserManager.getInstance().getUserInfo() != null) {
                                    UserManager.getInstance().getUserInfo().setPhone(phone);
                                }
                                showToast(getResString(R.string.modify_success));
                                finish();
                                break;
                            case 1000011:
                                ConsolidatedAccountActivity.start(BindPhoneActivity.this, true, phone, "");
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
     * Fetches the country list on each call. Only when errcode is 0 and data is present does it
     * show the popup anchored at the phone row. A pick writes "+code" to the region label, and
     * getPhone later strips the "+".
     */
    public final void loadCountries() {
        showLoading("");
        ApiClient.create(ApiService.class)
                .getCountryList(new BaseEntity())
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiObserver<BaseData<List<CountryEntity>>>() {
                    @Override
                    public void onSuccess(BaseData<List<CountryEntity>> data) {
                        if (data.getErrcode() == 0 && data.getData() != null) {
                            CountryPopup.showCountryPopup(data.getData(), BindPhoneActivity.this, binding.phoneLayout, new CountrySelectListener() {
                                @Override
                                public void onCountrySelected(CountryEntity country) {
                                    binding.regionText.setText("+" + country.getCode());
                                }
                            });
                        } else {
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
     * Cancels the timer before restoring the label and the enabled state, so a late tick cannot
     * overwrite the label. Both failure paths and onFinish use it.
     */
    public void resetCodeButton() {
        resendTimer.cancel();
        binding.codeText.setText(getResString(R.string.get_verification_code));
        binding.codeText.setEnabled(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this, the timer keeps ticking and writing to the views of a destroyed activity.
        resendTimer.cancel();
    }

    /**
     * An inner class, so it can reach binding. Each one-second tick shows the whole seconds left,
     * so 17800 ms shows 17.
     */
    public class ResendTimer extends CountDownTimer {
        public ResendTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            binding.codeText.setText(String.valueOf(millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            resetCodeButton();
        }
    }
}
