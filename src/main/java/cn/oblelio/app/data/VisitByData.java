package cn.oblelio.app.data;

public class VisitByData extends BaseResponse {
    public static class VisitByInfo extends VisitRecord {
        private int objectUserInfoID;

        public int getObjectUserInfoID() {
            return objectUserInfoID;
        }
    }
}
