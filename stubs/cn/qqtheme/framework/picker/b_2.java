// Stand-in for the wheel picker library's date picker (placeholder until the profile job).
package cn.qqtheme.framework.picker;

import android.app.Activity;

public class b_2 {
    public b_2(Activity activity) { throw new UnsupportedOperationException("profile job"); }
    public void setRange(int startYear, int endYear) { throw new UnsupportedOperationException("profile job"); }
    public void setSelectedItem(int year, int month, int day) { throw new UnsupportedOperationException("profile job"); }
    public void setOnDatePickListener(h_2 listener) { throw new UnsupportedOperationException("profile job"); }
    public void show() { throw new UnsupportedOperationException("profile job"); }

    public interface h_2 {
        void onDatePicked(String year, String month, String day);
    }
}
