/*
 * Adapts the shared OLAP base service for this product by translating front-end time units and
 * sort column names into their back-end forms through ReportConstants lookups.
 */
package com.baidu.beidou.olap.service.impl;

import com.baidu.beidou.report.ReportConstants;
import com.baidu.unbiz.olap.service.AbstractOlapService;

/**
 * 注意 该类是北斗专用的，其它产品不要依赖它，不要集成并配置
 */
public abstract class BeidouAbstractOlapService extends AbstractOlapService {

    /**
     * The argument is cast to Integer, so a value of any other type fails with ClassCastException.
     */
    protected <T> Integer convertOlapTimeUnit(T frontTimeUnit) {
        return ReportConstants.getOlapTimeUnit((Integer) frontTimeUnit);
    }

    protected String convertOrderByColumn(String frontColumn) {
        return ReportConstants.getOlapBackOrderBy(frontColumn);
    }
}
