package cn.oblelio.app.common;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    /**
     * The server sends dates as "/Date(milliseconds)/". Type 1 gives date and time, any other type
     * the date alone.
     */
    public static String formatJsonTime(int type, String jsonTime) {
        if (isNull(jsonTime)) {
            return "";
        }
        long millis = Long.parseLong(jsonTime.replaceAll("[^0-9]", ""));
        String pattern = type == 1 ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd";
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    public static boolean isNull(String text) {
        return text == null || text.trim().isEmpty();
    }
}
