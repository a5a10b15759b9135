/*
 * Runs a user profile screen. The host Activity acts as the view, and a GetUserModel built with
 * this presenter as its callback sends the requests for the profile, the friendship check,
 * thumbs-up, favorite, friend request, chat session and blacklist; each answer comes back through
 * onRequestSuccess by request code. setUserInfoId must supply the target ID before onCreate,
 * because onCreate fetches the profile at once, and every profile response then triggers the
 * friendship check. Results 1011, 1012 and 1013 follow one pattern: state 5 shows an already-done
 * message, 6 shows nothing, 7 shows a fixed tip, and any other state shows the server's message.
 * The avatar, report and share actions leave this screen through Intents instead of requests.
 */
package cn.oblelio.app.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.oblelio.app.AppConfig;
import cn.oblelio.app.R;
import cn.oblelio.app.common.ToastUtils;
import cn.oblelio.app.data.BaseResponse;
import cn.oblelio.app.data.ChatStatusResult;
import cn.oblelio.app.data.UserInfoResult;
import cn.oblelio.app.model.GetUserModel;
import cn.oblelio.app.ui.activity.GetUserActivity;
import cn.oblelio.app.ui.activity.ReportActivity;
import cn.oblelio.app.widget.dialog.ConfirmDialog;

import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.preview.ImagePreviewActivity;

import java.util.ArrayList;

import contract.GetUserListView;
import contract.GetUserModelContract;
import contract.GetUserView;

public class GetUserPresenter extends BasePresenter implements GetUserView {

    /**
     * Null until setUserInfoId is called. Every model request, the report Intent and the share
     * text all use it.
     */
    private String userInfoId;

    private final GetUserListView getUserView;
    private final GetUserModelContract getUserModel;

    /**
     * Replaced only by a profile response with state 1. A chat result takes the nickname from it,
     * and the nickname is passed as null before then.
     */
    private UserInfoResult.UserInfo.BasicUserInfo userInfo;

    public GetUserPresenter(Activity activity) {
        super(activity);
        getUserView = (GetUserListView) this.activity;
        getUserModel = new GetUserModel(context, this);
    }

    // 启动其它Activity
    public static void StartActivity(Context context, Intent intent) {
        context.startActivity(intent);
    }

    /**
     * Opens the profile screen for a user, passing the ID as the "userInfoId" string extra; the
     * other presenters in this document call it to open a profile.
     */
    public static void StartActivity(Context context, String userInfoId) {
        Intent intent = new Intent(context, GetUserActivity.class);
        intent.putExtra("userInfoId", userInfoId);
        context.startActivity(intent);
    }

    @Override
    public void setUserInfoId(String userInfoId) {
        this.userInfoId = userInfoId;
    }

    public void getUserInfo() {
        getUserModel.getUserInfo(userInfoId);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs right after base setup, so setUserInfoId must already have been called or the
        // request carries null.
        getUserInfo();
    }

