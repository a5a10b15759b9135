/*
 * Model contract: fetch visit records by page and size, and check friendship for one user at a
 * list index.
 */
package contract;

public interface VisitByModel {
    void getVisitBy(int page, int pageSize);

    void checkFriend(int userInfoId, int listIndex);
}
