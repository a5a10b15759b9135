package cn.oblelio.app.ui.activity;

import android.app.Activity;

public class ThirdPartBindActivity extends Activity {
}
