package com.welrolin.huituo.entity;

/**
 * A plain backend reply: code 1 is success.
 */
public class Bean {

    /**
     * Check this against 1 before trusting the rest of the reply.
     */
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
