/*
 * Keeps the links between ad groups and VtPeople records, each stored with a relate type such as
 * the include or exclude crowd constant, in a permanent table and a temporary table. Callers pass
 * lists of CproGroupVTVo. makeVTMap keys each list by people id, and addVTRelations or
 * addTmpVTRelations diff the new list against the old one: pids in both get their relate type
 * updated, old-only pids are deleted and new-only pids are inserted. commitVT moves temporary rows
 * into the permanent table. Read methods load slim row objects and join them with VtPeople by pid,
 * dropping rows whose people cannot be found. The only shared state is the collaborators injected
 * through the setters.
 */
package com.baidu.beidou.cprogroup.service.impl;

import com.baidu.beidou.cprogroup.bo.CproGroup;
import com.baidu.beidou.cprogroup.bo.CproGroupVT;
import com.baidu.beidou.cprogroup.bo.CproGroupVTSimple;
import com.baidu.beidou.cprogroup.bo.TmpCproGroup;
import com.baidu.beidou.cprogroup.bo.TmpCproGroupVT;
import com.baidu.beidou.cprogroup.bo.VtPeople;
import com.baidu.beidou.cprogroup.constant.CproGroupConstant;
import com.baidu.beidou.cprogroup.dao.CproGroupDao;
import com.baidu.beidou.cprogroup.dao.CproGroupVTDao;
import com.baidu.beidou.cprogroup.dao.TmpCproGroupDao;
import com.baidu.beidou.cprogroup.dao.TmpCproGroupVTDao;
import com.baidu.beidou.cprogroup.dao.VtPeopleDao;
import com.baidu.beidou.cprogroup.exception.ExcludeException;
import com.baidu.beidou.cprogroup.service.CproGroupMgr;
import com.baidu.beidou.cprogroup.service.CproGroupVTMgr;
import com.baidu.beidou.cprogroup.service.GroupPackMgr;
import com.baidu.beidou.cprogroup.service.SimilarPeopleMgr;
import com.baidu.beidou.cprogroup.service.VtPeopleMgr;
import com.baidu.beidou.cprogroup.util.GroupVtUtil;
import com.baidu.beidou.cprogroup.util.TargettypeUtil;
import com.baidu.beidou.cprogroup.vo.CproGroupVTVo;
import com.baidu.beidou.cprogroup.vo.VtPeopleExcludeMapperVo;
import com.baidu.beidou.cproplan.bo.CproPlan;
import com.baidu.beidou.cproplan.service.CproPlanMgr;
import com.baidu.beidou.pack.vo.PackRelationVo;
import com.baidu.beidou.user.bo.Visitor;
import com.baidu.beidou.util.LogUtils;
import com.baidu.beidou.util.sequence.service.SequenceDriver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts2.json.JSONException;
import org.apache.struts2.json.JSONUtil;

/**
 * Holds no per-call state beyond the injected DAOs and managers. Every service method dereferences
 * some of them without a null check, so the setters at the bottom must all be called before use.
 */
public class CproGroupVTMgrImpl implements CproGroupVTMgr {
    
    private Log log = LogFactory.getLog(CproGroupVTMgrImpl.class);
    
    private VtPeopleDao vtPeopleDao;
    
    private CproGroupDao cproGroupDao;
    
    /**
     * Source of new permanent relation ids, drawn from the "cprogroupvt" sequence by getNextVTId.
     */
    private SequenceDriver sequenceDriver;
    
    private CproGroupVTDao cproGroupVTDao;
    
    private TmpCproGroupDao tmpCproGroupDao;
    
    private TmpCproGroupVTDao tmpCproGroupVTDao;
    
    private CproGroupMgr cproGroupMgr;
    
    private CproPlanMgr cproPlanMgr;
    
    private GroupPackMgr groupPackMgr;
    
    private VtPeopleMgr vtPeopleMgr;
    
    private SimilarPeopleMgr similarPeopleMgr;
    

    @Override
    public List<PackRelationVo> queryRelatedGroupsByPid(Long pId, Integer userId) {
        List<CproGroupVT> gpvtlist = cproGroupVTDao.findByVtPeopleAndUserId(pId,userId);
        // Ids are collected into sets, so a group or plan that appears on several relation rows is
        // fetched only once.
        Set<Integer> groupIds = GroupVtUtil.extractGroupIds(gpvtlist);
        Set<Integer> planIds = GroupVtUtil.extractPlanIds(gpvtlist);
        
        List<CproGroup> groups = cproGroupMgr
                .findCproGroupByGroupIds(new LinkedList<Integer>(groupIds));
        List<CproPlan> plans = cproPlanMgr.findCproPlanByPlanIds(new LinkedList<Integer>(planIds));
        // Plans are keyed by plan id, so each group below finds its plan with a map lookup instead
        // of a query.
        Map<Integer, CproPlan> planMap = GroupVtUtil.trans2PlanMap(plans);
        
        List<PackRelationVo> groupVos = new LinkedList<PackRelationVo>();
        for (CproGroup group : groups) {
            CproPlan plan = planMap.get(group.getPlanId());
            PackRelationVo packRelationVo = new PackRelationVo(group.getGroupId(), group
                    .getGroupName(), plan.getPlanId(), plan.getPlanName());
            groupVos.add(packRelationVo);
        }
        //关联人群包-人群
        List<Integer> packIdList = new ArrayList<Integer>();
        // The same people id is passed on as a pack id, narrowed to int.
        packIdList.add(pId.intValue());
        List<PackRelationVo> packgroups = groupPackMgr.queryRelatedGroupsByPackIdList(userId, 
        		packIdList);
        // The pack manager's result is appended only when it is non-null, so direct relations
        // always come first in the returned list.
        if(packgroups != null){
            groupVos.addAll(packgroups);
        }
        
        return groupVos;
    }

