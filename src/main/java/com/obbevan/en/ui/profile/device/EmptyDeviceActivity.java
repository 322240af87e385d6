/*
 * A device screen that sets its title to the "my device" text and opens AddDeviceActivity when the
 * view with id ble is clicked. It stays subscribed to EventBus while alive and closes itself when
 * a FinishPageEvent is posted.
 */
package com.obbevan.en.ui.profile.device;

import android.view.View;

import lib.base.core.util.ActivityNavigator;
import app.databinding.BaseButtonBarBinding;
import app.glucose.main.feature.device.ble.event.FinishPageEvent;

import com.galrilio.baselibrary.ui.BaseActivity;
import com.obbevan.en.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EmptyDeviceActivity extends BaseActivity<BaseButtonBarBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_device;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Registering here is paired with the unregister in onDestroy; without it onFinish would
        // never be called.
        EventBus.getDefault().register(this);
        initTitleBar();
        getTitleView().setText(getResString(R.string.my_device));
    }

    @Override
    public void doClick(View v) {
        // The base class handles its own clicks first, then the ble check runs.
        super.doClick(v);
        if (v.getId() == R.id.ble) {
            ActivityNavigator.start(getContext(), AddDeviceActivity.class);
        }
    }

    /**
     * Any FinishPageEvent posted from anywhere while registered closes this screen.
     */
    @Subscribe
    public void onFinish(FinishPageEvent event) {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }
}
