/*
 * Adapts the facade calls to two remote services reached through an injected IntegrationProxy. The
 * cluster id, cluster acknowledgement, price, keyword and warm-word calls each build a request,
 * send it through an AtRightBuzService proxy and unwrap the response data. Any non-zero status is
 * turned into a RuntimeException carrying the status and message. Resource estimation instead goes
 * through an AtRightResourceService proxy, tags the request with a generated search id and
 * flattens the first returned estimate into a view object. setIntegrationProxy must run before any
 * remote call.
 */
package com.baidu.beidou.atright.facade.impl;

import com.baidu.beidou.atleft.rpc.re.SearchIdGenerator;
import com.baidu.beidou.atleft.rpc.re.TimeStampSearchIdGenerator;
import com.baidu.beidou.atright.facade.AtRightPloyFacade;
import com.baidu.beidou.atright.rpc.AtRightBuzService;
import com.baidu.beidou.atright.rpc.AtRightResourceService;
import com.baidu.beidou.atright.rpc.params.AtRightClusterQuery;
import com.baidu.beidou.atright.rpc.params.AtRightResourceEstimate;
import com.baidu.beidou.atright.rpc.params.MediumQuery;
import com.baidu.beidou.atright.rpc.params.RegionQuery;
import com.baidu.beidou.atright.rpc.request.AtRightKeywordsRequest;
import com.baidu.beidou.atright.rpc.request.AtRightPriceRequest;
import com.baidu.beidou.atright.rpc.request.AtRightResourceRequest;
import com.baidu.beidou.atright.rpc.request.AtRightWarmwordsRequest;
import com.baidu.beidou.atright.rpc.request.ClusterAcknowledgeRequest;
import com.baidu.beidou.atright.rpc.request.ClusterIdRequest;
import com.baidu.beidou.atright.rpc.response.AtRightKeywordsResponse;
import com.baidu.beidou.atright.rpc.response.AtRightPriceResponse;
import com.baidu.beidou.atright.rpc.response.AtRightResourceResponse;
import com.baidu.beidou.atright.rpc.response.AtRightWarmwordsResponse;
import com.baidu.beidou.atright.rpc.response.ClusterAcknowledgeResponse;
import com.baidu.beidou.atright.rpc.response.ClusterIdResponse;
import com.baidu.beidou.atright.vo.AtRightResourceResponseVo;
import com.baidu.beidou.ubrpc.integration.IntegrationProxy;

import java.util.List;

/**
 * @file AtRightPloyFacadeImpl.java
 * @type AtRightPloyFacadeImpl
 * @description atright接口的rpc实现，其中getResourceEstimate方法的rpc实现类调用的手段区别于其他方法，
 * 故使用AtRightResourceService.java的interface去调用rpc
 */

public class AtRightPloyFacadeImpl implements AtRightPloyFacade{
    /**
     * Set only through the setter and null until then, so every remote call made before injection
     * fails with a NullPointerException inside createService or createResourceService.
     */
    private IntegrationProxy integrationProxy;    
    /**
     * Shared by all getResourceEstimate calls on this instance, and each call asks it for a new
     * search id.
     */
    private SearchIdGenerator idGen =new TimeStampSearchIdGenerator();
    public IntegrationProxy getIntegrationProxy() {
        return integrationProxy;
    }

    public void setIntegrationProxy(IntegrationProxy integrationProxy) {
        this.integrationProxy = integrationProxy;
    }
    
    /**
     * Asks integrationProxy for a proxy each time it is called. The five business methods reach
     * the remote side through here, while resource estimation uses createResourceService.
     */
    private AtRightBuzService createService(){
        return integrationProxy.createProxy(AtRightBuzService.class);
    }
    
    private AtRightResourceService createResourceService(){
        return integrationProxy.createProxy(AtRightResourceService.class);
    }

	/**
	 * 获取聚类id
	 */
	@Override
	public String getAtRightClusterId(int userId, int groupId,
			List<String> businessKeywords, String referUrl) {
	    ClusterIdRequest request = new ClusterIdRequest(userId, businessKeywords, referUrl, groupId);
	    ClusterIdResponse response = this.createService().getAtRightClusterId(request);
	    // Status 0 is the only success value. For any other value, for example status 3 with msg
	    // "bad url", the caller gets a RuntimeException whose text holds both, and no cluster id
	    // is returned.
	    if (response.getStatus() != 0) {
	        throw new RuntimeException("call getAtRightClusterId interface fail, [status]:" + response.getStatus() + " [msg]:" +response.getMsg());
	    }
        // Once the status is 0, only the cluster id is taken from the response data.
        return response.getData().getClusterId();
	}