    @Override
    public void onRequestSuccess(int what, Object result) {
        super.onRequestSuccess(what, result);
        switch (what) {
            case 1009:
                UserInfoResult userInfo = (UserInfoResult) result;
                // For a state other than 1 the view receives nothing. The checkFriend call sits
                // outside this check, so it runs for every profile response.
                if (userInfo.getState() == 1) {
                    // 获取用户信息成功
                    this.userInfo = userInfo.getUserInfo().getUserInfo();
                    UserInfoResult.UserInfo.FriendCondition condition = userInfo.getUserInfo().getFriendCondition();
                    getUserView.onGetUser(this.userInfo, condition);
                }
                // 查询好友关系
                getUserModel.checkFriend(userInfoId);
                break;
            case 1019:
                BaseResponse friend = (BaseResponse) result;
                // Passes the raw state straight to the view without interpreting it here.
                getUserView.onQueryFriend("onQueryFriend", friend.getState());
                break;
            case 1011:
                BaseResponse response = (BaseResponse) result;
                // State 6 has an empty branch so that it stays silent instead of reaching the
                // final else; codes 1012 and 1013 below are built the same way.
                if (response.getState() == 1) {
                    ToastUtils.shortToast(this.activity, response.getMsg());
                } else if (response.getState() == 5) {
                    // 已点赞
                    ToastUtils.shortToast(activity, activity.getString(R.string.thumbUp_exist));
                } else if (response.getState() == 6) {
                } else if (response.getState() == 7) {
                    ToastUtils.shortToast(activity, activity.getString(R.string.search_tips));
                } else {
                    ToastUtils.shortToast(this.activity, response.getMsg());
                }
                break;
            case 1012:
                BaseResponse rs = (BaseResponse) result;
                // State 1 shows the server's message here, as it does for 1011.
                if (rs.getState() == 1) {
                    ToastUtils.shortToast(this.activity, rs.getMsg());
                } else if (rs.getState() == 5) {
                    // 您已收藏该用户
                    ToastUtils.shortToast(activity, activity.getString(R.string.addFavor_exist));
                } else if (rs.getState() == 6) {
                } else if (rs.getState() == 7) {
                    ToastUtils.shortToast(activity, activity.getString(R.string.search_tips));
                } else {
                    ToastUtils.shortToast(this.activity, rs.getMsg());
                }
                break;
            case 1013:
                BaseResponse resp = (BaseResponse) result;
                if (resp.getState() == 1) {
                    // On state 1 a dialog is shown whose submit only calls the base handler; its
                    // button text is changed to the confirm string after the dialog is shown.
                    ConfirmDialog cd = new ConfirmDialog(context);
                    cd.showDialog(context.getString(R.string.add_friend_confirm), new listener.OnSubmitListener() {
                        @Override
                        public void onSubmit(int position, String text) {
                            super.onSubmit(position, text);
                        }
                    });
                    cd.setConfirmText(context.getString(R.string.confirm));
                } else if (resp.getState() == 5) {
                    // 好友已存在
                    ToastUtils.shortToast(activity, activity.getString(R.string.addFriend_exist));
                } else if (resp.getState() == 6) {
                } else if (resp.getState() == 7) {
                    ToastUtils.shortToast(activity, activity.getString(R.string.search_tips));
                } else {
                    ToastUtils.shortToast(this.activity, resp.getMsg());
                }
                break;
            case 1014:
                ChatStatusResult chatResult = (ChatStatusResult) result;
                // States 1 and 5 open the chat, using the nickname from the stored profile or null
                // if none has loaded. Unlike 1011–1013, state 4 shows a dialog, and any other
                // state falls to the server's message.
                if (chatResult.getState() == 1 || chatResult.getState() == 5) {
                    // 开启会话成功, 进入会话
                    ChatPresenter.StartActivity(context, this.userInfo == null ? null : this.userInfo.getNickName(), chatResult.getSessionId());
                } else if (chatResult.getState() == 6) {
                    // 未登录
                    ToastUtils.shortToast(activity, activity.getString(R.string.login_timeOut));
                } else if (chatResult.getState() == 4) {
                    // 只有好友才能发起会话
                    ConfirmDialog ccd = new ConfirmDialog(context);
                    ccd.showDialog(context.getString(R.string.only_friend_chat), new listener.OnSubmitListener() {
                        @Override
                        public void onSubmit(int position, String text) {
                            super.onSubmit(position, text);
                        }
                    });
                } else if (chatResult.getState() == 7) {
                    ToastUtils.shortToast(activity, activity.getString(R.string.search_tips));
                } else {
                    ToastUtils.shortToast(this.activity, chatResult.getMsg());
                }
                break;
            case 1015:
                BaseResponse res = (BaseResponse) result;
                // Both branches show the server's message, so the state has no effect on what the
                // user sees.
                if (res.getState() == 1) {
                    ToastUtils.shortToast(this.activity, res.getMsg());
                } else {
                    ToastUtils.shortToast(this.activity, res.getMsg());
                }
                break;
        }
    }

    @Override
    public void addBlackList() {
        ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.showDialog(context.getString(R.string.add_black_list), new listener.OnSubmitListener() {
            @Override
            public void onSubmit(int position, String text) {
                super.onSubmit(position, text);
                // The blacklist request is sent only from the dialog's submit callback.
                getUserModel.addBlackList(userInfoId);
            }
        });
    }

    @Override
    public void addFavor() {
        // This and the next three actions send their request right away with no confirmation; each
        // outcome comes back through onRequestSuccess.
        getUserModel.addFavor(userInfoId);
    }

    @Override
    public void addFriend() {
        getUserModel.addFriend(userInfoId);
    }

    @Override
    public void addSession() {
        getUserModel.addSession(userInfoId);
    }

    @Override
    public void addThumbsUp() {
        getUserModel.addThumbsUp(userInfoId);
    }

    @Override
    public void onAvatorClick(String path, String thunPath) {
        // Builds a one-item list for the preview screen. The view size and position are fixed
        // values, and both URLs are IMAGE_BASE_URL followed by the given relative path; for
        // example, path "a.jpg" gives IMAGE_BASE_URL + "a.jpg".
        ArrayList<ImageInfo> imageInfo = new ArrayList<ImageInfo>();
        final ImageInfo info = new ImageInfo();
        info.setImageViewWidth(5);
        info.setImageViewHeight(5);
        info.setImageViewX(300);
        info.setImageViewY(150);
        info.setBigImageUrl(AppConfig.IMAGE_BASE_URL + path);
        info.setThumbnailUrl(AppConfig.IMAGE_BASE_URL + thunPath);
        imageInfo.add(info);

        Intent intent = new Intent(activity, ImagePreviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("IMAGE_INFO", imageInfo);
        // Starts the preview at index 0, the only item in the list.
        bundle.putInt("CURRENT_ITEM", 0);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        // Passing 0 for both the enter and exit animations turns off the default transition.
        activity.overridePendingTransition(0, 0);
    }

    @Override
    public void startReport() {
        Intent intent = new Intent(context, ReportActivity.class);
        // The report screen receives the same "userInfoId" extra key that the profile screen uses.
        intent.putExtra("userInfoId", userInfoId);
        activity.startActivity(intent);
    }

    @Override
    public void share() {
        // Sends a plain-text share whose text ends with userInfoId, shown through the system
        // chooser so the user picks the target app.
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT,
                "我在星缘,很高兴和你认识：http://m.sample-site.example/home/getUser?userInfoId=" + userInfoId);
        sendIntent.setType("text/plain");
        context.startActivity(Intent.createChooser(sendIntent, "星缘的分享"));
    }
}
