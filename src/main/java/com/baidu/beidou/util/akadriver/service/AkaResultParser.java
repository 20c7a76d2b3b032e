package com.baidu.beidou.util.akadriver.service;

import com.baidu.beidou.util.akadriver.exception.InputParamIsNullException;
import com.baidu.beidou.util.akadriver.exception.ObjectClassNotMatchException;

import java.util.List;

/**
 * AKA 解析服务类的接口
 * 
 */
public interface AkaResultParser {
	
	/**
	 * 把查询的字节码转换为对象
	 * @param srcParamList 查询字节码
	 * @return 返回对象
	 * @throws InputParamIsNullException 传入参数为空错误
	 * @throws ObjectClassNotMatchException 不匹配错误
	 */
	public List parseAkaResult(List srcParamList) throws InputParamIsNullException,ObjectClassNotMatchException ;
	
}
