/*
 * Screen size in pixels from display metrics: the width comes from the given context's resources,
 * the height from the context MApplication.getContext returns.
 */
package app.base.common.util;

import android.content.Context;

import com.galrilio.baselibrary.ui.MApplication;

public class ScreenUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return MApplication.getContext().getResources().getDisplayMetrics().heightPixels;
    }
}
