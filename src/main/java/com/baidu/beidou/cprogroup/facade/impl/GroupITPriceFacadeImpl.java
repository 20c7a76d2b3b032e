/*
 * Sets, changes and clears the bids an ad group places on interest targets. A bid lives either in
 * the price field of a GroupPack relation or in per-group GroupInterestPrice rows. Each facade
 * operation runs the same pipeline: null-check the arguments, load the group (directly or through
 * the pack's groupId) and its plan, run the private valid* checks, write through the managers, and
 * append an OptContent history entry to the caller's list for each recorded change. Failed checks
 * set status 2 and a "global" field message on the shared AbsJsonObject, which is returned with a
 * "successCount" entry. The group-level batch variants expand a top-level system interest to its
 * cached children.
 */
package com.baidu.beidou.cprogroup.facade.impl;

import com.baidu.beidou.cprogroup.bo.CproGroup;
import com.baidu.beidou.cprogroup.bo.CproGroupIT;
import com.baidu.beidou.cprogroup.bo.CustomInterest;
import com.baidu.beidou.cprogroup.bo.GroupInterestPrice;
import com.baidu.beidou.cprogroup.bo.GroupPack;
import com.baidu.beidou.cprogroup.constant.CproGroupConstant;
import com.baidu.beidou.cprogroup.constant.InterestConstant;
import com.baidu.beidou.cprogroup.facade.GroupITPriceFacade;
import com.baidu.beidou.cprogroup.service.CproGroupITMgr;
import com.baidu.beidou.cprogroup.service.CproGroupMgr;
import com.baidu.beidou.cprogroup.service.CustomITMgr;
import com.baidu.beidou.cprogroup.service.GroupITPriceMgr;
import com.baidu.beidou.cprogroup.service.GroupPackMgr;
import com.baidu.beidou.cprogroup.service.InterestMgr;
import com.baidu.beidou.cprogroup.util.TargettypeUtil;
import com.baidu.beidou.cprogroup.vo.GroupNamePriceOptVo;
import com.baidu.beidou.cprogroup.vo.InterestCacheObject;
import com.baidu.beidou.cproplan.bo.CproPlan;
import com.baidu.beidou.cproplan.service.CproPlanMgr;
import com.baidu.beidou.pack.service.PackMgr;
import com.baidu.beidou.tool.constant.OptHistoryConstant;
import com.baidu.beidou.tool.vo.OpTypeVo;
import com.baidu.beidou.tool.vo.OptContent;
import com.baidu.beidou.user.bo.Visitor;
import com.baidu.beidou.util.vo.AbsJsonObject;
import com.google.common.base.Objects;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Holds only manager references; all per-request state lives in locals, in the returned
 * AbsJsonObject and in the caller-owned optContent list.
 */
public class GroupITPriceFacadeImpl implements GroupITPriceFacade {

    private static final Log LOG = LogFactory.getLog(GroupITPriceFacadeImpl.class);
    /**
     * The collaborators are supplied through the setters at the end of the class.
     */
    private GroupITPriceMgr groupITPriceMgr;
    private CproGroupMgr cproGroupMgr;
    private CproPlanMgr cproPlanMgr;
    private CproGroupITMgr cproGroupITMgr;
    private CustomITMgr customITMgr;
    private InterestMgr interestMgr;
    private GroupPackMgr groupPackMgr;
    private PackMgr packMgr;
    
    /**
     * Clears a pack-level price by setting it to 0. This only happens when the pack has type 1 and
     * its packId equals interestId. Any other combination returns successCount 0 and leaves the
     * status untouched. The previous name and price go into the history entry only when the stored
     * price was above 0, so clearing an unpriced pack logs a null before value.
     */
    @Override
    public AbsJsonObject cancelPackITPrice(Integer userId, Visitor visitor, List<OptContent> optContent,
            Long gpId, Integer interestId) {
    	//参数合法性校验
        AbsJsonObject jsonObject = new AbsJsonObject();
        // successCount is reported on every return path, failures included, so the caller can
        // always read it.
        int successCount = 0;
        
        // Any null argument fails fast, before any manager is called.
        if(userId == null || visitor == null || gpId == null || interestId == null){
            jsonObject.setStatus(2);
            jsonObject.addFieldMsg("global", "传入参数非法");
            jsonObject.addData("successCount", successCount);
            return jsonObject;            
        }
        
        // 数据合法性校验
        GroupPack pack = groupPackMgr.getGroupPackById(gpId);
        // validRelationExist sets the error status and message itself when the pack is missing;
        // this branch only adds the count and returns.
        boolean isSuccess = validRelationExist(pack, jsonObject);
        if(!isSuccess){
        	jsonObject.addData("successCount", successCount);
        	return jsonObject;
        }
        int groupId = pack.getGroupId();
        CproGroup group = cproGroupMgr.findCproGroupById(groupId);
        CproPlan plan = cproPlanMgr.findCproPlanById(group.getPlanId());
        
        // Checks that the group exists, belongs to userId and has a target type that includes
        // interest targeting.
        isSuccess = validPackIT(userId, groupId, group, plan, jsonObject);
        if(!isSuccess){
            jsonObject.addData("successCount", successCount);
            return jsonObject;
        }

        // 删除推广组-组合兴趣定价信息
        OpTypeVo opTypeMod = OptHistoryConstant.OPTYPE_GROUP_PACK_INTEREST_PRICE;
        GroupNamePriceOptVo before = null;
        // Only a type-1 pack whose packId matches interestId carries this price. Otherwise the
        // method falls through to return count 0.
        if(pack.getPackType().intValue() == 1 && pack.getPackId().equals(interestId)){
	        if (pack.getPrice() != null && pack.getPrice().intValue() > 0) {
	            before = new GroupNamePriceOptVo();
	            String packName = packMgr.getPackNameByPackIdAndPackType(pack.getPackId(), pack.getPackType(), userId);
	            before.setName(new String[]{ packName });
	            before.setPrice(pack.getPrice());
	        }
	
	        // Price 0 marks the pack as unpriced. modUser records the visitor's own userid, which
	        // is a separate value from the advertiser userId.
	        pack.setPrice(0);
	        pack.setModTime(new Date());
	        pack.setModUser(visitor.getUserid());
	        // If the update fails, status 2 is set, no history entry is added and successCount
	        // stays 0.
	        isSuccess = groupPackMgr.updateGroupPack(pack);
	        
	        if(isSuccess){
	            successCount++;
	            // The history uses the group-pack op type at group level with only a before value;
	            // after is null because the price was removed.
	            OptContent content = new OptContent(userId, opTypeMod.getOpType(),
	                    opTypeMod.getOpLevel(), groupId, opTypeMod.getTransformer().toDbString(before), null);
	            optContent.add(content);
	        }else{
	            jsonObject.setStatus(2);
	            jsonObject.addFieldMsg("global", "操作失败");
	        }
        }
        jsonObject.addData("successCount", successCount);
        
        return jsonObject;
    }