	@Override
	public void addVTRelations(List<CproGroupVTVo> newVTRelationList, List<CproGroupVTVo> oldVTRelationList, Integer groupId, Integer planId, Integer userId, Visitor visitor) {
		if (CollectionUtils.isEmpty(newVTRelationList) 
				|| groupId == null || planId == null || userId == null || visitor == null) {
			log.warn("newVTRelationList/groupId/planId/userId/visitor can't be null.");
			return;
		}
		
		// The new list is non-empty at this point, so makeVTMap returns a mutable HashMap; the
		// remove calls below depend on that. The old map may be the immutable empty map, but it is
		// only read.
		Map<Long, CproGroupVTVo> newVTRelationMap = makeVTMap(newVTRelationList, groupId);
		Map<Long, CproGroupVTVo> oldVTRelationMap = makeVTMap(oldVTRelationList, groupId);
		List<CproGroupVT> toAddVtList =  new ArrayList<CproGroupVT>();
		List<Long> toDelVtIDList = new ArrayList<Long>();
		
		// 将要经常用到的vtPeople先转换成Map读取，后面就可以直接读Map，而不用一个个读DB
		Map<Long, VtPeople> vtpeopleMap = generateVtPeopleMap(newVTRelationMap, userId);
		
		/* 
		 * 1、如果原有的ＫＶ是空的，就表示是新增的组
		 * 那么直接增加整个ＫＶ
		 */
		if (CollectionUtils.isEmpty(oldVTRelationMap.entrySet())) {
			// The old side is empty, so every new pid becomes an insert and nothing is updated or
			// deleted.
			for (CproGroupVTVo newVTVo : newVTRelationMap.values()) {
				VtPeople vtPeople = vtpeopleMap.get(newVTVo.getId());
				// A pid missing from the batch lookup (for example, not found for this user) is
				// logged and skipped, and no sequence id is consumed for it.
				if (vtPeople == null) {
					log.error("can't find vtPeople error,pid=" + newVTVo.getId());
					continue;
				}
				
				// 增加组和人群的关联
				CproGroupVT newGroupVt = new CproGroupVT(
						getNextVTId(), groupId, planId, userId,
						TargettypeUtil.VT, 
						vtPeople, newVTVo.getType(),
						new Date(), new Date(), visitor.getUserid(), visitor.getUserid());
				
				// Queued only; rows are written together by the batch insert after the diff.
				toAddVtList.add(newGroupVt);
			}
			
		} else {
			/*
			 * 2、已经存在旧的VTKV的话
			 * （1）遍历旧的ＫＶ
			 * （2）在新的ＫＶ中查找旧的ＫＶ，如果找到了，表示本次提交中没有删除该ＶＴ
			 * （3）如果新的ＫＶ中有该ＶＴ，则删除它，表示已经处理
			 * （4）如果新的ＫＶ中没有该ＶＴ，表示用户的选择中更改了或者去掉了该ＶＴ，应该删除它
			 * （5）若新的KV中还有是VT，则表示是要新加加上的ＶＴ
			 */
			for (Long oldPid : oldVTRelationMap.keySet()) {
				// The persisted row is reloaded by the vtId carried on the old vo, so old entries
				// must come with their vtId filled in, as mergeSimpleToVo provides.
				CproGroupVT  toUpdateVt = cproGroupVTDao.findById(Long.valueOf
						(oldVTRelationMap.get(oldPid).getVtId()));
				// If the row is already gone, the pid is neither updated nor deleted. If that pid
				// is also in the new list it stays in the map and is inserted again below.
				if (toUpdateVt == null) {
					log.error("can't find cproGroupVt, vtId=" + oldVTRelationMap.get(oldPid));
					continue;
				}
				
				// The pid is kept by the user, so only its relate type and modification audit
				// fields change.
				if (newVTRelationMap.containsKey(oldPid)) {
					// 更改关联类型
					toUpdateVt.setRelateType(newVTRelationMap.get(oldPid).getType());
					toUpdateVt.setModTime(new Date());
					toUpdateVt.setModUser(visitor.getUserid());
					// Updates are saved row by row right away, unlike inserts and deletes, which
					// are batched after the loop.
					cproGroupVTDao.makePersistent(toUpdateVt);
					
					// 已经处理过了，清除掉
					newVTRelationMap.remove(oldPid);
				} else {
					// 对旧的VTRelation中之前存在而现在页面提交中没有的，要删除；
					toDelVtIDList.add(toUpdateVt.getVtId());
				}
			}
			
			// 把所有的新增的，加进去
			if (!CollectionUtils.isEmpty(newVTRelationMap.entrySet())) {
				// After the removals above, the map holds only pids that had no old row, so each
				// one here is a true addition.
				for (CproGroupVTVo newVTVo : newVTRelationMap.values()) {
					VtPeople vtPeople = vtpeopleMap.get(newVTVo.getId());
					if (vtPeople == null) {
						log.error("can't find vtPeople error,pid=" + newVTVo.getId());
						continue;
					}
					
					// 增加组和人群的关联
					CproGroupVT newGroupVt = new CproGroupVT(
							getNextVTId(), groupId, planId, userId,
							TargettypeUtil.VT, 
							vtPeople, newVTVo.getType(),
							new Date(), new Date(), visitor.getUserid(), visitor.getUserid());
					
					// Queued for the same batch insert as in the first branch; the batch insert
					// runs before the batch delete.
					toAddVtList.add(newGroupVt);
				}
			}
		}
		
		// 插入新增的CproGroupVT记录
		cproGroupVTDao.insertInBatch(toAddVtList, userId);
		
		// 删除废弃的VT
		cproGroupVTDao.delInBatchWithVtIds(toDelVtIDList, userId);
		
		// The log records the full submitted list, not the additions left in the map after the
		// diff.
		LogUtils.businessInfo(visitor, "add cproGroupVTRelation", toCproGroupVTVoString(newVTRelationList));
	}

