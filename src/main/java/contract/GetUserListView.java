/*
 * View callbacks for a loaded profile with its conditions, and for a friend check's state.
 */
package contract;

import cn.oblelio.app.data.UserInfoResult.UserInfo.BasicUserInfo;
import cn.oblelio.app.data.UserInfoResult.UserInfo.FriendCondition;

public interface GetUserListView {
    void onGetUser(BasicUserInfo userInfo, FriendCondition condition);

    void onQueryFriend(String action, int state);
}
