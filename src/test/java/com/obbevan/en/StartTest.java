/*
 * Runs the app under Robolectric against a local ObbevanServer and checks which screen the launch
 * ends on. Each test gets a freshly started server with one account, and the server is stopped
 * afterwards. One test saves an empty token and expects the login screen, then signs in through
 * its fields and expects the main screen, with Home showing a glucose value posted earlier. The
 * other test logs in first and checks that each bottom tab shows exactly its own fragment.
 */
package com.obbevan.en;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.RadioButton;

import app.api.DrugTagApi;
import app.base.data.store.TokenStore;
import app.chart.HomeFragment;
import app.glucose.chart.ChartsFragment;
import app.logbook.LogBookFragment;
import app.profile.ProfileFragment;
import com.galrilio.baselibrary.data.entity.TokenEntity;
import com.galrilio.modlogin.ThirdLoginActivity;
import com.obbevan.en.data.entity.PostGlucoEntity;
import com.obbevan.server.ObbevanServer;
import lib.base.core.data.net.ApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private static final String EMAIL = "ann@example.org";
    private ObbevanServer server;

    @Before
    public void startServer() throws Exception {
        // The account is created on every fresh server, so the logins below succeed with this
        // email and password.
        server = Screens.startServer();
        Screens.account(server, EMAIL, "secret12");
    }

    @After
    public void stopServer() {
        // Runs even after a failed test, so the next test can start its own server.
        server.stop();
    }

    @Test
    public void withoutTokenTheLoginScreenShowsAndTheLoginReloadsTheMainScreen() throws Exception {
        // The login lets the record be posted under this account. The empty TokenEntity saved
        // afterwards replaces the token, so the launch below goes to the login screen.
        Screens.login(EMAIL, "secret12");
        PostGlucoEntity record = new PostGlucoEntity();
        record.setGlucose(new PostGlucoEntity.GlucoseBean(6.5f, 0, 1, "2026/12/11 08:00:00"));
        ApiClient.create(DrugTagApi.class).postGluco(record).blockingFirst();
        TokenStore.save(new TokenEntity());

        Activity top = Screens.launch();
        assertEquals(ThirdLoginActivity.class, top.getClass());

        ((EditText) top.findViewById(R.id.et_email)).setText(EMAIL);
        ((EditText) top.findViewById(R.id.et_password)).setText("secret12");
        top.findViewById(R.id.bt_sign_in).performClick();
        top = Screens.follow(top);

        assertEquals(MainActivity.class, top.getClass());
        assertTrue(Screens.visibleFragments(top).contains(HomeFragment.class.getName()));
        // The 6.5 posted before the sign-in must show on Home, so the main screen reloaded the
        // account's data after the login.
        assertTrue(Screens.visibleTexts(top.getWindow().getDecorView()).contains("6.5"));
    }

    @Test
    public void withASavedTokenEachTabShowsItsFragment() throws Exception {
        Screens.login(EMAIL, "secret12");
        Activity main = Screens.launch();
        assertEquals(MainActivity.class, main.getClass());

        // The two arrays pair by index. The last tab goes back to Home, and singletonList asserts
        // that each switch replaces the previous fragment instead of adding one.
        int[] tabs = {R.id.rb_charts, R.id.rb_logbook, R.id.rb_profile, R.id.rb_add};
        Class<?>[] fragments = {ChartsFragment.class, LogBookFragment.class, ProfileFragment.class, HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            ((RadioButton) main.findViewById(tabs[i])).setChecked(true);
            Screens.settle();
            assertEquals(java.util.Collections.singletonList(fragments[i].getName()), Screens.visibleFragments(main));
        }
    }
}
