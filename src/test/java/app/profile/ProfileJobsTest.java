/*
 * Drives the Profile tab of MainActivity under Robolectric against an ObbevanServer, with each
 * test starting signed in as the e-mail account made in setUp. openProfile launches the app and
 * selects the profile tab, storing the activity in main; fromProfile and openEdit then click their
 * way from main through Screens.follow, so openProfile must run first in each test. Results are
 * checked on screen and against the server through info(), which fetches the user afresh with
 * ProfileApi each time. The local helpers find views by text or find the first WheelView, and
 * build JPEG files and LocalMedia lists fed back as picker results.
 */
package app.profile;

import static com.obbevan.en.Screens.dialogClick;
import static com.obbevan.en.Screens.fill;
import static com.obbevan.en.Screens.lastDialog;
import static com.obbevan.en.Screens.layout;
import static com.obbevan.en.Screens.press;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.ProfileApi;
import app.base.data.store.TokenStore;
import app.login.api.ApiService;
import app.login.view.CountryPopup;
import com.contrarywind.view.WheelView;
import com.galrilio.baselibrary.data.entity.BaseEntity;
import com.galrilio.baselibrary.data.entity.UserInfoEntity;
import com.galrilio.modlogin.ThirdLoginActivity;
import com.galrilio.modlogin.data.entity.LoginJsonEntity;
import com.galrilio.modlogin.data.entity.RegisterJsonEntity;
import com.galrilio.modlogin.data.entity.SendCodeJsonEntity;
import com.galrilio.modlogin.data.entity.SmsRegisterJsonEntity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.obbevan.en.MainActivity;
import com.obbevan.en.R;
import com.obbevan.en.Screens;
import com.obbevan.en.ui.profile.*;
import com.obbevan.server.ObbevanServer;
import lib.base.core.data.local.PreferenceStore;
import lib.base.core.data.local.UserManager;
import lib.base.core.data.net.ApiClient;

import java.awt.image.BufferedImage;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.*;

