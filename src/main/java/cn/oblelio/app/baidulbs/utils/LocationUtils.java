package cn.oblelio.app.baidulbs.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LocationUtils {
    public static boolean isZeroPoint(double latitude, double longitude) {
        return Math.abs(latitude) < 1e-6 && Math.abs(longitude) < 1e-6;
    }

    public static String getHMS(long millis) {
        return new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date(millis));
    }
}
