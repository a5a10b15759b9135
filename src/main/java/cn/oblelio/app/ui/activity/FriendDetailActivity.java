/*
 * Shows a friend's details. Avatar taps and the delete, block and chat buttons go straight to the
 * presenter. The presenter's user reply only fills in the nickname, and its action string is not
 * used.
 */
package cn.oblelio.app.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import cn.oblelio.app.R;
import cn.oblelio.app.data.UserInfoResult.UserInfo.BasicUserInfo;
import cn.oblelio.app.presenter.FriendDetailPresenter;

import contract.FriendDetailListView;

public class FriendDetailActivity extends BaseActivity<FriendDetailPresenter> implements FriendDetailListView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_detail);
        presenter = new FriendDetailPresenter(this);
        findViewById(R.id.img_friendDetail_avatar).setOnClickListener(v -> presenter.avatorClick());
        findViewById(R.id.btn_friendDetail_del).setOnClickListener(v -> presenter.delFriend());
        findViewById(R.id.btn_friendDetail_black).setOnClickListener(v -> presenter.addBlackList());
        findViewById(R.id.btn_friendDetail_chat).setOnClickListener(v -> presenter.startChat());
        // Runs after every listener is wired, so the presenter starts with the screen fully set
        // up.
        presenter.onCreate();
    }

    @Override
    public void onGetUser(String action, BasicUserInfo userInfo) {
        ((TextView) findViewById(R.id.txt_friendDetail_nickname)).setText(userInfo.getNickName());
    }
}
