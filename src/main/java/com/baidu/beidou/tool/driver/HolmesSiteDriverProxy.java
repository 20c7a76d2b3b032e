package com.baidu.beidou.tool.driver;

import com.baidu.beidou.tool.driver.vo.HMMapRes;
import com.baidu.beidou.tool.driver.vo.HMSiteListRes;
import com.baidu.beidou.tool.driver.vo.HMStringRes;
import com.baidu.beidou.tool.driver.vo.HolmesRes;

import java.util.Map;

/**
 * 诊断工具管理网站相关接口
 */
public interface HolmesSiteDriverProxy {

	/**
	 * 查询某用户的所有网站
	 * 
	 * @param extraParams 扩展信息
	 * 
	 * @return 返回Hm_site元素集合
	 */
	public HMSiteListRes querySites(Integer uesrId, Map<String, String> extraParams);

	/**
	 * 添加网站
	 * @param uesrId 用户ID
	 * @param siteUrl 网站地址
	 * @param extraParams 扩展参数
	 * @return 存储新建网站对应的siteId
	 */
	public HMStringRes addSite(Integer uesrId, String siteUrl, Map<String, String> extraParams);

	/**
	 * 删除网站及其下的所有转化
	 * @param uesrId 用户ID
	 * @param siteId 网站ID
	 * @param extraParams 扩展参数
	 * @return 返回成功或者失败信息
	 */
	public HolmesRes delSite(Integer uesrId, Long siteId, Map<String, String> extraParams);

	/**
	 * 暂停某网站所有同类型转化
	 * 
	 * @param userId 用户ID
	 * @param siteId 网站ID
	 * @param extraParams 扩展参数
	 * @return 返回成功或者失败信息
	 */
	public HolmesRes setSiteOff(Integer userId, Long siteId, Map<String, String> extraParams);

	/**
	 * 启动某网站所有同类型转化
	 * 
	 * @param userId 用户ID
	 * @param siteId 网站ID
	 * @param extraParams 扩展参数
	 * @return 返回成功或者失败信息
	 */
	public HolmesRes setSiteOn(Integer userId, Long siteId, Map<String, String> extraParams);

	/**
	 * 获取网站用于嵌码统计的js代码
	 * 
	 * @param userId 用户ID
	 * @param siteId 网站ID
	 * @param extraParams 扩展参数
	 * @return Hm_js_code 元素
	 */
	public HMMapRes getJsCode(Integer userId, Long siteId, Map<String, String> extraParams);

}
