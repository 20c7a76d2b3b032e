/*
 * Stores a ModUnitOptVo as JSON text with the shared gson and parses the stored text back into a
 * ModUnitOptVo.
 */
package com.baidu.beidou.tool.transform;

import com.baidu.beidou.cprounit.vo.ModUnitOptVo;

public class UnitModTransform implements OpTypeTransform{

    /* (non-Javadoc)
     * @see com.baidu.beidou.tool.transform.OpTypeTransform#toDbString(java.lang.Object)
     */
    public String toDbString(Object content) {
        // Content of another type fails here with ClassCastException.
        ModUnitOptVo vo = (ModUnitOptVo) content;
        return gson.toJson(vo, ModUnitOptVo.class);
    }

    /* (non-Javadoc)
     * @see com.baidu.beidou.tool.transform.OpTypeTransform#transform(java.lang.String)
     */
    public Object transform(String content) {
        return gson.fromJson(content, ModUnitOptVo.class);
    }

}
