package cn.oblelio.app.data;

import com.google.gson.annotations.SerializedName;

public class UserInfoResult extends BaseResponse {
    private UserInfo userInfo;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public static class UserInfo {
        private BasicUserInfo userInfo;
        private FriendCondition friendCondition;

        public BasicUserInfo getUserInfo() {
            return userInfo;
        }

        public FriendCondition getFriendCondition() {
            return friendCondition;
        }

        public static class BasicUserInfo {
            private int userInfoID;
            private String nickName;
            private boolean sex;
            private String iconSmall;
            private String iconBig;
            private int check;
            private String email;
            @SerializedName("QQ")
            private String qq;
            private String realName;
            private String selfDescribe;
            private String education;
            private String nation;
            private String maritalStatus;
            private String house;
            private String car;
            private String salary;
            private String area;
            private String nativeArea;
            private String birthday;
            private String bodyHeight;
            private String bodyWeight;
            private String occupation;

            public int getUserInfoID() {
                return userInfoID;
            }

            public String getNickName() {
                return nickName;
            }

            public boolean getSex() {
                return sex;
            }

            public String getIconSmall() {
                return iconSmall;
            }

            public String getIconBig() {
                return iconBig;
            }

            public int getCheck() {
                return check;
            }

            public String getEmail() {
                return email;
            }

            public String getQq() {
                return qq;
            }

            public String getRealName() {
                return realName;
            }

            public String getSelfDescribe() {
                return selfDescribe;
            }

            public String getEducation() {
                return education;
            }

            public String getNation() {
                return nation;
            }

            public String getMaritalStatus() {
                return maritalStatus;
            }

            public String getHouse() {
                return house;
            }

            public String getCar() {
                return car;
            }

            public String getSalary() {
                return salary;
            }

            public String getArea() {
                return area;
            }

            public String getNativeArea() {
                return nativeArea;
            }

            public String getBirthday() {
                return birthday;
            }

            public String getBodyHeight() {
                return bodyHeight;
            }

            public String getBodyWeight() {
                return bodyWeight;
            }

            public String getOccupation() {
                return occupation;
            }
        }

        public static class FriendCondition {
            private String ageRange;
            private String bodyHeight;
            private String bodyWeight;
            private String salary;
            private String maritalStatus;
            private String house;
            private String car;
            private String education;
            private String area;
            private String nativeArea;
            private String remark;

            public String getAgeRange() {
                return ageRange;
            }

            public String getBodyHeight() {
                return bodyHeight;
            }

            public String getBodyWeight() {
                return bodyWeight;
            }

            public String getSalary() {
                return salary;
            }

            public String getMaritalStatus() {
                return maritalStatus;
            }

            public String getHouse() {
                return house;
            }

            public String getCar() {
                return car;
            }

            public String getEducation() {
                return education;
            }

            public String getArea() {
                return area;
            }

            public String getNativeArea() {
                return nativeArea;
            }

            public String getRemark() {
                return remark;
            }
        }
    }
}