import javax.imageio.ImageIO;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs 41-49 and 54-57 from the Profile tab against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {
    private static final String EMAIL = "ann@example.org", PW = "secret12";
    private ObbevanServer server;
    /**
     * ProfileApi client used only by info() to read the server's copy of the user.
     */
    private ProfileApi api;
    /**
     * Set by openProfile and read by fromProfile, which starts every navigation from this screen,
     * and by assertions on the profile's own views.
     */
    private Activity main;

    @Before
    public void setUp() throws Exception {
        server = Screens.startServer();
        Screens.account(server, EMAIL, PW);
        // Sign-in goes through Screens.login and not the login screen, so the "Login" preference
        // that the login screen writes is set by hand on the next line.
        Screens.login(EMAIL, PW);
        PreferenceStore.put("Login", EMAIL); // as the login screen does
        api = ApiClient.create(ProfileApi.class);
    }

    @After
    public void tearDown() {
        server.stop();
        LanguageUtil.languageCode = null; // static: the next test's app starts without a saved language
    }

    @Test
    public void jobs41And43And57SummaryPersonalDetailsButNotAnEmptyNameAndAbout() throws Exception {
        openProfile();
        // The summary shows the name, e-mail and glucose unit of the account made in setUp, with
        // "mmol/L" as its unit before job 54 changes it.
        assertEquals("Ann", text(main, R.id.tv_nick_name));
        assertEquals(EMAIL, text(main, R.id.tv_mail));
        assertEquals("mmol/L", text(main, R.id.tv_unit));

        Activity edit = openEdit();
        press(edit, R.id.rl_name);
        ((TextView) lastDialog().findViewById(R.id.et)).setText("   "); // an empty name is refused
        dialogClick(R.id.tv_confirm);
        // A name of only spaces must be refused with the "user name" toast, and the server name
        // must stay "Ann".
        assertEquals(edit.getString(R.string.user_name), ShadowToast.getTextOfLatestToast());
        assertEquals("Ann", info().getName());
        press(edit, R.id.rl_name);
        ((TextView) lastDialog().findViewById(R.id.et)).setText("Bea Lenz");
        dialogClick(R.id.tv_confirm);
        assertEquals(edit.getString(R.string.modify_success), ShadowToast.getTextOfLatestToast());
        press(edit, R.id.tv_gender);
        pick(1);
        press(edit, R.id.rl_birth);
        // Confirming the date picker without turning it stores today's date, and the assertion
        // below compares it in yyyy/MM/dd form.
        dialogClick(R.id.tv_finish);
        press(edit, R.id.rl_country);
        // Country row 3 must be stored as "Spain"; gender row 1 must be stored as 1 and shown as
        // "Female".
        pick(3);
        String today = new SimpleDateFormat("yyyy/MM/dd").format(new Date());
        UserInfoEntity.UserInfoBean user = info();
        // All four edits are read back from the server in one call, so each dialog must have saved
        // by itself.
        assertEquals(Arrays.asList("Bea Lenz", 1, today, "Spain"), Arrays.asList(user.getName(), user.getGender(), user.getBirthday(), user.getCountry()));
        assertEquals("Bea Lenz", text(main, R.id.tv_nick_name)); // the profile heard the refresh

        edit.finish();
        // A fresh edit screen must show the saved values, so they are read from the user data and
        // not kept in the old screen's views.
        List<String> shown = Screens.visibleTexts(openEdit().getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Bea Lenz", EMAIL, "Female", today, "Spain")));

        Activity about = fromProfile(R.id.ll_about);
        assertEquals(AboutActivity.class, about.getClass());
        String version = text(about, R.id.tv_version);
        assertFalse(version.isEmpty());
        // Before any app can handle the store link, pressing update must start nothing and must
        // not crash the screen.
        press(about, R.id.rl_update); // no app for the store page: nothing starts, the app runs on
        assertNull(shadowOf(about).getNextStartedActivity());
        ResolveInfo storeApp = new ResolveInfo();
        storeApp.activityInfo = new ActivityInfo();
        storeApp.activityInfo.packageName = "com.android.vending";
        storeApp.activityInfo.name = "Store";
        shadowOf(about.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + about.getPackageName())), storeApp);
        press(about, R.id.rl_update);
        Intent store = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + about.getPackageName(), store.getDataString());
    }

    @Test
    public void job42AvatarFromTheGalleryIsUploaded() throws Exception {
        openProfile();
        Activity edit = openEdit();
        press(edit, R.id.rl_head_image);
        dialogClick(R.id.tv_choose);
        // Choosing the gallery starts an activity for a result in the picture library's package;
        // the test returns its result by hand.
        Intent picker = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertTrue(picker.getComponent().getClassName().startsWith("com.luck.picture.lib."));
        // PictureSelector.putIntentResult packs one face.jpg into the result data, as the picker
        // would.
        shadowOf(edit).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(media(picture("face.jpg"))));
        Screens.settle();
        String url = info().getAvatarUrl();
        // The upload reaches the server, which stores the avatar under its files/avatar/ path.
        assertTrue(url, url.startsWith(server.baseUrl() + "files/avatar/"));
        assertEquals(url, UserManager.getInstance().getUserInfo().getAvatarUrl()); // the profile fetched it again
    }

    @Test
    public void jobs44To46ChangeTheEmailAndMergeWithTheAccountOwningIt() throws Exception {
        ApiClient.create(ApiService.class).register(new RegisterJsonEntity("Carl", "carl@example.org", Screens.rsa("carlpass1"), 3, 1)).blockingFirst();
        openProfile();
        Activity edit = openEdit();
        press(edit, R.id.rl_email);
        // Tapping the e-mail row first asks for confirmation, and the dialog shows the current
        // address.
        assertEquals(EMAIL, text(lastDialog(), R.id.tv_msg));
        dialogClick(R.id.tv_confirm);
        Activity bind = Screens.follow(edit);
        assertEquals(BindEmailActivity.class, bind.getClass());
        fill(bind, R.id.et_email, "carl@example.org");
        press(bind, R.id.tv_get_code);
        // The bind code is read from the server under the new address, in place of reading a mail.
        fill(bind, R.id.et_code, server.lastCode("carl@example.org"));
        press(bind, R.id.bt_confirm);
        merge(bind);
        assertEquals("carl@example.org", info().getEmail());
        edit.finish();
        assertTrue(Screens.visibleTexts(openEdit().getWindow().getDecorView()).contains("carl@example.org"));
    }

    @Test
    public void job45BindAPhoneNumber() throws Exception {
        openProfile();
        Activity edit = openEdit();
        // Ann has no phone number yet, so the row opens the bind form at once, and bindPhone
        // returns that form.
        Activity bind = bindPhone(edit); // no number yet: straight to the form
        assertTrue(bind.isFinishing());
        assertEquals("48 600700800", info().getPhone());
        edit.finish();
        // The edit screen shows the bound number without its "48 " calling-code prefix.
        assertTrue(Screens.visibleTexts(openEdit().getWindow().getDecorView()).contains("600700800"));
    }

    @Test
    public void job46BindThePhoneNumberOfAnotherAccountAndMerge() throws Exception {
        ApiService login = ApiClient.create(ApiService.class);
        login.sendSmsCode(new SendCodeJsonEntity("48 600700800", 0)).blockingFirst();
        // Bob is registered under 600700800 through the SMS flow first, so Ann's bind goes to a
        // number that is already taken.
        login.registerBySms(new SmsRegisterJsonEntity("48 600700800", server.lastCode("48 600700800"), Screens.rsa("bobpass12"), 3, "Bob", 0)).blockingFirst();
        openProfile();
        Activity edit = openEdit();
        merge(bindPhone(edit)); // the bind code goes to a number another account owns
        // After the merge, the account keeps Ann's e-mail and gains Bob's phone number.
        assertEquals(Arrays.asList(EMAIL, "48 600700800"), Arrays.asList(info().getEmail(), info().getPhone()));
    }

    @Test
    public void job47PasswordChangedAfterTheKeyExpired() throws Exception {
        openProfile();
        // Two hops are taken here: the profile entry opens the edit screen, whose change-password
        // link opens the form.
        Activity change = fromProfile(R.id.rl_profile, R.id.tv_change_pw);
        assertEquals(EditPasswordActivity.class, change.getClass());
        // The key is expired before the form is filled, so success below needs the screen to fetch
        // a new key and retry on errcode 10.
        server.expireRsaKey(); // errcode 10: the screen fetches a new key and encrypts again
        passwords(change, PW, "newpass34", "newpass34");
        assertEquals(change.getString(R.string.password_reset_ok), ShadowToast.getTextOfLatestToast());
        assertTrue(change.isFinishing());
        // The new password works for a direct API login, which proves that the server changed it.
        assertEquals(0, ApiClient.create(ApiService.class).login(new LoginJsonEntity(EMAIL, Screens.rsa("newpass34"))).blockingFirst().getErrcode());
    }

    @Test
    public void aWrongOldPasswordOrAnUnequalConfirmationChangesNothing() throws Exception {
        openProfile();
        Activity change = fromProfile(R.id.rl_profile, R.id.tv_change_pw);
        // A mismatched confirmation is rejected on the device, with a string resource, before any
        // server call.
        passwords(change, PW, "newpass34", "newpass35");
        assertEquals(change.getString(R.string.those_passwords_not_match), ShadowToast.getTextOfLatestToast());
        passwords(change, "wrongpass9", "newpass34", "newpass34");
        // A wrong old password gives a literal English toast, not a string resource, and leaves
        // the screen open.
        assertEquals("old password is wrong", ShadowToast.getTextOfLatestToast());
        assertFalse(change.isFinishing());
        // After both failures, the original password still logs in.
        assertEquals(0, ApiClient.create(ApiService.class).login(new LoginJsonEntity(EMAIL, Screens.rsa(PW))).blockingFirst().getErrcode());
    }

    @Test
    public void jobs48And49LogOutThenDeleteTheAccount() throws Exception {
        openProfile();
        Activity edit = openEdit();
        press(edit, R.id.bt_out);
        assertEquals(edit.getString(R.string.confirm_log_out), text(lastDialog(), R.id.tv_msg));
        dialogClick(R.id.tv_confirm);
        assertEquals(ThirdLoginActivity.class, Screens.follow(edit).getClass());
        // Logging out leaves no UserManager instance and no usable token, checked as a null or
        // empty string.
        assertNull(UserManager.getInstance());
        assertTrue(TokenStore.getToken() == null || TokenStore.getToken().isEmpty());

        // The account is signed in again through Screens.login before the delete flow, because
        // logging out cleared the session.
        Screens.login(EMAIL, PW);
        openProfile();
        edit = openEdit();
        press(edit, R.id.bt_delete_account);
        dialogClick(R.id.tv_confirm);
        assertEquals(ThirdLoginActivity.class, Screens.follow(edit).getClass());
        assertNull(UserManager.getInstance());
        // After deletion, logging in with the old credentials returns the server's
        // ACCOUNT_NOT_EXIST code.
        assertEquals(ObbevanServer.ACCOUNT_NOT_EXIST, ApiClient.create(ApiService.class).login(new LoginJsonEntity(EMAIL, Screens.rsa(PW))).blockingFirst().getErrcode());
    }

    @Test
    public void job54GlucoseUnitAndTwelveHourClock() throws Exception {
        openProfile();
        Activity units = fromProfile(R.id.rl_unit);
        assertEquals(UnitFormatActivity.class, units.getClass());
        press(units, R.id.rl_blood);
        View window = lastDialog();
        RecyclerView rows = window.findViewById(R.id.rv);
        // The dialog is laid out so that its RecyclerView binds rows, and it must then show
        // exactly two units, in this order.
        layout(window);
        assertEquals(Arrays.asList("mmol/L", "mg/dL"), Arrays.asList(Screens.visibleTexts(rows).toArray()));
        tap(rows, "mg/dL");
        dialogClick(R.id.tv_confirm);
        assertEquals("mg/dL", text(units, R.id.tv_blood));
        press(units, R.id.switch_time); // 24 h -> 12 h
        UserInfoEntity.UserInfoBean user = info();
        // The server stores the glucose choice as 1 and the time switch as "1", and the profile
        // summary shows the new unit.
        assertEquals(1, user.getMeasureUnit());
        assertEquals("1", user.getUse24Time());
        assertEquals("mg/dL", text(main, R.id.tv_unit));
    }

    @Test
    public void job55LanguageIsSavedAndAppliedOnRestart() throws Exception {
        openProfile();
        press(main, R.id.language_ll);
        pick(1); // Spanish
        // The language choice is saved as "1" under key_language_code, and the screen finishes so
        // the app can restart.
        assertEquals("1", PreferenceStore.get("key_language_code", ""));
        assertTrue(main.isFinishing());
        assertEquals(MainActivity.class, Screens.follow(main).getClass()); // through TransitionActivity

        Configuration config = RuntimeEnvironment.getApplication().getResources().getConfiguration();
        // The configuration is reset to English and the static language code is cleared, so the
        // only thing left to bring Spanish back on relaunch is the saved preference.
        config.setLocale(Locale.ENGLISH);
        RuntimeEnvironment.getApplication().getResources().updateConfiguration(config, null);
        LanguageUtil.languageCode = null; // a new process reads the saved choice
        Activity restarted = Screens.launch();
        assertEquals("es", RuntimeEnvironment.getApplication().getResources().getConfiguration().getLocales().get(0).getLanguage());
        // The relaunched app must run with an "es" locale, and its own tab label must be the
        // Spanish string.
        assertEquals("Inicio", text(restarted, R.id.rb_add)); // the app's own strings in Spanish
    }

    @Test
    public void job56FeedbackWithPictures() throws Exception {
        openProfile();
        Activity feedback = fromProfile(R.id.ll_feed_back);
        assertEquals(FeedBackActivity.class, feedback.getClass());
        press(feedback, R.id.tv_setting);
        // Sending with nothing filled in is refused, and the toast is the feedback prompt string.
        assertEquals(feedback.getString(R.string.feed_back), ShadowToast.getTextOfLatestToast());

        fill(feedback, R.id.et, "The chart is hard to read");
        RecyclerView cells = feedback.findViewById(R.id.rv);
        // The RecyclerView is laid out so its cells exist; with no pictures chosen, its last child
        // is the add cell.
        layout(cells);
        View last = cells.getChildAt(cells.getChildCount() - 1); // the add cell
        ((ViewGroup) ((ViewGroup) last).getChildAt(0)).getChildAt(0).performClick();
        Screens.settle();
        Intent picker = shadowOf(feedback).getNextStartedActivityForResult().intent;
        // Two generated pictures come back from the picker, so the list grows to three items: two
        // pictures and the add cell.
        shadowOf(feedback).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(media(picture("a.jpg"), picture("b.jpg"))));
        Screens.settle();
        layout(cells);
        assertEquals(3, cells.getAdapter().getItemCount());
        // Deleting the first picture leaves two items and one path in selectedPaths, the list the
        // screen sends.
        cells.getChildAt(0).findViewById(R.id.iv_delete).performClick(); // delete the first picture
        Screens.settle();
        layout(cells);
        assertEquals(2, cells.getAdapter().getItemCount());
        assertEquals(1, ((FeedBackActivity) feedback).selectedPaths.size());

        press(feedback, R.id.tv_setting);
        assertEquals(feedback.getString(R.string.feedback_ok), ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
        // The server's log must record the text together with "1 picture(s)", which proves that
        // the deleted picture was not sent.
        assertTrue(server.log().toString(), server.log().toString().contains(": The chart is hard to read with 1 picture(s)"));
        // Exactly one file must be in feedBackDir, one compressed copy for the one picture sent.
        assertEquals(1, new File(((FeedBackActivity) feedback).feedBackDir).list().length); // compressed by Luban
    }

    // ------------------------------------------------------------------ helpers

    private void openProfile() throws Exception {
        // Screens.launch opens the app already signed in, and it must land on MainActivity before
        // the profile tab is checked.
        main = Screens.launch();
        assertEquals(MainActivity.class, main.getClass());
        ((RadioButton) main.findViewById(R.id.rb_profile)).setChecked(true);
        Screens.settle();
    }

    /** Binds +48 600700800 from the edit screen through the bind form; returns the form. */
    private Activity bindPhone(Activity edit) throws Exception {
        // The phone row opens BindPhoneActivity, and the rest of this method runs the same steps
        // on that form.
        press(edit, R.id.rl_phone);
        Activity bind = Screens.follow(edit);
        assertEquals(BindPhoneActivity.class, bind.getClass());
        press(bind, R.id.tv_region);
        View popup = CountryPopup.popupWindow.getContentView();
        // The popup's content is laid out so the "+48" row exists to be tapped.
        layout(popup);
        tap(popup, "+48");
        fill(bind, R.id.et_phone, "600700800");
        press(bind, R.id.tv_get_code);
        // The bind code is taken from the server under "48 600700800", the calling code and number
        // joined.
        fill(bind, R.id.et_code, server.lastCode("48 600700800"));
        // The form is returned unchecked, since it can either finish (job 45) or lead on to the
        // merge screen (job 46).
        press(bind, R.id.bt_confirm);
        return bind;
    }

    /** The bound address is another account's: keeps the e-mail account on the merge screen. */
    private static void merge(Activity bind) throws Exception {
        // The merge screen must be the one the bind form opened next; choosing select_email keeps
        // the e-mail account.
        Activity merge = Screens.follow(bind);
        assertEquals(ConsolidatedAccountActivity.class, merge.getClass());
        press(merge, R.id.select_email);
        press(merge, R.id.bt_confirm);
        assertEquals(merge.getString(R.string.merge_succeeded), ShadowToast.getTextOfLatestToast());
        // A merge must close both the merge screen and the bind form behind it.
        assertTrue(merge.isFinishing() && bind.isFinishing());
    }

    /** Taps the entry on the profile (then on each screen it opens, as the ids go); returns the last screen. */
    private Activity fromProfile(int... entries) throws Exception {
        // Each id is clicked on the screen opened by the step before, starting from main. For
        // example, (rl_profile, tv_change_pw) goes from main to ProfileEditActivity to
        // EditPasswordActivity; with no ids, main itself is returned.
        Activity top = main;
        for (int entry : entries) {
            top.findViewById(entry).performClick();
            top = Screens.follow(top);
        }
        return top;
    }

    private Activity openEdit() throws Exception {
        Activity edit = fromProfile(R.id.rl_profile);
        assertEquals(ProfileEditActivity.class, edit.getClass());
        return edit;
    }

    private UserInfoEntity.UserInfoBean info() {
        // Each call fetches the user from the server and blocks, so assertions see what the server
        // holds rather than what a screen shows.
        return api.getUserInfo(new BaseEntity()).blockingFirst().getData().getUserInfo();
    }

    private static void passwords(Activity a, String old, String fresh, String again) {
        fill(a, R.id.et_old, old);
        fill(a, R.id.et_new, fresh);
        fill(a, R.id.et_confirm, again);
        // tv_setting is the submit button on the password screen, and it is pressed only after all
        // three fields are filled.
        press(a, R.id.tv_setting);
    }

    private static String picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // The image has 600 × 600 = 360000 pixels; pixel i goes to column i % 600 and row i / 600,
        // so i = 601 is (1, 1).
        BufferedImage image = new BufferedImage(600, 600, BufferedImage.TYPE_INT_RGB); // noise: a photo over Luban's 100 KB
        // A fixed seed gives the same noise on every run, so file sizes stay the same from run to
        // run.
        Random random = new Random(7);
        for (int i = 0; i < 600 * 600; i++) image.setRGB(i % 600, i / 600, random.nextInt());
        ImageIO.write(image, "jpg", file);
        return file.getPath();
    }

    private static ArrayList<LocalMedia> media(String... paths) {
        ArrayList<LocalMedia> list = new ArrayList<>();
        for (String path : paths) {
            LocalMedia m = new LocalMedia();
            m.setPath(path);
            // The compress path is set to the same file as the original path.
            m.setCompressPath(path); // the picker compressed it (isCompress)
            list.add(m);
        }
        return list;
    }

    /** Turns the wheel of the open options picker to this row and confirms. */
    private static void pick(int row) {
        // find with null text returns the first WheelView found depth-first in the latest dialog;
        // row is a zero-based index on it.
        View root = lastDialog();
        ((WheelView) find(root, null)).setCurrentItem(row);
        tap(root, root.getContext().getString(R.string.confirm));
    }

    private static String text(Object screen, int id) {
        // screen may be an Activity, which is searched from its decor view, or a View; any other
        // type throws ClassCastException.
        View root = screen instanceof Activity ? ((Activity) screen).getWindow().getDecorView() : (View) screen;
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Clicks the text (or the clickable view holding it). */
    private static void tap(View view, String text) {
        View hit = find(view, text);
        if (hit == null) throw new AssertionError("no \"" + text + "\" in " + Screens.visibleTexts(view));
        while (!hit.hasOnClickListeners() && !(hit instanceof CompoundButton) && hit.getParent() instanceof View) hit = (View) hit.getParent();
        hit.performClick();
        Screens.settle();
    }

    /** The view showing this text, or (text null) the first wheel. */
    private static View find(View view, String text) {
        // The search is depth-first in document order. With null text it matches the first
        // WheelView; otherwise it matches the first TextView whose text equals the string exactly,
        // including Buttons, since they extend TextView. It returns null when nothing matches.
        if (text == null ? view instanceof WheelView : view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
