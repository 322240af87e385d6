/*
 * Email-and-password sign-in screen: the button handler checks that both fields are filled, then
 * either logs in at once when AppConfig already holds an RSA public key or first fetches one.
 * login encrypts the password with that key, posts it, and on errcode 0 stores the user info, both
 * tokens and several preferences, posts a LoginSuccessEvent and finishes the host activity.
 * Errcode 10 loops back through fetchTokenAndLogin, which stores a fresh key and calls login
 * again; errcode 100005 opens email activation. Both requests are bound to the fragment's DESTROY
 * event.
 */
package app.login.email;

import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;

import androidx.databinding.ObservableBoolean;

import app.base.common.ui.BaseFragment;
import lib.base.core.data.net.ApiClient;
import lib.base.core.data.net.ApiException;
import lib.base.core.data.net.ApiObserver;
import lib.base.core.data.net.RxSchedulers;
import app.common.base.data.storage.AppConfig;
import app.base.data.store.AccessTokenStore;
import app.common.core.data.local.CacheCleaner;
import lib.base.core.data.local.PreferenceStore;
import app.base.data.store.TokenStore;
import lib.base.core.data.local.UserManager;
import lib.base.core.util.ActivityNavigator;
import lib.base.core.util.AppLog;
import lib.base.core.util.ParamsBuilder;
import app.common.base.util.RsaUtil;
import app.login.api.ApiService;
import app.login.databinding.BaseSignInBinding;
import app.login.model.LoginSuccessEvent;

import com.galrilio.baselibrary.data.entity.AccessToken;
import com.galrilio.baselibrary.data.entity.BaseData;
import com.galrilio.baselibrary.data.entity.LoginInfo;
import com.galrilio.baselibrary.data.entity.TokenEntity;
import com.galrilio.baselibrary.data.entity.UserInfoEntity;
import com.galrilio.modlogin.ActivateEmailAcitvity;
import com.galrilio.modlogin.R;
import com.galrilio.modlogin.ResetPasswordActivity;
import com.galrilio.modlogin.data.entity.LoginJsonEntity;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.security.PublicKey;

import org.greenrobot.eventbus.EventBus;

public class EmailLoginFragment extends BaseFragment<BaseSignInBinding> {


  /**
   * Shared with the layout through the binding in setupPasswordToggle; the eye-icon click flips it
   * together with the transformation method, so the icon state and the text display stay in step.
   */
  public ObservableBoolean passwordVisible = new ObservableBoolean();


  @Override
  public int getLayoutId() {
    return R.layout.fragment_email_login;
  }

  @Override
  public void initView() {

    // Runs before any listener can fire, so passwordVisible is already bound to the layout when
    // the first click arrives.
    setupPasswordToggle();

    binding.firstButton.setOnClickListener(v -> {


      String email = binding.firstEditText.getText().toString();
      String password = binding.secondEditText.getText().toString();
      //判断账号密码是否为空
      if (TextUtils.isEmpty(email)||TextUtils.isEmpty(password))
      {
        showToast(getResString(R.string.please_enter_email_pass));
        return;
      }
      //判断公钥是否为空
      if (!TextUtils.isEmpty(AppConfig.getPublicKey())) {
        login(email,password);
        return;
      }
      //获取公钥
      showLoading("");
      fetchTokenAndLogin();


    });
    binding.textView.setOnClickListener(v -> {
      //到重设密码页
      ActivityNavigator.start(getContext(), ResetPasswordActivity.class);
    });
  }

    @Override
    public void onResume() {
        super.onResume();
        //初始化邮箱
        if (!isEmpty(CacheCleaner.getInstance().getLogin())){
            binding.firstEditText.setText(CacheCleaner.getInstance().getLogin());
        }
    }

    @Override
  public void initData() {
    AppConfig.getPublicKey();
  }

