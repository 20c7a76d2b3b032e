package com.baidu.beidou.cprogroup.rpc;

import com.baidu.beidou.cprogroup.rpc.params.SublinkResponse;

import java.util.List;

/**
 * 子链相关的rpc接口门面
 * 
 */
public interface SublinkFacade {

    /**
     * 查询副链信息
     * 
     * @param userId
     * @param groupIds
     * @param sublinkIds
     * @return
     */
    public List<SublinkResponse.SublinkInfo> getSublinkList(int userId, List<Integer> groupIds, List<Long> sublinkIds);

}
