/*
 * Drives the login module's screens under Robolectric against an ObbevanServer started per test,
 * with each test walking one job from ThirdLoginActivity through its error toasts to a finished
 * screen. setUp creates two accounts before any screen opens: an e-mail account through
 * Screens.account and a phone account registered through the ApiService client with the SMS code
 * read back from the server. Tests then check results in two places: on screen, through toasts,
 * view text and finishing activities, and on the server or in local stores, through direct API
 * calls, UserManager and PreferenceStore. The private helpers at the end open pickers and popups
 * and click views by their visible text.
 */
package app.login;

import static com.obbevan.en.Screens.fill;
import static com.obbevan.en.Screens.find;
import static com.obbevan.en.Screens.layout;
import static com.obbevan.en.Screens.press;
import static com.obbevan.en.Screens.tapTarget;
import static com.obbevan.en.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import app.common.core.data.local.CacheCleaner;
import app.login.api.ApiService;
import app.login.view.CountryPopup;
import com.contrarywind.view.WheelView;
import com.galrilio.baselibrary.ui.BaseWebviewActivity;
import com.galrilio.modlogin.AccountCreateActivity;
import com.galrilio.modlogin.ActivateEmailAcitvity;
import com.galrilio.modlogin.R;
import com.galrilio.modlogin.ResetPasswordActivity;
import com.galrilio.modlogin.RetrievePasswordActivity;
import com.galrilio.modlogin.SendEmailActivity;
import com.galrilio.modlogin.ThirdLoginActivity;
import com.galrilio.modlogin.data.entity.PhoneLoginJsonEntity;
import com.galrilio.modlogin.data.entity.RegisterJsonEntity;
import com.galrilio.modlogin.data.entity.SendCodeJsonEntity;
import com.galrilio.modlogin.data.entity.SmsRegisterJsonEntity;
import com.obbevan.en.Screens;
import com.obbevan.server.ObbevanServer;
import lib.base.core.data.local.PreferenceStore;
import lib.base.core.data.local.UserManager;
import lib.base.core.data.net.ApiClient;

