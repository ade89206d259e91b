/*
 * Wraps a single promotion in the same item type that GetExtensionListBean uses for its lists, so
 * list and detail replies share one set of fields.
 */
package com.welrolin.huituo.entity;

/**
 * Reply of /appapi/extension/extension_detail: one promotion.
 */
public class ExtensionDetailBean {

    private int code;
    private String message;
    private GetExtensionListBean.DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public GetExtensionListBean.DataBean getData() {
        return data;
    }
}
