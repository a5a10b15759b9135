/*
 * Profile editor in which every field is a text view in rows under a key. Free-text fields open a
 * PickerDialog that reports back to this Activity. List fields ask the presenter for a list by
 * type and code. Picker fields call a presenter selector and use the matching callback name as
 * their key. onGetUser fills every row from the loaded user, and onViewAction writes single
 * values, both by those keys.
 */
package cn.oblelio.app.ui.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.oblelio.app.R;
import cn.oblelio.app.data.UserInfoResult.UserInfo.BasicUserInfo;
import cn.oblelio.app.presenter.UserInfoPresenter;
import cn.oblelio.app.widget.dialog.PickerDialog;

import java.util.HashMap;
import java.util.Map;

import contract.UserInfoView;

public class UserInfoActivity extends BaseActivity<UserInfoPresenter> implements UserInfoView, PickerDialog.PickerDialogListener {
    /**
     * Three kinds of key live here: input codes such as Email, txt plus a list code such as
     * txtEducation, and picker names such as onDatePicked. onViewAction must get one of them, or
     * rows.get returns null.
     */
    private final Map<String, TextView> rows = new HashMap<>();
    private String[] sexes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        presenter = new UserInfoPresenter(this);
        // Read before the rows are set up, because the Sex dialog and onGetUser both index into
        // it.
        sexes = getResources().getStringArray(R.array.set_sexes);
        input(R.id.txt_userInfo_email, "Email", R.string.set_email);
        input(R.id.txt_userInfo_qq, "QQ", R.string.set_qq);
        input(R.id.txt_userInfo_realName, "RealName", R.string.set_real_name);
        input(R.id.txt_userInfo_selfDescribe, "SelfDescribe", R.string.set_self_describe);
        // The chosen entry is shown at once and then sent to the presenter.
        row(R.id.txt_userInfo_sex, "Sex", v -> new AlertDialog.Builder(this).setItems(sexes, (d, i) -> {
            onViewAction("Sex", sexes[i]);
            presenter.updateSex(sexes[i]);
        }).show());
        // The number is the list type passed to the presenter along with the code. The row's key
        // becomes txt plus the code.
        list(R.id.txt_userInfo_education, 0, "Education");
        list(R.id.txt_userInfo_nation, 1, "Nation");
        list(R.id.txt_userInfo_maritalStatus, 6, "MaritalStatus");
        list(R.id.txt_userInfo_house, 4, "House");
        list(R.id.txt_userInfo_car, 5, "Car");
        list(R.id.txt_userInfo_salary, 3, "Salary");
        row(R.id.txt_userInfo_area, "onAddressPickedForArea", v -> presenter.selectAreaMethod("Area"));
        row(R.id.txt_userInfo_nativeArea, "onAddressPickedForNativeArea", v -> presenter.selectAreaMethod("NativeArea"));
        row(R.id.txt_userInfo_birthday, "onDatePicked", v -> presenter.selectBirthday());
        row(R.id.txt_userInfo_height, "onOptionBodyHeightPicked", v -> presenter.selectBodyHeight());
        row(R.id.txt_userInfo_weight, "onOptionBodyWeightPicked", v -> presenter.selectBodyWeight());
        row(R.id.txt_userInfo_occupation, "onOccupationPicked", v -> presenter.selectOccupation());
        presenter.onCreate();
    }

    private void row(int id, String action, View.OnClickListener listener) {
        TextView row = findViewById(id);
        row.setOnClickListener(listener);
        rows.put(action, row);
    }

    /**
     * Only Email, QQ, RealName and SelfDescribe go through here, so these are the only codes
     * onSubmit receives.
     */
    private void input(int id, String actionCode, int title) {
        row(id, actionCode, v -> new PickerDialog(this, actionCode, this)
                .show(getString(title), rows.get(actionCode).getText().toString()));
    }

    private void list(int id, int type, String actionCode) {
        row(id, "txt" + actionCode, v -> presenter.onSelectList(type, actionCode));
    }

    @Override
    public void onSubmit(String actionCode, String content) {
        // RealName goes to the presenter's onSubmit without updating the row. The other fields are
        // shown first and then saved through their own update calls.
        if ("RealName".equals(actionCode)) {
            presenter.onSubmit(actionCode, content);
            return;
        }
        onViewAction(actionCode, content);
        if ("Email".equals(actionCode)) {
            presenter.updateEmail(content);
        } else if ("QQ".equals(actionCode)) {
            presenter.updateQq(content);
        } else {
            // Reached only for SelfDescribe, the one input code left.
            presenter.updateSelfDescribe(content);
        }
    }

    @Override
    public void onGetUser(BasicUserInfo user) {
        onViewAction("Email", user.getEmail());
        onViewAction("QQ", user.getQq());
        onViewAction("RealName", user.getRealName());
        onViewAction("SelfDescribe", user.getSelfDescribe());
        // A true sex value selects the first set_sexes entry, and false selects the second.
        onViewAction("Sex", sexes[user.getSex() ? 0 : 1]);
        onViewAction("txtEducation", user.getEducation());
        onViewAction("txtNation", user.getNation());
        onViewAction("txtMaritalStatus", user.getMaritalStatus());
        onViewAction("txtHouse", user.getHouse());
        onViewAction("txtCar", user.getCar());
        onViewAction("txtSalary", user.getSalary());
        onViewAction("onAddressPickedForArea", user.getArea());
        onViewAction("onAddressPickedForNativeArea", user.getNativeArea());
        onViewAction("onDatePicked", user.getBirthday());
        onViewAction("onOptionBodyHeightPicked", user.getBodyHeight());
        onViewAction("onOptionBodyWeightPicked", user.getBodyWeight());
        onViewAction("onOccupationPicked", user.getOccupation());
    }

    @Override
    public void onViewAction(String action, String value) {
        rows.get(action).setText(value);
    }
}
