/*
 * Declares access to the cached interest catalogue in three forms (a list, an id-keyed Interest
 * map and an id-keyed cache-object map), conversion between selected ids and an InterestVo tree,
 * and a map of TrashObject entries.
 */
package com.baidu.beidou.cprogroup.service;

import com.baidu.beidou.cprogroup.bo.Interest;
import com.baidu.beidou.cprogroup.bo.TrashObject;
import com.baidu.beidou.cprogroup.vo.InterestCacheObject;
import com.baidu.beidou.cprogroup.vo.InterestVo;

import java.util.List;
import java.util.Map;

/**
 * 兴趣体系manager类
 *
 */
public interface InterestMgr {
	List<InterestCacheObject> getInterestCacheList();//得到cache中存储的List
	Map<Integer, Interest> getInterestMap();//得到cache中存储的map(id, Interest)
	Map<Integer, InterestCacheObject> getInterestCacheMap();
	List<InterestVo> getSelectedTree(List<Integer> selectedIds);//根据已经被选中的兴趣ID列表生成一个干净的树
	List<Integer> getSelectIds(List<InterestVo> interestVos);//根据页面上交互后已经得到的树，遍历返回所有被选择的id
	List<Integer> excludeInterest(List<Integer> selectedIds, List<Integer> operateIds);//返回selectedIds-operateIds
	/**
	 * Takes no input and returns nothing, so callers see any change only through the getters
	 * above.
	 */
	void refreshCache();
	Map<Integer, TrashObject> getTrashMap();
}
