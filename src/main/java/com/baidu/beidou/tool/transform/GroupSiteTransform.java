/*
 * Stores a GroupSiteOptVo as JSON text with the shared gson and parses that text back into a
 * GroupSiteOptVo.
 */
package com.baidu.beidou.tool.transform;

import com.baidu.beidou.cprogroup.vo.GroupSiteOptVo;

public class GroupSiteTransform implements OpTypeTransform {

    /* (non-Javadoc)
     * @see com.baidu.beidou.tool.transform.OpTypeTransform#toDbString(java.lang.Object)
     */
    public String toDbString(Object content) {
        // Content of another type fails here with ClassCastException.
        GroupSiteOptVo vo = (GroupSiteOptVo)content;
        return gson.toJson(vo, GroupSiteOptVo.class);
    }

    /* (non-Javadoc)
     * @see com.baidu.beidou.tool.transform.OpTypeTransform#transform(java.lang.String)
     */
    public Object transform(String content) {
        return gson.fromJson(content, GroupSiteOptVo.class);
    }

}
