package cn.oblelio.app.model;

import android.content.Context;

import cn.oblelio.app.data.BaseResponse;
import cn.oblelio.app.data.ChatStatusResult;
import cn.oblelio.app.data.UserInfoResult;

import callback.RequestListener;
import contract.GetUserModelContract;

public class GetUserModel extends BaseModel implements GetUserModelContract {
    public GetUserModel(Context context, RequestListener listener) {
        super(context, listener);
    }

    @Override
    public void getUserInfo(String userInfoId) {
        post(1009, "user/get", UserInfoResult.class, "ObjectUserInfoID", userInfoId);
    }

    @Override
    public void checkFriend(String userInfoId) {
        post(1019, "friend/check", BaseResponse.class, "ObjectUserInfoID", userInfoId);
    }

    @Override
    public void addThumbsUp(String userInfoId) {
        post(1011, "user/thumbsUp", BaseResponse.class, "ObjectUserInfoID", userInfoId);
    }

    @Override
    public void addFavor(String userInfoId) {
        post(1012, "user/favour", BaseResponse.class, "ObjectUserInfoID", userInfoId);
    }

    @Override
    public void addFriend(String userInfoId) {
        post(1013, "friend/add", BaseResponse.class, "ObjectUserInfoID", userInfoId);
    }

    @Override
    public void addSession(String userInfoId) {
        post(1014, "chat/open", ChatStatusResult.class, "ObjectUserInfoID", userInfoId);
    }

    @Override
    public void addBlackList(String userInfoId) {
        post(1015, "blacklist/add", BaseResponse.class, "ObjectUserInfoID", userInfoId);
    }
}
