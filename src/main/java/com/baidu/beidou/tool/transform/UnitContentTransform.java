/*
 * Stores a UnitContentVo as JSON text with the shared gson and parses that text back into a
 * UnitContentVo.
 */
package com.baidu.beidou.tool.transform;

import com.baidu.beidou.cprounit.vo.UnitContentVo;

public class UnitContentTransform implements OpTypeTransform {

    /**
     * 将UnitContentVo转换成json格式存入数据库
     * @param content UnitContentVo
     * @return UnitContentVo对应的json
     */
    public String toDbString(Object content) {   
         // The cast makes content of any other type fail with ClassCastException before
         // serializing.
         UnitContentVo contentVo = (UnitContentVo)content;
         return gson.toJson(contentVo, UnitContentVo.class);
    }

    /* (non-Javadoc)
     * @see com.baidu.beidou.tool.transform.OpTypeTransform#transform(java.lang.String)
     */
    public Object transform(String content) {
        return gson.fromJson(content, UnitContentVo.class);
    }

}
