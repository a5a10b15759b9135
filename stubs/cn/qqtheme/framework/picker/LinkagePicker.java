// Stands in for the wheel picker library's linkage picker (second list follows the first).
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.widget.NumberPicker;

import java.util.ArrayList;

public class LinkagePicker extends WheelPicker {
    private final ArrayList<String> firstList;
    private final ArrayList<ArrayList<String>> secondList;
    private OnLinkageListener listener;
    private NumberPicker first, second;

    public LinkagePicker(Activity activity, ArrayList<String> firstList, ArrayList<ArrayList<String>> secondList) {
        super(activity);
        this.firstList = firstList;
        this.secondList = secondList;
    }

    public void setOnLinkageListener(OnLinkageListener listener) {
        this.listener = listener;
    }

    private String[] seconds() {
        return secondList.get(first.getValue()).toArray(new String[0]);
    }

    @Override
    void addWheels() {
        first = wheel(firstList.toArray(new String[0]), 0);
        second = wheel(seconds(), 0);
        first.setOnValueChangedListener((p, o, n) -> values(second, seconds()));
    }

    @Override
    void onPicked() {
        listener.onPicked(firstList.get(first.getValue()), seconds()[second.getValue()], null);
    }

    public interface OnLinkageListener {
        void onPicked(String first, String second, String third);
    }
}
