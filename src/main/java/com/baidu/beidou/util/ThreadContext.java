package com.baidu.beidou.util;

import com.baidu.beidou.user.bo.Visitor;

import java.util.HashMap;
import java.util.Map;

/**
 * Per-thread context: the user whose shard the data sources route to, the session visitor and a
 * map of named values.
 */
public class ThreadContext {

    private static final ThreadLocal<Integer> USER_ID = new ThreadLocal<Integer>();

    private static final ThreadLocal<Visitor> VISITOR = new ThreadLocal<Visitor>();

    private static final ThreadLocal<Map<String, Object>> CONTEXT = new ThreadLocal<Map<String, Object>>() {
        @Override
        protected Map<String, Object> initialValue() {
            return new HashMap<String, Object>();
        }
    };

    /**
     * @return the user id set on this thread, null if none
     */
    public static Integer getUserId() {
        return USER_ID.get();
    }

    public static void putUserId(Integer userId) {
        USER_ID.set(userId);
    }

    /**
     * @return the visitor set on this thread, null if none
     */
    public static Visitor getSessionVisitor() {
        return VISITOR.get();
    }

    public static void setSessionVisitor(Visitor visitor) {
        VISITOR.set(visitor);
    }

    public static Object getContext(String key) {
        return CONTEXT.get().get(key);
    }

    public static void putContext(String key, Object value) {
        CONTEXT.get().put(key, value);
    }

    /**
     * @return this thread's live map of named values
     */
    public static Map<String, Object> getContext() {
        return CONTEXT.get();
    }
}
