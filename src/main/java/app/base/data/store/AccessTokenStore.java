/*
 * Persists one token string under "access_token" in PreferenceStore. Saving null, or an entity
 * whose token is null, deletes the entry, and getToken then gets "" as its fallback.
 */
package app.base.data.store;

import com.galrilio.baselibrary.data.entity.AccessToken;

import lib.base.core.data.local.PreferenceStore;

public class AccessTokenStore {
    private static final String KEY = "access_token";

    public static void save(AccessToken accessToken) {
        if (accessToken == null || accessToken.getToken() == null) {
            PreferenceStore.remove(KEY);
        } else {
            PreferenceStore.put(KEY, accessToken.getToken());
        }
    }

    public static String getToken() {
        return PreferenceStore.get(KEY, "");
    }
}
