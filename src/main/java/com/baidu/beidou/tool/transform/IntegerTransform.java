/*
 * Writes an Integer as JSON number text with the shared gson and parses it back as an Integer.
 */
package com.baidu.beidou.tool.transform;

public class IntegerTransform implements OpTypeTransform {

    @Override
    public String toDbString(Object content) {
        return gson.toJson(content, Integer.class);
    }

    @Override
    public Object transform(String content) {
        return gson.fromJson(content, Integer.class);
    }

}
