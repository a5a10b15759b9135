/*
 * Model calls that load the user and update one friend-condition field by name.
 */
package contract;

public interface FriendConditionModelApi {
    void getUser();

    void updateFriendCondition(String field, String value);
}
