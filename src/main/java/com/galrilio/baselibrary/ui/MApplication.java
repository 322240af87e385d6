package com.galrilio.baselibrary.ui;

import android.app.Application;
import android.content.Context;

import app.base.data.store.AccessTokenStore;
import app.base.data.store.TokenStore;
import lib.base.core.data.local.UserManager;

public class MApplication extends Application {

    private static MApplication instance;

    public static MApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /** Forgets the logged-in user and its tokens (log-out, account deleted). */
    public void clearUserData() {
        UserManager.saveUserInfo(null);
        TokenStore.save(null);
        AccessTokenStore.save(null);
    }

    /** Opens the login screen; the app overrides it (the base library does not know the login module). */
    public void gotoLogin() {
    }
}
