package com.baidu.beidou.atleft.rpc.ir;

import com.baidu.beidou.atleft.rpc.ir.params.Id2WordRespResult;
import com.baidu.beidou.atleft.rpc.ir.params.PriceReqParam;
import com.baidu.beidou.atleft.rpc.ir.params.SummaryReqParam;
import com.baidu.beidou.atleft.vo.PatternVo;
import com.baidu.beidou.atleft.vo.SummaryVo;

import java.util.List;

/**
 * 为西文接口提供门面接口。
 * 
 */
public interface IrFacade {

    /**
     * 根据userid和行业id为用户抓取推荐词样本
     * @param userId userId
     * @param tradeId tradeId
     * @return 推荐词样本
     */
    List<String> getAccountSample(Integer userId, Integer tradeId);

    /**
     * 提取摘要
     * @param requestParam 请求参数
     * @return 摘要
     */
    List<SummaryVo> getRecommendSummary(SummaryReqParam requestParam);

    /**
     * 根据摘要ID，AtWord，URL生成推荐词
     * 
     * @param summaryId summaryId 
     * @param userId  userId
     * @param tradeId tradeId
	 * @param businessKeywords 推广的业务词列表
     * @param url url 
     * @return 推荐词列表
     */
    List<PatternVo> getRecommendPattern(Integer summaryId, Integer userId, Integer tradeId,
            List<String> businessKeywords, String url);

    /**
     * 根据用户ID 行业 行政区域信息 提取词的价格
     * @param param param
     * @return 价格
     */
    Integer getPrice(PriceReqParam param);

    /**
     * 根据词的id返回具体词汇
     * @param idList idList
     * @return 具体词汇
     */
    List<Id2WordRespResult.IdName> getWordNameByIds(List<Integer> idList);
}
