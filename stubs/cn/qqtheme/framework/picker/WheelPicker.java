// Stands in for the wheel picker library's WheelPicker: a dialog of NumberPicker wheels.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

public abstract class WheelPicker {
    protected final Activity activity;
    private LinearLayout wheels;

    WheelPicker(Activity activity) {
        this.activity = activity;
    }

    /** Look only: NumberPicker keeps the theme's text size. */
    public void setTextSize(int size) {
    }

    abstract void addWheels();

    abstract void onPicked();

    void onCanceled() {
    }

    NumberPicker wheel(int min, int max, int value) {
        NumberPicker p = new NumberPicker(activity);
        p.setMinValue(min);
        p.setMaxValue(max);
        p.setValue(value);
        wheels.addView(p);
        return p;
    }

    NumberPicker wheel(String[] values, int index) {
        NumberPicker p = wheel(0, 0, 0);
        values(p, values);
        p.setValue(index);
        return p;
    }

    static void values(NumberPicker p, String[] values) {
        p.setDisplayedValues(null);
        p.setMaxValue(values.length - 1);
        p.setDisplayedValues(values);
    }

    void label(String text) {
        TextView t = new TextView(activity);
        t.setText(text);
        wheels.addView(t);
    }

    /**
     * Shows a plain AlertDialog with OK and Cancel buttons, whereas the library shows its own
     * popup at the bottom of the screen with cancel and submit in a top bar.
     */
    public void show() {
        wheels = new LinearLayout(activity);
        addWheels();
        new AlertDialog.Builder(activity)
                .setView(wheels)
                .setPositiveButton(android.R.string.ok, (d, w) -> onPicked())
                .setNegativeButton(android.R.string.cancel, (d, w) -> onCanceled())
                .show();
    }
}
