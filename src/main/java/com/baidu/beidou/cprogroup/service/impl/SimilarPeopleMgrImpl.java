/*
 * Manages similar-people records keyed by group id through SimilarPeopleDao, with new people ids
 * drawn from HolmesPeopleMgr. createIfNotExist looks up the group and creates a default active
 * record only when none exists. deleteGroup and getCookieNum also start from findByGroupId.
 */
package com.baidu.beidou.cprogroup.service.impl;

import com.baidu.beidou.cprogroup.bo.SimilarPeople;
import com.baidu.beidou.cprogroup.dao.SimilarPeopleDao;
import com.baidu.beidou.cprogroup.service.SimilarPeopleMgr;
import com.baidu.beidou.tool.service.HolmesPeopleMgr;

import java.util.Date;
import java.util.List;

public class SimilarPeopleMgrImpl implements SimilarPeopleMgr {
    
    private HolmesPeopleMgr holmesPeopleMgr;
    private SimilarPeopleDao similarPeopleDao;

    @Override
    public long genPeopleId() {
        return holmesPeopleMgr.getNextDmpGroupId();
    }

    @Override
    public boolean create(SimilarPeople similarPeople) {
        similarPeopleDao.create(similarPeople);
        // Returns true whenever the DAO create call returns normally.
        return true;
    }

    @Override
    public SimilarPeople findByGroupId(Integer groupId) {
        return similarPeopleDao.get(groupId);
    }

    @Override
    public boolean deleteGroup(Integer groupId) {
        SimilarPeople similarPeople = findByGroupId(groupId);
        if(similarPeople != null) {
            // Soft delete: the record stays, and only its stat is set to 0, the opposite of the 1
            // given at creation. The result is the DAO update's.
            similarPeople.setStat(0);
            return similarPeopleDao.update(similarPeople);
        } else {
            return false;
        }
    }

    @Override
    public long getCookieNum(Integer groupId) {
        SimilarPeople similarPeople = findByGroupId(groupId);
        if(similarPeople != null) {
            return similarPeople.getCookienum();
        } else {
            // Returns -1 for a missing group, the same value new records start with in
            // createIfNotExist.
            return -1L;
        }
    }
    
    @Override
    public boolean createIfNotExist(Integer groupId, Integer userId, Integer modUser) {
        SimilarPeople similarPeople = findByGroupId(groupId);
        if(similarPeople == null) {
            long pid = genPeopleId();

            similarPeople = new SimilarPeople();
            similarPeople.setId(groupId);
            // pid and hpid share the single generated id.
            similarPeople.setPid(pid);
            similarPeople.setHpid(pid);
            similarPeople.setName("相似人群");
            similarPeople.setStat(1);
            similarPeople.setAlivedays(30);
            similarPeople.setCookienum(-1L);
            similarPeople.setUserid(userId);
            similarPeople.setActivetime(new Date());
            
            similarPeople.setAddtime(new Date());
            similarPeople.setModtime(new Date());
            similarPeople.setAdduser(modUser);
            similarPeople.setModuser(modUser);
            
            create(similarPeople);
        }
        
        // Returns true whether or not a record was created.
        return true;
    }
    
    @Override
    public void batchCreateIfNotExist(List<Integer> groupIds, Integer userId, Integer modUser){
        // Each group is checked and created one at a time, each drawing its own generated id.
        for(Integer groupId : groupIds){
            createIfNotExist(groupId, userId, modUser);
        }
    }

    @Override
    public int changeOverFlag(int srcFlag) {
        // Toggles a 0/1 flag: 0 gives 1, and any other value gives 0.
        if(srcFlag == 0) {
            return 1;
        } else {
            return 0;
        }
    }

    public void setHolmesPeopleMgr(HolmesPeopleMgr holmesPeopleMgr) {
        this.holmesPeopleMgr = holmesPeopleMgr;
    }

    public void setSimilarPeopleDao(SimilarPeopleDao similarPeopleDao) {
        this.similarPeopleDao = similarPeopleDao;
    }
    
}
