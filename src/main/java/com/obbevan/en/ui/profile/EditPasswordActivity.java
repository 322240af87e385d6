/*
 * Lets the user change their password through three inputs holding the old password, the new one
 * and its confirmation. The save button in the title bar checks them in order, encrypts the old
 * and new passwords with the RSA public key kept in AppConfig, and requestPasswordChange posts
 * them. When no key can be loaded, or the server answers errcode 10 before a key has been fetched
 * here, refreshTokenThenChange asks the server for a key, stores it and clicks save again, so the
 * whole check and encryption run once more. keyFetched limits the errcode 10 path to a single
 * fetch per screen.
 */
package com.obbevan.en.ui.profile;

import android.text.TextUtils;
import android.view.View;

import lib.base.core.data.net.ApiObserver;
import lib.base.core.data.net.ApiClient;
import lib.base.core.data.net.ApiException;
import lib.base.core.data.net.RxSchedulers;
import app.common.base.data.storage.AppConfig;
import lib.base.core.util.AppLog;
import app.common.base.util.RsaUtil;
import app.base.core.util.StringUtils;
import app.databinding.EditBaseBinding;
import app.login.api.ApiService;
import app.api.ProfileApi;

import com.galrilio.baselibrary.data.entity.BaseData;
import com.galrilio.baselibrary.ui.BaseActivity;
import com.obbevan.en.R;
import com.obbevan.en.data.entity.PostChangePassEntity;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.security.PublicKey;
import java.util.regex.Pattern;
import com.lxj.xpopup.util.KeyboardUtils;

public class EditPasswordActivity extends BaseActivity<EditBaseBinding> {
    /**
     * Never reset, so after one successful fetch it stays true for the life of this screen.
     */
    public boolean keyFetched; // errcode 10 (RSA key expired) fetches the key once, then asks again


    @Override
    public void initView() {
        getRightView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks stop at the first failure and show one toast: old password, new password,
                // confirmation, match, then format.
                if (isEmpty(binding.thirdInput.getText().toString())) {
                    showToast(getResString(R.string.please_enter_old_pass));

                } else if (isEmpty(binding.secondInput.getText().toString())) {

                    showToast(getResString(R.string.please_enter_new_pass));
                } else if (isEmpty(binding.firstInput.getText().toString())) {

                    showToast(getResString(R.string.please_confirm_pass));

                } else if (!binding.secondInput.getText().toString().equals(binding.firstInput.getText().toString())) {

                    showToast(getResString(R.string.those_passwords_not_match));

                } else if (StringUtils.containsIllegalChars(binding.secondInput.getText().toString()) || !Pattern.matches("^[a-zA-Z0-9]{6,18}$", binding.secondInput.getText().toString())) {

                    // The new password must be 6 to 18 ASCII letters or digits and pass
                    // containsIllegalChars; for example "abc12" is rejected for having five
                    // characters and "abc 123" for the space.
                    showToast(getResString(R.string.wrong_password_format));

                } else {

                    // Loading stays visible until onComplete of whichever request follows.
                    showLoading("");

                    //新旧密码都用公钥加密后提交
                    PublicKey key = RsaUtil.loadPublicKey(AppConfig.getPublicKey());
                    if (key == null) { // no key fetched yet in this run of the app
                        refreshTokenThenChange(null, null);
                        return;
                    }
                    // getBytes uses the platform default charset; both values are encrypted with
                    // the same key loaded just above.
                    String oldpass = RsaUtil.encrypt(binding.thirdInput.getText().toString().getBytes(), key);
                    String newpass = RsaUtil.encrypt(binding.secondInput.getText().toString().getBytes(), key);
                    requestPasswordChange(oldpass, newpass);
                }

            }
        });
    }

    @Override
    public void initData() {

        getTitleView().setText(getResString(R.string.reset_password));
        getRightView().setText(getResString(R.string.save));
        getRightView().setVisibility(View.VISIBLE);

        // Tapping anywhere on a row opens the keyboard for that row's input: third is the old
        // password, second the new one, first the confirmation.
        binding.thirdRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.showSoftInput(binding.thirdInput);
            }
        });
        binding.secondRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.showSoftInput(binding.secondInput);
            }
        });
        binding.firstRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.showSoftInput(binding.firstInput);
            }
        });
    }

    public final void requestPasswordChange(String oldpass, String newpass) {
        // The entity takes the new password first and the old one second.
        PostChangePassEntity entity = new PostChangePassEntity(newpass, oldpass);
        ApiClient.create(ProfileApi.class)
                .changePassword(entity)
                .compose(RxSchedulers.applySchedulers()) //线程调度器
                .compose(bindUntilEvent(ActivityEvent.DESTROY)) //生命周期感应
                .subscribe(new ApiObserver<BaseData>() {
                    @Override
                    public void onSuccess(BaseData model) {

                        if (model.getErrcode() == 0) {

                            // On success the screen closes and a toast confirms the change.
                            finish();
                            showToast(getResString(R.string.password_reset_ok));
                        } else if (model.getErrcode() == 10 && !keyFetched) {
                            // A key is fetched here only while keyFetched is false; a second
                            // errcode 10 after a fetch falls through to the message toast, so the
                            // two requests cannot keep calling each other on this code.
                            refreshTokenThenChange(newpass, oldpass);
                        } else {
                            showToast(model.getErrmsg());
                        }


                    }

                    @Override
                    public void onFailure(ApiException e) {

                        showToast(e.getMessage());
                    }

                    @Override
                    public void onTokenInvalid() {
                        AppLog.log("token invalid");
                    }


                    @Override
                    public void onComplete() {
                        hideLoading();
                    }

                    @Override
                    public void onRetry() {

                        // Resends the values already encrypted, without fetching a new key.
                        requestPasswordChange( oldpass, newpass);
                    }
                });


    }

    /**
     * Fetches a public key with an empty BaseData body; on success the key replaces the stored one
     * and the save click handler runs again, so the inputs are read, checked and encrypted afresh.
     */
    public final void refreshTokenThenChange(String newpass, String oldpass) {


        showLoading("");
        ApiClient.create(ApiService.class)
                .getRsaKey(new BaseData<>())
                .compose(RxSchedulers.applySchedulers()) //线程调度器
                .compose(bindUntilEvent(ActivityEvent.DESTROY)) //生命周期感应
                .subscribe(new ApiObserver<BaseData<String>>() {
                    @Override
                    public void onSuccess(BaseData<String> model) {

                        // A zero errcode with empty data counts as a failure and shows the server
                        // message.
                        if (model.getErrcode() == 0 && !TextUtils.isEmpty(model.getData())) {
                            AppConfig.setPublicKey(model.getData());
                            keyFetched = true;
                            getRightView().performClick(); // encrypts both passwords again under the new key

                        } else {
                            showToast(model.getErrmsg());
                        }


                    }

                    @Override
                    public void onFailure(ApiException e) {
                        showToast(e.getMessage());
                    }

                    @Override
                    public void onTokenInvalid() {
                        showToast("Token refresh failed");
                    }

                    // This request is not retried; the user has to tap save again.
                    @Override
                    public void onRetry() {

                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }


                });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_password;
    }

}
