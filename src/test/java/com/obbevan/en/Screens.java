package com.obbevan.en;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galrilio.baselibrary.data.entity.BaseData;
import com.galrilio.baselibrary.data.entity.TokenEntity;
import com.galrilio.baselibrary.data.entity.UserInfoEntity;
import com.galrilio.modlogin.data.entity.LoginJsonEntity;
import com.galrilio.modlogin.data.entity.RegisterJsonEntity;
import com.obbevan.server.ObbevanServer;

import java.io.IOException;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

import app.base.data.store.TokenStore;
import app.common.base.data.storage.AppConfig;
import app.common.base.util.RsaUtil;
import app.login.api.ApiService;
import lib.base.core.data.local.PreferenceStore;
import lib.base.core.data.net.ApiClient;
import io.reactivex.Scheduler;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Runs the app in Robolectric as Android would: launcher activity first, then every activity the app starts. */
public final class Screens {

    /**
     * In start order. launch and open clear it; follow scans it from the newest.
     */
    private static final List<Activity> STARTED = new ArrayList<>();
    /** The app's IO work (its server calls) runs on this pool, so settle can wait for calls still under way. */
    private static final ThreadPoolExecutor IO = (ThreadPoolExecutor) Executors.newCachedThreadPool();
    private static final Scheduler IO_SCHEDULER = Schedulers.from(IO);

    static {
        // Every Schedulers.io() call after this class loads returns the counted pool. Work put on
        // io() before that runs elsewhere, and settle cannot see it.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> IO_SCHEDULER);
    }

    private Screens() {
    }

    /** An activated account on the server stand-in, made through the app's own API. */
    public static void account(ObbevanServer server, String email, String password) throws IOException {
        // blockingFirst waits for the server's answer before the account is activated.
        ApiClient.create(ApiService.class).register(new RegisterJsonEntity("Ann", email, rsa(password), 3, 1)).blockingFirst();
        // Opening the stream sends the GET; the body is not read, only the connection closed.
        new URL(server.baseUrl() + "api/user/activate?code=" + server.lastCode(email)).openStream().close();
    }

    /** Logs in through the API and keeps the tokens as the login screen does. */
    public static void login(String email, String password) {
        UserInfoEntity.UserInfoBean user = ApiClient.create(ApiService.class).login(new LoginJsonEntity(email, rsa(password)))
                .blockingFirst().getData().getUserInfo();
        TokenEntity token = new TokenEntity();
        token.setToken(user.getToken());
        TokenStore.save(token);
    }

    public static String rsa(String password) {
        // Fetches the server's current key on every call and keeps it in AppConfig before
        // encrypting, so each call costs a round trip.
        AppConfig.setPublicKey(ApiClient.create(ApiService.class).getRsaKey(new BaseData<>()).blockingFirst().getData());
        return RsaUtil.encrypt(password.getBytes(), RsaUtil.loadPublicKey(AppConfig.getPublicKey()));
    }

    public static ObbevanServer startServer() throws IOException {
        ObbevanServer server = ObbevanServer.start(0);
        // Stored under ApiClient's base-URL key before any screen starts.
        PreferenceStore.put(ApiClient.KEY_BASE_URL, server.baseUrl());
        return server;
    }

    /** Starts the MAIN/LAUNCHER activity, lets the splash run and follows the activities started; returns the top one. */
    public static Activity launch() throws ClassNotFoundException {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The first match; the call throws if the package declares no launcher activity.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        // An explicit component is needed: start loads the activity class from it, and an intent
        // without one fails there.
        main.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        // Activities from an earlier run must not count as the top one.
        STARTED.clear();
        return follow(start(main));
    }

