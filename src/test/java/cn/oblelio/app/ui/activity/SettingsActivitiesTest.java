/*
 * Tests editing on UserInfoActivity and FriendConditionActivity against the local test server.
 * Each row opens a dialog with a text field, a choice list or NumberPicker wheels; confirming
 * saves and updates the row, and a freshly started activity shows what the server returned. Shown
 * and reloaded text differ: picks show joined with '-' and units, reloads show the stored form,
 * such as '170CM' against '170'.
 */
package cn.oblelio.app.ui.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import cn.oblelio.app.R;
import cn.oblelio.app.ServerTest;

import java.util.Arrays;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SettingsActivitiesTest extends ServerTest {
    @Test
    public void userInfoShowsEachEditAndLoadsItAgain() throws Exception {
        Activity a = start(UserInfoActivity.class);
        click(a, R.id.txt_userInfo_email);
        type("a@b.cn");
        click(a, R.id.txt_userInfo_sex);
        // A list choice saves without a positive button, so only settle is needed.
        shadowOf(dialog()).clickOnItem(1);
        settle();
        click(a, R.id.txt_userInfo_occupation);
        wheel(1).setValue(2);
        ok();
        click(a, R.id.txt_userInfo_birthday);
        // Confirming the birthday picker untouched saves its initial date, 1980-01-01.
        ok();
        int[] rows = {R.id.txt_userInfo_email, R.id.txt_userInfo_sex, R.id.txt_userInfo_occupation, R.id.txt_userInfo_birthday};
        assertEquals("a@b.cn|女|IT-产品经理|1980-01-01", texts(a, rows));
        // On reload the occupation's parts are joined by a space instead of '-'.
        assertEquals("a@b.cn|女|IT 产品经理|1980-01-01", texts(start(UserInfoActivity.class), rows));
    }

    @Test
    public void friendConditionShowsEachPickAndLoadsItAgain() throws Exception {
        Activity a = start(FriendConditionActivity.class);
        click(a, R.id.txt_friendCondition_age);
        // Wheels 1 and 2 set the start and end age.
        wheel(1).setValue(25);
        wheel(2).setValue(30);
        ok();
        click(a, R.id.txt_friendCondition_salary);
        // Salary wheel value 3 gives the range 5000-8000.
        wheel(0).setValue(3);
        ok();
        click(a, R.id.txt_friendCondition_remark);
        type("爱运动");
        int[] rows = {R.id.txt_friendCondition_age, R.id.txt_friendCondition_salary, R.id.txt_friendCondition_remark};
        assertEquals("25-30岁|5000-8000|爱运动", texts(a, rows));
        assertEquals("25 30岁|5000-8000|爱运动", texts(start(FriendConditionActivity.class), rows));
    }

    @Test
    public void listsLeaveOutUnlimitedAndMarried() throws Exception {
        Activity a = start(UserInfoActivity.class);
        click(a, R.id.txt_userInfo_education);
        // The user's own education and marital lists drop the unlimited option, marital status
        // also drops married, and the friend condition list keeps unlimited.
        assertEquals("[高中, 大专, 本科, 硕士, 博士]", Arrays.toString(wheel(0).getDisplayedValues()));
        click(a, R.id.txt_userInfo_maritalStatus);
        assertEquals("[未婚, 离异, 丧偶]", Arrays.toString(wheel(0).getDisplayedValues()));
        click(start(FriendConditionActivity.class), R.id.txt_friendCondition_maritalStatus);
        assertEquals("[不限, 未婚, 离异, 丧偶]", Arrays.toString(wheel(0).getDisplayedValues()));
    }

    @Test
    public void heightWeightAndAreasSaveCutValues() throws Exception {
        Activity a = start(UserInfoActivity.class);
        click(a, R.id.txt_userInfo_height);
        // Wheel values are offsets: height 30 shows 170CM and weight 25 shows 65KG, which reload
        // as 170 and 65 without units.
        wheel(0).setValue(30);
        ok();
        click(a, R.id.txt_userInfo_weight);
        wheel(0).setValue(25);
        ok();
        click(a, R.id.txt_userInfo_nativeArea);
        // An untouched native-area picker saves its three-level default; the area pick sets only
        // the second wheel and saves two levels.
        ok();
        click(a, R.id.txt_userInfo_area);
        wheel(1).setValue(2);
        ok();
        int[] rows = {R.id.txt_userInfo_height, R.id.txt_userInfo_weight, R.id.txt_userInfo_nativeArea, R.id.txt_userInfo_area};
        assertEquals("170CM|65KG|广东-汕头-龙湖区|广东-东莞", texts(a, rows));
        assertEquals("170|65|广东 汕头 龙湖区|广东 东莞", texts(start(UserInfoActivity.class), rows));
    }

    /**
     * Empty text and a start age above the end age are rejected by toast, and reloading shows
     * nothing was saved: the unsaved age reads 20-30 and the remark and real name stay empty.
     */
    @Test
    public void emptyTextsAndInvertedRangeToastAndSaveNothing() throws Exception {
        click(start(UserInfoActivity.class), R.id.txt_userInfo_realName);
        type("");
        assertEquals("真实姓名不能为空", ShadowToast.getTextOfLatestToast());
        Activity f = start(FriendConditionActivity.class);
        click(f, R.id.txt_friendCondition_remark);
        type("");
        assertEquals("备注不能为空", ShadowToast.getTextOfLatestToast());
        click(f, R.id.txt_friendCondition_age);
        // Start 40 against the end wheel's unchanged 30.
        wheel(1).setValue(40);
        ok();
        assertEquals("起始年龄不能大于结束年龄", ShadowToast.getTextOfLatestToast());
        assertEquals("20-30|", texts(start(FriendConditionActivity.class), R.id.txt_friendCondition_age, R.id.txt_friendCondition_remark));
        assertEquals("", texts(start(UserInfoActivity.class), R.id.txt_userInfo_realName));
    }

    private static Activity start(Class<? extends Activity> c) throws Exception {
        Activity a = Robolectric.buildActivity(c).setup().get();
        settle();
        return a;
    }

    /** Idles the main looper until the request sent last is answered and its loading dialog gone. */
    private static void settle() throws Exception {
        // Needs some dialog to have been shown, since getLatestDialog's result is dereferenced.
        shadowOf(getMainLooper()).idle();
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    private static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static NumberPicker wheel(int n) {
        // The wheels are the children of the dialog's custom view, in order.
        return (NumberPicker) ((ViewGroup) shadowOf(dialog()).getView()).getChildAt(n);
    }

    private static void type(String text) throws Exception {
        ((EditText) shadowOf(dialog()).getView()).setText(text);
        ok();
    }

    private static void ok() throws Exception {
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /**
     * Joins the rows' texts with '|' so several rows compare as one string; an empty text leaves
     * an empty slot, as in '20-30|'.
     */
    private static String texts(Activity a, int... ids) {
        return Arrays.stream(ids).mapToObj(id -> ((TextView) a.findViewById(id)).getText()).collect(Collectors.joining("|"));
    }
}