    /**
     * Has the same checks and the same type-1/matching-id condition as cancelPackITPrice,
     * expressed through a one-element list. Unlike the single variant, it builds the before record
     * whenever the pack matches, even if the stored price is 0 or null.
     */
    @Override
    public AbsJsonObject cancelPackITPriceBatch(Integer userId, Visitor visitor, List<OptContent> optContent,
            Long gpId, Integer interestId) {
    	//参数合法性校验
        AbsJsonObject jsonObject = new AbsJsonObject();
        int successCount = 0;
        
        if(userId == null || visitor == null || gpId == null || interestId == null){
            jsonObject.setStatus(2);
            jsonObject.addFieldMsg("global", "传入参数非法");
            jsonObject.addData("successCount", successCount);
            return jsonObject;            
        }
        
        // 数据合法性校验
        GroupPack pack = groupPackMgr.getGroupPackById(gpId);
        boolean isSuccess = validRelationExist(pack, jsonObject);
        if(!isSuccess){
        	jsonObject.addData("successCount", successCount);
        	return jsonObject;
        }
        int groupId = pack.getGroupId();
        CproGroup group = cproGroupMgr.findCproGroupById(groupId);
        CproPlan plan = cproPlanMgr.findCproPlanById(group.getPlanId());
        
        isSuccess = validPackIT(userId, groupId, group, plan, jsonObject);
        if(!isSuccess){
            jsonObject.addData("successCount", successCount);
            return jsonObject;
        }

        // 删除推广组-组合兴趣定价信息
        List<Integer> basicITidList = new ArrayList<Integer>();
        // The list gets interestId only for a type-1 pack with a matching packId. An empty list
        // means there is nothing to cancel, and count 0 is returned.
        if(pack.getPackId().equals(interestId) && pack.getPackType().intValue() == 1){
        	basicITidList.add(interestId);
        }
        
        OpTypeVo opTypeMod = OptHistoryConstant.OPTYPE_GROUP_PACK_INTEREST_PRICE;
        GroupNamePriceOptVo before = null;
        if (!CollectionUtils.isEmpty(basicITidList)) {
        	before = new GroupNamePriceOptVo();
            String packName = packMgr.getPackNameByPackIdAndPackType(pack.getPackId(), pack.getPackType(), userId);
            before.setName(new String[]{ packName });
            before.setPrice(pack.getPrice());
        	
        	pack.setPrice(0);
        	pack.setModTime(new Date());
            pack.setModUser(visitor.getUserid());
            isSuccess = groupPackMgr.updateGroupPack(pack);
            
            if(isSuccess){
                successCount++;
                OptContent content = new OptContent(userId, opTypeMod.getOpType(),
                        opTypeMod.getOpLevel(), groupId, opTypeMod.getTransformer().toDbString(before), null);
                optContent.add(content);
            }else{
                jsonObject.setStatus(2);
                jsonObject.addFieldMsg("global", "操作失败");
            }
        	
        }
        
        jsonObject.addData("successCount", successCount);
        
        return jsonObject;
    }
    
