/*
 * Reads, writes and deletes per-group interest prices through GroupITPriceDao, with one DAO call
 * per group or per row in the batch methods. deletePriceOutofInterestIds is the main path: it
 * loads all of a group's prices and keeps those tied to interests still in use, directly or
 * through a parent or child in the InterestMgr cache. It deletes the rest through
 * delPriceByGroupIdAndIId and records one operation history entry per deleted price. Each entry is
 * named from the cache or, for custom interests, through CustomITMgr, with CproGroupMgr supplying
 * the group's owner.
 */
package com.baidu.beidou.cprogroup.service.impl;

import com.baidu.beidou.cprogroup.bo.CproGroup;
import com.baidu.beidou.cprogroup.bo.CustomInterest;
import com.baidu.beidou.cprogroup.bo.GroupInterestPrice;
import com.baidu.beidou.cprogroup.constant.InterestConstant;
import com.baidu.beidou.cprogroup.dao.GroupITPriceDao;
import com.baidu.beidou.cprogroup.service.CproGroupMgr;
import com.baidu.beidou.cprogroup.service.CustomITMgr;
import com.baidu.beidou.cprogroup.service.GroupITPriceMgr;
import com.baidu.beidou.cprogroup.service.InterestMgr;
import com.baidu.beidou.cprogroup.vo.GroupNamePriceOptVo;
import com.baidu.beidou.cprogroup.vo.InterestCacheObject;
import com.baidu.beidou.tool.constant.OptHistoryConstant;
import com.baidu.beidou.tool.vo.OpTypeVo;
import com.baidu.beidou.tool.vo.OptContent;
import com.baidu.beidou.util.OperationHistoryUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.util.CollectionUtils;

public class GroupITPriceMgrImpl implements GroupITPriceMgr {
    
    protected static final Log LOG = LogFactory.getLog(GroupITPriceMgrImpl.class);
    
    private GroupITPriceDao groupITPriceDao;

    private InterestMgr interestMgr;
    
    private CproGroupMgr cproGroupMgr;
    
    private CustomITMgr customITMgr;
    
    @Override
    public GroupInterestPrice getInterestPriceById(Long gipId) {
        return groupITPriceDao.get(gipId);
    }
    
    /*
     * 1 做单子键查询来实现N行记录查询,效率不高
     * 要实现N行记录查询:
     * 1 in 解析出的某一列为多列，一般是两列
     * 2 动态SQL 效率高
     */
    @Override
    public List<GroupInterestPrice> getPriceByGroupIdAndIId(Map<Integer, Integer> groupidInterestidMap) {
        // Runs one findByGroupIdAndIId query per entry. Because the map holds one interest id per
        // group, two interests of the same group need two calls to this method.
        List<GroupInterestPrice> groupITPrice = new  ArrayList<GroupInterestPrice>();
        for (Map.Entry<Integer, Integer> entry : groupidInterestidMap.entrySet()) {
            Integer groupId = entry.getKey();
            Integer interestId = entry.getValue();
            List<GroupInterestPrice>  tmp = groupITPriceDao.findByGroupIdAndIId( groupId, interestId);
            if(!CollectionUtils.isEmpty(tmp)){
                groupITPrice.addAll(tmp);
            }
        }
        return groupITPrice;
    }

    @Override
    public int insertGroupITPrice(List<GroupInterestPrice> groupITPriceList) {
        // Spring's CollectionUtils.isEmpty treats null as empty, so a null or empty list returns 0
        // without a DAO call.
        if(CollectionUtils.isEmpty(groupITPriceList)) {
            return 0;
        }
        return groupITPriceDao.insertInterestPrices(groupITPriceList);
    }

    @Override
    public int updateGroupITPrice(List<GroupInterestPrice> groupITPriceList) {
        int successCount = 0;
        if (CollectionUtils.isEmpty(groupITPriceList)) {
            return successCount;
        }
        
        // Updates row by row. The result counts only rows whose update returned true, so it can be
        // less than the list size without any exception.
        for (GroupInterestPrice groupITPrice : groupITPriceList) {
            boolean isSuccess = groupITPriceDao.updateInterestPrices(groupITPrice);
            if (isSuccess) {
                successCount++;
            }
        }
        return successCount;
    }

