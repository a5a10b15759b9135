package cn.oblelio.app.baidulbs.utils;

public class LocationUtils {
    public static boolean isZeroPoint(double latitude, double longitude) { throw new UnsupportedOperationException("trace job"); }
    public static String getHMS(long millis) { throw new UnsupportedOperationException("trace job"); }
}
