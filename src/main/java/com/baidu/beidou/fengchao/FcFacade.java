package com.baidu.beidou.fengchao;

import java.util.List;
import java.util.Map;

/**
 * In FcV4Facade, list and object results are null rather than empty when the remote call fails, so
 * callers must check for null.
 */
public interface FcFacade {
	/**
	 * State filters: 1 keeps only normal items and 0 also includes paused ones.
	 * FcV4Facade.getFcUnitlist treats any nonzero value like 1.
	 */
	public static final int FC_UNIT_STATE_NORMAL = 1;
	public static final int FC_UNIT_STATE_INCLUDE_PAUSE = 0;
	public static final int FC_WORD_STATE_NORMAL = 1;
	public static final int FC_WORD_STATE_INCLUDE_PAUSE = 0;

	public static final int FC_WORD_MATCH_GUANGFAN = 1;
	public static final int FC_WORD_MATCH_DUANYU_GUANGFAN = 2;
	public static final int FC_WORD_MATCH_ALL = 0;

	public static final int FC_IDEA_STATE_NORMAL = 1;
	public static final int FC_IDEA_STATE_INCLUDE_PAUSE = 0;

	public static final int FC_WORD_MATCH_TYPE_EXACT = 63;
	public static final int FC_WORD_MATCH_TYPE_PHRASE = 31;
	public static final int FC_WORD_MATCH_TYPE_VAGUE = 15;

	/**
	 * 获取用户下全部凤巢推广计划列表.
	 * @param userid 百度用户ID
	 * @return 凤巢推广计划列表
	 */
	public List<BDPlan> getFcPlanlist(long userid);

	/**
	 * 获取用户下指定推广计划下的推广单元
	 * @param userid 百度用户ID
	 * @param planid 凤巢推广计划ID
	 * @param unitState 0:包含暂停单元,1，不包括
	 * @return 凤巢推广单元列表
	 */
	public List<BDUnit> getFcUnitlist(long userid, long planid,
			int unitState);

	/**
	 * 根据推广单元IDs获取创意和关键词列表
	 * @param userid 百度用户ID
	 * @param unitids 凤巢推广单元ID列表
	 * @param filter 根据状态，创意或关键的匹配方式过滤出符合条件的推广创意
	 * 
	 */
	public List<Material> getFcUnitMaterial(long userid, List<Long> unitids,
			MaterialFilter filter);

	/**
     * 获取推广计划的额外信息
     * @param userid 百度用户ID
     * @param planids 推广计划ID列表
     * @return 凤巢推广计划的额外信息列表
     */
	public List<BDPlanExtra> getPlanExtra(long userid, final List<Long> planids);

	/**
	 * 获取用户的额外信息
	 * @param userid 百度用户ID
	 * @return 凤巢推广用户的额外信息
	 */
	public BDUserExtra getUserExtra(long userid);

	   /**
     * 根据unitid获取凤巢推广单元信息
     * @param userid 用户ID
     * @param unitids 单元ID列表
     * @param statusids 单元推广状态列表
     * @return List<BDUnit>凤巢推广单元列表
     */
	public List<BDUnit> getFcUnitListByUnitids(long userid, final List<Long> unitids,
            final List<Integer> statusids);
	
	/**
	 * 获取有效凤巢推广单元列表
	 * @param userid 用户ID
	 * @param planids 计划ID列表
	 * @param statusids 单元推广状态列表
	 * @return 按计划ID分组的凤巢推广单元列表
	 */
	public Map<Long,List<BDUnit>> getFcUnitListByPlanIds(long userid, final List<Long> planids,
            final List<Integer> statusids);
	
	/**
	 * 获取用户下全部凤巢推广计划列表.
	 * @param userid 百度用户ID
	 * @return 凤巢推广计划列表
	 */
	public List<BDPlan> getFcPlanListNew(long userid);
	
	/**
	 * 通过unitids获取其下的关键词列表.
	 * @param userid 百度用户ID
	 * @param unitids 凤巢推广单元ID列表
	 * @param maxWordCount 最大关键词个数，超过则返回null
	 */
	public List<String> getFcKeywordsByUnitIds(long userid, List<Long> unitids, int maxWordCount);
}
