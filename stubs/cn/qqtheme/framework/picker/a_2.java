// Stand-in for the wheel picker library's address picker (placeholder until the profile job).
package cn.qqtheme.framework.picker;

import android.app.Activity;

import java.util.ArrayList;

public class a_2 {
    public a_2(Activity activity, ArrayList<h_2> provinces) { throw new UnsupportedOperationException("profile job"); }
    public void setTextSize(int size) { throw new UnsupportedOperationException("profile job"); }
    public void setSelectedItem(String province, String city, String county) { throw new UnsupportedOperationException("profile job"); }
    public void setOnAddressPickListener(g_2 listener) { throw new UnsupportedOperationException("profile job"); }
    public void show() { throw new UnsupportedOperationException("profile job"); }

    public interface g_2 {
        void onAddressPicked(h_2 province, e_2 city, f_2 county);

        void onAddressCanceled();
    }

    public static class h_2 {
        public String getAreaName() { throw new UnsupportedOperationException("profile job"); }
    }

    public static class e_2 {
        public String getAreaName() { throw new UnsupportedOperationException("profile job"); }
    }

    public static class f_2 {
        public String getAreaName() { throw new UnsupportedOperationException("profile job"); }
    }
}
