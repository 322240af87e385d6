/*
 * Logs a user in with a country code, phone number and password. The sign-in button checks the
 * input, then logs in directly or first fetches the RSA public key when none is cached. login
 * encrypts the password with that key. On success it stores the user, both tokens and some
 * preferences, posts LoginSuccessEvent and closes the activity. The region text serves as both
 * display and data: loadCountries shows a popup that writes "+code" into it, and login reads it
 * back. Each request is disposed when the fragment is destroyed and hides the loading indicator
 * when it completes.
 */
package app.login.email;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;

import androidx.databinding.ObservableBoolean;

import app.base.common.ui.BaseFragment;
import app.base.data.store.AccessTokenStore;
import app.base.data.store.TokenStore;
import app.common.base.data.storage.AppConfig;
import app.common.base.util.RsaUtil;
import app.login.api.ApiService;
import app.login.databinding.LoginBaseBinding;
import app.login.model.LoginSuccessEvent;
import app.login.view.CountryPopup;
import app.login.view.CountrySelectListener;
import lib.base.core.data.local.PreferenceStore;
import lib.base.core.data.local.UserManager;
import lib.base.core.data.net.ApiClient;
import lib.base.core.data.net.ApiException;
import lib.base.core.data.net.ApiObserver;
import lib.base.core.data.net.RxSchedulers;
import lib.base.core.util.ActivityNavigator;

import com.galrilio.baselibrary.data.entity.AccessToken;
import com.galrilio.baselibrary.data.entity.BaseData;
import com.galrilio.baselibrary.data.entity.BaseEntity;
import com.galrilio.baselibrary.data.entity.TokenEntity;
import com.galrilio.baselibrary.data.entity.UserInfoEntity;
import com.galrilio.modlogin.R;
import com.galrilio.modlogin.RetrievePasswordActivity;
import com.galrilio.modlogin.ThirdLoginActivity;
import com.galrilio.modlogin.data.entity.CountryEntity;
import com.galrilio.modlogin.data.entity.PhoneLoginJsonEntity;
import com.trello.rxlifecycle2.android.FragmentEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/** Login with phone number and password (the "mobile phone login" tab of ThirdLoginActivity). */
public class PhoneLoginFragment extends BaseFragment<LoginBaseBinding> {

