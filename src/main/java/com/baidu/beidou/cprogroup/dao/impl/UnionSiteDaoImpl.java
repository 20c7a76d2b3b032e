/*
 * Loads union site data with plain SQL and maps each row into view objects. The main path,
 * findAllSiteInfo, joins four beidouext tables. For each row it narrows the site's ad sizes by
 * their per-size search counts and by the size types held in the shared UnionSiteCache size cache.
 * It then recomputes support type, display type, picture style and size throughput from the sizes
 * that remain. The other methods fetch a lite list of all sites, one site by id as a column map, a
 * site id by URL, and basic info for a batch of URLs whose IN clause is built by buildWhereValue.
 */
package com.baidu.beidou.cprogroup.dao.impl;

import com.baidu.beidou.cprogroup.constant.SiteConstant;
import com.baidu.beidou.cprogroup.constant.UnionSiteCache;
import com.baidu.beidou.cprogroup.dao.UnionSiteDao;
import com.baidu.beidou.cprogroup.vo.BDSiteInfo;
import com.baidu.beidou.cprogroup.vo.BDSiteLiteInfo;
import com.baidu.beidou.cprogroup.vo.SimplePopUpSiteInfo;
import com.baidu.beidou.util.JdbcTypeCast;
import com.baidu.beidou.util.LogUtils;
import com.baidu.beidou.util.StringUtils;
import com.baidu.beidou.util.dao.GenericDaoImpl;
import com.baidu.beidou.util.dao.GenericRowMapping;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * @description: unionsite表按照firsttrade的顺序加载所有网站信息。
 * 主要包括sitelink, siteid, siteurl, 对应的adblock类型和尺寸，以及q1,cmplevel,scorecmp,score,
 * sizethruput 带宽配置等　信息
 * 以及 站点加入时间 jointime
 *
 */
public class UnionSiteDaoImpl extends GenericDaoImpl<Object, Integer> implements UnionSiteDao {

    private static Log log = LogFactory.getLog(UnionSiteDaoImpl.class);
    /**
     * Separator written between size entries.
     */
    private static String SIZE_SPLIT="|";
    /**
     * Regex-escaped form of the separator for String.split, because a bare "|" as a regex would
     * split between every character.
     */
    private static String SIZE_REGEX_SPLIT="\\|";
    /**
     * A c.srchs value (column 19) at or above this marks the site as main.
     */
    private static int THRUPUT_THRESHOLD=5000;

