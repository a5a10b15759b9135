/*
 * Profile-edit presenter contract: direct updates for text fields, plus picker-driven selection of
 * list values, area, birthday, height, weight and occupation.
 */
package contract;

public interface UserInfoPresenterApi {
    void updateEmail(String email);

    void updateQq(String qq);

    void updateRealName(String realName);

    void updateSelfDescribe(String selfDescribe);

    void updateSex(String sex);

    void onSelectList(int type, String actionCode);

    void selectAreaMethod(String actionCode);

    void selectBirthday();

    void selectBodyHeight();

    void selectBodyWeight();

    void selectOccupation();
}
