package cn.oblelio.app.data;

public class VisitByData extends BaseResponse {
    public static class VisitByInfo {
        private int objectUserInfoID;
        private String nickName;
        private String iconSmall;
        private boolean sex;
        private String createDate;
        private boolean closePicture;

        public int getObjectUserInfoID() {
            return objectUserInfoID;
        }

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
}
