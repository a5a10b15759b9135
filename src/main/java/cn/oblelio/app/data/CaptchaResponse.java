package cn.oblelio.app.data;

public class CaptchaResponse extends BaseResponse {
    private String captcha;

    public String getCaptcha() {
        return captcha;
    }
}
