/*
 * Holds the signed-in user's profile from the user-info call, with uid, mobile, nickname, a
 * user_type code and a membership end time, all kept as strings. MineNewFragment reads it, masks
 * the mobile and turns user_type and vip_end_time into a membership label.
 */
package com.welrolin.huituo.entity;

public class GetUserInfoBean {

    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String uid;
        private String mobile;
        private String nickname;
        private String user_type;
        private String vip_end_time;

        public String getUid() {
            return uid;
        }

        public String getMobile() {
            return mobile;
        }

        public String getNickname() {
            return nickname;
        }

        public String getUser_type() {
            return user_type;
        }

        public String getVip_end_time() {
            return vip_end_time;
        }
    }
}
