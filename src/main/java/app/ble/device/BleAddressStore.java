/*
 * Keeps one string under a fixed preference key and caches it in a static field. Reads hit the
 * store only while the cache is null. Writes and removals update both the store and the cache.
 */
package app.ble.device;

import lib.base.core.data.local.PreferenceStore;

public class BleAddressStore {
    /**
     * Null means not yet loaded. After clearAddress it goes back to null, so the next getAddress
     * reads the store again.
     */
    public static String address;

    public static String getAddress() {
        if (address == null) {
            // An empty string is the fallback when nothing is saved, so this getter returns ""
            // rather than null.
            address = (String) PreferenceStore.get("key_ble_adress", "");
        }
        return address;
    }

    public static void setAddress(String address2) {
        PreferenceStore.put("key_ble_adress", address2);
        address = address2;
    }

    public static void clearAddress() {
        // The cache is set to null, not "", so the store stays the source of the next read.
        PreferenceStore.remove("key_ble_adress");
        address = null;
    }
}
