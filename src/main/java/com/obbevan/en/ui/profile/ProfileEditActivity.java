/*
 * Drives a screen where a signed-in user views and edits their profile: birthday, country, gender,
 * name, email, phone and avatar. Each time the screen resumes, refreshProfileViews fills every
 * field from UserManager's cached user info, so edits made on other screens show up when the user
 * comes back. A tap on a row opens a picker, dialog or popup; the chosen value goes to a
 * ProfileApi or ApiService call, and the cached user info changes only when the server answers
 * errcode 0. To change the avatar, the app checks permissions, opens a picker, compresses the
 * image and uploads it as multipart, then clears cached files. Logging out and deleting the
 * account both clear local session data and hand control to the login screen.
 */
package com.obbevan.en.ui.profile;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import app.common.core.data.local.CacheCleaner;
import lib.base.core.data.local.PreferenceStore;
import lib.base.core.data.local.UserManager;
import lib.base.core.data.net.ApiClient;
import lib.base.core.data.net.ApiException;
import lib.base.core.data.net.ApiObserver;
import lib.base.core.data.net.RxSchedulers;
import lib.base.core.util.ActivityNavigator;
import lib.base.core.util.AppLog;
import app.image.transform.ImageLoader;
import app.image.util.ImageUtils;
import app.dialog.ConfirmDialog;
import app.login.view.TagPicker;
import app.login.api.ApiService;
import app.glucose.main.SessionManager;
import app.api.ProfileApi;
import app.databinding.ProfileBaseBinding;
import app.glucose.main.image.PictureImageEngine;
import app.glucose.chart.ChartsFragment;
import app.profile.GenderDialog;
import app.profile.RefreshEvent;

import com.galrilio.baselibrary.data.entity.BaseData;
import com.galrilio.baselibrary.data.entity.BaseEntity;
import com.galrilio.baselibrary.ui.BaseActivity;
import com.galrilio.baselibrary.ui.MApplication;
import com.galrilio.modlogin.data.entity.CountryEntity;
import com.galrilio.modlogin.data.entity.TagEntity;
import com.obbevan.en.R;
import com.obbevan.en.data.entity.PostBirthEntity;
import com.obbevan.en.data.entity.PostCountryEntitiy;
import com.obbevan.en.data.entity.PostGenderEntity;
import com.obbevan.en.data.entity.PostNameEntity;
import com.obbevan.en.ui.profile.window.ProfileWindow;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import androidx.core.content.ContextCompat;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.lxj.xpopup.XPopup;
import com.tbruyelle.rxpermissions2.RxPermissions;
import io.reactivex.functions.Consumer;
import org.greenrobot.eventbus.EventBus;

public class ProfileEditActivity extends BaseActivity<ProfileBaseBinding> {

    /**
     * Birthday text in "yyyy/MM/dd" form, read from user info in refreshProfileViews and parsed
     * when the birth picker opens; an empty string makes the picker start at today.
     */
    public String birthday = "";
    /**
     * Earliest date the birth picker allows; initData sets it to 100 years before now.
     */
    public Calendar minDate;
    public TagPicker genderPicker;
    /**
     * Built on the first tap of the birthday row and kept, so later taps reuse the same picker and
     * only reset its date.
     */
    public TimePickerView birthPicker;
    public CountryEntity selectedCountry;
    /**
     * Countries with a non-empty name, stored at the same indexes as countryNamesEng so that a
     * picker index works for both lists.
     */
    public List<CountryEntity> countries;
    /**
     * Country shown in the first value row; it holds user info's country after a refresh and the
     * English name after a picker choice.
     */
    public String countryName = "";

    public String avatarPath;
    /**
     * Request code that pickAvatar passes to PictureSelector; onActivityResult ignores any result
     * that comes back with a different code.
     */
    public int requestCode = 1234;
    /**
     * EXIF rotation of the last picked image, set in onActivityResult and read by compressAvatar
     * so the compressed copy keeps the right orientation.
     */
    public int imageRotation = 0;

