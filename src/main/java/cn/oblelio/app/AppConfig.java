package cn.oblelio.app;

public class AppConfig {
    /** The back-end's address; here the stand-in server of stubs/ (README), which tests start on a port of their own. */
    public static String API_BASE_URL = "http://127.0.0.1:8090/";
    public static String IMAGE_BASE_URL = "http://127.0.0.1:8090";
}
