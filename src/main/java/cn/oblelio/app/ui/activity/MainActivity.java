/*
 * Main screen with three tabs, each of which swaps a fresh fragment into the container. It opens
 * on the page named by the intent and starts the BaiduTrace service with the stored UserInfoID as
 * its entity name.
 */
package cn.oblelio.app.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.oblelio.app.R;
import cn.oblelio.app.baidulbs.BaiduTrace;
import cn.oblelio.app.common.StringCache;
import cn.oblelio.app.ui.fragment.MineFragment;
import cn.oblelio.app.ui.fragment.VisitByFragment;
import cn.oblelio.app.ui.fragment.VisitFragment;

public class MainActivity extends Activity {
    /** Opens the main screen on the page that value names ("toMine": the mine page). */
    public static void StartActivity(Context context, String value) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("page", value);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.btn_visit_by).setOnClickListener(v -> show(new VisitByFragment()));
        findViewById(R.id.btn_visit).setOnClickListener(v -> show(new VisitFragment()));
        findViewById(R.id.btn_mine).setOnClickListener(v -> show(new MineFragment()));
        // A missing page extra, or any value other than toMine, opens the visited-by list. Calling
        // equals on the literal keeps a null extra from throwing.
        show("toMine".equals(getIntent().getStringExtra("page")) ? new MineFragment() : new VisitByFragment());
        startService(new Intent(this, BaiduTrace.class)
                .putExtra("entityName", StringCache.get(this).getAsString("UserInfoID")));
    }

    private void show(Fragment page) {
        // replace drops whatever page was shown before. Because each tab tap builds a new
        // fragment, that page's state starts over.
        getFragmentManager().beginTransaction().replace(R.id.main_container, page).commit();
    }
}
