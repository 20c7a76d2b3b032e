/*
 * Hibernate-backed store for system icons. Inserts, single or batch, go through makePersistent,
 * and lookups match on mcId. The usage counter is bumped by loading the icon and saving it back. A
 * plain JDBC join builds IconInfo rows, with tags split from a pipe-separated column. A null or
 * empty input returns null, an empty list, or nothing at all, without querying.
 */
package com.baidu.beidou.cprounit.icon.dao.impl;

import com.baidu.beidou.cprounit.icon.bo.SystemIcon;
import com.baidu.beidou.cprounit.icon.dao.SystemIconDao;
import com.baidu.beidou.cprounit.icon.recommand.impl.IconInfo;
import com.baidu.beidou.util.dao.GenericDaoImpl;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.RowMapper;

public class SystemIconDaoImpl extends GenericDaoImpl<SystemIcon, Integer> implements SystemIconDao {

    private static final Log LOG = LogFactory.getLog(SystemIconDaoImpl.class);

    public SystemIconDaoImpl() {}

    public void insertSystemIcon(SystemIcon icon) {
        if (null == icon) {
            return;
        }
        super.makePersistent(icon);
    }

    /**
     * Persists each icon one at a time in list order. A null or empty list does nothing.
     */
    public void insertSystemIcon(List<SystemIcon> iconList) {
        if (CollectionUtils.isEmpty(iconList)) {
            return;
        }
        for (SystemIcon icon : iconList) {
            super.makePersistent(icon);
        }
    }

    /**
     * A null or empty id list returns a fresh empty list, so the IN restriction is never built
     * with zero values.
     */
    public List<SystemIcon> findSystemIconByIds(List<Long> iconIds) {
        if (CollectionUtils.isEmpty(iconIds)) {
            return new ArrayList<SystemIcon>();
        }
        return super.findByCriteria(null, Restrictions.in("mcId", iconIds));
    }

    public SystemIcon findUnique(Long mcId) {
        if (null == mcId) {
            return null;
        }
        // A null mcId has already returned null. Here findUnique yields the single SystemIcon
        // whose mcId matches.
        String hql = " from SystemIcon where mcId = ? ";
        SystemIcon si = (SystemIcon) super.findUnique(hql, mcId);
        return si;
    }

    public void updateIconUsedSum(Long mcId) {
        // Read-modify-write: the icon is loaded, usedSum is raised by one (for example 7 becomes
        // 8), and the icon is persisted. An unknown or null mcId leaves everything unchanged.
        SystemIcon icon = this.findUnique(mcId);
        if (icon == null) {
            return;
        }
        icon.setUsedSum(icon.getUsedSum() + 1);
        super.makePersistent(icon);
    }

    public List<SystemIcon> findAllSystemIcons() {
        return super.findAll();
    }

    public List<IconInfo> getAllSystemIconInfo4Init() {
        // The left join keeps icons whose purposeId has no row in iconpurpose. For those icons
        // purposeName comes back null.
        String sql =
                " select mcId, icon.firstTradeId, icon.secondTradeId, " + " p.purposeName, tags from " + " "
                        + "beidouext." + "systemicons icon " + "left join " + "beidouext."
                        + "iconpurpose p on " + "icon.purposeId=p.purposeId ";
        List<IconInfo> query =
                super.getJdbcTemplate().query(sql, new Object[] {}, new RowMapper() {
                    public Object mapRow(ResultSet rs, int rowNum) throws SQLException,
                            DataAccessException {
                        IconInfo iconInfo = new IconInfo();
                        // mcId is read as a long and stored in IconInfo as its decimal string.
                        iconInfo.setMcId(String.valueOf(rs.getLong("mcId")));
                        iconInfo.setFirstTradeId(rs.getInt("icon.firstTradeId"));
                        iconInfo.setSecondTradeId(rs.getInt("icon.secondTradeId"));
                        iconInfo.setPurposeName(rs.getString("p.purposeName"));
                        // tags is split on a literal pipe. For example "a||b|" splits to a, empty,
                        // b, and the loop drops the empty entry, giving [a, b].
                        String[] tags = rs.getString("tags").split("\\|");
                        List<String> tagList = new ArrayList<String>();
                        for (String tag : tags) {
                            if (tag != null && !"".equals(tag)) {
                                tagList.add(tag);
                            }
                        }
                        iconInfo.setTags(tagList);
                        return iconInfo;
                    }
                });
        return query;
    }

}
