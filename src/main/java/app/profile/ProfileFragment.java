/*
 * Profile screen: it fetches the user's info from the server, saves it through UserManager, shows
 * avatar, name, unit and login mail, and routes taps to the profile sub-screens. fetchUserInfo
 * runs in initData, on every onResume and on each RefreshEvent from EventBus, and a successful
 * reply feeds updateUserInfo. Picking a language stores its code and switches the resource locale.
 * It then clears the session, disconnects BLE, posts a LanguageChangeEvent, finishes every
 * activity in the stack and starts TransitionActivity. EventBus registration in initData is paired
 * with unregistration in onDestroy.
 */
package app.profile;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.view.View;

import androidx.core.content.ContextCompat;

import lib.base.core.data.net.ApiClient;
import lib.base.core.data.net.ApiException;
import lib.base.core.data.net.ApiObserver;
import lib.base.core.data.net.RxSchedulers;
import lib.base.core.data.local.PreferenceStore;
import lib.base.core.data.local.UserManager;
import lib.base.core.util.ActivityStack;
import app.base.common.ui.BaseFragment;
import lib.base.core.util.ActivityNavigator;
import app.image.transform.ImageLoader;
import app.glucose.main.SessionManager;
import app.api.ProfileApi;
import app.databinding.ProfileBinding;
import app.main.core.model.LanguageChangeEvent;
import app.chart.LanguagePicker;

import com.galrilio.baselibrary.data.entity.BaseData;
import com.galrilio.baselibrary.data.entity.BaseEntity;
import com.galrilio.baselibrary.data.entity.UserInfoEntity;
import com.obbevan.en.R;
import com.obbevan.en.TransitionActivity;
import com.obbevan.en.data.entity.MeasureUnitEntity;
import com.obbevan.en.data.entity.TagEntity;
import com.obbevan.en.ui.profile.AboutActivity;
import com.obbevan.en.ui.profile.FeedBackActivity;
import com.obbevan.en.ui.profile.ProfileEditActivity;
import com.obbevan.en.ui.profile.UnitFormatActivity;
import com.obbevan.en.ui.profile.device.AddedDeviceActivity;
import com.obbevan.en.ui.profile.device.EmptyDeviceActivity;
import com.obbevan.en.ui.profile.diabetes.DiabetesProfileActivity;
import com.obbevan.en.ui.profile.doctor.MyDoctorActivity;
import com.obbevan.en.ui.profile.pdf.PdfReportActivity;
import com.trello.rxlifecycle2.android.FragmentEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import lib.ble.sdk.core.manager.BleManager;

public class ProfileFragment extends BaseFragment<ProfileBinding> {

    public static final String TAG = ProfileFragment.class.getName();

    /**
     * Created once in initView and reused on every tap of the language row.
     */
    public LanguagePicker tagPicker;

    /**
     * Static entry points that forward to the instance methods. The fragment argument must not be
     * null.
     */
    public static void callUpdateUserInfo(ProfileFragment fragment) {
        fragment.updateUserInfo();
    }

    public static void callFetchUserInfo(ProfileFragment fragment) {
        fragment.fetchUserInfo();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_profile;
    }

    @Override
    public void initData() {
        // Because unregistration happens only in onDestroy, events arrive for the whole life of
        // the fragment, not only while it is visible.
        EventBus.getDefault().register(this); // onSetUI: the edit screens post RefreshEvent
        fetchUserInfo();
    }

