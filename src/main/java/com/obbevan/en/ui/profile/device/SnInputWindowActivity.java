/*
 * A transparent dialog-style screen where the user types a serial number. Cancel closes it without
 * setting a result. Confirm returns the typed text in the "sn" extra with RESULT_OK, posts a
 * SnInputDoneEvent to EventBus, and then closes.
 */
package com.obbevan.en.ui.profile.device;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.databinding.EditDialogBinding;
import app.glucose.main.feature.device.ble.event.SnInputDoneEvent;

import com.galrilio.baselibrary.ui.BaseTransparentActivity;
import com.obbevan.en.R;

import org.greenrobot.eventbus.EventBus;

public class SnInputWindowActivity extends BaseTransparentActivity<EditDialogBinding> {


    @Override
    public int getLayoutId() {
        return R.layout.window_input_sn;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No setResult call here, so a caller that started this for a result gets
                // Android's default RESULT_CANCELED with no data.
                finish();
            }
        });
        binding.tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("sn", binding.et.getText().toString());
                // The result must be set before finish() for the caller to receive it.
                setResult(Activity.RESULT_OK, intent);
                // Also notifies EventBus subscribers, separately from the activity result.
                EventBus.getDefault().post(new SnInputDoneEvent());
                finish();
            }
        });
    }
}
