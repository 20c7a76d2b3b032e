/*
 * Stores a GroupSiteInfoVo as JSON text with the shared gson and parses the stored text back into
 * a GroupSiteInfoVo.
 */
package com.baidu.beidou.tool.transform;

import com.baidu.beidou.cprogroup.vo.GroupSiteInfoVo;

public class GroupSiteInfoTransform implements OpTypeTransform {

    /* (non-Javadoc)
     * @see com.baidu.beidou.tool.transform.OpTypeTransform#toDbString(java.lang.Object)
     */
    public String toDbString(Object content) {
        // A ClassCastException here reaches the caller when content is not a GroupSiteInfoVo.
        GroupSiteInfoVo vo = (GroupSiteInfoVo)content;
        return gson.toJson(vo, GroupSiteInfoVo.class);
    }

    /* (non-Javadoc)
     * @see com.baidu.beidou.tool.transform.OpTypeTransform#transform(java.lang.String)
     */
    public Object transform(String content) {
        return gson.fromJson(content, GroupSiteInfoVo.class);
    }

}
