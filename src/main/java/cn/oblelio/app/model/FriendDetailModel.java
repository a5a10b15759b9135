package cn.oblelio.app.model;

import android.content.Context;

import cn.oblelio.app.data.BaseResponse;
import cn.oblelio.app.data.ChatStatusResult;
import cn.oblelio.app.data.UserInfoResult;

import callback.RequestListener;
import contract.FriendDetailModelApi;

public class FriendDetailModel extends BaseModel implements FriendDetailModelApi {
    public FriendDetailModel(Context context, RequestListener listener) {
        super(context, listener);
    }

    @Override
    public void getUserInfo(String userInfoId) {
        post(1009, "user/get", UserInfoResult.class, "ObjectUserInfoID", userInfoId);
    }

    @Override
    public void delFriend(String userInfoId) {
        post(1015, "friend/delete", BaseResponse.class, "ObjectUserInfoID", userInfoId);
    }

    @Override
    public void addBlackList(String userInfoId) {
        post(1018, "blacklist/add", BaseResponse.class, "ObjectUserInfoID", userInfoId);
    }

    @Override
    public void startChat(String userInfoId) {
        post(1014, "chat/open", ChatStatusResult.class, "ObjectUserInfoID", userInfoId);
    }
}
