package cn.oblelio.app.baidulbs.utils;

import android.content.Context;

public class NetworkUtils {
    public static boolean isNetworkAvailable(Context context) { throw new UnsupportedOperationException("trace job"); }
}
