/*
 * Profile screen for another user. The user id from the launching intent goes to the presenter,
 * and each action button calls one presenter method. The presenter's replies fill in the profile
 * text and the friend state.
 */
package cn.oblelio.app.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import cn.oblelio.app.R;
import cn.oblelio.app.data.UserInfoResult.UserInfo.BasicUserInfo;
import cn.oblelio.app.data.UserInfoResult.UserInfo.FriendCondition;
import cn.oblelio.app.presenter.GetUserPresenter;

import contract.GetUserListView;

public class GetUserActivity extends BaseActivity<GetUserPresenter> implements GetUserListView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_user);
        presenter = new GetUserPresenter(this);
        // The id is set before presenter.onCreate, so the presenter already has it when it starts.
        presenter.setUserInfoId(getIntent().getStringExtra("userInfoId"));
        findViewById(R.id.btn_getUser_thumbsUp).setOnClickListener(v -> presenter.addThumbsUp());
        findViewById(R.id.btn_getUser_favor).setOnClickListener(v -> presenter.addFavor());
        findViewById(R.id.btn_getUser_friend).setOnClickListener(v -> presenter.addFriend());
        findViewById(R.id.btn_getUser_chat).setOnClickListener(v -> presenter.addSession());
        findViewById(R.id.btn_getUser_black).setOnClickListener(v -> presenter.addBlackList());
        findViewById(R.id.btn_getUser_report).setOnClickListener(v -> presenter.startReport());
        findViewById(R.id.btn_getUser_share).setOnClickListener(v -> presenter.share());
        presenter.onCreate();
    }

    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    @Override
    public void onGetUser(BasicUserInfo userInfo, FriendCondition condition) {
        setText(R.id.txt_getUser_nickname, userInfo.getNickName());
        // A true sex value picks the male string and false picks the female one.
        setText(R.id.txt_getUser_sex, getString(userInfo.getSex() ? R.string.profile_male : R.string.profile_female));
        setText(R.id.txt_getUser_area, userInfo.getArea());
        setText(R.id.txt_getUser_ageRange, condition.getAgeRange());
        // The avatar listener is attached only once a user has loaded, so taps before then do
        // nothing. It hands over the big and small icon paths.
        findViewById(R.id.img_getUser_avatar).setOnClickListener(v -> presenter.onAvatorClick(userInfo.getIconBig(), userInfo.getIconSmall()));
    }

    @Override
    public void onQueryFriend(String action, int state) {
        // Only state 1 counts as a friend. Any other value shows the not-friend text.
        setText(R.id.txt_getUser_friend, getString(state == 1 ? R.string.profile_is_friend : R.string.profile_no_friend));
    }
}
