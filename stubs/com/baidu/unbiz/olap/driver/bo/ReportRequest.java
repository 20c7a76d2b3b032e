// Stands in for the unbiz OLAP library's report request.
// Holds only the members this project (and AbstractOlapService) uses.
package com.baidu.unbiz.olap.driver.bo;

import java.util.Date;
import java.util.List;

/**
 * What to read: the item class (its @OlapTable), the key ids, the date range (both days
 * included) and the front-end time unit. Made by {@link ReportRequestBuilder}.
 */
public class ReportRequest<T> {

    private final Class<T> itemClass;
    private final List<Long> userIds;
    private final Date from;
    private final Date to;
    private final Integer timeUnit;

    ReportRequest(Class<T> itemClass, List<Long> userIds, Date from, Date to, Integer timeUnit) {
        this.itemClass = itemClass;
        this.userIds = userIds;
        this.from = from;
        this.to = to;
        this.timeUnit = timeUnit;
    }

    public Class<T> getItemClass() {
        return itemClass;
    }

    public List<Long> getUserIds() {
        return userIds;
    }

    public Date getFrom() {
        return from;
    }

    public Date getTo() {
        return to;
    }

    public Integer getTimeUnit() {
        return timeUnit;
    }
}
