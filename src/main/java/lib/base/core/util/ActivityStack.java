/*
 * Keeps a process-wide list of open activities under the instance's lock. It can finish every
 * activity of one class, or all of them.
 */
package lib.base.core.util;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** The open activities (BaseActivity adds and removes itself). */
public class ActivityStack {
    private static final ActivityStack INSTANCE = new ActivityStack();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public synchronized void add(Activity activity) {
        activities.add(activity);
    }

    public synchronized void remove(Activity activity) {
        activities.remove(activity);
    }

    public synchronized void finishActivity(Class<? extends Activity> cls) {
        // Loops over a copy so the list may change, e.g. through remove, while activities finish.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass().equals(cls)) activity.finish();
        }
    }

    public synchronized void finishAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        // The list is cleared at once without waiting for the activities to be destroyed, so their
        // later remove calls find nothing.
        activities.clear();
    }

    /**
     * The context is not used; exit only finishes all activities.
     */
    public void exit(Context context) {
        finishAll();
    }
}
