package com.welrolin.huituo.entity;

/**
 * A phone contact to delete: its display name and one of its numbers.
 */
public class Del {

    /**
     * Final: a Del is fixed once built, so a contact with two numbers needs two Dels.
     */
    private final String name;
    private final String phone;

    public Del(String name, String phone) {
        this.name = name;
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }
}
