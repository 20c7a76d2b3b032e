/*
 * Reads id lists from the WhiteList table, where the type column decides which list a row belongs
 * to. Each public getter passes one WhiteListCache.Type constant to getWhiteListByType, which runs
 * a single HQL query, and then turns the row ids into Integers. Most getters do this through
 * collectWhiteList, and three do the same conversion inline. An empty result becomes an empty
 * mutable ArrayList, never null. The SOP admin lookup instead asks the database which of the given
 * user ids are on that list.
 */
package com.baidu.beidou.cprogroup.dao.impl;

import com.baidu.beidou.cprogroup.bo.WhiteList;
import com.baidu.beidou.cprogroup.constant.WhiteListCache;
import com.baidu.beidou.cprogroup.dao.WhiteListDao;
import com.baidu.beidou.util.StringUtils;
import com.baidu.beidou.util.dao.GenericDaoImpl;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * ClassName: WhiteListDaoImpl
 * Function: 黑白名单
 */
public class WhiteListDaoImpl extends GenericDaoImpl<WhiteList, Integer> implements WhiteListDao {

    /**
     * 获取白名单:百度自有网站
     */
    @Override
    public List<Integer> getBaiduSitesWhiteList() {
        // The getters differ only in the type constant they pass, and the conversion to Integer
        // happens in collectWhiteList.
        List<WhiteList> list = getWhiteListByType(WhiteListCache.Type.BAIDU_SITES);
        return collectWhiteList(list);
    }

    /**
     * 获取白名单:百度自有行业
     */
    @Override
    public List<Integer> getBaiduTradesWhiteList() {
        List<WhiteList> list = getWhiteListByType(WhiteListCache.Type.BAIDU_TRADES);
        return collectWhiteList(list);
    }

    /**
     * 获取白名单:百度自有账户
     */
    @Override
    public List<Integer> getUseBaiduUsersWhiteList() {
        List<WhiteList> list = getWhiteListByType(WhiteListCache.Type.USE_BAIDU_USERS);
        return collectWhiteList(list);
    }

    /**
     * 获取白名单:影视版权账户
     */
    @Override
    public List<Integer> getBaiduFilmWhiteList() {
        List<WhiteList> list = getWhiteListByType(WhiteListCache.Type.BAIDU_FILM);
        return collectWhiteList(list);
    }

    /**
     * AOT黑名单
     */
    @Override
    public List<Integer> getBaiduAotBlackList() {
        List<WhiteList> list = getWhiteListByType(WhiteListCache.Type.BAIDU_AOT_BLACK);
        return collectWhiteList(list);
    }

    /**
     * AOT白名单
     * @return
     */
    @Override
    public List<Integer> getBaiduAotWhiteList() {
        List<WhiteList> list = getWhiteListByType(WhiteListCache.Type.BAIDU_AOT_WHITE);
        return collectWhiteList(list);
    }

    /**
     * 获取白名单:互动创意账户
     */
    @Override
    public List<Integer> getBaiduInteractiveAdWhiteList() {
        List<WhiteList> list = getWhiteListByType(WhiteListCache.Type.BAIDU_INTERACTIVE_AD);
        return collectWhiteList(list);
    }

    /**
     * 获取白名单:受众分析账户
     */
    @Override
    public List<Integer> getBaiduAudienceAnalyWhiteList() {
        List<WhiteList> list = getWhiteListByType(WhiteListCache.Type.BAIDU_AUDIENCE_ANALY);
        return collectWhiteList(list);
    }

    /**
     * 获取白名单： 晶汇（智能创意非SOP）
     */
    @Override
    public List<Integer> getBaiduSmartIdeaWhiteList() {
        List<WhiteList> list = getWhiteListByType(WhiteListCache.Type.BAIDU_SMART_IDEA);
        // Gives the same result as collectWhiteList(list): an empty ArrayList for no rows,
        // otherwise each id narrowed with intValue() in query order.
        if (CollectionUtils.isEmpty(list)) {
            return new ArrayList<Integer>(0);
        }

        List<Integer> result = new ArrayList<Integer>(list.size());
        for (WhiteList item : list) {
            result.add(Integer.valueOf(item.getId().intValue()));
        }
        return result;
    }