    /**
     * 返回所有站点信息
     * @return
     */
    @Override
    public List<BDSiteInfo> findAllSiteInfo(int displayTypeBySrchsThreshold, int supportedSizeBySrchsThreshold) {
        // The row mapper reads by column position, so the select list order matters: 23 to 25 are
        // film, flow and fixed search counts, and 35 to 37 repeat fixed, flow and film. The single
        // parameter excludes rows with valid = 0, and rows come sorted by first and then second
        // trade id.
        String sql = "SELECT a.siteid, a.siteurl, a.firsttradeid, a.secondtradeid, a.parentid, b.sitename, c.suporttype, c.size, d.scale, d.thruputtype, d.q1 " +
                ", d.cmplevel, d.ratecmp, d.scorecmp, d.sizethruput, b.sitedesc, c.clks, c.cost, c.srchs, d.q2, " +
                " c.flow_clks, c.flow_cost, c.film_srchs,c.flow_srchs,c.fixed_srchs,c.displayType,c.srchs ,c.adblockthruput, c.fixed_clks, c.fixed_cost, c.film_clks, c.film_cost," +
                " b.sitelink, c.ips, c.fixed_srchs, c.flow_srchs, c.film_srchs, b.filter, b.certification, d.score, a.jointime, b.site_source " +
                " FROM beidouext.unionsite a INNER JOIN beidouext.unionsiteinfos b on a.siteid=b.siteid " +
                "INNER JOIN beidouext.unionsitestat c ON a.siteid=c.siteid " +
                "INNER JOIN beidouext.unionsitebdstat d ON a.siteid=d.siteid " +
                "WHERE a.valid !=? ORDER BY a.firsttradeid, a.secondtradeid";
        // Taken once per call, so every row's join-time area is measured against the same moment.
        final Date curDate=new Date();

        return super.findBySql(new GenericRowMapping<BDSiteInfo>() {
            @Override
            public BDSiteInfo mapRow(ResultSet rs, int arg1) throws SQLException {
                BDSiteInfo result = new BDSiteInfo();
                result.setSiteid(rs.getInt(1));
                result.setSiteurl(rs.getString(2));
                result.setFirsttradeid(rs.getInt(3));
                result.setSecondtradeid(rs.getInt(4));
                result.setParentid(rs.getInt(5));
                result.setSitename(rs.getString(6));
                result.setSuporttype(rs.getInt(7));
                String size = rs.getString(8);
                List<Integer> intsizeList=new ArrayList<Integer>();
                // size holds "|"-separated size ids, so "1|3|5" gives [1,3,5]; blank pieces are
                // skipped, and pieces that fail to parse are logged and dropped.
                if(size!=null){
                    String[] sizeList= size.split(SIZE_REGEX_SPLIT);
                    for(String curSize:sizeList){
                        if(!"".equals(curSize.trim())){
                            try{
                                intsizeList.add(Integer.valueOf(curSize));
                            }catch(NumberFormatException e){
                                log.error(e);
                            }
                        }
                    }
                }


                //根据逻辑过滤掉相关尺寸。
                int displayTypeIsFixByStatSrchs=(rs.getInt(23) >= displayTypeBySrchsThreshold) ? 1 : 0;
                int displayTypeIsPauseByStatSrchs=(rs.getInt(24) >= displayTypeBySrchsThreshold) ? 1 : 0;
                int displayTypeIsFlowByStatSrchs=(rs.getInt(25) >= displayTypeBySrchsThreshold) ? 1 : 0;
                // The three flags from columns 23 (film_srchs), 24 (flow_srchs) and 25
                // (fixed_srchs) become bits 4, 2 and 1 and are ANDed with this stored displayType,
                // so a mode stays on only when both agree. Example: with threshold 100 and counts
                // 50, 200 and 300 the flags give 0b011 = 3, and a stored value of 6 leaves 2.
                int displayTypeInit=rs.getInt(26);
                //统计索引计算出的displayType
                int displayTypeByStatSrchs=(displayTypeIsFixByStatSrchs << 2) | (displayTypeIsPauseByStatSrchs << 1) | displayTypeIsFlowByStatSrchs;
                //与原来表中直接设定的displayType取交集做为显示。
                result.setDisplayType(displayTypeByStatSrchs & displayTypeInit);

                //过滤掉展现很低的尺寸
                String adblockthruput=rs.getString(28);
                // adblockthruput lists one search count per size, in the same order as size, and
                // is parsed the same way.
                List<Integer> intSizeSrchsList=new ArrayList<Integer>();
                if(adblockthruput!=null){
                    String[] sizeSrchsList= adblockthruput.split(SIZE_REGEX_SPLIT);
                    for(String curSrchs:sizeSrchsList){
                        if(!"".equals(curSrchs.trim())){
                            try{
                                intSizeSrchsList.add(Integer.valueOf(curSrchs));

                            }catch(NumberFormatException e){
                                LogUtils.error(log, e);
                            }
                        }
                    }
                }
                int sizeListLength=intsizeList.size();
                // Sizes and counts are paired by position, so when the lengths differ the filter
                // is skipped and every parsed size is kept.
                if(sizeListLength != intSizeSrchsList.size()){
                    log.error(String.format("原始数据尺寸种类及其对应展示统计不匹配,siteId=[%d],size=[%s],adblockthruput=[%s]", result.getSiteid(), size, adblockthruput));
                }
                else{
                    List<Integer> processedIntSizeList=new ArrayList<Integer>();

                    // A size is kept when its count reaches the threshold: sizes "1|3|5" with
                    // counts "200|10|500" and threshold 100 leave [1,5].
                    for(int i=0;i < sizeListLength;++i){
                        int sizeId=intsizeList.get(i);
                        int sizeSrchs=((Number)intSizeSrchsList.get(i)).intValue();

                        if(sizeSrchs >= supportedSizeBySrchsThreshold){
                            processedIntSizeList.add(sizeId);
                        }
                    }
                    intsizeList=processedIntSizeList;
                }


                /*
                 * 只保留该站点对应的尺寸种类.
                 */
                boolean isFixedSupportedBySite=(result.getDisplayType() & SiteConstant.DISP_FIXED_FLAG) > 0;
                boolean isFlowSizeSupportedBySite=(result.getDisplayType() & SiteConstant.DISP_FLOW_FLAG) > 0;
                boolean isFilmSizeSupportedBySite=(result.getDisplayType() & SiteConstant.DISP_FILM_FLAG) > 0;

                // These record which size types survive the loop below; a supported mode with no
                // surviving size of its type is switched off afterwards.
                boolean isFixedSizeContainedInSite=false;
                boolean isFlowSizeContainedInSite=false;
                boolean isFilmSizeContainedInSite=false;

                for(Iterator<Integer> iterator=intsizeList.iterator(); iterator.hasNext();){
                    Integer sizeId= iterator.next();
                    // Size cache entries are int arrays whose third element is read as the size
                    // type. An id with no entry, or with a shorter array, is removed and logged as
                    // a warning.
                    int[] sizeArray=UnionSiteCache.adSizeCache.getAllSize().get(sizeId);

                    if(sizeArray == null || sizeArray.length < 3){
                        iterator.remove();

                        log.warn("sizeId[" + sizeId + "]" + "找不到对应的sizeType");
                    }
                    else{
                        int sizeType=sizeArray[2];
                        boolean isFixedSizeType=SiteConstant.isFixedSizeType(sizeType);
                        boolean isFlowSizeType=SiteConstant.isFlowSizeType(sizeType);
                        boolean isFilmSizeType=SiteConstant.isFilmSizeType(sizeType);

                        // A size is kept only when its type is one the site's display flags allow;
                        // passing any one of the three type tests is enough.
                        boolean shouldKeepThisSize=(isFixedSizeType && isFixedSupportedBySite) || (isFlowSizeType
                                && isFlowSizeSupportedBySite) || (isFilmSizeType && isFilmSizeSupportedBySite);

                        if(!shouldKeepThisSize){//过滤不合法尺寸
                            iterator.remove();
                        }
                        else{
                            isFixedSizeContainedInSite = isFixedSizeContainedInSite || isFixedSizeType;
                            isFlowSizeContainedInSite = isFlowSizeContainedInSite || isFlowSizeType;
                            isFilmSizeContainedInSite = isFilmSizeContainedInSite || isFilmSizeType;

                        }
                    }

                }

                // Flow and film support each need at least one surviving size of that type.
                if(!isFlowSizeContainedInSite){
                    isFlowSizeSupportedBySite=false;
                }
                if(!isFilmSizeContainedInSite){
                    isFilmSizeSupportedBySite=false;
                }

                // Fixed support can survive without a fixed size when bit 1 of the stored
                // suporttype is set.
                isFixedSupportedBySite = isFixedSupportedBySite && (isFixedSizeContainedInSite || ((result.getSuporttype() & 1) > 0));

                // In the new suporttype, bit 1 copies the stored bit 1 when fixed support
                // survives. Bit 2 is set when a fixed size survives together with fixed support,
                // or when flow or film support remains. Example: a stored value of 3, the fixed
                // flag on and only flow sizes kept gives 1|2 = 3.
                int supportType=0;

                if(isFixedSupportedBySite){
                    supportType |= (result.getSuporttype() & 1);
                }
                if((isFixedSupportedBySite && isFixedSizeContainedInSite) || isFlowSizeSupportedBySite || isFilmSizeSupportedBySite){
                    supportType |= 2;
                }
                result.setSuporttype(supportType);

                // The rebuilt displayType uses 1 for fixed, 2 for flow and 4 for film, and
                // replaces the intersected value set earlier.
                int displayType=0;

                if(isFixedSupportedBySite){
                    displayType |= 1;
                }
                if(isFlowSizeSupportedBySite){
                    displayType |= 2;
                }
                if(isFilmSizeSupportedBySite){
                    displayType |= 4;
                }

                result.setDisplayType(displayType);

                // maxId comes from the shared size cache, and size ids 1..maxId map to slots
                // 0..maxId-1.
                int maxId=UnionSiteCache.adSizeCache.getMaxId();

                StringBuffer style=new StringBuffer();
                // Each kept id is written in its own slot and 0 in the others. With maxId 4 and
                // kept sizes [1,3] the text becomes "1|0|3|0" once the trailing separator is cut.
                // When maxId is 0 the text is empty and picStyle is 0.
                for(int i=0; i < maxId; ++i){
                    if(intsizeList.contains(i+1)){
                        style.append(i+1).append(SIZE_SPLIT);
                    }
                    else{
                        style.append(0).append(SIZE_SPLIT);
                    }
                }
                long picStyle=StringUtils.isEmpty(style.toString()) ? 0L : StringUtils.transToLong(style.substring(0,
                        style.length()-1), SIZE_REGEX_SPLIT);
                result.setPicStyle(picStyle);
                result.setScale(rs.getInt(9));
                result.setThruputtype(rs.getInt(10));
                result.setQ1(rs.getDouble(11));
                result.setCmplevel(rs.getInt(12));
                result.setRatecmp(rs.getDouble(13));
                result.setScorecmp(rs.getDouble(14));

                // Column 15 is a "|"-separated list aligned with size ids, and each slot whose id
                // (index + 1) was dropped is set to "0". Example: "10|20|30" with only size 2 kept
                // gives "0|20|0". Only the first min(maxId, length) slots are examined.
                String origThruputType=rs.getString(15);
                if(org.apache.commons.lang.StringUtils.isNotEmpty(origThruputType)){
                    String[] thruputTypeArray=origThruputType.split(SIZE_REGEX_SPLIT);

                    for(int i=0; i < maxId && i < thruputTypeArray.length; ++i){
                        if(!intsizeList.contains(i+1)){
                            thruputTypeArray[i]="0";
                        }
                    }

                    String processedThruputType=org.apache.commons.lang.StringUtils.join(thruputTypeArray,
                            SIZE_SPLIT);
                    result.setSizethruput(processedThruputType);
                }
                else{
                    // Null or empty text is stored unchanged.
                    result.setSizethruput(origThruputType);
                }

                if(result.getFirsttradeid() != 0 && (!org.apache.commons.lang.StringUtils.isEmpty(result.getSitename()))
                        && !org.apache.commons.lang.StringUtils.isEmpty(rs.getString(16))){ //行业不为0且站点名和站点描述非空
                    result.setCanView(true);
                }
                else{
                    result.setCanView(false);
                }

                result.setClks(rs.getInt(17));
                result.setCost(rs.getInt(18));

                if(rs.getInt(19) >= THRUPUT_THRESHOLD){
                    result.setMain(true);
                }
                else{
                    result.setMain(false);
                }
                result.setQ2(rs.getDouble(20));

                result.setFlowClks(rs.getInt(21));
                result.setFlowCost(rs.getInt(22));
                // Column 27 is c.srchs again, and columns 35 to 37 re-read the per-type search
                // counts for storage.
                result.setSrchs(rs.getInt(27));
                result.setFixedClks(rs.getInt(29));
                result.setFixedCost(rs.getInt(30));
                result.setFilmClks(rs.getInt(31));
                result.setFilmCost(rs.getInt(32));

                result.setSiteDesc(rs.getString(16));
                result.setSiteLink(rs.getString(33));
                result.setIps(rs.getInt(34));

                result.setFixedSrchs(rs.getInt(35));
                result.setFlowSrchs(rs.getInt(36));
                result.setFilmSrchs(rs.getInt(37));
                result.setCertification(rs.getByte(39));
                result.setSiteScore(rs.getByte(40));

                Date joinTime=rs.getDate(41);
                result.setJoinTime(SiteConstant.calJoinTimeArea(joinTime, curDate));
                result.setSiteSource(rs.getInt(42));
                // When bit 1 of site_source is 0, score, display type and certification are
                // overwritten with 8, 1 and 0, which discards the values computed above.
                if((rs.getInt(42) & 1) == 0){
                    result.setSiteScore((byte)8);
                    result.setDisplayType(1);
                    result.setCertification((byte)0);
                }
                // filter is comma-separated; entries that are not integers are skipped, while the
                // raw string is stored as it is.
                List<Integer> filterList = new ArrayList<Integer>();
                String filterString = rs.getString(38);
                if (!StringUtils.isEmpty(filterString)) {
                    String[] filters = StringUtils.split(filterString, ",");
                    for (String s : filters) {
                        try {
                            Integer i = Integer.valueOf(s);
                            filterList.add(i);
                        } catch (Exception e) {
                            continue;
                        }
                    }

                }
                result.setFilter(filterString);
                result.setFilterList(filterList);
                return result;
            }

        }, sql, new Object[] {0}, new int[] {4});
    }