    /**
     * Bound to the layout through setShowPassword; false means the password is masked.
     */
    public ObservableBoolean passwordVisible = new ObservableBoolean();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mobile_number_login;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        // The password starts masked each time the view is set up.
        passwordVisible.set(false);
        binding.setShowPassword(passwordVisible);
        binding.passwordToggle.setOnClickListener(v -> {
            passwordVisible.set(!passwordVisible.get());
            // Switches to plain text when the flag is true and back to dot masking otherwise, so
            // the field always follows the flag.
            binding.passwordEdit.setTransformationMethod(passwordVisible.get() ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        });

        binding.regionText.setOnClickListener(v -> {
            ((ThirdLoginActivity) requireActivity()).hideSoftInput();
            // This loading indicator is hidden by loadCountries when its request completes.
            showLoading("");
            loadCountries();
        });

        binding.forgetText.setOnClickListener(v -> ActivityNavigator.start(getContext(), RetrievePasswordActivity.class));

        binding.signInButton.setOnClickListener(v -> {
            // The phone is trimmed but the password is kept as typed, so spaces count as part of
            // the password.
            String phone = binding.phoneEdit.getText().toString().trim();
            String password = binding.passwordEdit.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                showToast(getResString(R.string.please_enter_your_mobile_phone_number));
            } else if (TextUtils.isEmpty(password)) {
                showToast(getResString(R.string.Please_enter_a_password));
            } else if (TextUtils.isEmpty(AppConfig.getPublicKey())) {
                fetchKeyAndLogin(phone, password);
            } else {
                login(phone, password);
            }
        });
    }

    /**
     * Needs a non-empty public key in AppConfig, because the password is encrypted with it before
     * anything is sent.
     */
    public final void login(String phone, String password) {
        showLoading("");
        String encryptPassword = RsaUtil.encrypt(password.getBytes(), RsaUtil.loadPublicKey(AppConfig.getPublicKey()));
        // The account is the region text without "+", a space, then the phone: "+44" and "7000"
        // give "44 7000".
        PhoneLoginJsonEntity entity = new PhoneLoginJsonEntity(
                binding.regionText.getText().toString().trim().replace("+", "") + " " + phone, encryptPassword);
        // Bound to the DESTROY event, so no callback runs after the fragment is destroyed.
        ApiClient.create(ApiService.class)
                .loginByPhone(entity)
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
                        // Success needs both errcode 0 and non-null data; errcode 0 with null data
                        // falls through to the generic error message below.
                        if (response.getErrcode() == 0 && response.getData() != null) {
                            UserInfoEntity userInfo = response.getData();
                            // The whole user object is saved, then the access token and the token
                            // go into separate stores.
                            UserManager.saveUserInfo(userInfo);
                            AccessToken accessToken = new AccessToken();
                            accessToken.setToken(userInfo.getUserInfo().getAccess_token());
                            AccessTokenStore.save(accessToken);
                            TokenEntity tokenEntity = new TokenEntity();
                            tokenEntity.setToken(userInfo.getUserInfo().getToken());
                            TokenStore.save(tokenEntity);
                            EventBus.getDefault().post(new LoginSuccessEvent());
                            // An empty use24Time is stored as 0; otherwise the string is parsed as
                            // an integer for "Time24".
                            PreferenceStore.put("Time24", TextUtils.isEmpty(userInfo.getUserInfo().getUse24Time()) ? 0 : Integer.parseInt(userInfo.getUserInfo().getUse24Time()));
                            PreferenceStore.put("countryId", String.valueOf(userInfo.getUserInfo().getCountryId()));
                            // Only the phone without its country code is kept under "Login".
                            PreferenceStore.put("Login", phone);
                            requireActivity().finish();
                            return;
                        }
                        // Other outcomes are told apart by errcode, and any code not listed here
                        // shows the wrong-credentials message.
                        switch (response.getErrcode()) {
                            case 10:
                                // the RSA key has expired: fetch it again and log in again
                                fetchKeyAndLogin(phone, password);
                                break;
                            case 100012:
                                showToast(getResString(R.string.this_phone_number_is_not_registered));
                                break;
                            case 100010:
                                showToast(getResString(R.string.not_patient_account));
                                break;
                            default:
                                showToast(getResString(R.string.username_or_password_is_incorrect));
                                break;
                        }
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });
    }

    /**
     * Fetches the RSA public key and stores it in AppConfig, so later sign-ins skip this request,
     * then calls login with the same phone and password.
     */
    public final void fetchKeyAndLogin(String phone, String password) {
        showLoading("");
        ApiClient.create(ApiService.class).getRsaKey(new BaseData<>())
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ApiObserver<BaseData<String>>() {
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
                    public void onSuccess(BaseData<String> response) {
                        // An empty key or a non-zero errcode shows errmsg and does not attempt the
                        // login.
                        if (response.getErrcode() == 0 && !TextUtils.isEmpty(response.getData())) {
                            AppConfig.setPublicKey(response.getData());
                            login(phone, password);
                            return;
                        }
                        showToast(response.getErrmsg());
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });
    }

    /**
     * Does not show a loading indicator itself; the region click handler shows it before calling.
     */
    public final void loadCountries() {
        ApiClient.create(ApiService.class)
                .getCountryList(new BaseEntity())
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
                        if (response.getErrcode() == 0 && response.getData() != null) {
                            // The country popup is anchored to phoneLayout and built from the
                            // returned list.
                            CountryPopup.showCountryPopup(response.getData(), requireContext(),
                                    binding.phoneLayout, new CountrySelectListener() {
                                        @SuppressLint("SetTextI18n")
                                        @Override
                                        public void onCountrySelected(CountryEntity country) {
                                            // Writes "+" and the code; login strips the "+" when
                                            // it builds the account.
                                            binding.regionText.setText("+" + country.getCode());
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
}