    /**
     * Resolves all submitted pids with one DAO query instead of one query per pid. Pids with no
     * match are simply absent from the result, and callers skip them. Returns an empty map for an
     * empty input without touching the DAO.
     */
    private Map<Long, VtPeople> generateVtPeopleMap(
            Map<Long, CproGroupVTVo> vTRelationMap, Integer userId) {
        if (MapUtils.isEmpty(vTRelationMap)) {
            return new HashMap<Long, VtPeople>(0);
        }
        Map<Long, VtPeople> vtPeopleMap = new HashMap<Long, VtPeople>(vTRelationMap.size());
        List<Long> pIdList = new ArrayList<Long>(vTRelationMap.keySet());
        List<VtPeople> vtPeopleList = vtPeopleDao.findVtPeopleList(userId, pIdList);
        for (VtPeople people : vtPeopleList) {
            vtPeopleMap.put(people.getPid(), people);
        }
        return vtPeopleMap;
    }

	/**
	 * Each call consumes one sequence value, so callers build new rows only after they have
	 * confirmed the people exists.
	 */
	private Long getNextVTId() {
		return sequenceDriver.getNextId("cprogroupvt");
	}

	@Override
	public void addTmpVTRelations(List<CproGroupVTVo> newVTRelationList,
			List<CproGroupVTVo> oldVTRelationList, Integer tmpGroupId, Integer planId, Integer userId, Visitor visitor) {
		if (CollectionUtils.isEmpty(newVTRelationList) 
				|| tmpGroupId == null || planId == null || userId == null || visitor == null) {
			log.warn("newVTRelationList/tmpGroupId/planId/userId/visitor can't be null.");
			return;
		}
		
		Map<Long, CproGroupVTVo> newVTRelationMap = makeVTMap(newVTRelationList, tmpGroupId);
		Map<Long, CproGroupVTVo> oldVTRelationMap = makeVTMap(oldVTRelationList, tmpGroupId);
		
		/* 
		 * 1、如果原有的ＫＶ是空的，就表示是新增的组
		 * 那么直接增加整个ＫＶ
		 */
		if (CollectionUtils.isEmpty(oldVTRelationMap.entrySet())) {
			for (CproGroupVTVo newVTVo : newVTRelationMap.values()) {
				// One DAO query per submitted pid; the permanent path loads all pids in one batch
				// instead.
				VtPeople vtPeople = vtPeopleDao.findVtPeople(newVTVo.getId(), userId);
				if (vtPeople == null) {
					log.error("can't find vtPeople error,pid=" + newVTVo.getId());
					continue;
				}
				
				// 增加组和人群的关联
				TmpCproGroupVT newGroupVt = new TmpCproGroupVT(
						tmpGroupId, planId, userId, 
						TargettypeUtil.VT, 
						vtPeople, newVTVo.getType(),
						new Date(), new Date(), visitor.getUserid(), visitor.getUserid());
				
				// Temporary rows are created without a sequence id; only commitVT gives them
				// permanent ids.
				tmpCproGroupVTDao.makePersistent(newGroupVt);
			}
			
		} else {
			/*
			 * 2、已经存在旧的VTKV的话
			 * （1）遍历旧的ＫＶ
			 * （2）在新的ＫＶ中查找旧的ＫＶ，如果找到了，表示本次提交中没有删除该ＶＴ
			 * （3）如果新的ＫＶ中有该ＶＴ，则删除它，表示已经处理
			 * （4）如果新的ＫＶ中没有该ＶＴ，表示用户的选择中更改了或者去掉了该ＶＴ，应该删除它
			 * （5）若新的KV中还有是VT，则表示是要新加加上的ＶＴ
			 */
			for (Long oldPid : oldVTRelationMap.keySet()) {
				// Temporary rows are reloaded by the vtId from the old vo, just as in the
				// permanent path.
				TmpCproGroupVT  toUpdateVt = tmpCproGroupVTDao.findById(Long.valueOf
						(oldVTRelationMap.get(oldPid).getVtId()));
				if (toUpdateVt == null) {
					log.error("can't find tmpcproGroupVt, vtId=" + oldVTRelationMap.get(oldPid));
					continue;
				}
				
				// A pid kept by the user has its relate type updated in place. A pid that is no
				// longer submitted has its temporary row deleted right away in the else branch.
				if (newVTRelationMap.containsKey(oldPid)) {
					// 更改关联类型
					toUpdateVt.setRelateType(newVTRelationMap.get(oldPid).getType());
					toUpdateVt.setModTime(new Date());
					toUpdateVt.setModUser(visitor.getUserid());
					tmpCproGroupVTDao.makePersistent(toUpdateVt);
					
					// 已经处理过了，清除掉
					newVTRelationMap.remove(oldPid);
				} else {
					// 对旧的VTRelation中之前存在而现在页面提交中没有的，要删除；
					tmpCproGroupVTDao.makeTransient(toUpdateVt);
				}
			}
			
			// 把所有的新增的，加进去
			if (!CollectionUtils.isEmpty(newVTRelationMap.entrySet())) {
				// Whatever is left in the map after the old loop is inserted as new temporary
				// rows.
				for (CproGroupVTVo newVTVo : newVTRelationMap.values()) {
					VtPeople vtPeople = vtPeopleDao.findVtPeople(newVTVo.getId(), userId);
					if (vtPeople == null) {
						log.error("can't find vtPeople error,pid=" + newVTVo.getId());
						continue;
					}
					
					// 增加组和人群的关联
					TmpCproGroupVT  newGroupVt = new TmpCproGroupVT(
							tmpGroupId, planId, userId, 
							TargettypeUtil.VT, 
							vtPeople, newVTVo.getType(),
							new Date(), new Date(), visitor.getUserid(), visitor.getUserid());
					
					tmpCproGroupVTDao.makePersistent(newGroupVt);
				}
			}
		}
		
		// Logged before the group update, so the log entry exists even if the target-type write
		// that follows fails.
		LogUtils.businessInfo(visitor, "add tmpCproGroupVTRelation",
			    toCproGroupVTVoString(newVTRelationList));
		
		// The target type is replaced with VT outright rather than combined with the existing
		// value, unlike modTargetTypeToVT, which first checks hasVT.
		TmpCproGroup tmpGroup = tmpCproGroupDao.findById(tmpGroupId.longValue());
		tmpGroup.setTargetType(TargettypeUtil.VT);
		tmpCproGroupDao.makePersistent(tmpGroup);
	}
	
