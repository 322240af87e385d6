/*
 * Stores one LoginInfo as JSON under "login_info" through Gson.
 */
package app.common.core.data.local;

import android.text.TextUtils;

import com.galrilio.baselibrary.data.entity.LoginInfo;
import com.google.gson.Gson;

import lib.base.core.data.local.PreferenceStore;

/** The saved login (account name) of the last successful login. */
public class CacheCleaner {
    private static final String KEY = "login_info";

    public static LoginInfo getInstance() {
        String json = PreferenceStore.get(KEY, "");
        LoginInfo info = TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, LoginInfo.class);
        // Never returns null: a missing entry, or stored JSON "null", yields LoginInfo("", "",
        // ""). Each call returns a fresh object, so edits must go through saveLoginInfo.
        return info == null ? new LoginInfo("", "", "") : info;
    }

    public static void saveLoginInfo(LoginInfo info) {
        PreferenceStore.put(KEY, new Gson().toJson(info));
    }

    public static void clearAll() {
        // Removes only the login_info key.
        PreferenceStore.remove(KEY);
    }
}
