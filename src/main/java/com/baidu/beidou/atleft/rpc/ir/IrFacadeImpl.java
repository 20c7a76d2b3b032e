/*
 * Wraps the remote word-recommendation service, IrService obtained from IntegrationProxy, and
 * turns its replies into value objects. Each public call brackets the remote request with
 * AtLeftRecommendWordsMonitorUtil.startTiming and endTiming, and checkResult turns a status of 1
 * into a RuntimeException. For summaries and patterns, the raw list is counted for monitoring,
 * blank words and the user's recycled words from KrRecycleMgr are dropped, and the survivors are
 * counted again. A second call through ReAtLeftFacade then fills in PV and UV by id. All three
 * collaborators are injected by setters and must be set before use.
 */
package com.baidu.beidou.atleft.rpc.ir;

import com.baidu.beidou.atleft.rpc.ir.params.AccountSampleReqParam;
import com.baidu.beidou.atleft.rpc.ir.params.AccountSampleRespResult;
import com.baidu.beidou.atleft.rpc.ir.params.Id2WordReqParam;
import com.baidu.beidou.atleft.rpc.ir.params.Id2WordRespResult;
import com.baidu.beidou.atleft.rpc.ir.params.PatternReqParam;
import com.baidu.beidou.atleft.rpc.ir.params.PatternRespResult;
import com.baidu.beidou.atleft.rpc.ir.params.PriceReqParam;
import com.baidu.beidou.atleft.rpc.ir.params.PriceRespResult;
import com.baidu.beidou.atleft.rpc.ir.params.RespStatus;
import com.baidu.beidou.atleft.rpc.ir.params.SummaryReqParam;
import com.baidu.beidou.atleft.rpc.ir.params.SummaryRespResult;
import com.baidu.beidou.atleft.rpc.re.ReAtLeftFacade;
import com.baidu.beidou.atleft.rpc.re.params.ReAtLeftResult;
import com.baidu.beidou.atleft.util.AtLeftRecommendWordsMonitorUtil;
import com.baidu.beidou.atleft.vo.AtWordVo;
import com.baidu.beidou.atleft.vo.PatternVo;
import com.baidu.beidou.atleft.vo.SummaryVo;
import com.baidu.beidou.cprogroup.bo.KrRecycle;
import com.baidu.beidou.cprogroup.service.KrRecycleMgr;
import com.baidu.beidou.monitor.annotation.RpcMonitor;
import com.baidu.beidou.ubrpc.integration.IntegrationProxy;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;

public class IrFacadeImpl implements IrFacade{
    /**
     * Source of the IrService proxy; getService asks it for a new proxy on each call.
     */
    private IntegrationProxy integrationProxy;
    /**
     * Supplies each user's recycled words, which filter summaries and patterns.
     */
    private KrRecycleMgr krRecycleMgr;
    public ReAtLeftFacade getAtLeftReFacade() {
        return atLeftReFacade;
    }

    public void setAtLeftReFacade(ReAtLeftFacade atLeftReFacade) {
        this.atLeftReFacade = atLeftReFacade;
    }

    public KrRecycleMgr getKrRecycleMgr() {
        return krRecycleMgr;
    }

    public void setKrRecycleMgr(KrRecycleMgr krRecycleMgr) {
        this.krRecycleMgr = krRecycleMgr;
    }

    /**
     * Second remote source, consulted after filtering to fetch PV and UV for the kept summary or
     * pattern ids.
     */
    private ReAtLeftFacade atLeftReFacade;
    
    public IntegrationProxy getIntegrationProxy() {
        return integrationProxy;
    }

    public void setIntegrationProxy(IntegrationProxy integrationProxy) {
        this.integrationProxy = integrationProxy;
    }

    /**
     * 获取西文接口task句柄
     * @return IrService
     */
    private IrService getService() {
        return this.integrationProxy.createProxy(IrService.class);
    }
    
    /**
     * Only status 1 counts as failure; the reply's message becomes the exception text, and any
     * other status passes through.
     */
    private void checkResult(RespStatus result) {
        if(result.getStatus() == 1)
        {
            throw new RuntimeException(result.getMsg());
        }
    }
    