    @Override
    public List<BDSiteLiteInfo> findAllSiteLiteInfo(){
        // There is no valid filter, so every unionsite row is returned, with valid carried as a
        // byte.
        String sql="select siteid, siteurl, valid from beidouext.unionsite";

        return super.findBySql(new GenericRowMapping<BDSiteLiteInfo>() {
            @Override
            public BDSiteLiteInfo mapRow(ResultSet rs, int arg1) throws SQLException {
                BDSiteLiteInfo result=new BDSiteLiteInfo();

                result.setSiteId(rs.getInt(1));
                result.setSiteUrl(rs.getString(2));
                result.setValid(rs.getByte(3));

                return result;
            }

        }, sql, new Object[] {}, new int[] {});
    }

    /**
     * 返回所有站点信息条数
     * @return Long  count
     */
    public Long countAllSiteInfo(){
        // The query text is passed straight to the inherited countByCondition.
        String hql = "select count(t.siteid) from unionsiteinfo t";
        return super.countByCondition(hql);
    }

    /**
     * 根据id查询站点信息
     * @param siteid
     * @return Map
     */
    @Override
    public Map<String, Object> findSiteInfobyId(Integer siteid){
        // The same site id fills three placeholders and 0 fills the valid exclusion, all typed
        // INTEGER; the three derived tables are joined on siteid.
        String sql = "SELECT aa.siteid, aa.siteurl, aa.firsttradeid, aa.secondtradeid, bb.sitename, bb.sitedesc, bb.sitelink, bb.filter, bb.certification, dd.thruputtype, bb.site_source " +
                "FROM (SELECT * from beidouext.unionsite a where a.siteid = ? and a.valid != ?) aa, " +
                "(SELECT * from beidouext.unionsiteinfos b where b.siteid = ?) bb, " +
                "(SELECT * from beidouext.unionsitebdstat d where d.siteid = ?) dd  where aa.siteid = bb.siteid and aa.siteid = dd.siteid ";

        List<Map<String, Object>> result = super.findBySql(sql, new Object[] {siteid, 0, siteid, siteid}, new int[] {4, 4, 4, 4});

        // Returns null when no row matches, which includes a site whose valid is 0; otherwise it
        // returns the first row's column map.
        if(CollectionUtils.isEmpty(result)){

            return null;
        }else{

            return result.get(0);
        }
    }