	/**
	 * Serializes the list to JSON for business logging. It returns an empty string for a null or
	 * empty list and when serialization throws JSONException, so logging callers never see that
	 * exception.
	 */
	private String toCproGroupVTVoString(List<CproGroupVTVo> vtVoList) {
		String vtVoString = "";
		if (CollectionUtils.isEmpty(vtVoList)) {
			return vtVoString;
		}

		try {
			vtVoString = JSONUtil.serialize(vtVoList);
		} catch (JSONException e) {
			log.error("parse vtVoList to json error:" + e.getMessage(), 
					e.getCause());
		}
		return vtVoString;
	}
	
	
	@Override
	public CproGroupVT addVTRelationForCopy(CproGroupVT vt, Integer userId, Visitor visitor) {
		if (vt == null || userId == null || visitor == null) {
			// 无效参数
			return null;
		} 
		
		// The id is drawn before the insert and written into the caller's object, so the caller
		// sees the new vtId even without reading the return value.
		Long vtId = getNextVTId();
		vt.setVtId(vtId);
		vt.setAddTime(new Date());
		vt.setModTime(new Date());
		vt.setAddUser(visitor.getUserid());
		vt.setModUser(visitor.getUserid());
		
		CproGroupVT addedVt = cproGroupVTDao.addVTRelation(vt, userId);
		
		LogUtils.businessInfo(visitor, "add CproGroupRT", vt.toString());
		return addedVt;	
	}
	
	@Override
	public List<CproGroupVTVo> combineVT (
			List<CproGroupVTVo> groupVtList, List<CproGroupVTVo> peopleVtList, Integer groupId) {
		List<CproGroupVTVo> combinedVtList = new ArrayList<CproGroupVTVo>();
		
		if (CollectionUtils.isEmpty(groupVtList)) {
			// With no group relations, the people list itself is returned, not a copy, and it may
			// be null.
			return peopleVtList;			
		}
		
		if (CollectionUtils.isEmpty(peopleVtList)) {
			return combinedVtList;
		}
		
		Map<Long, CproGroupVTVo> groupVtMap = makeVTMap(groupVtList,groupId);
		Map<Long, CproGroupVTVo> peopleVtMap = makeVTMap(peopleVtList,groupId);
		for (Long pid : peopleVtMap.keySet()) {
			if (groupVtMap.containsKey(pid)) {
				combinedVtList.add(groupVtMap.get(pid));				
			} else {
				CproGroupVTVo notRelatedVtVo = peopleVtMap.get(pid);
				notRelatedVtVo.setType(-1);
				combinedVtList.add(notRelatedVtVo);
			}
		}
		return combinedVtList;
	}
	
	@Override
	public void commitVT(Long tmpGroupId, Integer groupId, Integer planId, Integer userId,
			Visitor visitor) {
		if (tmpGroupId == null || groupId == null ||
				planId == null || userId == null || visitor == null) {
			log.warn("tmpGroupId/groupId/planId/userId/visitor can't be null.");
			return;
		}
		
		// findTmpGroupVT already drops rows with no matching people. Its rows carry only a pid,
		// not the VtPeople, so the people is loaded again below for the constructor.
		List<TmpCproGroupVT> tmpGroupVtList = findTmpGroupVT(tmpGroupId, userId);
		if (!CollectionUtils.isEmpty(tmpGroupVtList)) {
			for (TmpCproGroupVT tmpVt : tmpGroupVtList) {
				VtPeople vtPeople = vtPeopleMgr.findVtPeople(tmpVt.getPid(), userId);
				if (vtPeople == null) {
					log.error("vtPeople is null, tmpCprogroupVtId=" + tmpVt.getVtId());
					continue;
				}
				CproGroupVT groupVt = new CproGroupVT(getNextVTId(),groupId, planId, userId, 
          	  			TargettypeUtil.VT,
          	  			vtPeople, tmpVt.getRelateType(),
            			new Date(),new Date(), visitor.getUserid(), visitor.getUserid());
				cproGroupVTDao.addVTRelation(groupVt, userId);
				tmpCproGroupVTDao.makeTransient(tmpVt);
			}
		}
	}
	
	@Override
	public List<CproGroupVTVo> findTmpVTRelationByGroup(Long tmpGroupId, Integer userId) {
		List<CproGroupVTVo> vtVoList = new ArrayList<CproGroupVTVo>();
		if (tmpGroupId == null || userId == null) {
			log.warn("tmpGroupId/userId can't be null.");
			return vtVoList;
		}
		
		return findTmpGroupVTVo(tmpGroupId, userId);
	}
	
	@Override
	public List<CproGroupVTVo> findVTRelationByGroup(Integer groupId, Integer userId) {
		List<CproGroupVTVo> vtVoList = new ArrayList<CproGroupVTVo>();
		if (groupId == null || userId == null) {
			log.warn("groupId/userId can't be null.");
			return vtVoList;
		}
		
		return findGroupVTVo(groupId, userId);
	}

	@Override
	public List<CproGroupVTVo> findVTRelationByGroupNotSpecifyTargettype(Integer groupId, Integer userId){
        List<CproGroupVTVo> vtVoList = new ArrayList<CproGroupVTVo>();
        if (groupId == null || userId == null) {
            log.warn("groupId/userId can't be null.");
            return vtVoList;
        }
        return findGroupVTVoByNotSpecifyTargettype(groupId, userId);
	}
	
    @Override
    public List<CproGroupVT> findCompleteVTRelationByGroup(Integer groupId, Integer userId) {
        List<CproGroupVT> vtList = new ArrayList<CproGroupVT>();
        if (groupId == null || userId == null) {
            log.warn("groupId/userId can't be null.");
            return vtList;
        }
        
        return findGroupVT(groupId, userId);
        
    }
    
