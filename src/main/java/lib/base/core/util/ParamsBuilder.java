/*
 * Collects string and int extras into one Bundle through chained put calls.
 */
package lib.base.core.util;

import android.os.Bundle;

/** Intent extras, each value under its own type. */
public class ParamsBuilder {
    private final Bundle bundle = new Bundle();

    /**
     * A later put with the same key replaces the earlier value.
     */
    public ParamsBuilder put(String key, String value) {
        bundle.putString(key, value);
        return this;
    }

    public ParamsBuilder put(String key, int value) {
        bundle.putInt(key, value);
        return this;
    }

    /**
     * Returns the builder's own Bundle, so later puts change it too.
     */
    public Bundle build() {
        return bundle;
    }
}
