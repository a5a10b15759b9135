package cn.oblelio.app.data;

public class PictureCloseResult extends BaseResponse {
    private int listIndex;

    public int getListIndex() {
        return listIndex;
    }
}
