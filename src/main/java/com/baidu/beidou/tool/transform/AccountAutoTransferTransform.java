/*
 * Stores a UserFundPerDayOptVo as JSON text with the gson shared by OpTypeTransform and reads that
 * text back into the same type, so the two methods undo each other.
 */
package com.baidu.beidou.tool.transform;

import com.baidu.beidou.account.vo.UserFundPerDayOptVo;

public class AccountAutoTransferTransform implements OpTypeTransform {

    /* (non-Javadoc)
     * @see com.baidu.beidou.tool.transform.OpTypeTransform#toDbString(java.lang.Object)
     */
    public String toDbString(Object content) {
        // The cast throws ClassCastException when content is any other type, before gson is
        // reached.
        UserFundPerDayOptVo vo = (UserFundPerDayOptVo)content;
        return gson.toJson(vo, UserFundPerDayOptVo.class);
    }
    
    /* (non-Javadoc)
     * @see com.baidu.beidou.tool.transform.OpTypeTransform#transform(java.lang.String)
     */
    public Object transform(String content) {
        return gson.fromJson(content, UserFundPerDayOptVo.class);
    }

}
