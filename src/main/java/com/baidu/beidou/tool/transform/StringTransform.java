/*
 * Passes strings through unchanged in both directions. toDbString throws ClassCastException when
 * content is not a String.
 */
package com.baidu.beidou.tool.transform;

public class StringTransform implements OpTypeTransform {

    @Override
    public String toDbString(Object content) {
        return (String)content;
    }

    @Override
    public Object transform(String content) {
        return content;
    }

}
