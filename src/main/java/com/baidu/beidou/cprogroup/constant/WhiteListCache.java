/*
 * Holds process-wide whitelist and blacklist state as static holder objects, one per feature, each
 * filled through setters and queried with has-style checks. Most holders keep the list reference
 * they are given and answer membership through the shared has helper, which treats a null id or an
 * unset list as absent. Two holders answer true for every id whatever their list holds. The Optc
 * holder parses its ids from a comma-separated string. The at-left holder alone guards its state
 * with a read-write lock and also consults a global switch before answering.
 */
package com.baidu.beidou.cprogroup.constant;

import com.baidu.beidou.atleft.constant.AtLeftConstant;
import com.baidu.beidou.util.vo.KeyValueVo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.springframework.util.StringUtils;

public class WhiteListCache {

    /**
     * Integer codes identifying each whitelist kind, numbered from 1 to 16 with no gaps.
     */
    public interface Type {

        /**
         *  白名单类型
         */
        int BAIDU_SITES = 1;
        int BAIDU_TRADES = 2;
        int USE_BAIDU_USERS = 3;
        int BAIDU_FILM = 4;
        int BAIDU_AOT_BLACK = 5;
        int BAIDU_AOT_WHITE = 6;
        int BAIDU_INTERACTIVE_AD = 7;
        int BAIDU_AUDIENCE_ANALY = 8;
        int BAIDU_SOP_ADMIN = 9;
        /**
         * 此值已被废弃
         */
        @Deprecated
        int BAIDU_WIRELESS = 10;
        // 行业词生成定向圈产品线白名单（游戏）
        int BAIDU_TRADEWORD_GAME = 11;
        // 行业词生成定向圈产品线白名单（医疗）
        int BAIDU_TRADEWORD_MEDICAL = 12;
        // SMART POINT粒度白名单
        int BAIDU_SMART_IDEA = 13;
        // @时间黑白名单控制策略
        int BAIDU_AT_LFET = 14;
        // 影子触发与结果粒度黑白名单策略
        int BAIDU_SHADOW_IDEA = 15;
        // 彩虹与放量创意黑白名单策略
        int BAIDU_RAINBOW_IDEA = 16;
    }

    /**
     * Shared holders created once when the class loads; every caller reads and refills the same
     * instances, so a setter call on any of them takes effect for all readers.
     */
    public static BaiduSites baiduSites = new BaiduSites();
    public static UseBaiduUsers useBaiduUsers = new UseBaiduUsers();
    public static BaiduTrades baiduTrades = new BaiduTrades();
    public static BaiduFilm baiduFilm = new BaiduFilm();
    public static BaiduAot baiduAot = new BaiduAot();
    public static BaiduInteractiveAd baiduInteractiveAd = new BaiduInteractiveAd();
    public static BaiduAudienceAnaly baiduAudienceAnaly = new BaiduAudienceAnaly();
    /**
     * Unlike the other holders this reference is final, so the holder itself cannot be replaced
     * and its contents change only through setList.
     */
    public static final BaiduAtLeft baiduAtLeft =new BaiduAtLeft();
    public static BaiduSmartIdea baiduSmartIdea = new BaiduSmartIdea();
    public static BaiduShadowIdea baiduShadowIdea = new BaiduShadowIdea();
    public static BaiduRainbowIdea baiduRainbowIdea = new BaiduRainbowIdea();

    public static BaiduOptc baiduOptc = new BaiduOptc();

    /**
     * Public static list that stays null until something assigns it, for example the instance
     * setter below.
     */
    public static List<Integer> BAIDU_TRADE_COMMON_LIST;

    /**
     * Although an instance method, it writes the static field, so calling it on any WhiteListCache
     * instance changes the value all readers see.
     */
    public void setBAIDU_TRADE_COMMON_LIST(List<Integer> bAIDUTRADECOMMONLIST) {
        BAIDU_TRADE_COMMON_LIST = bAIDUTRADECOMMONLIST;
    }

    /**
     * Only idList and seqIdList back the membership checks; the two common lists are stored and
     * returned as given.
     */
    public static class BaiduSites {
        private List<Integer> idList;
        private List<Integer> seqIdList;
        private List<Integer> commonIdList;
        private List<Integer> commonSeqIdList;

        public List<Integer> getCommonIdList() {
            return commonIdList;
        }

        public void setCommonIdList(List<Integer> commonIdList) {
            this.commonIdList = commonIdList;
        }

