package com.baidu.beidou.atleft.rpc.ir;

import com.baidu.beidou.atleft.rpc.ir.params.AccountSampleReqParam;
import com.baidu.beidou.atleft.rpc.ir.params.AccountSampleRespResult;
import com.baidu.beidou.atleft.rpc.ir.params.Id2WordReqParam;
import com.baidu.beidou.atleft.rpc.ir.params.Id2WordRespResult;
import com.baidu.beidou.atleft.rpc.ir.params.PatternReqParam;
import com.baidu.beidou.atleft.rpc.ir.params.PatternRespResult;
import com.baidu.beidou.atleft.rpc.ir.params.PriceReqParam;
import com.baidu.beidou.atleft.rpc.ir.params.PriceRespResult;
import com.baidu.beidou.atleft.rpc.ir.params.SummaryReqParam;
import com.baidu.beidou.atleft.rpc.ir.params.SummaryRespResult;
import com.baidu.beidou.ubrpc.integration.UbrpcMethodName;
import com.baidu.beidou.ubrpc.integration.UbrpcService;

/**
 * at_left ir接口
 */
@UbrpcService(serviceName = "at_business_server", rpcClientBeanName="irRpcClient")
public interface IrService {
	
	/**
	 * 获取帐户下样本词
	 * 
	 * @param param 请求参数
	 * @return 返回结果
	 */
	@UbrpcMethodName(methodName = "getAtLeftKeywords")
	AccountSampleRespResult getAccountSample(AccountSampleReqParam param);
	
	/**
	 * 获取摘要下样本词的UV、PV
	 * 
	 * @param param 请求参数
	 * @return 返回结果
	 */
	@UbrpcMethodName(methodName = "getAtLeftSummary")
	SummaryRespResult getSummary(SummaryReqParam param);
	
	/**
	 * 获取样式下样本词的UV、PV
	 */
	@UbrpcMethodName(methodName = "getAtLeftPattern")
	PatternRespResult getPattern(PatternReqParam param);
	
	/**
	 * 获取摘要下建议价格
	 * 
	 * @param param 请求参数
	 * @return 返回结果
	 */
	@UbrpcMethodName(methodName = "getAtLeftPrice")
	PriceRespResult getPrice(PriceReqParam param);
	
	/**
	 * 获取id所对应的关键词原词
	 * 
	 * @param param 请求参数
	 * @return 返回结果
	 */
	@UbrpcMethodName(methodName = "getAtLeftIdName")
	Id2WordRespResult getWordNameByIds(Id2WordReqParam param);
	
}
