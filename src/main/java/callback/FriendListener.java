package callback;

public interface FriendListener {
    void isFriend(int userInfoId, int position);
}
