// Stands in for the in-house Gson fork's builder; hands every call on to Google Gson.
// Holds only the members this project calls.
package com.baidu.gson;

/**
 * Builds a configured {@link Gson}.
 */
public class GsonBuilder {

    private final com.google.gson.GsonBuilder delegate = new com.google.gson.GsonBuilder();

    public GsonBuilder serializeNulls() {
        delegate.serializeNulls();
        return this;
    }

    public GsonBuilder setDateFormat(String pattern) {
        delegate.setDateFormat(pattern);
        return this;
    }

    public Gson create() {
        return new Gson(delegate.create());
    }
}
