package com.baidu.beidou.tool.driver;

import com.baidu.beidou.tool.driver.vo.HMStringRes;
import com.baidu.beidou.tool.driver.vo.HMTransListRes;
import com.baidu.beidou.tool.driver.vo.HmStep;
import com.baidu.beidou.tool.driver.vo.HolmesRes;

import java.util.List;
import java.util.Map;

/**
 * 转化管理接口
 */
public interface HolmesTransDriverProxy {

	/**
	 * 查询某网站的所有转化
	 * 
	 * @param extraParams 扩展信息
	 * 
	 * @return 返回HmTrans元素集合
	 */
	public HMTransListRes queryTrans(Long siteId, Integer userId, Boolean onlyOn,Map<String, String> extraParams);

	/**
	 * 添加转化
	 * 
	 * @param userId 用户ID号
	 * @param siteId 网站ID号
	 * @param transName 转化名称
	 * @param steps List(HmStep)
	 * @param minValue 转化最小价值
	 * @param maxValue 转化最大价值
	 * @param extraParams 扩展参数
	 * @return
	 */
	public HMStringRes addPageTrans(Integer userId, Long siteId, String transName,
			List<HmStep> steps, Float minValue, Float maxValue, Map<String, String> extraParams);

	/**
	 * 更新转化
	 * 
	 * @param userId 用户ID号
	 * @param transId 转化ID号
	 * @param transName 转化名称
	 * @param steps List(HmStep)
	 * @param minValue 转化最小价值
	 * @param maxValue 转化最大价值
	 * @param extraParams 扩展参数
	 * @return
	 */
	public HolmesRes updatePageTrans(Integer userId, Long transId, String transName,
			List<HmStep> steps, Float minValue, Float maxValue, Map<String, String> extraParams);

	/**
	 * 设置转化为可用状态
	 * 
	 * @param userId 用户ID号
	 * @param transId 转化ID号
	 * @return
	 */
	public HolmesRes setTransOn(Integer userId, Long transId, Map<String, String> extraParams);

	/**
	 * 设置转化为暂停状态
	 * 
	 * @param userId 用户ID
	 * @param transId 转化ID
	 * @return
	 */
	public HolmesRes setTransOff(Integer userId, Long transId, Map<String, String> extraParams);

	/**
	 * 删除转化
	 * 
	 * @param userId 用户ID
	 * @param transId 转化ID
	 * @return
	 */
	public HolmesRes delTrans(Integer userId, Long transId, Map<String, String> extraParams);

}
