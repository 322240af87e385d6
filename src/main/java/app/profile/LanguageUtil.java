/*
 * Keeps the stored language code in a static cache. The first read loads it from PreferenceStore,
 * and each write updates both the store and the cache.
 */
package app.profile;

import lib.base.core.data.local.PreferenceStore;

public class LanguageUtil {
    public static String languageCode;

    public static String getLanguageCode() {
        if (languageCode == null) {
            languageCode = (String) PreferenceStore.get("key_language_code", "");
        }
        return languageCode;
    }

    public static void setLanguageCode(String code) {
        PreferenceStore.put("key_language_code", code);
        languageCode = code;
    }
}
