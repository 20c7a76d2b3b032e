/*
 * Loads every row of beidouext.tc_site_trade, with no filter or paging, as TcSiteInfo objects
 * through TcSiteInfoRowMapper.
 */
package com.baidu.beidou.cprogroup.dao.impl;

import com.baidu.beidou.common.dao.impl.BeidouGenericDao;
import com.baidu.beidou.cprogroup.dao.TcSiteDao;
import com.baidu.beidou.cprogroup.vo.TcSiteInfo;

import java.util.Collections;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TcSiteDaoImpl extends BeidouGenericDao<Long, TcSiteInfo> implements TcSiteDao {
    protected static final Log log = LogFactory.getLog(TcSiteDaoImpl.class);

    @Override
    public List<TcSiteInfo> getTcSiteInfoList() {
        StringBuilder sql = new StringBuilder();
        sql.append("select siteid, siteurl, firsttradeid, secondtradeid, valid from beidouext.tc_site_trade");

        // The parameter list is empty because the query has no placeholders. The mapper reads
        // columns by name, so this select list must keep those names.
        List<TcSiteInfo> resultList = super.findBySQL(sql.toString(), Collections.emptyList(),
                new TcSiteInfoRowMapper());
        return resultList;
    }
}
