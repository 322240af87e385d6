/*
 * Persists one token string under "token", apart from the access_token entry; AppConfig.setToken
 * writes through here. A null entity or token removes the entry, and getToken then falls back to
 * "".
 */
package app.base.data.store;

import com.galrilio.baselibrary.data.entity.TokenEntity;

import lib.base.core.data.local.PreferenceStore;

public class TokenStore {
    private static final String KEY = "token";

    public static void save(TokenEntity entity) {
        if (entity == null || entity.getToken() == null) {
            PreferenceStore.remove(KEY);
        } else {
            PreferenceStore.put(KEY, entity.getToken());
        }
    }

    public static String getToken() {
        return PreferenceStore.get(KEY, "");
    }
}
