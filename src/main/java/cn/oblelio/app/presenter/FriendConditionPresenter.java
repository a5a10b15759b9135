/*
 * Edits a user's friend-condition preferences one field at a time. onCreate loads the cached
 * dictionary list, onStart asks the model for the user, and the 1009 response passes the friend
 * condition to the view. Each select method opens a picker. Its callback records the chosen field
 * code and value in pendingField and pendingValue, sends them with updateFriendCondition, and
 * echoes them to the view through onViewAction. The remark text is saved either when its view
 * loses focus or through onSubmit, and update responses (1008) only surface a toast when their
 * state is not 1.
 */
package cn.oblelio.app.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.oblelio.app.R;
import cn.oblelio.app.common.ToastUtils;
import cn.oblelio.app.data.BaseResponse;
import cn.oblelio.app.data.SystemDictionary.DictionaryItem;
import cn.oblelio.app.data.UserInfoResult;
import cn.oblelio.app.model.FriendConditionModel;
import cn.oblelio.app.widget.dialog.PickerDialog.PickerDialogListener;
import cn.qqtheme.framework.picker.AddressPicker;
import cn.qqtheme.framework.picker.OptionPicker;
import cn.qqtheme.framework.picker.RangePicker;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import contract.FriendConditionModelApi;
import contract.FriendConditionPresenterApi;
import contract.FriendConditionView;

public class FriendConditionPresenter extends BasePresenter implements FriendConditionPresenterApi, View.OnFocusChangeListener, PickerDialogListener {

    /**
     * The hosting activity is cast to FriendConditionView, so any activity built with this
     * presenter must implement that interface or the constructor throws ClassCastException.
     */
    private final FriendConditionView view;
    private final FriendConditionModelApi model;
    /**
     * These hold the last field code and value that were handled. Every picker callback and
     * onSubmit overwrite them before anything is sent to the model.
     */
    private String pendingField;
    private String pendingValue;
    /**
     * Top-level dictionary entries are addressed by list position in onSelectList, so the order of
     * the cached list decides which options each picker shows.
     */
    private List<DictionaryItem> dictionaries;

