package com.baidu.beidou.monitor.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 统计rpc请求，记入rpcStat日志
 * 请同时在需要记录的rpc方法上加入此注解
 * <br>示例：<br>
 * public class UploadReportService extends AbsBasicService {<br>
 * 	      @RpcMonitor(tagValue="getFirstLogFile", sourceValue="adfetch")<br>
 *        public String[] getFirstLogFile(final String hostname)<br>
 *        	throws LogMonitorException {<br>
 *          ...<br>
 *        }<br>
 *   }<br>
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface RpcMonitor {
	/**
	 * 该rpc服务的标识
	 */
	String tagValue();
	
	/**
	 * 调用该rpc服务的client来源
	 */
	String sourceValue();
}
