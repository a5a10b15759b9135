/*
 * Model calls that each take the friend's user id as a string.
 */
package contract;

public interface FriendDetailModelApi {
    void getUserInfo(String userInfoId);

    void delFriend(String userInfoId);

    void addBlackList(String userInfoId);

    void startChat(String userInfoId);
}
