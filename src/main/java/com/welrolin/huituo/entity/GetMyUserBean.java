/*
 * Holds a list of other users, each an id, a nickname and an int follow flag, beside the reply's
 * code and message.
 */
package com.welrolin.huituo.entity;

import java.util.List;

/**
 * Reply of /appapi/users/my_user_list: other users, is_follow 1 when the signed-in user follows them.
 */
public class GetMyUserBean {

    private int code;
    private String message;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String userId;
        private String nickname;
        private int is_follow;

        public String getUserId() {
            return userId;
        }

        public String getNickname() {
            return nickname;
        }

        public int getIs_follow() {
            return is_follow;
        }

        /**
         * The only setter here: is_follow can be changed in memory, e.g. from 0 to 1, so a row's
         * shown state can change without fetching the list again.
         */
        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }
    }
}
