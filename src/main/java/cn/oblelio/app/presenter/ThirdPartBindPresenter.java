/*
 * Binds a third-party login identity to a phone number. StartActivity passes openId and
 * thirdPartName as extras, and onCreate reads them back. getCaptcha starts a 90-second countdown
 * and requests a code, and the captcha field is filled only from a successful 1006 response.
 * forgotPassword checks the phone, the typed code and its match with the stored code before
 * sending the bind request with the identity. A successful 1045 response saves the returned user
 * info and opens MainActivity.
 */
package cn.oblelio.app.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;

import cn.oblelio.app.R;
import cn.oblelio.app.common.ToastUtils;
import cn.oblelio.app.data.CaptchaResponse;
import cn.oblelio.app.data.UserInfoResponse;
import cn.oblelio.app.model.ThirdPartBindModel;
import cn.oblelio.app.ui.activity.MainActivity;
import cn.oblelio.app.ui.activity.ThirdPartBindActivity;

import contract.ThirdPartBindPresenterApi;
import contract.ThirdPartBindView;

public class ThirdPartBindPresenter extends BasePresenter implements ThirdPartBindPresenterApi{

    /**
     * This stays null until a 1006 response with state 1 arrives. Until then every typed code
     * fails the comparison in forgotPassword.
     */
    private String captcha;

    private final ThirdPartBindModel model;

    private final ThirdPartBindView view;
    private String openId;
    private String thirdPartName;

    public ThirdPartBindPresenter(Activity activity) {
        super(activity);
        this.view = (ThirdPartBindView) activity;
        this.model = new ThirdPartBindModel(context,this);
    }

    /**
     * The extra keys written here must match the ones onCreate reads, or openId and thirdPartName
     * arrive as null.
     */
    public static void StartActivity(Context context,String openId,String thirdPartName){
        Intent intent = new Intent(context,ThirdPartBindActivity.class);
        intent.putExtra("openId",openId);
        intent.putExtra("thirdPartName",thirdPartName);
        context.startActivity(intent);
    }

    /**
     * The timer runs for 90000 ms and ticks every 1000 ms, so the view receives the remaining
     * milliseconds about ninety times. onFinish passes null as its value.
     */
    private CountDownTimer countDownTimer=new CountDownTimer(90000,1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            view.onTick("onTick",millisUntilFinished);
        }

        @Override
        public void onFinish() {
            view.onFinish("onFinish",null);
        }
    };

    @Override
    public void forgotPassword(String phoneNumber, String inputCaptcha) {
        // The checks run in order (phone, then code, then match), and the first failure shows its
        // toast and stops the bind request.
        if(TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.shortToast(context, R.string.phone_number_be_null);
            return;
        }
        if(TextUtils.isEmpty(inputCaptcha)) {
            ToastUtils.shortToast(context, R.string.captcha_cannot_be_null);
            return;
        }
        if(!(inputCaptcha.equals(captcha))){
            ToastUtils.shortToast(activity, R.string.captcha_error);
            return;
        }
        model.thirdPartBind(phoneNumber, inputCaptcha, openId, thirdPartName);
    }

    @Override
    public void getCaptcha(String phoneNumber) {
        if(!TextUtils.isEmpty(phoneNumber)){
            // The countdown starts before the request is sent, so it runs whether or not the
            // captcha request succeeds.
            countDownTimer.start();
            model.getCaptcha(phoneNumber);
            return;
        }
        ToastUtils.shortToast(context, R.string.phone_number_be_null);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        openId = activity.getIntent().getStringExtra("openId");
        thirdPartName = activity.getIntent().getStringExtra("thirdPartName");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here stops ticks from reaching a view whose activity has been destroyed.
        countDownTimer.cancel();
    }

    @Override
    public void onFailure(int requestId, int state, Object msg) {
        super.onFailure(requestId, state, msg);
        switch (requestId){
            case 1007:
                ToastUtils.shortToast(activity,activity.getString(R.string.request_fail));
                break;
        }
    }

    @Override
    public void onRequestSuccess(int requestId,Object obj){
        super.onRequestSuccess(requestId, obj);
        switch (requestId){
            case 1006:
                CaptchaResponse captchaResponse=(CaptchaResponse)obj;
                if (captchaResponse.getState()==1){
                    captcha=captchaResponse.getCaptcha();
                }
                break;

            case 1045:
                UserInfoResponse response = (UserInfoResponse)obj;
                if (response.getState() == 1) {
                    save(response.getUserInfo());

                    // MainActivity is opened with "toMine" only after the returned user info has
                    // been passed to save.
                    MainActivity.StartActivity(context,"toMine");
                }
                break;
        }
    }


}
