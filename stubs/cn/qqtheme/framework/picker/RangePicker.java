// Stands in for the wheel picker library's range picker (start and end wheels).
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.widget.NumberPicker;

public class RangePicker extends WheelPicker {
    private int[] range, selected;
    private String startLabel, endLabel;
    private OnRangePickListener listener;
    private NumberPicker start, end;

    public RangePicker(Activity activity) {
        super(activity);
    }

    public void setRange(int startMin, int startMax, int endMin, int endMax) {
        range = new int[]{startMin, startMax, endMin, endMax};
    }

    public void setSelectedItem(int start, int end) {
        selected = new int[]{start, end};
    }

    public void setLabel(String startLabel, String endLabel) {
        this.startLabel = startLabel;
        this.endLabel = endLabel;
    }

    public void setOnRangePickListener(OnRangePickListener listener) {
        this.listener = listener;
    }

    @Override
    void addWheels() {
        label(startLabel);
        start = wheel(range[0], range[1], selected[0]);
        end = wheel(range[2], range[3], selected[1]);
        label(endLabel);
    }

    @Override
    void onPicked() {
        listener.onRangePicked(String.valueOf(start.getValue()), String.valueOf(end.getValue()));
    }

    public interface OnRangePickListener {
        void onRangePicked(String start, String end);
    }
}
