// Stands in for the in-house Gson fork; hands every call on to Google Gson.
// Holds only the members this project calls.
package com.baidu.gson;

import java.lang.reflect.Type;

/**
 * JSON converter, a thin wrapper over {@link com.google.gson.Gson}.
 */
public class Gson {

    private final com.google.gson.Gson delegate;

    public Gson() {
        this(new com.google.gson.Gson());
    }

    Gson(com.google.gson.Gson delegate) {
        this.delegate = delegate;
    }

    public String toJson(Object src) {
        return delegate.toJson(src);
    }

    public String toJson(Object src, Type typeOfSrc) {
        return delegate.toJson(src, typeOfSrc);
    }

    public <T> T fromJson(String json, Class<T> classOfT) {
        return delegate.fromJson(json, classOfT);
    }
}