  public final void login(String email,String password) {
    //登录
    showLoading("");
    // Only the password is encrypted; the email goes in plain. Callers reach this point only after
    // AppConfig holds a non-empty key, either directly or through fetchTokenAndLogin.
    PublicKey rsaEncrpt = RsaUtil.loadPublicKey(AppConfig.getPublicKey());
    String encryptPassword = RsaUtil.encrypt(password.getBytes(), rsaEncrpt);
    ApiClient.create(ApiService.class).login(new LoginJsonEntity(email, encryptPassword))
        .compose(RxSchedulers.applySchedulers())
        .compose(bindUntilEvent(FragmentEvent.DESTROY))
        .subscribe(new ApiObserver<BaseData<UserInfoEntity>>() {
          @Override
          public void onRetry() {
            // Re-runs the whole login with the same captured email and password, re-encrypting
            // with whatever key AppConfig holds at that moment.
            login(email,password);
          }

          @Override
          public void onFailure(ApiException e) {
                showToast(e.getMessage());
          }

          @Override
          public void onTokenInvalid() {

              requireActivity().runOnUiThread(new Runnable() {
                  @Override
                  public void run() {


                      showToast("token refresh fail");
                  }
              });




          }

          @Override
          public void onSuccess(BaseData<UserInfoEntity> response) {
            // Success needs both errcode 0 and non-null data; errcode 0 with null data falls to
            // the else branch, matches no case, and ends as unknown_exception.
            if (response.getErrcode()==0&&response.getData()!=null) {
              //登录成功

              UserInfoEntity userInfoEntity = response.getData();
              UserManager.saveUserInfo(response.getData());

              AccessToken accessToken = new AccessToken();
              accessToken.setToken(userInfoEntity.getUserInfo().getAccess_token());

              AccessTokenStore.save(accessToken);
              TokenEntity tokenEntity = new TokenEntity();
              tokenEntity.setToken(userInfoEntity.getUserInfo().getToken());
              TokenStore.save(tokenEntity);


              CacheCleaner.saveLoginInfo(new LoginInfo(email,"",""));

              EventBus.getDefault().post(new LoginSuccessEvent());
              // Stores 0 when use24Time is empty, otherwise the parsed value, e.g. "1" becomes 1.
              PreferenceStore.put("Time24",TextUtils.isEmpty(userInfoEntity.getUserInfo().getUse24Time())?0:Integer.parseInt(userInfoEntity.getUserInfo().getUse24Time()));
              PreferenceStore.put("Login",email);
              PreferenceStore.put("countryId",String.valueOf(userInfoEntity.getUserInfo().getCountryId()));
              // Closes the host activity only after every store write and the event post above
              // have run.
              requireActivity().finish();
            }else{
              if (response.getErrcode()==10){
                //如果token失效，尝试重取token并重新调用接口登录
                fetchTokenAndLogin();
                return;
              }
              if (response.getErrcode()==100005){

                // Passes the email under key_email so the activation screen works on the address
                // just entered.
                ActivityNavigator.start(getContext(), ActivateEmailAcitvity.class,new ParamsBuilder().put("key_email",email));


                return;
              }

              // The mapped message is only logged; the user sees the same mail_pass_invalid toast
              // for every code, e.g. 100004 logs the account_not_registered text but still shows
              // mail_pass_invalid.
              int errmsgId = 0;
              switch (response.getErrcode()){
                case 1002:
                  errmsgId = R.string.system_exception;
                  break;
                case 1003:
                  errmsgId = R.string.wrong_params;
                  break;
                case 100004:
                  errmsgId = R.string.account_not_registered;
                  break;
                case 100002:
                  errmsgId = R.string.user_pass_uncorrect;
                  break;
                  case 100010:
                      errmsgId = R.string.not_patient_account;
                      break;
                default: errmsgId = R.string.unknown_exception;
              }
              AppLog.log(getResString(errmsgId));
              showToast(getResString(R.string.mail_pass_invalid));
            }
          }

          @Override
          public void onComplete() {
            hideLoading();
          }
        });
  }
    //token失效 重新获取token后重新调用接口
    public final void fetchTokenAndLogin(){

        showLoading("");
        // Posts an empty BaseData body; the key comes back as the string data of the response.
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

                        // The key is stored only when errcode is 0 and the data is non-empty; any
                        // other reply shows the server's errmsg and makes no login attempt.
                        if (response.getErrcode()==0&&!TextUtils.isEmpty(response.getData())) {

                            AppConfig.setPublicKey(response.getData());
                           // Reads both fields when the response arrives, not when the button was
                           // clicked, so edits made while waiting are what gets sent.
                           login(binding.firstEditText.getText().toString(),binding.secondEditText.getText().toString());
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
  public final void setupPasswordToggle() {
    //初始化密码可见性
    passwordVisible.set(false);
    // Hands this ObservableBoolean to the layout, so layout expressions bound to it update
    // whenever it changes.
    binding.setPasswordVisible(passwordVisible);

    //密码可见性点击
    binding.imageView.setOnClickListener(v -> {
      //密码可见性切换
      passwordVisible.set(!passwordVisible.get());
      //密码框内容显示方式切换
      binding.secondEditText.setTransformationMethod(passwordVisible.get() ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
    });
  }

}