        public List<Integer> getCommonSeqIdList() {
            return commonSeqIdList;
        }

        public void setCommonSeqIdList(List<Integer> commonSeqIdList) {
            this.commonSeqIdList = commonSeqIdList;
        }

        /**
         * Returns false when id is null or idList has not been set; otherwise it is a linear scan
         * of the list.
         */
        public boolean hasId(Integer id) {
            return has(idList, id);
        }

        public boolean hasSeqId(Integer seqId) {
            return has(seqIdList, seqId);
        }

        public List<Integer> getIdList() {
            return idList;
        }

        /**
         * Keeps the caller's list reference rather than a copy made here, so later changes to that
         * list show up in hasId.
         */
        public void setIdList(List<Integer> idList) {
            this.idList = idList;
        }

        public List<Integer> getSeqIdList() {
            return seqIdList;
        }

        public void setSeqIdList(List<Integer> seqIdList) {
            this.seqIdList = seqIdList;
        }
    }

    /**
     * Only list backs has; infoList and the two common lists are kept as given and returned
     * unchanged.
     */
    public static class BaiduTrades {
        private List<Integer> list;
        private List<KeyValueVo> infoList;
        private List<Integer> commonList;
        private List<KeyValueVo> commonInfoList;

        public List<Integer> getCommonList() {
            return commonList;
        }

        public void setCommonList(List<Integer> commonList) {
            this.commonList = commonList;
        }

        public List<KeyValueVo> getCommonInfoList() {
            return commonInfoList;
        }

        public void setCommonInfoList(List<KeyValueVo> commonInfoList) {
            this.commonInfoList = commonInfoList;
        }

        public boolean has(Integer id) {
            return WhiteListCache.has(list, id);
        }

        public List<Integer> getList() {
            return list;
        }

        public void setList(List<Integer> list) {
            this.list = list;
        }

        public List<KeyValueVo> getInfoList() {
            return infoList;
        }

        public void setInfoList(List<KeyValueVo> infoList) {
            this.infoList = infoList;
        }
    }

    public static class UseBaiduUsers {
        private List<Integer> list;

        public boolean has(Integer id) {
            return WhiteListCache.has(list, id);
        }

        public List<Integer> getList() {
            return list;
        }

        public void setList(List<Integer> list) {
            this.list = list;
        }
    }

    /**
     * The stored list is never read, because has grants access to every id, null included.
     */
    public static class BaiduFilm {
        private List<Integer> list;

        /**
         * 影视消费者群体定向，开放超级权限
         */
        public boolean has(Integer id) {
            return true;
        }

        public void setList(List<Integer> list) {
            this.list = list;
        }
    }

    /**
     * isInWhite returns false both when no whitelist is set and when the user is absent from it,
     * so isWhiteWork is what tells those two cases apart.
     */
    public static class BaiduAot {
        private List<Integer> blackList;
        private List<Integer> whiteList;
        private Float globalAvgPrice;
        private Float sopAvgPrice;

        /**
         * True only for a non-null, non-empty whitelist; an empty list counts the same as none.
         */
        public boolean isWhiteWork() {
            return whiteList != null && whiteList.size() > 0;
        }
        public boolean isInBlack(Integer userId) {
            return WhiteListCache.has(blackList, userId);
        }

        public boolean isInWhite(Integer userId) {
            return WhiteListCache.has(whiteList, userId);
        }

        public void setBlackList(List<Integer> blackList) {
            this.blackList = blackList;
        }

        public void setWhiteList(List<Integer> whiteList) {
            this.whiteList = whiteList;
        }

        public Float getGlobalAvgPrice() {
            return globalAvgPrice;
        }

        public void setGlobalAvgPrice(Float globalAvgPrice) {
            this.globalAvgPrice = globalAvgPrice;
        }

        public Float getSopAvgPrice() {
            return sopAvgPrice;
        }

        public void setSopAvgPrice(Float sopAvgPrice) {
            this.sopAvgPrice = sopAvgPrice;
        }
    }

    public static class BaiduInteractiveAd {
        private List<Integer> list;

        public boolean has(Integer id) {
            return WhiteListCache.has(list, id);
        }

        public void setList(List<Integer> list) {
            this.list = list;
        }
    }

    /**
     * A null id or a null list yields false instead of an exception; otherwise List.contains scans
     * the list, so cost grows with list length and duplicate entries do no harm.
     */
    private static boolean has(List<Integer> list, Integer id) {
        return !(id == null || list == null) && list.contains(id);
    }

