/*
 * Application subclass that installs multidex support when the base context attaches and opens the
 * third-party login screen on request.
 */
package com.obbevan.en;

import androidx.multidex.MultiDex;

import android.content.Context;
import android.content.Intent;

import com.galrilio.baselibrary.ui.MApplication;
import com.galrilio.modlogin.ThirdLoginActivity;

public class MyApplication extends MApplication {

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(base);
    }

    @Override
    public void gotoLogin() {
        Intent intent = new Intent(this, ThirdLoginActivity.class);
        // The start comes from the application context rather than an activity, which Android
        // requires this flag for.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
