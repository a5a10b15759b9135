package cn.oblelio.app.model;

import android.content.Context;

import cn.oblelio.app.data.CaptchaResponse;
import cn.oblelio.app.data.UserInfoResponse;

import callback.RequestListener;

public class ThirdPartBindModel extends BaseModel {
    public ThirdPartBindModel(Context context, RequestListener listener) {
        super(context, listener);
    }

    public void getCaptcha(String phoneNumber) {
        post(1006, "captcha/get", CaptchaResponse.class, "Phone", phoneNumber);
    }

    public void thirdPartBind(String phoneNumber, String captcha, String openId, String thirdPartName) {
        post(1045, "thirdPart/bind", UserInfoResponse.class, "Phone", phoneNumber, "Captcha", captcha,
                "OpenId", openId, "ThirdPartName", thirdPartName);
    }
}