    @Override
    public Map<String, Integer> findTmpVTRelationTypesByGroup(Long tmpGroupId) {
        
        Map<String, Integer> vtRelationTypeMap = new HashMap<String, Integer>(2);
        
        if (tmpGroupId == null) {
            log.warn("tmpGroupId can't be null.");
            return vtRelationTypeMap;
        }

        Long include = tmpCproGroupVTDao.countByRelateType(tmpGroupId,
                CproGroupConstant.GROUP_VT_INCLUDE_CROWD,
                TargettypeUtil.VT);
        Long exclude = tmpCproGroupVTDao.countByRelateType(tmpGroupId,
                CproGroupConstant.GROUP_VT_EXCLUDE_CROWD,
                TargettypeUtil.VT);

        vtRelationTypeMap.put("includeCount", include == null ? 0 : include.intValue());
        vtRelationTypeMap.put("excludeCount", exclude == null ? 0 : exclude.intValue());
        
        return vtRelationTypeMap;
        
    }

    @Override
    public Map<String, Integer> findVTRelationTypesByGroup(Integer groupId, Integer userId) {
        Map<String, Integer> vtRelationTypeMap = new HashMap<String, Integer>(2);
        if (groupId == null || userId == null) {
            log.warn("groupId/userId can't be null.");
            return vtRelationTypeMap;
        }

        Long include = cproGroupVTDao.countByRelateType(groupId, userId,
                CproGroupConstant.GROUP_VT_INCLUDE_CROWD,
                TargettypeUtil.VT);
        Long exclude = cproGroupVTDao.countByRelateType(groupId, userId,
                CproGroupConstant.GROUP_VT_EXCLUDE_CROWD,
                TargettypeUtil.VT);

        vtRelationTypeMap.put("includeCount", include == null ? 0 : include.intValue());
        vtRelationTypeMap.put("excludeCount", exclude == null ? 0 : exclude.intValue());

        return vtRelationTypeMap;
    }
    
    @Override
    public Map<Long, CproGroupVTVo> makeVTMap(List<CproGroupVTVo> sourceVTList, Integer groupId) {
    	if (CollectionUtils.isEmpty(sourceVTList)) {
    		return Collections.emptyMap();
    	}
    	Map<Long, CproGroupVTVo> vtVoMap = new HashMap<Long, CproGroupVTVo>(sourceVTList.size());
    	for (CproGroupVTVo sourceVTVo : sourceVTList) {
    		if (vtVoMap.containsKey(sourceVTVo.getId())) {
    			log.error("a cprogroupvt has combined two same vtpeople, pid="
						+ sourceVTVo.getId() + ", groupId=" + groupId);
    			continue;
    		}
    		vtVoMap.put(sourceVTVo.getId(), sourceVTVo);
    	}
    	return vtVoMap;
    }


	@Override
	public void modTargetTypeToVT(int targetType, List<CproGroupVTVo> newVTRelationList, List<CproGroupVTVo> oldVTRelationList, Integer groupId,
			Visitor visitor) {
	    modTargetTypeToVT(targetType, newVTRelationList, oldVTRelationList, groupId, visitor, 0);
	}

	
    @Override
    public void modTargetTypeToVT(int targetType,
            List<CproGroupVTVo> newVTRelationList, List<CproGroupVTVo> oldVTRelationList,
            Integer groupId, Visitor visitor, int similarFlag) {
        if (CollectionUtils.isEmpty(newVTRelationList) || groupId == null || visitor == null) {
            log.warn("newVTRelationList/groupId/visitor can't be null.");
            return;
        }

        CproGroup group = cproGroupDao.findById(groupId);
        if (group == null) {
            log.error("can't find cprogroup, groupId=" + groupId);
            return;
        }
        addVTRelations(newVTRelationList, oldVTRelationList, groupId,
                group.getPlanId(), group.getUserId(), visitor);
        boolean update = false;
        // Example: the group's type lacks VT and targetType includes it, with the flag already
        // equal, so only the type changes and update becomes true.
        if (!TargettypeUtil.hasVT(group.getTargetType()) && TargettypeUtil.hasVT(targetType)) {
            group.setTargetType(targetType);
            update = true;
        }
        if (group.getSimilarFlag().intValue() != similarFlag) {
            group.setSimilarFlag(similarFlag);
            update = true;
        }
        if (update) {
            group.setModTime(new Date());
            group.setModUserId(visitor.getUserid());
            cproGroupDao.makePersistent(group);
        }

        // Called on every request with flag 1, not only when the flag changes; the manager's
        // createIfNotExist is what avoids duplicates.
        if (similarFlag == 1) {
            similarPeopleMgr.createIfNotExist(groupId, group.getUserId(),
                    visitor.getUserid());
        }
    }

	
	@Override
	public boolean isRelateToGroup(Long pid, Integer userId) {
		List<CproGroupVT> resList;
		if (pid == null || userId == null) {
			return false;
		}
		resList = cproGroupVTDao.findByVtPeopleAndUserId(pid,userId);
		if(resList != null && resList.size() > 0){
		    return true;
		}
        //关联人群包-人群
		List<Integer> packIdList = new ArrayList<Integer>();
		packIdList.add(pid.intValue());
        List<PackRelationVo> packgroups = groupPackMgr
                .queryRelatedGroupsByPackIdList(userId, packIdList);
		if (CollectionUtils.isEmpty(packgroups)){
		    return false;
		} 
		return true;
	}
	
	@Override
	public void deleteTmpVTRelationByGroup(Long tmpGroupId, Integer userId) {
		// A null ids or a user id below 1 does nothing; otherwise every temporary relation of the
		// group is deleted.
		if (tmpGroupId == null || userId == null || userId.intValue() < 1) {
		    return;
		}
		tmpCproGroupVTDao.delTmpCprGroupVtByGroupId(tmpGroupId, userId);
	}

