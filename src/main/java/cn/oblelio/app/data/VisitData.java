package cn.oblelio.app.data;

import java.util.List;

public class VisitData extends BaseResponse {
    private int totalPages;
    private List<VisitInfo> visitRecordsToMe;

    public int getTotalPages() {
        return totalPages;
    }

    public List<VisitInfo> getVisitRecordsToMe() {
        return visitRecordsToMe;
    }

    public static class VisitInfo {
        private int ownerUserInfoID;
        private String nickName;
        private String iconSmall;
        private boolean sex;
        private String createDate;
        private boolean closePicture;

        public int getOwnerUserInfoID() {
            return ownerUserInfoID;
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
