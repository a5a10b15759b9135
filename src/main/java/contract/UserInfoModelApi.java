/*
 * Model contract: load the user, or update one named field to a value.
 */
package contract;

public interface UserInfoModelApi {
    void getUser();

    void updateInfo(String field, String value);
}
