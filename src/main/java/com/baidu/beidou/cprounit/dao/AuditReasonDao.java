package com.baidu.beidou.cprounit.dao;

import com.baidu.beidou.cprounit.bo.UnitAuditing;
import com.baidu.beidou.util.dao.GenericDao;

/**
 * 拒绝原因查询
 */
public interface AuditReasonDao extends GenericDao<UnitAuditing, Long> {
    
    /**
     * 加载拒绝原因映射
     */
    void loadRefuseReasonMap();  
}
