/*
 * Lets the activity's content draw under a black status bar of a chosen alpha. fitTitleBar then
 * pushes a title bar's content below the status bar by its height, so the two are used together.
 */
package core.base.lib.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtils {

    /** A status bar of the given alpha (0 = transparent) over content that draws behind it. */
    public static void setStatusBar(Activity activity, int alpha) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // Alpha runs from 0 to 255: 0 is fully clear and 255 is opaque black.
        window.setStatusBarColor(Color.argb(alpha, 0, 0, 0));
    }

    /** Moves the title bar below the status bar. */
    public static void fitTitleBar(View titleBar) {
        int height = statusBarHeight(titleBar);
        ViewGroup.LayoutParams lp = titleBar.getLayoutParams();
        // A fixed height grows by the status bar height so the added padding does not squeeze the
        // content. A height of 0, match_parent or wrap_content (the negative values) is left as it
        // is.
        if (lp != null && lp.height > 0) {
            lp.height += height;
            titleBar.setLayoutParams(lp);
        }
        // The padding is added to the existing top padding, so calling this twice adds it twice.
        titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + height,
                titleBar.getPaddingRight(), titleBar.getPaddingBottom());
    }

    private static int statusBarHeight(View view) {
        int id = view.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the system defines no such dimension, which leaves the title bar
        // unchanged.
        return id > 0 ? view.getResources().getDimensionPixelSize(id) : 0;
    }
}
