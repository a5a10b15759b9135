package contract;

import cn.oblelio.app.data.UserInfoResult.UserInfo.FriendCondition;

/**
 * View callbacks in which the whole condition set arrives at once, or a single value arrives by
 * action name.
 */
public interface FriendConditionView {
    void onGetUserInfo(FriendCondition condition);

    void onViewAction(String action, String value);
}
