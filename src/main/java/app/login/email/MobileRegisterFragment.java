/*
 * Runs a phone-number sign-up screen. It loads the country list when data is initialised, wires
 * the form in initView, sends an SMS code with a 60-second resend countdown, and submits the
 * registration with an RSA-encrypted password. The register button checks the fields in a fixed
 * order and stops at the first failure. It then registers directly, or first fetches the server's
 * public key when AppConfig holds none. Key fetching and registration call each other: a fetched
 * key triggers registration, and a registration reply with errcode 10 triggers a new key fetch.
 * Click handlers and network callbacks share the country data, the selected country, gender and
 * the warning-accepted flag.
 */
package app.login.email;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableBoolean;

import app.base.common.ui.BaseFragment;
import lib.base.core.data.net.ApiClient;
import lib.base.core.data.net.ApiException;
import lib.base.core.data.net.ApiObserver;
import lib.base.core.data.net.RxSchedulers;
import app.common.base.data.storage.AppConfig;
import lib.base.core.util.ActivityNavigator;
import app.common.base.util.RsaUtil;
import app.module.common.util.SpannableBuilder;
import app.base.core.util.StringUtils;
import app.dialog.ConfirmDialog;
import app.login.api.ApiService;
import app.login.databinding.BaseRegisterBinding;
import app.login.view.CountryPopup;
import app.login.view.CountrySelectListener;
import app.login.view.TagPicker;
import com.bigkoo.pickerview.OptionsPickerView;

import com.galrilio.baselibrary.data.entity.BaseData;
import com.galrilio.baselibrary.data.entity.BaseEntity;
import com.galrilio.baselibrary.ui.BaseWebviewActivity;
import com.galrilio.modlogin.AccountCreateActivity;
import com.galrilio.modlogin.R;
import com.galrilio.modlogin.ThirdLoginActivity;
import com.galrilio.modlogin.data.entity.CountryEntity;
import com.galrilio.modlogin.data.entity.SendCodeJsonEntity;
import com.galrilio.modlogin.data.entity.SmsRegisterJsonEntity;
import com.galrilio.modlogin.data.entity.TagEntity;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.security.PublicKey;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

