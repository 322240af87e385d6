package app.common.base.data.storage;

import com.galrilio.baselibrary.data.entity.TokenEntity;

import app.base.data.store.TokenStore;

/** The server's RSA public key (in memory, fetched again when missing) and the refreshed API token. */
public class AppConfig {
    private static String publicKey;

    public static String getPublicKey() {
        return publicKey;
    }

    public static void setPublicKey(String key) {
        publicKey = key;
    }

    public static void setToken(String token) {
        TokenEntity entity = new TokenEntity();
        entity.setToken(token);
        TokenStore.save(entity);
    }
}
