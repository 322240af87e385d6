/*
 * Robolectric tests of what ApiObserver receives from a local ObbevanServer. Before each test the
 * server's base URL is stored for ApiClient, and an account is registered with an RSA-encrypted
 * password and activated with the code the server recorded for it. The tests show that server
 * refusals arrive as answers carrying their errcode, not as failures, and that retry() picks
 * onRetry or onTokenInvalid by whether the token refresh succeeds.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.galrilio.baselibrary.data.entity.BaseData;
import com.galrilio.baselibrary.data.entity.BaseEntity;
import com.galrilio.baselibrary.data.entity.TokenEntity;
import com.galrilio.baselibrary.data.entity.UserInfoEntity;
import com.galrilio.modlogin.data.entity.LoginJsonEntity;
import com.galrilio.modlogin.data.entity.RegisterJsonEntity;
import com.obbevan.server.ObbevanServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.URL;

import app.base.data.store.TokenStore;
import app.common.base.data.storage.AppConfig;
import app.common.base.util.RsaUtil;
import lib.base.core.data.local.PreferenceStore;
import lib.base.core.data.net.ApiClient;
import lib.base.core.data.net.ApiException;
import lib.base.core.data.net.ApiObserver;
import okhttp3.ResponseBody;

@RunWith(RobolectricTestRunner.class)
public class ServerAnswersTest {
    private static final String EMAIL = "ann@example.org";
    private ObbevanServer server;

    /**
     * Stores each callback's argument or a flag instead of acting, so tests assert on which
     * callback ran; onComplete does nothing.
     */
    static class Recorder<T> extends ApiObserver<T> {
        T answer;
        ApiException failure;
        boolean retried, tokenInvalid;

        @Override
        public void onSuccess(T data) {
            answer = data;
        }

        @Override
        public void onFailure(ApiException e) {
            failure = e;
        }

        @Override
        public void onRetry() {
            retried = true;
        }

        @Override
        public void onTokenInvalid() {
            tokenInvalid = true;
        }

        @Override
        public void onComplete() {
        }
    }

    @Before
    public void startServer() throws IOException {
        server = ObbevanServer.start(0);
        // Saved before any ApiClient call, so requests reach this server.
        PreferenceStore.put(ApiClient.KEY_BASE_URL, server.baseUrl());
        ApiClient.create(app.login.api.ApiService.class).register(new RegisterJsonEntity("Ann", EMAIL, rsa("secret12"), 3, 1)).blockingFirst();
        // Opening the activation link is enough; the body is not read.
        new URL(server.baseUrl() + "api/user/activate?code=" + server.lastCode(EMAIL)).openStream().close();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static String rsa(String password) {
        // The key is fetched on every call, so each password is encrypted under the server's
        // current key.
        AppConfig.setPublicKey(ApiClient.create(app.login.api.ApiService.class).getRsaKey(new BaseData<>()).blockingFirst().getData());
        return RsaUtil.encrypt(password.getBytes(), RsaUtil.loadPublicKey(AppConfig.getPublicKey()));
    }

    private static Recorder<BaseData<UserInfoEntity>> login(String encryptedPassword) {
        Recorder<BaseData<UserInfoEntity>> observer = new Recorder<>();
        ApiClient.create(app.login.api.ApiService.class).login(new LoginJsonEntity(EMAIL, encryptedPassword)).subscribe(observer);
        return observer;
    }

    @Test
    public void loginAnswersCarryTheServersCodes() {
        Recorder<BaseData<UserInfoEntity>> wrong = login(rsa("wrong123"));
        // A wrong password is an answer with errcode 100002, so failure stays null.
        assertNull(wrong.failure);
        assertEquals(100002, wrong.answer.getErrcode());

        String underOldKey = rsa("secret12");
        // underOldKey was encrypted before the key expired, and the server now answers errcode 10
        // for it.
        server.expireRsaKey();
        assertEquals(10, login(underOldKey).answer.getErrcode());

        // rsa() fetches the new key first, so this login succeeds and carries a token.
        BaseData<UserInfoEntity> right = login(rsa("secret12")).answer;
        assertEquals(0, right.getErrcode());
        assertFalse(right.getData().getUserInfo().getToken().isEmpty());
    }

    @Test
    public void aRejectedTokenTakesTheInvalidTokenPath() {
        TokenEntity forged = new TokenEntity();
        forged.setToken("forged");
        TokenStore.save(forged);
        assertEquals(10, ApiClient.create(ProfileApi.class).getUserInfo(new BaseEntity()).blockingFirst().getErrcode());
        Recorder<ResponseBody> download = new Recorder<>();
        // With only the forged token stored, the refresh does not succeed, so retry() ends in
        // onTokenInvalid.
        download.retry();
        assertTrue(download.tokenInvalid);
        assertFalse(download.retried);

        // A token from a real login lets the next refresh succeed and call onRetry.
        AppConfig.setToken(login(rsa("secret12")).answer.getData().getUserInfo().getToken());
        Recorder<ResponseBody> renewed = new Recorder<>();
        renewed.retry();
        assertTrue(renewed.retried);
        assertEquals(0, ApiClient.create(ProfileApi.class).getUserInfo(new BaseEntity()).blockingFirst().getErrcode());
    }
}
