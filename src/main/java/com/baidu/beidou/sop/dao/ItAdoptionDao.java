package com.baidu.beidou.sop.dao;

import com.baidu.beidou.common.dao.BaseDao;
import com.baidu.beidou.sop.bo.ItAdoptRatio;

import java.util.List;

/**
 * 行业对点击率的影响ratio表的查询
 */
public interface ItAdoptionDao extends BaseDao<Integer, ItAdoptRatio>{
    /**
     * 根据userTradeid+前count个分类id来查询行业id组合
     * @param uTradeId
     * @param count 若传入的count不大于0 则表示全部类别
     * @return
     */
    List<Integer> getitAdoptRatioByUtradeidAndCount(Integer uTradeId, int count);
}
