/*
 * Shows a short toast with the application context from any thread. A null message is dropped.
 */
package modules.base.common.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.galrilio.baselibrary.ui.MApplication;

public class ToastUtil {

    public static void show(String msg) {
        if (msg == null) return;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(MApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
        } else {
            // Posts the same call to the main looper, where show runs again and takes the first
            // branch.
            new Handler(Looper.getMainLooper()).post(() -> show(msg));
        }
    }
}
