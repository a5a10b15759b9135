/*
 * Shows the chat layout and puts the nickname extra from the launching intent in the nickname text
 * view. The session id extra is not read here.
 */
package cn.oblelio.app.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import cn.oblelio.app.R;

public class ChatActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        ((TextView) findViewById(R.id.txt_chat_nickname)).setText(getIntent().getStringExtra("nickName"));
    }
}
