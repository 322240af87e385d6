/*
 * Stores simple values in one private SharedPreferences file. The typed getter or setter is chosen
 * from the runtime type of the value: Integer, Boolean, Float and Long keep their type, and
 * anything else is saved as a string. get must therefore be given a default of the type the key
 * was stored with.
 */
package lib.base.core.data.local;

import android.content.Context;
import android.content.SharedPreferences;

import com.galrilio.baselibrary.ui.MApplication;

public class PreferenceStore {
    private static final String FILE = "base_preferences";

    private static SharedPreferences prefs() {
        // Looked up on each call rather than cached.
        return MApplication.getContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(String key, T defaultValue) {
        SharedPreferences sp = prefs();
        // A missing key returns the default itself without using the typed getter.
        if (!sp.contains(key)) return defaultValue;
        Object value;
        // The default's type picks the getter, and SharedPreferences throws ClassCastException if
        // the key holds another type. A null default falls through to getString.
        if (defaultValue instanceof Integer) {
            value = sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            value = sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            value = sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            value = sp.getLong(key, (Long) defaultValue);
        } else {
            value = sp.getString(key, (String) defaultValue);
        }
        // The cast is unchecked, so a type mismatch surfaces where the caller uses the value.
        return (T) value;
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Doubles and other objects are stored as their string form, e.g. 2.5 becomes "2.5",
            // and can be read back only as strings. Passing null removes the key.
            editor.putString(key, value == null ? null : String.valueOf(value));
        }
        // apply updates the in-memory map at once and writes to disk in the background without
        // reporting failure.
        editor.apply();
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }
}
