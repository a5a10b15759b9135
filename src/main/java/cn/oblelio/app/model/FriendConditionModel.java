package cn.oblelio.app.model;

import android.content.Context;

import cn.oblelio.app.data.BaseResponse;
import cn.oblelio.app.data.UserInfoResult;

import callback.RequestListener;
import contract.FriendConditionModelApi;

public class FriendConditionModel extends BaseModel implements FriendConditionModelApi {
    public FriendConditionModel(Context context, RequestListener listener) {
        super(context, listener);
    }

    @Override
    public void getUser() {
        post(1009, "user/get", UserInfoResult.class);
    }

    @Override
    public void updateFriendCondition(String field, String value) {
        post(1008, "friendCondition/update", BaseResponse.class, "Field", field, "Value", value);
    }
}