    public FriendConditionPresenter(Activity activity) {
        super(activity);
        this.view = (FriendConditionView) activity;
        this.model = new FriendConditionModel(super.context, this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // If the cache entry is absent, dictionaries stays null. The list pickers therefore need
        // the cache to be filled before onCreate runs.
        String systemObjCache = cache.getAsString("SystemObjCache");
        if(systemObjCache != null) {
            Type type = new TypeToken<List<DictionaryItem>>() {
            }.getType();
            dictionaries = new Gson().fromJson(systemObjCache, type);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(!hasFocus) {
            // Only the remark field reacts to losing focus. Unlike onSubmit, there is no empty
            // check here, so blank text is sent to the model as it is.
            switch (v.getId()) {
                case R.id.txt_friendCondition_remark:
                    updateRemark("Remark", ((TextView) v).getText().toString());
                    break;
            }
        }
    }

    @Override
    public void onRequestSuccess(int requestId,Object response) {
        super.onRequestSuccess(requestId, response);
        switch (requestId){
            case 1009:
                UserInfoResult userInfoResult=(UserInfoResult)response;
                // Only state 1 counts as success. Any other state drops the response without
                // telling the user.
                if(userInfoResult.getState() == 1) {
                    UserInfoResult.UserInfo.FriendCondition friendCondition = userInfoResult.getUserInfo().getFriendCondition();
                    view.onGetUserInfo(friendCondition);
                }
                break;
            case 1008:
                BaseResponse baseResponse = (BaseResponse)response;
                // A successful update stays silent because the picker callback has already updated
                // the view. Any other state shows the server's message.
                if (baseResponse.getState() != 1) {
                    ToastUtils.shortToast(context, baseResponse.getMsg());
                }
                break;
        }
    }



    /**
     * type is a position in the cached dictionary list. The names of that entry's children become
     * the picker options, and actionCode is the field code sent with the choice.
     */
    private void onSelectList(final int type, final String actionCode) {
        List<DictionaryItem> dictionaryItems = dictionaries.get(type).getChildDictionaries();

        ArrayList<String> list = new ArrayList<>();
        for (DictionaryItem dictionaryItem : dictionaryItems) {
                // Only children named 已婚 are left out. Every other name, including 不限, is offered.
                if(!"已婚".equals(dictionaryItem.getName())) {
                    list.add(dictionaryItem.getName());
                }
        }
        OptionPicker picker = new OptionPicker(activity, list.toArray(new String[list.size()]));
        picker.setOffset(1);
        picker.setSelectedIndex(1);
        picker.setTextSize(14);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                // The choice is recorded first, then sent to the model, then shown, so the view is
                // updated without waiting for the server response.
                pendingField = actionCode;
                pendingValue = item;
                model.updateFriendCondition(pendingField, pendingValue);
                view.onViewAction(pendingField, pendingValue);
            }

            @Override
            public void onOptionCanceled() {

            }
        });
        picker.show();
    }

    /**
     * The dictionary positions used by these selectors are 3 Salary, 6 MaritalStatus, 4 House, 5
     * Car and 0 Education. They must match the order of the cached list.
     */
    @Override
    public void selectSalary() {
        onSelectList(3, "Salary");
    }

    @Override
    public void selectMaritalStatus() {
        onSelectList(6, "MaritalStatus");
    }

    @Override
    public void selectHouse() {
        onSelectList(4, "House");
    }

    @Override
    public void selectCar() {
        onSelectList(5, "Car");
    }

    @Override
    public void selectEducation() {
        onSelectList(0, "Education");
    }

    @Override
    public void onStart() {
        super.onStart();
        model.getUser();
    }

    @Override
    public void onSubmit(String actionCode, String content) {
        // The pending state is set before the switch, so even action codes with no case overwrite
        // it, although nothing is sent for them.
        pendingField = actionCode;
        pendingValue = content;
        switch (actionCode) {
            case "Remark":
                // An empty remark shows the remark_tips toast and returns before the model or the
                // view is touched.
                if(TextUtils.isEmpty(pendingValue)) {
                    ToastUtils.shortToast(context, context.getString(R.string.remark_tips));
                    return;
                }
                updateRemark(pendingField, pendingValue);
                view.onViewAction(pendingField, pendingValue);
                break;
        }

    }

    /**
     * Both the focus-loss path and onSubmit call this method, so every remark update goes through
     * the same updateFriendCondition call.
     */
    public void updateRemark(String actionCode, String value) {
        model.updateFriendCondition(actionCode, value);
    }

    @Override
    public void selectAge() {
        RangePicker picker = new RangePicker(activity);
        picker.setRange(18, 50, 18, 60);
        picker.setSelectedItem(25, 26);
        picker.setTextSize(16);
        picker.setLabel(context.getString(R.string.from), context.getString(R.string.age));
        picker.setOnRangePickListener(new RangePicker.OnRangePickListener() {
            @Override
            public void onRangePicked(String startYear, String endYear) {
                int begin = Integer.parseInt(startYear);
                int end = Integer.parseInt(endYear);
                // A start above the end is rejected with a toast, while equal values pass as a
                // one-value range.
                if (begin > end) {
                    ToastUtils.shortToast(context, context.getString(R.string.age_range_error));
                    return;
                }
                // For example, picks 25 and 30 give the view "25-30" followed by the age label.
                // The model gets the same text with every dash replaced by a space, that is "25
                // 30" plus the label.
                String item = startYear + "-" + endYear + context.getString(R.string.age);
                pendingField = "AgeRange";
                pendingValue = item.replace("-", " ");
                model.updateFriendCondition(pendingField, pendingValue);
                view.onViewAction(pendingField, item);
            }
        });
        picker.show();
    }

    @Override
    public void selectArea() {
        selectAreaMethod("Area");
    }

    @Override
    public void selectNativeArea() {
        selectAreaMethod("NativeArea");
    }

    @Override
    public void selectBodyHeight() {

        RangePicker picker = new RangePicker(activity);
        picker.setRange(140,180,150,190);
        picker.setSelectedItem(160, 170);

        picker.setTextSize(16);
        picker.setLabel(context.getString(R.string.from), "CM");
        picker.setOnRangePickListener(new RangePicker.OnRangePickListener() {
            @Override
            public void onRangePicked(String startBodyHeight, String endBodyHeight) {
                int begin = Integer.parseInt(startBodyHeight);
                int end = Integer.parseInt(endBodyHeight);
                // A range where the start is above the end is rejected; equal heights are
                // accepted.
                if (begin > end) {
                    ToastUtils.shortToast(context,context.getString( R.string.bodyHight_range_error));
                    return;
                }
                // Picks 160 and 170 display as "160-170CM" and are sent to the model as "160
                // 170CM".
                String item = startBodyHeight + "-" + endBodyHeight + "CM";
                pendingField = "BodyHeight";
                pendingValue = item.replace("-", " ");
                model.updateFriendCondition(pendingField, pendingValue);
                view.onViewAction(pendingField, item);
            }
        });
        picker.show();
    }

    @Override
    public void selectBodyWeight() {
        RangePicker picker = new RangePicker(activity);
        picker.setRange(40,80,50,90);
        picker.setSelectedItem(50, 65);
        picker.setTextSize(16);
        picker.setLabel(context.getString(R.string.from), "KG");
        picker.setOnRangePickListener(new RangePicker.OnRangePickListener() {
            @Override
            public void onRangePicked(String startBodyWeight, String endBodyWeight) {
                int begin = Integer.parseInt(startBodyWeight);
                int end = Integer.parseInt(endBodyWeight);
                // A range where the start is above the end is rejected; equal weights are
                // accepted.
                if (begin > end) {
                    ToastUtils.shortToast(context, context.getString(R.string.bodyWeight_range_error));
                    return;
                }
                // Picks 50 and 65 display as "50-65KG" and are sent to the model as "50 65KG".
                String item = startBodyWeight + "-" + endBodyWeight + "KG";
                pendingField = "BodyWeight";
                pendingValue = item.replace("-", " ");
                model.updateFriendCondition(pendingField, pendingValue);
                view.onViewAction(pendingField, item);
            }
        });
        picker.show();
    }

    public void selectAreaMethod(final String actionCode){
        try {
                ArrayList<AddressPicker.Province> list = new ArrayList<>();
                // The province, city and county tree comes from the JSON stored under CitiesCache
                // and is parsed with fastjson into AddressPicker.Province objects. actionCode
                // decides whether the pick is saved as Area or NativeArea.
                String areaData = cache.getAsString("CitiesCache");
                list.addAll(JSON.parseArray(areaData, AddressPicker.Province.class));
                AddressPicker picker = new AddressPicker(activity, list);
                picker.setTextSize(16);//设置字体大小
                // The picker opens on this fixed province, city and county.
                picker.setSelectedItem("广东", "汕头", "龙湖区");
                picker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
                    @Override
                    public void onAddressPicked(AddressPicker.Province province, AddressPicker.City city, AddressPicker.County county) {
                        String pickedAddress = null;
                        // When no county is picked, the address has two levels, province-city.
                        // Otherwise it has three.
                        if (county == null) {
                            pickedAddress = province.getAreaName() + "-" + city.getAreaName();
                        } else {
                            pickedAddress = province.getAreaName() + "-" + city.getAreaName() + "-" + county.getAreaName();
                        }
                        pendingField = actionCode;
                        // Dashes become spaces, and here the view receives this spaced value as
                        // well. For example, the pick A-B-C reaches both the model and the view as
                        // "A B C".
                        pendingValue = pickedAddress.replace("-", " ");
                        model.updateFriendCondition(actionCode, pendingValue);
                        view.onViewAction(pendingField, pendingValue);
                    }

                    @Override
                    public void onAddressCanceled() {

                    }
                });
                picker.show();
            }catch (Exception e){}
    }

    public void save(TextView view) {
    }
}
