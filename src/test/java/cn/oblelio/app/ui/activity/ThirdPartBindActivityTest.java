package cn.oblelio.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import cn.oblelio.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ThirdPartBindActivityTest {
    @Test
    public void emptyFieldsAreRefused() {
        ThirdPartBindActivity activity = Robolectric.buildActivity(ThirdPartBindActivity.class,
                new Intent().putExtra("openId", "wx-1").putExtra("thirdPartName", "微信")).setup().get();
        activity.findViewById(R.id.btn_bind_submit).performClick();
        assertEquals(activity.getString(R.string.phone_number_be_null), ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.edt_bind_phone)).setText("13800001111");
        activity.findViewById(R.id.btn_bind_submit).performClick();
        assertEquals(activity.getString(R.string.captcha_cannot_be_null), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
