// Stand-in for the wheel picker library's range picker (placeholder until the friend-condition job).
package cn.qqtheme.framework.picker;

import android.app.Activity;

public class g_2 {
    public g_2(Activity activity) { throw new UnsupportedOperationException("friend-condition job"); }
    public void setRange(int startMin, int startMax, int endMin, int endMax) { throw new UnsupportedOperationException("friend-condition job"); }
    public void setSelectedItem(int start, int end) { throw new UnsupportedOperationException("friend-condition job"); }
    public void setTextSize(int size) { throw new UnsupportedOperationException("friend-condition job"); }
    public void setLabel(String startLabel, String endLabel) { throw new UnsupportedOperationException("friend-condition job"); }
    public void setOnRangePickListener(d_2 listener) { throw new UnsupportedOperationException("friend-condition job"); }
    public void show() { throw new UnsupportedOperationException("friend-condition job"); }

    public interface d_2 {
        void onRangePicked(String start, String end);
    }
}
