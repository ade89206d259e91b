/*
 * A mutable row for an Excel sheet: name, phone and address are set one at a time and read back as
 * plain strings, and any field left unset stays null.
 */
package com.welrolin.huituo.entity;

/**
 * One row of an exported Excel sheet: company name, phone, address.
 */
public class ProjectBean {

    private String name;
    private String phone;
    private String address;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
