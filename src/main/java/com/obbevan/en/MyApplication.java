package com.obbevan.en;

import androidx.multidex.MultiDex;

import android.content.Context;

import com.galrilio.baselibrary.ui.MApplication;

public class MyApplication extends MApplication {

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(base);
    }
}
