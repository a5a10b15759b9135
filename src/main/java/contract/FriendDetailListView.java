package contract;

import cn.oblelio.app.data.UserInfoResult.UserInfo.BasicUserInfo;

/**
 * View callback that delivers the loaded basic user info along with an action string.
 */
public interface FriendDetailListView {
    void onGetUser(String action, BasicUserInfo userInfo);
}
