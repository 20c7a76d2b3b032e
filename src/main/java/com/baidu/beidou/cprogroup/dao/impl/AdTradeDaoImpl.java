/*
 * Loads every row of the new ad trade dictionary table through the inherited findBySql and maps
 * the tradeid, tradename and type columns into one NewAdTradeVo per row. If the query throws
 * anything, the error is logged and an empty list is returned in its place, so callers get a list
 * instead of an exception.
 */
package com.baidu.beidou.cprogroup.dao.impl;

import com.baidu.beidou.cprogroup.dao.AdTradeDao;
import com.baidu.beidou.cprogroup.vo.NewAdTradeVo;
import com.baidu.beidou.util.dao.GenericDaoImpl;
import com.baidu.beidou.util.dao.GenericRowMapping;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AdTradeDaoImpl
            extends GenericDaoImpl<Object, Integer>
            implements AdTradeDao{

    /**
     * Instance logger, used only by the catch block of getAllNewAdTrades.
     */
    private Log logger = LogFactory.getLog(AdTradeDaoImpl.class);
    
    /* (non-Javadoc)
     * @see com.baidu.beidou.cprogroup.dao.AdTradeDao#getAllNewAdTrades()
     */
    @Override
    public List<NewAdTradeVo> getAllNewAdTrades() {
        
        String sql = "select tradeid, tradename, type from beidoucode.newadtrade";
        List<NewAdTradeVo> allNewAdTrades = null;
        try {
            // Empty parameter and type arrays are passed because the statement has no
            // placeholders, and the anonymous mapper builds a fresh NewAdTradeVo for each row.
            allNewAdTrades = super.findBySql(new GenericRowMapping<NewAdTradeVo>(){
                
                @Override
                public NewAdTradeVo mapRow(ResultSet rs, int number) throws SQLException {
                    NewAdTradeVo newAdTradeVo = new NewAdTradeVo();
                    newAdTradeVo.setTradeId(rs.getInt("tradeid"));
                    newAdTradeVo.setTradeName(rs.getString("tradename"));
                    newAdTradeVo.setType(rs.getInt("type"));
                    return newAdTradeVo;
                }
                
            }, "select tradeid, tradename, type from beidoucode.newadtrade", new Object[0], new int[0]);
        } catch (Exception e) {
            // The exception is logged with its stack trace and swallowed, so on any failure
            // this method returns an empty list.
            logger.error("Load new ad trade dic error!", e);
            allNewAdTrades = new ArrayList<NewAdTradeVo>();
        }
        
        // On the error path this is the new empty list; otherwise it is exactly what findBySql
        // returned.
        return allNewAdTrades;
    }

}
