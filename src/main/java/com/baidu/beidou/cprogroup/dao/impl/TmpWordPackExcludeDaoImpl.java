/*
 * Looks up and removes the negative-keyword pack rows of temporary groups through the inherited
 * generic DAO helpers, matching on either the groupid or the pack_id column. Each method checks
 * its argument first. On a null, non-positive or empty argument it returns an empty list or 0
 * without running a query.
 */
package com.baidu.beidou.cprogroup.dao.impl;

import com.baidu.beidou.common.dao.impl.BeidouGenericDao;
import com.baidu.beidou.cprogroup.bo.TmpWordPackExclude;
import com.baidu.beidou.cprogroup.dao.TmpWordPackExcludeDao;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.util.CollectionUtils;

/**
 * Desc: 临时组单元的否定关键词包数据访问层实现
 *       基础数据访问使用框架实现.
 */
public class TmpWordPackExcludeDaoImpl extends BeidouGenericDao<Long, TmpWordPackExclude>
        implements TmpWordPackExcludeDao {

    protected static Log log = LogFactory.getLog(TmpWordPackExcludeDaoImpl.class);

    // 查询指定临时组下的否定包
    @Override
    public List<TmpWordPackExclude> findByTmpGroupId(Long groupId){

        // 判断groupId有效性
        if(groupId == null || groupId <= 0){
            // A fresh mutable list, so callers get a non-null result even for an invalid id.
            return new ArrayList<TmpWordPackExclude>();
        }

        return this.find("groupid", groupId);

    }

    // 根据id删除包数据
    @Override
    public int deleteByTmpWordPackIds(List<Integer> packIds) {

        if(CollectionUtils.isEmpty(packIds)){
            return 0;
        }

        // The whole id list goes to the generic delete as one match on pack_id, and the count the
        // helper returns is passed back unchanged.
        return this.delete("pack_id", packIds);
    }

    // 删除指定临时组所有的否定包
    @Override
    public int deleteByTmpGroupId(Long groupId) {

        if(groupId == null || groupId <= 0){
            return 0;
        }

        return delete("groupid", groupId);
    }
}