public class MobileRegisterFragment extends BaseFragment<BaseRegisterBinding> {
    /**
     * Set only by the country picker. The register button stops while this is null, and its id is
     * sent as the country id.
     */
    private CountryEntity selectedCountry;
    /**
     * Null until loadCountries succeeds. It holds only entries with a non-empty name, in the same
     * order as countryNames, so a picker index maps straight to an entry here.
     */
    private List<CountryEntity> countries;
    private List<String> countryNames = new ArrayList<>();
    /**
     * Both country pickers check this flag and show a try-later toast until it becomes true.
     * Nothing resets it to false.
     */
    private boolean countriesLoaded = false;
    /**
     * Bound into the layout through setPasswordVisible, so the layout can follow the masked or
     * plain state that the imageView toggle changes.
     */
    private ObservableBoolean passwordVisible = new ObservableBoolean();
    private TagPicker tagPicker;
    private VerifyCodeTimer countdownTimer;
    /**
     * Only the confirm button of the warning dialog sets this. Once it is true, neither the picker
     * nor the register button shows the dialog again while this fragment lives.
     */
    private boolean fdaAccepted = false;
    /**
     * A value of -1 means no gender has been picked, and the register button rejects it. Otherwise
     * it holds the TagEntity type from the picker and is sent unchanged in the registration
     * request.
     */
    public int gender=-1;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_mobile;
    }

    @Override
    public void initData() {
        loadCountries();
    }

    @Override
    public void initView() {
        // The password starts masked, which matches passwordVisible being set to false below.
        binding.etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        binding.fourthTextView.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putInt("webview_type", 2);
            bundle.putString("webview_content", "https://app.example/html/mail/protocol.html");
            bundle.putString("webview_title","Privacy Policy");
            ActivityNavigator.start(getContext(), BaseWebviewActivity.class, bundle);
        });
        // false代表不可见 true代表可见
        passwordVisible.set(false);
        binding.setPasswordVisible(passwordVisible);
        binding.imageView.setOnClickListener(view -> {
            passwordVisible.set(!(passwordVisible.get()));
            // HideReturnsTransformationMethod shows the password as plain text, and
            // PasswordTransformationMethod masks it again.
            binding.etPassword.setTransformationMethod(passwordVisible.get() ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        });

        // 选择性别
        tagPicker = new TagPicker(getActivity());
        binding.linearLayout.setOnClickListener(view -> {
            // The picker's listener stores the tag type as gender and shows the tag text in black.
            // The black text replaces the placeholder look.
            tagPicker.showPicker(new TagPicker.OnTagSelectedListener() {
                @Override
                public void onTagSelected(TagEntity tag) {
                    gender = tag.getType();
                    binding.secondTextView.setText(tag.getTag());
                    binding.secondTextView.setTextColor(Color.BLACK);
                }
            });
            // requireNonNull throws if the fragment is no longer attached to an activity when the
            // row is tapped.
            this.hideKeyboard(Objects.requireNonNull(getActivity()));
        });
        // 选择国家
        binding.tvCountry.setOnClickListener(view -> {
            // Countries come from loadCountries, which runs asynchronously from initData, so a tap
            // before the reply only shows a toast.
            if (countriesLoaded) {
                showCountryPicker();
            } else {
                showToast(getResString(R.string.try_it_later));
            }
        });

        SpannableBuilder s=new SpannableBuilder();
        // 两段文字之间加一个空白字符
        s.append(getResString(R.string.privicy1)+"\u2000");
        s.append(getResString(R.string.privicy2));
        s.setForegroundColor(requireContext(),R.color.color_008000);
        binding.fourthTextView.setText(s.build());

        // 注册
        binding.firstButton.setOnClickListener(view -> {
            // The checks below run in a fixed order: name, gender, phone, code, empty password,
            // illegal characters, password pattern, country, warning, privacy checkbox. The first
            // one that fails shows a toast and returns.
            String phone = binding.etPhone.getText().toString().trim();
            String verifyCode = binding.firstEditText.getText().toString().trim();
            String password = binding.etPassword.getText().toString().trim();

            String name = binding.secondEditText.getText().toString().trim();

            if(TextUtils.isEmpty(name)){
                showToast(StringUtils.format(getResString(R.string.format_can_not_be_empty), getResString(R.string.name)));
                return;
            }

            if (this.gender==-1) {
                showToast(StringUtils.format(getResString(R.string.format_can_not_be_empty), getResString(R.string.gender)));
                return;
            }


            if (TextUtils.isEmpty(phone)) {
                showToast(StringUtils.format(getResString(R.string.format_can_not_be_empty), getResString(R.string.phone)));
                return;
            }

            if (TextUtils.isEmpty(verifyCode)) {
                showToast(StringUtils.format(getResString(R.string.format_can_not_be_empty), getResString(R.string.verification_code)));
                return;
            }

            if (TextUtils.isEmpty(password)) {
                showToast(StringUtils.format(getResString(R.string.format_can_not_be_empty), getResString(R.string.password)));
                return;
            }

            if (StringUtils.containsIllegalChars(password)) {
                showToast(getResString(R.string.wrong_password_format));
                return;
            }

            // The password must be 6 to 18 ASCII letters or digits. For example "abc123" passes,
            // while "abc12" (five characters) and "abc 123" (contains a space) fail.
            if (!Pattern.matches("^[a-zA-Z0-9]{6,18}$", password)) {
                showToast(getResString(R.string.wrong_password_format));
                return;
            }

            if (selectedCountry == null) {
                showToast(getResString(R.string.pick_country));
                return;
            }

            // FDA
            if ("United States".equals(binding.tvCountry.getText().toString().trim()) || selectedCountry.getId() == 1) {
                if (!fdaAccepted) {
                    final ConfirmDialog dialog = new ConfirmDialog(getContext());
                    dialog.setMessageText("Warning : The App is not FDA cleared. For trial and personal recording use only. Please click Confirm if you agree to the terms.");
                    dialog.setConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            fdaAccepted = true;
                        }
                    });
                    dialog.show();
                    return;
                }
            }

            if (!binding.checkBox.isChecked()) {
                showToast(getResString(R.string.you_need_to_agree_to_privacy));
                return;
            }

            // With no stored key, registration is handed to fetchRefreshedToken. That method reads
            // the form views again once the key has arrived.
            if (TextUtils.isEmpty(AppConfig.getPublicKey())) {
                showLoading("");
                fetchRefreshedToken();
            } else {
                showLoading("");
                registerAccount(
                        name,
                        phone,
                        password,
                        verifyCode,
                        selectedCountry.getId()
                );
            }
        });
        // The timer runs 60000 ms in 1000 ms steps. This one instance is reused for every send
        // through start and cancel.
        countdownTimer = new VerifyCodeTimer(60000, 1000);
        // 获取验证码
        binding.tvGetCode.setOnClickListener(view -> {
            String phone = binding.etPhone.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                showToast(StringUtils.format(getResString(R.string.format_can_not_be_empty), getResString(R.string.phone)));
                return;
            }

            sendVerificationCode(phone);
        });
        // 手机号区号
        binding.tvAreaCode.setOnClickListener(v -> {
            if (countriesLoaded) {
                // The area-code popup only changes the tvAreaCode text. It does not touch
                // selectedCountry, so the area code and the registration country are picked
                // separately.
                CountryPopup.showCountryPopup(countries, requireContext(), binding.secondLinearLayout, new CountrySelectListener() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onCountrySelected(CountryEntity country) {
                        // The "+" added here is stripped off again when the full number is built
                        // for the SMS and registration requests.
                        binding.tvAreaCode.setText("+" + country.getCode());
                    }
                });
            } else {
                showToast(getResString(R.string.try_it_later));
            }
        });
    }

    // 发送验证码
    private void sendVerificationCode(String phone) {
        // The countdown starts and the button is disabled before the request goes out, so taps are
        // blocked while the request is in flight. Failure paths undo both.
        countdownTimer.start();
        binding.tvGetCode.setEnabled(false);

        showLoading("");
        // The number sent is the area code without "+", a space, then the phone. For example "+86"
        // and "13800000000" give "86 13800000000".
        ApiClient.create(ApiService.class).sendSmsCode(
                new SendCodeJsonEntity(
                        binding.tvAreaCode.getText().toString().trim().replace("+", "") + " " + phone,
                        0
                )
        ).compose(RxSchedulers.applySchedulers()).compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new ApiObserver<BaseData<String>>() {
            @Override
            public void onRetry() {

            }

            @Override
            public void onFailure(ApiException ex) {
                // A transport or API failure puts the button label back, enables it again and
                // stops the countdown, so the user can retry at once.
                binding.tvGetCode.setText(getResString(R.string.get_verification_code));
                binding.tvGetCode.setEnabled(true);
                countdownTimer.cancel();
                showToast(ex.getMessage());
            }

            @Override
            public void onTokenInvalid() {

            }

            @Override
            public void onSuccess(BaseData<String> resp) {
                int errcode = resp.getErrcode();
                // Any non-zero errcode resets the button and stops the countdown. An errcode of 0
                // leaves the countdown running and falls through to the final else, which toasts
                // the server's errmsg.
                if (errcode != 0) {
                    binding.tvGetCode.setText(getResString(R.string.get_verification_code));
                    binding.tvGetCode.setEnabled(true);
                    countdownTimer.cancel();
                }
                if (errcode == 1000011) {
                    showToast(getResString(R.string.this_mobile_number_has_already_been_registered));
                } else if (errcode == 100013) {
                    showToast(getResString(R.string.verification_code_is_invalid));
                } else if (errcode == 200003) {
                    showToast(getResString(R.string.code_upper_limit));
                    countdownTimer.cancel();
                } else {
                    showToast(resp.getErrmsg());
                }
            }

            @Override
            public void onComplete() {
                hideLoading();
            }
        });
    }

    /**
     * Requests the server's RSA public key and stores it in AppConfig, so later registrations skip
     * this step. It then registers with the current form values, read fresh from the views. It is
     * called from the register button when no key is stored, and from registerAccount on errcode
     * 10.
     */
    private void fetchRefreshedToken() {
        showLoading("");

        ApiClient.create(ApiService.class).getRsaKey(new BaseData<>())
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ApiObserver<BaseData<String>>() {
                    @Override
                    public void onRetry() {

                    }

                    @Override
                    public void onFailure(ApiException ex) {
                        showToast(ex.getMessage());
                    }

                    @Override
                    public void onTokenInvalid() {
                        // Reached when the API layer reports an invalid token. No registration
                        // follows, and the user has to tap register again.
                        showToast("Server or network exception,Token refresh failed");
                    }

                    @Override
                    public void onSuccess(BaseData<String> resp) {
                        // The key is accepted only when errcode is 0 and the data is non-empty.
                        // Otherwise the errmsg is shown and no registration is attempted.
                        if (resp.getErrcode() == 0 && !TextUtils.isEmpty(resp.getData())) {
                            AppConfig.setPublicKey(resp.getData());

                            // selectedCountry is non-null here, because both paths that reach this
                            // method start from a register tap that passed the country check.
                            registerAccount(
                                    binding.secondEditText.getText().toString().trim(),
                                    binding.etPhone.getText().toString().trim(),
                                    binding.etPassword.getText().toString().trim(),
                                    binding.firstEditText.getText().toString().trim(),
                                    selectedCountry.getId()
                            );
                        } else {
                            showToast(resp.getErrmsg());
                        }
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });
    }

    /**
     * Runs once from initData. Entries are kept when getName is non-empty, but the picker label
     * stored in countryNames comes from getNameEng.
     */
    private void loadCountries() {
        ApiClient.create(ApiService.class).getCountryList(new BaseEntity()).compose(RxSchedulers.applySchedulers()).compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new ApiObserver<BaseData<List<CountryEntity>>>() {
            @Override
            public void onRetry() {

            }

            @Override
            public void onFailure(ApiException ex) {
                showToast(ex.getMessage());
            }

            @Override
            public void onTokenInvalid() {

            }

            @Override
            public void onSuccess(BaseData<List<CountryEntity>> resp) {
                if (resp.getErrcode() == 0 && resp.getData() != null) {
                    // countries and countryNames are filled in the same loop, so index i in one
                    // matches index i in the other.
                    countries = new ArrayList<>();
                    for (CountryEntity i : resp.getData()) {
                        if (!TextUtils.isEmpty(i.getName())) {
                            countries.add(i);
                            countryNames.add(i.getNameEng());
                        }
                    }
                    // Set only after both lists are built, so the pickers never see a half-filled
                    // list.
                    countriesLoaded = true;
                } else {
                    showToast(resp.getErrmsg());
                }
            }

            @Override
            public void onComplete() {
                hideLoading();
            }
        });
    }

    /**
     * Precondition: AppConfig must hold a non-empty public key, which both callers ensure before
     * calling. The password is encrypted with that key, and gender is read from the field rather
     * than passed in.
     */
    private void registerAccount(String name, String mobile, String password, String verifyCode, int countryId) {
        PublicKey pubKey = RsaUtil.loadPublicKey(AppConfig.getPublicKey());
        // getBytes uses the platform default charset. Passwords that passed the pattern check are
        // plain ASCII letters and digits.
        String strEncryptedPwd = RsaUtil.encrypt(password.getBytes(), pubKey);
        ApiClient
                .create(ApiService.class)
                .registerBySms(
                        new SmsRegisterJsonEntity(
                                binding.tvAreaCode.getText().toString().trim().replace("+", "") + " " + mobile,
                                verifyCode,
                                strEncryptedPwd,
                                countryId,
                                name,
                                this.gender
                        )
                ).compose(RxSchedulers.applySchedulers()).compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new ApiObserver<BaseData<String>>() {
            @Override
            public void onRetry() {

            }

            @Override
            public void onFailure(ApiException ex) {
                // The error code is appended straight after the message, with no separator.
                showToast(ex.getMessage() + ex.getCode());
            }

            @Override
            public void onTokenInvalid() {

            }

            @Override
            public void onSuccess(BaseData<String> resp) {
                if (resp.getErrcode() == 0) {
                    // On success this opens ThirdLoginActivity and finishes the hosting activity,
                    // so Back does not return to this form.
                    ActivityNavigator.start(getContext(), ThirdLoginActivity.class);
                    requireActivity().finish();
                } else {
                    int errcode = resp.getErrcode();
                    // errcodeJugde为10时重新获取密钥后再注册
                    if (resp.getErrcode() == 10) {
                        fetchRefreshedToken();
                    } else {
                        // Known errcodes map to local string resources. Any other non-zero code
                        // shows the server's errmsg.
                        if (errcode == 100000 || errcode == 100001) {
                            showToast(getResString(R.string.account_registered));
                        } else if (errcode == 1003) {
                            showToast(getResString(R.string.wrong_params));
                        } else if (errcode == 200000) {
                            showToast(getResString(R.string.verification_code_is_invalid));
                        } else if (errcode == 1002) {
                            showToast(getResString(R.string.system_exception));
                        } else if (errcode == 1000011) {
                            showToast(getResString(R.string.this_mobile_number_has_already_been_registered));
                        } else {
                            showToast(resp.getErrmsg());
                        }
                    }
                }
            }

            @Override
            public void onComplete() {
                hideLoading();
            }
        });
    }

    /**
     * Shows a one-column picker of countryNames. The chosen index picks the matching
     * CountryEntity, which becomes the registration country.
     */
    private void showCountryPicker() {
        ((AccountCreateActivity)requireActivity()).hideSoftInput();
        OptionsPickerView.Builder builder = new OptionsPickerView.Builder(requireContext(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 indexes countries directly. This works because countryNames, the list
                // shown in the picker, was built in the same order.
                selectedCountry = countries.get(options1);
                binding.tvCountry.setText(selectedCountry.getNameEng());
                binding.tvCountry.setTextColor(ContextCompat.getColor(getContext(),R.color.black));
                // This is the same check as the register button. Here the dialog only records
                // acceptance, and the chosen country stays selected whether or not the user
                // confirms.
                if ("United States".equals(binding.tvCountry.getText().toString().trim()) || selectedCountry.getId() == 1) {
                    if (!fdaAccepted) {
                        final ConfirmDialog dialog = new ConfirmDialog(getContext());
                        dialog.setMessageText("Warning : The App is not FDA cleared and for trial and personal record only. Please click Confirm if you agree to the terms.");
                        dialog.setConfirmListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                fdaAccepted = true;
                            }
                        });
                        dialog.show();
                    }
                }
            }
        });

        // The cancel label is a single space drawn in white, so the cancel button shows no visible
        // text.
        builder.setCancelText(" ");
        builder.setCancelColor(ContextCompat.getColor(getContext(),R.color.white));
        builder.setSubmitText(getResString(R.string.confirm));
        builder.setSubmitColor(ContextCompat.getColor(getContext(),R.color.color_themegreen));
        OptionsPickerView picker = builder.build();
        // Only the first-level list is set, so options2 and options3 in the listener carry no
        // data.
        picker.setPicker(countryNames);
        picker.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops any pending onTick or onFinish from writing to the views after the
        // fragment is destroyed.
        countdownTimer.cancel();
    }

    /**
     * Hides the soft keyboard for the activity's focused view. Nothing happens when no view has
     * focus.
     */
    public void hideKeyboard(Activity act) {
        InputMethodManager imm = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
        View currentFocus = act.getCurrentFocus();
        if (currentFocus != null) {
            imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
    }

    /**
     * An inner class, so each tick writes straight to the enclosing fragment's binding. It shows
     * the whole seconds left, then restores the button.
     */
    public class VerifyCodeTimer extends CountDownTimer {

        public VerifyCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            // The step length is kept so onTick can turn the remaining milliseconds into steps.
            this.interval = countDownInterval;
        }

        public final long interval;

        @Override
        public void onFinish() {
            // When the countdown ends, the normal label comes back and the button is enabled again
            // for another send.
            binding.tvGetCode.setText(getResString(R.string.get_verification_code));
            binding.tvGetCode.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates. For example, with a 1000 ms interval and 59400 ms left,
            // the label shows "59".
            binding.tvGetCode.setText(String.valueOf(millisUntilFinished / interval));
        }
    }
}
