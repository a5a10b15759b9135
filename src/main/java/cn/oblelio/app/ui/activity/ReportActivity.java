/*
 * Report screen that only shows the reported user's id. The id comes from the launching intent's
 * userInfoId extra.
 */
package cn.oblelio.app.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import cn.oblelio.app.R;

public class ReportActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        ((TextView) findViewById(R.id.txt_report_user)).setText(getIntent().getStringExtra("userInfoId"));
    }
}
