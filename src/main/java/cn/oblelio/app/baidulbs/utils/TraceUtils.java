package cn.oblelio.app.baidulbs.utils;

public class TraceUtils {
}
