/*
 * Builds protobuf requests for a remote product service, sends each as bytes through the inherited
 * talkToSmartIdeaServer call, and turns the parsed reply into local results. Each call that
 * reaches the server follows the same path: fill a Head and a request builder, serialize, send
 * under a method constant from SmartIdeaConstant, parse the matching response type, and accept the
 * payload only when the head's status is zero or above. On a negative status or a parse failure
 * most methods log and return an empty collection, zero or false rather than throw, so callers
 * cannot tell a failure from an empty answer. The suggestion lookups combine the static defaults
 * in SmartIdeaConstant.suggestionMap with the user's custom properties fetched through
 * getCustomProdcutInfos, except for the URL type, which uses the defaults alone. The class adds no
 * state of its own beyond its logger, so its methods need no call order.
 */
package com.baidu.beidou.util.sidriver.service.impl;

import com.baidu.beidou.cprogroup.bo.SmartIdeaProductFilterVo;
import com.baidu.beidou.cprogroup.constant.CproGroupConstant;
import com.baidu.beidou.cprogroup.vo.ProductFilterCondition;
import com.baidu.beidou.cprounit.bo.SmartIdeaTemplateElementConfVo;
import com.baidu.beidou.cprounit.bo.TemplateElementInfo;
import com.baidu.beidou.cprounit.vo.PropertyMappingVo;
import com.baidu.beidou.cprounit.vo.TemplateSize;
import com.baidu.beidou.monitor.annotation.RpcMonitor;
import com.baidu.beidou.util.sidriver.bo.FilterCondition;
import com.baidu.beidou.util.sidriver.bo.SiProductBiz;
import com.baidu.beidou.util.sidriver.constant.SmartIdeaConstant;
import com.baidu.beidou.util.sidriver.constant.SmartIdeaSuggestion;
import com.baidu.beidou.util.sidriver.exception.SIException;
import com.baidu.beidou.util.sidriver.service.SmartIdeaService;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SmartIdeaServiceImpl extends SmartIdeaDriver implements SmartIdeaService {
	/**
	 * Logger through which the remote calls report negative statuses and parse failures instead of
	 * passing them to their callers.
	 */
	private Log log = LogFactory.getLog(SmartIdeaServiceImpl.class);
	/**
	 * Fetches the user's custom properties with one USER_DEFINED property request and returns them
	 * as three lists keyed by TYPE_FILTER, TYPE_TEMPLATE and TYPE_TEMPLATE_PARAM, filled from the
	 * filter, template and word elements of the reply. On a negative status or an unparsable reply
	 * it returns the immutable empty map, which the private getCustom helpers test with isEmpty
	 * before looking up a type.
	 */
	@Override
	@RpcMonitor(tagValue = "2", sourceValue = "SMART_IDEA")
	public Map<Integer, List<SmartIdeaSuggestion>> getCustomProdcutInfos(
			Integer userId) {
		// Stays the shared immutable empty map unless the status check passes, so callers must not
		// add to it.
		Map<Integer, List<SmartIdeaSuggestion>> resMap=Collections.emptyMap();
		SiProductBiz.ProductPropertyRequest.Head.Builder head=SiProductBiz.ProductPropertyRequest.Head.newBuilder();
		head.setRequestType(SiProductBiz.ProductPropertyRequest.RequestType.USER_DEFINED);
		SiProductBiz.ProductPropertyRequest.Builder productReq=SiProductBiz.ProductPropertyRequest.newBuilder();
		productReq.setUserid(userId);
		productReq.setHead(head.build());
		
		// Exceptions from the server call are not caught here; only a parse failure of the
		// returned bytes is handled below, which is why the private helpers wrap this method in
		// their own SIException catch.
		byte[] result=talkToSmartIdeaServer(SmartIdeaConstant.METHOD_SEARCH_PRODUCT_PROPERTY, productReq.build().toByteArray());
		
		try {
			SiProductBiz.ProductPropertyResponse response=SiProductBiz.ProductPropertyResponse.parseFrom(result);
			int status=response.getHead().getResult().getStatus();
			// A status of zero or above counts as success; all three keys are then present, each
			// holding a list that may be the immutable empty list from copyFromPropertyElement.
			if(status>=0){
				// Capacity 3 matches the three keys put below.
				resMap=new HashMap<Integer, List<SmartIdeaSuggestion>>(3);
				List<SmartIdeaSuggestion> localFilterList=copyFromPropertyElement(response.getFilterElementsList());
				List<SmartIdeaSuggestion> localTempalteLis=copyFromPropertyElement(response.getTemplateElementsList());
				List<SmartIdeaSuggestion> localtempalteParamList=copyFromPropertyElement(response.getWordElementsList());
				
				resMap.put(SmartIdeaConstant.TYPE_FILTER, localFilterList);
				resMap.put(SmartIdeaConstant.TYPE_TEMPLATE, localTempalteLis);
				resMap.put(SmartIdeaConstant.TYPE_TEMPLATE_PARAM, localtempalteParamList);
				
				log.info("userId="+userId+", filterNum="+response.getFilterElementsCount()
						+", templateNum="+response.getTemplateElementsCount()
						+", wordNum="+response.getWordElementsCount());
				
			}else{
				log.error("[si-getCustomProdcutInfos]response status<0 ,userId="+userId);
			}
		} catch (InvalidProtocolBufferException e) {
			log.error("[si-getCustomProdcutInfos]response parse failed ,userId="+userId);
		}
		
		return resMap;
	}

	/**
	 * Asks the server how many products match the given filter conditions and returns that count.
	 * A null or empty condition list sends the request with no conditions. The result is 0 both
	 * when the server reports zero and when the status is negative or the reply cannot be read,
	 * since the catch below takes any Exception raised while parsing or reading the reply.
	 */
	@Override
	@RpcMonitor(tagValue = "1", sourceValue = "SMART_IDEA")
	public int getPredictionNumForProduct(
			List<FilterCondition> filterCondictionList, Integer userId) {
		int res=0;
		SiProductBiz.ProductQuantityRequest.Head.Builder head=SiProductBiz.ProductQuantityRequest.Head.newBuilder();
		head.setReserved(1);
		
		SiProductBiz.ProductQuantityRequest.Builder request=SiProductBiz.ProductQuantityRequest.newBuilder();
		request.setUserid(userId);
		request.setHead(head.build());
		
		if(CollectionUtils.isNotEmpty(filterCondictionList)){
			for(FilterCondition co:filterCondictionList){
				SiProductBiz.ProductFilterCondition.Builder conditionBuilder=SiProductBiz.ProductFilterCondition.newBuilder();
				// Value, name and operation are converted with copyFromUtf8, so each must be a
				// non-null string; the type is passed through unchanged.
				conditionBuilder.setValue(ByteString.copyFromUtf8(co.getValue()));
				conditionBuilder.setName(ByteString.copyFromUtf8(co.getName()));
				conditionBuilder.setOperation(ByteString.copyFromUtf8(co.getOperation()));
				conditionBuilder.setType(co.getType());
				request.addFilterCondition(conditionBuilder.build());
			}
		}
		
		byte[] result=talkToSmartIdeaServer(SmartIdeaConstant.METHOD_SEARCH_PRODUCT_QUANTITY, request.build().toByteArray());
		
		try {
			SiProductBiz.ProductQuantityResponse response=SiProductBiz.ProductQuantityResponse.parseFrom(result);
			int status=response.getHead().getResult().getStatus();
			if(status>=0){
				res=response.getQuantity();
				log.info("predict num: "+res);
			}else{
				log.error("[si-getPredictionNumForProduct]response status<0 ");
			}
		} catch (Exception e) {
			log.error("[si-getPredictionNumForProduct]response parse failed ");
		}
		
		return res;
	}

	/**
	 * Resolves product ids to name items in one request, sending the ids in list order with any
	 * duplicates. The list must be non-null because it is iterated without a check; an empty list
	 * still sends a request with no ids. On failure the catch takes any Exception, logs it with
	 * its stack trace and returns the immutable empty list.
	 */
	@Override
	@RpcMonitor(tagValue = "2", sourceValue = "SMART_IDEA")
	public List<SiProductBiz.ProductNameResponse.ProductNameItem> getProductNameInfos(
			List<Long> productIdList, Integer userId) {
		List<SiProductBiz.ProductNameResponse.ProductNameItem> resList=Collections.emptyList();
		SiProductBiz.ProductNameRequest.Head.Builder headBuilder=SiProductBiz.ProductNameRequest.Head.newBuilder();
		headBuilder.setReserved(1);
		
		SiProductBiz.ProductNameRequest.Builder reqBuilder=SiProductBiz.ProductNameRequest.newBuilder();
		reqBuilder.setHead(headBuilder.build());
		reqBuilder.setUserid(userId);
		
		for(Long id:productIdList){
			reqBuilder.addProductIds(id);
		}
		
		byte[] result=talkToSmartIdeaServer(SmartIdeaConstant.METHOD_SEARCH_PRODUCT_NAME, reqBuilder.build().toByteArray());
		
		try {
			SiProductBiz.ProductNameResponse response=SiProductBiz.ProductNameResponse.parseFrom(result);
			int status=response.getHead().getResult().getStatus();
			if(status>=0){
				// Items are returned as the protobuf message objects of the reply, not converted
				// to local types.
				resList=response.getProductNameItemsList();
			}else{
				log.error("[si-getProductNameInfos]response status<0");
			}
		} catch (Exception e) {
			log.error("[si-getProductNameInfos] failed", e);
		}
		
		return resList;
	}

	/**
	 * Requests the product templates of one template type for the user and returns them as
	 * received; a negative status or a parse failure yields the immutable empty list. Errors
	 * thrown by the server call itself are not caught.
	 */
	@Override
	@RpcMonitor(tagValue = "2", sourceValue = "SMART_IDEA")
	public List<SiProductBiz.ProductTemplateResponse.ProductTemplate> getTemplateInfoByType(SiProductBiz.ProductTemplateType type,
			Integer userId) {
		List<SiProductBiz.ProductTemplateResponse.ProductTemplate> templateList=Collections.emptyList();
		
		SiProductBiz.ProductTemplateRequest.Head.Builder head=SiProductBiz.ProductTemplateRequest.Head.newBuilder();
		head.setTemplateType(type);
		
		SiProductBiz.ProductTemplateRequest.Builder productReq=SiProductBiz.ProductTemplateRequest.newBuilder();
		productReq.setUserid(userId);
		productReq.setHead(head.build());
		
		byte[] result=talkToSmartIdeaServer(SmartIdeaConstant.METHOD_SEARCH_PRODUCT_TEMPLATE, productReq.build().toByteArray());
		
		try {
			SiProductBiz.ProductTemplateResponse response=SiProductBiz.ProductTemplateResponse.parseFrom(result);
			int status=response.getHead().getResult().getStatus();
			if(status>=0){
				templateList=response.getProductTemplateList();
			
				log.info("userId="+userId+", default template size ="+response.getProductTemplateCount());
			}else{
				log.error("[si-getTemplateInfoByType]response status<0 ,userId="+userId);
			}
		} catch (InvalidProtocolBufferException e) {
			log.error("[si-getTemplateInfoByType]response parse failed ,userId="+userId);
		}
		
		return templateList;
	}

	/**
	 * Builds a preview request from a template, its property mappings, sizes, filters and ad URLs,
	 * and returns the preview items the server sends back. A null templateId, propertyList,
	 * sizeList or wltype returns the empty list before anything is sent; userId and flowTag are
	 * not checked. Unlike most methods here, a negative status that carries a message reaches the
	 * caller as SIException.
	 */
	@Override
	@RpcMonitor(tagValue = "2", sourceValue = "SMART_IDEA")
	public List<SiProductBiz.ProductPreviewItem> getPreviewInfos(List<ProductFilterCondition> filterCondictionList,
			Integer templateId, List<PropertyMappingVo> propertyList,
			List<TemplateSize> sizeList, Integer userId, Integer wltype,
			String targetUrl,String showUrl,String wirelessTargetUrl,String wirelessShowUrl,Integer flowTag
, String iconUrl
			) {
		List<SiProductBiz.ProductPreviewItem> resList=Collections.emptyList();
		if(templateId==null||propertyList==null||sizeList==null||wltype==null)
			return resList;
		
		SiProductBiz.ProductPreviewRequest.Head.Builder head=SiProductBiz.ProductPreviewRequest.Head.newBuilder();
		head.setReserved(1);
		
		SiProductBiz.ProductPreviewRequest.Builder previewReq=SiProductBiz.ProductPreviewRequest.newBuilder();
		previewReq.setHead(head.build());
		previewReq.setTemplateId(templateId);
		previewReq.setUserid(userId);
		
		SiProductBiz.FlowConditionType.Builder flowType =  SiProductBiz.FlowConditionType.newBuilder();
		flowType.setFlowTag(flowTag);
		previewReq.setFlowCondition(flowType);
		
		// wltype 5 is the only type that needs a default icon; a null iconUrl aborts with
		// SIException before any request is sent. Integer.equals(5) compares against a boxed 5, so
		// this test is by value.
		if(wltype.equals(5)){
			if(iconUrl == null ){
				throw new SIException("icon smartidea preview has no iconUrl!! userId="+userId+", templateId="+templateId);
			}
			previewReq.setDefaultIcon(ByteString.copyFromUtf8(iconUrl));
		}
		
		// Maps wltype to the template material: 1 to MT_TEXT, 5 to MT_TUWEN, 9 to MT_HTML. Any
		// other value leaves the material unset and the request is still sent.
		switch (wltype) {
		case 1:
			previewReq.setTemplateWl(SiProductBiz.TemplateMaterial.MT_TEXT);
			break;
		case 5:
			previewReq.setTemplateWl(SiProductBiz.TemplateMaterial.MT_TUWEN);
			break;
		case 9:
			previewReq.setTemplateWl(SiProductBiz.TemplateMaterial.MT_HTML);	
			break;
		default:
			break;
		}
		
		SiProductBiz.AdUrl.Builder adUrlBuilder = SiProductBiz.AdUrl.newBuilder();
		adUrlBuilder.setTargetUrl(targetUrl);
		adUrlBuilder.setShowUrl(showUrl);
		adUrlBuilder.setWirelessTargetUrl(wirelessTargetUrl);
		adUrlBuilder.setWirelessShowUrl(wirelessShowUrl);
		
		previewReq.setAdUrl(adUrlBuilder);
		
		// A null or empty filter list simply sends the preview without filter conditions.
		if(CollectionUtils.isNotEmpty(filterCondictionList)){
			for(ProductFilterCondition filter:filterCondictionList){
				SiProductBiz.ProductFilterCondition.Builder filterBuilder=SiProductBiz.ProductFilterCondition.newBuilder();
				
				filterBuilder.setName(ByteString.copyFromUtf8(filter.getName()));
				filterBuilder.setOperation(ByteString.copyFromUtf8(filter.getOperation()));
				filterBuilder.setType(filter.getType());
				
				filterBuilder.setValue(ByteString.copyFromUtf8(filter.getValue()));
				
				previewReq.addFilterCondition(filterBuilder.build());
			}
		}
		
		// Each property mapping becomes one TemplateElementConf in list order; index, name, value
		// and literal are always set, while the two target URLs are set only when non-empty, so an
		// empty string and null both leave those fields out of the request.
		for(PropertyMappingVo p:propertyList){
			SiProductBiz.TemplateElementConf.Builder templateElementConfBuilder=SiProductBiz.TemplateElementConf.newBuilder();
			templateElementConfBuilder.setNo(p.getIndex());
			templateElementConfBuilder.setName(ByteString.copyFromUtf8(p.getName()));
			templateElementConfBuilder.setValue(ByteString.copyFromUtf8(p.getValue()));
			templateElementConfBuilder.setLiteral(ByteString.copyFromUtf8(p.getLiteral()));
			if(!StringUtils.isEmpty(p.getTargetUrl())){
				templateElementConfBuilder.setTargetUrl(p.getTargetUrl());
			}
			if(!StringUtils.isEmpty(p.getWirelessTargetUrl())){
				templateElementConfBuilder.setWirelessTargetUrl(p.getWirelessTargetUrl());
			}
			previewReq.addTemplateConf(templateElementConfBuilder.build());
		}
		
		// One size entry per requested size, in list order; the size's group type is sent as its
		// type.
		for(TemplateSize s:sizeList){
			SiProductBiz.ProductTemplateSize.Builder sizeBuilder=SiProductBiz.ProductTemplateSize.newBuilder();
			sizeBuilder.setHeight(s.getHeight());
			sizeBuilder.setWidth(s.getWidth());
			sizeBuilder.setType(s.getGroupType());
			
			previewReq.addTemplateSize(sizeBuilder.build());	
		}
		
		byte[] result=talkToSmartIdeaServer(SmartIdeaConstant.METHOD_SEARCH_PRODUCT_PREVIEW, previewReq.build().toByteArray());
		
		try {
			SiProductBiz.ProductPreviewResponse response=SiProductBiz.ProductPreviewResponse.parseFrom(result);
			int status=response.getHead().getResult().getStatus();
			if(status>=0){
				resList=response.getPreviewItemsList();		
				log.info("preview size ="+response.getPreviewItemsCount());
			}else{
				// When the server explains a failure, the message is logged and thrown as
				// SIException; that exception is not an InvalidProtocolBufferException, so it
				// leaves this method uncaught. An empty message falls through to the plain error
				// log and the empty list.
				if(!response.getHead().getResult().getMessage().isEmpty()){
				String failMessage=response.getHead().getResult().getMessage().toStringUtf8();
				log.info("[si-getPreviewInfos]response status<0, fail message is:"+failMessage);
				throw new SIException(failMessage);
				}
				log.error("[si-getPreviewInfos]response status<0");
			}
		} catch (InvalidProtocolBufferException e) {
			log.error("[si-getPreviewInfos]response parse failed");
		}
		
		return resList;
	}

	/**
	 * Requests the idea previews the server produces for one ad unit, for audit, from its group,
	 * plan, size, template element settings, optional product filter and ad URLs. Null ids, a
	 * negative width or height, or missing template element info return the empty list without a
	 * request; zero width and height are accepted. wltype is not in that check and must be
	 * non-null, since it is compared with equals below.
	 */
	@Override
	@RpcMonitor(tagValue = "2", sourceValue = "SMART_IDEA")
	public List<SiProductBiz.IdeaPreviewItem> getAuditInfos(Long unitId, Integer groupId,
			Integer planId, Integer userId, Integer templateId, int width, int height,
			SmartIdeaProductFilterVo smartIdeaProductFilter,
			SmartIdeaTemplateElementConfVo templateElementConf, Integer wltype, String targetUrl,String showUrl,
			String wirelessTargetUrl,String wirelessShowUrl
			, String iconUrl ) {
		List<SiProductBiz.IdeaPreviewItem> resList=Collections.emptyList();
		if(unitId==null||groupId==null||planId==null||userId==null||templateId==null||width<0||height<0
				||templateElementConf==null||templateElementConf.getTemplateElementInfoList()==null)
			return resList;
		
		SiProductBiz.IdeaAuditPreviewRequest.Head.Builder head=SiProductBiz.IdeaAuditPreviewRequest.Head.newBuilder();
		head.setReserved(1);
		
		SiProductBiz.IdeaAuditPreviewRequest.Builder ideaAuditReq=SiProductBiz.IdeaAuditPreviewRequest.newBuilder();
		ideaAuditReq.setAdId(unitId);
		ideaAuditReq.setUserId(userId);
		ideaAuditReq.setGroupId(groupId);
		ideaAuditReq.setPlanId(planId);
		ideaAuditReq.setWidth(width);
		ideaAuditReq.setHeight(height);
		ideaAuditReq.setTemplateId(templateId);
		ideaAuditReq.setHead(head.build());

		// Same icon rule as getPreviewInfos: wltype 5 with a null iconUrl throws SIException
		// before sending.
		if(wltype.equals(5)){
			if(iconUrl == null ){
				throw new SIException("icon smartidea preview has no iconUrl!! userId="+userId+", templateId="+templateId);
			}
			ideaAuditReq.setDefaultIcon(ByteString.copyFromUtf8(iconUrl));
		}
		
		// The same three wltype values map to the same materials as in getPreviewInfos; any other
		// value leaves the material unset.
		if(wltype.equals(1)){
			ideaAuditReq.setTemplateWl(SiProductBiz.TemplateMaterial.MT_TEXT);	
		}
		else if(wltype.equals(9)){
			ideaAuditReq.setTemplateWl(SiProductBiz.TemplateMaterial.MT_HTML);	
		}else if(wltype.equals(5)){
			ideaAuditReq.setTemplateWl(SiProductBiz.TemplateMaterial.MT_TUWEN);	
		}
		
		SiProductBiz.AdUrl.Builder adUrlBuilder = SiProductBiz.AdUrl.newBuilder();
		adUrlBuilder.setTargetUrl(targetUrl);
		adUrlBuilder.setShowUrl(showUrl);
		adUrlBuilder.setWirelessTargetUrl(wirelessTargetUrl);
		adUrlBuilder.setWirelessShowUrl(wirelessShowUrl);
		
		ideaAuditReq.setAdUrl(adUrlBuilder);
		
		// Filters are added only when the filter object exists and its isEmpty flag is set and
		// differs from CproGroupConstant.IS_EMPTY_TRUE; a null flag skips all filters. When they
		// are added, the condition list must be non-null, as it is iterated without a check.
		if(smartIdeaProductFilter != null && smartIdeaProductFilter.getIsEmpty() != null && !smartIdeaProductFilter.getIsEmpty().equals(CproGroupConstant.IS_EMPTY_TRUE)){
			List<ProductFilterCondition> conditionList = smartIdeaProductFilter.getFilterCondition();
			
			for(ProductFilterCondition co : conditionList){
				SiProductBiz.ProductFilterCondition.Builder filterBuilder=SiProductBiz.ProductFilterCondition.newBuilder();
				
				filterBuilder.setName(ByteString.copyFromUtf8(co.getName()));
				filterBuilder.setOperation(ByteString.copyFromUtf8(co.getOperation()));
				filterBuilder.setType(co.getType());
				
				filterBuilder.setValue(ByteString.copyFromUtf8(co.getValue()));
				
				ideaAuditReq.addFilterCondition(filterBuilder.build());
			}
		}
		
		List<TemplateElementInfo> confList=templateElementConf.getTemplateElementInfoList();
		// Each template element is sent in list order, with the same optional target URL rule as
		// the preview property mappings.
		for(TemplateElementInfo t:confList){
			SiProductBiz.TemplateElementConf.Builder confBuilder=SiProductBiz.TemplateElementConf.newBuilder();
			confBuilder.setNo(Integer.valueOf(t.getIndex()));
			confBuilder.setName(ByteString.copyFromUtf8(t.getName()));
			confBuilder.setValue(ByteString.copyFromUtf8(t.getValue()));
			confBuilder.setLiteral(ByteString.copyFromUtf8(t.getLiteral()));
			if(!StringUtils.isEmpty(t.getTargetUrl())){
				confBuilder.setTargetUrl(t.getTargetUrl());
			}
			if(!StringUtils.isEmpty(t.getWirelessTargetUrl())){
				confBuilder.setWirelessTargetUrl(t.getWirelessTargetUrl());
			}
			
			ideaAuditReq.addTemplateConf(confBuilder.build());
		}
		
		// This method constant pairs with IdeaAuditPreviewResponse, which is the type the reply is
		// parsed as below.
		byte[] result = talkToSmartIdeaServer(SmartIdeaConstant.METHOD_AUDIT_SEARCH_RANDOM_PRODUCT_IDEA, ideaAuditReq.build().toByteArray());
		
		try {
			SiProductBiz.IdeaAuditPreviewResponse response=SiProductBiz.IdeaAuditPreviewResponse.parseFrom(result);
			int status=response.getHead().getResult().getStatus();
			if(status>=0){
				resList=response.getIdeaPreviewItemsList();		
				log.info("preview size ="+response.getIdeaPreviewItemsCount());
			}else{
				log.error("[si-getAuditInfos]response status<0");
			}
		} catch (InvalidProtocolBufferException e) {
			log.error("[si-getAuditInfos]response parse failed");
		}
		return resList;
	}

	/**
	 * Sends one reject request for all given product ids and returns whether the server accepted
	 * it. A null or empty list returns true at once without contacting the server; false means a
	 * negative status or an unparsable reply.
	 */
	@Override
	@RpcMonitor(tagValue = "4", sourceValue = "SMART_IDEA")
	public boolean refuseProduct(List<Long> productIdList, Integer userId) {
		if(CollectionUtils.isEmpty(productIdList)){
			return true;
		}
		boolean res=false;
		
		SiProductBiz.ProductAuditRejectRequest.Head.Builder headBuiler=SiProductBiz.ProductAuditRejectRequest.Head.newBuilder();
		headBuiler.setReserved(1);

		
		SiProductBiz.ProductAuditRejectRequest.Builder rejectReq=SiProductBiz.ProductAuditRejectRequest.newBuilder();
		rejectReq.setHead(headBuiler.build());
		rejectReq.setUserid(userId);
		for(Long productId:productIdList){
			rejectReq.addProductIds(productId);
		}
		byte[] result=talkToSmartIdeaServer(SmartIdeaConstant.METHOD_AUDIT_REJECT_PRODUCTS, rejectReq.build().toByteArray());
		
		try {
			SiProductBiz.ProductAuditRejectResponse response=SiProductBiz.ProductAuditRejectResponse.parseFrom(result);
			int status=response.getHead().getResult().getStatus();
			if(status>=0){
				res=true;
				log.info("[si-refuseProduct]refuse product success");
			}else{
				log.error("[si-refuseProduct]response status<0");
			}
		} catch (InvalidProtocolBufferException e) {
			log.error("[si-refuseProduct]response parse failed");
		}
		
		return res;
	}

	/**
	 * Returns the suggestion names for a type. For TYPE_URL only the static defaults are used; for
	 * any other type the defaults are merged with the user's custom names, and the set drops names
	 * that appear in both. Example: defaults {price, title} and custom [title, brand] give {price,
	 * title, brand}. suggestionMap must hold an entry for the type, since its list is read without
	 * a null check.
	 */
	@Override
	@RpcMonitor(tagValue = "2", sourceValue = "SMART_IDEA")
	public Set<String> getSuggestionNameSetForType(int type,Integer userId) {
		Set<String> resSet=Collections.emptySet();
		if(type==SmartIdeaConstant.TYPE_URL.intValue()){
			List<SmartIdeaSuggestion> list=SmartIdeaConstant.suggestionMap.get(type);
			resSet=new HashSet<String>(list.size());
			for(SmartIdeaSuggestion sg:list){
				resSet.add(sg.getName());
			}
		}else{
			List<SmartIdeaSuggestion> defaultList=SmartIdeaConstant.suggestionMap.get(type);
			// Triggers a full custom-property request to the server on each call, though only one
			// of its three lists is used; it yields an empty list if that request fails.
			List<String> customList=getCustomNameByType(type,userId);

			resSet=new HashSet<String>(defaultList.size()+customList.size());
			for(SmartIdeaSuggestion sg:defaultList){
				resSet.add(sg.getName());
			}
			resSet.addAll(customList);
		}
		return resSet;
	}

	/**
	 * Returns suggestion objects for a type: for TYPE_URL the list stored in suggestionMap itself,
	 * so changes to the result change the shared defaults; otherwise a new list with the defaults
	 * first and then the user's custom properties, keeping duplicates of the same name.
	 */
	@Override
	@RpcMonitor(tagValue = "2", sourceValue = "SMART_IDEA")
	public List<SmartIdeaSuggestion> getSuggestionPropertyForType(int type,Integer userId) {
		List<SmartIdeaSuggestion> resList=Collections.emptyList();
		if(type==SmartIdeaConstant.TYPE_URL.intValue()){
			resList=SmartIdeaConstant.suggestionMap.get(type);
		}else{
			List<SmartIdeaSuggestion> defaultList=SmartIdeaConstant.suggestionMap.get(type);
			// The type must be one of the three keys getCustomProdcutInfos fills, because after a
			// successful fetch the helper returns null for any other type and customList.size()
			// below needs a list.
			List<SmartIdeaSuggestion> customList=getCustomProductByType(type,userId);
			
			resList=new ArrayList<SmartIdeaSuggestion>(defaultList.size()+customList.size());
			resList.addAll(defaultList);
			resList.addAll(customList);
		}
		return resList;
	}

	/**
	 * Indexes suggestions for a type by name. Custom entries are put after the defaults, so a
	 * custom property with a default's name replaces it: defaults {price} and custom {price,
	 * brand} map price to the custom object. Within each list a later duplicate name also
	 * overwrites an earlier one.
	 */
	@Override
	@RpcMonitor(tagValue = "2", sourceValue = "SMART_IDEA")
	public Map<String, SmartIdeaSuggestion> getSuggestionNameMapForType(
			int type,Integer userId) {
		Map<String, SmartIdeaSuggestion> resMap=Collections.emptyMap();
		if(type==SmartIdeaConstant.TYPE_URL.intValue()){
			List<SmartIdeaSuggestion> resList=SmartIdeaConstant.suggestionMap.get(type);
			resMap=new HashMap<String, SmartIdeaSuggestion>(resList.size());
			for(SmartIdeaSuggestion sg:resList){
				resMap.put(sg.getName(), sg);
			}
		}else{
			List<SmartIdeaSuggestion> defaultList=SmartIdeaConstant.suggestionMap.get(type);
			List<SmartIdeaSuggestion> customList=getCustomProductByType(type,userId);
			
			resMap=new HashMap<String, SmartIdeaSuggestion>(defaultList.size()+customList.size());
			for(SmartIdeaSuggestion sg:defaultList){
				resMap.put(sg.getName(), sg);
			}
			
			for(SmartIdeaSuggestion sg:customList){
				resMap.put(sg.getName(), sg);
			}
		}
		
		return resMap;
	}	
	
	/*
	 * 复制ProductService接口返回的对象类型为本地的suggestion
	 */
	private List<SmartIdeaSuggestion> copyFromPropertyElement(List<SiProductBiz.ProductPropertyResponse.PropertyElement> inputList){
		
		// A null or empty input yields the immutable empty list, so callers must not add to the
		// result.
		List<SmartIdeaSuggestion> resList=Collections.emptyList();
		
		if(!CollectionUtils.isEmpty(inputList)){
			resList=new ArrayList<SmartIdeaSuggestion>(inputList.size());
			
			for(SiProductBiz.ProductPropertyResponse.PropertyElement old:inputList){
				SmartIdeaSuggestion copy=new SmartIdeaSuggestion();
				copy.setName(old.getName().toStringUtf8());
				// An empty literal falls back to the name: a name of price with no literal gives
				// the literal price. The name itself is copied as it is, even when empty.
				if(old.getLiteral().isEmpty()){
					copy.setLiteral(old.getName().toStringUtf8());
				}else{
					copy.setLiteral(old.getLiteral().toStringUtf8());	
				}
				
				copy.setType(old.getType());
				resList.add(copy);
			}
			
		}
		
		return resList;
	}
	
	/**
	 * Extracts only the names of the user's custom properties of one type. An SIException from the
	 * fetch is logged and turns into the empty list, as does the empty map that a negative status
	 * or parse failure produces.
	 */
	private List<String> getCustomNameByType(int type,Integer userId){
		List<String> resList=Collections.emptyList();
		
		Map<Integer, List<SmartIdeaSuggestion>> resMap=null;
		
		try{
			resMap=getCustomProdcutInfos(userId);
		}catch(SIException e){
			log.error("getCustomNameByType siserver failed");
			return resList;
		}
		 
		if(!resMap.isEmpty()){
			List<SmartIdeaSuggestion> list=resMap.get(type);
			// Requires the type to be one of the three keys of a successful reply; resMap.get
			// returns null for any other type and this check needs a list.
			if(!list.isEmpty()){
				resList=new ArrayList<String>(list.size());
				for(SmartIdeaSuggestion el:list){
					resList.add(el.getName());
				}
			}
		}
		
		return resList;
	}
	
	/**
	 * Returns the user's custom suggestions of one type, with the same failure handling as
	 * getCustomNameByType. On success it hands back the map's list directly, which may be the
	 * immutable empty list, or null when the type is not a key of the reply.
	 */
	private List<SmartIdeaSuggestion> getCustomProductByType(int type,Integer userId){
		List<SmartIdeaSuggestion> resList=Collections.emptyList();
		
		Map<Integer, List<SmartIdeaSuggestion>> resMap=null;
		
		try{
			resMap=getCustomProdcutInfos(userId);
		}catch(SIException e){
			log.error("getCustomProductByType siserver failed");
			return resList;
		}
		
		if(!resMap.isEmpty()){
			return resMap.get(type);
		}
		
		return resList;
	}
}