    /**
     * Deletes one group-level interest price row. The interest must still count as selected for
     * the group under validInterestExist, and a price row must exist for the (group, interest)
     * pair. Otherwise successCount 0 is returned, with status 2 set only in the first case.
     */
    @Override
    public AbsJsonObject cancelGroupITPrice(Integer userId, Visitor visitor,
            List<OptContent> optContent, Integer groupId, Integer interestId) {

    	//参数合法性校验
        AbsJsonObject jsonObject = new AbsJsonObject();
        int successCount = 0;
        
        if(userId == null || visitor == null || groupId == null || interestId == null){
            jsonObject.setStatus(2);
            jsonObject.addFieldMsg("global", "传入参数非法");
            jsonObject.addData("successCount", successCount);
            return jsonObject;            
        }
        
        // 数据合法性校验
        CproGroup group = cproGroupMgr.findCproGroupById(groupId);
        // The plan lookup is skipped for a null group, so that validGroupIT can report the missing
        // group instead of failing on getPlanId.
        CproPlan plan = group == null ? null : cproPlanMgr.findCproPlanById(group.getPlanId());
        boolean isSuccess = validGroupIT(userId, groupId, group, plan, jsonObject);
        if(!isSuccess){
            jsonObject.addData("successCount", successCount);
            return jsonObject;
        }
        
        // The group's selected interests and the system-interest cache are loaded once. Both feed
        // validInterestExist and the later name lookup.
        List<CproGroupIT> cproGroupITList = cproGroupITMgr.findGroupITList(groupId);
        Map<Integer, InterestCacheObject> interestCacheObjMap = interestMgr.getInterestCacheMap();
        
        isSuccess = validInterestExist(interestId, cproGroupITList, interestCacheObjMap, jsonObject);
        if(!isSuccess){
            // validInterestExist never writes to jsonObject, so the caller adds the status and
            // message itself.
            jsonObject.setStatus(2);
            jsonObject.addFieldMsg("global", "该兴趣已删除");
            jsonObject.addData("successCount", successCount);
            return jsonObject;
        }

        // 删除推广组-兴趣定价信息
        Map<Integer, Integer> groupidInterestidMap = new HashMap<Integer, Integer>();
        groupidInterestidMap.put(groupId, interestId);
        List<GroupInterestPrice> groupInterestPriceList = groupITPriceMgr.getPriceByGroupIdAndIId(groupidInterestidMap);

        boolean isSelected = false;
        OpTypeVo opTypeMod = OptHistoryConstant.OPTYPE_GROUP_INTEREST_PRICE;
        GroupNamePriceOptVo before = null;
        // Only the first row whose iid matches is used for the before record; rows for other iids
        // are skipped.
        for (GroupInterestPrice interestPrice : groupInterestPriceList) {
            if (!interestPrice.getIid().equals(interestId)) {
                continue;
            }
            
            isSelected = true;
            before = new GroupNamePriceOptVo();
            String interestName = "";
            // Ids below MAX_INTEREST_ID are system interests named from the cache. Higher ids are
            // custom interests fetched for this user.
            if(interestId < InterestConstant.MAX_INTEREST_ID){
            	interestName = interestCacheObjMap.get(interestId).getName();
            }else{
            	CustomInterest customIT = customITMgr.getCustomITById(userId, interestId);
            	interestName = customIT.getName();
            }
            before.setName(new String[]{ interestName });
            before.setPrice(interestPrice.getPrice());

            break;
        }
        
        // With no matching price row there is nothing to delete. The method returns count 0
        // without an error status.
        if (!isSelected) {
            jsonObject.addData("successCount", successCount);
            return jsonObject;
        }

        List<Integer> interestIdList = new ArrayList<Integer>();
        interestIdList.add(interestId);
        Map<Integer, List<Integer>> delPriceMap = new HashMap<Integer, List<Integer>>();
        delPriceMap.put(groupId, interestIdList);
        // successCount becomes the deletion count from the manager, and the history entry is
        // appended only when that count is positive.
        successCount = groupITPriceMgr.delPriceByGroupIdAndIId(delPriceMap);
        if(successCount>0){
            OptContent content = new OptContent(userId, opTypeMod.getOpType(),
                    opTypeMod.getOpLevel(), groupId, opTypeMod.getTransformer().toDbString(before), null);
            optContent.add(content);            
        }
        
        jsonObject.addData("successCount", successCount);
        
        return jsonObject;
    }    
    
    /**
     * Deletes prices for many interests of one group in a single delete call. Ids that fail
     * validInterestExist are dropped silently. Each kept top-level system interest also pulls in
     * all its cached children. A history entry is written for each id that currently has a price
     * row.
     */
    @Override
    public AbsJsonObject cancelGroupITPriceBatch(Integer userId,
    		Visitor visitor, List<OptContent> optContent, Integer groupId,
    		List<Integer> interestIdList) {
    	
    	//参数合法性校验
        AbsJsonObject jsonObject = new AbsJsonObject();
        int successCount = 0;
        
        // A null or empty interest list is rejected like a null argument.
        if(userId == null || visitor == null || groupId == null || CollectionUtils.isEmpty(interestIdList)){
            jsonObject.setStatus(2);
            jsonObject.addFieldMsg("global", "传入参数非法");
            jsonObject.addData("successCount", successCount);
            return jsonObject;            
        }
        
        // 数据合法性校验
        CproGroup group = cproGroupMgr.findCproGroupById(groupId);
        CproPlan plan = group == null ? null : cproPlanMgr.findCproPlanById(group.getPlanId());
        boolean isSuccess = validGroupIT(userId, groupId, group, plan, jsonObject);
        if(!isSuccess){
            jsonObject.addData("successCount", successCount);
            return jsonObject;
        }
        
        List<CproGroupIT> cproGroupITList = cproGroupITMgr.findGroupITList(groupId);
        Map<Integer, InterestCacheObject> interestCacheObjMap = interestMgr.getInterestCacheMap();
        
        List<Integer> validInterestIdList = new ArrayList<Integer>();
        // A failed id only shrinks the list. No error status is set for individual ids.
        for(Integer interestId : interestIdList){
	        isSuccess = validInterestExist(interestId, cproGroupITList, interestCacheObjMap, jsonObject);
	        if(isSuccess == true){
	        	validInterestIdList.add(interestId);
	        }
        }
        
        List<Integer> cancelIidPriceList = new ArrayList<Integer>();      
        for(Integer iid : validInterestIdList){
        	// Example: if requested id 7 is a cached top-level system interest with children {8,
        	// 9}, the cancel list becomes [7, 8, 9]. The children are not run through
        	// validInterestExist here.
        	cancelIidPriceList.add(iid);
        	
        	// 小类级别，若选择了父类，需要加上父类下的所有子类
        	if(iid < InterestConstant.MAX_INTEREST_ID && interestCacheObjMap.get(iid) != null && interestCacheObjMap.get(iid).getParentId() == 0){
        		Set<Integer> childrenKeys = interestCacheObjMap.get(iid).getChildrenKeys();
        		cancelIidPriceList.addAll(childrenKeys);
        	}
        }

        // 删除推广组-兴趣定价信息
        OpTypeVo opTypeMod = OptHistoryConstant.OPTYPE_GROUP_INTEREST_PRICE;
        // The map is reused. Each put replaces the single groupId key, so every query asks for
        // exactly one (group, interest) pair.
        Map<Integer, Integer> groupidInterestidMap = new HashMap<Integer, Integer>();
        for(Integer cancelIidPrice : cancelIidPriceList){
        	groupidInterestidMap.put(groupId, cancelIidPrice);
        	List<GroupInterestPrice> groupInterestPriceList = groupITPriceMgr.getPriceByGroupIdAndIId(groupidInterestidMap);
        	
	        // Only ids that have an existing price row get a history entry. The before price is
	        // taken from the first row returned.
	        if(groupInterestPriceList.size()>0){
	        	GroupNamePriceOptVo before = new GroupNamePriceOptVo();
	            String interestName = "";
	            if(cancelIidPrice < InterestConstant.MAX_INTEREST_ID){
	            	interestName = interestCacheObjMap.get(cancelIidPrice).getName();
	            }else{
	            	CustomInterest customIT = customITMgr.getCustomITById(userId, cancelIidPrice);
	            	interestName = customIT.getName();
	            }
	            before.setName(new String[]{ interestName });
	            before.setPrice(groupInterestPriceList.get(0).getPrice());
	            
	            OptContent content = new OptContent(userId, opTypeMod.getOpType(),
                        opTypeMod.getOpLevel(), groupId, opTypeMod.getTransformer().toDbString(before), null);
                optContent.add(content);	            
	        }
        }
        
        // The delete receives the full expanded list, including ids without a price row;
        // successCount is whatever count the manager returns.
        Map<Integer, List<Integer>> delPriceMap = new HashMap<Integer, List<Integer>>();
        delPriceMap.put(groupId, cancelIidPriceList);
        successCount = groupITPriceMgr.delPriceByGroupIdAndIId(delPriceMap);
        
        jsonObject.addData("successCount", successCount);
        
        return jsonObject;
    }    
    
