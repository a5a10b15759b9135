/*
 * Button actions of the friend detail screen; none of them take arguments.
 */
package contract;

public interface FriendDetailView {
    void delFriend();

    void addBlackList();

    void startChat();

    void avatorClick();
}
