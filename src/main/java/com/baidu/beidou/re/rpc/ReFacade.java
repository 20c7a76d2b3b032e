package com.baidu.beidou.re.rpc;

import com.baidu.beidou.re.rpc.param.ReQueryResult;

import java.util.Map;
import java.util.Set;

/**
 * 获取关键词包uv和pv的服务门面接口
 */
public interface ReFacade{

    /**
     * 获取关键词包的uv和pv
     *
     * @param keywords
     * @param atomIdMap
     * @param targetType
     * @param alivedays
     * @return
     */
    public ReQueryResult getPackWordUvPv(Set<String> keywords, Map<String,Long> atomIdMap, int targetType,int alivedays);


}
