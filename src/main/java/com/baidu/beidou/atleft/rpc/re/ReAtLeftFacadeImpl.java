/*
 * Wraps the remote RE at_left service behind three query methods that check input, build or accept
 * a ReAtLeftParam, time the call, and turn a nonzero error code into a RuntimeException. Each
 * public method funnels into callMethod, which fills in a search ID when none is set and calls the
 * remote service through a proxy from integrationProxy. The summary and pattern methods share two
 * static query objects with select set to false for region and medium, and leave the other ID list
 * empty so only one kind of statistics is asked for.
 */
package com.baidu.beidou.atleft.rpc.re;

import com.baidu.beidou.atleft.rpc.re.params.AtLeftQuery;
import com.baidu.beidou.atleft.rpc.re.params.MediumQuery;
import com.baidu.beidou.atleft.rpc.re.params.ReAtLeftParam;
import com.baidu.beidou.atleft.rpc.re.params.ReAtLeftResult;
import com.baidu.beidou.atleft.rpc.re.params.RegionQuery;
import com.baidu.beidou.atleft.util.AtLeftRecommendWordsMonitorUtil;
import com.baidu.beidou.monitor.annotation.RpcMonitor;
import com.baidu.beidou.ubrpc.integration.IntegrationProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * at_left RE接口
 */
public class ReAtLeftFacadeImpl implements ReAtLeftFacade {
	
	/**常量，表示忽略用户地域信息*/
	private final static RegionQuery ignoreRQ = new RegionQuery();
	
	/**常量，表示忽略用户媒体信息*/
	private final static MediumQuery ignoreMQ = new MediumQuery();
	
	static {
		// Runs once at class load; these two instances are then passed into every summary and
		// pattern request, so changing them alters all later requests.
		ignoreRQ.setSelect(false);
		ignoreMQ.setSelect(false);
	}
	
	/**
	 * Must be injected before any remote call, since callMethod builds its service proxy from it.
	 */
	private IntegrationProxy integrationProxy;
	/**
	 * Supplies search IDs for requests that arrive without one; replaceable through the setter.
	 */
	private SearchIdGenerator idGen = new TimeStampSearchIdGenerator();
	
	public IntegrationProxy getIntegrationProxy() {
		return integrationProxy;
	}

	public void setIntegrationProxy(IntegrationProxy integrationProxy) {
		this.integrationProxy = integrationProxy;
	}

	public SearchIdGenerator getIdGen() {
		return idGen;
	}

	public void setIdGen(SearchIdGenerator idGen) {
		this.idGen = idGen;
	}

	/* (non-Javadoc)
	 * @see com.baidu.beidou.atleft.rpc.re.ReAtLeftFacade#getSummaryUVPV(java.util.List)
	 */
	@Override
	@RpcMonitor(tagValue = "2", sourceValue = "AT_LEFT_RE")
	public List<ReAtLeftResult.AtLeftResult> getSummaryUVPV(List<Integer> summaryIdList) {
		// Null or empty input returns a new empty list without any remote call.
		if (summaryIdList == null
				|| summaryIdList.size() == 0) {
			
			return new ArrayList<ReAtLeftResult.AtLeftResult>(0);
		}
		
		ReAtLeftParam param = new ReAtLeftParam();
		
		AtLeftQuery query = new AtLeftQuery();
		query.setSummaryIdList(summaryIdList);
		query.setPatternIdList(new ArrayList<Integer>(0));//这个接口，样式id列表为空
		param.setAtLeftQuery(query);
		
		param.setRegionQuery(ignoreRQ);
		param.setMediumQuery(ignoreMQ);
			
		ReAtLeftResult result = null;
		try{
			// The finally block ends the timing even when the call throws, so start and end stay
			// paired.
			AtLeftRecommendWordsMonitorUtil.startTiming();
			result = this.callMethod(param);
		}finally{
			AtLeftRecommendWordsMonitorUtil.endTiming("ReAtLeftFacadeImpl.getSummaryUVPV", 0);
		}
		
		// A null error code counts as success; only a non-null value other than 0 throws, e.g.
		// errcode 3 gives a message ending in ":3".
		if (result.getErrcode() != null && result.getErrcode() != 0) {
			throw new RuntimeException("call re interface to get summary uv,pv error:" + result.getErrcode());
		}
		
		// A missing result list becomes an empty list, so a successful call does not hand null to
		// the caller.
		if (result.getSummaryResultList() == null) {
			return new ArrayList<ReAtLeftResult.AtLeftResult>(0);
		} else {
			return result.getSummaryResultList();
		}
	}

