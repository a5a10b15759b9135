/*
 * Model calls for one other user, each taking that user's id as a string.
 */
package contract;

public interface GetUserModelContract {
    void getUserInfo(String userInfoId);

    void checkFriend(String userInfoId);

    void addThumbsUp(String userInfoId);

    void addFavor(String userInfoId);

    void addFriend(String userInfoId);

    void addSession(String userInfoId);

    void addBlackList(String userInfoId);
}
