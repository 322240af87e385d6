/*
 * Shows the sign-up screen, starting with the email registration fragment in the container. One
 * text view toggles between email and mobile registration. Each toggle replaces the fragment in a
 * new transaction with a freshly created instance. It also relabels the text view so it offers the
 * other option.
 */
package com.galrilio.modlogin;

import androidx.fragment.app.FragmentTransaction;

import android.view.View;

import app.login.databinding.LoginBindingBase;
import app.login.email.EmailRegisterFragment;
import app.login.email.MobileRegisterFragment;

import com.galrilio.baselibrary.ui.BaseActivity;

/**
 * 注册页面
 */

public class AccountCreateActivity extends BaseActivity<LoginBindingBase> {
    /**
     * Once initView has run, exactly one of these two fields is non-null, and it records which
     * registration fragment is showing.
     */
    public MobileRegisterFragment mobileFragment;
    public EmailRegisterFragment emailFragment;

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        getTitleView().setText(getResString(R.string.sign_up));
        emailFragment = new EmailRegisterFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_container, emailFragment);
        transaction.commit();
        binding.switchRegisterText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                // A non-null mobileFragment means mobile registration is showing, so the click
                // switches back to a new email fragment. Otherwise it switches to a new mobile
                // fragment.
                if (mobileFragment != null) {
                    emailFragment = new EmailRegisterFragment();
                    transaction.replace(R.id.fl_container, emailFragment);
                    binding.switchRegisterText.setText(getResString(R.string.mobile_phone_registration));
                    mobileFragment = null;
                } else {
                    mobileFragment = new MobileRegisterFragment();
                    transaction.replace(R.id.fl_container, mobileFragment);
                    binding.switchRegisterText.setText(getResString(R.string.email_registration));
                    emailFragment = null;
                }
                transaction.commit();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_accout_create;
    }
}