	/**
	 * Joins relation rows with people data in one batch lookup. The output follows the order of
	 * the rows and skips any row whose pid has no people. Each vo gets the pid as id, the row's
	 * relate type as type and the row's vtId, which the diff methods later use with findById.
	 */
	private List<CproGroupVTVo> mergeSimpleToVo(List<CproGroupVTSimple> vtSimpleList, Integer userId) {
	    List<CproGroupVTVo> vtVoList = new ArrayList<CproGroupVTVo>();
	    
        List<Long> pidList = new ArrayList<Long>();
        for(CproGroupVTSimple vtSimple : vtSimpleList) {
            pidList.add(vtSimple.getPid());
        }
        List<VtPeople> vtPeopleList = vtPeopleDao.findVtPeopleList(userId, pidList);
	    
	    Map<Long, VtPeople> vtPeopleMap = new HashMap<Long, VtPeople>();
	    for(VtPeople p : vtPeopleList) {
	        vtPeopleMap.put(p.getPid(), p);
	    }
	    
	    for(CproGroupVTSimple vtSimple : vtSimpleList) {
	        long pid = vtSimple.getPid();
	        VtPeople people = vtPeopleMap.get(pid); 
	        if (people != null) {
	            CproGroupVTVo vtVo = new CproGroupVTVo();
	            vtVo.setId(pid);
	            vtVo.setName(people.getName());
	            vtVo.setNum(people.getCookieNum());
	            vtVo.setAliveDays(people.getAliveDays());
	            vtVo.setJsId(people.getJsid().intValue());
	            vtVo.setVtPeopleType(people.getType());
	            vtVo.setType(vtSimple.getRelateType());
	            vtVo.setVtId(vtSimple.getVtId());
	            vtVoList.add(vtVo);
	        }
	    }
	    
	    return vtVoList;
	}
	
    /**
     * 获取已经关联上的ＶＴ
     * @param groupId
     * @param userId
     * @return
     */
    private List<CproGroupVTVo> findGroupVTVo(int groupId, int userId){
        // The int parameters unbox the Integer arguments, which the public callers null-check
        // first.
        List<CproGroupVTSimple> vtSimpleList = cproGroupVTDao.findCompleteByGroup(groupId, userId,
        		TargettypeUtil.VT);
        return mergeSimpleToVo(vtSimpleList, userId);
    }

    /**
     * Same join as findGroupVTVo, but without the target type filter.
     */
    private List<CproGroupVTVo> findGroupVTVoByNotSpecifyTargettype(int groupId, int userId){
        List<CproGroupVTSimple> vtSimpleList;
        vtSimpleList = cproGroupVTDao.findCompleteByGroupNotSepcifyTargettype(groupId, userId);
        return mergeSimpleToVo(vtSimpleList, userId);
    }
	
    /**
     * The temporary-table version of findGroupVTVo, restricted to the VT target type.
     */
    private List<CproGroupVTVo> findTmpGroupVTVo(Long tmpGroupId, Integer userId) {
        List<CproGroupVTSimple> vtSimpleList = tmpCproGroupVTDao.findByGroupEntire(tmpGroupId, userId,
                TargettypeUtil.VT);
        return mergeSimpleToVo(vtSimpleList, userId);
    }
    
    /**
     * 获取已经关联上的ＶＴ
     * @param groupId
     * @param userId
     * @return
     */
    private List<CproGroupVT> findGroupVT(int groupId, int userId) {
        // Copies each relation row into a full CproGroupVT entity and attaches its VtPeople. Rows
        // with no matching people are dropped, just as in mergeSimpleToVo.
        List<CproGroupVT> vtList = new ArrayList<CproGroupVT>();
        
        List<CproGroupVTSimple> vtSimpleList = cproGroupVTDao
                .findCompleteByGroup(groupId, userId, TargettypeUtil.VT);
        
        List<Long> pidList = new ArrayList<Long>();
        for(CproGroupVTSimple vtSimple : vtSimpleList) {
            pidList.add(vtSimple.getPid());
        }
        List<VtPeople> vtPeopleList = vtPeopleDao.findVtPeopleList(userId, pidList);
        
        Map<Long, VtPeople> vtPeopleMap = new HashMap<Long, VtPeople>();
        for(VtPeople p : vtPeopleList) {
            vtPeopleMap.put(p.getPid(), p);
        }
        
        for(CproGroupVTSimple vtSimple : vtSimpleList) {
            VtPeople people = vtPeopleMap.get(vtSimple.getPid()); 
            if(people != null) {
                CproGroupVT vt = new CproGroupVT();
                vt.setVtId(vtSimple.getVtId());
                vt.setGroupId(vtSimple.getGroupId());
                vt.setPlanId(vtSimple.getPlanId());
                vt.setUserId(vtSimple.getUserId());
                vt.setTargetType(vtSimple.getTargetType());
                vt.setRelateType(vtSimple.getRelateType());
                vt.setAddTime(vtSimple.getAddTime());
                vt.setModTime(vtSimple.getModTime());
                vt.setAddUser(vtSimple.getAddUser());
                vt.setModUser(vtSimple.getModUser());
                vt.setPid(people.getPid());
                vt.setVtPeople(people);
                vtList.add(vt);
            }
        }
        
        return vtList;
    }

	    
    private List<TmpCproGroupVT> findTmpGroupVT(Long tmpGroupId, Integer userId) {
        // Like findGroupVT but builds TmpCproGroupVT objects, which get only the pid and not the
        // VtPeople object.
        List<TmpCproGroupVT> tmpGroupVtList = new ArrayList<TmpCproGroupVT>();
        
        List<CproGroupVTSimple> tmpVtSimpleList = tmpCproGroupVTDao.findByGroupEntire(
                tmpGroupId, userId, TargettypeUtil.VT);
        
        List<Long> pidList = new ArrayList<Long>();
        for(CproGroupVTSimple vtSimple : tmpVtSimpleList) {
            pidList.add(vtSimple.getPid());
        }
        List<VtPeople> vtPeopleList = vtPeopleDao.findVtPeopleList(userId, pidList);
        
        Map<Long, VtPeople> vtPeopleMap = new HashMap<Long, VtPeople>();
        for(VtPeople p : vtPeopleList) {
            vtPeopleMap.put(p.getPid(), p);
        }
        
        for(CproGroupVTSimple vtSimple : tmpVtSimpleList) {
            VtPeople people = vtPeopleMap.get(vtSimple.getPid()); 
            if(people != null) {
                TmpCproGroupVT vt = new TmpCproGroupVT();
                vt.setVtId(vtSimple.getVtId());
                vt.setGroupId(vtSimple.getGroupId());
                vt.setPlanId(vtSimple.getPlanId());
                vt.setUserId(vtSimple.getUserId());
                vt.setTargetType(vtSimple.getTargetType());
                vt.setRelateType(vtSimple.getRelateType());
                vt.setAddTime(vtSimple.getAddTime());
                vt.setModTime(vtSimple.getModTime());
                vt.setAddUser(vtSimple.getAddUser());
                vt.setModUser(vtSimple.getModUser());
                vt.setPid(people.getPid());
                tmpGroupVtList.add(vt);
            }
        }
        return tmpGroupVtList;
    }
    
