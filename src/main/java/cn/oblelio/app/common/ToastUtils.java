package cn.oblelio.app.common;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    public static void shortToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void shortToast(Context context, int resId) {
        shortToast(context, context.getString(resId));
    }
}
