/*
 * Keeps an in-memory copy of the interest table as a two-level tree and answers selection
 * questions against it. refreshCache reads all interests from the DAO, links each node under its
 * parent id, and swaps the finished structures into the fields, which stay null until it has run;
 * doInit triggers it. getSelectedTree groups chosen ids under their parents, excludeInterest
 * prunes that grouping and getSelectIds flattens it back into ids. The getters hand out cloned
 * entries rather than the cached objects.
 */
package com.baidu.beidou.cprogroup.service.impl;

import com.baidu.beidou.common.spring.DelayInitializeSupport;
import com.baidu.beidou.cprogroup.bo.Interest;
import com.baidu.beidou.cprogroup.bo.TrashObject;
import com.baidu.beidou.cprogroup.dao.InterestDao;
import com.baidu.beidou.cprogroup.service.InterestMgr;
import com.baidu.beidou.cprogroup.vo.InterestCacheObject;
import com.baidu.beidou.cprogroup.vo.InterestVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class InterestMgrImpl extends DelayInitializeSupport implements InterestMgr{
	private List<InterestCacheObject> interestVOListCache = null;
	private Map<Integer, InterestCacheObject> interestVOMapCache = null;
	private Map<Integer, Interest> interestMapCache = null;
	private InterestDao interestDao;
	
	public void setInterestDao(InterestDao interestDao) {
		this.interestDao = interestDao;
	}
	public InterestDao getInterestDao() {
		return interestDao;
	}	
	
	/*
	 * 加载后算系统启动后加载，需要进行缓存的初始化
	 */
	@Override
	protected void doInit() {
		refreshCache();
	}

	@Override
	public void refreshCache() {
		LOG.info("start reloading interest cache...");
		List<Interest> interests = interestDao.getITList();
		List<InterestCacheObject> voList = new LinkedList<InterestCacheObject>();
		Map<Integer, InterestCacheObject> voMap = new LinkedHashMap<Integer, InterestCacheObject>();
		Map<Integer, Interest> interestMap = new HashMap<Integer, Interest>();
		
		// The first pass creates a node for every interest before any linking, so a child can be
		// attached in the second pass even when its parent comes later in the DAO list.
		for(Interest interest : interests){
			interestMap.put(interest.getInterestId(), interest);
			InterestCacheObject vo = new InterestCacheObject(interest);
			voMap.put(interest.getInterestId(), vo);			
			Integer parentId = interest.getParentId();
			if(parentId == 0){
				voList.add(vo);
			}
		}
		
		for(Interest interest : interests){
			Integer parentId = interest.getParentId();
			Integer interestId = interest.getInterestId();
			InterestCacheObject interestVo = voMap.get(interestId);

			if(parentId == 0){
				continue;
			}
			
			InterestCacheObject parentVo = voMap.get(parentId);
			// Children are appended in DAO order as both id and node. The root nodes in voList are
			// the same objects as in voMap, so the tree reachable from voList is filled in too.
			parentVo.getChildrenKeys().add(interestId);
			parentVo.getChildren().add(interestVo);
		}
		
		// The fields are assigned only after both passes finish, so readers keep using the
		// previous cache until the new one is complete.
		interestVOMapCache = voMap;
		interestVOListCache = voList;
		interestMapCache = interestMap;
		
		LOG.info("reloading interest cache ends. ...");
	}
	
	@Override
	public Map<Integer, Interest> getInterestMap(){
		// Builds a new map holding each value's clone(), so callers who change the result leave
		// the cache as it is. The list and map getters below work the same way.
		Map<Integer, Interest> clone = new HashMap<Integer, Interest>();
		for(Map.Entry<Integer, Interest> entry : interestMapCache.entrySet()){
			clone.put(entry.getKey(), entry.getValue().clone());
		}
		return clone;
	}
	
	@Override
	public List<InterestCacheObject> getInterestCacheList() {
		LinkedList<InterestCacheObject> clone = new LinkedList<InterestCacheObject>();
		for(InterestCacheObject o : interestVOListCache){
			clone.add(o.clone());
		}
		return clone;
	}
	
	@Override
	public Map<Integer, InterestCacheObject> getInterestCacheMap() {
		Map<Integer, InterestCacheObject> clone = new HashMap<Integer, InterestCacheObject>();
		for(Map.Entry<Integer, InterestCacheObject> entry : interestVOMapCache.entrySet()){
			clone.put(entry.getKey(), entry.getValue().clone());
		}
		return clone;		
	}
	
	@Override
	public List<InterestVo> getSelectedTree(List<Integer> selectedIds){
		List<InterestVo> selectedTree = new LinkedList<InterestVo>();
		Map<Integer, InterestVo> parentMap = new LinkedHashMap<Integer, InterestVo>();
		for(Integer id : selectedIds){
			InterestCacheObject interest = interestVOMapCache.get(id);
			if(interest != null){
				InterestVo vo = new InterestVo(interest);
				vo.setSelected(true);
				if(vo.getParentId() == 0){
					parentMap.put(vo.getId(), vo);
				}else{
					InterestVo parentVo = parentMap.get(vo.getParentId());
					if(parentVo == null){
						// A child whose parent was not itself chosen gets an unselected
						// placeholder parent. For example, selecting 11 and 12 under parent 1
						// yields one entry, 1 (unselected), with children 11 and 12.
						parentVo = new InterestVo(interestVOMapCache.get(vo.getParentId()), false);
						parentMap.put(parentVo.getId(), parentVo);
					}
					parentVo.getChildren().add(vo);
				}
			}
		}
		selectedTree.addAll(parentMap.values());
		return selectedTree;
	}
	
	/**
	 * 去掉一些选择的兴趣项，并返回去掉后仍选中的兴趣项ID列表
	 * @param selectedIds
	 * @param operateIds
	 * @return 
	 */
	@Override
	public List<Integer> excludeInterest(List<Integer> selectedIds, List<Integer> operateIds){
		
		List<InterestVo> selectedTree = getSelectedTree(selectedIds);
		
		// Each operate id removes at most one node. A matching top-level entry drops its whole
		// group, and a matching child is removed from its parent.
		for(Integer opId : operateIds){
			boolean flag = false;
			Iterator<InterestVo> it = selectedTree.iterator();
			while(it.hasNext()){
				InterestVo parentVo = it.next();
				if(parentVo.getId().equals(opId)){
					it.remove();
					break;
				}
				List<InterestVo> children = parentVo.getChildren();
				Iterator<InterestVo> it2 = children.iterator();
				while(it2.hasNext()){
					InterestVo childVo = it2.next();
					if(childVo.getId().equals(opId)){
						it2.remove();
						// Removing the last child drops the parent entry as well; otherwise the
						// parent is marked unselected, so only the remaining children are
						// returned. For example, selecting [11,12] under parent 1 and excluding 11
						// gives [12].
						if(parentVo.getChildren().size() == 0){
							it.remove();
						}else{
							parentVo.setSelected(false);
						}
						flag=true;
						break;
					}
				}
				if(flag) break;
			}
		}
		return getSelectIds(selectedTree);
	}
	
	@Override
	public List<Integer> getSelectIds(List<InterestVo> interestVos){
		List<Integer> selectedIds = new ArrayList<Integer>();
		for(InterestVo vo : interestVos){
			// A selected top-level entry stands for itself alone, and its children are not listed.
			// An unselected entry contributes the ids of its children instead.
			if(vo.getIsSelected()){
				selectedIds.add(vo.getId());
			}else{
				for(InterestVo child : vo.getChildren()){
					selectedIds.add(child.getId());
				}
			}
		}
		return selectedIds;
	}
	
	protected static final Log LOG = LogFactory.getLog(InterestMgrImpl.class);
	/**
	 * Only stored and returned here; this class never fills or reads it.
	 */
	private Map<Integer,TrashObject> trashMap = null;
	@Override
	public Map<Integer, TrashObject> getTrashMap() {
		return trashMap;
	}
	public void setTrashMap(Map<Integer, TrashObject> map) {
		trashMap = map;
	}
}
