/*
 * Reads and deletes rows of the temporary group-to-pack relation by their groupid column. Each
 * query is handed to the find, count and delete helpers inherited from BeidouGenericDao.
 */
package com.baidu.beidou.cprogroup.dao.impl;

import com.baidu.beidou.common.dao.impl.BeidouGenericDao;
import com.baidu.beidou.cprogroup.bo.TmpGroupPack;
import com.baidu.beidou.cprogroup.dao.TmpGroupPackDao;

import java.util.List;

/**
 * @Description:	临时推广单元包关系表数据访问
 */
public class TmpGroupPackDaoImpl extends BeidouGenericDao<Long, TmpGroupPack> implements
    TmpGroupPackDao {

    @Override
    public List<TmpGroupPack> findByTmpGroupId(Long groupId) {

        return this.find("groupid", groupId);
    }

    @Override
    public int countByTmpGroupId(Integer groupId) {

        return this.count("groupid", groupId);
    }

    @Override
    public int deleteByTmpGroupId(Integer groupId) {
        // A null, zero or negative id returns 0 at once, so no delete is issued for it.
        if(groupId == null || groupId <= 0){
            return 0;
        }
        return this.delete("groupid", groupId);
    }

}