    /**
     * Sets a new price on a type-1 pack whose packId matches interestId. Here the price range is
     * checked before validPackIT. When the stored price already equals the new one, no update
     * runs. isSuccess is still true from validation, so successCount becomes 1 and a history entry
     * is still written.
     */
    @Override
    public AbsJsonObject modPackITPrice(Integer userId, Visitor visitor,
            List<OptContent> optContent, Long gpId, Integer interestId,
            Integer price) {

    	//参数合法性校验
        AbsJsonObject jsonObject = new AbsJsonObject();
        int successCount = 0;
        
        if(userId == null || visitor == null || gpId == null || price == null || interestId == null){
            jsonObject.setStatus(2);
            jsonObject.addFieldMsg("global", "传入参数非法");
            jsonObject.addData("successCount", successCount);
            return jsonObject;            
        }
        
        // 数据合法性校验
        GroupPack pack = groupPackMgr.getGroupPackById(gpId);
        boolean isSuccess = validRelationExist(pack, jsonObject);
        if(!isSuccess){
        	jsonObject.addData("successCount", successCount);
        	return jsonObject;
        }
        int groupId = pack.getGroupId();
        CproGroup group = cproGroupMgr.findCproGroupById(groupId);
        CproPlan plan = cproPlanMgr.findCproPlanById(group.getPlanId());
        // validPriceRange reads the plan budget, so the plan must be found for the group.
        isSuccess = validPriceRange(plan, price, jsonObject);
        if(!isSuccess){
            jsonObject.addData("successCount", successCount);
            return jsonObject;
        }
        isSuccess = validPackIT(userId, groupId, group, plan, jsonObject);
        if(!isSuccess){
            jsonObject.addData("successCount", successCount);
            return jsonObject;
        }

        OpTypeVo opTypeMod = OptHistoryConstant.OPTYPE_GROUP_PACK_INTEREST_PRICE;
        GroupNamePriceOptVo before = null;
        if(pack.getPackType().intValue() == 1 && pack.getPackId().equals(interestId)){
            // 记录修改前信息
        	String packName = packMgr.getPackNameByPackIdAndPackType(pack.getPackId(), pack.getPackType(), userId);
        	// A before record exists only when a positive price was stored earlier; a first-time
        	// price logs before as null.
        	if (pack.getPrice() != null && pack.getPrice().intValue() > 0) {
        		before = new GroupNamePriceOptVo();
        		before.setName(new String[]{ packName });
        		before.setPrice(pack.getPrice());
        	}
        	
        	// Guava Objects.equal treats two nulls as equal and a null against a value as
        	// different. So a null stored price followed by a new price counts as a change.
        	if(!Objects.equal(pack.getPrice(), price)){
        		pack.setPrice(price);
        		pack.setModTime(new Date());
        		pack.setModUser(visitor.getUserid());
        		isSuccess = groupPackMgr.updateGroupPack(pack);
        	}
            
            // isSuccess here is either the update result or the true left by validPackIT when the
            // prices were equal.
            if(isSuccess){
                successCount++;
                GroupNamePriceOptVo after = new GroupNamePriceOptVo();
                after.setName(new String[]{ packName });
                after.setPrice(price);
                OptContent content = new OptContent(userId, opTypeMod.getOpType(),
                        opTypeMod.getOpLevel(), groupId, opTypeMod.getTransformer().toDbString(before), opTypeMod.getTransformer().toDbString(after));
                optContent.add(content);
            }else{
                jsonObject.setStatus(2);
                jsonObject.addFieldMsg("global", "操作失败");
            }
        }
        jsonObject.addData("successCount", successCount);
        
        return jsonObject;
    }