    @Override
    public List<VtPeopleExcludeMapperVo> findPeopleExcludeByCondition(Integer userId,
            List<Integer> groupIds, String query) {
        // A user id below 1 returns an immutable empty list. groupIds and query are passed to the
        // DAO as given.
        if (userId < 1) {
            return Collections.emptyList();
        }
        return cproGroupVTDao.findVtPeopleExcludes(userId, groupIds, query);
    }

    @Override
    public int countPeopleExclude(Integer userId, List<Integer> groupIds, String query) {
        // Count that matches findPeopleExcludeByCondition, with 0 for a user id below 1.
        if (userId < 1) {
            return 0;
        }
        return cproGroupVTDao.countVtPeopleExcludes(userId, groupIds, query);
    }

    @Override
    public void addPeopleExclude(Integer userId, Integer opUserId, Integer planId, Integer groupId,
            List<Long> pIds) throws ExcludeException {
        // Adds one exclude-crowd relation per people id, each saved on its own with its own
        // sequence id. Every element of pIds produces a row, repeated ones included, and missing
        // people are logged and skipped. The group is loaded only to prove it exists; the row
        // takes its planId from the argument.
        if (userId < 1 || CollectionUtils.isEmpty(pIds)) {
            return;
        }
        CproGroup group = cproGroupDao.findById(groupId);
        if (group == null) {
            throw new ExcludeException("添加排除设置的推广组不存在。");
        }
        for (Long pId : pIds) {
            VtPeople vtPeople = vtPeopleDao.findVtPeople(pId, userId);
            if (vtPeople == null) {
                log.error("can't find vtPeople error,pid=" + pId);
                continue;
            }
            // 增加组和人群的关联
            CproGroupVT newGroupVt = new CproGroupVT(
                    getNextVTId(), groupId, planId, userId,
                    TargettypeUtil.VT, 
                    vtPeople, CproGroupConstant.GROUP_VT_EXCLUDE_CROWD,
                    new Date(), new Date(), opUserId, opUserId);
            cproGroupVTDao.addVTRelation(newGroupVt, userId);
        }
    }

    @Override
    public List<CproGroupVT> findByIds(Integer userId, List<Long> vtIds) {
        // A user id below 1 or an empty id list returns an immutable empty list without a query.
        if (userId < 1 || CollectionUtils.isEmpty(vtIds)) {
            return Collections.emptyList();
        }
        return cproGroupVTDao.findByIds(userId, vtIds);
    }

    @Override
    public int delByIds(Integer userId, List<Long> vtIds) {
        // Returns the DAO's count, or 0 when there is nothing to delete.
        if (userId == null || CollectionUtils.isEmpty(vtIds)) {
            return 0;
        }
        return cproGroupVTDao.delByIds(userId, vtIds);
    }

    @Override
    public int delByPids(Integer userId, List<Long> pIds) {
        // Deletes by people id for all of the user's groups; returns 0 for empty input.
        if (userId == null || CollectionUtils.isEmpty(pIds)) {
            return 0;
        }
        return cproGroupVTDao.delByPids(userId, pIds);
    }

    @Override
    public int delByPidsAndGroupId(Integer userId, List<Long> pIds, Integer groupId) {
        // Limited to one group; any null argument or an empty list returns 0.
        if (userId == null || groupId == null || CollectionUtils.isEmpty(pIds)) {
            return 0;
        }
        return cproGroupVTDao.delByPidsAndGroupId(userId, pIds, groupId);
    }
    
    @Override
    public void initVtPeopleName(List<CproGroupVTVo> vTRelationList, Integer userId, Integer groupId) {
    	if (CollectionUtils.isEmpty(vTRelationList)) {
    		return;
    	}
    	
    	List<Long> pIdLIst = new ArrayList<Long>();
    	for (CproGroupVTVo vtVo : vTRelationList) {
    		pIdLIst.add(Long.valueOf(vtVo.getId()));
    	}
    	List<CproGroupVTVo> initedNameVtList = vtPeopleMgr.getVtPeopleListByIds(userId, pIdLIst);
    	
    	Map<Long, CproGroupVTVo> initedNameVtMap = this.makeVTMap(initedNameVtList, groupId);
    	Map<Long, CproGroupVTVo> sourceVTRelationMap = makeVTMap(vTRelationList, groupId);
    	for (Long sourcePid : sourceVTRelationMap.keySet()) {
    		if (!initedNameVtMap.containsKey(sourcePid)) {
    			log.error("can't find vtpeopleInfo,pid=" + sourcePid);
    			continue;
    		}
    		
    		sourceVTRelationMap.get(sourcePid).setName(initedNameVtMap.get(sourcePid).getName());
    	}
    }

