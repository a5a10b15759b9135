package contract;

public interface FriendDetailModel2 {
    void getUserInfo(String userInfoId);

    void delFriend(String userInfoId);

    void addBlackList(String userInfoId);

    void startChat(String userInfoId);
}
