/*
 * Contract to fetch deleted-material records older than a given time, up to a limit, and to delete
 * a single record.
 */
package com.baidu.beidou.cprounit.dao;

import com.baidu.beidou.cprounit.bo.DelMaterial;

import java.util.Calendar;
import java.util.List;

/**
 * 删除的物料存储
 */
public interface DelMaterialDaoOnMultiAddb {

    public List<DelMaterial> findBeforeDelTimeWithCountLimited(Calendar deleteTime);

    public void deleteMater(DelMaterial mater);
}