import java.net.URL;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 1-8 of the login module (jobs.md A), each from the login screen against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    /**
     * PHONE uses the server's key form, the calling code without "+", then a space, then the
     * number; the screens get "+48" and "600000000" separately, and job 2 checks that the saved
     * user's phone equals this joined form.
     */
    private static final String EMAIL = "ann@example.org", PW = "secret12", PHONE = "48 600000000";
    private ObbevanServer server;
    private ApiService api;

    @Before
    public void setUp() throws Exception {
        server = Screens.startServer();
        Screens.account(server, EMAIL, PW);
        api = ApiClient.create(ApiService.class);
        // The SMS code must be requested before registering, because registerBySms takes the code
        // that server.lastCode returns for this number; blockingFirst makes each call finish
        // before the next starts.
        api.sendSmsCode(new SendCodeJsonEntity(PHONE, 0)).blockingFirst();
        api.registerBySms(new SmsRegisterJsonEntity(PHONE, server.lastCode(PHONE), Screens.rsa(PW), 3, "Bob", 0)).blockingFirst();
        UserManager.saveUserInfo(null);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // every screen opened must be in the manifest
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void job1EmailLoginSavesTheUserAndClosesTheLoginScreen() {
        // The password field must mask its input, so its transformation method has to be a
        // PasswordTransformationMethod before anything is typed.
        ThirdLoginActivity login = Screens.open(ThirdLoginActivity.class);
        assertTrue(((TextView) login.findViewById(R.id.et_password)).getTransformationMethod() instanceof PasswordTransformationMethod);
        // An empty form is checked on the client first, and the toast must be the "enter e-mail
        // and password" string.
        press(login, R.id.bt_sign_in);
        assertEquals(login.getString(R.string.please_enter_email_pass), ShadowToast.getTextOfLatestToast());
        fill(login, R.id.et_email, EMAIL);
        fill(login, R.id.et_password, "wrong999");
        press(login, R.id.bt_sign_in);
        assertEquals(login.getString(R.string.mail_pass_invalid), ShadowToast.getTextOfLatestToast());

        // With the key expired, the correct-password attempt below can only finish the screen if
        // the app handles errcode 10 by fetching a new key and retrying.
        server.expireRsaKey(); // errcode 10: the app fetches the key again and logs in again
        fill(login, R.id.et_password, PW);
        press(login, R.id.bt_sign_in);
        assertTrue(login.isFinishing());
        // A successful login leaves the e-mail in three places: the user in UserManager, the login
        // in CacheCleaner, and the e-mail field of a newly opened login screen.
        assertEquals(EMAIL, UserManager.getInstance().getUserInfo().getEmail());
        assertEquals(EMAIL, CacheCleaner.getInstance().getLogin());
        assertEquals(EMAIL, text(Screens.open(ThirdLoginActivity.class), R.id.et_email));
    }

    @Test
    public void job2PhoneAndSmsCodeLogin() {
        ThirdLoginActivity login = Screens.open(ThirdLoginActivity.class);
        // The mode switch is tapped by its visible label and then settled, so the phone and code
        // fields exist before the empty-form check.
        tap(login.getWindow().getDecorView(), login.getString(R.string.verification_code_login));
        Screens.settle();
        press(login, R.id.bt_sign_in);
        assertEquals(login.getString(R.string.please_enter_your_mobile_phone_number), ShadowToast.getTextOfLatestToast());
        // The number 600000009 under +48 is not registered in setUp, so the server's "not
        // registered" reply is expected even with a made-up code.
        areaCode(login, "+48");
        fill(login, R.id.et_phone, "600000009");
        fill(login, R.id.et_code, "123456");
        press(login, R.id.bt_sign_in);
        assertEquals(login.getString(R.string.this_phone_number_is_not_registered), ShadowToast.getTextOfLatestToast());

        fill(login, R.id.et_phone, "600000000");
        press(login, R.id.tv_get_code);
        // Right after a code is sent, the button is disabled, and its text must be exactly two
        // characters with "5" first, such as "59" or "58"; "60" or a single digit would fail.
        assertFalse(login.findViewById(R.id.tv_get_code).isEnabled());
        assertTrue(text(login, R.id.tv_get_code).matches("5\\d"));
        // wrong() always gives a code other than the one the server just sent, so this attempt
        // must fail with the code-error toast.
        fill(login, R.id.et_code, wrong(server.lastCode(PHONE)));
        press(login, R.id.bt_sign_in);
        assertEquals(login.getString(R.string.Verification_code_error), ShadowToast.getTextOfLatestToast());
        fill(login, R.id.et_code, server.lastCode(PHONE));
        press(login, R.id.bt_sign_in);
        assertTrue(login.isFinishing());
        assertEquals(PHONE, UserManager.getInstance().getUserInfo().getPhone());
        // The "Login" preference keeps only the national number, "600000000", without the calling
        // code that the user info holds.
        assertEquals("600000000", PreferenceStore.get("Login", ""));
    }

    @Test
    public void job3PhoneAndPasswordLogin() {
        ThirdLoginActivity login = Screens.open(ThirdLoginActivity.class);
        // Password login on a phone is a separate mode, reached by tapping its label; its checks
        // run in this order: unknown number, then wrong password, then success.
        tap(login.getWindow().getDecorView(), login.getString(R.string.mobile_phone_login));
        Screens.settle();
        areaCode(login, "+48");
        fill(login, R.id.et_phone, "600000009");
        fill(login, R.id.et_password, PW);
        press(login, R.id.bt_sign_in);
        assertEquals(login.getString(R.string.this_phone_number_is_not_registered), ShadowToast.getTextOfLatestToast());
        fill(login, R.id.et_phone, "600000000");
        fill(login, R.id.et_password, "wrong999");
        press(login, R.id.bt_sign_in);
        assertEquals(login.getString(R.string.username_or_password_is_incorrect), ShadowToast.getTextOfLatestToast());
        fill(login, R.id.et_password, PW);
        press(login, R.id.bt_sign_in);
        assertTrue(login.isFinishing());
        assertEquals(PHONE, UserManager.getInstance().getUserInfo().getPhone());
    }

    @Test
    public void job4EmailRegistrationSendsTheActivationMail() throws Exception {
        ThirdLoginActivity login = Screens.open(ThirdLoginActivity.class);
        // Registration starts from the login screen's create-account link; Screens.follow returns
        // the screen opened next, which must be AccountCreateActivity.
        login.findViewById(R.id.tv_ceate_account).performClick();
        Activity form = Screens.follow(login);
        assertEquals(AccountCreateActivity.class, form.getClass());
        press(form, R.id.bt_sign_up);
        // The name is checked first, and its toast is built from the name label plus a fixed
        // English suffix rather than a single string resource.
        assertEquals(form.getString(R.string.name) + " cannot be empty", ShadowToast.getTextOfLatestToast());
        fill(form, R.id.et_name, "Cid");
        press(form, R.id.ll_gender);
        // Row 1 of the gender wheel must show as the "female" string.
        pick(1);
        assertEquals(form.getString(R.string.female), text(form, R.id.tv_gender));
        fill(form, R.id.et_email, EMAIL);
        // "abc" is too short to be a valid password, but the toast for it only comes after the
        // country is chosen, so the country step sits between filling it and submitting.
        fill(form, R.id.et_password, "abc");
        press(form, R.id.tv_country);
        pick(0); // United States: the FDA warning must be accepted
        dialogView(R.id.tv_confirm).performClick();
        // After the password and before the policy, the form requires that the privacy box is
        // checked.
        press(form, R.id.bt_sign_up);
        assertEquals(form.getString(R.string.wrong_password_format), ShadowToast.getTextOfLatestToast());
        fill(form, R.id.et_password, PW);
        press(form, R.id.bt_sign_up);
        assertEquals(form.getString(R.string.you_need_to_agree_to_privacy), ShadowToast.getTextOfLatestToast());
        // The policy link opens BaseWebviewActivity; the form itself stays in use afterwards.
        form.findViewById(R.id.tv_policy).performClick();
        assertEquals(BaseWebviewActivity.class, Screens.follow(form).getClass());
        ((CheckBox) form.findViewById(R.id.rb)).setChecked(true);
        press(form, R.id.bt_sign_up);
        // EMAIL was registered in setUp, so a full and valid form still fails, with the "account
        // registered" toast.
        assertEquals(form.getString(R.string.account_registered), ShadowToast.getTextOfLatestToast());

        fill(form, R.id.et_email, "cid@example.org");
        form.findViewById(R.id.bt_sign_up).performClick();
        Activity sent = Screens.follow(form);
        assertEquals(SendEmailActivity.class, sent.getClass());
        // A new address gets a mail code on the server, and the sent screen's button counts down
        // with a trailing "s", such as "59s".
        assertTrue(server.lastCode("cid@example.org") != null && text(sent, R.id.bt_send).matches("5\\ds"));
    }

    @Test
    public void job5MobileRegistrationWithSmsCode() throws Exception {
        ThirdLoginActivity login = Screens.open(ThirdLoginActivity.class);
        login.findViewById(R.id.tv_ceate_account).performClick();
        Activity form = Screens.follow(login);
        // Switching to phone registration changes the switch label to offer e-mail registration,
        // which proves the switch took effect.
        tap(form.getWindow().getDecorView(), form.getString(R.string.mobile_phone_registration));
        Screens.settle();
        assertEquals(form.getString(R.string.email_registration), text(form, R.id.tv_switch_register));
        fill(form, R.id.et_name, "Dan");
        press(form, R.id.ll_gender);
        pick(0);
        areaCode(form, "+48");
        fill(form, R.id.et_phone, "600000001");
        press(form, R.id.tv_get_code);
        // The code is read from the server under the key form "48 600000001" built from the +48
        // area code and the number typed.
        String code = server.lastCode("48 600000001");
        fill(form, R.id.et_code, wrong(code));
        fill(form, R.id.et_password, PW);
        press(form, R.id.tv_country);
        pick(2);
        ((CheckBox) form.findViewById(R.id.rb)).setChecked(true);
        press(form, R.id.bt_sign_up);
        // This toast is a literal English text, not a string resource, and it is checked as such.
        assertEquals("verification code is invalid", ShadowToast.getTextOfLatestToast());
        fill(form, R.id.et_code, code);
        form.findViewById(R.id.bt_sign_up).performClick();
        Screens.settle();
        assertTrue(form.isFinishing());
        // A finished registration starts the login screen again; with launch mode singleTask, the
        // existing login screen is brought back instead of a second copy.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ThirdLoginActivity.class.getName(), next.getComponent().getClassName()); // the login screen again,
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, form.getPackageManager().getActivityInfo(next.getComponent(), 0).launchMode); // the one below: no second one
        // The new account exists on the server: a phone login with the registered password returns
        // errcode 0.
        assertEquals(0, api.loginByPhone(new PhoneLoginJsonEntity("48 600000001", Screens.rsa(PW))).blockingFirst().getErrcode());
    }

    @Test
    public void job6ActivateTheAccountAndResendTheMail() throws Exception {
        String email = "eve@example.org";
        // Eve is registered through the API with no activation, so her first login goes to the
        // activation screen instead of finishing.
        api.register(new RegisterJsonEntity("Eve", email, Screens.rsa(PW), 3, 1)).blockingFirst();
        ThirdLoginActivity login = Screens.open(ThirdLoginActivity.class);
        fill(login, R.id.et_email, email);
        fill(login, R.id.et_password, PW);
        login.findViewById(R.id.bt_sign_in).performClick();
        Activity activate = Screens.follow(login);
        assertEquals(ActivateEmailAcitvity.class, activate.getClass()); // errcode 100005
        assertEquals(email, text(activate, R.id.tv_email));
        // The activation code from registration is kept so the test can show that the resend below
        // creates a different one.
        String firstLink = server.lastCode(email);
        activate.findViewById(R.id.bt_send).performClick();
        Activity sent = Screens.follow(activate);
        assertEquals(SendEmailActivity.class, sent.getClass());
        assertNotEquals(firstLink, server.lastCode(email));

        // After 61 seconds of main-looper time, the sent screen's countdown must have ended and
        // its button must read "resend mail".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(sent.getString(R.string.resend_mail), text(sent, R.id.bt_send));
        press(sent, R.id.bt_send);
        assertEquals(sent.getString(R.string.we_have_send_emial_to_you), ShadowToast.getTextOfLatestToast());
        // The activation link is opened directly over HTTP with the latest code, in place of a
        // user clicking the mail.
        new URL(server.baseUrl() + "api/user/activate?code=" + server.lastCode(email)).openStream().close();
        sent.findViewById(R.id.bt_sign_in).performClick();
        // Signing in from the sent screen must return to the very same login instance, not a new
        // one, which is why the e-mail field is already filled there.
        assertSame(login, Screens.follow(sent));
        fill(login, R.id.et_password, PW);
        press(login, R.id.bt_sign_in);
        assertTrue(login.isFinishing());
    }

    @Test
    public void job7ResetThePasswordByEmail() throws Exception {
        ThirdLoginActivity login = Screens.open(ThirdLoginActivity.class);
        login.findViewById(R.id.tv_forget).performClick();
        Activity reset = Screens.follow(login);
        assertEquals(ResetPasswordActivity.class, reset.getClass());
        // The reset form checks, in order, an empty address, an unknown address, then sends the
        // mail and starts a "5\ds" countdown.
        press(reset, R.id.bt_send);
        assertEquals(reset.getString(R.string.please_enter_mail), ShadowToast.getTextOfLatestToast());
        fill(reset, R.id.et_email, "nobody@example.org");
        press(reset, R.id.bt_send);
        assertEquals(reset.getString(R.string.account_not_exist), ShadowToast.getTextOfLatestToast());
        fill(reset, R.id.et_email, EMAIL);
        press(reset, R.id.bt_send);
        assertEquals(reset.getString(R.string.we_have_send_emial_to_you_reset_pass), ShadowToast.getTextOfLatestToast());
        assertTrue(text(reset, R.id.bt_send).matches("5\\ds"));
        // The server's reset URL takes the mailed code and the new password; the test then logs in
        // with "newpass1" through Screens.login.
        new URL(server.baseUrl() + "api/user/password/reset?code=" + server.lastCode(EMAIL) + "&password=newpass1").openStream().close();
        Screens.login(EMAIL, "newpass1");
    }

    @Test
    public void job8ResetThePasswordByPhoneFromThePhoneLogin() throws Exception {
        ThirdLoginActivity login = Screens.open(ThirdLoginActivity.class);
        // The forgot link is pressed from phone-login mode, and it must open
        // RetrievePasswordActivity, the phone-based reset.
        tap(login.getWindow().getDecorView(), login.getString(R.string.mobile_phone_login));
        Screens.settle();
        login.findViewById(R.id.tv_forget).performClick();
        Activity retrieve = Screens.follow(login);
        assertEquals(RetrievePasswordActivity.class, retrieve.getClass());
        areaCode(retrieve, "+48");
        fill(retrieve, R.id.et_phone, "600000000");
        press(retrieve, R.id.tv_get_code);
        String code = server.lastCode(PHONE);
        fill(retrieve, R.id.et_code, wrong(code));
        fill(retrieve, R.id.et_password, "newpass1");
        fill(retrieve, R.id.et_confirm_password, "newpass2");
        // Both a wrong code and different passwords are entered here, so the toast shows that the
        // match check runs before the code is sent to the server.
        press(retrieve, R.id.bt_send);
        assertEquals(retrieve.getString(R.string.those_passwords_not_match), ShadowToast.getTextOfLatestToast());
        fill(retrieve, R.id.et_confirm_password, "newpass1");
        press(retrieve, R.id.bt_send);
        assertEquals(retrieve.getString(R.string.verification_code_is_invalid), ShadowToast.getTextOfLatestToast());
        fill(retrieve, R.id.et_code, code);
        press(retrieve, R.id.bt_send);
        assertEquals(retrieve.getString(R.string.modified_successfully), ShadowToast.getTextOfLatestToast());
        assertTrue(retrieve.isFinishing());
        // The reset applies on the server: a phone login with "newpass1" returns errcode 0.
        assertEquals(0, api.loginByPhone(new PhoneLoginJsonEntity(PHONE, Screens.rsa("newpass1"))).blockingFirst().getErrcode());
    }

    /**
     * Returns a six-digit code that is known to differ from code: "111111", unless code is exactly
     * that, in which case "222222"; for a sent code of "483920" it returns "111111". code must not
     * be null.
     */
    private static String wrong(String code) {
        return code.equals("111111") ? "222222" : "111111";
    }

    /** Opens the calling-code popup (tv_region) and picks the code. */
    private static void areaCode(Activity a, String code) {
        // CountryPopup.popupWindow is a static field, so the popup just opened by tv_region is the
        // one searched; its content is laid out before the text search runs.
        press(a, R.id.tv_region);
        View content = CountryPopup.popupWindow.getContentView();
        layout(content);
        tap(content, code);
        // The chosen code must then be shown in tv_region itself.
        assertEquals(code, text(a, R.id.tv_region));
    }

    /** Turns the wheel of the open picker to this row and confirms. */
    private static void pick(int row) {
        // The latest dialog is the picker opened just before; row is a zero-based index on its
        // first WheelView, and the picker's confirm label is tapped by text.
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        find(root, WheelView.class).setCurrentItem(row);
        tap(root, root.getContext().getString(R.string.confirm));
        Screens.settle();
    }

    /**
     * Returns the view from the dialog shown last; if no dialog has been shown, get(-1) throws.
     */
    private static View dialogView(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        return shown.get(shown.size() - 1).findViewById(id);
    }

    /** Clicks the text (or the clickable view holding it). */
    private static void tap(View view, String text) {
        // tapTarget finds the view showing the text; when it is not clickable itself, the loop
        // climbs to the nearest parent with a click listener, and at the top of the tree it clicks
        // whatever view it reached. Unlike the profile tests' tap, it does not settle afterwards.
        View hit = tapTarget(view, text);
        if (hit == null) throw new AssertionError("no \"" + text + "\" in " + Screens.visibleTexts(view));
        while (!hit.hasOnClickListeners() && hit.getParent() instanceof View) hit = (View) hit.getParent();
        hit.performClick();
    }
}
