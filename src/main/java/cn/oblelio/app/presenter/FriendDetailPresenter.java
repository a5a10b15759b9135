/*
 * Drives a friend's detail screen. The host Activity also acts as the view, and a
 * FriendDetailModel created with this presenter as its callback sends the requests; their results
 * come back through onRequestSuccess, keyed by request code. onCreate reads the serialized
 * "contact" extra and keeps its user ID, and onStart then requests that user's info, so the ID is
 * set before any request goes out. The delete, blacklist and chat actions all reuse that same ID.
 * A successful delete or blacklist broadcasts a friend-list update and closes the screen, while a
 * chat result either opens a chat session or shows a toast.
 */
package cn.oblelio.app.presenter;

import android.app.Activity;

import cn.oblelio.app.R;
import cn.oblelio.app.common.ToastUtils;
import cn.oblelio.app.data.BaseResponse;
import cn.oblelio.app.data.ChatStatusResult;
import cn.oblelio.app.data.ContactsData;
import cn.oblelio.app.data.UserInfoResult;
import cn.oblelio.app.model.FriendDetailModel;
import cn.oblelio.app.widget.dialog.ConfirmDialog;

import contract.FriendDetailListView;
import contract.FriendDetailModelApi;
import contract.FriendDetailView;
import helper.BroadcastHelper;

public class FriendDetailPresenter extends BasePresenter implements FriendDetailView {

    /**
     * Set in onCreate from the contact extra and passed to every model request, so a request made
     * before onCreate would pass null.
     */
    private String userInfoId;
    private ContactsData.ResultEntity contact;

    private final FriendDetailListView friendView;
    private final FriendDetailModelApi friendModel;

    /**
     * Holds the last user info response, whatever its state, so that a later chat result can take
     * the nickname from it; it stays null until that response arrives.
     */
    private UserInfoResult userInfo;

    public FriendDetailPresenter(Activity activity) {
        super(activity);
        // The Activity must implement FriendDetailListView, or this cast throws ClassCastException
        // at construction.
        friendView = (FriendDetailListView) this.activity;
        friendModel = new FriendDetailModel(context, this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // If the Activity was started without a "contact" extra, this is null and the next line
        // throws NullPointerException.
        contact = (ContactsData.ResultEntity) activity.getIntent().getSerializableExtra("contact");
        userInfoId = contact.getObjectUserInfoID();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every onStart, so returning to the screen fetches the profile again.
        friendModel.getUserInfo(userInfoId);
    }

    @Override
    public void onRequestSuccess(int what, Object result) {
        super.onRequestSuccess(what, result);
        switch (what) {
            case 1009:
                userInfo = (UserInfoResult) result;
                // The response is stored before the state check, so a response with a state other
                // than 1 still replaces the earlier value.
                if (userInfo.getState() == 1) {
                    // 获取用户信息成功
                    UserInfoResult.UserInfo.BasicUserInfo basicInfo = userInfo.getUserInfo().getUserInfo();
                    friendView.onGetUser("onGetUser", basicInfo);
                }
                break;
            // Both codes share one handler: on state 1 a "updateFriendList" broadcast is sent and
            // this screen finishes, and any other state is dropped without a message.
            case 1015:
            case 1018:
                BaseResponse response = (BaseResponse) result;
                if (response.getState() == 1) {
                    BroadcastHelper.getInstance(context).sendBroadcast("updateFriendList");
                    activity.finish();
                }
                break;
            case 1014:
                // States 1 and 5 open the chat, states 6, 4 and 7 show fixed messages, and any
                // other state shows the server's message. The nickname is passed as null if no
                // user info has arrived yet.
                ChatStatusResult chatResult = (ChatStatusResult) result;
                // States 1 and 5 both open the chat.
                if (chatResult.getState() == 1 || chatResult.getState() == 5) {
                    // 开启会话成功, 进入会话
                    ChatPresenter.StartActivity(context, userInfo == null || userInfo.getUserInfo() == null ? null : userInfo.getUserInfo().getUserInfo().getNickName(), chatResult.getSessionId());
                } else if (chatResult.getState() == 6) {
                    // 未登录
                    ToastUtils.shortToast(activity, activity.getString(R.string.login_timeOut));
                } else if (chatResult.getState() == 4) {
                    // 权限受限，非好友
                    ToastUtils.shortToast(activity, R.string.not_friend);
                } else if (chatResult.getState() == 7) {
                    ToastUtils.shortToast(activity, activity.getString(R.string.search_tips));
                } else {
                    ToastUtils.shortToast(activity, chatResult.getMsg());
                }
                break;
        }
    }

    @Override
    public void delFriend() {
        // The delete request is sent only from the dialog's submit callback, never directly.
        ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.showDialog(context.getString(R.string.del_friend), new listener.OnSubmitListener() {
            @Override
            public void onSubmit(int position, String text) {
                super.onSubmit(position, text);
                friendModel.delFriend(userInfoId);
            }
        });
    }

    @Override
    public void avatorClick() {
        // Reads the ID from contact rather than userInfoId; onCreate sets both to the same value.
        GetUserPresenter.StartActivity(context, contact.getObjectUserInfoID());
    }

    @Override
    public void startChat() {
        // Sends the request with no confirmation, unlike delete and blacklist; the outcome arrives
        // as code 1014.
        friendModel.startChat(userInfoId);
    }

    @Override
    public void addBlackList() {
        ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.showDialog(context.getString(R.string.add_black_list), new listener.OnSubmitListener() {
            @Override
            public void onSubmit(int position, String text) {
                super.onSubmit(position, text);
                friendModel.addBlackList(userInfoId);
            }
        });
    }

    public void chat() {

    }
}