	/**
	 * 确认聚类
	 */
	@Override
	public boolean acknowledgeAtRightCluster(int userId, int planId,
			int groupId, String clusterId, List<String> businessKeywords, String referUrl) {
	    ClusterAcknowledgeRequest request = new ClusterAcknowledgeRequest();
	    request.setUserId(userId);
	    request.setPlanId(planId);
	    request.setGroupId(groupId);
	    request.setClusterId(clusterId);
	    request.setBusinessKeywords(businessKeywords);
	    request.setReferUrl(referUrl);
        ClusterAcknowledgeResponse response = this.createService().acknowledgeAtRightCluster(request);
        if (response.getStatus() != 0) {
            throw new RuntimeException("call acknowledgeAtRightCluster interface fail, [status]:" + response.getStatus() + " [msg]:" +response.getMsg());
        }
        // Always true when reached, since a non-zero status has already thrown, so callers see
        // failure only as an exception.
        return true;
	}

	/**
	 * 获取受众定价
	 */
	@Override
	public int getAtRightPrice(int userId, String clusterId, List<Integer> regionIdList) {
        AtRightPriceRequest request = new AtRightPriceRequest(userId, clusterId, regionIdList);
        AtRightPriceResponse response = this.createService().getAtRightPrice(request);
        if (response.getStatus() != 0) {
            throw new RuntimeException("call getAtRightPrice interface fail, [status]:" + response.getStatus() + " [msg]:" +response.getMsg());
        }
        return response.getData();
	}

	/**
	 * 获取通投词
	 */
	@Override
	public List<String> getAtRightKeywords(int userId, int tradeId) {
        AtRightKeywordsRequest request = new AtRightKeywordsRequest(userId, tradeId);
        AtRightKeywordsResponse response = this.createService().getAtRightKeywords(request);
        if (response.getStatus() != 0) {
            throw new RuntimeException("call getAtRightKeywords interface fail, [status]:" + response.getStatus() + " [msg]:" +response.getMsg());
        }
        return response.getData();
	}

	/**
	 * 获取暖机词
	 */
	@Override
	public List<String> getAtRightWarmwords(int userId, int groupId, int tradeId) {
        AtRightWarmwordsRequest request = new AtRightWarmwordsRequest(userId, groupId, tradeId);
        AtRightWarmwordsResponse response = this.createService().getAtRightWarmwords(request);
        if (response.getStatus() != 0) {
            throw new RuntimeException("call getAtRightWarmwords interface fail, [status]:" + response.getStatus() + " [msg]:" +response.getMsg());
        }
        return response.getData();
	}

    /**
     * 获取资源量预估
     */
    @Override
    public AtRightResourceResponseVo getResourceEstimate(
            AtRightClusterQuery clusterQuery, RegionQuery regionQuery,
            MediumQuery mediumQuery) {
        AtRightResourceRequest request = new AtRightResourceRequest();
        request.setRegionQuery(regionQuery);
        request.setAtRightQuery(clusterQuery);
        request.setMediumQuery(mediumQuery);
        // Every estimate request carries a new search id from the timestamp-based generator, and
        // no caller input feeds it.
        request.setSearch_id(idGen.genSearchId(null));
        AtRightResourceResponse response = this.createResourceService().getResourceEstimate(request);
        // The view is built from the response's result list alone, which convertToVo inspects.
        return this.convertToVo(response);
    }

    /**
     * 对于资源量预估结果对象转换为vo对象，取结果列表中的第一条
     */
    private AtRightResourceResponseVo convertToVo(AtRightResourceResponse response) {
        AtRightResourceResponseVo vo = new AtRightResourceResponseVo();
        // The view stores each figure as a one-element array, so each of the five metrics gets its
        // own array of length 1, filled from the same estimate.
        Long totalUV[] = new Long[1];
        Long regionUV[] = new Long[1];
        Long mediumUV[] = new Long[1];
        Long crowdUV[] = new Long[1];
        Long totalPV[] = new Long[1];
        // Only index 0 is used: a response with three estimates whose first has totalUV 5000
        // yields totalUV {5000} and ignores the other two. A null or empty list returns a fresh
        // view with none of its setters called. Null Longs in the first estimate are copied as
        // null elements.
        if (response.getAtRightResultList() != null && response.getAtRightResultList().length >0) {
            AtRightResourceEstimate es = response.getAtRightResultList()[0];
            totalUV[0] = es.getTotalUV();
            regionUV[0] = es.getRegionUV();
            mediumUV[0] = es.getMediumUV();
            crowdUV[0] = es.getCrowdUV();
            totalPV[0] = es.getTotalPV();
            vo.setCrowdUV(crowdUV);
            vo.setRegionUV(regionUV);
            vo.setMediumUV(mediumUV);
            vo.setTotalPV(totalPV);
            vo.setTotalUV(totalUV);
            return vo;
        }
        return vo;
    }
}
