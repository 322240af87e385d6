package com.galrilio.modlogin;

import a.o.a.k;

import android.view.View;

import app.login.databinding.LoginBindingBase;
import app.login.email.EmailRegisterFragment;
import app.login.email.MobileRegisterFragment;

import com.galrilio.baselibrary.ui.BaseActivity;

/**
 * 注册页面
 */

public class AccountCreateActivity extends BaseActivity<LoginBindingBase> {
    public MobileRegisterFragment mobileFragment;
    public EmailRegisterFragment emailFragment;

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        getTitleView().setText(getStringById(R.string.sign_up));
        emailFragment = new EmailRegisterFragment();
        k transaction = getSupportFragmentManager().a();
        transaction.p(R.id.fl_container, emailFragment);
        transaction.h();
        binding.switchRegisterText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                k transaction = getSupportFragmentManager().a();
                if (mobileFragment != null) {
                    emailFragment = new EmailRegisterFragment();
                    transaction.p(R.id.fl_container, emailFragment);
                    binding.switchRegisterText.setText(getStringById(R.string.email_registration));
                    mobileFragment = null;
                } else {
                    mobileFragment = new MobileRegisterFragment();
                    transaction.p(R.id.fl_container, mobileFragment);
                    binding.switchRegisterText.setText(getStringById(R.string.mobile_phone_registration));
                    emailFragment = null;
                }
                transaction.h();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_accout_create;
    }
}
