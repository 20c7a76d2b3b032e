package com.baidu.beidou.tool.driver;

import com.baidu.beidou.tool.driver.vo.HMFCUrlCheckRes;
import com.baidu.beidou.tool.driver.vo.HMMapRes;
import com.baidu.beidou.tool.driver.vo.HMStringRes;
import com.baidu.beidou.tool.driver.vo.HolmesRes;

import java.util.Map;

/**
 * 诊断工具相关Driver
 * 
 * 
 */
public interface HolmesCheckDriverProxy {

	/**
	 * 启动sinan检测(单个链接质量检测)
	 * @param url_in,必须完全正确 uri参数必须为utf-8的urlencode
	 * @param userId
	 * @return 新旧版写法的两个json
	 * {"data":{"uri":"http://example.com/a/b/c.html","pv":717,"uv":1382,"show_time":60,"bounce_ratio":0.98,"slow_visit_ratio":0.01,"channel":{"search":{"sid":1,"name":"\u641c\u7d22\u5f15\u64ceSEO","reason":"\u8bf7\u68c0\u67e5\u81ea\u7136\u68c0\u7d22\u60c5\u51b5","type":2},"ad":{"sid":1,"name":"\u767e\u5ea6\u63a8\u5e7f\u56fe\u7247\u5e7f\u544a","type":1,"reason":"2\u62162345&example&\u7136\u540eST"}},"errors":"INVALID_CONTENT"},"recheckTime":86400,"errno":0,"msg":"success"}{"data":{"data":["3003","3035"],"recheckTime":86400,"errno":0,"msg":"success","uri":"http://example.com/a/b/c.html","pv":717,"uv":1382,"showTime":60,"bounceRatio":0.98,"slowVisitRatio":0.01,"errors":"SEMANTIC_ANALYSIS,INVALID_CONTENT"}}
	 */
	public HMMapRes checkUrl(Integer userId, Long siteId, String url_in,Map<String, String> extraParams );

	/**
	 * 全站检测
	 * @param userId
	 * 
	 */
	public HolmesRes beginFCUrlCheck(Integer userId,Map<String, String> extraParams );
	
	/**
	 * 查询诊断进度
	 * @param userId
	 * 
	 */
	public HMStringRes queryFCUrlCheckProgress(Integer userId,Map<String, String> extraParams );

	/**
	 * 查询检测结果
	 * @param userId
	 * 
	 */
	public HMFCUrlCheckRes queryFCUrlCheckResult(Integer userId,Map<String, String> extraParams );
}
