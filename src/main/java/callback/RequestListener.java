package callback;

public interface RequestListener {
    void onRequest(int what, String msg);

    void onRequestSuccess(int what, Object result);

    void onFailure(int what, int netCode, Object obj);
}
