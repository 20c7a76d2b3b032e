package com.baidu.beidou.stat.dao;

import java.math.BigInteger;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * 用于处理site的数据库操作接口
 */
public interface StatDAO2 {
    /**
     * 根据域名sign值从sitekv表获取可读文本字符串
     * @param keys sign值的集合
     * @return 返回结果, null表示sign值可能不存在或未入库
     */
    public Map<BigInteger,String> querySiteValue(Set<BigInteger> keys);


    /**
     * Same lookup as querySiteValue(keys), but the map keeps rows ordered by literal in the given
     * direction; anything other than desc means asc.
     */
    Map<BigInteger, String> querySiteValue(Set<BigInteger> keys, String order);

    /**
     * 根据site域名获取sign
     * @param value 域名
     * @return sign值
     */
    public BigInteger querySiteKey(String value);


    /**
     * 根据site查询site对应的sign key
     *
     * @param values site值的列表
     * @return Map<sign值,site字符串>
     */
    public  Map<BigInteger, String> querySiteKeys(Collection<String> values);

    /**
     * 根据域名sign值从结果缓存（Redis/MySQL）中获取可读文本字符串
     *
     * @param keys sign值的集合
     * @return 返回结果, null表示sign值可能不存在或未入库
     */
    public Map<BigInteger, String> queryCachedSiteValue(Set<BigInteger> keys);
}
