// Stands in for the unbiz OLAP library's report request builder.
// Holds only the members this project calls.
package com.baidu.unbiz.olap.driver.bo;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;

/**
 * Builds a {@link ReportRequest}. Use an anonymous subclass, {@code new
 * ReportRequestBuilder<Item>() {}}, so the item class can be read from the type argument.
 */
public abstract class ReportRequestBuilder<T> {

    private List<Long> userIds;
    private Date from;
    private Date to;
    private Integer timeUnit;

    public ReportRequestBuilder<T> setUserIds(List<Long> userIds) {
        this.userIds = userIds;
        return this;
    }

    public ReportRequestBuilder<T> setFrom(Date from) {
        this.from = from;
        return this;
    }

    public ReportRequestBuilder<T> setTo(Date to) {
        this.to = to;
        return this;
    }

    public ReportRequestBuilder<T> setTimeUnit(Integer timeUnit) {
        this.timeUnit = timeUnit;
        return this;
    }

    @SuppressWarnings("unchecked")
    public ReportRequest<T> build() {
        Type type = getClass().getGenericSuperclass();
        if (!(type instanceof ParameterizedType)
                || !(((ParameterizedType) type).getActualTypeArguments()[0] instanceof Class)) {
            throw new IllegalStateException("item class unknown: subclass ReportRequestBuilder<Item>");
        }
        Class<T> itemClass = (Class<T>) ((ParameterizedType) type).getActualTypeArguments()[0];
        return new ReportRequest<T>(itemClass, userIds, from, to, timeUnit);
    }
}
