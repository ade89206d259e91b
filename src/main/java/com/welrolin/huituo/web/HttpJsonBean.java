package com.welrolin.huituo.web;

import com.google.gson.Gson;

/**
 * A JSON text read as a bean of the given class.
 */
public class HttpJsonBean<T> {

    private final T bean;

    public HttpJsonBean(String json, Class<T> cls) {
        // Gson returns null for null or empty text and throws JsonSyntaxException on malformed
        // text, so getBean may be null.
        bean = new Gson().fromJson(json, cls);
    }

    public T getBean() {
        return bean;
    }
}
