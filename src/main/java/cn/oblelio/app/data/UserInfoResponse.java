package cn.oblelio.app.data;

public class UserInfoResponse extends BaseResponse {
    private UserInfoResult.UserInfo.BasicUserInfo userInfo;

    public UserInfoResult.UserInfo.BasicUserInfo getUserInfo() {
        return userInfo;
    }
}
