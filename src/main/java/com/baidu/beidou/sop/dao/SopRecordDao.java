/*
 * Adds two per-user queries to BaseDao; SopRecordDaoImpl returns 0 or an empty list for a null or
 * non-positive userid instead of querying.
 */
package com.baidu.beidou.sop.dao;

import com.baidu.beidou.common.dao.BaseDao;
import com.baidu.beidou.sop.bo.SopRecord;

import java.util.List;

public interface SopRecordDao extends BaseDao<Integer, SopRecord> {
    
    /**
     * 查询用户SOP上传历史记录条数
     * @param userid
     * @return
     */
    public int countSopRecord(Integer userid);
    
    /**
     * 取出数据库中某个用户上传的时间为用户上传时间最大的记录（记录用户最近一次也是最后一次的上传时间）
     */
    public List<SopRecord> getLastAddTimeSopRecord(Integer userid);
    
}