    /** 删除价格是非常危险的动作
     * @see com.baidu.beidou.cprogroup.service.GroupITPriceMgr#delPriceByGroupIdAndIId(java.util.Map)
     */
    @Override
    public int delPriceByGroupIdAndIId(Map<Integer, List<Integer>> groupidInterestidMap) {
        int count = 0;
        // Returns the sum of rows the DAO reports deleted across all groups; an empty map deletes
        // nothing and returns 0.
        for(Map.Entry<Integer, List<Integer>> entry:groupidInterestidMap.entrySet()){
            Integer groupId = entry.getKey();
            List<Integer> interestidList = entry.getValue();
            count +=groupITPriceDao.deleteByGroupIdAndIId( groupId, interestidList );
        }
        return count;
    }

    @Override
    public List<GroupInterestPrice> findInterestPriceByGroupId(Integer groupId) {
        return groupITPriceDao.findInterestPriceByGroupId(groupId);
    }

    @Override
    public List<GroupInterestPrice> findITPriceByGroupIds(List<Integer> groupIdList) {
        return groupITPriceDao.findITPriceByGroupIds(groupIdList);
    }
    
    public GroupITPriceDao getGroupITPriceDao() {
        return groupITPriceDao;
    }

    public void setGroupITPriceDao(GroupITPriceDao groupITPriceDao) {
        this.groupITPriceDao = groupITPriceDao;
    }

    @Override
    public void deletePriceOutofInterestIds(Integer groupId,
            Collection<Integer> interestIds) {
        // A null groupId is logged and nothing is deleted.
        if(groupId==null){
            LOG.error("groupId is null");
            return;
        }
        
        List<GroupInterestPrice> interestPriceList=this.findInterestPriceByGroupId(groupId);
        
        // Every priced interest of the group starts as a deletion candidate, keyed by interest id
        // and keeping its price for the history record.
        Map<Integer /*interestid*/,Integer/*price*/> needDeleteIIdPriceList =new HashMap<Integer,Integer>();
        
        for(GroupInterestPrice interestPrice:interestPriceList){
            needDeleteIIdPriceList.put(interestPrice.getIid(), interestPrice.getPrice());
        }
        // A group with no prices has nothing to delete or record.
        if(needDeleteIIdPriceList.isEmpty()){
            return ;
        }
        
        Map<Integer, InterestCacheObject> interestCacheObjMap=this.interestMgr.getInterestCacheMap();
        // Removes from the candidates every interest still in interestIds, together with its
        // related parent or children. If interestIds is null or empty, all candidates stay and
        // every price of the group is deleted.
        filterNeedDeleteIIdList(needDeleteIIdPriceList,interestIds,interestCacheObjMap);

        if(needDeleteIIdPriceList.isEmpty()){
            return ;
        }
        
        Map<Integer, List<Integer>> groupidInterestidMap= new HashMap<Integer, List<Integer>>();
        List<Integer> interestIdList = new ArrayList<Integer>();
        for(Map.Entry<Integer, Integer> entry:needDeleteIIdPriceList.entrySet()){
            interestIdList.add(entry.getKey());
        }
        groupidInterestidMap.put(groupId, interestIdList);
        // Only the filtered candidates are deleted, in one call for this group; the history
        // entries are then written from the same map, so each carries the price it had before
        // deletion.
        this.delPriceByGroupIdAndIId(groupidInterestidMap);

        //需要记录操作记录
        saveOperationRecordForDeleteITPrice(groupId,needDeleteIIdPriceList,interestCacheObjMap);
        
    }

