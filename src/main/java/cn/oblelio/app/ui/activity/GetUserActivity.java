package cn.oblelio.app.ui.activity;

import android.app.Activity;

public class GetUserActivity extends Activity {
}
