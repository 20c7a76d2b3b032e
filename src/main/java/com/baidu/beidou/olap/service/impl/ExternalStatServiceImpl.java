/*
 * Answers the finance-center queries by building an OLAP report request over the given users and
 * date range and passing it to the inherited getStorageData. Stat data is always requested per
 * day. Tax data is requested per day or with TU_NONE, depending on the caller's flag. The user-id
 * set is copied into a new ArrayList for the builder, so a null set fails with
 * NullPointerException before any query runs.
 */
package com.baidu.beidou.olap.service.impl;

import com.baidu.beidou.olap.service.ExternalStatService;
import com.baidu.beidou.olap.vo.StatItem;
import com.baidu.beidou.olap.vo.TaxItem;
import com.baidu.beidou.report.ReportConstants;
import com.baidu.unbiz.olap.driver.bo.ReportRequest;
import com.baidu.unbiz.olap.driver.bo.ReportRequestBuilder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

import org.springframework.stereotype.Service;

@Service
public class ExternalStatServiceImpl extends BeidouAbstractOlapService implements ExternalStatService {

    @Override
    public List<StatItem> queryStatDataByFc(Set<Long> userids, Date from, Date to) {

        // The empty braces create an anonymous subclass, which records StatItem as a type argument
        // of its generic superclass.
        ReportRequest<StatItem> rr = new ReportRequestBuilder<StatItem>() {
        }.setUserIds(new ArrayList<Long>(userids)).setFrom(from).setTo(to).setTimeUnit(ReportConstants.TU_DAY).build();

        // 交给AbstractOlapService基类执行
        return super.getStorageData(rr);

    }

    /**
     * 财务中心查询tax数据
     * @param userids 用户id列表
     * @param from 起止日期
     * @param to 终止日期
     * @param isByDay 是否是日查询
     * @return TaxItem列表
     */
    @Override
    public List<TaxItem> queryTaxStatDataByFc(Set<Long> userids, Date from, Date to, boolean isByDay) {
        // Example: isByDay true gives TU_DAY; false gives TU_NONE, with no per-day time unit.
        int timeUnit;
        if (isByDay) {
            timeUnit = ReportConstants.TU_DAY;
        } else {
            timeUnit = ReportConstants.TU_NONE;
        }
        ReportRequest<TaxItem> rr = new ReportRequestBuilder<TaxItem>() {
        }.setUserIds(new ArrayList<Long>(userids)).setFrom(from).setTo(to).setTimeUnit(timeUnit).build();
        // Same inherited path as the stat query; only the item type and time unit differ.
        return super.getStorageData(rr);
    }

}
