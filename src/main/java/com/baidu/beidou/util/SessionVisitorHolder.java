/*
 * Keeps one Visitor per thread in a static ThreadLocal. setVisitor replaces the current thread's
 * value and getVisitor reads it back.
 */
package com.baidu.beidou.util;

import com.baidu.beidou.user.bo.Visitor;

/**
 * 访问控制的安全用户信息持有者
 */
public class SessionVisitorHolder {
    static ThreadLocal<Visitor> actionContext = new VisitorThreadLocal(); // 安全用户信息容器

    /**
     * 获取当前安全用户信息
     * @return 安全用户信息
     */
    public static Visitor getVisitor() {
        return actionContext.get();
    }

    /**
     * 设置当前安全用户信息
     * @param visitor 安全用户信息
     */
    public static void setVisitor(Visitor visitor) {
        actionContext.set(visitor);
    }

    /**
     * The first get on a thread that has nothing set builds a new default Visitor. So getVisitor
     * returns null only after null was explicitly set.
     */
    private static class VisitorThreadLocal extends ThreadLocal<Visitor> {
        @Override
        protected Visitor initialValue() {
            Visitor visitor = new Visitor();
            return visitor;
        }
    }
}