    /**
     * Has the same effect as modPackITPrice, with two differences. validPackIT runs before the
     * price range check. The before record is built only inside the changed-price branch. Equal
     * prices still count as one success and log an entry with a null before.
     */
    @Override
    public AbsJsonObject modPackITPriceBatch(Integer userId, Visitor visitor,
            List<OptContent> optContent, Long gpId, 
    		Integer interestId, Integer price) {

    	//参数合法性校验
        AbsJsonObject jsonObject = new AbsJsonObject();
        int successCount = 0;
        
        if(userId == null || visitor == null || gpId == null || price == null || interestId == null){
            jsonObject.setStatus(2);
            jsonObject.addFieldMsg("global", "传入参数非法");
            jsonObject.addData("successCount", successCount);
            return jsonObject;            
        }
        
        // 数据合法性校验
        GroupPack pack = groupPackMgr.getGroupPackById(gpId);
        boolean isSuccess = validRelationExist(pack, jsonObject);
        if(!isSuccess){
        	jsonObject.addData("successCount", successCount);
        	return jsonObject;
        }
        int groupId = pack.getGroupId();
        CproGroup group = cproGroupMgr.findCproGroupById(groupId);
        CproPlan plan = cproPlanMgr.findCproPlanById(group.getPlanId());
        isSuccess = validPackIT(userId, groupId, group, plan, jsonObject);
        if(!isSuccess){
            jsonObject.addData("successCount", successCount);
            return jsonObject;
        }
        isSuccess = validPriceRange(plan, price, jsonObject);
        if(!isSuccess){
            jsonObject.addData("successCount", successCount);
            return jsonObject;
        }        

        List<Integer> basicITidList = new ArrayList<Integer>();
        if(pack.getPackId().equals(interestId) && pack.getPackType().intValue() == 1){
        	basicITidList.add(interestId);
        }
        
        OpTypeVo opTypeMod = OptHistoryConstant.OPTYPE_GROUP_PACK_INTEREST_PRICE;
        GroupNamePriceOptVo before = null;
        if (!CollectionUtils.isEmpty(basicITidList)) {
        	String packName = packMgr.getPackNameByPackIdAndPackType(pack.getPackId(), pack.getPackType(), userId);
        	// Example: stored 300 and requested 300 skips the update and leaves before null.
        	// Stored 300 and requested 500 records before 300 and after 500.
        	if(!Objects.equal(pack.getPrice(), price)){
	    		if (pack.getPrice() != null && pack.getPrice().intValue() > 0) {
	    			before = new GroupNamePriceOptVo();
	                before.setName(new String[]{ packName });
	                before.setPrice(pack.getPrice());
	    		}
	    		
	    		pack.setPrice(price);
	    		pack.setModTime(new Date());
	    		pack.setModUser(visitor.getUserid());
	    		isSuccess = groupPackMgr.updateGroupPack(pack);
        	}
    		
            if(isSuccess){
                successCount++;
                GroupNamePriceOptVo after = new GroupNamePriceOptVo();
                after.setName(new String[]{ packName });
                after.setPrice(price);
                OptContent content = new OptContent(userId, opTypeMod.getOpType(),
                        opTypeMod.getOpLevel(), groupId, opTypeMod.getTransformer().toDbString(before), opTypeMod.getTransformer().toDbString(after));
                optContent.add(content);
            }else{
                jsonObject.setStatus(2);
                jsonObject.addFieldMsg("global", "操作失败");
            }
        }
        jsonObject.addData("successCount", successCount);
        
        return jsonObject;		
	}    
    
