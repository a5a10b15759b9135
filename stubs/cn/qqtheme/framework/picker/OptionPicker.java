// Stands in for the wheel picker library's option picker.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.widget.NumberPicker;

public class OptionPicker extends WheelPicker {
    private final String[] items;
    private int selectedIndex;
    private OnOptionPickListener listener;
    private NumberPicker wheel;

    public OptionPicker(Activity activity, String[] items) {
        super(activity);
        this.items = items;
    }

    /** NumberPicker always shows one item either side, the offset 1 its callers ask for. */
    public void setOffset(int offset) {
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        this.listener = listener;
    }

    @Override
    void addWheels() {
        wheel = wheel(items, selectedIndex);
    }

    @Override
    void onPicked() {
        listener.onOptionPicked(wheel.getValue(), items[wheel.getValue()]);
    }

    @Override
    void onCanceled() {
        listener.onOptionCanceled();
    }

    public interface OnOptionPickListener {
        void onOptionPicked(int index, String item);

        void onOptionCanceled();
    }
}
