package com.welrolin.huituo.utils;

public class StringUtil {

    /** The text itself, or "" for null. */
    public static String preventNull(String text) {
        // An empty string is returned unchanged; only null is replaced.
        return text == null ? "" : text;
    }
}
