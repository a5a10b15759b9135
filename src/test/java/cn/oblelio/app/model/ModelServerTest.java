package cn.oblelio.app.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;

import backend.StandInServer;
import callback.RequestListener;
import cn.oblelio.app.ServerTest;
import cn.oblelio.app.data.BaseResponse;
import cn.oblelio.app.data.ChatStatusResult;
import cn.oblelio.app.data.PictureCloseResult;
import cn.oblelio.app.data.UserInfoResult;
import cn.oblelio.app.data.VisitRecordResult;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ModelServerTest extends ServerTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final List<Object> answers = new ArrayList<>();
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
    private Object call(Runnable request) throws InterruptedException {
        int n = answers.size();
        request.run();
        await(() -> answers.size() > n);
        return answers.get(n);
    }

    private int state(Runnable request) throws InterruptedException {
        return ((BaseResponse) call(request)).getState();
    }

    @Test
    public void answersReachTheListenerOnTheMainLooper() throws Exception {
        UserInfoResult user = (UserInfoResult) call(() -> new GetUserModel(ctx, rec).getUserInfo("2"));
        assertEquals("小红", user.getUserInfo().getUserInfo().getNickName());
        assertTrue(onMainLooper);

        assertEquals(404, call(() -> new BaseModel(ctx, rec) {{ post(1, "no/such/path", BaseResponse.class); }}));
        server.stop();
        assertEquals(0, call(() -> new UpdateModel(ctx, rec).getUser()));
        server = StandInServer.start(0);
    }

    @Test
    public void serverRules() throws Exception {
        GetUserModel model = new GetUserModel(ctx, rec);
        login(null);
        assertEquals(6, state(() -> model.addThumbsUp("2")));
        login("1");
        assertEquals(1, state(() -> model.addThumbsUp("2")));
        assertEquals(5, state(() -> model.addThumbsUp("2")));

        assertEquals(4, state(() -> model.addSession("3")));
        assertEquals(1, state(() -> model.addFriend("3")));
        ChatStatusResult opened = (ChatStatusResult) call(() -> model.addSession("3"));
        assertEquals(1, opened.getState());
        assertNotNull(opened.getSessionId());
        ChatStatusResult again = (ChatStatusResult) call(() -> new FriendDetailModel(ctx, rec).startChat("3"));
        assertEquals(5, again.getState());
        assertEquals(opened.getSessionId(), again.getSessionId());
        VisitByFragmentModel visits = new VisitByFragmentModel(ctx, rec);
        PictureCloseResult row = (PictureCloseResult) call(() -> visits.checkFriend(3, 7));
        assertEquals(1, row.getState());
        assertEquals(7, row.getListIndex());

        for (String id : new String[]{"2", "3", "4"}) {
            call(() -> model.getUserInfo(id));
        }
        VisitRecordResult page = (VisitRecordResult) call(() -> visits.getVisitBy(2, 2));
        assertEquals(2, page.getTotalPages());
        assertEquals(1, page.getVisitRecordsByMe().size());
        assertEquals(2, page.getVisitRecordsByMe().get(0).getObjectUserInfoID());
    }
}