    /**
     * Creates or updates the price row of one interest in a group. An existing row with a
     * different price is updated. An existing row with the same price leaves successCount 0. No
     * row leads to an insert. Each write appends one history entry, with before null for an
     * insert.
     */
    @Override
    public AbsJsonObject modGroupITPrice(Integer userId, Visitor visitor,
            List<OptContent> optContent, Integer groupId, Integer interestId,
            Integer price) {
    	
    	//参数合法性校验
        AbsJsonObject jsonObject = new AbsJsonObject();
        int successCount = 0;
        
        if(userId == null || visitor == null || groupId == null || price == null || interestId == null){
            jsonObject.setStatus(2);
            jsonObject.addFieldMsg("global", "传入参数非法");
            jsonObject.addData("successCount", successCount);
            return jsonObject;            
        }
        
        // 数据合法性校验
        CproGroup group = cproGroupMgr.findCproGroupById(groupId);
        CproPlan plan = group == null ? null : cproPlanMgr.findCproPlanById(group.getPlanId());
        boolean isSuccess = validGroupIT(userId, groupId, group, plan, jsonObject);
        if(!isSuccess){
            jsonObject.addData("successCount", successCount);
            return jsonObject;
        }
        // Here the price is checked after the ownership check, the reverse of the order in
        // modPackITPrice.
        isSuccess = validPriceRange(plan, price, jsonObject);
        if(!isSuccess){
            jsonObject.addData("successCount", successCount);
            return jsonObject;
        }
        
        List<CproGroupIT> cproGroupITList = cproGroupITMgr.findGroupITList(groupId);
        Map<Integer, InterestCacheObject> interestCacheObjMap = interestMgr.getInterestCacheMap();
        
        isSuccess = validInterestExist(interestId, cproGroupITList, interestCacheObjMap, jsonObject);
        if(!isSuccess){
            jsonObject.setStatus(2);
            jsonObject.addFieldMsg("global", "该兴趣已删除");
            jsonObject.addData("successCount", successCount);
            return jsonObject;
        }

        List<GroupInterestPrice> addPriceList = new ArrayList<GroupInterestPrice>();
        List<GroupInterestPrice> modPriceList = new ArrayList<GroupInterestPrice>();

        // 查出该推广组下的所有兴趣定价信息
        boolean needModifyPrice = true;
        // needModifyPrice turns false only when an existing row already holds the requested price,
        // which blocks the insert branch below.
        List<GroupInterestPrice> dbPriceList = groupITPriceMgr.findInterestPriceByGroupId(groupId);

        OpTypeVo opTypeMod = OptHistoryConstant.OPTYPE_GROUP_INTEREST_PRICE;
        GroupNamePriceOptVo before = null;
        // The scan covers every price row of the group. It breaks after the first row it changes;
        // a row with the same price only clears needModifyPrice.
        for (GroupInterestPrice iidPrice : dbPriceList) {
            if (!iidPrice.getIid().equals(interestId)) {
                continue;
            }
            if (Objects.equal(iidPrice.getPrice(), price)) {
                needModifyPrice = false;
                continue;
            }
            
            before = new GroupNamePriceOptVo();
            String interestName = "";
            if(interestId < InterestConstant.MAX_INTEREST_ID){
            	interestName = interestCacheObjMap.get(interestId).getName();
            }else{
            	CustomInterest customIT = customITMgr.getCustomITById(userId, interestId);
            	interestName = customIT.getName();
            }
            before.setName(new String[]{ interestName });
            before.setPrice(iidPrice.getPrice());
            // The loaded row object is changed in place and queued for update; its old price was
            // already copied into before.
            iidPrice.setPrice(price);
            iidPrice.setModTime(new Date());
            iidPrice.setModUser(visitor.getUserid());
            modPriceList.add(iidPrice);

            GroupNamePriceOptVo after = new GroupNamePriceOptVo();
            after.setName(new String[]{ interestName });
            after.setPrice(price);
            OptContent content = new OptContent(userId, opTypeMod.getOpType(),
                    opTypeMod.getOpLevel(), groupId, opTypeMod.getTransformer().toDbString(before), opTypeMod.getTransformer().toDbString(after));
            optContent.add(content);

            break;
        }

        // 批量修改或是新增定价的兴趣
        if (!CollectionUtils.isEmpty(modPriceList)) {
            successCount = groupITPriceMgr.updateGroupITPrice(modPriceList);
        } else if(needModifyPrice){
            GroupInterestPrice gip = new GroupInterestPrice();
            // The new row takes its group, plan and user ids from the loaded group, not from the
            // userId argument.
            gip.setGroupId(group.getGroupId());
            gip.setPlanId(group.getPlanId());
            gip.setUserId(group.getUserId());
            gip.setIid(interestId);
            // 自定义兴趣为1，系统兴趣为0
            gip.setType(interestId > InterestConstant.MAX_INTEREST_ID ? 1 : 0);
            gip.setPrice(price);
            gip.setAddUser(visitor.getUserid());
            gip.setAddTime(new Date());
            gip.setModUser(visitor.getUserid());
            gip.setModTime(new Date());
            addPriceList.add(gip);

            // successCount is the insert count. The history entry below is appended whatever that
            // count is.
            successCount = groupITPriceMgr.insertGroupITPrice(addPriceList);
            
            GroupNamePriceOptVo after = new GroupNamePriceOptVo();
            String interestName = "";
            if(interestId < InterestConstant.MAX_INTEREST_ID){
            	interestName = interestCacheObjMap.get(interestId).getName();
            }else{
            	CustomInterest customIT = customITMgr.getCustomITById(userId, interestId);
            	interestName = customIT.getName();
            }
            after.setName(new String[]{ interestName });
            after.setPrice(price);
            
            OptContent content = new OptContent(userId, opTypeMod.getOpType(),
                    opTypeMod.getOpLevel(), groupId, null, opTypeMod.getTransformer().toDbString(after));
            optContent.add(content);
        }
        
        jsonObject.addData("successCount", successCount);
        
        return jsonObject;
    }

