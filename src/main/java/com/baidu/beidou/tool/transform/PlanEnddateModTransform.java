/*
 * Stores a PlanEnddateOptVo as JSON text with the shared gson and parses the stored text back into
 * a PlanEnddateOptVo.
 */
package com.baidu.beidou.tool.transform;

import com.baidu.beidou.cproplan.vo.PlanEnddateOptVo;

public class PlanEnddateModTransform implements OpTypeTransform{

    /* (non-Javadoc)
     * @see com.baidu.beidou.tool.transform.OpTypeTransform#toDbString(java.lang.Object)
     */
    public String toDbString(Object content) {
        // Content of any other type fails here with ClassCastException.
        PlanEnddateOptVo vo = (PlanEnddateOptVo) content;
        return gson.toJson(vo, PlanEnddateOptVo.class);
    }

    /* (non-Javadoc)
     * @see com.baidu.beidou.tool.transform.OpTypeTransform#transform(java.lang.String)
     */
    public Object transform(String content) {
        return gson.fromJson(content, PlanEnddateOptVo.class);
    }

}
