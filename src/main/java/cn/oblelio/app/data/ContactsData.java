package cn.oblelio.app.data;

import java.io.Serializable;

public class ContactsData {
    public static class ResultEntity implements Serializable {
        private String objectUserInfoID;

        public ResultEntity(String objectUserInfoID) {
            this.objectUserInfoID = objectUserInfoID;
        }

        public String getObjectUserInfoID() {
            return objectUserInfoID;
        }
    }
}