    @Override
    @RpcMonitor(tagValue = "2", sourceValue = "AT_LEFT_WORDRECOMMEND")
    public List<String> getAccountSample(Integer userId, Integer tradeId) {
        AccountSampleReqParam param = new AccountSampleReqParam();
        param.setUserId(userId);
        param.setTradeId(tradeId);
        AccountSampleRespResult result = null;
        try {
            // endTiming sits in finally, so timing is closed even when the remote call throws.
            // checkResult runs after it, so a failure status is still timed as a completed call.
            AtLeftRecommendWordsMonitorUtil.startTiming();
            result = getService().getAccountSample(param);
        } finally {
            AtLeftRecommendWordsMonitorUtil.endTiming("IrFacadeImpl.getAccountSample", userId);
        }
        checkResult(result);
        return result.getKeywords();
    }
    
    /**
     * Unlike the public methods, these two helpers do no timing; their callers wrap them.
     */
    private List<SummaryRespResult.Summary> getSummary(SummaryReqParam param) {
       SummaryRespResult result = getService().getSummary(param);
       checkResult(result);
       return result.getData();
    }
    
    private List<PatternRespResult.Pattern> getPattern(
    		Integer summaryId, List<String> keywords, String url) {
        PatternReqParam param = new PatternReqParam();
        param.setSummaryId(summaryId);
        // A null url is left unset on the request, keeping whatever PatternReqParam holds by
        // default.
        if(url != null) {
            param.setUrl(url);
        }
        param.setBusinessKeywords(keywords);
        PatternRespResult result = getService().getPattern(param);
        checkResult(result);
        return result.getData();       
    }

    @Override
    @RpcMonitor(tagValue = "1", sourceValue = "AT_LEFT_WORDRECOMMEND")
    public Integer getPrice(PriceReqParam param) {
        PriceRespResult result = null;
        try {
            AtLeftRecommendWordsMonitorUtil.startTiming();
            result = getService().getPrice(param);
            // Here checkResult runs inside the try, so timing closes in finally whether the call
            // throws, the status is 1 or the price is read.
            checkResult(result);
        } finally {
            AtLeftRecommendWordsMonitorUtil.endTiming("IrFacadeImpl.getPrice", param.getUserId());
        }
        return result.getPrice();
    }

    @SuppressWarnings("all")
    @Override
    @RpcMonitor(tagValue = "2", sourceValue = "AT_LEFT_WORDRECOMMEND")
    public List<Id2WordRespResult.IdName> getWordNameByIds(List<Integer> idList) {
        Id2WordReqParam param = new Id2WordReqParam();
        param.setIdList(idList);
        Id2WordRespResult result = null;
        try {
            AtLeftRecommendWordsMonitorUtil.startTiming();
            result = getService().getWordNameByIds(param);
            checkResult(result);
        } finally {
            // No user is tied to an id lookup, so 0 is passed as the user for monitoring.
            AtLeftRecommendWordsMonitorUtil.endTiming("IrFacadeImpl.getWordNameByIds", 0);
        }
        return result.getData();
    }
    