    @Override
    public List<Integer> getBaiduShadowIdeaWhiteList() {
        List<WhiteList> list = getWhiteListByType(WhiteListCache.Type.BAIDU_SHADOW_IDEA);
        if (CollectionUtils.isEmpty(list)) {
            return new ArrayList<Integer>(0);
        }

        List<Integer> result = new ArrayList<Integer>(list.size());
        for (WhiteList item : list) {
            result.add(Integer.valueOf(item.getId().intValue()));
        }
        return result;
    }

    /**
     * 彩虹平台
     * @return
     */
    @Override
    public List<Integer> getBaiduRainbowIdeaWhiteList() {
        List<WhiteList> list = getWhiteListByType(WhiteListCache.Type.BAIDU_RAINBOW_IDEA);
        if (CollectionUtils.isEmpty(list)) {
            return new ArrayList<Integer>(0);
        }

        List<Integer> result = new ArrayList<Integer>(list.size());
        for (WhiteList item : list) {
            result.add(Integer.valueOf(item.getId().intValue()));
        }
        return result;
    }

    /**
     * 根据白名单类型获取白名单实体对象
     * @param type
     * @return
     */
    public List<WhiteList> getWhiteListByType(int type) {
        // The type is the only filter and is bound as an Integer to the positional placeholder,
        // and rows come back in database order.
        String hql = "from WhiteList where type = ? ";
        return super.findByHql(WhiteList.class, hql, Integer.valueOf(type));
    }

    /**
     * 获取SOP管理员白名单
     */
    @Override
    public List<Integer> getBaiduSopAdminWhiteList(List<Integer> userids) {
        // A null or empty input skips the query, which would otherwise have an empty in list.
        if (CollectionUtils.isEmpty(userids)) {
            return new ArrayList<Integer>(0);
        }
        // makeStrCollection joins the ids into the in (...) text, while the type stays a bound
        // parameter. The result is the subset of the given ids that are on the SOP admin list,
        // each at most once because of distinct.
        String useridsStr = StringUtils.makeStrCollection(userids);
        String hql = "select distinct id from WhiteList where type = ? and id in (" + useridsStr + ")";

        return super.findByHql(Integer.class, hql, Integer.valueOf(WhiteListCache.Type.BAIDU_SOP_ADMIN));
    }

    /**
     * 查询行业词
     */
    @Override
    public List<Integer> getBaiduTradeWordWhiteList(int type) {
        // The caller supplies the type code directly, so this method can read any type of list.
        List<WhiteList> list = getWhiteListByType(type);
        return collectWhiteList(list);
    }

    /**
     * 获取白名单：at开放人群左引导
     */
    @Override
    public List<Integer> getBaiduAtLeftWhiteList() {
        List<WhiteList> list = getWhiteListByType(WhiteListCache.Type.BAIDU_AT_LFET);
        return collectWhiteList(list);
    }

    /**
     * 收集白名单中的推广组
     * @param list 
     * @return 返回整数类型的id列表，如果推广组列表为空，则返回空集合
     */
    private List<Integer> collectWhiteList(List<WhiteList> list) {
        return collectWhiteList(Integer.class, list);
    }

    /**
     * 收集白名单中的推广组
     * @param classType Integer或者Long.
     * @param list 
     * @return 根据classType返回对应的id类型列表，如果推广组列表为空，则返回空集合
     */
    @SuppressWarnings("unchecked")
    private <T> List<T> collectWhiteList(Class<T> classType, List<WhiteList> list) {
        // This check runs before the class check, so an empty list is returned even when classType
        // is invalid.
        if (CollectionUtils.isEmpty(list)) {
            return new ArrayList<T>(0);
        }

        // Only Integer and Long are accepted, compared by class name. Anything else, or null,
        // throws when the list is non-empty.
        if (classType == null
                || (!classType.getName().equals("java.lang.Integer")
                        && !classType.getName().equals("java.lang.Long"))) {
            throw new RuntimeException("invalid class type,you should specify Integer or Long");
        }

        List<T> result = new ArrayList<T>(list.size());
        for (WhiteList item : list) {
            // Integer results are narrowed with intValue(). For Long, getId() is added as is
            // through an unchecked cast.
            if (classType.getName().equals("java.lang.Integer")) {
                Integer val = item.getId().intValue();
                result.add((T) val);
            }else {
                result.add((T) item.getId());
            }
        }
        return result;
    }
}
