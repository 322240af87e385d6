/*
 * Lets a signed-in user merge their account with another one that already holds the phone number
 * or email they tried to bind. start passes the isPhone flag, phone and email as Intent extras,
 * and initData reads them back, picks the heading, and fills the two check boxes from the extras
 * and the cached user info. The two boxes act as one choice stored in phoneSelected, and confirm
 * sends submitMerge with 1 for phone or 0 for email. On a zero errcode the matching bind screen is
 * closed through ActivityStack, the cached user info takes the new phone or email, and this screen
 * finishes.
 */
package com.obbevan.en.ui.profile;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import lib.base.core.data.net.ApiObserver;
import lib.base.core.data.net.ApiClient;
import lib.base.core.data.net.ApiException;
import lib.base.core.data.net.RxSchedulers;
import lib.base.core.data.local.UserManager;
import app.api.ProfileApi;
import app.databinding.SelectContactBinding;
import lib.base.core.util.ActivityStack;

import com.galrilio.baselibrary.data.entity.BaseData;
import com.galrilio.baselibrary.ui.BaseActivity;
import com.galrilio.modlogin.data.entity.MergeJsonEntity;
import com.obbevan.en.R;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class ConsolidatedAccountActivity extends BaseActivity<SelectContactBinding> {

    /**
     * Which box the user last tapped; it starts false, so confirming without a tap submits type 0,
     * the email side.
     */
    public boolean phoneSelected = false;
    /**
     * Read from the extra in initData; it chooses the heading text and which bind screen is closed
     * after a merge.
     */
    public boolean isPhone = false;

    public String phone = "";

    public String email = "";

    /**
     * Builds the Intent whose extras initData reads back under the same keys "isPhone", "phone"
     * and "email", so the keys must match on both sides.
     */
    public static void start(Context context, boolean isPhone, String phone,String email) {
        Intent intent = new Intent(context, ConsolidatedAccountActivity.class);
        intent.putExtra("isPhone", isPhone);
        intent.putExtra("phone", phone);
        intent.putExtra("email", email);
        context.startActivity(intent);
    }


    @Override
    public void initView() {

        binding.emailCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each listener sets both boxes explicitly so exactly one stays checked, since a
                // CheckBox on its own would just toggle.
                phoneSelected = false;
                binding.emailCheckBox.setChecked(true);
                binding.phoneCheckBox.setChecked(false);
            }
        });

        binding.phoneCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneSelected = true;
                binding.phoneCheckBox.setChecked(true);
                binding.emailCheckBox.setChecked(false);

            }
        });

        binding.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The spinner is hidden again in the request's onComplete.
                showLoading("");
                if (phoneSelected) {
                    submitMerge(1);
                } else {
                    submitMerge(0);
                }
            }
        });

    }


    @Override
    public void initData() {
        isPhone = getIntent().getBooleanExtra("isPhone", false);

        phone = getIntent().getStringExtra("phone");

        email = getIntent().getStringExtra("email");
        initTitleBar();
        getTitleView().setText("");
        if (isPhone) {
            binding.titleText.setText(getResString(R.string.the_mobile_phone_number_has_been_registered_continue_binding_will_merge_the_account));
        } else {
            binding.titleText.setText(getResString(R.string.this_email_has_already_been_registered_continuing_the_binding_process_will_merge_the_accounts));
        }

        // An empty email extra means a phone is being bound: the email box shows the cached
        // account email, or "" when there is no user info or no email, and the phone box shows the
        // phone extra.
        if(email.isEmpty()){
            String emailString = UserManager.getInstance().getUserInfo() == null || isEmpty(UserManager.getInstance().getUserInfo().getEmail()) ? "" : UserManager.getInstance().getUserInfo().getEmail();
            binding.emailCheckBox.setText(emailString);
            binding.phoneCheckBox.setText(phone);
        }else {
            String phoneString = UserManager.getInstance().getUserInfo() == null || isEmpty(UserManager.getInstance().getUserInfo().getPhone()) ? "" : UserManager.getInstance().getUserInfo().getPhone();
            String body = "";

            //只显示空格后的部分
            if(phoneString.split(" ").length >= 2){
                // For example a cached "44 12345" shows "12345"; a number with no space leaves
                // body empty, and with more spaces only the second piece is kept.
                body = phoneString.split(" ")[1];
            }
            binding.emailCheckBox.setText(email);
            binding.phoneCheckBox.setText(body);
        }


    }


    /**
     * type 1 merges toward the phone and 0 toward the email, as chosen by the check boxes; the
     * request is dropped when the activity is destroyed.
     */
    public final void submitMerge(int type) {
        MergeJsonEntity entity = new MergeJsonEntity(type);
        ApiClient.create(ProfileApi.class)
                .mergeAccount(entity)
                .compose(RxSchedulers.applySchedulers()) //线程调度器
                .compose(bindUntilEvent(ActivityEvent.DESTROY)) //生命周期感应
                .subscribe(new ApiObserver<BaseData<String>>() {
                    @Override
                    public void onSuccess(BaseData<String> model) {

                        if (model.getErrcode() == 0) {
                            showToast(getResString(R.string.merge_succeeded));
                            //关闭对应的绑定页面
                            if (isPhone) {
                                ActivityStack.getInstance().finishActivity(BindPhoneActivity.class);

                            } else {
                                ActivityStack.getInstance().finishActivity(BindEmailActivity.class);
                            }

                            // Mirrors the branch in initData: only the value being bound is
                            // written into the cached user info, so other screens read it without
                            // a reload.
                            if(email.isEmpty()){
                                UserManager.getInstance().getUserInfo().setPhone(phone);
                            }else {
                                UserManager.getInstance().getUserInfo().setEmail(email);
                            }
                            finish();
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
                        // Posted to the main thread so the toast is shown from the UI thread
                        // whichever thread this callback runs on.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showToast("token refresh fail");
                            }
                        });
                    }


                    @Override
                    public void onComplete() {
                        hideLoading();
                    }

                    @Override
                    public void onRetry() {
                        // Sends the same request again with the same type.
                        submitMerge(type);
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_consolidated_account;
    }

}
