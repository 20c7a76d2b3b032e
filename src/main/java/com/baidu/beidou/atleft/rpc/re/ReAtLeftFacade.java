package com.baidu.beidou.atleft.rpc.re;

import com.baidu.beidou.atleft.rpc.re.params.ReAtLeftParam;
import com.baidu.beidou.atleft.rpc.re.params.ReAtLeftResult;

import java.util.List;

/**
 * at_left RE接口
 */
public interface ReAtLeftFacade {

	/**
	 * 给定摘要ID，获取摘要的UV、PV
	 * 
	 * @param summaryIdList 摘要ID列表
	 */
	List<ReAtLeftResult.AtLeftResult> getSummaryUVPV(List<Integer> summaryIdList);
	
	/**
	 * 给定样式ID，获取样式的UV、PV
	 * 
	 * @param patternIdList 样式ID列表
	 */
	List<ReAtLeftResult.AtLeftResult> getPatternUVPV(List<Integer> patternIdList);
	
	/**
	 * 获取RE结果
	 * 
	 * @param param 请求参数
	 * @return 返回结果
	 */
	ReAtLeftResult getRE(ReAtLeftParam param);
}
