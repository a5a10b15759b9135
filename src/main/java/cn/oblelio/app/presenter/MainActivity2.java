package cn.oblelio.app.presenter;

import android.content.Context;
import android.content.Intent;

import cn.oblelio.app.ui.activity.MainActivity;

/** Opens the main screen on the page that value names ("toMine": the mine page). */
public class MainActivity2 {
    public static void StartActivity(Context context, String value) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("page", value);
        context.startActivity(intent);
    }
}
