/*
 * Activity that only inflates activity_connect_device; initData and initView are empty, so the
 * layout alone defines the screen.
 */
package com.obbevan.en.ui.profile.doctor;

import com.galrilio.baselibrary.ui.BaseActivity;
import com.obbevan.en.R;

public class ConnectDeviceActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_connect_device;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {

    }


}
