/*
 * Base for Robolectric tests run against a local test server: a field initializer starts one per
 * test instance with start(0), @Before writes both base URLs from the port it reports and stores a
 * login, and @After stops whatever server the field holds at that point. Tests seed server state
 * through post and wait for asynchronous callbacks with await.
 */
package cn.oblelio.app;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.StandInServer;
import cn.oblelio.app.common.StringCache;

import java.net.URL;
import java.net.URLConnection;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each test gets a fresh stand-in server, the app pointed at it, and user 1 logged in. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    protected StandInServer server = StandInServer.start(0);

    @Before
    public void pointAppAtServer() {
        AppConfig.API_BASE_URL = "http://127.0.0.1:" + server.port() + "/";
        // No trailing slash here, unlike the API base, so image paths are joined starting with
        // '/', as in '/Images/u2_b.png'.
        AppConfig.IMAGE_BASE_URL = "http://127.0.0.1:" + server.port();
        login("1");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected static void login(String userInfoId) {
        // Tests pass null here to act as a logged-out user.
        StringCache.get(RuntimeEnvironment.getApplication()).put("UserInfoID", userInfoId);
    }

    protected String post(String path, String me, String objectUserInfoId) throws Exception {
        URLConnection c = new URL(AppConfig.API_BASE_URL + path).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("UserInfoID=" + me + "&ObjectUserInfoID=" + objectUserInfoId).getBytes());
        return new String(c.getInputStream().readAllBytes(), "UTF-8");
    }

    /** Runs the main looper until done holds: answers arrive from a request thread. */
    protected static void await(BooleanSupplier done) throws InterruptedException {
        // 250 tries with a 20 ms sleep after each failed check gives about 5 seconds before
        // fail(); every try first runs all due main-looper tasks.
        for (int i = 0; i < 250; i++, Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
        }
        fail();
    }
}
