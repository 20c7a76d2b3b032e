// Stands in for the site-trade server's exporter (a remote service).
// Holds only the members this project calls.
package com.baidu.ub.beidou.unionsitetrade.exporter;

import com.baidu.ub.beidou.unionsitetrade.vo.UnionSiteTrade;

import java.util.List;

/**
 * Site trade tree.
 */
public interface SiteTradeService {

    /** Every site trade; the list may be sorted in place by the caller. */
    List<UnionSiteTrade> getAll();
}
