// Stands in for the DR API core library's failure entry of a response header.
// Holds only the members this project calls.
package com.baidu.api.core;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * One failure reported by the DR API: error code, message, position and offending content.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Failure {

    private int code;
    private String message;
    private String position;
    private String content;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
