/*
 * Queries a remote service for the uv and pv of a set of keywords. getPackWordUvPv turns the
 * keywords, their atom ids, the target type and alive days into a ReQueryParam, and callMethod
 * stamps it with a search id if absent and sends it through a ReService proxy obtained from the
 * IntegrationProxy. The result is returned only when its error code is null or OK. The proxy must
 * be injected before any non-empty query.
 */
package com.baidu.beidou.re.rpc;

import com.baidu.beidou.atleft.rpc.re.SearchIdGenerator;
import com.baidu.beidou.atleft.rpc.re.TimeStampSearchIdGenerator;
import com.baidu.beidou.re.rpc.param.BehaviorQuery;
import com.baidu.beidou.re.rpc.param.KeywordQuery;
import com.baidu.beidou.re.rpc.param.KeywordTargetQuery;
import com.baidu.beidou.re.rpc.param.ReQueryParam;
import com.baidu.beidou.re.rpc.param.ReQueryResult;
import com.baidu.beidou.re.rpc.service.ReService;
import com.baidu.beidou.ubrpc.integration.IntegrationProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;

/**
 * 获取关键词包uv和pv的服务门面实现类
 */
public class ReFacadeImple implements ReFacade {

    /**
     * Mode passed to every KeywordQuery built here.
     */
    private static final int STANDARD_MODE = 0;

    private IntegrationProxy integrationProxy;

    /**
     * 提供searchid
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

    @Override
    public ReQueryResult getPackWordUvPv(Set<String> keywords,
            Map<String, Long> atomIdMap, int targetType,int alivedays) {
        // A null or empty keyword set returns an empty result without any remote call.
        if (CollectionUtils.isEmpty(keywords)) {
            return new ReQueryResult();
        }

        ReQueryParam param = new ReQueryParam();

        BehaviorQuery behavior = new BehaviorQuery();
        behavior.setSelect(true);

        KeywordTargetQuery keywordTargetQuery = new KeywordTargetQuery();
        keywordTargetQuery.setTargetType(targetType);
        keywordTargetQuery.setAlivedays(alivedays);
        List<KeywordQuery> wordList = new ArrayList<KeywordQuery>(keywords.size());
        for (String word : keywords) {
            // Every keyword must have an entry in atomIdMap, since its atom id is unboxed here.
            KeywordQuery query = new KeywordQuery(atomIdMap.get(word).longValue(), word, STANDARD_MODE);
            wordList.add(query);
        }
        //设置keyword
        keywordTargetQuery.setKeywordList(wordList);
        //设置behavior
        behavior.setBehaviorType(targetType);
        behavior.setKeywordTargetQuery(keywordTargetQuery);

        param.setBehaviorQuery(behavior);
        ReQueryResult result = callMethod(param);
        // Any other error code is raised as a RuntimeException carrying that code.
        if (result.getErrcode() == null || result.getErrcode() == ReQueryResult.STATUS_OK) {
            return result;
        } else {
            throw new RuntimeException("call re interface to get re error:" + result.getErrcode());
        }
    }

    /**
     * 调用远程RPC方法
     *
     * @param param : ReQueryParam
     * @return
     */
    protected ReQueryResult callMethod(ReQueryParam param) {
        // A search id already set on the param is kept; otherwise the generator supplies one, with
        // null as its argument.
        if (param.getSearch_id() == null) {
            param.setSearch_id(idGen.genSearchId(null));
        }
        ReService service = integrationProxy.createProxy(ReService.class);

        return service.queryPackWordRe(param);
    }

}