    @Override
    public void initView() {
        binding.setClickListener(this);
        // The pair shares the avatar view with the edit screen as a transition element, matched by
        // the transition name string.
        binding.rlProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startWithTransition(getActivity(), ProfileEditActivity.class, null, new Pair<>(v.findViewById(R.id.iv_head), getString(R.string.modpersonal_transition_avatar)));
            }
        });

        binding.tvDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-null, non-empty device list leads to the added-device screen. A null or
                // empty list falls through to the empty-state screen.
                if (UserManager.getInstance().getDevices() != null && UserManager.getInstance().getDevices().size() > 0) {
                    //跳转到已添加设备信息页面
                    ActivityNavigator.start(getContext(), AddedDeviceActivity.class);
                    return;
                }

                //直接跳转到空状态页
                ActivityNavigator.start(getActivity(), EmptyDeviceActivity.class);
            }
        });
        binding.tvDiabetesProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //todo 判断是否用户
                if (UserManager.getInstance() == null) {
                    return;
                }
                ActivityNavigator.start(getContext(), DiabetesProfileActivity.class);
            }
        });

        binding.tvDoctor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.start(getContext(), MyDoctorActivity.class);
            }
        });

        tagPicker = new LanguagePicker(getContext());
        binding.languageLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tagPicker.showPicker(new LanguagePicker.OnLanguageSelectedListener() {
                    @Override
                    public void onSelected(TagEntity entity) {
                        applyTag(entity);
                    }
                });
            }

            // Stores the chosen language, applies it and restarts the UI
            private void applyTag(TagEntity entity) {
                // The tag is a localized display name, matched against the strings of the current
                // resources.
                String languageName = entity.getTag();
                String number = languageCodeOf(languageName);
                // An unknown name yields "-1" and changes nothing apart from a log line.
                if (!number.equals("-1")) {
                    LanguageUtil.setLanguageCode(number);
                    applyLanguage(entity.getTag());
                    // The code is saved before the restart, so LanguageUtil returns it afterwards.
                    // The session, the BLE link and the open activities are torn down before
                    // TransitionActivity starts anew.
                    SessionManager.clear();
                    BleManager.getInstance().disconnect(getContext());
                    EventBus.getDefault().post(new LanguageChangeEvent());
                    ActivityStack.getInstance().finishAll();
                    ActivityNavigator.start(getContext(), TransitionActivity.class);
                } else {
                    Log.d(getClass().getSimpleName(), "切换语言失败");
                }
            }
        });

    }

    /**
     * Maps a language display name to its stored code, or "-1" if it is unknown.
     */
    public String languageCodeOf(String name) {
        // The map is rebuilt from the current locale's strings on each call, so a name matches
        // only as the resources currently spell it. For example, passing
        // getString(R.string.english) returns "2".
        String result = "-1";
        Map<String, String> languageCode = new HashMap<>();

        try {
            languageCode.put(getResources().getString(R.string.polish),
                    "0");
            languageCode.put(getResources().getString(R.string.spanish),
                    "1");
            languageCode.put(getResources().getString(R.string.english),
                    "2");
            languageCode.put(getString(R.string.italian),
                    "3");
            languageCode.put(getResources().getString(R.string.traditional_chinese),
                    "4");
            // If two of these strings were equal in the current locale, the later put would win.
            if (languageCode.containsKey(name)) {
                if (languageCode.get(name) != null) {
                    result = languageCode.get(name);
                }
            } else result = "-1";

        } catch (Exception E) {
            E.printStackTrace();
            result = "-1";
        }
        return result;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Resource ids are distinct, so at most one of these independent ifs matches a click.
        if (v.getId() == R.id.ll_report_pdf) {
            ActivityNavigator.start(getContext(), PdfReportActivity.class);
        }
        if (v.getId() == R.id.ll_feed_back) {
            ActivityNavigator.start(getContext(), FeedBackActivity.class);
        }
        if (v.getId() == R.id.rl_unit) {
            ActivityNavigator.start(getContext(), UnitFormatActivity.class);
        }
        if (v.getId() == R.id.ll_about) {
            ActivityNavigator.start(getContext(), AboutActivity.class);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        fetchUserInfo();

        String loginName = "";
        // When no login name is stored, tvMail keeps the text it already has.
        if (!TextUtils.isEmpty((String) PreferenceStore.get("Login", loginName))) {
            loginName = (String) PreferenceStore.get("Login", loginName);
            binding.tvMail.setText(loginName);
        }
    }

    @Subscribe
    public void onSetUI(RefreshEvent event) {
        fetchUserInfo();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public final void fetchUserInfo() {
        BaseEntity entity = new BaseEntity();
        // The call runs on the schedulers from RxSchedulers and is disposed at the fragment's
        // DESTROY event, so a reply that arrives after destruction is not delivered.
        ApiClient.create(ProfileApi.class).getUserInfo(entity)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ApiObserver<BaseData<UserInfoEntity>>() {

                    @Override
                    public void onRetry() {
                        // The whole fetch is re-run on the UI thread. This needs the fragment to
                        // still be attached, since getActivity() returns null otherwise.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                fetchUserInfo();
                            }
                        });

                    }

                    @Override
                    public void onFailure(ApiException e) {
                        showError(e.getMessage());

                    }

                    @Override
                    public void onTokenInvalid() {
                        showError("token invalid");
                    }

                    @Override
                    public void onSuccess(BaseData<UserInfoEntity> model) {
                        // A delivered response can still carry a server error. Only errcode 0 is
                        // cached and shown; any other code shows errmsg.
                        if (model.getErrcode() == 0) {
                            UserManager.saveUserInfo(model.getData());
                            updateUserInfo();
                        } else {
                            showError(model.getErrmsg());
                        }
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });
    }

    public void applyLanguage(String TAG) {
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // The locale is first reset to the device default, so a tag that matches none of the five
        // names leaves the default in place.
        configuration.setLocale(Locale.getDefault());
        if (TAG.equals(getResources().getString(R.string.polish))) {
            // Locale lowercases the language, so this yields language code "pl". The same holds
            // for "ES" below.
            Locale locale = new Locale("PL");//波兰
            configuration.setLocale(locale);
        } else if (TAG.equals(getResources().getString(R.string.spanish))) {
            Locale locale = new Locale("ES");//西班牙
            configuration.setLocale(locale);
        } else if (TAG.equals(getResources().getString(R.string.english))) {
            Locale locale = Locale.ENGLISH;
            //英语
            configuration.setLocale(locale);
        } else if (TAG.equals(getResources().getString(R.string.italian))) {
            Locale locale = Locale.ITALIAN;
            //意大利
            configuration.setLocale(locale);
        } else if (TAG.equals(getResources().getString(R.string.traditional_chinese))) {
            Locale locale = Locale.TRADITIONAL_CHINESE;
            //繁体
            configuration.setLocale(locale);
        }
        // This updates this fragment's resources in place. Views already shown keep their text
        // until they are recreated, as happens after the restart in applyTag.
        getResources().updateConfiguration(configuration, metrics);
    }

    public final void updateUserInfo() {
        UserInfoEntity.UserInfoBean userInfoBean = UserManager.getInstance().getUserInfo();

        // The default circular placeholder is drawn on every call, so the avatar resets even
        // without user info or a URL. A non-empty avatar URL then replaces it.
        ImageLoader.loadCircleImage(getContext(), null, binding.ivHead, 0, ContextCompat.getColor(getContext(), R.color.color_themegreen), R.mipmap.ic_head_default);
        if (userInfoBean != null) {
            if (!TextUtils.isEmpty(UserManager.getInstance().getUserInfo().getAvatarUrl())) {
                ImageLoader.loadBitmap(getContext(), UserManager.getInstance().getUserInfo().getAvatarUrl(), binding.ivHead, R.mipmap.ic_head_default);
            }
            if (!TextUtils.isEmpty(UserManager.getInstance().getUserInfo().getName())) {
                binding.tvNickName.setText(UserManager.getInstance().getUserInfo().getName());
            }
            // The unit label comes from the cached bean and is set whenever the bean exists, even
            // if the name or avatar is empty.
            binding.tvUnit.setText(MeasureUnitEntity.getUnitName(userInfoBean.getMeasureUnit()));
        }
    }
}
