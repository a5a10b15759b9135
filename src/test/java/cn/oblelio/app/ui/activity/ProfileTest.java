/*
 * Tests GetUserActivity and FriendDetailActivity against the local test server: displayed profile
 * data, the screens and intents buttons open, the toast or confirmation dialog each action answers
 * with in turn, the logged-out case, and presenter handling of chat status codes passed straight
 * to onRequestSuccess. Helpers click a view, then wait for the request's progress dialog to close,
 * an alert with a given message, or a started activity.
 */
package cn.oblelio.app.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.widget.TextView;

import cn.oblelio.app.AppConfig;
import cn.oblelio.app.R;
import cn.oblelio.app.ServerTest;
import cn.oblelio.app.data.*;
import cn.oblelio.app.presenter.*;

import com.google.gson.Gson;
import com.lzy.ninegrid.ImageInfo;

import org.junit.*;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.util.ArrayList;

public class ProfileTest extends ServerTest {
    private Activity a;

    @Test
    public void getUserShowsProfileAndOpensScreens() throws Exception {
        getUser("2");
        assertEquals("小红", text(R.id.txt_getUser_nickname));
        click(R.id.img_getUser_avatar);
        ArrayList<ImageInfo> images = (ArrayList<ImageInfo>) started().getSerializableExtra("IMAGE_INFO");
        assertEquals(AppConfig.IMAGE_BASE_URL + "/Images/u2_b.png", images.get(0).getBigImageUrl());
        click(R.id.btn_getUser_report);
        assertEquals("2", started().getStringExtra("userInfoId"));
        click(R.id.btn_getUser_share);
        // Share starts a wrapper intent; the send intent inside it carries a link ending in the
        // profile query.
        Intent send = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("getUser?userInfoId=2"));
    }

    @Test
    public void getUserStates() throws Exception {
        getUser("3");
        // Each action on user 3 succeeds once and reports that it already exists when repeated.
        toast(R.id.btn_getUser_thumbsUp, "点赞成功");
        toast(R.id.btn_getUser_thumbsUp, a.getString(R.string.thumbUp_exist));
        toast(R.id.btn_getUser_favor, "收藏成功");
        toast(R.id.btn_getUser_favor, a.getString(R.string.addFavor_exist));
        // Chat and then friend each raise a dialog; the next friend click toasts that the friend
        // exists, after which chat opens with the nickname.
        dialog(R.id.btn_getUser_chat, R.string.only_friend_chat);
        dialog(R.id.btn_getUser_friend, R.string.add_friend_confirm);
        toast(R.id.btn_getUser_friend, a.getString(R.string.addFriend_exist));
        click(R.id.btn_getUser_chat);
        assertEquals("小刚", started().getStringExtra("nickName"));
        // Confirming the blacklist dialog sends the request; afterwards a friend click toasts the
        // blacklisted state.
        dialog(R.id.btn_getUser_black, R.string.add_black_list).getButton(Dialog.BUTTON_POSITIVE).performClick();
        await(() -> "已加入黑名单".equals(ShadowToast.getTextOfLatestToast()));
        toast(R.id.btn_getUser_friend, "已在黑名单中");

        // Logged out, thumbs-up shows no toast at all (null), while chat reports a login time-out.
        login(null);
        toast(R.id.btn_getUser_thumbsUp, null);
        toast(R.id.btn_getUser_chat, a.getString(R.string.login_timeOut));
        // State 7 gives the same search-tips toast for every request code from 1011 to 1014; reset
        // keeps an earlier toast from passing the check.
        for (int what = 1011; what <= 1014; what++) {
            ShadowToast.reset();
            new GetUserPresenter(a).onRequestSuccess(what, state(7));
            assertEquals(a.getString(R.string.search_tips), ShadowToast.getTextOfLatestToast());
        }
        // State 1 on 1014 starts an activity, but without a nickName extra.
        new GetUserPresenter(a).onRequestSuccess(1014, state(1));
        assertNull(started().getStringExtra("nickName"));
    }

    @Test
    public void friendDetailShowsFriendAndOpensChat() throws Exception {
        post("friend/add", "1", "3");
        friendDetail("3", "小刚");
        click(R.id.img_friendDetail_avatar);
        assertEquals("3", started().getStringExtra("userInfoId"));
        click(R.id.btn_friendDetail_chat);
        assertEquals("小刚", started().getStringExtra("nickName"));
    }

    @Test
    public void friendDetailStates() throws Exception {
        // Run 0 deletes and run 1 blacklists; each run re-adds user 5 first so the screen starts
        // from the same state.
        int[][] actions = {{R.id.btn_friendDetail_del, R.string.del_friend}, {R.id.btn_friendDetail_black, R.string.add_black_list}};
        for (int i = 0; i < 2; i++) {
            post("friend/add", "1", "5");
            friendDetail("5", "小美");
            dialog(actions[i][0], actions[i][1]).getButton(Dialog.BUTTON_POSITIVE).performClick();
            // The confirmed action finishes the screen, broadcasts updateFriendList (one per run,
            // hence index i) and leaves friend/check answering State 4.
            await(a::isFinishing);
            assertEquals("updateFriendList", shadowOf(a.getApplication()).getBroadcastIntents().get(i).getAction());
            assertTrue(post("friend/check", "1", "5").contains("\"State\":4"));
        }

        // User 4 is not a friend, so chat toasts that instead of opening.
        friendDetail("4", "小丽");
        toast(R.id.btn_friendDetail_chat, a.getString(R.string.not_friend));
        new FriendDetailPresenter(a).onRequestSuccess(1014, state(7));
        assertEquals(a.getString(R.string.search_tips), ShadowToast.getTextOfLatestToast());
        new FriendDetailPresenter(a).onRequestSuccess(1014, state(5));
        assertNull(started().getStringExtra("nickName"));
        login(null);
        toast(R.id.btn_friendDetail_chat, a.getString(R.string.login_timeOut));
    }

    private void getUser(String id) throws Exception {
        a = Robolectric.buildActivity(GetUserActivity.class, new Intent().putExtra("userInfoId", id)).setup().get();
        // The friend label shows its non-friend text once the profile request has answered.
        await(() -> text(R.id.txt_getUser_friend).equals("非好友"));
    }

    private void friendDetail(String id, String nickName) throws Exception {
        Intent intent = new Intent().putExtra("contact", new ContactsData.ResultEntity(id));
        a = Robolectric.buildActivity(FriendDetailActivity.class, intent).setup().get();
        await(() -> text(R.id.txt_friendDetail_nickname).equals(nickName));
    }

    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        a.findViewById(id).performClick();
    }

    /**
     * Waits with peek, then consumes the intent, so each call returns the next activity started
     * after the previous call.
     */
    private Intent started() throws Exception {
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    private void toast(int id, String toast) throws Exception {
        ShadowToast.reset();
        click(id);
        // The click's request shows a ProgressDialog; once it is dismissed the answer, and any
        // toast, has arrived. An expected null means no toast appeared since reset.
        await(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    private AlertDialog dialog(int id, int message) throws Exception {
        click(id);
        // String.valueOf turns a missing message into the text 'null', so the wait keeps going
        // instead of throwing.
        await(() -> a.getString(message).equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static ChatStatusResult state(int state) {
        return new Gson().fromJson("{state: " + state + "}", ChatStatusResult.class);
    }
}
