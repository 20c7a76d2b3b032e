/*
 * Converts a value to JSON text with Struts2 JSONUtil and back. Its code is the same as
 * ListTransform except for the logger category, so the two must be changed together to stay alike.
 */
package com.baidu.beidou.tool.transform;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts2.json.JSONUtil;

public class MapTransform implements OpTypeTransform {
    private static final Log log = LogFactory.getLog(MapTransform.class);
    /* (non-Javadoc)
     * @see com.baidu.beidou.tool.transform.OpTypeTransform#toDbString(java.lang.Object)
     */
    @SuppressWarnings("unchecked")
    public String toDbString(Object content) {
        try {
            return JSONUtil.serialize(content);
        }
        catch (Exception ex) {
            // A null return tells the caller that serializing failed; the value that could not be
            // written appears only in the error log.
            log.error("Json序列化失败:" + content);
            return null;
        }
    }

    /* (non-Javadoc)
     * @see com.baidu.beidou.tool.transform.OpTypeTransform#transform(java.lang.String)
     */
    public Object transform(String content) {
        try {
            return JSONUtil.deserialize(content);
        }
        catch (Exception ex) {
            log.error("Json反序列化失败:" + content);
            return null;
        }
    }

}
