package com.baidu.beidou.olap.service;

import com.baidu.beidou.olap.vo.StatItem;
import com.baidu.beidou.olap.vo.TaxItem;

import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * 对外(finance center)提供的数据统计接口. 
 */
public interface ExternalStatService {

    /**
     * 按照用户, 区间查询统计数据(按日)
     * @param userids 必填
     * @param from 必填
     * @param to 必填
     * @return 结果列表,StatItem表
     */
    List<StatItem> queryStatDataByFc(Set<Long> userids, Date from, Date to);

    /**
     * 财务中心查询tax数据
     * @param userids 用户id列表
     * @param from 起止日期
     * @param to 终止日期
     * @param isByDay 是否是日查询
     * @return TaxItem列表
     */
    List<TaxItem> queryTaxStatDataByFc(Set<Long> userids, Date from, Date to, boolean isByDay);

}
