/*
 * Edits the signed-in user's basic profile one field at a time. onCreate loads the cached
 * dictionary list, onStart requests the user, and the 1009 response passes the basic info to the
 * view and keeps its check value. Text fields go straight to model.updateInfo. Pickers for lists,
 * area, birthday, height, weight and occupation send the view a display string and send the model
 * a normalised value under a field code. Both are recorded in pendingField and pendingValue.
 */
package cn.oblelio.app.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.TextView;

import cn.oblelio.app.R;
import cn.oblelio.app.common.ToastUtils;
import cn.oblelio.app.data.BaseResponse;
import cn.oblelio.app.data.SystemDictionary.DictionaryItem;
import cn.oblelio.app.data.UserInfoResult;
import cn.oblelio.app.model.UpdateModel;
import cn.oblelio.app.widget.dialog.PickerDialog.PickerDialogListener;
import cn.qqtheme.framework.picker.AddressPicker;
import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.LinkagePicker;
import cn.qqtheme.framework.picker.OptionPicker;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import contract.UserInfoModelApi;
import contract.UserInfoPresenterApi;
import contract.UserInfoView;

public class UserInfoPresenter extends BasePresenter implements UserInfoPresenterApi, PickerDialogListener {

    private static final int NO_SELECTION = -1;
    private static final int UNSET_CODE = -33368;

    /**
     * The hosting activity is cast to UserInfoView, so it must implement that interface.
     */
    private final UserInfoView view;
    private final UserInfoModelApi model;

    /**
     * Entries are read by list position: 2 for occupation, and the type passed to onSelectList
     * otherwise. This stays null when the SystemObjCache entry is absent.
     */
    private List<DictionaryItem> dictionaries;
    private boolean isBusy = false;
    private Calendar calendar = Calendar.getInstance();
    private int checkState;

    private String pendingField;
    private String pendingValue;