	/* (non-Javadoc)
	 * @see com.baidu.beidou.atleft.rpc.re.ReAtLeftFacade#getPatternUVPV(java.util.List)
	 */
	@Override
	@RpcMonitor(tagValue = "2", sourceValue = "AT_LEFT_RE")
	public List<ReAtLeftResult.AtLeftResult> getPatternUVPV(List<Integer> patternIdList) {
		if (patternIdList == null
				|| patternIdList.size() == 0) {
			
			return new ArrayList<ReAtLeftResult.AtLeftResult>(0);
		}
		
		ReAtLeftParam param = new ReAtLeftParam();
		
		AtLeftQuery query = new AtLeftQuery();
		query.setSummaryIdList(new ArrayList<Integer>(0));//这个接口，摘要id列表为空
		query.setPatternIdList(patternIdList);
		param.setAtLeftQuery(query);
		
		param.setRegionQuery(ignoreRQ);
		param.setMediumQuery(ignoreMQ);
			
		ReAtLeftResult result = null;
		
		try{
			AtLeftRecommendWordsMonitorUtil.startTiming();
			result = this.callMethod(param);
		}finally{
			AtLeftRecommendWordsMonitorUtil.endTiming("ReAtLeftFacadeImpl.getPatternUVPV", 0);
		}
		
		
		if (result.getErrcode() != null && result.getErrcode() != 0) {
			throw new RuntimeException("call re interface to get pattern uv,pv error:" + result.getErrcode());
		}
		
		if (result.getPatternResultList() == null) {
			return new ArrayList<ReAtLeftResult.AtLeftResult>(0);
		} else {
			return result.getPatternResultList();
		}
	}

	/* (non-Javadoc)
	 * @see com.baidu.beidou.atleft.rpc.re.ReAtLeftFacade#getRE(com.baidu.beidou.atleft.rpc.re.params.ReAtLeftParam)
	 */
	@Override
	@RpcMonitor(tagValue = "2", sourceValue = "AT_LEFT_RE")
	public ReAtLeftResult getRE(ReAtLeftParam param) {
		// Unlike the other two methods, getRE rejects missing input with an exception instead of
		// returning an empty result, and it requires all three sub-queries.
		if (param == null) {
			throw new RuntimeException("try to call re interface to get re error:you must specify param.");
		}
		
		if (param.getMediumQuery() == null
				|| param.getRegionQuery() == null
				|| param.getAtLeftQuery() == null) {
			
			
			throw new RuntimeException("try to call re interface to get re error:you must specify medium , region query and atleft query.");
		}
		
		ReAtLeftResult result = null;
		try{
			AtLeftRecommendWordsMonitorUtil.startTiming();
			result = this.callMethod(param);
		}finally{
			AtLeftRecommendWordsMonitorUtil.endTiming("ReAtLeftFacadeImpl.getRE", 0);
		}
		
		if (result.getErrcode() != null && result.getErrcode() != 0) {
			throw new RuntimeException("call re interface to get re error:" + result.getErrcode());
		}

		return result;
	}
	

	/**
	 * 调用接口，未指定search id时自动生成
	 */
	protected ReAtLeftResult callMethod(ReAtLeftParam param) {
		// The generator is called with a null seed; an ID longer than
		// ReAtLeftParam.SEARCH_ID_MAXLEN would make the setter throw.
		if (param.getSearch_id() == null) {
			param.setSearch_id(idGen.genSearchId(null));
		}
		
		// A proxy is requested from integrationProxy on each call rather than kept in a field.
		ReAtLeftService service = integrationProxy.createProxy(ReAtLeftService.class);
		return service.queryAtLfetRe(param);
	}
}
