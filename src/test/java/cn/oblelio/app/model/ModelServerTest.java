/*
 * Checks how model requests report to a RequestListener against the local test server: a success
 * delivers the parsed result on the main looper, an unknown path reports HTTP 404, and an
 * unreachable server reports net code 0.
 */
package cn.oblelio.app.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;

import backend.StandInServer;
import callback.RequestListener;
import cn.oblelio.app.ServerTest;
import cn.oblelio.app.data.BaseResponse;
import cn.oblelio.app.data.UserInfoResult;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ModelServerTest extends ServerTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final List<Object> answers = new ArrayList<>();
    /**
     * AND-ed on every success, so a single callback off the main looper leaves it false.
     */
    private boolean onMainLooper = true;
    private final RequestListener rec = new RequestListener() {
        public void onRequest(int what, String msg) {
        }

        public void onRequestSuccess(int what, Object result) {
            onMainLooper &= Looper.myLooper() == Looper.getMainLooper();
            answers.add(result);
        }

        public void onFailure(int what, int netCode, Object obj) {
            answers.add(netCode);
        }
    };
    /**
     * Notes the answer count before starting the request, then returns the first answer added
     * after it.
     */
    private Object call(Runnable request) throws InterruptedException {
        int n = answers.size();
        request.run();
        await(() -> answers.size() > n);
        return answers.get(n);
    }

    @Test
    public void answersReachTheListenerOnTheMainLooper() throws Exception {
        UserInfoResult user = (UserInfoResult) call(() -> new GetUserModel(ctx, rec).getUserInfo("2"));
        assertEquals("小红", user.getUserInfo().getUserInfo().getNickName());
        assertTrue(onMainLooper);

        // An anonymous BaseModel subclass calls post from its instance initializer, with what = 1.
        assertEquals(404, call(() -> new BaseModel(ctx, rec) {{ post(1, "no/such/path", BaseResponse.class); }}));
        server.stop();
        assertEquals(0, call(() -> new UpdateModel(ctx, rec).getUser()));
        // A new server goes into the field so stopServer in @After has a running one to stop.
        server = StandInServer.start(0);
    }
}
