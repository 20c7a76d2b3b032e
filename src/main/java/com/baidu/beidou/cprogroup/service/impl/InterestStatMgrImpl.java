/*
 * Caches page-view and unique-visitor counts per interest and region, and sums them for a
 * requested set of regions. refreshInterestStatCache loads all rows through the DAO into a nested
 * map keyed by interest id and then region id, and replaces the cache in one assignment. doInit
 * calls it before queries read the cache.
 */
package com.baidu.beidou.cprogroup.service.impl;

import com.baidu.beidou.common.spring.DelayInitializeSupport;
import com.baidu.beidou.cprogroup.bo.InterestStat;
import com.baidu.beidou.cprogroup.constant.InterestConstant;
import com.baidu.beidou.cprogroup.dao.InterestStatDao;
import com.baidu.beidou.cprogroup.service.InterestStatMgr;
import com.baidu.beidou.cprogroup.vo.InterestStatVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class InterestStatMgrImpl extends DelayInitializeSupport implements InterestStatMgr{
	
	protected static final Log LOG = LogFactory.getLog(InterestStatMgrImpl.class);
	private InterestStatDao interestStatDao;
	//cache数据: {iid, regid}=>[pv, uv]
	private Map<Integer, Map<Integer, long[]>> itStatMapCache;
	
	
	/**
	 * @param interestStatDao the interestStatDao to set
	 */
	public void setInterestStatDao(InterestStatDao interestStatDao) {
		this.interestStatDao = interestStatDao;
	}
	
	@Override
	protected void doInit() {
		refreshInterestStatCache();
	}
	
	@Override
	public void refreshInterestStatCache(){
		LOG.info("start refresh itStat cache...");
		List<InterestStat> list = interestStatDao.getAllItStat();
		Map<Integer, Map<Integer, long[]>> itInfoMap = new HashMap<Integer, Map<Integer, long[]>>();
		Map<Integer, long[]> regionMap;
		for(InterestStat interestStat : list){
			// Rows with interest id 0 are not cached.
			if(interestStat.getIid() == 0){
				continue;
			}
			regionMap = itInfoMap.get(interestStat.getIid());
			if(regionMap == null){
				regionMap = new HashMap<Integer, long[]>();
				itInfoMap.put(interestStat.getIid(), regionMap);
			}
			long[] pvuv = new long[]{interestStat.getPv(),interestStat.getUv()};
			// A later row for the same interest and region overwrites the earlier pair.
			regionMap.put(interestStat.getRegId(), pvuv);
		}
		itStatMapCache = itInfoMap;
		LOG.info("refresh itStat cache finish...");
	}

	
	/**
	 * @param iids 兴趣点ID列表
	 * @param regIds 地域ID列表
	 * @param isAllRegion 地域为全地域的时候，该值为true
	 * 根据兴趣点列表及地域列表，返回兴趣点pv/uv流量
	 */
	@Override
	public List<InterestStatVo> getInterestStat(List<Integer> iids, List<Integer> regIds, boolean isAllRegion){
		// Null or empty iids return an empty list without touching the cache.
		if(CollectionUtils.isEmpty(iids)){
			//若iid为空，返回空 List结构
			return new ArrayList<InterestStatVo>(0);
		}

		List<InterestStatVo> list = new ArrayList<InterestStatVo>();
		//遍历得出各iid在regIds覆盖的这几个地域下的流量
		for(Integer iid : iids){
			InterestStatVo itStatVo = new InterestStatVo();
			itStatVo.setIid(iid);
			// An interest with no cached data still gets an entry, with whatever pv and uv
			// InterestStatVo starts with.
			Map<Integer, long[]> regionMap = itStatMapCache.get(iid);
			if(regionMap != null){		
				if(isAllRegion){
					// In all-region mode only the ALL_REGION entry is read, and regIds is ignored.
					long[] pvuv = regionMap.get(InterestConstant.ALL_REGION);
					if(pvuv != null && pvuv.length != 0){
						itStatVo.setPv(pvuv[0]);
						itStatVo.setUv(pvuv[1]);
					}			
				}else{
					// Counts are added per listed region, so region 1 (pv 100, uv 10) and region 2
					// (pv 50, uv 5) give pv 150 and uv 15. A region listed twice is counted twice.
					for(Integer regId : regIds){
						//地域99：累加地域0和地域999的pv，uv
						if(regId == InterestConstant.OTHER_REGION){
							long[] pvuv = regionMap.get(InterestConstant.UNKNOWN_REGION);
							if(pvuv != null && pvuv.length != 0){
								itStatVo.addPv(pvuv[0]);
								itStatVo.addUv(pvuv[1]);
							}
							long[] pvuv2 = regionMap.get(InterestConstant.FOREIGN_REGION);
							if(pvuv2 != null && pvuv2.length != 0){
								itStatVo.addPv(pvuv2[0]);
								itStatVo.addUv(pvuv2[1]);
							}
						}else{
							long[] pvuv = regionMap.get(regId);
							if(pvuv != null && pvuv.length != 0){
								itStatVo.addPv(pvuv[0]);
								itStatVo.addUv(pvuv[1]);
							}
						}						
					}
				}
			}
			// Result order follows iids, with one entry per id, duplicates included.
			list.add(itStatVo);
		}	
		return list;
	}
}