	/**
	 * Applies one price to many interests of a group. After validation it expands top-level system
	 * interests to those children that pass validInterestExist. It then compares each id with the
	 * group's existing price rows: no row means insert, a different price means update, the same
	 * price means skip. Inserts and updates run as one batch call each, and successCount is the
	 * sum of both counts.
	 */
	@Override
	public AbsJsonObject modGroupITPriceBatch(Integer userId, Visitor visitor, List<OptContent> optContent, 
			Integer groupId, List<Integer> interestIdList, Integer price) {
		
    	//参数合法性校验
        AbsJsonObject jsonObject = new AbsJsonObject();
        int successCount = 0;
        
        if(userId == null || visitor == null || groupId == null || price == null || CollectionUtils.isEmpty(interestIdList)){
            jsonObject.setStatus(2);
            jsonObject.addFieldMsg("global", "传入参数非法");
            jsonObject.addData("successCount", successCount);
            return jsonObject;            
        }
        
        // 数据合法性校验
        CproGroup group = cproGroupMgr.findCproGroupById(groupId);
        CproPlan plan = group == null ? null : cproPlanMgr.findCproPlanById(group.getPlanId());
        boolean isSuccess = validGroupIT(userId, groupId, group, plan, jsonObject);
        if(!isSuccess){
            jsonObject.addData("successCount", successCount);
            return jsonObject;
        }
        isSuccess = validPriceRange(plan, price, jsonObject);
        if(!isSuccess){
            jsonObject.addData("successCount", successCount);
            return jsonObject;
        }
        
        List<CproGroupIT> cproGroupITList = cproGroupITMgr.findGroupITList(groupId);
        Map<Integer, InterestCacheObject> interestCacheObjMap = interestMgr.getInterestCacheMap();
        
        List<Integer> modIidPriceList = new ArrayList<Integer>();
        // A requested id is kept only if it passes validInterestExist and, below 100000, is in the
        // cache. Children of a top-level interest are
        // added only if they pass validInterestExist.
        for (Integer iid  : interestIdList) {
        	if(!validInterestExist(iid, cproGroupITList, interestCacheObjMap, jsonObject)
        			|| (iid < InterestConstant.MAX_INTEREST_ID && interestCacheObjMap.get(iid) == null)){
        		continue;
        	}
        	modIidPriceList.add(iid);
        	// 小类级别，若选择了父类，需要加上父类下的所有子类
        	if(iid < InterestConstant.MAX_INTEREST_ID && interestCacheObjMap.get(iid) != null && interestCacheObjMap.get(iid).getParentId() == 0){
        		// Unlike the cancel batch, each child is checked individually. Example: if the
        		// group selects only child 8 of top-level 7, whose children are {8, 9}, a request
        		// for 7 keeps 7 and 8 but drops 9.
        		Set<Integer> childrenKeys = interestCacheObjMap.get(iid).getChildrenKeys();
        		for (Integer child : childrenKeys) {
        	        isSuccess = validInterestExist(child, cproGroupITList, interestCacheObjMap, jsonObject);
        	        if(isSuccess){
        	        	modIidPriceList.add(child);
        	        }
        		}
        	}
        }
        
        List<GroupInterestPrice> addPriceList = new ArrayList<GroupInterestPrice>();
        List<GroupInterestPrice> modPriceList = new ArrayList<GroupInterestPrice>();
        
        // 查出该推广组下的所有兴趣定价信息
        List<GroupInterestPrice> dbPriceList = groupITPriceMgr.findInterestPriceByGroupId(groupId);
        // The map is keyed by iid. If two rows share an iid, the later one in the list wins.
        Map<Integer, GroupInterestPrice> dbIidPriceMap = new HashMap<Integer, GroupInterestPrice>();
        for (GroupInterestPrice iidPrice : dbPriceList) {
        	dbIidPriceMap.put(iidPrice.getIid(), iidPrice);
        }
        
        OpTypeVo opTypeMod = OptHistoryConstant.OPTYPE_GROUP_INTEREST_PRICE;
        for(Integer interestId : modIidPriceList){
        	GroupInterestPrice iidPrice = dbIidPriceMap.get(interestId);
        	// With no stored row the interest gets a new row, using the same type rule as
        	// modGroupITPrice, and a history entry with a null before.
        	if(iidPrice == null){
        		GroupInterestPrice gip = new GroupInterestPrice();
	            gip.setGroupId(group.getGroupId());
	            gip.setPlanId(group.getPlanId());
	            gip.setUserId(group.getUserId());
	            gip.setIid(interestId);
	            gip.setType(interestId > InterestConstant.MAX_INTEREST_ID ? 1 : 0);
	            gip.setPrice(price);
	            gip.setAddUser(visitor.getUserid());
	            gip.setAddTime(new Date());
	            gip.setModUser(visitor.getUserid());
	            gip.setModTime(new Date());
	            addPriceList.add(gip);

	            GroupNamePriceOptVo after = new GroupNamePriceOptVo();
	            String interestName = "";
	            if(interestId < InterestConstant.MAX_INTEREST_ID){
	            	interestName = interestCacheObjMap.get(interestId).getName();
	            }else{
	            	CustomInterest customIT = customITMgr.getCustomITById(userId, interestId);
	            	interestName = customIT.getName();
	            }
	            after.setName(new String[]{ interestName });
	            after.setPrice(price);
	            OptContent content = new OptContent(userId, opTypeMod.getOpType(),
	                    opTypeMod.getOpLevel(), groupId, null, opTypeMod.getTransformer().toDbString(after));
	            optContent.add(content);
        	}else{
            	// An equal price is skipped with no write and no history entry.
            	if(!Objects.equal(iidPrice.getPrice(), price)){
            		GroupNamePriceOptVo before = new GroupNamePriceOptVo();
            		String interestName = "";
            		if(interestId < InterestConstant.MAX_INTEREST_ID){
            			interestName = interestCacheObjMap.get(interestId).getName();
            		}else{
            			CustomInterest customIT = customITMgr.getCustomITById(userId, interestId);
            			interestName = customIT.getName();
            		}
            		before.setName(new String[]{ interestName });
            		before.setPrice(iidPrice.getPrice());
            		iidPrice.setPrice(price);
            		iidPrice.setModTime(new Date());
	                iidPrice.setModUser(visitor.getUserid());
	                modPriceList.add(iidPrice);
	                
	                GroupNamePriceOptVo after = new GroupNamePriceOptVo();
		            after.setName(new String[]{ interestName });
		            after.setPrice(price);
		            OptContent content = new OptContent(userId, opTypeMod.getOpType(),
		                    opTypeMod.getOpLevel(), groupId, opTypeMod.getTransformer().toDbString(before), opTypeMod.getTransformer().toDbString(after));
		            optContent.add(content);
            	}
        	}
        }
        
        // Both batch calls run even when one of the lists is empty.
        successCount += groupITPriceMgr.insertGroupITPrice(addPriceList);
        successCount += groupITPriceMgr.updateGroupITPrice(modPriceList);

        jsonObject.addData("successCount", successCount);
        
        return jsonObject;
	}
	
	/**
	 * Fails with status 2 and a log warning when the group is null or its userId differs from the
	 * caller's userId.
	 */
	private boolean validGroupIT(Integer userId, Integer groupId, CproGroup group, CproPlan plan, AbsJsonObject jsonObject) {
        if (group == null) {
            LOG.warn("no group found, groupId=" + groupId);
            jsonObject.setStatus(2);
            jsonObject.addFieldMsg("global", "该推广组不存在");
            return false;
        }
        
        if (group.getUserId() != userId) {
            LOG.warn("the group not belong to the user, groupId=" + groupId);
            jsonObject.setStatus(2);
            jsonObject.addFieldMsg("global", "该推广组不属于该用户");
            return false;
        }

        return true;
    }

