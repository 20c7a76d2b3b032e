/*
 * Turns a KeywordInfo into JSON text with the shared gson for storage and parses that text back
 * into a KeywordInfo.
 */
package com.baidu.beidou.tool.transform;

import com.baidu.beidou.cprogroup.vo.KeywordInfo;

public class GroupKeywordTransform implements OpTypeTransform {

    /**
     * 将KeywordInfo转换成json格式存入数据库
     * @param content KeywordInfo
     * @return KeywordInfo对应的json
     */
    public String toDbString(Object content) {   
         // No cast is made here, so content goes to gson as is, with KeywordInfo given as its
         // type.
         return gson.toJson(content, KeywordInfo.class);
    }

    /* (non-Javadoc)
     * @see com.baidu.beidou.tool.transform.OpTypeTransform#transform(java.lang.String)
     */
    public Object transform(String content) {
        return gson.fromJson(content, KeywordInfo.class);
    }
}
