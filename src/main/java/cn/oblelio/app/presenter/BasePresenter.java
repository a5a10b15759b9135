package cn.oblelio.app.presenter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import cn.oblelio.app.R;
import cn.oblelio.app.common.StringCache;
import cn.oblelio.app.common.ToastUtils;
import cn.oblelio.app.data.UserInfoResult;

import callback.RequestListener;

/**
 * Base of the screens' presenters: its request handlers show a loading indicator while a request
 * runs and toast a failure.
 */
public class BasePresenter implements RequestListener {
    protected Activity activity;
    protected Context context;
    protected StringCache cache;
    private ProgressDialog loading;

    public BasePresenter(Activity activity) {
        this.activity = activity;
        this.context = activity;
        this.cache = StringCache.get(activity);
    }

    public void onCreate() {
    }

    public void onStart() {
    }

    public void onDestroy() {
        hideLoading();
    }

    /** Keeps the login; every later request carries this user's id. */
    public void save(UserInfoResult.UserInfo.BasicUserInfo userInfo) {
        cache.put("UserInfoID", String.valueOf(userInfo.getUserInfoID()));
    }

    @Override
    public void onRequest(int what, String msg) {
        if (activity.isFinishing()) {
            return;
        }
        if (loading == null) {
            loading = new ProgressDialog(activity);
            loading.setMessage(context.getString(R.string.loading));
        }
        loading.show();
    }

    @Override
    public void onRequestSuccess(int what, Object result) {
        hideLoading();
    }

    @Override
    public void onFailure(int what, int netCode, Object obj) {
        hideLoading();
        ToastUtils.shortToast(context, context.getString(R.string.request_fail));
    }

    private void hideLoading() {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
    }
}
