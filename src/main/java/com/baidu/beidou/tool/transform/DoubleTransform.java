/*
 * Writes a Double as JSON number text with the shared gson and parses it back as a Double.
 */
package com.baidu.beidou.tool.transform;

public class DoubleTransform implements OpTypeTransform {

    @Override
    public String toDbString(Object content) {
        return gson.toJson(content, Double.class);
    }

    @Override
    public Object transform(String content) {
        return gson.fromJson(content, Double.class);
    }

}