    /**
     * 过滤不应该删除的兴趣价格
     * @param needDeleteIIdPriceList
     * @param interestIds
     * @param interestCacheObjMap
     */
    private void filterNeedDeleteIIdList(
            Map<Integer, Integer> needDeleteIIdPriceList,
            Collection<Integer> interestIds,
            Map<Integer, InterestCacheObject> interestCacheObjMap) {
        // Kept ids are processed one by one. With candidates {10,11,12,50}, keeping {10} (parent
        // 0, children 11 and 12) leaves {50}. Keeping {11}, whose parent is 10, removes 11 and 10
        // and leaves {12,50}.
        if(CollectionUtils.isEmpty(interestIds)){
            return;
        }
        for(Integer iid:interestIds){
            // Ids above MAX_INTEREST_ID are treated as custom interests: a present one is removed
            // and the hierarchy steps are skipped.
            if(iid>InterestConstant.MAX_INTEREST_ID&&needDeleteIIdPriceList.containsKey(iid))//编辑的是自定义兴趣并且当前删除价格列表中包含iid
            {
                needDeleteIIdPriceList.remove(iid);
                continue;
            }
            // A cache interest loses its own price candidate, if any, before its hierarchy is
            // checked.
            if(needDeleteIIdPriceList.containsKey(iid))
            {
                needDeleteIIdPriceList.remove(iid);
            }
            InterestCacheObject interesttCacheObj =interestCacheObjMap.get(iid);
            
            // A top-level interest keeps the prices of all its children.
            if(interesttCacheObj!=null&&interesttCacheObj.getParentId()==0)//一级父兴趣
            {
                for(Integer childrenKey:interesttCacheObj.getChildrenKeys()){
                    needDeleteIIdPriceList.remove(childrenKey);
                }
            }
            else if(interesttCacheObj!=null&&interesttCacheObj.getParentId()>0)//二级兴趣
            {
                // Scans the whole cache for the first entry that lists iid as a child and keeps
                // that parent's price; only that one parent is spared.
                for(Map.Entry<Integer, InterestCacheObject> entry:interestCacheObjMap.entrySet()){
                    if(entry.getValue().getChildrenKeys().contains(iid)){
                        needDeleteIIdPriceList.remove(entry.getKey());
                        break;
                    }
                }
            }
        }
    }
    
    private void saveOperationRecordForDeleteITPrice(Integer groupId,
            Map<Integer, Integer> needDeleteIIdPriceList,Map<Integer, InterestCacheObject> interestCacheObjMap) {

        // The group's owner supplies the user id for both the history entries and the custom
        // interest lookup.
        CproGroup group = cproGroupMgr.findCproGroupById(groupId);
        int userId = group.getUserId();
        OpTypeVo opTypeMod = OptHistoryConstant.OPTYPE_GROUP_INTEREST_PRICE;
        for(Map.Entry<Integer, Integer> entry:needDeleteIIdPriceList.entrySet()){
            GroupNamePriceOptVo before =new GroupNamePriceOptVo();
            Integer iid = entry.getKey();
            // Ids below MAX_INTEREST_ID take their name from the cache; the others are looked up
            // as custom interests of the group's owner.
            if(iid<InterestConstant.MAX_INTEREST_ID){
                before.setName(new String[]{interestCacheObjMap.get(iid).getName()});    
            }else //自定义兴趣需要获取
            {
                CustomInterest customIT=customITMgr.getCustomITById(userId,iid);
                before.setName(new String[]{customIT.getName()});
            }
                        
            before.setPrice(entry.getValue());
            
            // Each entry carries the owner, the history type's op type and level, and the group
            // id, together with the name and price serialized by that type's transformer.
            OptContent content = new OptContent(
                    userId,
                    opTypeMod.getOpType(),
                    opTypeMod.getOpLevel(),
                    groupId,
                    opTypeMod.getTransformer().toDbString(before), null);
           
            // One entry per deleted price is handed to OperationHistoryUtils.
            OperationHistoryUtils.putOperationContent(content);
        }
        
    }

    public InterestMgr getInterestMgr() {
        return interestMgr;
    }

    public void setInterestMgr(InterestMgr interestMgr) {
        this.interestMgr = interestMgr;
    }

    public CproGroupMgr getCproGroupMgr() {
        return cproGroupMgr;
    }

    public void setCproGroupMgr(CproGroupMgr cproGroupMgr) {
        this.cproGroupMgr = cproGroupMgr;
    }

    public CustomITMgr getCustomITMgr() {
        return customITMgr;
    }

    public void setCustomITMgr(CustomITMgr customITMgr) {
        this.customITMgr = customITMgr;
    }
}
