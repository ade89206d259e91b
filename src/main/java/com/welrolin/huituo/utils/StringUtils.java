package com.welrolin.huituo.utils;

/** Format checks of the login forms. */
public class StringUtils {

    /** true when the text is not an 11-digit mainland mobile number. */
    public static boolean isInvalidMobile(String mobile) {
        // matches needs the whole string to fit. "13912345678" passes; "12912345678" fails on its
        // second digit.
        return mobile == null || !mobile.matches("^1[3-9]\\d{9}$");
    }

    /** true when the password is not 6 to 16 letters and digits with at least one of each. */
    public static boolean isInvalidPassword(String pass) {
        // The two lookaheads reject all digits and all letters. "abc123" passes; "123456" and
        // "abcdef" fail.
        return pass == null || !pass.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$");
    }
}
