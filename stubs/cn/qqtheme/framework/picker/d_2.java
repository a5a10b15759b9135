// Stand-in for the wheel picker library's linked-lists picker (placeholder until the profile job).
package cn.qqtheme.framework.picker;

import android.app.Activity;

import java.util.ArrayList;

public class d_2 {
    public d_2(Activity activity, ArrayList<String> firstList, ArrayList<ArrayList<String>> secondList) { throw new UnsupportedOperationException("profile job"); }
    public void setTextSize(int size) { throw new UnsupportedOperationException("profile job"); }
    public void setOnLinkageListener(d_3 listener) { throw new UnsupportedOperationException("profile job"); }
    public void show() { throw new UnsupportedOperationException("profile job"); }

    public interface d_3 {
        void onPicked(String first, String second, String third);
    }
}
