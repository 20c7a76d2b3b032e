/*
 * Reads two per-site statistics tables in full and turns each row into a value object. One object
 * holds IP and UV level bytes, and the other holds gender, age and province distributions parsed
 * out of delimited text columns. Both queries go through the inherited findBySql with no bind
 * parameters. Parsing is lenient: both private helpers return an empty list for empty input and
 * drop bad tokens rather than failing the row or the query.
 */
package com.baidu.beidou.cprogroup.dao.impl;

import com.baidu.beidou.cprogroup.constant.SiteConstant;
import com.baidu.beidou.cprogroup.dao.AdditionalSiteInfoDao;
import com.baidu.beidou.cprogroup.vo.AdditionalSiteInfo;
import com.baidu.beidou.cprogroup.vo.BDSiteInfoIntegerEntry;
import com.baidu.beidou.cprogroup.vo.SiteIndexInfo;
import com.baidu.beidou.util.StringUtils;
import com.baidu.beidou.util.dao.BaseDaoSupport;
import com.baidu.beidou.util.dao.GenericRowMapping;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 物料平台网站索引附加属性
 * 
 */
public class AdditionalSiteInfoDaoImpl extends BaseDaoSupport implements AdditionalSiteInfoDao {

    /**
     * Shared by all instances and used only by genIntList to report tokens that are not integers.
     */
    private static Log log = LogFactory.getLog(AdditionalSiteInfoDaoImpl.class);

    /**
     * 获取全量的网站附加属性
     */
    @Override
    public List<AdditionalSiteInfo> getAllAddtionalSiteInfo() {
        String sql = "select siteid, ip, uv from beidouurl.unionsiteadditionalstat;";

        return super.findBySql(new GenericRowMapping<AdditionalSiteInfo>() {
            public AdditionalSiteInfo mapRow(ResultSet rs, int rowNum) throws SQLException {
                AdditionalSiteInfo result = new AdditionalSiteInfo();
                // Columns are read by position, so the select list order siteid, ip, uv must stay
                // as written.
                result.setSiteId(rs.getInt(1));
                result.setIpLevel(rs.getByte(2));
                result.setUvLevel(rs.getByte(3));
                return result;
            }
        }, sql, new Object[0], new int[0]);
    }

    /**
     * 获取全量的网站索引数据
     */
    @Override
    public List<SiteIndexInfo> getAllSiteIndexInfo() {
        String sql = "select siteid, gender, age, provincestat from beidouurl.unionsiteindexstat;";

        return super.findBySql(new GenericRowMapping<SiteIndexInfo>() {
            public SiteIndexInfo mapRow(ResultSet rs, int rowNum) throws SQLException {
                SiteIndexInfo result = new SiteIndexInfo();
                result.setSiteId(rs.getInt(1));
                // Gender and age use the same delimited-integer format, while the province column
                // uses the "key,value|key,value" format handled by the entry digester.
                result.setGenderList(genIntList(rs.getString(2)));
                result.setAgeList(genIntList(rs.getString(3)));
                result.setProvinceStatList(digestBDSiteInfoIntegerEntryFromStringSortedByKey(rs
                        .getString(4)));
                return result;
            }
        }, sql, new Object[0], new int[0]);
    }

    /**
     * Splits on SiteConstant.CROWD_INDEX_SPPLITTER, which String.split treats as a regular
     * expression. Tokens are not trimmed, so a token like " 2" is rejected by Integer.valueOf.
     * Each rejected token is logged and skipped, and the rest keep their order.
     */
    private List<Integer> genIntList(String str) {
        List<Integer> list = new ArrayList<Integer>();
        if (StringUtils.isEmpty(str)) {
            return list;
        }
        
        String[] ints = str.split(SiteConstant.CROWD_INDEX_SPPLITTER);
        for (String s : ints) {
            try {
                list.add(Integer.valueOf(s));
            } catch (Exception e) {
                log.error("NumberFormatException: For input string: " + s);
            }
        }
        return list;

    }

    /**
     * digest BDSiteInfoCommon.Entry list from string formated by "| spplitter", and each item like
     * key, value
     * 
     * Entries with an empty or zero value, or that cannot be parsed, are skipped.
     * 
     * @param entryString
     * @return
     */
    private List<BDSiteInfoIntegerEntry> digestBDSiteInfoIntegerEntryFromStringSortedByKey(
            String entryString) {
        // Entries come out in the order they appear in the string. For example, "1,5|2,0|x,3"
        // yields only (1,5): "2,0" has a zero value and "x,3" fails to parse its key.
        List<BDSiteInfoIntegerEntry> result = new ArrayList<BDSiteInfoIntegerEntry>();
        if (StringUtils.isEmpty(entryString)) {
            return result;
        }
        String[] entrys = StringUtils.split(entryString, "|");
        for (String entry : entrys) {
            String[] keyValuePair = StringUtils.split(entry, ",");
            // The value is trimmed for the zero check but not for parsing, so "4, 7" passes this
            // test and is then dropped by the catch below.
            if(keyValuePair.length != 2 || StringUtils.isEmpty(keyValuePair[1])||"0".equals(keyValuePair[1].trim())){
                continue;
            }
            try {
                // The catch is empty, so unlike genIntList a parse failure here leaves no log
                // entry.
                result.add(new BDSiteInfoIntegerEntry(Integer.valueOf(keyValuePair[0]).intValue(),Integer.valueOf(keyValuePair[1]).intValue()));
            } catch (Exception e) {
                
            }
        }

        return result;
    }
}
