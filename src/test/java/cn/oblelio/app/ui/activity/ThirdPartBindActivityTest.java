/*
 * Drives ThirdPartBindActivity under Robolectric against a running back end. Each test builds the
 * activity, fills the phone and captcha fields and clicks its buttons, then checks the toasts, the
 * started intent and the UserInfoID stored in StringCache. open() sends the activity's captcha
 * request, then asks for the same phone's captcha through ThirdPartBindModel and stores it in the
 * shared field captcha. bind() submits a code and returns the activity that the submit starts.
 * open() waits for captcha to become non-null, so the field must be null before each call.
 */
package cn.oblelio.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import callback.RequestListener;
import cn.oblelio.app.R;
import cn.oblelio.app.ServerTest;
import cn.oblelio.app.common.StringCache;
import cn.oblelio.app.data.CaptchaResponse;
import cn.oblelio.app.model.ThirdPartBindModel;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ThirdPartBindActivityTest extends ServerTest {
    /**
     * Set by the listener in open() and stays null until a captcha arrives; it is cleared by hand
     * between binds.
     */
    private String captcha;

    private ThirdPartBindActivity open(String phone) throws InterruptedException {
        ThirdPartBindActivity activity = Robolectric.buildActivity(ThirdPartBindActivity.class,
                new Intent().putExtra("openId", "wx-" + phone).putExtra("thirdPartName", "微信")).setup().get();
        ((EditText) activity.findViewById(R.id.edt_bind_phone)).setText(phone);
        activity.findViewById(R.id.btn_bind_captcha).performClick();
        // Runs the click's queued main-thread work so that the request and its progress dialog
        // have started before the wait below.
        shadowOf(Looper.getMainLooper()).idle();
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Fetches the captcha for the same phone through the model; the listener stores it for
        // bind() to type in.
        new ThirdPartBindModel(activity, new RequestListener() {
            public void onRequest(int what, String msg) {
            }

            public void onRequestSuccess(int what, Object result) {
                captcha = ((CaptchaResponse) result).getCaptcha();
            }

            public void onFailure(int what, int netCode, Object obj) {
            }
        }).getCaptcha(phone);
        await(() -> captcha != null);
        return activity;
    }

    private Intent bind(ThirdPartBindActivity activity, String code) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.edt_bind_captcha)).setText(code);
        activity.findViewById(R.id.btn_bind_submit).performClick();
        // peek leaves the intent queued so the wait can poll it; getNextStartedActivity then
        // removes it, so later checks see only newer starts.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void bindKeepsTheLoginAndOpensTheMinePage() throws Exception {
        ThirdPartBindActivity activity = open("13800001111");
        Button captchaButton = activity.findViewById(R.id.btn_bind_captcha);
        // The captcha button stays disabled right after sending; it is checked again after 91 s of
        // looper time.
        assertFalse(captchaButton.isEnabled());
        Intent main = bind(activity, captcha);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("toMine", main.getStringExtra("page"));
        // The first bind of a new phone leaves a new account stored as the login, expected here as
        // "6".
        String newUser = StringCache.get(activity).getAsString("UserInfoID");
        assertEquals("6", newUser);

        // Cleared so that open() waits for the new captcha instead of returning at once with the
        // spent one.
        captcha = null;
        login("1");
        bind(open("13800001111"), captcha);
        // Binding the same phone while logged in as "1" must leave the phone's account stored, not
        // "1".
        assertEquals(newUser, StringCache.get(activity).getAsString("UserInfoID"));
        // Moves the fake clock past the first activity's countdown so its captcha button is
        // enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(91));
        assertTrue(captchaButton.isEnabled());
    }

    @Test
    public void emptyOrWrongInputIsRefused() throws Exception {
        ThirdPartBindActivity activity = Robolectric.buildActivity(ThirdPartBindActivity.class).setup().get();
        activity.findViewById(R.id.btn_bind_captcha).performClick();
        assertEquals(activity.getString(R.string.phone_number_be_null), ShadowToast.getTextOfLatestToast());
        // With the phone still empty, submit reports the missing phone before it looks at the
        // captcha.
        activity.findViewById(R.id.btn_bind_submit).performClick();
        assertEquals(activity.getString(R.string.phone_number_be_null), ShadowToast.getTextOfLatestToast());
        activity = open("13800002222");
        activity.findViewById(R.id.btn_bind_submit).performClick();
        assertEquals(activity.getString(R.string.captcha_cannot_be_null), ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.edt_bind_captcha)).setText(captcha.equals("0000") ? "0001" : "0000");
        activity.findViewById(R.id.btn_bind_submit).performClick();
        assertEquals(activity.getString(R.string.captcha_error), ShadowToast.getTextOfLatestToast());
        // Runs pending main-thread work so that a late activity start would show up in the check
        // below.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertEquals("1", StringCache.get(activity).getAsString("UserInfoID"));
    }
}
