/*
 * Keeps the advertising trade dictionary in memory. Delayed initialisation loads every new trade
 * from AdTradeDao into a list and an id-keyed map, while the new-to-old trade mapping is supplied
 * only through its setter. Lookups assume doInit has already run; the loaded list is exposed
 * read-only.
 */
package com.baidu.beidou.util.cache;

import com.baidu.beidou.common.spring.DelayInitializeSupport;
import com.baidu.beidou.cprogroup.dao.AdTradeDao;
import com.baidu.beidou.cprogroup.vo.NewAdTradeVo;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TradeCache extends DelayInitializeSupport {
    /**
     * Never filled by this class; it stays null unless setNewTrade2OldTrademap is called.
     */
    private Map<Integer, Integer> newTrade2OldTrademap;
    private Map<Integer, NewAdTradeVo> id2NewAdTradeMap;
    private List<NewAdTradeVo> allNewAdTrades;
    private AdTradeDao adTradeDao;

    /*
     * 重写初始化方法
     */
    @Override
    protected void doInit() {
        initOrUpdateNewTradeDic();

    }

    protected void initOrUpdateNewTradeDic() {
        allNewAdTrades = adTradeDao.getAllNewAdTrades();
        int adtradesize = 0;
        // A null or empty result aborts initialisation, so the cache never serves an empty
        // dictionary; the assignment inside the condition captures the size for presizing the map.
        if (allNewAdTrades == null || (adtradesize = allNewAdTrades.size()) == 0) {
            throw new RuntimeException("Fail to load new adtrade dic");
        }
        // If two trades share an id, the later one in the list replaces the earlier.
        id2NewAdTradeMap = new HashMap<Integer, NewAdTradeVo>(adtradesize);
        for (NewAdTradeVo newAdTradeVo : allNewAdTrades) {
            id2NewAdTradeMap.put(newAdTradeVo.getTradeId(), newAdTradeVo);
        }
    }

    public NewAdTradeVo getNewAdTradeById(Integer id) {
        return id2NewAdTradeMap.get(id);
    }

    public Integer getOld2LabelTradeId(Integer new3LabelTradeId) {
        return newTrade2OldTrademap.get(new3LabelTradeId);
    }

    public List<NewAdTradeVo> getAllNewAdTrades() {
        // Callers get a view they cannot modify, though it still reflects the list loaded at init.
        return Collections.unmodifiableList(allNewAdTrades);
    }

    public Map<Integer, Integer> getNewTrade2OldTrademap() {
        return newTrade2OldTrademap;
    }

    public void setNewTrade2OldTrademap(Map<Integer, Integer> newTrade2OldTrademap) {
        this.newTrade2OldTrademap = newTrade2OldTrademap;
    }

    public void setAdTradeDao(AdTradeDao adTradeDao) {
        this.adTradeDao = adTradeDao;
    }
}
