/*
 * Returns the interestid column for one user trade id, keeping only rows with ratio at least 40
 * and sorting them from highest ratio down.
 */
package com.baidu.beidou.sop.dao.impl;

import com.baidu.beidou.common.dao.impl.BeidouGenericDao;
import com.baidu.beidou.sop.bo.ItAdoptRatio;
import com.baidu.beidou.sop.dao.ItAdoptionDao;

import java.util.ArrayList;
import java.util.List;

public class ItAdoptionDaoImpl extends BeidouGenericDao<Integer, ItAdoptRatio> implements ItAdoptionDao {

    @Override
    public List<Integer> getitAdoptRatioByUtradeidAndCount(Integer uTradeId, int count) {
        List<Object> params = new ArrayList<Object>();
        String sql = "select interestid from beidouext.it_adopt_ratio "
            + "where user_tradeid=? and ratio>=40 order by ratio desc";
        params.add(uTradeId);
        // For count 5, limit ? is appended and bound to 5 after the trade id, giving at most five
        // ids; count 0 or below adds no limit.
        if(count>0){
            params.add(count);
            sql += " limit ?;";
        }else{
            sql+= " ;";
        }
        List<Integer> res = super.findOneColumn(sql, params, 1);
        return res;
    }

}
