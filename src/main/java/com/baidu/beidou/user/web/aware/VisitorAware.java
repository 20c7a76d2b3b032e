/*
 * Lets a bean be handed the current Visitor business object through one setter call.
 */
package com.baidu.beidou.user.web.aware;

import com.baidu.beidou.user.bo.Visitor;

/**
 * 处理一种通用的需求： 需要把userType,userId，userName等来自Visitor业务对象的一些参数放到
 * 一些bean之中。
 */
public interface VisitorAware {
    public void setVisitor(Visitor visitor);
}
