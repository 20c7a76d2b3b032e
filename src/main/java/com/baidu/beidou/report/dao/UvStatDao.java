package com.baidu.beidou.report.dao;

import java.util.Map;

/**
 * Uv stat Dao
 * 
 * 
 */
public interface UvStatDao {

    /**
     * get uv stat on gender dim
     * 
     * @return
     */
    Map<Integer, Long> getUvStatForGender();
    
    /**
     * get uv stat on interest dim
     * 
     * @return
     */
    Map<Integer, Long> getUvStatForInterest();

}
