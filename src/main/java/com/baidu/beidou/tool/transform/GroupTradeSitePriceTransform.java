/*
 * Writes a GroupTradeSitePriceOptVo to JSON with the shared gson and reads it back. The cast fails
 * for any other type.
 */
package com.baidu.beidou.tool.transform;

import com.baidu.beidou.cprogroup.vo.GroupTradeSitePriceOptVo;

public class GroupTradeSitePriceTransform implements OpTypeTransform{

    public String toDbString(Object content) {
        GroupTradeSitePriceOptVo vo = (GroupTradeSitePriceOptVo)content;
        return gson.toJson(vo, GroupTradeSitePriceOptVo.class);
    }

    public Object transform(String content) {
        return gson.fromJson(content, GroupTradeSitePriceOptVo.class);
    }

}