	/**
	 * Runs the same existence and ownership checks as validGroupIT, then requires
	 * TargettypeUtil.hasIT on the group's target type. Only the last check fails without a log
	 * line.
	 */
	private boolean validPackIT(Integer userId, Integer groupId, CproGroup group, CproPlan plan, AbsJsonObject jsonObject) {
		if (group == null) {
			LOG.warn("no group found, groupId=" + groupId);
			jsonObject.setStatus(2);
			jsonObject.addFieldMsg("global", "该推广组不存在");
			return false;
		}

		if (group.getUserId() != userId) {
			LOG.warn("the group not belong to the user, groupId=" + groupId);
			jsonObject.setStatus(2);
			jsonObject.addFieldMsg("global", "该推广组不属于该用户");
			return false;
		}

		if (!TargettypeUtil.hasIT(group.getTargetType())) {
			jsonObject.setStatus(2);
			jsonObject.addFieldMsg("global", "该推广组定向方式不正确");
			return false;
		}
		
		return true;
	}

    /**
     * Runs two checks in order: the allowed range from CproGroupConstant, then the rule that the
     * plan budget scaled by 100 must be at least the price. Example: a budget of 50 gives 5000, so
     * price 5000 passes and 5001 fails. plan must be non-null.
     */
    private boolean validPriceRange(CproPlan plan, Integer price, AbsJsonObject jsonObject) {
        if (!CproGroupConstant.isValidPriceValueRange(price)) {
            jsonObject.setStatus(2);
            jsonObject.addFieldMsg("global", "价格不在合理的范围内");
            return false;
        }
        if (plan.getBudget() * 100 < price) {
            LOG.warn("the price cannot be more than the budget of plan, planId=" + plan.getPlanId() + " and price=" + price);
            jsonObject.setStatus(2);
            jsonObject.addFieldMsg("global", "出价不能超过推广计划的预算");
            return false;
        }

        return true;
    }
    
    /**
     * Decides whether the group may price interestId. It returns true when the id is directly
     * selected. For an id below MAX_INTEREST_ID it is also true when a selected top-level cached
     * interest lists the id as a child, or when a selected cached interest has the id as its
     * parent. Ids at or above MAX_INTEREST_ID match only directly. It returns false for an empty
     * selection list and never writes to jsonObject.
     */
    private boolean validInterestExist(Integer interestId, List<CproGroupIT> cproGroupITList, Map<Integer, InterestCacheObject> interestCacheObjMap, AbsJsonObject jsonObject) {
    	boolean isSelected = false;

        // For each selected item the three conditions are tried in order, and the loop stops at
        // the first match.
        for (CproGroupIT cproGroupIT : cproGroupITList) {
            if (cproGroupIT.getIid().equals(interestId)) {
            	isSelected = true;
                break;
            }
            
            // 小类级别，选择了父类，不能修改子类出价
            if(interestId < InterestConstant.MAX_INTEREST_ID && interestCacheObjMap.get(cproGroupIT.getIid()) != null && interestCacheObjMap.get(cproGroupIT.getIid()).getParentId() == 0){
            	 Set<Integer> childrenKeys = interestCacheObjMap.get(cproGroupIT.getIid()).getChildrenKeys();
            	 if(childrenKeys.contains(interestId)){
            		 isSelected = true;
            		 break;
            	 }
            }
            
            // 小类级别，选择了子类，不能修改父类出价
            if(interestId < InterestConstant.MAX_INTEREST_ID && interestCacheObjMap.get(cproGroupIT.getIid()) != null && interestCacheObjMap.get(cproGroupIT.getIid()).getParentId().equals(interestId)){
            	 isSelected = true;
            	 break;
            }
        }
        
        return isSelected;
    }
    
    /**
     * Fails only for a null pack. It sets status 2 and the message and also adds successCount 0
     * itself.
     */
    private boolean validRelationExist(GroupPack pack, AbsJsonObject jsonObject) {
    	if(pack == null){
            jsonObject.setStatus(2);
            jsonObject.addFieldMsg("global", "推广组和受众组合的关联关系不存在");
            jsonObject.addData("successCount", 0);
            return false;
    	}
    	
    	return true;
    }


	/**
	 * These are setter-injection points. No collaborator is null-checked, so each must be set
	 * before any facade method runs.
	 */
	public GroupITPriceMgr getGroupITPriceMgr() {
		return groupITPriceMgr;
	}

	public void setGroupITPriceMgr(GroupITPriceMgr groupITPriceMgr) {
		this.groupITPriceMgr = groupITPriceMgr;
	}

	public CproGroupMgr getCproGroupMgr() {
		return cproGroupMgr;
	}

	public void setCproGroupMgr(CproGroupMgr cproGroupMgr) {
		this.cproGroupMgr = cproGroupMgr;
	}
	public CproPlanMgr getCproPlanMgr() {
		return cproPlanMgr;
	}

	public void setCproPlanMgr(CproPlanMgr cproPlanMgr) {
		this.cproPlanMgr = cproPlanMgr;
	}

	public CproGroupITMgr getCproGroupITMgr() {
		return cproGroupITMgr;
	}

	public void setCproGroupITMgr(CproGroupITMgr cproGroupITMgr) {
		this.cproGroupITMgr = cproGroupITMgr;
	}

	public CustomITMgr getCustomITMgr() {
		return customITMgr;
	}

	public void setCustomITMgr(CustomITMgr customITMgr) {
		this.customITMgr = customITMgr;
	}
	
	public InterestMgr getInterestMgr() {
		return interestMgr;
	}

	public void setInterestMgr(InterestMgr interestMgr) {
		this.interestMgr = interestMgr;
	}

	public GroupPackMgr getGroupPackMgr() {
		return groupPackMgr;
	}

	public void setGroupPackMgr(GroupPackMgr groupPackMgr) {
		this.groupPackMgr = groupPackMgr;
	}

	public PackMgr getPackMgr() {
		return packMgr;
	}

	public void setPackMgr(PackMgr packMgr) {
		this.packMgr = packMgr;
	}

}
