/*
 * Builds site category records by joining two in-memory caches held by UnionSiteCache, and loads
 * raw per-site size rows from the database. The three finder methods walk the cached size list and
 * look each site id up in the site-info reverse index. For each hit they copy size fields from
 * SiteSizeInfo, and trade, search-volume and URL fields from BDSiteInfo, into a new
 * SiteCategoryInfo. Sites that have size data but no usable site-info entry are left out.
 * findAllSiteSizeInfo is the only method here that queries the database.
 */
package com.baidu.beidou.tool.dao.impl;

import com.baidu.beidou.cprogroup.constant.UnionSiteCache;
import com.baidu.beidou.cprogroup.vo.BDSiteInfo;
import com.baidu.beidou.tool.dao.SiteCategoryInfoDao;
import com.baidu.beidou.tool.vo.SiteCategoryInfo;
import com.baidu.beidou.tool.vo.SiteSizeInfo;
import com.baidu.beidou.util.dao.BaseDaoSupport;
import com.baidu.beidou.util.dao.GenericRowMapping;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SiteCategoryInfoDaoImpl extends BaseDaoSupport implements SiteCategoryInfoDao {

  private static Log log = LogFactory.getLog(SiteCategoryInfoDaoImpl.class);

  private static String SIZE_SPLIT = "|";
  /**
   * Regex form of the size separator: String.split takes a regular expression, in which a bare |
   * is an alternation of empty patterns and would split between every character.
   */
  private static String SIZE_REGEX_SPLIT = "\\|";

  @Override
  public List<SiteCategoryInfo> findAllSiteCategoryInfo() {
    List<SiteCategoryInfo> result = new ArrayList<SiteCategoryInfo>();

    // Each cache accessor is called once, before the loop, and the same list and map references
    // then serve every site.
    List<SiteSizeInfo> tmpResult = UnionSiteCache.siteSizeCache.getSiteSizeInfo();
    Map<Integer, Integer> siteIdToIndexMap = UnionSiteCache.siteInfoCache.getReverseIndexBySiteId();
    List<BDSiteInfo> siteinfos = UnionSiteCache.siteInfoCache.getSiteInfoList();
    for (SiteSizeInfo siteSizeInfo : tmpResult) {
      SiteCategoryInfo siteCategoryInfo = new SiteCategoryInfo();
      int siteId = siteSizeInfo.getSiteId();
      siteCategoryInfo.setSiteId(siteId);
      siteCategoryInfo.setDisplayType(siteSizeInfo.getDisplayType());
      siteCategoryInfo.setSupportType(siteSizeInfo.getSuportType());
      siteCategoryInfo.setDisplayType(siteSizeInfo.getDisplayType());
      siteCategoryInfo.setSizeList(siteSizeInfo.getSizeList());
      // The reverse index maps a site id to its position in siteinfos. A missing id, or a position
      // past the end of the list, drops the site from the result, so the output can be shorter
      // than the size list.
      Integer index = siteIdToIndexMap.get(siteId);
      if (index != null && index < siteinfos.size()) {
        BDSiteInfo siteInfo = siteinfos.get(index);
        siteCategoryInfo.setSrchs(siteInfo.getSrchs());
        siteCategoryInfo.setMain(siteInfo.isMain());
        siteCategoryInfo.setSite(siteInfo.getSiteurl());
        siteCategoryInfo.setFirstTradeId(siteInfo.getFirsttradeid());
        siteCategoryInfo.setSecondTradeId(siteInfo.getSecondtradeid());
        siteCategoryInfo.setThruputType(siteInfo.getThruputtype());
        result.add(siteCategoryInfo);
      }
    }
    return result;
  }

  @Override
  public List<SiteSizeInfo> findAllSiteSizeInfo() {
    // Reads every row of the size table with no filter, hence the empty parameter and type arrays
    // passed below.
    final String sql =
        "SELECT a.siteid, a.displaytype, a.supporttype, a.size "
            + "FROM beidouurl.mainsitesize a";
    final List<SiteSizeInfo> resultList = new ArrayList<SiteSizeInfo>();

    // The row mapper adds each row to resultList itself and returns null, so the list findBySql
    // returns is ignored and resultList is what callers receive.
    super.findBySql(new GenericRowMapping<SiteSizeInfo>() {

      @Override
      public SiteSizeInfo mapRow(ResultSet rs, int rowNum) throws SQLException {
        final int siteId = rs.getInt(1);
        SiteSizeInfo result = new SiteSizeInfo();
        result.setSiteId(siteId);
        result.setDisplayType(rs.getInt(2));
        result.setSuportType(rs.getInt(3));
        // size保存成: 46|31 的形式，需要split一下
        List<Integer> sizeIntList = new ArrayList<Integer>();
        String size = rs.getString(4);
        if (size != null) {
          // Example: "46|31" yields [46, 31]. "46||31" produces an empty piece that is skipped.
          // "46|x" logs the NumberFormatException for x and keeps [46]. A null column leaves the
          // list empty.
          String[] sizeList = size.split(SIZE_REGEX_SPLIT);
          for (String curSize : sizeList) {
            if (!curSize.trim().equals("")) {
              try {
                sizeIntList.add(Integer.valueOf(curSize));
              } catch (NumberFormatException e) {
                log.error(e);
              }
            }
          }
        }
        result.setSizeList(sizeIntList);
        resultList.add(result);
        return null;
      }

    }, sql, new Object[0], new int[0]);
    return resultList;
  }

  @Override
  public List<SiteCategoryInfo> findSiteInfobyFirstTradeId(Integer firstTradeId) {
    List<SiteCategoryInfo> result = new ArrayList<SiteCategoryInfo>();

    List<SiteSizeInfo> tmpResult = UnionSiteCache.siteSizeCache.getSiteSizeInfo();
    Map<Integer, Integer> siteIdToIndexMap = UnionSiteCache.siteInfoCache.getReverseIndexBySiteId();
    List<BDSiteInfo> siteinfos = UnionSiteCache.siteInfoCache.getSiteInfoList();
    for (SiteSizeInfo siteSizeInfo : tmpResult) {
      int siteId = siteSizeInfo.getSiteId();
      Integer index = siteIdToIndexMap.get(siteId);
      if (index != null && index < siteinfos.size()) {
        BDSiteInfo siteInfo = siteinfos.get(index);
        // Sites whose first trade id differs are skipped. firstTradeId is unboxed here, so it must
        // be non-null once any cached site is found in the index.
        if (siteInfo.getFirsttradeid() != firstTradeId.intValue()) {
          continue;
        }
        // Unlike findAllSiteCategoryInfo, the result object is built only after the site passes
        // the trade filter.
        SiteCategoryInfo siteCategoryInfo = new SiteCategoryInfo();
        siteCategoryInfo.setSiteId(siteId);
        siteCategoryInfo.setDisplayType(siteSizeInfo.getDisplayType());
        siteCategoryInfo.setSupportType(siteSizeInfo.getSuportType());
        siteCategoryInfo.setSizeList(siteSizeInfo.getSizeList());
        siteCategoryInfo.setSrchs(siteInfo.getSrchs());
        siteCategoryInfo.setMain(siteInfo.isMain());
        siteCategoryInfo.setSite(siteInfo.getSiteurl());
        siteCategoryInfo.setFirstTradeId(siteInfo.getFirsttradeid());
        siteCategoryInfo.setSecondTradeId(siteInfo.getSecondtradeid());
        siteCategoryInfo.setThruputType(siteInfo.getThruputtype());
        result.add(siteCategoryInfo);
      }
    }
    return result;
  }

  @Override
  public List<SiteCategoryInfo> findSiteInfobyTwoTradeIds(Integer secondTradeId) {
    List<SiteCategoryInfo> result = new ArrayList<SiteCategoryInfo>();

    List<SiteSizeInfo> tmpResult = UnionSiteCache.siteSizeCache.getSiteSizeInfo();
    Map<Integer, Integer> siteIdToIndexMap = UnionSiteCache.siteInfoCache.getReverseIndexBySiteId();
    List<BDSiteInfo> siteinfos = UnionSiteCache.siteInfoCache.getSiteInfoList();
    for (SiteSizeInfo siteSizeInfo : tmpResult) {
      int siteId = siteSizeInfo.getSiteId();
      Integer index = siteIdToIndexMap.get(siteId);
      if (index != null && index < siteinfos.size()) {
        BDSiteInfo siteInfo = siteinfos.get(index);
        // Filters on the second trade id alone; secondTradeId must be non-null for the same
        // unboxing reason as in findSiteInfobyFirstTradeId.
        if (siteInfo.getSecondtradeid() != secondTradeId.intValue()) {
          continue;
        }
        SiteCategoryInfo siteCategoryInfo = new SiteCategoryInfo();
        siteCategoryInfo.setSiteId(siteId);
        siteCategoryInfo.setDisplayType(siteSizeInfo.getDisplayType());
        siteCategoryInfo.setSupportType(siteSizeInfo.getSuportType());
        siteCategoryInfo.setSizeList(siteSizeInfo.getSizeList());
        siteCategoryInfo.setSrchs(siteInfo.getSrchs());
        siteCategoryInfo.setMain(siteInfo.isMain());
        siteCategoryInfo.setSite(siteInfo.getSiteurl());
        siteCategoryInfo.setFirstTradeId(siteInfo.getFirsttradeid());
        siteCategoryInfo.setSecondTradeId(siteInfo.getSecondtradeid());
        siteCategoryInfo.setThruputType(siteInfo.getThruputtype());
        result.add(siteCategoryInfo);
      }
    }
    return result;
  }
}
