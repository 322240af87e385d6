/*
 * Starts activities with optional extras. Every overload ends in intent(), which adds the extras
 * and, for a context that is not an activity, the new-task flag. startWithTransition copies
 * framework Pairs into androidx Pairs to build shared-element transition options.
 */
package lib.base.core.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;

public class ActivityNavigator {

    public static void start(Context context, Class<? extends Activity> cls) {
        // The cast selects the Bundle overload, since a bare null would be ambiguous between
        // ParamsBuilder and Bundle.
        start(context, cls, (Bundle) null);
    }

    /**
     * A null builder starts the activity with no extras.
     */
    public static void start(Context context, Class<? extends Activity> cls, ParamsBuilder params) {
        start(context, cls, params == null ? null : params.build());
    }

    public static void start(Context context, Class<? extends Activity> cls, Bundle extras) {
        context.startActivity(intent(context, cls, extras));
    }

    @SafeVarargs
    public static void startWithTransition(Activity activity, Class<? extends Activity> cls, Bundle extras,
                                           Pair<View, String>... sharedElements) {
        // ActivityOptionsCompat takes androidx Pairs, so each view and transition name is copied
        // over one by one.
        androidx.core.util.Pair<View, String>[] pairs = new androidx.core.util.Pair[sharedElements.length];
        for (int i = 0; i < sharedElements.length; i++) {
            pairs[i] = androidx.core.util.Pair.create(sharedElements[i].first, sharedElements[i].second);
        }
        Bundle options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, pairs).toBundle();
        activity.startActivity(intent(activity, cls, extras), options);
    }

    private static Intent intent(Context context, Class<? extends Activity> cls, Bundle extras) {
        Intent intent = new Intent(context, cls);
        if (extras != null) intent.putExtras(extras);
        // Starting an activity from a context that is not an activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