    /**
     * Output directory that compressAvatar uses below API 30; from API 30 it writes under the
     * app's external Documents directory instead.
     */
    public String feedbackDir = "mnt/sdcard/feeBack/";

    /**
     * Becomes true only after loadCountries succeeds; until then a tap on the country row does
     * nothing.
     */
    public boolean countriesLoaded = false;

    /**
     * English country names, one for each entry in countries, used as the options in the country
     * picker.
     */
    public List<String> countryNamesEng = new ArrayList<>();

    @Override
    public void initData() {
        // Computes the 100-year lower bound before any picker can need it; the upper bound is set
        // to now when the picker is built.
        minDate = Calendar.getInstance();
        minDate.add(Calendar.YEAR, -100);
        // The country list is fetched once per activity instance, because loadCountries has no
        // retry and is called nowhere else.
        loadCountries();
    }

    @Override
    public void initView() {
        initTitleBar();
        getTitleView().setText(getResources().getString(R.string.edit_profile));
        binding.infoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.start(getContext(), EditPasswordActivity.class);
            }
        });
    }


   /**
    * Asks for storage and camera permissions on older platforms and reports one combined answer;
    * RxPermissions' request emits true only when all three are granted.
    */
   public  void   requestPermissions(BaseActivity activity, ChartsFragment.PermissionCallback permissionCallback) {
        // The skip needs both conditions: a device on API 33 or higher running an app that also
        // targets 33 or higher.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && activity.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13+ targets: no storage permission request is made here
            permissionCallback.onResult(true);
        } else {
            RxPermissions request = new RxPermissions(activity);
            request.setLogging(true);
            // The subscription gets one Boolean answer and hands it to the callback without
            // changing it.
            request.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean apply) throws Exception {
                            permissionCallback.onResult(apply);
                        }
                    });
        }
    }


    /**
     * Handles taps on the profile rows with separate if checks rather than an else chain; the
     * email and phone branches return early, and the other branches simply fall through.
     */
    @Override
    public void doClick(View view) {
        super.doClick(view);
        // Plain logout clears local user data and the session without a server call; account
        // deletion goes through logoutAccount, which waits for the server first.
        if (view.getId() == R.id.bt_out) {
            ConfirmDialog confirmDialog = new ConfirmDialog(this);
            confirmDialog.setMessageText(getResString(R.string.confirm_log_out));
            confirmDialog.setConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MApplication.getInstance().clearUserData();
                    SessionManager.clear();
                    finish();
                    MApplication.getInstance().gotoLogin();
                }
            });
            confirmDialog.show();
        }
        if (view.getId() == R.id.bt_delete_account) {
            ConfirmDialog confirmDialog = new ConfirmDialog(this);
            confirmDialog.setMessageText(getResString(R.string.confirm_to_delete_the_account));
            confirmDialog.setConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    logoutAccount();
                }
            });
            confirmDialog.show();
        }
        // A tap before the country list has loaded is ignored without any message, so the picker
        // never opens on an empty or partial list.
        if (view.getId() == R.id.rl_country && countriesLoaded) {
            showCountryPicker();
        }
        if (view.getId() == R.id.rl_birth) {
            Calendar calendar = Calendar.getInstance();
            // When parsing fails, the error is only printed and the calendar stays at the current
            // time, so the picker opens on today.
            if (!TextUtils.isEmpty(birthday)) {
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
                    Date date = sdf.parse(birthday);
                    calendar.setTime(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            if (birthPicker == null) {
                // onTimeSelect writes the new date to the label at once, before the server
                // answers; updateBirthday writes it again on success.
                TimePickerView.Builder builder = new TimePickerView.Builder(getContext(), new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
                        binding.tvBirth.setText(sdf.format(date));
                        showLoading("");
                        updateBirthday(date);
                    }
                });

                builder.setCancelText("  ");
                // Dates can range from 100 years ago (minDate) up to the moment this picker is
                // first built.
                builder.setRangDate(minDate, Calendar.getInstance());
                // A custom layout replaces the picker's buttons: finish calls returnData, which
                // fires onTimeSelect, and then dismisses; cancel only dismisses.
                builder.setLayoutRes(R.layout.pickerview_time1, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tv_finish = v.findViewById(R.id.tv_finish);
                        TextView tv_cancel = v.findViewById(R.id.tv_cancel);
                        tv_finish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                birthPicker.returnData();
                                birthPicker.dismiss();
                            }
                        });
                        tv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                birthPicker.dismiss();
                            }
                        });
                    }
                });
                // Only the year, month and day wheels are shown; hours, minutes and seconds are
                // turned off, and all labels are left blank.
                builder.setType(new boolean[]{true, true, true, false, false, false});
                builder.setLabel("", "", "", "", "", "");
                birthPicker = builder.build();
            }
            // setDate runs on every tap, after show, so a reused picker always starts at the
            // current birthday rather than the last choice.
            birthPicker.show();
            birthPicker.setDate(calendar);
        }
        if (view.getId() == R.id.rl_name) {
            ProfileWindow nameWindow = new ProfileWindow(getContext());
            nameWindow.setTitleText(getResString(R.string.window_title_edit_name));
            nameWindow.setOnNameInputListener(new ProfileWindow.NameInputListener() {
                @Override
                public void onNameInput(String name) {
                    // An empty name is not sent; a toast shows the user_name string instead.
                    if (isEmpty(name)) {
                        showToast(getResString(R.string.user_name));
                    } else {
                        showLoading("");
                        updateName(name);
                    }
                }
            });
            new XPopup.Builder(getContext()).asCustom(nameWindow);
            nameWindow.show();
        }
        if (view.getId() == R.id.rl_email) {
            String email = "";

            // Email is shown as empty when there is no user info or the stored email is empty; in
            // that case the bind screen opens directly with true, otherwise a confirm dialog shows
            // the current email first and passes false.
            if (UserManager.getInstance().getUserInfo() != null && !isEmpty(UserManager.getInstance().getUserInfo().getEmail())) {
                email = UserManager.getInstance().getUserInfo().getEmail();
            }

            if (!email.isEmpty()) {
                ConfirmDialog confirmDialog = new ConfirmDialog(this);
                confirmDialog.setTitleText(getResString(R.string.change_email));
                confirmDialog.setMessageText(email);
                confirmDialog.setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BindEmailActivity.start(ProfileEditActivity.this, false);
                    }
                });
                confirmDialog.show();
            } else {
                BindEmailActivity.start(this, true);
            }
            return;
        }
        if (view.getId() == R.id.rl_phone) {
            String phone = "";
            if (UserManager.getInstance().getUserInfo() != null && !isEmpty(UserManager.getInstance().getUserInfo().getPhone())) {
                phone = UserManager.getInstance().getUserInfo().getPhone();
            }

            if (!phone.isEmpty()) {

                // A stored phone such as "+44 7000000" is split on spaces and the second part,
                // "7000000", is shown; "+44 " splits into one part, because split drops trailing
                // empty strings, so it shows as empty.
                if (phone.contains(" ")) {
                    if (phone.split(" ").length >= 2) {
                        phone = phone.split(" ")[1];
                    } else {
                        phone = "";
                    }
                }

                // The bind screen's flag follows the stored phone, not the displayed part: a value
                // that trims to empty still takes this dialog path with false.
                ConfirmDialog confirmDialog = new ConfirmDialog(this);
                confirmDialog.setTitleText(getResString(R.string.change_phone_number));
                confirmDialog.setMessageText(phone);
                confirmDialog.setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BindPhoneActivity.start(ProfileEditActivity.this, false);
                    }
                });
                confirmDialog.show();
            } else {
                BindPhoneActivity.start(ProfileEditActivity.this, true);
            }
            return;
        }
    }

    /**
     * The parameter birthday shadows the field of the same name; on success this updates the label
     * and cached user info, and the field catches up on the next refreshProfileViews.
     */
    public final void updateBirthday(Date birthday) {
        // The date goes out as "yyyy/MM/dd": 5 March 1990 is sent as "1990/03/05".
        // bindUntilEvent(DESTROY) ends the subscription when the activity is destroyed.
        ApiClient.create(ProfileApi.class)
                .updateBirthday(new PostBirthEntity(new SimpleDateFormat("yyyy/MM/dd").format(birthday)))
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiObserver<BaseData>() {
                    // A retry calls this method again, which starts a new request and subscription
                    // with the same date.
                    @Override
                    public void onRetry() {
                        updateBirthday(birthday);
                    }

                    @Override
                    public void onFailure(ApiException ex) {
                        showToast(ex.getMessage());
                    }

                    @Override
                    public void onTokenInvalid() {
                    }

                    @Override
                    public void onSuccess(BaseData baseData) {
                        // A non-zero errcode means the server refused the change; its errmsg is
                        // shown and neither the label nor cached user info changes.
                        if (baseData.getErrcode() == 0) {
                            showToast(getResString(R.string.modify_success));
                            binding.tvBirth.setText(new SimpleDateFormat("yyyy/MM/dd").format(birthday));
                            UserManager.getInstance().getUserInfo().setBirthday(new SimpleDateFormat("yyyy/MM/dd").format(birthday));
                        } else {
                            showToast(baseData.getErrmsg());
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Hides the loading indicator that the birth picker's onTimeSelect showed
                        // before calling this.
                        hideLoading();
                    }
                });
    }

    /**
     * country is the non-English name stored in user info; the label was already set to the
     * English name by the picker before this call.
     */
    public final void updateCountry(int countryId, String country) {
        ApiClient.create(ProfileApi.class)
                .updateCountry(new PostCountryEntitiy(countryId))
                .compose(RxSchedulers.applySchedulers()).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiObserver<BaseData>() {
                    @Override
                    public void onRetry() {
                        // A retry reads the name again from selectedCountry rather than reusing
                        // the country argument.
                        updateCountry(countryId, selectedCountry.getName());
                    }

                    @Override
                    public void onFailure(ApiException ex) {
                        showToast(ex.getMessage());
                    }

                    @Override
                    public void onTokenInvalid() {
                        AppLog.log("token invalid");
                    }

                    @Override
                    public void onSuccess(BaseData baseData) {
                        // On success the country id is stored both in cached user info and in
                        // PreferenceStore under "countryId", as a string.
                        if (baseData.getErrcode() == 0) {
                            UserManager.getInstance().getUserInfo().setCountryId(countryId);
                            UserManager.getInstance().getUserInfo().setCountry(country);
                            PreferenceStore.put("countryId", String.valueOf(countryId));

                        } else {
                            showToast(baseData.getErrmsg());
                        }
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });
    }

    /**
     * Deletes the account on the server, then clears local data the same way as logout, and
     * additionally runs CacheCleaner.clearAll.
     */
    public final void logoutAccount() {
        showLoading("");
        ApiClient.create(ApiService.class)
                .logOff().compose(RxSchedulers.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiObserver<BaseData<String>>() {
                    @Override
                    public void onRetry() {
                        logoutAccount();
                    }

                    @Override
                    public void onFailure(ApiException ex) {
                        showToast(ex.getMessage());
                    }

                    @Override
                    public void onTokenInvalid() {
                        // The token-failure toast is posted to the UI thread rather than shown
                        // directly.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showToast("token refresh fail");
                            }
                        });
                    }

                    @Override
                    public void onSuccess(BaseData<String> baseData) {
                        // Local data is cleared only after errcode 0, so if the server refuses,
                        // the user stays signed in on this screen.
                        if (baseData.getErrcode() == 0) {
                            MApplication.getInstance().clearUserData();
                            CacheCleaner.clearAll();
                            SessionManager.clear();
                            finish();
                            MApplication.getInstance().gotoLogin();
                        } else {
                            showToast(baseData.getErrmsg());
                        }
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });
    }

    /**
     * true is sent as 1 and false as 0; in refreshProfileViews 1 is shown as female and 0 as male.
     */
    public final void setGender2(boolean gender) {
        ApiClient.create(ProfileApi.class)
                .updateGender(new PostGenderEntity(gender ? 1 : 0))
                .compose(RxSchedulers.applySchedulers()).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiObserver<BaseData>() {
                    @Override
                    public void onRetry() {
                        setGender2(gender);
                    }

                    @Override
                    public void onFailure(ApiException ex) {
                        showToast(ex.getMessage());
                    }

                    @Override
                    public void onTokenInvalid() {
                        AppLog.log("token INVALID");
                    }

                    @Override
                    public void onSuccess(BaseData baseData) {
                        // On success only cached user info changes; the gender label was already
                        // set by the picker, and no RefreshEvent is posted.
                        if (baseData.getErrcode() == 0) {
                            UserManager.getInstance().getUserInfo().setGender(gender ? 1 : 0);
                        }
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });
    }

    /**
     * On success the new name goes to the fourth value row and to cached user info, and a
     * RefreshEvent is posted to the default EventBus.
     */
    public final void updateName(String name) {
        ApiClient.create(ProfileApi.class)
                .updateName(new PostNameEntity(name))
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiObserver<BaseData>() {
                    @Override
                    public void onRetry() {
                        updateName(name);
                    }

                    @Override
                    public void onFailure(ApiException ex) {
                        showToast(ex.getMessage());
                    }

                    @Override
                    public void onTokenInvalid() {
                    }

                    @Override
                    public void onSuccess(BaseData baseData) {
                        if (baseData.getErrcode() == 0) {
                            showToast(getResString(R.string.modify_success));
                            binding.fourthValueText.setText(name);
                            UserManager.getInstance().getUserInfo().setName(name);
                            postRefreshEvent();
                        } else {
                            showToast(baseData.getErrmsg());
                        }
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });
    }

    /**
     * Returns a File for the path whether or not it already existed.
     */
    public File createDirectory(String dir) {
        File directory = new File(dir);
        // mkdirs also returns false when the directory already exists, so the error is logged on
        // every call after the first, even when the directory is usable.
        boolean dirCreated = directory.mkdirs();
        if (!dirCreated) {
            Log.e("Dir Create", "Directory not created");
        }
        return directory;
    }


    public final void loadCountries() {
        ApiClient.create(ApiService.class)
                .getCountryList(new BaseEntity())
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiObserver<BaseData<List<CountryEntity>>>() {
                    // There is no retry, so after a failure countriesLoaded stays false and the
                    // country row stays inactive until the activity is created again.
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
                    public void onSuccess(BaseData<List<CountryEntity>> baseData) {
                        // The list is taken only when errcode is 0 and the data is non-null;
                        // otherwise the server's errmsg is shown.
                        if (baseData.getErrcode() == 0 && baseData.getData() != null) {
                            countries = new ArrayList<>();

                            // countries is replaced, but countryNamesEng is appended to; the two
                            // stay index-aligned because this success path runs once.
                            for (CountryEntity countryEntity : baseData.getData()) {
                                // Entries are kept or dropped by getName, but the picker shows
                                // getNameEng, so a kept entry appears in the picker even if its
                                // English name is empty.
                                if (!TextUtils.isEmpty(countryEntity
                                        .getName())) {
                                    countries.add(countryEntity);
                                    countryNamesEng.add(countryEntity.getNameEng());
                                }
                            }

                            countriesLoaded = true;
                        } else {
                            showToast(baseData.getErrmsg());
                        }
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });
    }

    public final void postRefreshEvent() {
        EventBus.getDefault().post(new RefreshEvent());
    }

    /**
     * Runs on every onResume and rebuilds each field from cached user info, so values changed on
     * the bind screens show up on return; it also rebuilds the gender picker and the click
     * listeners each time.
     */
    public final void refreshProfileViews() {
        // With no user info the field becomes empty, which makes the birth picker open on today.
        birthday = UserManager.getInstance().getUserInfo() == null ? "" : UserManager.getInstance().getUserInfo().getBirthday();
        binding.tvBirth.setText(birthday);

        countryName = UserManager.getInstance().getUserInfo() == null ? "" : UserManager.getInstance().getUserInfo().getCountry();
        binding.firstValueText.setText(countryName);

        // Gender 0 shows as male and 1 as female; any other value, or no user info, leaves the
        // label empty.
        if (UserManager.getInstance().getUserInfo() != null) {
            if (UserManager.getInstance().getUserInfo().getGender() == 0) {
                binding.tvGender.setText(getString(R.string.male));
            } else if (UserManager.getInstance().getUserInfo().getGender() == 1) {
                binding.tvGender.setText(getString(R.string.female));
            } else {
                binding.tvGender.setText("");
            }
        } else {
            binding.tvGender.setText("");
        }

        genderPicker = new TagPicker(this);
        // The picker's preselected type comes from the label text: exactly the female string gives
        // 1, and anything else, including empty, gives 0.
        genderPicker.setSelectedType(getString(R.string.female).equals(binding.tvGender.getText()) ? 1 : 0);
        binding.tvGender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                genderPicker.showPicker(new TagPicker.OnTagSelectedListener() {
                    @Override
                    public void onTagSelected(TagEntity entity) {
                        binding.tvGender.setText(entity.getTag());
                        genderPicker.setSelectedType(entity.getType());
                        // Type 1 becomes true, which setGender2 sends as 1, matching the female
                        // mapping above.
                        setGender2(entity.getType() == 1);
                    }
                });
            }
        });

        String email = "";
        if (UserManager.getInstance().getUserInfo() != null && !isEmpty(UserManager.getInstance().getUserInfo().getEmail()
        )) {
            email = UserManager.getInstance().getUserInfo().getEmail();
        }
        binding.secondValueText.setText(email);

        String phone = "";
        if (UserManager.getInstance().getUserInfo() != null && !isEmpty(UserManager.getInstance().getUserInfo().getPhone())) {
            phone = UserManager.getInstance().getUserInfo().getPhone();
        }
        // The phone is trimmed the same way as in doClick: with a space, only the second part is
        // kept; a value that splits into a single part is shown as empty.
        if (phone.contains(" ")) {
            if (phone.split(" ").length >= 2) {
                phone = phone.split(" ")[1];
            } else {
                phone = "";
            }
        } else {
            if (phone.isEmpty()) {
                phone = "";
            }
        }
        binding.fifthValueText.setText(phone);

        String name = "";
        if (UserManager.getInstance().getUserInfo() != null && !isEmpty(UserManager.getInstance().getUserInfo().getName())) {
            name = UserManager.getInstance().getUserInfo().getName();
        }
        binding.fourthValueText.setText(name);

        // avatar stays null when there is no user info or the URL is empty; ImageLoader is then
        // given R.mipmap.ic_head_default as its fallback.
        String avatar = null;
        if (UserManager.getInstance().getUserInfo() != null && !isEmpty(UserManager.getInstance().getUserInfo().getAvatarUrl())) {
            avatar = UserManager.getInstance().getUserInfo().getAvatarUrl();
        }

        ImageLoader.loadBitmap(getContext(), avatar, binding.avatarImage, R.mipmap.ic_head_default);

        binding.headerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickAvatar();
            }
        });
    }

    /**
     * Starts the avatar chain: permission check, then a choice dialog, then PictureSelector; the
     * result comes back to onActivityResult, which calls compressAvatar and then uploadAvatar.
     */
    public void pickAvatar() {
        requestPermissions(getActivity(), new ChartsFragment.PermissionCallback() {
            @Override
            public void onResult(Boolean apply) {
                // When any permission is refused, a toast is shown and no picker opens.
                if (!apply) {
                    showToast(getResString(R.string.permission_not_granted));
                } else {
                    GenderDialog dialog = new GenderDialog(getContext());
                    dialog.setListener(new GenderDialog.ChooseListener() {
                        @Override
                        public void onOptionClick(View view) {
                            if (view.getId() == R.id.tv_cancel) {
                                dialog.dismiss();
                            }
                            // The camera and gallery options both return through requestCode; the
                            // gallery option is limited to choosing one image.
                            if (view.getId() == R.id.tv_take) {
                                dialog.dismiss();
                                //拍照
                                PictureSelector.create(ProfileEditActivity.this)
                                        .openCamera(PictureMimeType.ofImage())
                                        .imageEngine(PictureImageEngine.getInstance())
                                        .isWeChatStyle(true)
                                        .forResult(requestCode);
                            }
                            if (view.getId() == R.id.tv_choose) {
                                dialog.dismiss();
                                //选择照片
                                PictureSelector.create(ProfileEditActivity.this)
                                        .openGallery(PictureMimeType.ofImage())
                                        .imageEngine(PictureImageEngine.getInstance())
                                        .isWeChatStyle(true)
                                        .selectionMode(PictureConfig.SINGLE)
                                        .forResult(requestCode);
                            }
                        }
                    });
                    dialog.show();
                }
            }
        });
    }

    /**
     * Opens the picker on the English names; countryNamesEng and countries share indexes, so the
     * chosen index selects the matching CountryEntity.
     */
    public final void showCountryPicker() {
        int defSelected = 0;
        if (!countryNamesEng.isEmpty()) {
            // indexOf returns -1 when countryName matches no English name exactly, for example
            // after a refresh loads a non-English country from user info; that -1 is passed on
            // unchanged.
            defSelected = countryNamesEng.indexOf(countryName);
        }

        OptionsPickerView.Builder builder = new OptionsPickerView.Builder(ProfileEditActivity.this, new
                OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int index, int index2, int index3, View view) {
                        // The label switches to the English name at once, before the server
                        // answers, while updateCountry stores the non-English name.
                        selectedCountry = countries.get(index);
                        countryName = selectedCountry.getNameEng();
                        binding.firstValueText.setText(countryName);
                        showLoading("");
                        updateCountry(selectedCountry.getId(), selectedCountry.getName());
                    }
                });
        builder.setCancelText(" ");
        builder.setSubmitColor(ContextCompat.getColor(getContext(), R.color.white));
        builder.setSubmitText(getResString(R.string.confirm));
        builder.setTitleBgColor(ContextCompat.getColor(getContext(), R.color.color_themegreen));
        builder.setSelectOptions(defSelected);
        OptionsPickerView pickerView = builder.build();
        pickerView.setPicker(countryNamesEng);
        //dialog展示
        pickerView.show();
    }

    /**
     * The parameter requestCode shadows the field; this.requestCode is the value pickAvatar passed
     * to PictureSelector.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            // 图片、视频、音频选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Only the first selected item is used; an empty or null list does nothing and leaves
            // the loading indicator hidden.
            if (selectList != null && selectList.size() > 0) {
                showLoading("");
                Log.e("测试", "裁剪" + "路径" + selectList.get(0).getCutPath());
                Log.e("测试", "压缩" + "路径" + selectList.get(0).getCompressPath());
                Log.e("测试", "路径" + selectList.get(0).getPath());
                Log.e("测试", "路径" + ImageUtils.getRealPath(selectList.get(0).getPath(), ProfileEditActivity.this));

                // The path is resolved to a real file path before reading its rotation, and the
                // same resolved path is compressed.
                imageRotation = ImageUtils.readRotation(ImageUtils.getRealPath(selectList.get(0).getPath(), ProfileEditActivity.this));

                compressAvatar(ImageUtils.getRealPath(selectList.get(0).getPath(), ProfileEditActivity.this));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // On API 21 and higher the activity closes through finishAfterTransition so that any
        // shared-element transition can run in reverse.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.finishAfterTransition();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_profile_edit;
    }

    @Override
    public void onResume() {
        super.onResume();
        // refreshProfileViews runs on every resume, including the first, so the views are filled
        // only after onResume, not in initView.
        refreshProfileViews();
    }

    /**
     * Uploads the file as a multipart part named "file" with its own file name; the loading
     * indicator shown in onActivityResult is hidden in onComplete.
     */
    public final void uploadAvatar(File file) {
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        ApiClient.create(ProfileApi.class)
                .uploadAvatar(body)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiObserver<BaseData>() {
                    // The retry is posted to the UI thread and re-sends the same compressed file.
                    @Override
                    public void onRetry() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                uploadAvatar(file);
                            }
                        });
                    }

                    @Override
                    public void onFailure(ApiException ex) {
                        showToast(ex.getMessage());
                    }

                    @Override
                    public void onTokenInvalid() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showToast("Token refresh failed");
                            }
                        });
                    }

                    @Override
                    public void onSuccess(BaseData baseData) {
                        // After a successful upload, the files in the "/feeBack" directory and
                        // PictureSelector's cache are deleted, and a RefreshEvent is posted.
                        if (baseData.getErrcode() == 0) {
                            clearCacheFiles(ProfileEditActivity.this, "/feeBack");
                            PictureFileUtils.deleteAllCacheDirFile(ProfileEditActivity.this);
                            postRefreshEvent();
                            // The avatar is redrawn from the local compressed file's path with a
                            // transparent border of width 1, not reloaded from the server.
                            ImageLoader.loadWithBorder(getContext(), file.getPath(),
                                    binding.avatarImage, R.mipmap.ic_head_default, 1, Color.parseColor("#00000000"));

                        } else {
                            showToast(baseData.getErrmsg());
                        }
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });
    }

    /**
     * Deletes the plain files directly inside basePath + path and keeps subfolders and the folder
     * itself; any exception, such as listFiles returning null when the folder is missing, is
     * caught and only printed.
     */
    public static void clearCacheFiles(Context context, String path) {
        try {
            String basePath;
            // From API 30 the base is the app's external Documents directory, which matches the
            // directory compressAvatar writes to; below 30 it is the root of external storage.
            if (Build.VERSION.SDK_INT >= 30) {
                basePath = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath();
            } else {
                basePath = Environment.getExternalStorageDirectory().getPath();
            }

            File root = new File(basePath + path);
            File[] files = root.listFiles();
            // Each entry is checked with isFile, so folders inside the directory are skipped.
            for (int i = 0; i < files.length; i++) {
                if (files[i].isFile()) {
                    File fileDelete = new File(files[i].getPath());
                    fileDelete.delete(); // 删除所有文件
                }
            }
            // 不要删除文件夹 ，只删除该文件夹里面的内容
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes a rotation-corrected, compressed copy of the picked image into a feeBack directory
     * and hands it to uploadAvatar.
     */
    public final void compressAvatar(String realPath) {
        File compressedFile = null;
        try {
            String path;
            // From API 30 the output goes under the app's external Documents directory; below 30
            // it goes to feedbackDir.
            if (Build.VERSION.SDK_INT >= 30) {
                path = createDirectory(getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath() + "/feeBack").getPath();
            } else {
                path = createDirectory(feedbackDir).getPath();
            }
            // The empty string and imageRotation are passed straight to ImageUtils.compress; the
            // rotation comes from onActivityResult for this same image.
            compressedFile = ImageUtils.compress(realPath, path, "", imageRotation);
        } catch (IOException e) {
            // When compression fails, the loading indicator is hidden here and nothing is
            // uploaded, because uploadAvatar is never reached.
            e.printStackTrace();
            hideLoading();
            return;
        }
        // Runs only after compression succeeds; uploadAvatar's onComplete then hides the loading
        // indicator.
        uploadAvatar(compressedFile);
    }
}
