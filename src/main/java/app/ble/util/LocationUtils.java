/*
 * Reports whether location is on, meaning the GPS provider or the network provider is enabled, as
 * read from the application context's LocationManager.
 */
package app.ble.util;

import android.content.Context;
import android.location.LocationManager;

public class LocationUtils {
    /** 判断 location 是否打开 */
    public static boolean isLocationEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        boolean gps = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean net = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return gps || net;
    }
}
