/*
 * Shows and edits the friend-condition fields. Each field is a text view stored in rows under an
 * action name, and clicking it opens the presenter's picker for that field. Values come back
 * either all at once through onGetUserInfo or one at a time through onViewAction, and both write
 * to the row by its action name. The Remark row instead opens a text dialog, and the dialog's
 * result and the row's focus changes both go to the presenter.
 */
package cn.oblelio.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.oblelio.app.R;
import cn.oblelio.app.data.UserInfoResult.UserInfo.FriendCondition;
import cn.oblelio.app.presenter.FriendConditionPresenter;
import cn.oblelio.app.widget.dialog.PickerDialog;

import java.util.HashMap;
import java.util.Map;

import contract.FriendConditionView;

public class FriendConditionActivity extends BaseActivity<FriendConditionPresenter> implements FriendConditionView {
    /**
     * Keyed by the action names passed to row(). onViewAction needs one of these keys, since an
     * unknown key makes rows.get return null.
     */
    private final Map<String, TextView> rows = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_condition);
        presenter = new FriendConditionPresenter(this);
        row(R.id.txt_friendCondition_age, "AgeRange", v -> presenter.selectAge());
        row(R.id.txt_friendCondition_height, "BodyHeight", v -> presenter.selectBodyHeight());
        row(R.id.txt_friendCondition_weight, "BodyWeight", v -> presenter.selectBodyWeight());
        row(R.id.txt_friendCondition_salary, "Salary", v -> presenter.selectSalary());
        row(R.id.txt_friendCondition_maritalStatus, "MaritalStatus", v -> presenter.selectMaritalStatus());
        row(R.id.txt_friendCondition_house, "House", v -> presenter.selectHouse());
        row(R.id.txt_friendCondition_car, "Car", v -> presenter.selectCar());
        row(R.id.txt_friendCondition_education, "Education", v -> presenter.selectEducation());
        row(R.id.txt_friendCondition_area, "Area", v -> presenter.selectArea());
        row(R.id.txt_friendCondition_nativeArea, "NativeArea", v -> presenter.selectNativeArea());
        // The dialog opens prefilled with the row's current text and reports the edit to the
        // presenter under the code Remark.
        row(R.id.txt_friendCondition_remark, "Remark", v -> new PickerDialog(this, "Remark", presenter)
                .show(getString(R.string.set_remark), rows.get("Remark").getText().toString()));
        // presenter must already be set here, because the object itself is passed as the listener
        // rather than read later at event time.
        rows.get("Remark").setOnFocusChangeListener(presenter);
        // Called last, so every row is registered before any value the presenter sends back is
        // written.
        presenter.onCreate();
    }

    private void row(int id, String action, View.OnClickListener listener) {
        TextView row = findViewById(id);
        row.setOnClickListener(listener);
        rows.put(action, row);
    }

    @Override
    public void onGetUserInfo(FriendCondition condition) {
        onViewAction("AgeRange", condition.getAgeRange());
        onViewAction("BodyHeight", condition.getBodyHeight());
        onViewAction("BodyWeight", condition.getBodyWeight());
        onViewAction("Salary", condition.getSalary());
        onViewAction("MaritalStatus", condition.getMaritalStatus());
        onViewAction("House", condition.getHouse());
        onViewAction("Car", condition.getCar());
        onViewAction("Education", condition.getEducation());
        onViewAction("Area", condition.getArea());
        onViewAction("NativeArea", condition.getNativeArea());
        onViewAction("Remark", condition.getRemark());
    }

    @Override
    public void onViewAction(String action, String value) {
        rows.get(action).setText(value);
    }
}
