package com.baidu.beidou.tool.driver;

import com.baidu.beidou.tool.driver.vo.HMFCUrlCheckRes;
import com.baidu.beidou.tool.driver.vo.HMMapRes;
import com.baidu.beidou.tool.driver.vo.HMStringRes;
import com.baidu.beidou.tool.driver.vo.HolmesRes;

/**
 * 诊断工具相关Driver
 * 
 * 
 */
public interface HolmesCheckDriver {

	/**
	 * 启动sinan检测(单个链接质量检测)
	 * @param userId
	 * @param siteId 
	 * @param uri
	 * @return 新旧版写法的两个json
	 * {"data":{"uri":"http://example.com/a/b/c.html","pv":717,"uv":1382,"show_time":60,"bounce_ratio":0.98,"slow_visit_ratio":0.01,"channel":{"search":{"sid":1,"name":"\u641c\u7d22\u5f15\u64ceSEO","reason":"\u8bf7\u68c0\u67e5\u81ea\u7136\u68c0\u7d22\u60c5\u51b5","type":2},"ad":{"sid":1,"name":"\u767e\u5ea6\u63a8\u5e7f\u56fe\u7247\u5e7f\u544a","type":1,"reason":"2\u62162345&example&\u7136\u540eST"}},"errors":"INVALID_CONTENT"},"recheckTime":86400,"errno":0,"msg":"success"}{"data":{"data":["3003","3035"],"recheckTime":86400,"errno":0,"msg":"success","uri":"http://example.com/a/b/c.html","pv":717,"uv":1382,"showTime":60,"bounceRatio":0.98,"slowVisitRatio":0.01,"errors":"SEMANTIC_ANALYSIS,INVALID_CONTENT"}}
	 */
	public HMMapRes checkUrl(Integer userId, Long siteId, String uri);

	/**
	 * 全站检测
	 * @param userId
	 * 
	 */
	public HolmesRes beginFCUrlCheck(Integer userId);

	
	/**
	 * 查询诊断进度
	 * @param userId
	 * 
	 */
	public HMStringRes queryFCUrlCheckProgress(Integer userId);

	/**
	 * 查询检测结果
	 * @param userId
	 * 
	 */
	public HMFCUrlCheckRes queryFCUrlCheckResult(Integer userId);
}
