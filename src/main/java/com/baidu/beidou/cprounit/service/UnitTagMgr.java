package com.baidu.beidou.cprounit.service;

import com.baidu.beidou.cprounit.vo.UnitTagInfo;

import java.util.List;

/**
 * 创意标签管理
 */
public interface UnitTagMgr {

    /**
     * @return the tags of those of the units that belong to the user
     */
    List<UnitTagInfo> getUnitTags(int userId, List<Long> unitIds);

    void deleteUnitTags(List<Long> unitIds);

    /**
     * @return ids of the units whose tags could not be saved
     */
    List<Long> updateUnitTags(List<UnitTagInfo> unitTagInfoList);
}
