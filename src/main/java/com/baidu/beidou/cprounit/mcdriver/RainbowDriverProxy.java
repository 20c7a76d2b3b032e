package com.baidu.beidou.cprounit.mcdriver;

import com.baidu.beidou.cprounit.mcdriver.bean.response.CreativeDetailResult;
import com.baidu.beidou.cprounit.mcdriver.bean.response.CreativePageResult;
import com.baidu.beidou.cprounit.mcdriver.bean.response.GrantAuthorityResult;
import com.baidu.ubmc.bc.Text;

import java.util.List;
import java.util.Map;

/**
 * 白虹driver代理
 *
 * @see com.baidu.beidou.cprounit.mcdriver.RainbowDriver
 * 
 */
public interface RainbowDriverProxy {


	/**
	 * 读取创意信息列表
	 * 
	 * @param userId
	 * @param sizeIds 物料尺寸id
	 * @param pageNo 
	 * @param pageSize 分页参数
	 * @return CreativePageResult
	 */
	public CreativePageResult getCreativeList(long userId, int[] sizeIds,
			int pageNo, int pageSize, Map<String, String> requestHeader);

	/**
	 * 读取创意详情
	 * 
	 * @param userId
	 * @param sizeIds 物料尺寸id
	 * @param creativeId 物料id
	 * @return CreativeDetailResult
	 */
	public CreativeDetailResult getCreativeDetail(long userId, int[] sizeIds,
			long creativeId, Map<String, String> requestHeader);
	
	/**
	 * 根据账户的URL信息为指定的关键词集合进行创意的快速推广
	 * 
	 * @param userId
	 * @param text
	 * @param isBFrom 是否从B线操作，BFrom参数说明：
     *                true: B线平台传入此参数,标识从B线平台进行该操作; 
     *                false: 正常状况,该参数可不填或设置为false
	 * @return
	 */
	public List<GrantAuthorityResult> grantAuthority(
			int userId, 
			List<Text> text,
			boolean isBFrom, 
			Map<String, String> requestHeader);

}
