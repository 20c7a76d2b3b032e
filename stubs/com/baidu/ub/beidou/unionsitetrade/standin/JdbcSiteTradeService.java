// Stand-in for the site-trade server's exporter (SiteTradeService), which runs outside this
// project: reads the site trade code table over JDBC instead. Minimal, local use only.
package com.baidu.ub.beidou.unionsitetrade.standin;

import com.baidu.ub.beidou.unionsitetrade.exporter.SiteTradeService;
import com.baidu.ub.beidou.unionsitetrade.vo.UnionSiteTrade;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import javax.sql.DataSource;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;

/**
 * Site trades from the table beidoucode.sitetrade (tradeid, tradename, parentid, viewstate).
 */
public class JdbcSiteTradeService implements SiteTradeService {

    private JdbcTemplate jdbcTemplate;

    @Override
    public List<UnionSiteTrade> getAll() {
        return jdbcTemplate.query("select tradeid, tradename, parentid, viewstate from beidoucode.sitetrade"
                + " order by tradeid", new RowMapper<UnionSiteTrade>() {
                    @Override
                    public UnionSiteTrade mapRow(ResultSet rs, int rowNum) throws SQLException {
                        UnionSiteTrade trade = new UnionSiteTrade();
                        trade.setTradeId(rs.getInt(1));
                        trade.setTradeName(rs.getString(2));
                        trade.setParentId(rs.getInt(3));
                        trade.setViewState(rs.getInt(4));
                        return trade;
                    }
                });
    }

    public void setDataSource(DataSource dataSource) {
        this.jdbcTemplate = new JdbcTemplate(dataSource);
    }
}
