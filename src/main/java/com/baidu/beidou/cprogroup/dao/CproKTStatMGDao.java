package com.baidu.beidou.cprogroup.dao;

import com.baidu.beidou.cprogroup.vo.KTWordStatVo;
import com.mongodb.MongoException;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * 获取KT相关的mongoDB DAO
 * 
 * 
 */
public interface CproKTStatMGDao {
	/**
	 * 当regionId为ALL_REGION_TAG(-1)时，代替了所有地域，表示全网
	 */
	public static final int ALL_REGION_TAG = -1;

	/**
	 * 根据wordIds、regionIds和type获取关键词统计信息
	 * 
	 * @param wordidList
	 * @param regIdList
	 * @param isAllreg
	 * @param targeting
	 * @return
	 */
	public Map<Long, KTWordStatVo> getStatInfoBywordid(List<Long> wordidList, List<Integer> regIdList, boolean isAllreg,
			Integer targeting) throws MongoException, IOException;
}
