/*
 * Opens the chat screen. The nickname and session id go in as intent extras, under the keys that
 * ChatActivity reads.
 */
package cn.oblelio.app.presenter;

import android.content.Context;
import android.content.Intent;

import cn.oblelio.app.ui.activity.ChatActivity;

public class ChatPresenter {
    public static void StartActivity(Context context, String nickName, String sessionId) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("nickName", nickName);
        intent.putExtra("sessionId", sessionId);
        context.startActivity(intent);
    }
}
