/*
 * Shows one of three login forms (email, verification code, mobile phone) in a single container.
 * The two forms not on screen appear as tappable labels on the second and third text views, and
 * the first text view opens account creation. Tapping a label runs onTabClicked, which finds the
 * shown mode by its empty field. resetTabFragment then queues the tapped mode's fragment and
 * clears that mode's field, and onTabClicked gives the tapped label the shown mode's name and
 * commits. Back presses go through a two-press exit guard.
 */
package com.galrilio.modlogin;

import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentTransaction;

import lib.base.core.util.ActivityNavigator;
import lib.base.core.util.ActivityStack;
import app.login.databinding.BaseThreeTextBinding;
import app.login.email.CodeNumberLoginFragment;
import app.login.email.EmailLoginFragment;
import app.login.email.PhoneLoginFragment;

import com.galrilio.baselibrary.ui.BaseActivity;

public class ThirdLoginActivity extends BaseActivity<BaseThreeTextBinding> {
    /**
     * Each tab field holds its mode's label while that mode sits on a side tab, and is empty while
     * its fragment is on screen; the swap logic relies on exactly one of the three being empty.
     */
    public String verificationCodeTab = "";
    public String mobilePhoneTab = "";
    public String emailTab = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_third_login;
    }


    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        verificationCodeTab = getString(R.string.verification_code_login);
        mobilePhoneTab = getString(R.string.mobile_phone_login);
        binding.secondTextView.setText(verificationCodeTab);
        binding.thirdTextView.setText(mobilePhoneTab);

        // Email login is shown first, which is why emailTab stays empty and only the other two
        // labels are put on the tabs.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fl_container, new EmailLoginFragment());
        fragmentTransaction.commit();

        binding.firstTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityNavigator.start(getContext(), AccountCreateActivity.class);
            }
        });

        binding.secondTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTabClicked(binding.secondTextView);
            }
        });

        binding.thirdTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTabClicked(binding.thirdTextView);
            }
        });
    }

    // The tab whose label field is empty is the one currently shown; the clicked tab swaps places with it.
    public final void onTabClicked(AppCompatTextView appCompatTextView) {
        // Example: at start emailTab is empty; tapping the label reading mobile phone makes
        // resetTabFragment clear mobilePhoneTab and queue PhoneLoginFragment, then the first
        // branch puts the email label onto that same text view.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (emailTab.equals("")) {
            resetTabFragment(appCompatTextView, fragmentTransaction);
            emailTab = getString(R.string.email_login);
            appCompatTextView.setText(emailTab);
        } else if (verificationCodeTab.equals("")) {
            resetTabFragment(appCompatTextView, fragmentTransaction);
            verificationCodeTab = getString(R.string.verification_code_login);
            appCompatTextView.setText(verificationCodeTab);
        } else if (mobilePhoneTab.equals("")) {
            resetTabFragment(appCompatTextView, fragmentTransaction);
            mobilePhoneTab = getString(R.string.mobile_phone_login);
            appCompatTextView.setText(mobilePhoneTab);
        }

        fragmentTransaction.commit();
    }

    /**
     * Matches the tapped label against the three mode strings, clears that mode's field and queues
     * its fragment; the caller commits and relabels afterwards, so this must run before the label
     * text changes.
     */
    public final void resetTabFragment(AppCompatTextView appCompatTextView, FragmentTransaction fragmentTransaction) {
        if (appCompatTextView.getText().toString().equals(getString(R.string.verification_code_login))) {
            verificationCodeTab = "";
            CodeNumberLoginFragment codeNumberLoginFragment = new CodeNumberLoginFragment();
            fragmentTransaction.replace(R.id.fl_container, codeNumberLoginFragment);
        }
        if (appCompatTextView.getText().toString().equals(getString(R.string.mobile_phone_login))) {
            mobilePhoneTab = "";
            PhoneLoginFragment phoneLoginFragment = new PhoneLoginFragment();
            fragmentTransaction.replace(R.id.fl_container, phoneLoginFragment);
        }
        if (appCompatTextView.getText().toString().equals(getString(R.string.email_login))) {
            emailTab = "";
            EmailLoginFragment emailLoginFragment = new EmailLoginFragment();
            fragmentTransaction.replace(R.id.fl_container, emailLoginFragment);
        }
    }

    /**
     * True during the two-second window after a first back press.
     */
    public boolean exitPending = false;

    // A second back press within two seconds exits the app.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!exitPending) {
                exitPending = true;
                showToast(getString(R.string.press_exit));
                // The reset runs on the current thread's looper after 2000 ms, so a later press
                // starts a new window instead of exiting.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        exitPending = false;
                    }
                }, 2000L);
            } else {
                finish();
                ActivityStack.getInstance().exit(getContext());
                System.exit(0);
            }
            // For the back key super is not called, so the press is handled only by the two-step
            // logic above.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