    public UserInfoPresenter(Activity activity) {
        super(activity);
        this.view = (UserInfoView) activity;
        this.model = new UpdateModel(super.context, this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The Gson TypeToken keeps the generic element type, so the JSON array becomes
        // DictionaryItem objects rather than untyped maps.
        String systemObjCache = cache.getAsString("SystemObjCache");
        if(systemObjCache != null) {
            Type type = new TypeToken<List<DictionaryItem>>() {
            }.getType();
            dictionaries = new Gson().fromJson(systemObjCache, type);
        }
    }

    @Override
    public void onFailure(int requestId, int errorCode, Object response) {
        super.onFailure(requestId, errorCode, response);
    }

    @Override
    public void onRequestSuccess(int requestId,Object response) {
        super.onRequestSuccess(requestId, response);
        switch (requestId){
            case 1009:
                UserInfoResult userInfoResult=(UserInfoResult)response;
                // Only state 1 updates the view and checkState. Other states are ignored.
                if(userInfoResult.getState() == 1) {
                    UserInfoResult.UserInfo.BasicUserInfo basicUserInfo = userInfoResult.getUserInfo().getUserInfo();
                    checkState = userInfoResult.getUserInfo().getUserInfo().getCheck();
                    view.onGetUser(basicUserInfo);
                }
                break;
            case 1040:
                BaseResponse baseResponse = (BaseResponse)response;
                // A failed update (state other than 1) shows the server's message. A success is
                // silent because the view was already updated when the value was picked.
                if (baseResponse.getState() != 1) {
                    ToastUtils.shortToast(context, baseResponse.getMsg());
                }
                break;
        }
    }

    public void save(TextView view) {
    }

    @Override
    public void updateEmail(String email) {
        pendingField = "Email";
        pendingValue = email;
        model.updateInfo(pendingField, pendingValue);
    }

    @Override
    public void updateQq(String qq) {
        pendingField = "QQ";
        pendingValue = qq;
        model.updateInfo(pendingField, pendingValue);
    }

    @Override
    public void updateRealName(String realName) {
        pendingField = "RealName";
        pendingValue = realName;
        model.updateInfo(pendingField, pendingValue);
    }

    @Override
    public void updateSelfDescribe(String selfDescribe) {
        pendingField = "SelfDescribe";
        pendingValue = selfDescribe;
        model.updateInfo(pendingField, pendingValue);
    }

    @Override
    public void updateSex(String sex) {
        pendingField = "Sex";
        // A value equal to 男 is sent as "true", and any other string as "false".
        pendingValue = (sex.equals("男") ? "true" : "false");
        model.updateInfo(pendingField, pendingValue);
    }

    @Override
    public void onSelectList(final int type, final String actionCode) {
        List<DictionaryItem> dictionaryItems = dictionaries.get(type).getChildDictionaries();
        ArrayList<String> list = new ArrayList<>();
        for (DictionaryItem dictionaryItem : dictionaryItems) {
            if(type!=6){
                if(!"不限".equals(dictionaryItem.getName())) {
                    list.add(dictionaryItem.getName());
                }
            }else{
                if(!"不限".equals(dictionaryItem.getName()) && !"已婚".equals(dictionaryItem.getName())) {
                    list.add(dictionaryItem.getName());
                }
            }
        }
        OptionPicker picker = new OptionPicker(activity, list.toArray(new String[list.size()]));
        picker.setOffset(1);
        picker.setSelectedIndex(0);
        picker.setTextSize(14);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                // Each field code is mapped to the view's own key, for example Education to
                // txtEducation. The model always receives the raw actionCode, even for codes with
                // no case here.
                switch (actionCode) {
                    case "Education":
                        view.onViewAction("txtEducation", item);
                        break;
                    case "Nation":
                        view.onViewAction("txtNation", item);
                        break;
                    case "MaritalStatus":
                        view.onViewAction("txtMaritalStatus", item);
                        break;
                    case "House":
                        view.onViewAction("txtHouse", item);
                        break;
                    case "Car":
                        view.onViewAction("txtCar", item);
                        break;
                    case "Salary":
                        view.onViewAction("txtSalary", item);
                        break;
                }
                pendingField = actionCode;
                pendingValue = item;
                model.updateInfo(actionCode, pendingValue);
            }

            @Override
            public void onOptionCanceled() {

            }
        });
        picker.show();
    }

    @Override
    public void onSubmit(String actionCode, String content) {
        switch (actionCode) {
            case "RealName":
                // An empty real name shows realname_tips and stops. Otherwise the view is updated
                // before the model call.
                if(TextUtils.isEmpty(content)) {
                    ToastUtils.shortToast(context, context.getString(R.string.realname_tips));
                    return;
                }
                view.onViewAction("RealName", content);
                updateRealName(content);
                break;
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        model.getUser();
    }

    @Override
    public void selectAreaMethod(final String actionCode){
        try{
        ArrayList<AddressPicker.Province> list = new ArrayList<>();
        // The area tree comes from the JSON stored under CitiesCache and is parsed into
        // AddressPicker.Province objects, with the same fixed starting selection as the
        // friend-condition picker.
        String areaData = cache.getAsString("CitiesCache");
        list.addAll(JSON.parseArray(areaData, AddressPicker.Province.class));
        AddressPicker picker = new AddressPicker(activity, list);
        picker.setTextSize(16);//设置字体大小
        picker.setSelectedItem("广东", "汕头", "龙湖区");
        picker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
            @Override
            public void onAddressPicked(AddressPicker.Province province, AddressPicker.City city, AddressPicker.County county) {
                String pickedAddress = null;
                if (county == null) {
                    pickedAddress = province.getAreaName() + "-" + city.getAreaName();
                } else {
                    pickedAddress = province.getAreaName() + "-" + city.getAreaName() + "-" + county.getAreaName();
                }
                // The view gets the dashed address under a key chosen by actionCode, while the
                // model gets it with spaces. For example, the pick A-B-C shows as "A-B-C" and is
                // saved as "A B C".
                if("Area".equals(actionCode)) {
                    view.onViewAction("onAddressPickedForArea", pickedAddress);
                } else if("NativeArea".equals(actionCode)) {
                    view.onViewAction("onAddressPickedForNativeArea", pickedAddress);
                }
                pendingField = actionCode;
                pendingValue = pickedAddress.replace("-", " ");
                model.updateInfo(actionCode, pendingValue);
            }

            @Override
            public void onAddressCanceled() {

            }
        });
        picker.show();
        }catch (Exception e){}
    }

    @Override
    public void selectBirthday() {
        DatePicker picker = new DatePicker(activity);
        // Years are limited to 1960 through 2000, and the picker opens on 1980, month 1, day 1.
        picker.setRange(1960, 2000);
        picker.setSelectedItem(1980, 1, 1);
        picker.setOnDatePickListener(new DatePicker.OnDatePickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The view and the model receive the same year-month-day string.
                view.onViewAction("onDatePicked", year + "-" + month + "-" + day);
                pendingField = "Birthday";
                pendingValue = year + "-" + month + "-" + day;
                model.updateInfo(pendingField, pendingValue);
            }
        });
        picker.show();

    }

    @Override
    public void selectBodyHeight() {
        ArrayList<String> list = new ArrayList<>();
        // The options run from 140CM to 199CM, so every entry starts with exactly three digits.
        for (int i = 140; i < 200; i++) {
            list.add(i+"CM");
        }
        OptionPicker picker = new OptionPicker(activity, list.toArray(new String[list.size()]));
        picker.setOffset(1);
        picker.setSelectedIndex(1);
        picker.setTextSize(14);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                view.onViewAction("onOptionBodyHeightPicked", item);
                pendingField = "BodyHeight";
                // Three characters keep just the number, for example "165CM" becomes "165". This
                // depends on every option having three digits.
                pendingValue = item.substring(0,3);
                model.updateInfo(pendingField, pendingValue);
            }

            @Override
            public void onOptionCanceled() {

            }
        });
        picker.show();
    }

    @Override
    public void selectBodyWeight() {
        ArrayList<String> list = new ArrayList<>();
        // The options run from 40KG to 99KG, so every entry starts with exactly two digits.
        for (int i = 40; i < 100; i++) {
            list.add(i+"KG");
        }
        OptionPicker picker = new OptionPicker(activity, list.toArray(new String[list.size()]));
        picker.setOffset(1);
        picker.setSelectedIndex(1);
        picker.setTextSize(14);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                view.onViewAction("onOptionBodyWeightPicked", item);
                pendingField = "BodyWeight";
                // Two characters keep just the number, for example "65KG" becomes "65". An option
                // such as 100KG would be cut to "10".
                pendingValue = item.substring(0,2);
                model.updateInfo(pendingField, pendingValue);
            }

            @Override
            public void onOptionCanceled() {

            }
        });
        picker.show();
    }

    @Override
    public void selectOccupation() {
        // The first level comes from the children of the dictionary entry at position 2.
        List<DictionaryItem> list = dictionaries.get(2).getChildDictionaries();

        ArrayList<String> firstList = new ArrayList<>();//一级数据
        ArrayList<ArrayList<String>> secondList = new ArrayList<>();//二级数据
        for (DictionaryItem item : list){
            firstList.add(item.getName());
            //遍历行业下的职位
            for (DictionaryItem item2 : list) {
                ArrayList<String> second = new ArrayList<>();  //第二级列表
                List<DictionaryItem> chlid =  item2.getChildDictionaries();
                for(DictionaryItem item3 : chlid) {
                    second.add(item3.getName());
                }
                secondList.add(second);
            }

        }

        LinkagePicker linkagePicker = new LinkagePicker(activity, firstList, secondList);
        linkagePicker.setTextSize(16);//设置字体大小
        linkagePicker.setOnLinkageListener(new LinkagePicker.OnLinkageListener() {
            @Override
            public void onPicked(String first, String second, String third) {
                // The view shows first-second, the model gets first and second joined by a space,
                // and third is not used.
                view.onViewAction("onOccupationPicked", first + "-" + second);
                pendingField = "Occupation";
                pendingValue =  first + " " + second;
                model.updateInfo(pendingField, pendingValue);
            }
        });
        linkagePicker.show();
    }
}
