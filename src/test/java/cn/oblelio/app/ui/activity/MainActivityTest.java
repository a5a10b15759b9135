package cn.oblelio.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;

import backend.StandInServer;
import cn.oblelio.app.AppConfig;
import cn.oblelio.app.R;
import cn.oblelio.app.common.StringCache;
import cn.oblelio.app.presenter.BaseFragmentPresenter;

import java.net.URL;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = StandInServer.start(0);
        AppConfig.API_BASE_URL = "http://127.0.0.1:" + server.port() + "/";
        AppConfig.IMAGE_BASE_URL = "http://127.0.0.1:" + server.port();
        StringCache.get(RuntimeEnvironment.getApplication()).put("UserInfoID", "1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** User me opens the profiles of ids in turn (each a visit); "+id" adds that friend instead. */
    private void visit(String me, String... ids) throws Exception {
        for (String id : ids) {
            String path = id.startsWith("+") ? "friend/add" : "user/get";
            var c = new URL(AppConfig.API_BASE_URL + path).openConnection();
            c.setDoOutput(true);
            c.getOutputStream().write(("UserInfoID=" + me + "&ObjectUserInfoID=" + id.replace("+", "")).getBytes());
            c.getInputStream().readAllBytes();
        }
    }

    private static void waitFor(BooleanSupplier ok) throws Exception {
        for (int i = 0; i < 50 && !ok.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertTrue(ok.getAsBoolean());
    }

    /** Views of a row: (0, 0) avatar, (0, 1) loading, (1, 0) nickname, (1, 1) date. */
    private static View at(ListView list, int row, int a, int b) {
        return ((ViewGroup) ((ViewGroup) list.getChildAt(row)).getChildAt(a)).getChildAt(b);
    }

    /** Waits for the shown list's rows to be these names, each friend check answered (loading hidden). */
    private static ListView rows(Activity activity, String... names) throws Exception {
        waitFor(() -> {
            ListView list = activity.findViewById(R.id.list_visit);
            boolean ok = list != null && list.getChildCount() == names.length;
            for (int i = 0; ok && i < names.length; i++) {
                ok = names[i].equals(((TextView) at(list, i, 1, 0)).getText().toString())
                        && at(list, i, 0, 1).getVisibility() == View.GONE;
            }
            return ok;
        });
        return activity.findViewById(R.id.list_visit);
    }

    private static void drag(View view, float fromY, float toY) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 50, toY, 0));
    }

    private static void assertOpened(Activity activity, String screen, String userInfoId) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("cn.oblelio.app.ui.activity." + screen, next.getComponent().getClassName());
        assertEquals(userInfoId, next.getStringExtra("userInfoId"));
    }

    private static Object avatar(ListView list, int row) {
        return ((ImageView) at(list, row, 0, 0)).getDrawable();
    }

    @Test
    public void visitsByMeNewestFirstFriendsPictureAndTapOpensProfile() throws Exception {
        visit("1", "+3", "2", "3", "4");
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("1", shadowOf(activity).getNextStartedService().getStringExtra("entityName"));
        ListView list = rows(activity, "小丽", "小刚", "小红");
        assertTrue(((TextView) at(list, 0, 1, 1)).getText().toString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        waitFor(() -> avatar(list, 1) instanceof RoundedBitmapDrawable);
        assertNull(avatar(list, 0));
        list.getChildAt(0).performClick();
        assertOpened(activity, "GetUserActivity", "4");
    }

    @Test
    public void minePageOpensEachScreenAndVisitsToMeOpenVisitor() throws Exception {
        visit("3", "1", "+1");
        visit("2", "1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("page", "toMine");
        Activity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ViewGroup mine = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.main_container)).getChildAt(0);
        for (String screen : "UserInfoActivity FriendConditionActivity PublishActivity AlbumActivity".split(" ")) {
            mine.findViewWithTag("cn.oblelio.app.ui.activity." + screen).performClick();
            assertOpened(activity, screen, null);
        }
        activity.findViewById(R.id.btn_visit).performClick();
        ListView list = rows(activity, "小红", "小刚");
        waitFor(() -> avatar(list, 1) instanceof RoundedBitmapDrawable);
        assertNull(avatar(list, 0));
        list.getChildAt(1).performClick();
        assertOpened(activity, "GetUserActivity", "3");
    }

    @Test
    public void pullDownReloadsFirstPageAndLoadMoreStopsAfterLast() throws Exception {
        visit("1", "2", "3", "4");
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View refresh = (View) rows(activity, "小丽", "小刚", "小红").getParent();
        Object page = activity.getFragmentManager().findFragmentById(R.id.main_container);
        var presenter = page.getClass().getDeclaredField("presenter");
        var pageSize = BaseFragmentPresenter.class.getDeclaredField("pageSize");
        presenter.setAccessible(true);
        pageSize.setAccessible(true);
        pageSize.set(presenter.get(page), 2);
        drag(refresh, 100, 400);
        rows(activity, "小丽", "小刚");
        drag(refresh, 400, 100);
        rows(activity, "小丽", "小刚", "小红");
        drag(refresh, 400, 100);
        assertEquals("没有更多了", ShadowToast.getTextOfLatestToast());
    }
}
