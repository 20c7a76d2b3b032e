package com.baidu.beidou.cprounit.dao;

import com.baidu.beidou.cprounit.bo.DelMaterial;
import com.baidu.beidou.util.dao.GenericDao;

/**
 * 删除的物料存储
 */
public interface DelMaterialDao extends GenericDao<DelMaterial, Long> {
    void deleteMater(DelMaterial mater);

    /**
     * Existence check keyed by unitid, wid and mctype together.
     */
    boolean isDelMaterExist(long unitid, long wid, int mctype);

    int replaceDelMaterial(DelMaterial delMaterial);
}
