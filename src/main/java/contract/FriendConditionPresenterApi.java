package contract;

/**
 * Presenter entry points for the friend-condition pickers, one method per row of the
 * friend-condition screen.
 */
public interface FriendConditionPresenterApi {
    void selectAge();

    void selectBodyHeight();

    void selectBodyWeight();

    void selectSalary();

    void selectMaritalStatus();

    void selectHouse();

    void selectCar();

    void selectEducation();

    void selectArea();

    void selectNativeArea();
}
