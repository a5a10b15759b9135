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

    public static class VisitInfo extends VisitRecord {
        private int ownerUserInfoID;

        public int getOwnerUserInfoID() {
            return ownerUserInfoID;
        }
    }
}