    @SuppressWarnings("all")
    @Override
    @RpcMonitor(tagValue = "2", sourceValue = "AT_LEFT_WORDRECOMMEND")
    public List<SummaryVo> getRecommendSummary(SummaryReqParam param) {
        List<SummaryVo> ret = new LinkedList<SummaryVo>();
        List<SummaryRespResult.Summary> list = null;
        try {
            AtLeftRecommendWordsMonitorUtil.startTiming();
            list = getSummary(param);
        } finally {
            AtLeftRecommendWordsMonitorUtil.endTiming("IrFacadeImpl.getRecommendSummary", param.getUserId());
        }
        
        String buzAtWords = "";
        // List.toString gives e.g. "[car, loan]"; removing the first and last characters yields
        // "car, loan" for the monitor log. With no keywords the string stays empty.
        if (param.getBusinessKeywords().size() > 0) {
            buzAtWords = param.getBusinessKeywords().toString();
            buzAtWords = buzAtWords.substring(1, buzAtWords.length() - 1);  // 去除开头和结尾中括号
        }
        
        // monitorRecommendSummary is called with true for the raw count and false for the count
        // after filtering. An empty reply reports 0 for both and returns before the recycle lookup
        // and the PV/UV call.
        if (CollectionUtils.isEmpty(list)) {
            AtLeftRecommendWordsMonitorUtil.monitorRecommendSummary(
            		true, param.getUserId(), param.getTradeId(), buzAtWords, param.getUrl(), 0);
            AtLeftRecommendWordsMonitorUtil.monitorRecommendSummary(
            		false, param.getUserId(), param.getTradeId(), buzAtWords, param.getUrl(), 0);
            
            return ret;  //返回空
        }
        AtLeftRecommendWordsMonitorUtil.monitorRecommendSummary(
        		true, param.getUserId(), param.getTradeId(), buzAtWords, param.getUrl(), list.size());
        
        Set<String> recycleSet = this.getKrRecycleWordsOfUser(param.getUserId());
        List<Integer> sumIds = new LinkedList<Integer>();
        // Capacity size*4/3 keeps every entry under the default 0.75 load factor, e.g. 30
        // summaries give capacity 40, avoiding a resize.
        Map<Integer, AtWordVo> map = new HashMap<Integer, AtWordVo>(list.size() * 4 / 3);
        
        for(SummaryRespResult.Summary sum : list) {
            if (this.isInvalidOrInRecycle(sum.getWord(), recycleSet)) {
                continue;
            }
            SummaryVo vo = new SummaryVo();
            vo.setSummaryId(sum.getId());
            vo.setSummary(sum.getWord());
            vo.setWeight(sum.getWeight());
            // PV and UV start at 0 so summaries missing from the PV/UV reply still carry numbers;
            // setupPvUv overwrites them for the ids it finds.
            vo.setPv(0L);
            vo.setUv(0L);
            ret.add(vo);
            sumIds.add(sum.getId());
            // The map holds the same objects as ret, so setting PV and UV through the map updates
            // the returned list.
            map.put(sum.getId(), vo);
        }
        
        AtLeftRecommendWordsMonitorUtil.monitorRecommendSummary(
        		false, param.getUserId(), param.getTradeId(), buzAtWords, param.getUrl(), ret.size());
      
        // 得到摘要句之后再访问一次PV UV库
        if(sumIds.size() > 0) {
            List<ReAtLeftResult.AtLeftResult> puvList =  atLeftReFacade.getSummaryUVPV(sumIds);
            this.setupPvUv(puvList, map);
        }
        return ret;
    }
    
