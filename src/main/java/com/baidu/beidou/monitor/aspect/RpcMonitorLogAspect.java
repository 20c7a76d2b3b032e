/*
 * Times every method execution annotated with RpcMonitor and hands the join point, the annotation
 * and the elapsed milliseconds to MonitorLogUtil, which writes the rpcStat line.
 */
package com.baidu.beidou.monitor.aspect;

import com.baidu.beidou.monitor.annotation.RpcMonitor;
import com.baidu.beidou.monitor.util.MonitorLogUtil;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

/**
 * AspectJ is used to do log (rpcStat log) for applications' aop point cut.
 */
@Aspect
public class RpcMonitorLogAspect {
    
    @Around("execution(* *.*(..)) && @annotation(r)")
    public Object profile(ProceedingJoinPoint pjp, RpcMonitor r) throws Throwable {
        //此方法会在程序运行的切面入口被调用，并记录执行耗时
        long start = System.currentTimeMillis();
        // Logging sits in finally so a call that throws is still timed and logged, and its
        // exception still propagates to the caller.
        try{
            return pjp.proceed();                
        } finally {
            long costTime = System.currentTimeMillis() - start;     
            MonitorLogUtil.info(pjp, r, costTime);
        }
    }
}
