/*
 * View callbacks: receive the loaded basic user info, or an action with its value.
 */
package contract;

import cn.oblelio.app.data.UserInfoResult.UserInfo.BasicUserInfo;

public interface UserInfoView {
    void onGetUser(BasicUserInfo userInfo);

    void onViewAction(String action, String value);
}