    /**
     * 根据站点URL获取站点ID
     * @param siteUrl
     * @return
     */
    @Override
    public int findSiteIdByUrl(String siteUrl){
        String sql = "SELECT siteid FROM beidouext.unionsite WHERE siteurl=?";
        // The URL is bound as VARCHAR (12), and if several rows share the URL only the first one's
        // id is used.
        List<Map<String, Object>> list = super.findBySql(sql, new Object[] {siteUrl}, new int[] {12});

        if (list.isEmpty()) {

            return 0;
        } else {
            Map<String, Object> row = list.get(0);

            // Returns 0 both when nothing matches and when siteid is null, so callers read 0 as
            // not found.
            Object siteId = row.get("siteid");

            if (siteId == null) {

                return 0;
            }

            return JdbcTypeCast.CastToInt(siteId);
        }
    }


    // 为每个url生成一个占位符，形如 (?,?,?)
    protected String buildWhereValue(Collection<String> urls){
        // Each url adds ",?", then ")" is appended and the leading comma is replaced by "(". Three
        // urls give ",?,?,?)", which becomes "(?,?,?)".
        StringBuffer sb = new StringBuffer();
        for(String url : urls){

            sb.append(",?");
        }

        sb.append(")");
        sb.setCharAt(0, '(');
        return sb.toString();
    }

