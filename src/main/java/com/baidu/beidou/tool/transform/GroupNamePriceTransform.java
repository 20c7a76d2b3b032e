/*
 * Stores a GroupNamePriceOptVo as JSON text with the shared gson and parses the stored text back
 * into a GroupNamePriceOptVo.
 */
package com.baidu.beidou.tool.transform;

import com.baidu.beidou.cprogroup.vo.GroupNamePriceOptVo;

public class GroupNamePriceTransform implements OpTypeTransform {

    /* (non-Javadoc)
     * @see com.baidu.beidou.tool.transform.OpTypeTransform#toDbString(java.lang.Object)
     */
    public String toDbString(Object content) {
        // Content of any other type fails here with ClassCastException, which reaches the caller.
        GroupNamePriceOptVo vo = (GroupNamePriceOptVo)content;
        return gson.toJson(vo, GroupNamePriceOptVo.class);
    }

    /* (non-Javadoc)
     * @see com.baidu.beidou.tool.transform.OpTypeTransform#transform(java.lang.String)
     */
    public Object transform(String content) {
        return gson.fromJson(content, GroupNamePriceOptVo.class);
    }
}
