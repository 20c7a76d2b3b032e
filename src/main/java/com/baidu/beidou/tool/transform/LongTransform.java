/*
 * Writes a Long as JSON number text with the shared gson and parses it back as a Long.
 */
package com.baidu.beidou.tool.transform;

public class LongTransform implements OpTypeTransform {

    @Override
    public String toDbString(Object content) {
        return gson.toJson(content, Long.class);
    }

    @Override
    public Object transform(String content) {
        return gson.fromJson(content, Long.class);
    }

}
