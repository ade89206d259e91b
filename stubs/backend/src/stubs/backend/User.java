package stubs.backend;

/** A user account of the backend stand-in. */
public class User {
    public String uid;
    public String mobile;
    public String pass;
    public String nickname;
    public String myReferralCode;
    public String userType = "0";
    public String vipEndTime = "";
}
