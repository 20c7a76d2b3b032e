/*
 * Converts a GroupOpNameOptVo to JSON text and back with the shared gson. Unlike its sibling
 * transforms, writing never throws.
 */
package com.baidu.beidou.tool.transform;

import com.baidu.beidou.cprogroup.vo.GroupOpNameOptVo;

public class GroupOpNameTransform implements OpTypeTransform {

    /* (non-Javadoc)
     * @see com.baidu.beidou.tool.transform.OpTypeTransform#toDbString(java.lang.Object)
     */
    public String toDbString(Object content) {
        // Any exception, such as a ClassCastException for content of another type, is caught and
        // turned into an empty string instead of reaching the caller.
        try {
            GroupOpNameOptVo vo = (GroupOpNameOptVo)content;
            return gson.toJson(vo, GroupOpNameOptVo.class);
        } catch (Exception e) {
            return "";
        }
    }

    /* (non-Javadoc)
     * @see com.baidu.beidou.tool.transform.OpTypeTransform#transform(java.lang.String)
     */
    public GroupOpNameOptVo transform(String content) {
        // The narrower return type lets callers take a GroupOpNameOptVo without a cast.
        return gson.fromJson(content, GroupOpNameOptVo.class);
    }

}
