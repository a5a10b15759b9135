// Stand-in for the wheel picker library's option picker (placeholder until the profile job).
package cn.qqtheme.framework.picker;

import android.app.Activity;

public class f_2 {
    public f_2(Activity activity, String[] items) { throw new UnsupportedOperationException("profile job"); }
    public void setOffset(int offset) { throw new UnsupportedOperationException("profile job"); }
    public void setSelectedIndex(int index) { throw new UnsupportedOperationException("profile job"); }
    public void setTextSize(int size) { throw new UnsupportedOperationException("profile job"); }
    public void setOnOptionPickListener(b_2 listener) { throw new UnsupportedOperationException("profile job"); }
    public void show() { throw new UnsupportedOperationException("profile job"); }

    public interface b_2 {
        void onOptionPicked(int index, String item);

        void onOptionCanceled();
    }
}