    @Override
    public List<SimplePopUpSiteInfo> findSimpleSiteInfoByUrls(Collection<String> urls) {
        // A null or empty input returns an empty list before the IN clause is built.
        if(CollectionUtils.isEmpty(urls)){

            return new ArrayList<SimplePopUpSiteInfo>(0);
        }

        StringBuffer sb = new StringBuffer();

        sb.append("SELECT aa.siteid, aa.siteurl, aa.firsttradeid, aa.secondtradeid,bb.sitename, bb.sitedesc, bb.sitelink");
        sb.append(" FROM beidouext.unionsite aa, beidouext.unionsiteinfos bb where aa.siteurl in ");
        sb.append(buildWhereValue(urls));
        sb.append("and  aa.siteid = bb.siteid");

        // One VARCHAR type per placeholder; urls.toArray() supplies the same number of values as
        // the placeholders from buildWhereValue.
        int[] types = new int[urls.size()];
        Arrays.fill(types, 12);

        return super.findBySql(new GenericRowMapping<SimplePopUpSiteInfo>(){

            @Override
            public SimplePopUpSiteInfo mapRow(ResultSet rs, int rowNum) throws SQLException {
                SimplePopUpSiteInfo result = new SimplePopUpSiteInfo();
                result.setSiteId(rs.getInt(1));
                result.setSiteUrl(rs.getString(2));
                result.setFirstTradeId(rs.getInt(3));
                result.setSecondTradeId(rs.getInt(4));

                result.setSiteName(rs.getString(5));
                result.setSiteDesc(rs.getString(6));
                result.setSiteLink(rs.getString(7));
                return result;
            }
        }, sb.toString(), urls.toArray(), types);
    }

}
