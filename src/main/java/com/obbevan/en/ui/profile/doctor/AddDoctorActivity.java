/*
 * Screen where the user enters an invitation code to authorize a doctor. The submit button shows a
 * loading indicator and calls submitInvitationCode, which either stops at once on empty input or
 * posts the code to ProfileApi.addDoctor. The response goes to an InviteCallback, which hides the
 * loading and may call submitInvitationCode again on retry.
 */
package com.obbevan.en.ui.profile.doctor;

import android.view.View;

import androidx.core.content.ContextCompat;

import lib.base.core.data.net.ApiClient;
import lib.base.core.data.net.RxSchedulers;
import app.databinding.InputDialogBinding;
import app.api.ProfileApi;

import com.galrilio.baselibrary.ui.BaseActivity;
import com.obbevan.en.R;
import com.obbevan.en.data.entity.PostCodeEntity;
import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * 添加医生
 */
public class AddDoctorActivity extends BaseActivity<InputDialogBinding> {
    @Override
    public int getLayoutId() {
        return R.layout.activity_add_doctor;
    }

    @Override
    public void initData() {
        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loading is shown before validation, so the empty-input path in
                // submitInvitationCode must hide it again.
                showLoading("");
                submitInvitationCode(binding.inputText.getText().toString());
            }
        });
    }

    @Override
    public void initView() {
        initTitleBar();
        getTitleView().setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        getTitleView().setText(getResString(R.string.authorization));
    }
    public void submitInvitationCode(String invitationCode) {
        // An empty code hides the loading and asks for input without sending any request.
        if (isEmpty(invitationCode)) {
            hideLoading();
            showToast(getResString(R.string.please_enter_invitation_code));
            return;
        }
        // bindUntilEvent ends the subscription when the activity is destroyed, so the callback
        // does not act on a destroyed screen.
        ApiClient.create(ProfileApi.class)
                .addDoctor(new PostCodeEntity(invitationCode))
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new InviteCallback(this, invitationCode));

    }
}