    @SuppressWarnings("all")
    @Override
    @RpcMonitor(tagValue = "2", sourceValue = "AT_LEFT_WORDRECOMMEND")
    public List<PatternVo> getRecommendPattern(Integer summaryId, Integer userId, 
    		Integer tradeId, List<String> businessKeywords, String url) {
        List<PatternVo> ret = new LinkedList<PatternVo>();

        String buzAtWords = "";
        if (businessKeywords.size() > 0) {
            buzAtWords = businessKeywords.toString();
            buzAtWords = buzAtWords.substring(1, buzAtWords.length() - 1);
        }
        
        List<PatternRespResult.Pattern> list = null;
        
        try {
            AtLeftRecommendWordsMonitorUtil.startTiming();
            list = getPattern(summaryId, businessKeywords, url);
        } finally {
            AtLeftRecommendWordsMonitorUtil.endTiming("IrFacadeImpl.getRecommendPattern", userId);
        }
        

        // As for summaries, an empty pattern reply reports 0 twice and returns the empty list
        // without the recycle lookup.
        if (CollectionUtils.isEmpty(list)) {
            AtLeftRecommendWordsMonitorUtil.monitorRecommendPattern(
            		true, userId, tradeId, buzAtWords, url, 0, summaryId);
            AtLeftRecommendWordsMonitorUtil.monitorRecommendPattern(
            		false, userId, tradeId, buzAtWords, url, 0, summaryId);
            return ret;  //返回空
        }
        
        AtLeftRecommendWordsMonitorUtil.monitorRecommendPattern(
        		true, userId, tradeId, buzAtWords, url, list.size(), summaryId);
        
        Set<String> recycleSet = this.getKrRecycleWordsOfUser(userId);
        List<Integer> patIds = new LinkedList<Integer>();
        Map<Integer, AtWordVo> map = new HashMap<Integer, AtWordVo>(list.size() * 4 / 3);
        
        for(PatternRespResult.Pattern pat : list) {
            // A pattern is kept only if both of its words pass; the vo's pattern text comes from
            // getAtWordText, not from word1 or word2.
            if (this.isInvalidOrInRecycle(pat.getWord1(), recycleSet) ||
                this.isInvalidOrInRecycle(pat.getWord2(), recycleSet) ) {
                //其中任何一个不合法或在回收词库中，丢弃
                continue;
            }
            PatternVo vo = new PatternVo();
            vo.setPatternId(pat.getId());
            vo.setPattern(pat.getAtWordText());
            vo.setWeight(pat.getWeight());
            vo.setPv(0L);
            vo.setUv(0L);
            ret.add(vo);
            patIds.add(pat.getId());
            map.put(pat.getId(), vo);
        }
        
        AtLeftRecommendWordsMonitorUtil.monitorRecommendPattern(
        		false, userId, tradeId, buzAtWords, url, ret.size(), summaryId);
        // 得到范式之后再访问一次PV UV库
        if(patIds.size() > 0) {
            List<ReAtLeftResult.AtLeftResult> puvList =  atLeftReFacade.getPatternUVPV(patIds);
            this.setupPvUv(puvList, map);
        }

        return ret;
    }
    
    /**
     * 合并词库的特征数据
     * @param puvList List
     * @param map Map<Integer, AtWordVo>
     */
    private void setupPvUv(List<ReAtLeftResult.AtLeftResult> puvList, Map<Integer, AtWordVo> map) {
        // Ids in the reply that were not kept, or not asked for, are ignored; kept ids absent from
        // the reply keep PV and UV at 0.
        if(!CollectionUtils.isEmpty(puvList)) {
            for(ReAtLeftResult.AtLeftResult result : puvList) {
                if(map.containsKey(result.getId())) {
                    AtWordVo vo = map.get(result.getId());
                    vo.setPv(result.getPV());
                    vo.setUv(result.getUV());
                }
            }
        }
    }
    
    /**
     * 判断一个字符串是否不合法或者在回收词库中
     * @param word String
     * @param recycleSet Set<String>
     * @return boolean
     */
    private boolean isInvalidOrInRecycle(String word, Set<String> recycleSet) {
        if (word == null) {
            return true;
        } 
        // Words are trimmed and lower-cased the same way getKrRecycleWordsOfUser normalises the
        // recycle set, so " Flower " matches a recycled "flower" or "FLOWER".
        word = word.trim();
        if (word.length() == 0) {
            return true;
        } 
        word = word.toLowerCase();
        if (recycleSet.contains(word)) {
            return true;
        }
        return false;    
    }

    /**
     * 获得用户回收词的列表
     * @param userId Integer
     * @return Set<String>
     */
    private Set<String> getKrRecycleWordsOfUser(Integer userId) {
        // The set is rebuilt from KrRecycleMgr on every summary or pattern request; null or blank
        // recycled words are skipped so they cannot match anything.
        List<KrRecycle> recycleList = this.krRecycleMgr.getUserRecycleWords(userId);
        if (CollectionUtils.isEmpty(recycleList)) {
            return new HashSet<String>(0);
        }
        Set<String> recycleSet = new HashSet<String>(recycleList.size() * 4 / 3);
        for (KrRecycle rc : recycleList) {
            if (rc.getWord() == null) {
                continue;
            }
            String word = rc.getWord().trim();
            if (word.length() == 0) {
                continue;
            }
            word = word.toLowerCase();
            recycleSet.add(word);
        }
        return recycleSet;
    }
}