    /** Lets the app work for a while (timers, server answers) and starts what it asked for; returns the top activity. */
    @SuppressWarnings("unchecked")
    public static Activity follow(Activity top) throws ClassNotFoundException {
        // Settles first so delayed starts, such as a splash's timer, have fired.
        settle();
        Intent next;
        // Each call takes one intent off the queue. A new activity may start others, so the loop
        // runs until the queue is empty.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            start(next);
            settle();
        }
        // The newest activity not finishing; if every one is finishing, the given one is returned.
        for (int i = STARTED.size() - 1; i >= 0; i--) {
            if (!STARTED.get(i).isFinishing()) return STARTED.get(i);
        }
        return top;
    }

    /** Starts this activity as the first screen (for screens whose launch path is tested elsewhere) and returns it. */
    public static <T extends Activity> T open(Class<T> type) {
        STARTED.clear();
        T activity = Robolectric.buildActivity(type).setup().get();
        STARTED.add(activity);
        settle();
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        STARTED.add(activity);
        return activity;
    }

    /** Lets 3 s of app time pass, then waits (up to 10 s, app time standing) for server calls and their answers still under way. */
    public static void settle() {
        // 30 steps of 100 ms make 3 s of main-looper time. Each short real sleep gives the pool's
        // threads time to answer, because looper time does not pass on its own.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            pause();
        }
        // Stops once nothing is busy or after 10 s of real time; idle runs only tasks already due,
        // so app time stands still here.
        for (long end = System.currentTimeMillis() + 10_000; busy() && System.currentTimeMillis() < end; pause()) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static boolean busy() {
        return IO.getActiveCount() > 0 || !shadowOf(Looper.getMainLooper()).isIdle();
    }

    private static void pause() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            // Keeps the interrupt for the caller instead of swallowing it.
            Thread.currentThread().interrupt();
        }
    }

    /** A finger's tap: a view of no width or height cannot be found by one. */
    public static void tap(View view) {
        // A view that has no size was never laid out or is gone; performClick alone would not
        // notice.
        if (view.getWidth() == 0 || view.getHeight() == 0) throw new AssertionError("0 px: " + view);
        view.performClick();
    }

    /** Whether the view's centre is on screen and not under another view, where a finger can touch it. */
    public static boolean reachable(View view) {
        int[] centre = centre(view);
        View v = topmost(view.getRootView(), centre[0], centre[1]);
        while (v != null && v != view) v = v.getParent() instanceof View ? (View) v.getParent() : null;
        return v != null;
    }

    /** A finger's touch at the view's centre, which must be reachable. */
    public static void touch(View view) {
        if (!reachable(view)) throw new AssertionError("not under a finger: " + view);
        int[] centre = centre(view);
        long now = SystemClock.uptimeMillis();
        // Window coordinates handed to the root view, with one down time for the gesture and the
        // lift 50 ms later.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, centre[0], centre[1], 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, centre[0], centre[1], 0));
        settle();
    }

    /** The view's centre in its window. */
    private static int[] centre(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Integer halves: a view 101 px wide at x 0 has its centre at x 50.
        return new int[]{at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2};
    }

    /** The view drawn last at this point of the window, or null outside it. */
    private static View topmost(View view, int x, int y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Hidden views and points outside the bounds hit nothing; the right and bottom edges are
        // exclusive.
        if (!view.isShown() || x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) return null;
        // Children are tried from last to first, as later children draw on top; for a plain view
        // the loop starts at -1 and is skipped.
        for (int i = view instanceof ViewGroup ? ((ViewGroup) view).getChildCount() - 1 : -1; i >= 0; i--) {
            View hit = topmost(((ViewGroup) view).getChildAt(i), x, y);
            if (hit != null) return hit;
        }
        return view;
    }

    public static void press(Activity a, int id) {
        // Clicks even a hidden view or one of no size; tap and touch check for that.
        a.findViewById(id).performClick();
        settle();
    }

    public static void fill(Activity a, int id, String value) {
        ((TextView) a.findViewById(id)).setText(value);
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static List<String> texts(Activity a) {
        return visibleTexts(a.getWindow().getDecorView());
    }

    /** The first view of this type in the tree. */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        // Depth first, a parent before its children.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** The text view showing this text, or null. */
    public static View tapTarget(View view, String text) {
        // The whole text must match exactly; the first match in depth-first order wins.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = tapTarget(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    public static View lastDialog() {
        // Dialogs stay in this list after they are dismissed, so the newest one still showing is
        // wanted.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) return shown.get(i).getWindow().getDecorView();
        }
        throw new AssertionError("no dialog on screen");
    }

    public static void dialogClick(int id) {
        lastDialog().findViewById(id).performClick();
        settle();
    }

    /** Lays out a view that is not in an activity's window (a popup's content) 800 px wide. */
    public static void layout(View view) {
        // Height is capped at 4000 px so wrap_content content can be measured.
        view.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 800, view.getMeasuredHeight());
    }

    public static List<String> visibleFragments(Activity activity) {
        List<String> names = new ArrayList<>();
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (fragment.isVisible()) names.add(fragment.getClass().getName());
            }
        }
        return names;
    }

    /** The visible texts, and the hints of empty fields in brackets. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        // isShown fails if this view or any ancestor is not visible, so the whole subtree is
        // skipped.
        if (!view.isShown()) return texts;
        // Text wins over hint; an empty field without a hint adds nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof TextView && ((TextView) view).getHint() != null) {
            texts.add("(" + ((TextView) view).getHint() + ")");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(visibleTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    public static String describe(Activity activity) {
        return "Activity: " + activity.getClass().getName() + "\nFragments: " + visibleFragments(activity)
                + "\nTexts: " + visibleTexts(activity.getWindow().getDecorView());
    }
}
