/*
 * Tests the main screen's visit lists against the local test server. Visits and friendships are
 * seeded by raw posts, then rows waits until the list shows the expected nicknames in order with
 * loading views hidden; avatars are told apart by pixel colour, and row clicks by the userInfoId
 * they start. Also checks that the adapter's loading thread ends on leaving the list, and that
 * pulling down reloads the first page while pulling up appends until the last.
 */
package cn.oblelio.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;

import cn.oblelio.app.R;
import cn.oblelio.app.ServerTest;
import cn.oblelio.app.presenter.BaseFragmentPresenter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends ServerTest {
    /** User me opens the profiles of ids in turn (each a visit); "+id" adds that friend. */
    private void visit(String me, String... ids) throws Exception {
        for (String id : ids) {
            // For example '+3' posts friend/add for user 3, while '3' posts user/get.
            post(id.startsWith("+") ? "friend/add" : "user/get", me, id.replace("+", ""));
        }
    }

    /** A row's views: (0, 0) avatar, (0, 1) loading, (1, 0) nickname, (1, 1) date. */
    private static View at(ListView list, int row, int a, int b) {
        return ((ViewGroup) ((ViewGroup) list.getChildAt(row)).getChildAt(a)).getChildAt(b);
    }

    private static ListView rows(Activity activity, String... names) throws Exception {
        await(() -> {
            ListView list = activity.findViewById(R.id.list_visit);
            // Needs the exact row count, so extra or missing rows keep waiting until await fails.
            boolean ok = list != null && list.getChildCount() == names.length;
            for (int i = 0; ok && i < names.length; i++) {
                ok = names[i].contentEquals(((TextView) at(list, i, 1, 0)).getText())
                        && at(list, i, 0, 1).getVisibility() == View.GONE;
            }
            return ok;
        });
        return activity.findViewById(R.id.list_visit);
    }

    /** The friend's row shows user 3's picture, the other the girl placeholder. */
    private static void friendPicture(ListView list, int friend, int other) throws Exception {
        await(() -> shows(list, friend, "u3_s.png") && shows(list, other, "girl.jpg"));
    }

    private static boolean shows(ListView list, int row, String image) {
        // The drawable must be a RoundedBitmapDrawable whose top-left RGB equals a colour derived
        // from the image name's hash, which tells which picture each row decoded.
        return ((ImageView) at(list, row, 0, 0)).getDrawable() instanceof RoundedBitmapDrawable d
                && (d.getBitmap().getPixel(0, 0) & 0xFFFFFF) == (image.hashCode() * 2654435 & 0xFFFFFF);
    }

    private static void quitsOnLeaving(Activity activity, ListView list, int button) throws Exception {
        // Reads the adapter's private loadingThread before leaving, since the check is that this
        // very thread ends.
        var field = list.getAdapter().getClass().getDeclaredField("loadingThread");
        field.setAccessible(true);
        Thread thread = (Thread) field.get(list.getAdapter());
        activity.findViewById(button).performClick();
        await(() -> !thread.isAlive());
    }

    /**
     * DOWN then UP 10 ms later at x 50, with no MOVE events; y 100 to 400 pulls down, 400 to 100
     * pulls up.
     */
    private static void drag(View view, float fromY, float toY) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 50, toY, 0));
    }

    @Test
    public void visitsByMe() throws Exception {
        // User 1 befriends 3 and then visits 2, 3 and 4; rows list the newest visit first, so
        // users 4, 3, 2 by nickname.
        visit("1", "+3", "2", "3", "4");
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The logged-in id is passed to the started service as entityName.
        assertEquals("1", shadowOf(activity).getNextStartedService().getStringExtra("entityName"));
        ListView list = rows(activity, "小丽", "小刚", "小红");
        assertTrue(((TextView) at(list, 0, 1, 1)).getText().toString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        // Row 1 is user 3, the friend, showing that user's picture; row 0 shows the placeholder.
        friendPicture(list, 1, 0);
        list.getChildAt(0).performClick();
        assertEquals("4", shadowOf(activity).getNextStartedActivity().getStringExtra("userInfoId"));
        quitsOnLeaving(activity, list, R.id.btn_visit);
    }

    @Test
    public void minePageAndVisitsToMe() throws Exception {
        // User 3 visits user 1 and adds them as friend, then user 2 visits, so user 2's row comes
        // first.
        visit("3", "1", "+1");
        visit("2", "1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("page", "toMine");
        Activity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        View mine = activity.findViewById(R.id.main_container);
        // Each mine-page entry is found by a tag equal to the class name of the activity it opens.
        for (String screen : "UserInfo FriendCondition Publish Album".split(" ")) {
            String name = "cn.oblelio.app.ui.activity." + screen + "Activity";
            mine.findViewWithTag(name).performClick();
            assertEquals(name, shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        activity.findViewById(R.id.btn_visit).performClick();
        ListView list = rows(activity, "小红", "小刚");
        friendPicture(list, 1, 0);
        list.getChildAt(1).performClick();
        assertEquals("3", shadowOf(activity).getNextStartedActivity().getStringExtra("userInfoId"));
        quitsOnLeaving(activity, list, R.id.btn_mine);
    }

    @Test
    public void pullDownReloadsFirstPageAndLoadMoreStopsAfterLast() throws Exception {
        visit("1", "2", "3", "4");
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View refresh = (View) rows(activity, "小丽", "小刚", "小红").getParent();
        Object page = activity.getFragmentManager().findFragmentById(R.id.main_container);
        var presenter = page.getClass().getDeclaredField("presenter");
        // pageSize is a private field of BaseFragmentPresenter, lowered to 2 through reflection
        // after the first load used its default.
        var pageSize = BaseFragmentPresenter.class.getDeclaredField("pageSize");
        presenter.setAccessible(true);
        pageSize.setAccessible(true);
        pageSize.set(presenter.get(page), 2);
        // Pull down reloads page one (2 rows); pull up appends page two (3 rows); a further pull
        // up finds nothing more and toasts.
        drag(refresh, 100, 400);
        rows(activity, "小丽", "小刚");
        drag(refresh, 400, 100);
        rows(activity, "小丽", "小刚", "小红");
        drag(refresh, 400, 100);
        assertEquals("没有更多了", ShadowToast.getTextOfLatestToast());
        ((BaseFragmentPresenter) presenter.get(page)).onStart();
        // onStart brings back only the first two rows.
        rows(activity, "小丽", "小刚");
    }
}
