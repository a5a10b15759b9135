package cn.oblelio.app.data;

public class ChatStatusResult extends BaseResponse {
    private String sessionId;

    public String getSessionId() {
        return sessionId;
    }
}
