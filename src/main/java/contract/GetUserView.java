/*
 * Actions of the user profile screen. Only setUserInfoId and onAvatorClick take arguments.
 */
package contract;

public interface GetUserView {
    void setUserInfoId(String userInfoId);

    void addThumbsUp();

    void addFavor();

    void addFriend();

    void addSession();

    void addBlackList();

    void onAvatorClick(String path, String thunPath);

    void startReport();

    void share();
}
