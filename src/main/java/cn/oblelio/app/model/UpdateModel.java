package cn.oblelio.app.model;

import android.content.Context;

import cn.oblelio.app.data.BaseResponse;
import cn.oblelio.app.data.UserInfoResult;

import callback.RequestListener;
import contract.UserInfoModelApi;

public class UpdateModel extends BaseModel implements UserInfoModelApi {
    public UpdateModel(Context context, RequestListener listener) {
        super(context, listener);
    }

    /** Without an id the server answers the logged-in user's own profile. */
    @Override
    public void getUser() {
        post(1009, "user/get", UserInfoResult.class);
    }

    @Override
    public void updateInfo(String field, String value) {
        post(1040, "user/update", BaseResponse.class, "Field", field, "Value", value);
    }
}
