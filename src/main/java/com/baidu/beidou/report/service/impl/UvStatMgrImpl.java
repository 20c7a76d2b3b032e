/*
 * Keeps two in-memory lookups of unique-visitor statistics, one by gender and one by interest,
 * which refreshCache rebuilds from UvStatDao. Each refresh builds a new map keyed by id, holding
 * each count with its share of the total stored under UvStatConstant.OBJ_TYPE_TOTAL. The new map
 * then replaces the old one in a single reference assignment. The getters return whatever map was
 * last published, so refreshCache must succeed before they return anything but null.
 */
package com.baidu.beidou.report.service.impl;

import com.baidu.beidou.report.constant.UvStatConstant;
import com.baidu.beidou.report.dao.UvStatDao;
import com.baidu.beidou.report.service.UvStatMgr;
import com.baidu.beidou.report.vo.UvStatInfo;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class UvStatMgrImpl implements UvStatMgr {

    protected static final Log log = LogFactory.getLog(UvStatMgrImpl.class);

    private UvStatDao uvStatDao;

    /**
     * volatile makes each newly assigned map visible to readers on other threads without locking.
     */
    private volatile Map<Integer, UvStatInfo> genderUvStatCache;
    private volatile Map<Integer, UvStatInfo> interestUvStatCache;


    /*
     * （非 Javadoc）
     * @see com.baidu.beidou.report.service.UvStatMgr#refreshCache()
     */
    @Override
    public void refreshCache() {

        // ========== 1、刷新性别uv分布统计数据cache. ==========
        log.info("Refresh gender-cache for uv stat data is executing now...");

        // The DAO map holds one count per id, and the overall total sits under OBJ_TYPE_TOTAL.
        Map<Integer, Long> genderUvStatMap = uvStatDao.getUvStatForGender();
        Map<Integer, UvStatInfo> genderCache = new HashMap<Integer, UvStatInfo>();
        // 键 -1 对应总数
        Long uvTotal = genderUvStatMap.get(UvStatConstant.OBJ_TYPE_TOTAL);
        // A null or zero total would make the shares meaningless, so the whole refresh stops here
        // and leaves both caches as they were, the interest cache included.
        if (uvTotal == null || uvTotal == 0l) {
            log.fatal("the total number of gender uv stat data is null or 0");
            return;
        }

        for (Map.Entry<Integer, Long> entry : genderUvStatMap.entrySet()) {
            Integer id = entry.getKey();
            Long uv = entry.getValue();
            // The total's own key is also turned into an entry, with its count divided by itself.
            UvStatInfo item = new UvStatInfo(id, uv, uvTotal);
            genderCache.put(id, item);
        }
        genderUvStatCache = genderCache;


        // ========== 2、刷新兴趣度uv分布统计数据cache. ==========
        log.info("Refresh interest-cache for uv stat data is executing now...");

        Map<Integer, Long> interestUvStatMap = uvStatDao.getUvStatForInterest();
        Map<Integer, UvStatInfo> interestCache = new HashMap<Integer, UvStatInfo>();
        uvTotal = interestUvStatMap.get(UvStatConstant.OBJ_TYPE_TOTAL);
        // A failure here leaves the gender cache already replaced while the interest cache keeps
        // its previous map.
        if (uvTotal == null || uvTotal == 0l) {
            log.fatal("the total number of interest uv stat data is null or 0");
            return;
        }

        for (Map.Entry<Integer, Long> entry : interestUvStatMap.entrySet()) {
            Integer id = entry.getKey();
            Long uv = entry.getValue();
            UvStatInfo item = new UvStatInfo(id, uv, uvTotal);
            interestCache.put(id, item);
        }
        interestUvStatCache = interestCache;

    }


    public void setUvStatDao(UvStatDao uvStatDao) {
        this.uvStatDao = uvStatDao;
    }


    /*
     * （非 Javadoc）
     * @see com.baidu.beidou.report.service.UvStatMgr#getGenderUvStatCache()
     */
    @Override
    public Map<Integer, UvStatInfo> getGenderUvStatCache() {
        // Returns null until the first successful refresh, and the same map object until the next
        // one.
        return genderUvStatCache;
    }


    /*
     * （非 Javadoc）
     * @see com.baidu.beidou.report.service.UvStatMgr#getInterestUvStatCache()
     */
    @Override
    public Map<Integer, UvStatInfo> getInterestUvStatCache() {
        return interestUvStatCache;
    }

}