    public static class BaiduAtLeft {

        /**
         * Empty immutable set used as the default, so has never meets a null set and every lookup
         * before the first setList returns false.
         */
        private static final Set<Integer> defSet =
                Collections.unmodifiableSet(new HashSet<Integer>(1));

        private Set<Integer> atLeftSet = defSet;

        /**
         * The lock guards only the swap of the set reference; each set is unmodifiable, so a
         * reader holding the read lock sees either the old or the new set in full.
         */
        private ReadWriteLock rwLock = new ReentrantReadWriteLock();

        private Lock readLock = rwLock.readLock();

        private Lock writeLock = rwLock.writeLock();

        /**
         * The at-left list is consulted only when the global switch equals 0; any other value
         * turns the check off.
         */
        public static boolean isNeedWhite() {
            return AtLeftConstant.ATLEFTSWICH == 0;
        }

        public boolean has(Integer id) {
            if (isNeedWhite()) {
                this.readLock.lock();
                try {
                    return atLeftSet.contains(id);
                } finally {
                    this.readLock.unlock();
                }
            } else {
                // With the switch off, every id is reported as not on the list.
                return false;
            }
        }

        public void setList(List<Integer> list) {
            // The new set is built before the write lock is taken, so the lock is held only for
            // the assignment; a null or empty list resets to the shared empty set, and duplicates
            // collapse in the HashSet.
            Set<Integer> temp = null;
            if (null == list || list.size() == 0) {
                temp = defSet;
            } else {
                temp = Collections.unmodifiableSet(new HashSet<Integer>(list));
            }
            this.writeLock.lock();
            try {
                this.atLeftSet = temp;
            } finally {
                this.writeLock.unlock();
            }
        }
    }

    public static class BaiduAudienceAnaly {
        private List<Integer> list;

        public boolean has(Integer id) {
            return WhiteListCache.has(list, id);
        }

        public void setList(List<Integer> list) {
            this.list = list;
        }
    }

    /**
     * Unlike the other holders, no shared static instance of this type is created in this class.
     */
    public static class BaiduTradeWord {
        private List<Integer> list;

        public boolean has(Integer id) {
            return WhiteListCache.has(list, id);
        }

        public void setList(List<Integer> list) {
            this.list = list;
        }
    }

    public static class BaiduSmartIdea {
        private List<Integer> list;

        public boolean has(Integer id) {
            return WhiteListCache.has(list, id);
        }

        public void setList(List<Integer> list) {
            this.list = list;
        }
    }

    public static class BaiduShadowIdea {
        private List<Integer> list;

        /**
         * 影子粒度，开放超级权限
         */
        public boolean has(Integer id) {
            // Ignores the stored list and admits every id, null included.
            return true;
        }

        public void setList(List<Integer> list) {
            this.list = list;
        }
    }

    public static class BaiduRainbowIdea {
        private List<Integer> list;

        /**
         * 彩虹与放量创意粒度开放权限
         */
        public boolean has(Integer id) {
            return WhiteListCache.has(list, id);
        }

        public void setList(List<Integer> list) {
            this.list = list;
        }
    }

    /**
     * Instance setter that replaces the shared static BaiduOptc holder for all readers.
     */
    public void setBaiduOptc(BaiduOptc baiduOptc) {
        this.baiduOptc = baiduOptc;
    }

    // 白名单以逗号分隔的一串数字给出
    public static class BaiduOptc {
        /**
         * Starts as an immutable empty list, so has returns false until ids are loaded.
         */
        private List<Integer> list = Collections.emptyList();

        public boolean has(Integer id) {
            return WhiteListCache.has(list, id);
        }

        /**
         * Text such as "3,17,42" becomes [3, 17, 42]. A null or blank string leaves the current
         * list unchanged rather than clearing it. A part with spaces or letters, or an empty part
         * as in "3,,4", makes Integer.parseInt throw NumberFormatException; since the field is
         * assigned only after the loop, the old list then stays in place.
         */
        public void setList(String str) {
            if (StringUtils.hasText(str)) {
                String[] uids = str.split(",");
                if (uids != null && uids.length > 0) {
                    List<Integer> whiteList = new ArrayList<Integer>(uids.length);
                    for (String uid : uids) {
                        whiteList.add(Integer.parseInt(uid));
                    }
                    list = whiteList;
                }
            }
        }
    }

}
