/*
 * Checks under Robolectric that a user saved with UserManager.saveUserInfo is rebuilt by
 * getInstance after its static in-memory copy is wiped, and that getInstance gives null after
 * clearUserData.
 */
package lib.base.core.data.local;

import com.galrilio.baselibrary.ui.MApplication;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.galrilio.baselibrary.data.entity.UserInfoEntity;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class UserManagerTest {

    /** A restart: the in-memory user is gone, only the preferences remain. */
    private static void restart() throws Exception {
        // The field user is static, so null is passed as the target. If that field is renamed,
        // getDeclaredField throws and the test fails.
        Field user = UserManager.class.getDeclaredField("user");
        user.setAccessible(true);
        user.set(null, null);
    }

    @Test
    public void loggedInUserSurvivesARestartUntilCleared() throws Exception {
        UserInfoEntity entity = new Gson().fromJson(
                "{\"userInfo\":{\"name\":\"Ann\",\"token\":\"t1\",\"measureUnit\":1},\"devices\":[{\"mac\":\"AA:BB\"}]}",
                UserInfoEntity.class);
        UserManager.saveUserInfo(entity);
        // Without the wipe, getInstance could return the saved object itself, and the checks would
        // prove nothing about what was stored.
        restart();

        UserInfoEntity reloaded = UserManager.getInstance();
        assertEquals("Ann", reloaded.getUserInfo().getName());
        assertEquals("t1", reloaded.getUserInfo().getToken());
        assertEquals(1, reloaded.getUserInfo().getMeasureUnit());
        assertEquals("AA:BB", reloaded.getDevices().get(0).getMac());

        MApplication.getInstance().clearUserData();
        // The copy is wiped again so that the null below shows the stored copy was removed, not
        // only the cached one.
        restart();
        assertNull(UserManager.getInstance());
    }
}
