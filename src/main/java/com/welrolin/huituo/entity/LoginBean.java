/*
 * Holds a login reply: a code and message beside data, which carries the user's uid and the user's
 * own referral code, both as strings.
 */
package com.welrolin.huituo.entity;

public class LoginBean {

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
        private String myReferralCode;

        public String getUid() {
            return uid;
        }

        public String getMyReferralCode() {
            return myReferralCode;
        }
    }
}
