package cn.oblelio.app.common;

import android.content.Context;
import android.content.SharedPreferences;

/** Strings kept across starts: the login and the data the app ships. */
public class StringCache {
    private final SharedPreferences preferences;

    private StringCache(Context context) {
        preferences = context.getSharedPreferences("cache", Context.MODE_PRIVATE);
    }

    public static StringCache get(Context context) {
        return new StringCache(context);
    }

    public String getAsString(String key) {
        return preferences.getString(key, null);
    }

    public void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
