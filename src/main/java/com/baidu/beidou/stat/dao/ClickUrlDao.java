/*
 * Declares two queries for one ad under one site and date range: per-URL click details with paging
 * and sorting, and the overall totals. Both may throw a checked Exception.
 */
package com.baidu.beidou.stat.dao;

import com.baidu.beidou.stat.vo.ClickStatVo;

import java.util.List;
import java.util.Map;

public interface ClickUrlDao {

    /**
     * 查询目标url点击明细
     * 
     */
    @SuppressWarnings("unchecked")
    List<Map<String, Object>> queryClickUrlInfo(Integer uid, Long aid, String site, String from, String to,
            Integer currPage, Integer pageSize, String sortColumn,
            String sortOrder) throws Exception ;

    /**
     * 查询目标url点击统计
     */
    ClickStatVo queryClickUrlCount(Integer uid, Long aid, String site, String from, String to) throws Exception;

}
