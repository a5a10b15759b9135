package cn.oblelio.app.data;

public class BaseResponse {
    private int state;
    private String msg;

    public int getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }
}
