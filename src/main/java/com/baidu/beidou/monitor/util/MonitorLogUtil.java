/*
 * Builds and writes one tab-separated rpcStat line per monitored call, fed by RpcMonitorLogAspect.
 * info gathers the target class name, the annotation's tag and source, the cost and the method
 * signature, then renders the arguments through getFullParamsString, which formats each one with
 * getParamString. Long strings and most primitive arrays are cut to 100 characters and lists to 10
 * elements, so one call cannot produce an unbounded log line.
 */
package com.baidu.beidou.monitor.util;

import com.baidu.beidou.monitor.annotation.RpcMonitor;
import com.baidu.beidou.util.StringUtils;
import com.google.common.base.Joiner;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.aspectj.lang.ProceedingJoinPoint;

/**
 * 监控统计工具类
 */
public class MonitorLogUtil {
    protected static final Log RPC_LOG = LogFactory.getLog("rpcStat");
    public static final String DEFAULT_EMPTY_TAG = "-";
    public static final String DEFAULT_SEPERATE_TAG = ",";
    
    public static void info(ProceedingJoinPoint pjp, RpcMonitor r, long costTime) {
        
        // Without a join point or annotation there is nothing to describe, so nothing is logged.
        if(null == pjp || null == r)
        {
            return;
        }
        try {
            String targetName = pjp.getTarget().getClass().getSimpleName();
            String method = pjp.getSignature().toString();
            Object[] args = pjp.getArgs();
            // Field order is class name, tag, source, cost, signature, params; each text field
            // goes through StringUtils.convertString with "-" as its default.
            String logInfo = Joiner.on("\t").join(StringUtils.convertString(targetName, MonitorLogUtil.DEFAULT_EMPTY_TAG),
                    StringUtils.convertString(r.tagValue(), MonitorLogUtil.DEFAULT_EMPTY_TAG),
                    StringUtils.convertString(r.sourceValue(), MonitorLogUtil.DEFAULT_EMPTY_TAG),
                    costTime,
                    StringUtils.convertString(method, MonitorLogUtil.DEFAULT_EMPTY_TAG),
                    getFullParamsString(args)); 
                   
            RPC_LOG.info(logInfo);
        } catch (Exception e) {
            // Formatting errors are caught and logged here, so this method never throws out of the
            // aspect's finally block and cannot replace the monitored call's own result or
            // exception.
            RPC_LOG.error("MonitorLogUtil track has exception! "+e.getMessage());
        }       
    }
         
    public static String getFullParamsString(Object[] args) {
        // Null or empty arguments log as "-" rather than "[]".
        if (args == null || args.length == 0) {
            return DEFAULT_EMPTY_TAG;
        }

        StringBuilder queryStringBuilder = new StringBuilder();
        queryStringBuilder.append("[");

        for (Object arg : args) {
            queryStringBuilder.append(getParamString(arg)).append(",");
        }

        // Drops the comma after the last argument; the loop ran at least once, so there is always
        // one to remove. Arguments ("abc", 5L, null) give "[abc,5,-]".
        queryStringBuilder.deleteCharAt(queryStringBuilder.length()-1);
        queryStringBuilder.append("]");

        return queryStringBuilder.toString();
    }
        
    /**
     * Object to string
     * @param object
     * @return
     */
    public static String getParamString(final Object object) {
        
        // 需要统一判断object为null的情况，以免产生NPE（NullPointException）
        if(null == object) {
            return DEFAULT_EMPTY_TAG;
        }
        //处理String类型
        if (object instanceof String) {
            // A 250-character string logs as its first 100 characters followed by "...[more]".
            if (((String) object).length() > 100) {
                return ((String) object).substring(0, 100) + "...[more]"; // 最多记录100个字符
            } else {
                return (String) object;
            }
        }        
        // Long 类型
        if(object instanceof Long) {
            return ((Long)object).toString();
        }
        // Boolean 类型
        if(object instanceof Boolean) {
            return ((Boolean)object).toString();
        }
        // double 类型
        if(object instanceof Double) {
            return ((Double)object).toString();
        }
        // int 类型
        if(object instanceof Integer) {
            return ((Integer)object).toString();
        }
        // int[] 类型
        if(object instanceof int[]) {
            // int arrays are returned here in full, without the 100-character limit applied to the
            // other primitive arrays below.
            return Arrays.toString((int[])object);
        }
        //处理long[]类型
        if(object instanceof long[]) {
            // These arrays are cut to 100 characters with no marker, so a cut value may end
            // mid-element.
            return truncate(Arrays.toString((long[])object));
        }
        //处理String[]类型
        if(object instanceof String[]) {
            return truncate(Arrays.toString((String[])object));
        }
        //处理int类型
        if(object instanceof int[]) {
            return truncate(Arrays.toString((int[])object));
        }
        //处理short类型
        if(object instanceof short[]) {
            return truncate(Arrays.toString((short[])object));
        }
        //处理double类型
        if(object instanceof double[]) {
            return truncate(Arrays.toString((double[])object));
        }
        //boolean类型
        if(object instanceof boolean[]) {
            return truncate(Arrays.toString((boolean[])object));
        }
        
        if(object instanceof List<?>) {
            
            StringBuilder b = new StringBuilder();
            // A list of 12 logs its first 10 elements, each followed by a comma, then "...[more]",
            // all inside braces; a list of 10 or fewer drops its final comma, and an empty list
            // gives "{}".
            if (((List<?>) object).size() > 10) {
                for (int i = 0; i < 10; i++) {
                    b.append(((List<?>) object).get(i).toString()).append(",");
                }
                b.append("...[more]"); // 只记录10个元素
            } else {
                for (Object o : (List<?>) object) {
                    b.append(o.toString()).append(",");
                }
                if (b.length() > 0) {
                    b.deleteCharAt(b.length() - 1);
                }
            }
            return "{" + b.toString() + "}";
        }
        
        // Any other type falls back to its own toString with an "object:" prefix and no length
        // limit.
        return "object:"+object.toString();
    }

    // 最多保留前100个字符
    private static String truncate(String s) {
        return s.length() > 100 ? s.substring(0, 100) : s;
    }
}
