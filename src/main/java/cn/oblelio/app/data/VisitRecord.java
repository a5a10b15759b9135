package cn.oblelio.app.data;

/** What a row of either visit list shows. */
public class VisitRecord {
    private String nickName;
    private String iconSmall;
    private boolean sex;
    private String createDate;
    private boolean closePicture;

    public String getNickName() {
        return nickName;
    }

    public String getIconSmall() {
        return iconSmall;
    }

    public boolean getSex() {
        return sex;
    }

    public String getCreateDate() {
        return createDate;
    }

    public boolean getClosePicture() {
        return closePicture;
    }

    public void setClosePicture(boolean closePicture) {
        this.closePicture = closePicture;
    }
}
