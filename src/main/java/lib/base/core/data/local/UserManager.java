/*
 * Keeps the logged-in user in a static field and mirrors it as JSON under one preference key,
 * loading it lazily on the first access.
 */
package lib.base.core.data.local;

import android.text.TextUtils;

import com.galrilio.baselibrary.data.entity.UserInfoEntity;
import com.google.gson.Gson;

/** The logged-in user: kept in memory (one shared instance) and as JSON in the preferences. */
public class UserManager {
    private static final String KEY = "user_info";
    private static UserInfoEntity user;

    public static synchronized UserInfoEntity getInstance() {
        if (user == null) {
            String json = PreferenceStore.get(KEY, "");
            // An empty or missing entry leaves user null, so storage is read again on the next
            // call.
            if (!TextUtils.isEmpty(json)) user = new Gson().fromJson(json, UserInfoEntity.class);
        }
        return user;
    }

    public static synchronized void saveUserInfo(UserInfoEntity entity) {
        user = entity;
        // Passing null clears both the in-memory user and the stored one.
        if (entity == null) {
            PreferenceStore.remove(KEY);
        } else {
            PreferenceStore.put(KEY, new Gson().toJson(entity));
        }
    }
}