	@Override
	public Map<String, List<String>> getChangedPeopleNameMap(
			List<CproGroupVTVo> newVTRelationList, List<CproGroupVTVo> oldVTRelationList, Integer groupId, Integer relateType) {
		Map<String, List<String>> changedNameMap = new LinkedHashMap<String, List<String>>();
		Map<Long, CproGroupVTVo> newVtMap = null;
		Map<Long, CproGroupVTVo> oldVtMap = null;
		
		if (CollectionUtils.isEmpty(newVTRelationList) && CollectionUtils.isEmpty(oldVTRelationList)) {
			return null;
		}
		
		if (CollectionUtils.isEmpty(oldVTRelationList)) {
			newVtMap = getRealteTypeVtMap(newVTRelationList, relateType, groupId);
			changedNameMap.put("before", null);
			changedNameMap.put("after", getVtPeopleNameList(newVtMap));
			return changedNameMap;
		} 
		
		if (CollectionUtils.isEmpty(newVTRelationList)) {
			oldVtMap = getRealteTypeVtMap(oldVTRelationList, relateType, groupId);
			changedNameMap.put("before", getVtPeopleNameList(oldVtMap));
			changedNameMap.put("after", null);
			return changedNameMap;
			
		} 
		
		// Both maps are filtered to the same relate type before comparing, so a change in some
		// other type does not count as a change here.
		newVtMap = getRealteTypeVtMap(newVTRelationList, relateType, groupId);
		oldVtMap = getRealteTypeVtMap(oldVTRelationList, relateType, groupId);
		
		// Only the pid sets are compared; a renamed people with the same pid counts as no change.
		boolean notChange = isVTVoMapEqual(newVtMap, oldVtMap);
		if (notChange) {
			return null;
		} 
		
		changedNameMap.put("before", getVtPeopleNameList(oldVtMap));
		changedNameMap.put("after", getVtPeopleNameList(newVtMap));
		
		return changedNameMap;
	}
	
	/**
	 * relateType must be non-null because it is unboxed in the comparison. A repeated pid keeps
	 * its first matching vo.
	 */
	private Map<Long, CproGroupVTVo> getRealteTypeVtMap(List<CproGroupVTVo> vtVoList, Integer relateType, Integer groupId) {
		Map<Long, CproGroupVTVo> relateTypeMap = new HashMap<Long, CproGroupVTVo>();
		for (CproGroupVTVo vtVo : vtVoList) {
			if (vtVo.getType() == relateType.intValue()) {
				if (relateTypeMap.containsKey(vtVo.getId())) {
					log.error("a cprogroupvt has combined two same vtpeople, pid="
							+ vtVo.getId() + ", groupId=" + groupId);
	    			continue;
				}
				relateTypeMap.put(vtVo.getId(), vtVo);
			}
		}
		
		return relateTypeMap;
	}
	
	/**
	 * Names come out in map iteration order; an empty list is returned for a null or empty map.
	 */
	private List<String> getVtPeopleNameList(Map<Long, CproGroupVTVo> vtVoMap) {
		List<String> vtPeopleNameList = new ArrayList<String>();
		if (MapUtils.isEmpty(vtVoMap)) {
			return vtPeopleNameList;
		}
		for (CproGroupVTVo vtVo : vtVoMap.values()) {
			vtPeopleNameList.add(vtVo.getName());
		}
		return vtPeopleNameList;
	}
	
	/**
	 * Same size plus every new key found in the old map means the two key sets are equal. Example:
	 * {1,2} against {2,1} is true, and {1,2} against {1,3} fails at pid 2.
	 */
	private boolean isVTVoMapEqual(Map<Long, CproGroupVTVo> newVTRelationMap, Map<Long, CproGroupVTVo> oldVTRelationMap) {
		if (MapUtils.isEmpty(newVTRelationMap) && MapUtils.isEmpty(oldVTRelationMap)) {
			return true;
		} else if (MapUtils.isEmpty(newVTRelationMap) || MapUtils.isEmpty(oldVTRelationMap)) {
			return false;
		} else {
			if (newVTRelationMap.size() != oldVTRelationMap.size()) {
				return false;
			} else {
				for (Long pId : newVTRelationMap.keySet()) {
					if (!oldVTRelationMap.containsKey(pId)) {
						return false;
					}
				}
				return true;
			}
		}
	}

	/**
	 * Setter injection for the collaborators declared above; each service method needs its DAOs
	 * and managers set before it is called.
	 */
	public void setVtPeopleDao(VtPeopleDao vtPeopleDao) {
		this.vtPeopleDao = vtPeopleDao;
	}

	public void setCproGroupDao(CproGroupDao cproGroupDao) {
		this.cproGroupDao = cproGroupDao;
	}

	public void setCproGroupVTDao(CproGroupVTDao cproGroupVTDao) {
		this.cproGroupVTDao = cproGroupVTDao;
	}

	public void setTmpCproGroupDao(TmpCproGroupDao tmpCproGroupDao) {
		this.tmpCproGroupDao = tmpCproGroupDao;
	}

	public void setTmpCproGroupVTDao(TmpCproGroupVTDao tmpCproGroupVTDao) {
		this.tmpCproGroupVTDao = tmpCproGroupVTDao;
	}

	public void setCproGroupMgr(CproGroupMgr cproGroupMgr) {
		this.cproGroupMgr = cproGroupMgr;
	}

	public void setCproPlanMgr(CproPlanMgr cproPlanMgr) {
		this.cproPlanMgr = cproPlanMgr;
	}

	public void setGroupPackMgr(GroupPackMgr groupPackMgr) {
		this.groupPackMgr = groupPackMgr;
	}

	public void setVtPeopleMgr(VtPeopleMgr vtPeopleMgr) {
		this.vtPeopleMgr = vtPeopleMgr;
	}

    public void setSimilarPeopleMgr(SimilarPeopleMgr similarPeopleMgr) {
        this.similarPeopleMgr = similarPeopleMgr;
    }

    public void setSequenceDriver(SequenceDriver sequenceDriver) {
        this.sequenceDriver = sequenceDriver;
    }
 

    
}
