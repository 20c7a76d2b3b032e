/*
 * Reads per-URL statistics and URL text for one site from numbered partition tables, the suffix
 * being the site id modulo tableCnt. Size columns hold pipe-separated size ids, which getSize
 * turns into a list filtered by the cached size type. findUrlDetailInfo and
 * findSortUrlDetailInfoByType map rows positionally into UrlDetailInfo. findUrlSizeInfo returns
 * the first matching row as a SizeInfo, and findUrlBySign maps URL signs to URL strings.
 */
package com.baidu.beidou.tool.dao.impl;

import com.baidu.beidou.cprogroup.constant.SiteConstant;
import com.baidu.beidou.cprogroup.constant.UnionSiteCache;
import com.baidu.beidou.tool.dao.UrlDetailInfoDao;
import com.baidu.beidou.tool.vo.SizeInfo;
import com.baidu.beidou.tool.vo.UrlDetailInfo;
import com.baidu.beidou.tool.vo.UrlSign;
import com.baidu.beidou.util.JdbcTypeCast;
import com.baidu.beidou.util.SqlBitwiseUtils;
import com.baidu.beidou.util.dao.BaseDaoSupport;
import com.baidu.beidou.util.dao.GenericRowMapping;

import java.math.BigInteger;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class UrlDetailInfoDaoImpl extends BaseDaoSupport implements UrlDetailInfoDao {

  private static Log log = LogFactory.getLog(UrlDetailInfoDaoImpl.class);

  private static String SIZE_SPLIT = "|";
  private static String SIZE_REGEX_SPLIT = "\\|";
  private int tableCnt = 100;

  /**
   * Example: siteId 1234 with 100 tables gives 34, so the query reads siteurlstat34. A tableCnt of
   * zero would throw ArithmeticException.
   */
  private int getPartition(int keyId, int tableCnt) {
    return keyId % tableCnt;
  }

  /**
   * A null column gives an empty list. Each non-blank piece is parsed as a size id and looked up
   * in the ad size cache. Ids that are absent from the cache, have fewer than three entries, or
   * whose third entry is not a fixed, flow or film type are dropped; unparsable pieces are logged
   * and skipped.
   */
  private List<Integer> getSize(String size) {
    if (size == null) {
      return new ArrayList<Integer>(0);
    }
    List<Integer> sizeIntList = new ArrayList<Integer>();
    String[] sizeList = size.split(SIZE_REGEX_SPLIT);
    for (String curSize : sizeList) {
      if (!curSize.trim().equals("")) {
        try {
          int sizeId = Integer.valueOf(curSize);
          int[] sizeArray = UnionSiteCache.adSizeCache.getAllSize().get(sizeId);
          if (sizeArray != null && sizeArray.length >= 3) {
            int sizeType = sizeArray[2];
            if (SiteConstant.isFixedSizeType(sizeType) ||
                SiteConstant.isFlowSizeType(sizeType) ||
                SiteConstant.isFilmSizeType(sizeType)) {
              sizeIntList.add(sizeId);
            }
          }
        } catch (NumberFormatException e) {
          log.error(e);
        }
      }
    }
    return sizeIntList;
  }

  @Override
  public List<UrlDetailInfo> findUrlDetailInfo(final int siteId) {
    final String siteUrlStatDb =
        "beidouurl.siteurlstat" + getPartition(siteId, tableCnt);
    final String sql =
        "SELECT b.urlsign1, b.urlsign2, b.supporttype, b.displaytype, "
            + "b.size, b.srchs FROM " + siteUrlStatDb + " b " + "WHERE b.siteid = ?";
    return super.findBySql(new GenericRowMapping<UrlDetailInfo>() {

      @Override
      public UrlDetailInfo mapRow(ResultSet rs, int rowNum) throws SQLException {
        UrlDetailInfo result = new UrlDetailInfo();
        result.setSiteId(siteId);
        UrlSign sign = new UrlSign();
        // Columns are read by a running index, so the SELECT column order and the order of these
        // reads must stay in step. The BigInteger casts rely on the driver returning the sign
        // columns as BigInteger.
        int index = 1;
        sign.setSign1((BigInteger) rs.getObject(index++));
        sign.setSign2((BigInteger) rs.getObject(index++));
        result.setSign(sign);
        result.setSupportType(rs.getInt(index++));
        result.setDisplayType(rs.getInt(index++));
        String size = rs.getString(index++);
        List<Integer> sizeIntList = getSize(size);
        result.setSizeList(sizeIntList);
        result.setSrchs(rs.getInt(index++));
        return result;
      }

    }, sql, new Object[] {siteId}, new int[] {Types.INTEGER});
  }

  @Override
  public SizeInfo findUrlSizeInfo(int siteId, UrlSign sign) {
    // The siteid is bound as a parameter, while both signs are written into the statement text as
    // their string values.
    String sql =
        "SELECT displaytype,supporttype,size FROM beidouurl.siteurlstat"
            + getPartition(siteId, tableCnt) + " WHERE siteid=?" + " and urlsign1="
            + sign.getSign1() + " and urlsign2=" + sign.getSign2();

    List<Map<String, Object>> list =
        super.findBySql(sql, new Object[] {siteId}, new int[] {Types.INTEGER});
    // No matching row yields null rather than an empty SizeInfo; when several rows match, only the
    // first is used.
    if (list == null || list.isEmpty()) {
      return null;
    }

    SizeInfo result = new SizeInfo();
    result.setDisplayType(JdbcTypeCast.CastToInt(list.get(0).get("displaytype")));
    result.setSupportType(JdbcTypeCast.CastToInt(list.get(0).get("supporttype")));
    String sizeStr = (String) list.get(0).get("size");
    result.setSizeList(getSize(sizeStr));
    return result;
  }

  @Override
  public Map<UrlSign, String> findUrlBySign(int siteId, List<UrlSign> signList) {
    final Map<UrlSign, String> result = new HashMap<UrlSign, String>();
    // A non-positive site id or an empty sign list returns the empty map without querying.
    if (siteId <= 0 || signList == null || signList.isEmpty()) {
      return result;
    }
    StringBuilder sql = new StringBuilder();
    // WHERE 1=0 matches nothing on its own, so every sign can be appended the same way as an OR
    // clause. Two signs give WHERE 1=0 or (...) or (...).
    sql.append("SELECT urlsign1, urlsign2, url FROM beidouurl.siteurl")
        .append(getPartition(siteId, tableCnt)).append(" WHERE 1=0 ");
    for (UrlSign sign : signList) {
      sql.append(" or (urlsign1=").append(sign.getSign1()).append(" AND urlsign2=")
          .append(sign.getSign2()).append(") ");
    }

    // The mapper fills result directly and returns null. A sign that appears in several rows keeps
    // the URL of the last row read.
    super.findBySql(new GenericRowMapping<Integer>() {
      @Override
      public Integer mapRow(ResultSet rs, int rowNum) throws SQLException {
        UrlSign sign = new UrlSign();
        int index = 1;
        sign.setSign1((BigInteger) rs.getObject(index++));
        sign.setSign2((BigInteger) rs.getObject(index++));
        result.put(sign, rs.getString(index++));
        return null;
      }
    }, sql.toString(), new Object[0], new int[0]);

    return result;
  }

  @Override
  public List<UrlDetailInfo> findSortUrlDetailInfoByType(final int siteId, int displayType,
      int supportType) {
    final String siteUrlStatDb =
        "beidouurl.siteurlstat" + getPartition(siteId, tableCnt);
    final String siteUrlDb = "beidouurl.siteurl" + getPartition(siteId, tableCnt);
    // Joins the URL table and the stat table of the same partition on both sign columns. It keeps
    // rows for the site that pass the two SqlBitwiseUtils conditions and orders them by srchs,
    // highest first.
    final String sql =
        new StringBuilder()
            .append(
                "SELECT a.url, b.urlsign1, b.urlsign2, b.supporttype, b.displaytype, "
                    + "b.size, b.srchs FROM ").append(siteUrlDb).append(" a ,")
            .append(siteUrlStatDb).append(" b ").append("WHERE b.siteid = ?").append(" AND ")
            .append(SqlBitwiseUtils.doAndParamWithConditionMoreZero("b.displaytype"))
            .append(" AND ")
            .append(SqlBitwiseUtils.doAndParamWithConditionMoreZero("b.supportType"))
            .append(" AND a.urlsign1=b.urlsign1 AND a.urlsign2=b.urlsign2").append(" ORDER BY b.srchs DESC")
            .toString();
    // The three bound values are given in the order siteId, displayType, supportType, the same
    // order in which their conditions appear in the statement. Column 1 is the URL, so the
    // mapper's running index starts at 2.
    return super.findBySql(new GenericRowMapping<UrlDetailInfo>() {

      @Override
      public UrlDetailInfo mapRow(ResultSet rs, int rowNum) throws SQLException {
        UrlDetailInfo result = new UrlDetailInfo();
        result.setSiteId(siteId);
        result.setUrl((String) rs.getObject(1));
        UrlSign sign = new UrlSign();
        int index = 2;
        sign.setSign1((BigInteger) rs.getObject(index++));
        sign.setSign2((BigInteger) rs.getObject(index++));
        result.setSign(sign);
        result.setSupportType(rs.getInt(index++));
        result.setDisplayType(rs.getInt(index++));
        String size = rs.getString(index++);
        List<Integer> sizeIntList = getSize(size);
        result.setSizeList(sizeIntList);
        result.setSrchs(rs.getInt(index++));
        return result;
      }

    }, sql, new Object[] {siteId, displayType, supportType}, new int[] {Types.INTEGER,
        Types.INTEGER, Types.INTEGER});
  }

  public int getTableCnt() {
    return tableCnt;
  }

  /**
   * Defaults to 100. Changing it moves later queries to different table suffixes, because
   * getPartition reads it on every call.
   */
  public void setTableCnt(int tableCnt) {
    this.tableCnt = tableCnt;
  }
}
