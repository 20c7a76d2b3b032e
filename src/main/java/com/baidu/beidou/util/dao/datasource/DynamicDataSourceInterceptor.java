/*
 * Around each intercepted method it chooses a data source key from the method name, runs the
 * method, may log how long it took, then clears the key. The value of the best-matching pattern in
 * attributeSource decides the key: READ or WRITE, in any letter case, select the read or write
 * key, and anything else is passed to setKey. The key is cleared whether the call returns or
 * throws.
 */
package com.baidu.beidou.util.dao.datasource;

import com.baidu.beidou.util.DateUtils;
import com.baidu.beidou.util.ThreadContext;

import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.util.PatternMatchUtils;

/**
 * 动态数据源拦截器
 */
public class DynamicDataSourceInterceptor implements MethodInterceptor {

	/** 方法名匹配模式与数据源key的映射 */
	private Map<String, String> attributeSource = new HashMap<String, String>();

	private DynamicDataSourceKey dataSourceKey;

	private Long maxtime;

	private static final String EXECUTED_QUERY = "ExecutedQuery";
	public static final String DB_ACCESS_TIMES = "DBAccessTimes";
	public static final String ACTION_DEBUG = "action_debug";

	/**
	 * 实现切换数据源的方法
	 * 
   */
	@Override
	public Object invoke(MethodInvocation invocation) throws Throwable {
		String methodName = invocation.getMethod().getName();

		String bestNameMatch = null;
		Iterator<String> it = this.attributeSource.keySet().iterator();
		while (it.hasNext()) {
			String mappedName = it.next();			
			// Longer patterns win, and with equal lengths the later one in map iteration wins
			// because of <=. Example: for getUser, both get* and getU* match, and getU* is kept.
			if (isMatch(methodName, mappedName)
					&& (bestNameMatch == null || bestNameMatch.length() <= mappedName
							.length())) {
				bestNameMatch = mappedName;
			}
		}
		
		// When no pattern matches, bestNameMatch is still null, and the value looked up for null
		// falls through to setKey.
		String key = attributeSource.get(bestNameMatch);
	
        if ("READ".equalsIgnoreCase(key)) {
            dataSourceKey.setReadKey();
        } else if ("WRITE".equalsIgnoreCase(key)) {
            dataSourceKey.setWriteKey();
        } else {
            dataSourceKey.setKey(key);
        }

		long before = System.currentTimeMillis();
		Object result;
		try {
			result = this.proceed(invocation, key);
		} catch (Throwable t) {
			// 清除当前数据源key
			dataSourceKey.clearKey();
			// The exception is rethrown unchanged after the key is cleared, so no timing log is
			// written for a failing call.
			throw t;
		}
		long after = System.currentTimeMillis();

		long costMillis = after - before;
		// getDBOperationKey may return null, which is appended as the text null; any exception
		// while building the line is only logged as a warning.
		if (needTraceLog(costMillis)) {
			try {
				LOG.info(new StringBuilder().append(
						DateUtils.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"))
						.append(" - ").append("UserID:")
						.append(ThreadContext.getUserId())
						.append(" - ")
						.append(invocation.getMethod().getDeclaringClass())
						.append(".").append(getDBOperationKey(invocation))
						.append(" - ").append(costMillis).append("millis")
						.toString());
			} catch (Exception e) {
				LOG.warn("打印分析慢action的日志出错");
			}
		}

		// 清除当前数据源key
		dataSourceKey.clearKey();

		return result;
	}

	/**
	 * 判断当前action是否需要打印日志
	 * 
	 * @param costMillis
	 * @return
	 */
	private boolean needTraceLog(long costMillis) {
		if (maxtime != null && costMillis > maxtime) { // 超过了默认时间需要监控
			return true;
		}
		
		// A null maxtime disables the time threshold. A non-zero Integer in action_debug turns
		// logging on whatever the duration, and the cast assumes an Integer is stored.
		Integer actionDebugParam = (Integer) ThreadContext.getContext(ACTION_DEBUG);
		if (actionDebugParam != null && actionDebugParam.intValue() != 0) { // action_debug参数不为0，则需要监控
			return true;
		}
		return false;
	}

	/**
	 * 负责执行代码并返回
	 * 
	 * @param invocation
	 * @param key
	 * @return
	 * @throws Throwable
	 */
	public Object proceed(MethodInvocation invocation, String key)
			throws Throwable {
		// 当前方法访问db的次数
		Integer dbAccessTimes = (Integer) ThreadContext
				.getContext(DB_ACCESS_TIMES);
		// The per-thread counter starts at 1 and grows by one for each intercepted call; nothing
		// here resets it.
		ThreadContext.putContext(DB_ACCESS_TIMES,
				dbAccessTimes == null ? 1 : (dbAccessTimes.intValue() + 1));
		return invocation.proceed();
	}

	public void setAttributes(Map<String, String> attributeSource) {
		this.attributeSource = attributeSource;
	}

	/**
	 * 方法匹配
	 * 
	 * 
	 * @param methodName
	 * @param mappedName
	 * @return
	 */
	private boolean isMatch(String methodName, String mappedName) {
		return PatternMatchUtils.simpleMatch(mappedName, methodName);
	}

	public DynamicDataSourceKey getDataSourceKey() {
		return dataSourceKey;
	}

	public void setDataSourceKey(DynamicDataSourceKey dataSourceKey) {
		this.dataSourceKey = dataSourceKey;
	}

	public Long getMaxtime() {
		return maxtime;
	}

	public void setMaxtime(Long maxtime) {
		this.maxtime = maxtime;
	}

	/**
	 * 获得数据操作的key#method(arg1,arg0,arg3...):
	 * 
	 * @param methodInvocation
	 * @return
	 */
	public static final String getDBOperationKey(
			MethodInvocation methodInvocation) {
		// Builds name(arg,...), writing java.lang arrays in brackets and collections in
		// parentheses. Example: find with 3 and a String array of a and b gives find(3,[a,b]).
		StringBuilder sb = new StringBuilder();
		sb.append(methodInvocation.getMethod().getName()).append('(');
		Object[] args = methodInvocation.getArguments();
		if (args.length == 0) {
			sb.append(')');
			return sb.toString();
		}

		for (Object o : args) {
			if (o == null) {
				sb.append("null,");
			} else {
				Class<?> clazz = o.getClass();
				/* java.lang类型 */if (clazz.getName().startsWith("java.lang.")
						|| (clazz.isArray() && clazz.getComponentType().getName().startsWith("java.lang."))) {
					// The cast to Object[] holds because an array whose component type is in
					// java.lang is never a primitive array.
					if (clazz.isArray()) {
						Object[] array = (Object[]) o;
						if (array.length == 0) {
							sb.append("[]");
						} else {
							sb.append('[');
							for (Object cursor : array) {
								sb.append(cursor).append(',');
							}
							sb.setCharAt(sb.length() - 1, ']');
							sb.append(',');
						}
					} else {
						sb.append(o).append(',');
					}
					/* list */
				} else if (o instanceof java.util.Collection) {
					@SuppressWarnings("rawtypes")
                    Collection list = (Collection) o;
					if (list.size() == 0) {
						sb.append("()");
					} else {
						sb.append('(');
						for (Object cursor : list) {
							sb.append(cursor).append(',');
						}
						sb.setCharAt(sb.length() - 1, ')');
						sb.append(',');
					}
				} else {
					// Any argument outside these three kinds makes the whole key null.
					return null; // 该方法不满足 *(value)
				}
			}
		}
		// Replaces the trailing comma left by the last argument with the closing parenthesis.
		sb.setCharAt(sb.length() - 1, ')');
		return sb.toString();
	}
	
	protected static final Log LOG = LogFactory
			.getLog(DynamicDataSourceInterceptor.class);

}
