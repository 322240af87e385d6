/*
 * Runs the email sign-up screen. initData loads the country list, and initView wires up the name,
 * gender, email, password and country inputs, the privacy link and the submit button, which checks
 * every field before registering. registerAccount encrypts the password with the RSA public key
 * stored in AppConfig and posts the registration. When no key is stored, or the server answers
 * errcode 10, fetchTokenAndRegister fetches and saves a new key, then registers again using the
 * current field text. Picker and dialog callbacks set selectedCountry, gender and privacyAccepted,
 * which the submit check then reads.
 */
package app.login.email;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableBoolean;

import com.bigkoo.pickerview.OptionsPickerView;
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
import app.login.databinding.BaseSignUpBinding;
import app.login.view.TagPicker;

import com.galrilio.baselibrary.data.entity.BaseData;
import com.galrilio.baselibrary.data.entity.BaseEntity;
import com.galrilio.baselibrary.ui.BaseWebviewActivity;
import com.galrilio.modlogin.AccountCreateActivity;
import com.galrilio.modlogin.R;
import com.galrilio.modlogin.SendEmailActivity;
import com.galrilio.modlogin.data.entity.CountryEntity;
import com.galrilio.modlogin.data.entity.RegisterJsonEntity;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.security.PublicKey;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

public class EmailRegisterFragment extends BaseFragment<BaseSignUpBinding> {
    /**
     * Created in initView and reused each time the gender row is tapped.
     */
    public TagPicker tagPicker;
    /**
     * Bound to the layout through setPasswordVisible; the eye icon flips it, and the password
     * field's transformation follows its value.
     */
    public ObservableBoolean passwordVisible = new ObservableBoolean();
    /**
     * Built by loadCountries in the same order as countryNames, so the index the picker returns
     * for a name selects the matching entity here.
     */
    public List<CountryEntity> countries;
    public CountryEntity selectedCountry;
    public List<String> countryNames = new ArrayList<>();
    /**
     * Set to true only by the Confirm button of the United States warning dialog; once true,
     * neither the picker nor the submit button shows that warning again.
     */
    public boolean privacyAccepted = false;
    /**
     * A value of -1 means no gender has been picked, and the submit check rejects it; otherwise it
     * holds the chosen tag's getType() and is sent in the request.
     */
    public int gender = -1;
    /**
     * Set only after a successful country response; until then, tapping the country row shows a
     * "try it later" toast instead of the picker.
     */
    public boolean countriesLoaded = false;
    public String token;
    /**
     * Encodes the password with getBytes() (the platform default charset) and encrypts it with the
     * stored public key, so AppConfig must already hold a key. The callers call showLoading before
     * this, and onComplete hides it. Binding to FragmentEvent.DESTROY drops the callbacks once the
     * fragment is destroyed.
     */
    public final void registerAccount(String name,String nickName,String password,int countryId){

        byte[] data = password.getBytes();

        PublicKey rsaEncrpt = RsaUtil.loadPublicKey(AppConfig.getPublicKey());

        String encryptPassword = RsaUtil.encrypt(data, rsaEncrpt);
        ApiClient.create(ApiService.class).register(new RegisterJsonEntity(name, nickName, encryptPassword, countryId, gender))
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ApiObserver<BaseData<String>>() {
                    @Override
                    public void onRetry() {

                    }

                    @Override
                    public void onFailure(ApiException e) {
                            showToast(e.getMessage()+e.getDetail());
                    }

                    @Override
                    public void onTokenInvalid() {

                    }

                    @Override
                    public void onSuccess(BaseData<String> response) {
                        // errcode 0 means success: the returned data is kept as the token, and the
                        // sign-up activity closes before SendEmailActivity opens, so going back
                        // does not return to this form.
                        if (response.getErrcode()==0){
                           token = response.getData();
                            Bundle bundle =  new Bundle();
                            bundle.putInt("45646",1);
                            bundle.putString("10086",nickName);
                            requireActivity().finish();
                            ActivityNavigator.start(getContext(), SendEmailActivity.class,bundle);
                            return;
                        }
                        int errcode = response.getErrcode();
                        // errcode 10 sends the flow back through fetchTokenAndRegister, which
                        // replaces the stored key and registers again.
                        if (response.getErrcode()==10){
                            //如果token失效，尝试重取token并重新调用接口注册
                            fetchTokenAndRegister();
                        }else{

                            // Codes 1002 and 1003 each show their own resource message, and 100000
                            // and 100001 both show account_registered. Any other code shows
                            // nothing.
                            switch (errcode) {
                                case 1002:
                                    showToast(getResString(R.string.system_exception));
                                    break;
                                case 1003:
                                    showToast(getResString(R.string.wrong_params));
                                    break;
                                case 100000:
                                case 100001:
                                    showToast(getResString(R.string.account_registered));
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
    //token失效 重新获取token后重新调用接口
    public final void fetchTokenAndRegister(){

        // Shown again here because this method is also reached from the errcode 10 path, not only
        // from the submit button.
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
                        showToast("Server or network exception,Token refresh failed");
                    }

                    @Override
                    public void onSuccess(BaseData<String> response) {

                        // The key is saved and used only when errcode is 0 and the data is
                        // non-empty. Any other answer toasts errmsg and skips registration.
                        if (response.getErrcode()==0&&!TextUtils.isEmpty(response.getData())) {

                            AppConfig.setPublicKey(response.getData());
                            // Reads the fields from the binding again instead of reusing earlier
                            // arguments, in the same order as the submit button: second field as
                            // name, first field as nickName, third as password. selectedCountry is
                            // non-null here because the submit check requires it before either
                            // path can start.
                            registerAccount(binding.secondEditText.getText().toString(),binding.firstEditText.getText().toString(),binding.thirdEditText.getText().toString(),selectedCountry.getId());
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
     * Hides the soft keyboard only when some view holds focus, since the window token comes from
     * that view.
     */
    public void hideKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity
                .getSystemService(Activity.INPUT_METHOD_SERVICE);

        View currentFocusedView = activity.getCurrentFocus();
        if (currentFocusedView != null) {
            inputMethodManager.hideSoftInputFromWindow(currentFocusedView
                    .getWindowToken(), 0);
        }
    }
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

                        // A response counts as usable only when errcode is 0 and the data list is
                        // non-null; otherwise errmsg is toasted and countriesLoaded stays false.
                        if (response.getErrcode()==0&&response.getData()!=null) {

                            countries = new ArrayList<>();
                            for (CountryEntity countryEntity : response.getData()) {
                                // Entries with an empty getName() are dropped from both lists
                                // together, which keeps the two index-aligned. The picker itself
                                // displays getNameEng().
                                if (!TextUtils.isEmpty(countryEntity.getName())) {
                                    countries.add(countryEntity);
                                    countryNames.add(countryEntity.getNameEng());
                                }
                            }
                            countriesLoaded = true;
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
    public final void showCountryPicker() {
        ((AccountCreateActivity) requireActivity()).hideSoftInput();
        // options1 is the index of the chosen row in countryNames, used directly as an index into
        // countries.
        OptionsPickerView.Builder builder = new OptionsPickerView.Builder(requireContext(), (options1, option2, options3, v) -> {


            selectedCountry = countries.get(options1);

            binding.firstTextView.setText(selectedCountry.getNameEng());
            binding.firstTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.black));

            //如果选择了美国，则弹出警告, 等待确认
            if ("United States".equals(binding.firstTextView.getText().toString().trim()) || selectedCountry.getId() == 1)
                if (!privacyAccepted) {
                    ConfirmDialog confirmDialog = new ConfirmDialog(getContext());
                    confirmDialog.setContentText("Warning : The App is not FDA cleared and for trial and personal record only. Please click Confirm if you agree to the terms.");
                    confirmDialog.setConfirmListener(v1 -> {
                        privacyAccepted = true;
                    });
                    confirmDialog.show();
                }


        });


        //主标题
        builder.setTitleText(" ");
        // A blank title drawn in white leaves the picker header visually empty.
        builder.setTitleColor(ContextCompat.getColor(getContext(), R.color.white));
        //确定按钮文字
        builder.setSubmitText(getResString(R.string.confirm));
        builder.setSubmitColor(ContextCompat.getColor(getContext(), R.color.color_themegreen));

        OptionsPickerView optionsPickerView = builder.build();
        // The picker shows countryNames. Names appended by a repeated load would not match
        // countries, so loadCountries is only called once, from initData.
        optionsPickerView.setPicker(countryNames);
        optionsPickerView.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_email;
    }

    @Override
    public void initView() {
        // The password starts masked, matching passwordVisible being set to false below.
        binding.thirdEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        binding.thirdTextView.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putInt("webview_type", 2);
            bundle.putString("webview_content", "https://app.example/html/mail/protocol.html");
            bundle.putString("webview_title", "Privacy Policy");
            ActivityNavigator.start(getContext(), BaseWebviewActivity.class, bundle);
        });
        SpannableBuilder spannableBuilder = new SpannableBuilder();
        // The two privacy strings are joined with a U+2000 space. The whole text view acts as the
        // link that opens the policy in BaseWebviewActivity.
        spannableBuilder.append(getResString(R.string.privicy1)+"\u2000");
        spannableBuilder.append(getResString(R.string.privicy2));
        spannableBuilder.setForegroundColor(requireContext(),R.color.color_008000);
        binding.thirdTextView.setText(spannableBuilder.build());
        //初始化密码可见性
        passwordVisible.set(false);
        binding.setPasswordVisible(passwordVisible);

        //密码可见性点击
        binding.imageView.setOnClickListener(v -> {
            //密码可见性切换
            passwordVisible.set(!passwordVisible.get());
            //密码框内容显示方式切换
            binding.thirdEditText.setTransformationMethod(passwordVisible.get() ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        });
        tagPicker = new TagPicker(getActivity());
        //性别点击
        binding.linearLayout.setOnClickListener(v -> {
            //性别选择器

            tagPicker.showPicker(tagEntity -> {
                // The chosen tag's type becomes the gender value, and its label replaces the
                // placeholder text in black.
                gender = tagEntity.getType();
                binding.secondTextView.setText(tagEntity.getTag());
                binding.secondTextView.setTextColor(Color.BLACK);
            });
            // Closes the soft keyboard so it does not cover the gender picker that has just
            // opened.
            hideKeyboard(Objects.requireNonNull(getActivity()));
        });
        //国家点击
        binding.firstTextView.setOnClickListener(v -> {
            //国家选择器
            if (countriesLoaded) {
                showCountryPicker();
                return;
            }
            //如果国家列表未加载完成
            showToast(getResString(R.string.try_it_later));
        });

        //注册按钮点击


        binding.firstButton.setOnClickListener(v -> {
            //注册信息检测
            String username = binding.secondEditText.getText().toString();
            String email = binding.firstEditText.getText().toString();
            String password = binding.thirdEditText.getText().toString();

            //昵称
            if (TextUtils.isEmpty(username)) {
                showToast(StringUtils.format(getResString(R.string.format_can_not_be_empty), getResString(R.string.name)));
                return;
            }
            //性别
            if (gender == -1) {
                showToast(StringUtils.format(getResString(R.string.format_can_not_be_empty), getResString(R.string.gender)));
                return;
            }
            //邮箱
            if (TextUtils.isEmpty(email)) {
                showToast(StringUtils.format(getResString(R.string.format_can_not_be_empty), getResString(R.string.email)));
                return;
            }

            //密码
            if (TextUtils.isEmpty(password)) {
                showToast(StringUtils.format(getResString(R.string.format_can_not_be_empty), getResString(R.string.password)));
                return;
            }
            // Passwords with illegal characters are rejected before the length and charset regex
            // runs.
            if (StringUtils.containsIllegalChars(password)) {
                showToast(getResString(R.string.wrong_password_format));
                return;
            }
            // Accepts only 6 to 18 ASCII letters or digits: "abc12" fails (5 characters),
            // "abcdef1" passes, and "abc-def" fails on the dash.
            if (!Pattern.matches("^[a-zA-Z0-9]{6,18}$", password)) {
                showToast(getResString(R.string.wrong_password_format));
                return;
            }
            //国家
            if (selectedCountry == null) {
                showToast(getResString(R.string.pick_country));
                return;
            }

            //如果选择了美国，则弹出警告, 等待确认
            if ("United States".equals(binding.firstTextView.getText().toString().trim()) || selectedCountry.getId() == 1) {
                if (!privacyAccepted) {
                    ConfirmDialog confirmDialog = new ConfirmDialog(getContext());
                    confirmDialog.setContentText("Warning : The App is not FDA cleared. For trial and personal recording use only. Please click Confirm if you agree to the terms.");
                    confirmDialog.setConfirmListener(v2 -> {
                            privacyAccepted = true;
                    });
                    confirmDialog.show();
                    return;
                }
            }

            //是否同意了法律隐私
            if (!binding.checkBox.isChecked()) {
                showToast(getResString(R.string.you_need_to_agree_to_privacy));
                return;
            }


            //注册账号
            if (!TextUtils.isEmpty(AppConfig.getPublicKey())) {
                showLoading("");
                registerAccount(username,email,password,selectedCountry.getId());
            }else{
                showLoading("");
                fetchTokenAndRegister();
            }


        });
    }

    @Override
    public void initData() {
        // Loads countries as soon as data initialisation runs, so the country picker can be
        // enabled before the user reaches that field.
        loadCountries();
    }
}
